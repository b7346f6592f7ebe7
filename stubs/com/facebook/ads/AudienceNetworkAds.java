// Stand-in for the Facebook Audience Network SDK (not served by any registry): initialising only logs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** SDK entry point; there is no service to start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialize: stand-in, no ads are served");
    }
}
