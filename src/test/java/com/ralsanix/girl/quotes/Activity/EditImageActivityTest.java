package com.ralsanix.girl.quotes.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsanix.girl.quotes.DiscardDialog;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.ShareActivity;
import com.ralsanix.girl.quotes.TextEditorDialog;
import com.ralsanix.girl.quotes.Views.PhotoEditorView;
import com.ralsanix.girl.quotes.Views.StrokeTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EditImageActivityTest {
    private ActivityController<EditImageActivity> controller;
    private EditImageActivity a;
    private PhotoEditorView editor;

    private void start(String quote) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class);
        if (quote != null) intent.putExtra("quoteEdit", quote);
        controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        a = controller.get();
        editor = a.findViewById(R.id.imgPhotoEditor);
        long deadline = System.currentTimeMillis() + 10000;
        while (editor.getSource().getDrawable() == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private ViewGroup frame(int i) {
        return (ViewGroup) editor.getChildAt(i + 1);
    }

    private static void touch(View v, long t, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long base = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(base, base + t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tap(View v, long t) {
        touch(v, t, MotionEvent.ACTION_DOWN, 60, 40);
        touch(v, t + 50, MotionEvent.ACTION_UP, 60, 40);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Job 1: the quote over a random background with the 40% overlay, the hint without a quote, the tool tabs. */
    @Test
    public void startShowsQuoteOverlayAndTabs() throws Exception {
        start("Be brave");
        assertEquals(2, editor.getChildCount());
        StrokeTextView text = (StrokeTextView) ((ViewGroup) frame(0).getChildAt(0)).getChildAt(0);
        assertEquals("Be brave", text.getText().toString());
        assertTrue(editor.getSource().getDrawable() instanceof BitmapDrawable);
        assertEquals(new PorterDuffColorFilter(0x66000000, PorterDuff.Mode.SRC_OVER), editor.getSource().getColorFilter());
        TabLayout tabs = a.findViewById(R.id.tablayoutImageTools);
        String[] names = {"Text", "Backgrounds", "Dark Overlay"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(names[i], tab.getText().toString());
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        tearDown();
        start(null);
        TextView hint = (TextView) ((ViewGroup) frame(0).getChildAt(0)).getChildAt(0);
        assertEquals(a.getString(R.string.double_tap), hint.getText().toString());
    }
}
