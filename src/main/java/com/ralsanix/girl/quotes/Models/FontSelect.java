package com.ralsanix.girl.quotes.Models;

/**
 * Holds the asset file name of the chosen font.
 */
public class FontSelect {
    /**
     * Null until setFont is called.
     */
    private String font;

    public String getFont() {
        return this.font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
