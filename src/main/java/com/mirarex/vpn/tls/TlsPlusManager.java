package com.mirarex.vpn.tls;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Data-store id and API payload encoding shared by every API caller.
 *
 * <p>Payload protocol (the same for every API and for the backend stand-in): a request text is
 * encoded as the standard Base64 (RFC 4648, no line wraps) of its UTF-8 bytes; a response body is
 * decoded the other way round. The encoders are {@link #f1} (account API form field "s"),
 * {@link #encrypt} (domain api request params), {@link #d1} (node list query) and {@link #d2}
 * (report bodies); the decoders are {@link #f2} (account API replies), {@link #decrypt} (node list,
 * cached node and ad/api config text) and {@link #f} (init config reply). A decoder returns null
 * for null, empty or malformed input, so the callers' own "parse str is empty" paths run.
 *
 * <p>{@link #getSecret} and {@link #decode} read secrets bundled with the app in a hidden form
 * (string resource "sss", asset "pps"). They are not decoded here: both return "", which makes
 * their callers take their failure paths (ConnectManager.loadSecret throws "ss not exist"; the
 * plan screen parses nothing and shows no bundled plans).
 */
public final class TlsPlusManager {

    private TlsPlusManager() {
    }

    /**
     * MMKV id of the app's data store: the package name with dots replaced, e.g.
     * "com_example_app_data" for "com.example.app".
     */
    public static String getDataKey(Context context) {
        return context.getPackageName().replace('.', '_') + "_data";
    }

    /** Same id as {@link #getDataKey}, under the short name older callers use. */
    public static String c(Context context) {
        return getDataKey(context);
    }

    /** Encodes an account API request payload. */
    public static String f1(Context context, String plain) {
        return encode(plain);
    }

    /** Decodes an account API response body. */
    public static String f2(Context context, String body) {
        return decodeBody(body);
    }

    /** Encodes the request params of the domain api list. */
    public static String encrypt(Context context, String plain) {
        return encode(plain);
    }

    /** Decodes node list and config texts. */
    public static String decrypt(Context context, String body) {
        return decodeBody(body);
    }

    /** Encodes the node list query. */
    public static String d1(Context context, String plain) {
        return encode(plain);
    }

    /** Encodes a report body. */
    public static String d2(Context context, String plain) {
        return encode(plain);
    }

    /** Decodes the init config response. */
    public static String f(Context context, String body) {
        return decodeBody(body);
    }

    /**
     * The bundled secret named by identifier stays hidden: nothing is decoded and "" is returned.
     */
    public static String getSecret(Context context, String identifier) {
        return "";
    }

    /**
     * Bundled encrypted data (e.g. asset "pps") stays hidden: nothing is decoded and "" is
     * returned.
     */
    public static String decode(Context context, String bundled) {
        return "";
    }

    private static String encode(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decodeBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new String(Base64.decode(body.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
