/*
 * Runs one long test that plays the role of a launcher and a user. It resolves the launcher
 * activity, then repeatedly advances the main looper by half a second. Each round it starts any
 * activity the app or the current top activity asked for, grants a pending permission request and
 * clicks the next requested view once it is on screen. The static controller `shown` is the only
 * state carried between starts, so each new activity can pause and stop the previous one. When the
 * rounds run out, the last top activity's view tree is written as indented text and, if laid out,
 * drawn to a PNG.
 */
package com.norvitix.vpn.free.proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * README's start command: starts the app under Robolectric the way Android does (the Application,
 * then the launcher activity through its launcher intent), follows the activities the app itself
 * starts, and writes what the screen shows to target/screen.txt (view tree) and target/screen.png.
 * Run: mvn test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.tap=btn_accept]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the backend stand-in on 127.0.0.1, reached through the app's API host setting
        System.out.println("LaunchApp: backend stand-in at " + testsupport.Backend.install());
        testsupport.Backend.startApp();
        // -Dlaunch.tap=btn_accept,...: views (by id name) the user taps in turn once they show
        java.util.Deque<String> taps = new java.util.ArrayDeque<>(java.util.Arrays.asList(
                System.getProperty("launch.tap", "").split(",")));
        // Splitting an unset property gives one empty string; removing the first empty entry
        // leaves the queue empty, so no tap is tried.
        taps.remove("");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // An explicit class name is needed because start() loads the class by reflection from
        // getComponent().
        launcher.setClassName(app, info.activityInfo.name);
        Activity top = start(launcher);
        // Example: with one requested tap, rounds = 20 × 2 = 40, and 40 × 500 ms gives 20 s of
        // looper time.
        int rounds = 20 * (1 + taps.size());   // 10 s of clock time per screen
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Application-level starts are checked first, and those of the top activity only when
            // none is queued, so at most one start is handled per round.
            if (next == null && top != null) next = shadowOf(top).getNextStartedActivity();
            if (top != null) {
                // the system's permission prompt (notifications, Android 13+): the user allows
                ShadowActivity.PermissionsRequest ask = shadowOf(top).getLastRequestedPermission();
                // Only the first permission of a request decides whether it is still pending.
                if (ask != null && top.checkSelfPermission(ask.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("LaunchApp: allow " + String.join(",", ask.requestedPermissions));
                    shadowOf(app).grantPermissions(ask.requestedPermissions);
                    // The zero-filled array reads as PERMISSION_GRANTED (which is 0) for every
                    // entry, and calling the callback by hand delivers what the system dialog
                    // would return.
                    top.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
                }
            }
            if (next != null && next.getComponent() == null) {
                // the app opens its home through the implicit action "<package>.MAIN"
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                // If resolution fails, the intent keeps no component and is dropped by the next
                // check.
                if (target != null) next.setClassName(app, target.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) top = start(next);
            // getIdentifier gives 0 for an unknown name, which the next line treats as no view, so
            // that name stays at the head of the queue.
            int id = taps.isEmpty() ? 0 : app.getResources().getIdentifier(taps.peek(), "id", app.getPackageName());
            View view = id == 0 || top == null ? null : top.findViewById(id);
            // isShown needs the view and every ancestor to be visible, so a tap waits until the
            // screen really displays the view.
            if (view != null && view.isShown()) {
                System.out.println("LaunchApp: tap " + taps.poll());
                view.performClick();
            }
        }
        File dir = new File("target");
        dir.mkdirs();
        View root = top.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println("activity: " + top.getClass().getName());
            dump(root, "", out);
        }
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so the PNG is skipped then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("LaunchApp: " + top.getClass().getName() + " -> target/screen.txt, target/screen.png");
    }

    /**
     * Controller of the activity currently on screen, kept across calls so the next start can move
     * it to the background; being static, it lasts for the whole test class.
     */
    @SuppressWarnings("unchecked")
    private static org.robolectric.android.controller.ActivityController<? extends Activity> shown;

    /** Starts the activity and moves the one shown before to the background, as Android does. */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("LaunchApp: starting " + cls.getName());
        if (shown != null) {
            shown.pause().stop();
            // Only an activity that has finished is destroyed; the others stay stopped, as in a
            // back stack.
            if (shown.get().isFinishing()) shown.destroy();
        }
        // setup() takes the new activity through create, start and resume and makes it visible, so
        // the returned activity is in the foreground.
        shown = Robolectric.buildActivity(cls, intent).setup();
        return shown.get();
    }

    private static void dump(View v, String indent, PrintWriter out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids created at runtime have no resource entry name; the exception is swallowed
                // and the line just lacks the id.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Example: a TextView with id title showing Hi prints as TextView #title "Hi".
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }
}
