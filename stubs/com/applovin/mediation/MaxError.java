// Stand-in for the AppLovin MAX SDK (not served by any registry): the "no fill" error of every load.
package com.applovin.mediation;

/** Why a MAX load failed; with the stand-in it is always "no fill". */
public class MaxError {

    /** The networks tried; the stand-in asks none. */
    public String getWaterfall() {
        return "none";
    }
}
