/*
 * Holds one int dark overlay value behind a getter and setter, zero until set.
 */
package com.ralsanix.girl.quotes.Models;

public class DarkOverlay {
    int darkOverlay;

    public int getDarkOverlay() {
        return this.darkOverlay;
    }

    public void setDarkOverlay(int darkOverlay) {
        this.darkOverlay = darkOverlay;
    }
}
