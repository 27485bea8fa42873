// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
package sg.bigo.ads.api;

public interface Ad {
    void setAdInteractionListener(AdInteractionListener listener);

    boolean isExpired();

    void destroy();
}
