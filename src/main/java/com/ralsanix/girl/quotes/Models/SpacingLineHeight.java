/*
 * Holds an int line-height spacing value behind a getter and setter, zero until set.
 */
package com.ralsanix.girl.quotes.Models;

public class SpacingLineHeight {
    int spacingLineHeight;

    public int getSpacingLineHeight() {
        return this.spacingLineHeight;
    }

    public void setSpacingLineHeight(int spacingLineHeight) {
        this.spacingLineHeight = spacingLineHeight;
    }
}
