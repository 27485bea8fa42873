// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// The content of a native ad. The stand-in's ads carry no creative, so the texts are null.
package com.my.target.nativeads.banners;

public final class NativePromoBanner {
    private final String title;
    private final String description;
    private final String ctaText;

    public NativePromoBanner(String title, String description, String ctaText) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }
}
