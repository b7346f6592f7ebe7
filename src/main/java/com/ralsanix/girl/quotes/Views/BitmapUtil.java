package com.ralsanix.girl.quotes.Views;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class BitmapUtil {

    /**
     * Crops a bitmap to the box around its pixels that are not the value 0. Only a pixel equal to
     * 0 counts as empty, so a colour with zero alpha that is not 0 counts as content.
     */
    static Bitmap removeTransparency(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int top = 0;
        int left = 0;
        // first column holding a non-transparent pixel
        loop0:
        while (true) {
            // If every pixel is 0, left falls back to 0 and the later scans still run over the
            // whole bitmap.
            if (left >= bitmap.getWidth()) {
                left = 0;
                break;
            }
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (pixels[(bitmap.getWidth() * y) + left] != 0) {
                    break loop0;
                }
            }
            left++;
        }
        // first row holding a non-transparent pixel
        loop1:
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // The row scan starts at left, because the columns before it were already found to be
            // empty.
            for (int x = left; x < bitmap.getWidth(); x++) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    top = y;
                    break loop1;
                }
            }
        }
        // last column holding a non-transparent pixel
        loop2:
        for (int x = bitmap.getWidth() - 1; x >= left; x--) {
            for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    // width and height here become the end (exclusive) of the last column or row
                    // with content. The crop size is then that end minus left or top.
                    width = x + 1;
                    break loop2;
                }
            }
        }
        // last row holding a non-transparent pixel
        loop3:
        for (int y = bitmap.getHeight() - 1; y >= top; y--) {
            for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    height = y + 1;
                    break loop3;
                }
            }
        }
        // Example: content in columns 2..8 and rows 3..6 gives width=9, height=7 and a 7x4 crop
        // starting at (2,3).
        return Bitmap.createBitmap(bitmap, left, top, width - left, height - top);
    }

    /**
     * Reads the whole surface with glReadPixels. Returns null if GL throws. Needs two int arrays
     * of width*height, so large surfaces can run out of memory.
     */
    static Bitmap createBitmapFromGLSurface(GLSurfaceView oSurfaceView, GL10 gl10) throws OutOfMemoryError {
        int width = oSurfaceView.getWidth();
        int height = oSurfaceView.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        int[] flipped = new int[size];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        ((Buffer) buffer).position(0);
        try {
            gl10.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            // swap red and blue channels and flip the image vertically
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int pixel = pixels[(width * row) + col];
                    // The mask 0xFF00FF00 keeps alpha and green while red and blue
                    // swap places. The GL origin is bottom-left, so row r is written to row
                    // height-1-r.
                    flipped[(((height - row) - 1) * width) + col] = (((pixel >> 16) & 0xFF) | (pixel & 0xFF00FF00)) | ((pixel << 16) & 0xFF0000);
                }
            }
            return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }
}
