/*
 * Holds one int highlight radius behind a getter and setter, starting at zero.
 */
package com.ralsanix.girl.quotes.Models;

public class HighLightRadius {
    int highLightRadius;

    public int getHighLightRadius() {
        return this.highLightRadius;
    }

    public void setHighLightRadius(int highLightRadius) {
        this.highLightRadius = highLightRadius;
    }
}
