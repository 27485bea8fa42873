package com.mirarex.vpn.ads.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own full-screen ad screens (NativeIntAd).
 */
public abstract class BaseAdActivity extends AppCompatActivity {
}
