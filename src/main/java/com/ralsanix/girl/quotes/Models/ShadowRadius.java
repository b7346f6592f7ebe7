/*
 * Holds one int shadow radius with a getter and setter, zero by default.
 */
package com.ralsanix.girl.quotes.Models;

public class ShadowRadius {
    int shadowRadius;

    public int getShadowRadius() {
        return this.shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }
}
