package se;

import android.text.TextUtils;

import com.bumptech.glide.c;

import prefs.Prefs;
import region.RegionUtils;

/**
 * The old modules' name for the key-value store: reads and writes go to prefs.Prefs, the device
 * look-ups (countries, carrier, network type) to the app's own helpers.
 */
public final class MmkvStore {

    private static final MmkvStore DEFAULT = new MmkvStore();

    private MmkvStore() {
    }

    /** The store as an instance, for callers that read through one. */
    public static MmkvStore getDefault() {
        return DEFAULT;
    }

    /** The int stored under key, 0 when none is. */
    public int read(String key) {
        return Prefs.getInt(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }

    public static int getInt(int defaultValue, String key) {
        return Prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return Prefs.getLong(key);
    }

    public static void putLong(long value, String key) {
        Prefs.putLong(key, value);
    }

    /** The string stored under key; defaultValue (which may be null) when none or "" is stored. */
    public static String getString(String key, String defaultValue) {
        String value = Prefs.getString(key, "");
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String getUserCountryCode() {
        return RegionUtils.getCountryCode();
    }

    public static String getSimCountryIso() {
        return RegionUtils.getSimCountry();
    }

    public static String getIpCountryIso() {
        return RegionUtils.getIpCountry();
    }

    public static String getCarrier() {
        return c.j();
    }

    public static String getNetworkType() {
        return c.p();
    }
}
