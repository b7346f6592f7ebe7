// Stand-in for the Facebook Audience Network SDK (not served by any registry): the AdChoices frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Frame that would hold a native ad's AdChoices icon; stays empty. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
