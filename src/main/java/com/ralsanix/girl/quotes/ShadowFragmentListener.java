package com.ralsanix.girl.quotes;

/**
 * Text shadow interface
 */
public interface ShadowFragmentListener {

    /**
     * On dy shadow value changed listener.
     *
     * @param newDy the new dy
     */
    void onDyShadowChangeListener(int newDy);

    /**
     * On radius shadow value changed listener.
     *
     * @param newRadius the new radius
     */
    void onRadiusChangeListener(int newRadius);

    /**
     * On shadow color selected.
     *
     * @param color the color
     */
    void onShadowColorSelected(int color);
}
