// Small working replacement for the uCrop library (not served by any registry): builds the request for UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/** Starts {@link UCropActivity} for a source and destination image and reads back the output Uri. */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormat";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Keeps the source image's own aspect ratio: the crop screen always writes the whole image. */
    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.intent);
        return this;
    }

    /** Opens the crop screen; the result arrives in onActivityResult with {@link #REQUEST_CROP}. */
    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The Uri the cropped image was written to, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Extra settings for the crop screen. */
    public static class Options {

        private final Intent intent = new Intent();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        /** Nothing to set: the crop screen has no crop frame to move. */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
