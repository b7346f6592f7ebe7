package com.ralsanix.girl.quotes.Models;

/**
 * Holds one int text size value.
 */
public class FormatSelectSize {
    /**
     * Zero until setSize is called. No range is enforced here.
     */
    private int size;

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
