/*
 * Holds one int shadow color with a getter and setter, zero by default.
 */
package com.ralsanix.girl.quotes.Models;

public class ShadowColor {
    int shadowColor;

    public int getShadowColor() {
        return this.shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
}
