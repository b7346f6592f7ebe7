/*
 * Holds the selected text color as an int, with a getter and setter, zero until set.
 */
package com.ralsanix.girl.quotes.Models;

public class TextColor {
    int textColorSelected;

    public int getTextColorSelected() {
        return this.textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
    }
}
