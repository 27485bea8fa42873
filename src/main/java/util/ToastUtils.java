/*
 * Each look-up reads the Application from AppContext.get(), which throws IllegalStateException
 * when no Application can be found; only the toasts and the string look-up take a context. Failed
 * look-ups fall back to a neutral value (0, "", false or null) instead of throwing. hash and
 * signParams share one hex digest routine, and the block at the end forwards to these methods
 * under other names.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Toasts plus the small app/device look-ups the screens and the API calls share: package, version,
 * device id and type, status-bar height, installed apps, string resources by name, hashes.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread, whichever context is
     * passed.
     */
    public static void showToast(Context context, int resId) {
        // A null context makes the call a no-op; the context-free variants below never pass null,
        // because AppContext.get() throws instead.
        if (context == null) return;
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getAppPackageName() {
        return AppContext.get().getPackageName();
    }

    public static String getAppName() {
        Context context = AppContext.get();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The app's launcher icon. */
    public static Drawable getAppIcon() {
        Context context = AppContext.get();
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.get();
        try {
            // Flags 0 asks for no extra fields. A NameNotFoundException for the app's own package
            // gives null here, which getVersionCode turns into 0 and getAppVersionName into "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        // The manifest may leave versionName unset, so both a null name and missing package info
        // give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static AppInfo getAppInfo() {
        // Each part is its own look-up, so packageInfo is fetched twice per call.
        return new AppInfo(getVersionCode(), getAppVersionName(), getAppPackageName());
    }

    /** True when the app is built debuggable. */
    public static boolean isDebugApk() {
        return (AppContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Settings.Secure.ANDROID_ID, or "" when the system has none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** "tablet" on large and extra-large screens, otherwise "phone". */
    public static String getDeviceType() {
        // The mask keeps only the size bits, and sizes are ordered SMALL 1, NORMAL 2, LARGE 3,
        // XLARGE 4. So ">= LARGE" catches large and extra-large, while UNDEFINED (0) counts as
        // phone.
        int layout = AppContext.get().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static int getStatusBarHeight() {
        Resources res = AppContext.get().getResources();
        // Looks up the platform dimen by name. The id is 0 when it is absent, and the height is
        // then 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return AppContext.get().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds a positive result to nearest: at density 1.5, 3 dp
        // gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                AppContext.get().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static boolean isAppInstalled(String packageName) {
        // A null or empty name returns false without asking the package manager. On API 30+ a
        // package hidden from this app by package visibility also gives false.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isBlank(CharSequence s) {
        // trim() drops only characters up to U+0020. Text of no-break spaces is therefore not
        // blank here, though the Kotlin StringUtils.isBlank treats it as blank.
        return s == null || s.toString().trim().isEmpty();
    }

    /** The app's string resource called [name] as stored, or "" when there is none. */
    public static String getStringByName(String name, Context context) {
        // Searches only the app's own package. An id of 0 means no string resource has that name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) return "";
        return context.getString(id);
    }

    /** A drawable resource drawn into a bitmap (vector drawables included). */
    public static Bitmap getBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(AppContext.get(), resId);
        if (drawable == null) return null;
        // Returns the drawable's own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Vector and shape drawables can report -1 as intrinsic size. Clamping to 1 keeps
        // createBitmap from throwing on a zero or negative dimension.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
        // blank.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Lower-case hex MD5 of the text (UTF-8); used as a stable id or cache key. */
    public static String hash(String text) {
        // Null is hashed as the text "null", so null and "null" give the same key.
        return hex("MD5", text == null ? "null" : text);
    }

    /**
     * Signature of a request body for the "d" header of the account API: lower-case hex SHA-256
     * of the body as sent (UTF-8).
     */
    public static String signParams(String body) {
        // A null body is signed as the empty string.
        return hex("SHA-256", body == null ? "" : body);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte is split into its high and low nibble. The mask after the shift drops
                // the sign extension of negative bytes, so -1 (0xff) gives "ff", and 0x0a gives
                // "0a". Output is always two characters per byte: 32 for MD5, 64 for SHA-256.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // Both algorithms used here are ones every Java platform must provide. Any failure is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    // The same look-ups under the other names callers use.
    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTip(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastMessage(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * These variants toast through the Application, so callers need no context.
     */
    public static void showError(int resId) {
        showToast(AppContext.get(), resId);
    }

    public static void showInfo(int resId) {
        showToast(AppContext.get(), resId);
    }

    public static void showMessage(int resId) {
        showToast(AppContext.get(), resId);
    }

    public static String getPk() {
        return getAppPackageName();
    }

    public static String getPackageName() {
        return getAppPackageName();
    }

    public static String getAppPackage() {
        return getAppPackageName();
    }

    public static String packageName() {
        return getAppPackageName();
    }

    public static int getAppVersion() {
        return getVersionCode();
    }

    public static int getAppVersionCode() {
        return getVersionCode();
    }

    /**
     * The debuggable-flag check under another name.
     */
    public static boolean isDpEnabled() {
        return isDebugApk();
    }

    public static String loadString(String name, Context context) {
        return getStringByName(name, context);
    }

    public static String readKey(String name, Context context) {
        return getStringByName(name, context);
    }

    public static String cacheKey(String text) {
        return hash(text);
    }
}
