/*
 * Holds one private int align value, zero until set through the setter.
 */
package com.ralsanix.girl.quotes.Models;

public class FormatSelectAlign {
    private int align;

    public int getAlign() {
        return this.align;
    }

    public void setAlign(int align) {
        this.align = align;
    }
}
