/*
 * Robolectric tests for the editor's text tools, its two background sources and the dark overlay,
 * on a 360x740 dp xhdpi screen where 1 dp is 2 px. The @Before method launches EditImageActivity
 * with a quote, finds its StrokeTextView by that text and the RoundFrameLayout around it, then
 * waits for the first background; @After destroys the activity. The text tool tests pick a tab of
 * tablayoutTextTool through tool, drive its seek bars and colour rows, and read the outcome off
 * the text view or its border. The background tests poll the source ImageView until its drawable
 * changes, then compare pixels with a small tolerance.
 */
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
import android.graphics.BitmapFactory;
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
        // The text's direct parent is the RoundFrameLayout whose padding and background the format
        // and highlight tools change.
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
        // Up to 500 passes, each idling the main looper 100 ms and sleeping 10 ms, until the
        // source holds a drawable other than old; null waits for any drawable. Returns the
        // bitmap's centre pixel.
        for (int i = 0; i < 500 && (source.getDrawable() == null || source.getDrawable() == old); i++) {
            idle();
            Thread.sleep(10);
        }
        Bitmap b = ((BitmapDrawable) source.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private int color(int drawable) {
        // The first pixel of a drawable resource, used as that background's reference colour.
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    /** Glide's decode may round a channel by one. */
    private static boolean near(int a, int b) {
        // Alpha is ignored. For example, 0xFF0000FF and 0xFF0102FC differ by 1 + 2 + 3 = 6, which
        // still counts as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) <= 6;
    }

    private <T extends View> T tool(int textTab, int id) {
        // The tab is selected first because the tool's views are looked up after the switch.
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
        // All 56 entries are bound into fresh holders, including positions not laid out, and each
        // must end up with a typeface.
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

    /** Job 1 (format): size, align 1-3, style 1-6 and padding reach the selected text. */
    @Test
    public void formatTool() {
        SeekBar size = tool(1, R.id.seekbar_text_size);
        // Progress 30 gives 80 px, which is 40 sp at density 2 with the default font scale.
        size.setProgress(30);
        assertEquals(80f, text.getTextSize(), 0.01f);
        // Pairs of button id and expected gravity; the horizontal mask drops the vertical bits.
        int[] aligns = {R.id.btn_align_left, Gravity.LEFT, R.id.btn_align_center, Gravity.CENTER_HORIZONTAL,
                R.id.btn_align_right, Gravity.RIGHT};
        for (int i = 0; i < aligns.length; i += 2) {
            activity.findViewById(aligns[i]).performClick();
            assertEquals(aligns[i + 1], text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // Pairs of button id and expected style, clicked in an order where each style differs from
        // the one before it.
        int[] styles = {R.id.btn_bold_italic, Typeface.BOLD_ITALIC, R.id.btn_bold, Typeface.BOLD,
                R.id.btn_italic, Typeface.ITALIC, R.id.btn_normal, Typeface.NORMAL};
        for (int i = 0; i < styles.length; i += 2) {
            activity.findViewById(styles[i]).performClick();
            assertEquals(styles[i + 1], text.getTypeface().getStyle());
        }
        activity.findViewById(R.id.btn_all_caps).performClick();
        assertTrue(text.isAllCaps());
        activity.findViewById(R.id.btn_no_caps).performClick();
        assertFalse(text.isAllCaps());
        ((SeekBar) activity.findViewById(R.id.seekbar_text_padding)).setProgress(20);
        // Padding progress 20 gives 20 px on the border, checked on the left and bottom.
        assertEquals(20, border.getPaddingLeft());
        assertEquals(20, border.getPaddingBottom());
    }

    /** Job 1 (colour): a swatch sets the text colour and the slider its opacity. */
    @Test
    public void colorTool() {
        RecyclerView row = tool(2, R.id.recycler_text_color);
        // Swatch 3 is opaque 0xF44336. Opacity 128 becomes alpha 0x80 over that colour, and swatch
        // 4 then keeps the alpha with its own RGB.
        swatch(row, 3);
        assertEquals(0xFFF44336, text.getCurrentTextColor());
        ((SeekBar) activity.findViewById(R.id.seekbar_text_opacity)).setProgress(128);
        assertEquals(0x80F44336, text.getCurrentTextColor());
        swatch(row, 4);
        assertEquals(0x80E91E63, text.getCurrentTextColor());
    }

    /** Job 1 (highlight): colour, two-hex-digit opacity and radius draw the text's border. */
    @Test
    public void highlightTool() {
        swatch(tool(3, R.id.recycler_highlight_color), 3);
        GradientDrawable back = (GradientDrawable) border.getBackground();
        // The highlight starts at alpha 0x66; the opacity bar uses its progress as the alpha byte,
        // so 0xCC gives 0xCCF44336.
        assertEquals(0x66F44336, back.getColor().getDefaultColor());
        ((SeekBar) activity.findViewById(R.id.seekbar_highlight_opacity)).setProgress(0xCC);
        assertEquals(0xCCF44336, back.getColor().getDefaultColor());
        ((SeekBar) activity.findViewById(R.id.seekbar_highlight_radius)).setProgress(10);
        // Radius progress 10 gives 20 px corners, that is 10 dp times density 2.
        assertEquals(20f, back.getCornerRadius(), 0.01f);
    }

    /** Job 1 (shadow): offset, blur radius and colour make the text's shadow layer. */
    @Test
    public void shadowTool() {
        ((SeekBar) tool(4, R.id.seekbar_shadow_dy)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.seekbar_shadow_radius)).setProgress(8);
        swatch(activity.findViewById(R.id.recycler_shadow_color), 3);
        // dy progress 5 sets both shadow offsets to 5, and blur progress 8 becomes a radius of 8.
        assertEquals(5f, text.getShadowDx(), 0f);
        assertEquals(5f, text.getShadowDy(), 0f);
        assertEquals(8f, text.getShadowRadius(), 0f);
        assertEquals(0xFFF44336, text.getShadowColor());
    }

    /** Job 1 (spacing): line height (dp) and letter spacing (em) reach the text. */
    @Test
    public void spacingTool() {
        ((SeekBar) tool(5, R.id.seekbar_line_height)).setProgress(20);
        // Line height progress 20 makes the extra spacing 60 px minus the font's own line height,
        // so each line totals 60 px.
        assertEquals(60 - text.getPaint().getFontMetricsInt(null), text.getLineSpacingExtra(), 0.01f);
        ((SeekBar) activity.findViewById(R.id.seekbar_letter_spacing)).setProgress(25);
        // Letter spacing progress 25 is read as hundredths of an em.
        assertEquals(0.25f, text.getLetterSpacing(), 0.001f);
    }

    /** Job 2: Gallery picks an image, the crop screen's Done returns it, and it becomes the background. */
    @Test
    public void galleryBackground() throws Exception {
        mainTab(1);
        activity.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Gallery asks for any image with request code 100. The answer is a file URI of an 80x40
        // blue PNG.
        assertEquals(100, pick.requestCode);
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // A picked image goes to UCrop with REQUEST_CROP. The test runs that screen, clicks the
        // view found by the text Done, and feeds its result back.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ArrayList<View> done = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Drawable old = source.getDrawable();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        int pixel = awaitBackground(old);
        // The centre pixel must be blue within a few levels.
        assertTrue(Color.blue(pixel) > 245 && Color.red(pixel) < 10 && Color.green(pixel) < 10);
    }

    /** Job 2: Templates opens the template screen and the tapped template becomes the background. */
    @Test
    public void templateBackground() throws Exception {
        mainTab(1);
        activity.findViewById(R.id.btnTemplates).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TemplateActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(200, open.requestCode);
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, open.intent).setup().get();
        idle();
        RecyclerView grid = templates.findViewById(R.id.rcvTemplates);
        // The tapped template must differ from the current random background so that the new
        // colour proves the change: if the background is near gb5, position 3 (gb4) is tapped,
        // otherwise position 4 (gb5).
        int pos = near(awaitBackground(null), color(R.drawable.gb5)) ? 3 : 4;
        grid.getChildAt(pos).findViewById(R.id.ivBackground).performClick();
        Intent result = shadowOf(templates).getResultIntent();
        int id = pos == 3 ? R.drawable.gb4 : R.drawable.gb5;
        // The template's drawable id comes back in the SampleBackground extra.
        assertEquals(id, result.getIntExtra("SampleBackground", 0));
        Drawable old = source.getDrawable();
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertTrue(near(color(id), awaitBackground(old)));
    }

    /** Job 3: the Dark Overlay level sets the background's colour filter. */
    @Test
    public void darkOverlay() {
        mainTab(2);
        SeekBar level = activity.findViewById(R.id.seekbar_dark_overlay);
        level.setProgress(100);
        // Level 100 is opaque black; other levels go through
        // ColorTransparentUtil.convertIntoColor, checked here with 20.
        assertEquals(new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.SRC_OVER), source.getColorFilter());
        level.setProgress(20);
        assertEquals(new PorterDuffColorFilter(Color.parseColor(ColorTransparentUtil.convertIntoColor(20)),
                PorterDuff.Mode.SRC_OVER), source.getColorFilter());
    }
}
