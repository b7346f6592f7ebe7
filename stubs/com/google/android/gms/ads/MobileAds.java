// Stand-in for the Google Mobile Ads SDK (not served by any registry): initialising only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** SDK entry point; there is no service to start. */
public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize: stand-in, no ads are served");
    }
}
