// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
package sg.bigo.ads.api;

public interface InterstitialAd extends Ad {
    void show();
}
