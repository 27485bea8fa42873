/*
 * Receives a node list as the second argument of a Kotlin Function2 callback and ignores the
 * first. It moves the follow-up to the fragment's main handler. A non-empty list posts
 * NodeShuffleTask to pick a node and connect, and an empty list posts LocationRetryTask mode 0 to
 * try another location. Mode 0 posts NodeShuffleTask mode 1; other modes post mode 0.
 */
package app.main2;

import android.os.Handler;

import java.util.List;

import com.mirarex.vpn.allconnect.bean.NodeBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class NodeListCallback implements Function2 {

    public final ConnectFragment fragment;
    public final int mode;

    public NodeListCallback(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object p1, Object p2) {
        // p2 must be a non-null List, or the cast or isEmpty throws on the calling thread before
        // anything is posted.
        List nodes = (List) p2;
        switch (mode) {
            case 0: {
                boolean empty = nodes.isEmpty();
                Handler handler = fragment.mainHandler;
                if (!empty) {
                    handler.post(new NodeShuffleTask(fragment, nodes, 1));
                } else {
                    handler.post(new LocationRetryTask(fragment, 0));
                }
                return null;
            }
            default: {
                boolean empty = nodes.isEmpty();
                Handler handler = fragment.mainHandler;
                if (!empty) {
                    handler.post(new NodeShuffleTask(fragment, nodes, 0));
                } else {
                    handler.post(new LocationRetryTask(fragment, 0));
                }
                return null;
            }
        }
    }
}
