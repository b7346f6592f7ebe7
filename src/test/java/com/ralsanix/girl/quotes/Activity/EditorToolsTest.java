package com.ralsanix.girl.quotes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsanix.girl.quotes.ColorTransparentUtil;
import com.ralsanix.girl.quotes.R;
import com.ralsanix.girl.quotes.TemplateActivity;
import com.ralsanix.girl.quotes.Views.PhotoEditorView;
import com.ralsanix.girl.quotes.Views.RoundFrameLayout;
import com.ralsanix.girl.quotes.Views.StrokeTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EditorToolsTest {
    private ActivityController<EditImageActivity> controller;
    private EditImageActivity activity;
    private StrokeTextView text;
    private RoundFrameLayout border;
    private ImageView source;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("quoteEdit", "Be brave")).setup();
        activity = controller.get();
        source = ((PhotoEditorView) activity.findViewById(R.id.imgPhotoEditor)).getSource();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Be brave", View.FIND_VIEWS_WITH_TEXT);
        text = (StrokeTextView) found.get(0);
        border = (RoundFrameLayout) text.getParent();
        awaitBackground(null);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int awaitBackground(Drawable old) throws Exception {
        for (int i = 0; i < 500 && (source.getDrawable() == null || source.getDrawable() == old); i++) {
            idle();
            Thread.sleep(10);
        }
        Bitmap b = ((BitmapDrawable) source.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private <T extends View> T tool(int textTab, int id) {
        TabLayout tabs = activity.findViewById(R.id.tablayoutTextTool);
        tabs.getTabAt(textTab).select();
        idle();
        return activity.findViewById(id);
    }

    private void swatch(RecyclerView row, int index) {
        row.getChildAt(index).performClick();
    }

    private void mainTab(int tab) {
        ((TabLayout) activity.findViewById(R.id.tablayoutImageTools)).getTabAt(tab).select();
        idle();
    }

    /** Job 1 (font): every listed font loads from assets/font, and a tap sets the text's typeface. */
    @Test
    public void fontTool() {
        RecyclerView list = tool(0, R.id.recycler_font);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(56, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertNotNull(((TextView) holder.itemView).getTypeface());
        }
        Typeface before = text.getTypeface();
        list.getChildAt(2).performClick();
        assertNotSame(before, text.getTypeface());
    }
}
