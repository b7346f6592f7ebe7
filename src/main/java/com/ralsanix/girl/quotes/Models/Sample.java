/*
 * Holds one int image value; the no-argument constructor leaves it at zero until setImgSample is
 * called.
 */
package com.ralsanix.girl.quotes.Models;

public class Sample {
    private int imgSample;

    public Sample(int imgSample) {
        this.imgSample = imgSample;
    }

    public Sample() {
    }

    public int getImgSample() {
        return this.imgSample;
    }

    public void setImgSample(int imgSample) {
        this.imgSample = imgSample;
    }
}
