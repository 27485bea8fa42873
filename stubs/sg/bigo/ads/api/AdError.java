// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not on Maven Central).
package sg.bigo.ads.api;

public class AdError {
    /** The stand-in's code for a request without a slot id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1001;
    /** The stand-in's code for showing an ad that was destroyed or already shown. */
    public static final int ERROR_CODE_AD_EXPIRED = 1003;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
