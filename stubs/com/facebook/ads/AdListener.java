// Stand-in for the Facebook Audience Network SDK (not served by any registry): banner callbacks.
package com.facebook.ads;

/** Callbacks of an Audience Network ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
