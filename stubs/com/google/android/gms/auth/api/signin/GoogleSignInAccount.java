// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not on Maven Central).
// A signed-in Google account: made by the stand-in's sign-in screen from a device account, passed
// back in its result intent and kept (SharedPreferences) as the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private static final String[] KEYS = {"id", "email", "display_name", "id_token"};
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    /** The account of [email]: a stable id and an (unsigned) id token that names the address. */
    static GoogleSignInAccount of(String email, String audience) {
        // The id is a name-based UUID of the email, not the account's Google id, though it stays
        // the same for one address.
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        String payload = "{\"iss\":\"https://accounts.google.com\",\"aud\":\"" + audience + "\",\"sub\":\"" + id
                + "\",\"email\":\"" + email + "\"}";
        // An unsigned JWT (alg none, empty signature), unlike the Google-signed ID token the SDK
        // returns.
        String token = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload) + ".";
        int at = email.indexOf('@');
        // The display name is the part of the address before the at sign, not the profile name.
        return new GoogleSignInAccount(id, token, email, at > 0 ? email.substring(0, at) : email);
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private String[] values() {
        return new String[] {id, email, displayName, idToken};
    }

    Intent toIntent() {
        Intent data = new Intent();
        for (int i = 0; i < KEYS.length; i++) {
            data.putExtra(KEYS[i], values()[i]);
        }
        return data;
    }

    static GoogleSignInAccount fromIntent(Intent data) {
        return data.hasExtra("email") ? new GoogleSignInAccount(data.getStringExtra("id"),
                data.getStringExtra("id_token"), data.getStringExtra("email"), data.getStringExtra("display_name")) : null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in_standin", Context.MODE_PRIVATE);
    }

    void save(Context context) {
        SharedPreferences.Editor edit = prefs(context).edit();
        for (int i = 0; i < KEYS.length; i++) {
            edit.putString(KEYS[i], values()[i]);
        }
        edit.apply();
    }

    static GoogleSignInAccount load(Context context) {
        SharedPreferences p = prefs(context);
        return p.contains("email") ? new GoogleSignInAccount(p.getString("id", null), p.getString("id_token", null),
                p.getString("email", null), p.getString("display_name", null)) : null;
    }

    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
