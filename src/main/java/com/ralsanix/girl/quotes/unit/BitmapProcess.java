package com.ralsanix.girl.quotes.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for the editor: recolouring an overlay, decoding a local file, and decoding a
 * picked image at a bounded size with its EXIF rotation applied.
 */
public class BitmapProcess {
    private static final int MAX_SIZE = 1024;

    /**
     * Sets into the image view a copy of the bitmap painted in the colour, keeping its alpha.
     */
    public static void changeBitmapColor(Bitmap sourceBitmap, ImageView image, int color) {
        // The colour is drawn into a new bitmap, and the source bitmap is left unchanged.
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and takes the new colour, so transparent parts stay
        // transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(sourceBitmap, 0, 0, paint);
        image.setImageBitmap(result);
    }

    public static Bitmap getBitmapFromLocalPath(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds a sample size that is not a power of two down to one; the result is
        // null if the file cannot be decoded.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the image with the smallest power-of-two sample size that brings both sides to
     * 1024 px or less, then turns it by its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(selectedImage)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // Example: 3000x2000 needs 4, giving 750x500, because 2 still leaves 1500 px wide.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        // Each pass opens a new stream because the previous one was read to its end.
        try (InputStream in = context.getContentResolver().openInputStream(selectedImage)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(selectedImage)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Normal, missing and mirrored orientations come back unturned.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
