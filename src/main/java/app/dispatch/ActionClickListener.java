/*
 * Adapts one View.OnClickListener to ten different click targets. The constructor stores an
 * integer kind, a target and an argument. onClick switches on kind, casts both objects to the
 * types that branch expects, and forwards them with the clicked view. Kinds 0 to 8 each have their
 * own branch, and any other kind reaches the default, which treats the target as a
 * ServerListFragment. A kind paired with objects of the wrong types fails with ClassCastException
 * when the click arrives, not at construction.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;

import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.inmobi.media.L7;
import com.inmobi.media.l7_2;
import com.my.target.common.menu.MenuAction;
import com.my.target.m8_2;
import com.my.target.p8_2;
import com.my.target.pb;
import com.norvitix.vpn.free.proxy.main.ConnFailedActivity;
import com.norvitix.vpn.free.proxy.main.MenuActivity;
import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import p4.i_2;

import app.servers.ServerListFragment;

/**
 * Click listener that forwards a click, together with a stored argument, to its target.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is final, so a listener keeps the same route for its whole
     * life.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int stage, Object target, Object argument) {
        this.kind = stage;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void onClick(View view) {
        Object readyObj = argument;
        Object moduleObj = target;
        switch (kind) {
            case 0: ((com.my.target.g_2) moduleObj).a((MenuAction) readyObj, view); return;
            case 1: ((p8_2) moduleObj).a((m8_2) readyObj, view); return;
            case 2: ((pb) moduleObj).a((m8_2) readyObj, view); return;
            case 3: L7.a((L7) moduleObj, (l7_2) readyObj, view); return;
            case 4:
                p4.h_2 owner = (i_2) moduleObj;
                ((ClickRouter) readyObj).onClick(view);
                owner.a(1);
                return;
            case 5: {
                int defaultState = ConnFailedActivity.defaultState;
                ConnFailedActivity connFailedActivity = (ConnFailedActivity) moduleObj;
                connFailedActivity.getClass();
                // Both promo branches pass the activity and the promo package name to f.r. The
                // clicked view is not used.
                com.bumptech.glide.f.r(connFailedActivity, ((PromoBean) readyObj).getPackageName());
                return;
            }
            case 6: {
                int defaultArg = MenuActivity.DEFAULT_ARG;
                String packageName = ((PromoBean) readyObj).getPackageName();
                com.bumptech.glide.f.r((MenuActivity) moduleObj, packageName);
                return;
            }
            case 7:
                im.crisp.client.internal.s.a_2.a((im.crisp.client.internal.s.a_2) moduleObj,
                        (im.crisp.client.internal.j.c.a_2) readyObj, view);
                return;
            case 8: DivActionBinder.a((Expression) moduleObj, (BindingContext) readyObj, view); return;
            default:
                Context context = ((ServerListFragment) moduleObj).getContext();
                // A Fragment's getContext is null when it is not attached, and then the click is
                // dropped without calling f.r.
                if (context != null) {
                    com.bumptech.glide.f.r(context, ((PromoBean) readyObj).getPackageName());
                    return;
                }
                return;
        }
    }
}
