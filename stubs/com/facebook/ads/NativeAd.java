// Stand-in for the Facebook Audience Network SDK (not served by any registry): no native ad is ever made.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A native ad and what its layout shows; the stand-in's manager never hands one out. */
public abstract class NativeAd implements Ad {
    public abstract boolean isAdInvalidated();

    public abstract void unregisterView();

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getSponsoredTranslation();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews);
}
