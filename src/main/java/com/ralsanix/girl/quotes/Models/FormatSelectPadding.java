package com.ralsanix.girl.quotes.Models;

/**
 * Holds one int padding value in pixels.
 */
public class FormatSelectPadding {
    /**
     * Zero until setPadding is called. No range is enforced here.
     */
    private int padding;

    public int getPadding() {
        return this.padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
