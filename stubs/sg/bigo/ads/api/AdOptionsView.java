// Stand-in for sg.bigo.ads.api.AdOptionsView, an R8-renamed internal of the Bigo Ads SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ClickRouter. Called members only; they do nothing.
package sg.bigo.ads.api;

public class AdOptionsView {
}
