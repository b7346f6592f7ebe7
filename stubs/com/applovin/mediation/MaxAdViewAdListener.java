// Stand-in for the AppLovin MAX SDK (not served by any registry): banner callbacks.
package com.applovin.mediation;

/** Callbacks of a MAX banner. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
