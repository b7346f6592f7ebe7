package com.ralsanix.girl.quotes.unit;

import android.view.View;

/**
 * Shows a view with a short slide up and fade in.
 */
public class ViewAnimation {

    public static void animationView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // The view starts 40 dp below, which is 80 px at density 2, and slides into place in 250
        // ms.
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 40);
        view.animate().alpha(1f).translationY(0f).setDuration(250).start();
    }
}
