/*
 * Renders an activity's decor view into an ARGB bitmap and writes it as a PNG file. It also walks
 * the same view tree depth first, collecting the non-empty text of each TextView that is shown and
 * has on-screen area. Both work from the window's decor view, so results depend on the activity
 * having been laid out.
 */
package com.ralsanix.girl.quotes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helper: render an activity's window into a PNG and list the texts that are on screen. */
public final class Screenshots {
    private Screenshots() {}

    public static File capture(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Each size is clamped to 1, because createBitmap rejects zero; a view that was never laid
        // out yields a 1x1 image.
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // getAbsoluteFile gives a bare relative name such as "shot.png" a parent directory. The
        // mkdirs result is ignored, so a failure only shows when the stream opens.
        File parent = png.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Bitmap.compress returned false");
            }
        }
        return png;
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        // Returning here prunes the whole subtree, so children of a hidden group are never
        // visited.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;  // hidden or scrolled off screen
        // Buttons and other TextView subclasses match here too, so their labels are collected.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
