package com.ralsanix.girl.quotes.unit;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds one colour filter from brightness, saturation and contrast (each -100..100, 0 leaves
 * the picture as it is) and a hue turn in degrees.
 */
public class ColorFilterGenerator {

    public static ColorFilter adjustColor(int brightness, int saturation, int contrast, int hue) {
        // postConcat applies each step after the ones before it: brightness, contrast, saturation,
        // then hue. Brightness is in 0..255 channel units, so 100 adds 100 to each channel.
        ColorMatrix cm = new ColorMatrix();
        // brightness: an offset added to red, green and blue
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0}));
        // contrast: scale around the middle grey
        float scale = (contrast + 100) / 100f;
        // Example: contrast 50 gives scale 1.5 and translate -63.75, so a channel value of 127.5
        // stays where it is.
        float translate = (-0.5f * scale + 0.5f) * 255f;
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
        ColorMatrix saturationMatrix = new ColorMatrix();
        // -100 gives 0, which is full grey; 100 gives 2, which doubles the saturation.
        saturationMatrix.setSaturation((saturation + 100) / 100f);
        cm.postConcat(saturationMatrix);
        // hue: rotation of the colour around the grey axis, keeping luminance
        float radians = (float) Math.toRadians(hue);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // With hue 0, cos is 1 and sin is 0, which turns the matrix into the identity.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        cm.postConcat(new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(cm);
    }
}
