// Stand-in for the Google Mobile Ads SDK (not served by any registry): full-screen ad callbacks.
package com.google.android.gms.ads;

/** Told when a full-screen ad is shown and dismissed; does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
