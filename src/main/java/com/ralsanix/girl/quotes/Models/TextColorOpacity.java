/*
 * Holds text opacity as an int, unlike the String opacity kept in the highlight holders.
 */
package com.ralsanix.girl.quotes.Models;

public class TextColorOpacity {
    int textColorOpacity;

    public int getTextColorOpacity() {
        return this.textColorOpacity;
    }

    public void setTextColorOpacity(int textColorOpacity) {
        this.textColorOpacity = textColorOpacity;
    }
}
