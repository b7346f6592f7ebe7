package com.ralsanix.girl.quotes;

/**
 * Receives text stroke colour and width changes.
 */
public interface StrokeFragmentListener {

    void onStrokeColorSelected(final int color);

    /**
     * width is passed as the caller gives it; no unit is fixed here.
     */
    void onStrokeWidthChangeListener(final int width);
}
