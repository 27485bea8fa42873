/*
 * Picks a random node from a fetched list and starts connecting to it. The list is shuffled in
 * place, and its first entry becomes ConnectManager's currentNode. The whole shuffled list is
 * stored with setNodes, and the fragment's startConnection is called with the chosen node. Both
 * modes run the same steps.
 */
package app.main2;

import com.mirarex.vpn.allconnect.bean.NodeBean;

import java.util.Collections;
import java.util.List;

import vpn.connection.ConnectManager;

public final class NodeShuffleTask implements Runnable {

    public final ConnectFragment fragment;
    public final List nodes;
    public final int mode;

    public NodeShuffleTask(ConnectFragment fragment, List nodes, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.nodes = nodes;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The list must not be empty, or get(0) throws; NodeListCallback posts this task
                // only for non-empty lists. Shuffling in place also reorders the list object the
                // caller passed in.
                Collections.shuffle(nodes);
                NodeBean bean = (NodeBean) nodes.get(0);
                ConnectManager.getInstance().currentNode = bean;
                // currentNode is set before setNodes and startConnection, so the manager already
                // holds the chosen node when the connection starts.
                ConnectManager.getInstance().setNodes(nodes);
                fragment.startConnection(bean);
                break;
            }
            default: {
                Collections.shuffle(nodes);
                NodeBean bean = (NodeBean) nodes.get(0);
                ConnectManager.getInstance().currentNode = bean;
                ConnectManager.getInstance().setNodes(nodes);
                fragment.startConnection(bean);
                break;
            }
        }
    }
}
