/*
 * Holds a highlight opacity as a String, which stays null until the setter is called.
 */
package com.ralsanix.girl.quotes.Models;

public class HighLightColorOpacity {
    String highLightColorOpacity;

    public String getHighLightColorOpacity() {
        return this.highLightColorOpacity;
    }

    public void setHighLightColorOpacity(String highLightColorOpacity) {
        this.highLightColorOpacity = highLightColorOpacity;
    }
}
