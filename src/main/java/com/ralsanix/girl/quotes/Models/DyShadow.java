/*
 * Holds one int shadow dy value, zero until set through the setter.
 */
package com.ralsanix.girl.quotes.Models;

public class DyShadow {
    int dyShadow;

    public int getDyShadow() {
        return this.dyShadow;
    }

    public void setDyShadow(int dyShadow) {
        this.dyShadow = dyShadow;
    }
}
