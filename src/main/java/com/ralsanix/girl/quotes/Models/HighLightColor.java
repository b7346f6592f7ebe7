/*
 * Groups three highlight settings in one mutable holder: an opacity kept as a String, a selected
 * color as an int and a radius as an int. The fields are package-visible, so code in this package
 * can also read or write them without the accessors.
 */
package com.ralsanix.girl.quotes.Models;

public class HighLightColor {
    String highLightColorOpacity;
    int highLightColorSelect;
    int highLightRadius;

    public int getHighLightRadius() {
        return this.highLightRadius;
    }

    public void setHighLightRadius(int highLightRadius) {
        this.highLightRadius = highLightRadius;
    }

    public String getHighLightColorOpacity() {
        return this.highLightColorOpacity;
    }

    public void setHighLightColorOpacity(String highLightColorOpacity) {
        this.highLightColorOpacity = highLightColorOpacity;
    }

    public int getHighLightColorSelect() {
        return this.highLightColorSelect;
    }

    public void setHighLightColorSelect(int highLightColorSelect) {
        this.highLightColorSelect = highLightColorSelect;
    }
}
