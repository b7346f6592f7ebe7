/*
 * Holds one float letter spacing, zero until set, behind a getter and setter.
 */
package com.ralsanix.girl.quotes.Models;

public class SpacingLetter {
    float spacingLetter;

    public float getSpacingLetter() {
        return this.spacingLetter;
    }

    public void setSpacingLetter(float spacingLetter) {
        this.spacingLetter = spacingLetter;
    }
}
