/*
 * Serves as one global-layout listener for two roles chosen by kind. Kind 0 treats data as an
 * AutoSizeTextHelper and runs once, recording the text size and the horizontal offset of the first
 * line. Any other kind treats data as a NavigationView and runs on every layout. From the view's
 * position on screen it decides which inset foregrounds to draw, and it adjusts the top padding of
 * the menu.
 */
package text.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationView;

import ui.NavMenuPresenter;
import ui.WindowBounds;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object data;
    public final int kind;

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                // text helper: capture the laid out text metrics once
                AutoSizeTextHelper autoSizeTextHelper = (AutoSizeTextHelper) this.data;
                // The listener is removed first, so this branch runs only on the first layout.
                autoSizeTextHelper.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                autoSizeTextHelper.textSize = autoSizeTextHelper.view.getTextSize();
                autoSizeTextHelper.view.getWidth();
                autoSizeTextHelper.view.getHeight();
                autoSizeTextHelper.offset = 0.0f;
                try {
                    // In left-to-right layout (direction 0) the offset is the first line's left
                    // edge, otherwise its right edge; if no layout exists yet, the exception
                    // leaves the offset at 0.
                    autoSizeTextHelper.offset = ViewCompat.getLayoutDirection(autoSizeTextHelper.view) == 0 ? autoSizeTextHelper.view.getLayout().getLineLeft(0) : autoSizeTextHelper.view.getLayout().getLineRight(0);
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            default: {
                // navigation view: update inset foregrounds from its position on screen
                NavigationView navigationView = (NavigationView) this.data;
                // getLocationOnScreen writes the view's screen x into l[0] and y into l[1].
                navigationView.getLocationOnScreen(navigationView.l);
                boolean drawRight = false;
                // A y of 0 means the view starts at the very top of the screen, behind the status
                // bar.
                boolean atTop = navigationView.l[1] == 0;
                NavMenuPresenter presenter = navigationView.j;
                // The menu padding is touched only when this top flag actually changes.
                if (presenter.behindStatusBar != atTop) {
                    presenter.behindStatusBar = atTop;
                    // The default top padding applies only when the header is empty and the view
                    // sits behind the status bar; a header with any child gives 0.
                    int topWithoutCustomPadding = ((presenter.headerLayout.getChildCount() > 0 || !presenter.behindStatusBar) ? 0 : presenter.paddingTopDefault);
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, topWithoutCustomPadding, 0, menuView.getPaddingBottom());
                }
                navigationView.setDrawTopInsetForeground(atTop && navigationView.o);
                // The left foreground is drawn when the view starts at x 0 or lies fully off to
                // the left, for example a width of 300 at x -300.
                navigationView.setDrawLeftInsetForeground(navigationView.l[0] == 0 || navigationView.getWidth() + navigationView.l[0] == 0);
                Context context = navigationView.getContext();
                Activity activity = null;
                // Walks through ContextWrapper base contexts until an Activity is found, and stops
                // with null when the chain ends at a context that is not a wrapper.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                if (activity != null) {
                    Rect bounds = WindowBounds.getBounds(activity);
                    // The view is at the bottom when its y equals the window height minus its
                    // height; for example a window of 2000 and a view of 1800 at y 200.
                    boolean atBottom = bounds.height() - navigationView.getHeight() == navigationView.l[1];
                    // A navigation bar colour with zero alpha counts as invisible, so no bottom
                    // foreground is drawn.
                    boolean navBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && navBarVisible && navigationView.p);
                    // The right foreground is drawn when x equals the window width (fully off to
                    // the right) or when the view's right edge meets the window's right edge.
                    if (bounds.width() == navigationView.l[0] || bounds.width() - navigationView.getWidth() == navigationView.l[0]) {
                        drawRight = true;
                    }
                    navigationView.setDrawRightInsetForeground(drawRight);
                    return;
                }
                // Without an Activity, the bottom and right foregrounds keep their previous
                // settings.
                return;
            }
        }
    }

    public LayoutListener(Object obj, int kind) {
        this.kind = kind;
        this.data = obj;
    }
}
