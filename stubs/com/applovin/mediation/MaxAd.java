// Stand-in for the AppLovin MAX SDK (not served by any registry): no ad is ever loaded.
package com.applovin.mediation;

/** A loaded MAX ad; the app reads nothing from it. */
public interface MaxAd {
}
