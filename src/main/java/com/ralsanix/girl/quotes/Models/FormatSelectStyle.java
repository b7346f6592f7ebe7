package com.ralsanix.girl.quotes.Models;

/**
 * Holds one int text style value, 1 to 6.
 */
public class FormatSelectStyle {
    /**
     * The setter does not enforce 1 to 6, and a new object holds 0.
     */
    private int style;

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
