/*
 * Forwards each global layout pass to a static helper on the target's class: kind 0 treats the
 * target as a CustomizableMediaView, and any other kind treats it as an AccessibilityListDelegate.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import com.monetization.ads.nativeads.CustomizableMediaView;
import com.yandex.div.core.view2.AccessibilityListDelegate;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0 -> CustomizableMediaView.b((CustomizableMediaView) target);
            default -> AccessibilityListDelegate.a((AccessibilityListDelegate) target);
        }
    }
}
