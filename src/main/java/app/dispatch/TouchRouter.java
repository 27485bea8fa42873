/*
 * Routes a touch to one of ten handlers chosen by the kind fixed at construction. It casts the
 * stored target to that kind's type and returns the handler's result as onTouch's consumed flag.
 * Kinds 6 and 7 handle the event inline and always return false, so the touch still reaches the
 * view's own handling.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.my.target.j0_2;
import com.my.target.ja;
import com.my.target.s6_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.yandex.div.core.view2.divs.BaseDivViewExtensionsKt;
import com.yandex.div.core.view2.divs.DivActionBinder;

import java.util.ArrayList;

import s4.i_2;

import touch.TouchHandler;

/** Touch listener that delegates to the owning handler. */
public final class TouchRouter implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchRouter(Object target, int point) {
        this.kind = point;
        this.target = target;
    }

    @Override public final boolean onTouch(View view, MotionEvent event) {
        Object searchView = target;
        switch (kind) {
            case 0: return j0_2.a((j0_2.e) searchView, view, event);
            case 1: return ((ja) searchView).a(view, event);
            case 2: return s6_2.a((s6_2.b) searchView, view, event);
            case 3: return AndroidWebViewContainer.a((AndroidWebViewContainer) searchView, view, event);
            case 4: return TouchHandler.handleTouch((TouchHandler) searchView, view, event);
            case 5: return im.crisp.client.internal.p.a_2.a((im.crisp.client.internal.p.a_2) searchView, view, event);
            case 6:
                SearchView searchView2 = (SearchView) searchView;
                int searchViewState = SearchView.E;
                // b is called only when c returns true, and the event is never consumed.
                if (searchView2.c()) {
                    searchView2.b();
                }
                return false;
            case 7:
                i_2 delegate = (i_2) searchView;
                delegate.getClass();
                // Action 1 is MotionEvent.ACTION_UP, so this logic runs once per finished tap.
                if (event.getAction() == 1) {
                    // Taps more than 300 ms apart (or with a clock jump) reset the flag first.
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    // Example: with a previous tap at 1000 ms and this one at 1200, elapsed is 200
                    // and m keeps the true left by that tap. At 1400, elapsed is 400 and m is
                    // cleared before u runs.
                    if (elapsed < 0 || elapsed > 300) {
                        delegate.m = false;
                    }
                    delegate.u();
                    // m and o are updated after u, so u sees whether the previous tap was recent,
                    // and the next tap measures from this one.
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
            case 8: return BaseDivViewExtensionsKt.a((yh.c) searchView, view, event);
            default: return DivActionBinder.g((ArrayList) searchView, view, event);
        }
    }
}
