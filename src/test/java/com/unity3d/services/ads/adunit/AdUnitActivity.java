// Test fixture for the Unity Ads SDK's full-screen ad activity (the SDK is not served): a test opens
// it where the SDK would show an ad; AdCacheManager.adActivityClasses names it.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
