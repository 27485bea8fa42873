// Stand-in for com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd, an R8-renamed internal of the Pangle SDK (com.bytedance) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAd {
}
