/*
 * Shaped like Sample: one int image value, set by the constructor or setter and zero otherwise.
 */
package com.ralsanix.girl.quotes.Models;

public class Template {
    private int imgSample;

    public Template(int imgSample) {
        this.imgSample = imgSample;
    }

    public Template() {
    }

    public int getImgSample() {
        return this.imgSample;
    }

    public void setImgSample(int imgSample) {
        this.imgSample = imgSample;
    }
}
