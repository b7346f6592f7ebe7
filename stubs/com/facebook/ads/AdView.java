// Stand-in for the Facebook Audience Network SDK (not served by any registry): banner loads answer no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner; loadAd answers onError(NO_FILL) later on the main thread. */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.adListener.onError(this, AdError.NO_FILL));
    }

    /**
     * Empty here; the SDK's destroy frees the banner.
     */
    public void destroy() {
    }

    /** Builds the settings of one load. */
    public static class AdViewLoadConfigBuilder {
        private final AdViewLoadConfig config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return config;
        }
    }

    /** Settings of one load: the listener to answer. */
    public static class AdViewLoadConfig {
        private AdListener adListener;
    }
}
