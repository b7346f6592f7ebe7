/*
 * Callbacks for highlight color, its opacity passed as a string, and radius in pixels.
 */
package com.ralsanix.girl.quotes;

public interface HightLightFragmentListener {

    void onHightLightColorSelected(final int color);

    void onHightLightColorOpacityChangeListerner(String opacity);

    void onHighLightRadius(final int pixel);
}
