/*
 * Robolectric tests that drive EditImageActivity through its views, with native graphics on a
 * 360x740 dp xhdpi screen. Each test calls start, which launches the activity with an optional
 * quote and waits until the editor's source image has a drawable, because the tests read pixels
 * from it. Helpers build raw single- or multi-pointer touch events and taps, and fetch the latest
 * dialog. frame maps an added-view index to the editor child that holds it. The controller field
 * is shared with tearDown, which destroys the activity unless a test already did so and cleared
 * the field.
 */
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
import com.ralsanix.girl.quotes.UtilBackgrounds;
import com.ralsanix.girl.quotes.Models.Template;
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
        // The quoteEdit extra is added only when a quote is given.
        if (quote != null) intent.putExtra("quoteEdit", quote);
        controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        a = controller.get();
        editor = a.findViewById(R.id.imgPhotoEditor);
        // The background arrives asynchronously, so the loop idles the main looper and sleeps to
        // let other threads run, until the source has a drawable or 10 seconds pass; after a
        // timeout the method returns anyway.
        long deadline = System.currentTimeMillis() + 10000;
        while (editor.getSource().getDrawable() == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms, running every task due in that window, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @After
    public void tearDown() {
        // controller is null when a test has already destroyed the activity itself, as
        // backAsksBeforeDiscarding does.
        if (controller != null) controller.pause().stop().destroy();
    }

    private ViewGroup frame(int i) {
        // Child 0 of the editor is the source ImageView added in PhotoEditorView.init, so added
        // view i sits at index i + 1, and frame(0) is the quote's frame.
        return (ViewGroup) editor.getChildAt(i + 1);
    }

    private static void touch(View v, long t, int action, float... xy) {
        // xy holds one x,y pair per pointer, so an odd trailing value is dropped; pointer ids run
        // 0..n-1 in that order.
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
        // Event time is the current uptime plus t, on the same base as the down time, so t spaces
        // events apart without moving the clock.
        long base = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(base, base + t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tap(View v, long t) {
        // Down and up at (60, 40), with event times 50 ms apart.
        touch(v, t, MotionEvent.ACTION_DOWN, 60, 40);
        touch(v, t + 50, MotionEvent.ACTION_UP, 60, 40);
    }

    private static Dialog dialog() {
        // Robolectric returns the most recently shown dialog even after it was dismissed, which
        // the save tests rely on.
        return ShadowDialog.getLatestDialog();
    }

    /** Job 1: the quote over a random background with the 40% overlay, the hint without a quote, the tool tabs. */
    @Test
    public void startShowsQuoteOverlayAndTabs() throws Exception {
        start("Be brave");
        // Two children: the source image and the one frame holding the quote.
        assertEquals(2, editor.getChildCount());
        StrokeTextView text = (StrokeTextView) ((ViewGroup) frame(0).getChildAt(0)).getChildAt(0);
        assertEquals("Be brave", text.getText().toString());
        // The background is chosen at random, so the corner pixel only has to match the first
        // pixel of one of the listed backgrounds, within a summed channel difference of 6.
        int px = ((BitmapDrawable) editor.getSource().getDrawable()).getBitmap().getPixel(0, 0);
        boolean known = false;
        for (Template t : UtilBackgrounds.backgrounds()) {
            int c = BitmapFactory.decodeResource(a.getResources(), t.getImgSample()).getPixel(0, 0);
            known |= Math.abs(Color.red(c) - Color.red(px)) + Math.abs(Color.green(c) - Color.green(px))
                    + Math.abs(Color.blue(c) - Color.blue(px)) <= 6;  // Glide's decode may round a channel
        }
        assertTrue(known);
        // An alpha of 0x66 is 102 of 255, so this is 40% black laid over the picture with
        // SRC_OVER.
        assertEquals(new PorterDuffColorFilter(0x66000000, PorterDuff.Mode.SRC_OVER), editor.getSource().getColorFilter());
        TabLayout tabs = a.findViewById(R.id.tablayoutImageTools);
        String[] names = {"Text", "Backgrounds", "Dark Overlay"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(names[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, which is the tab's icon.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        // Restarts without the quoteEdit extra; the first frame then holds the double-tap hint.
        tearDown();
        start(null);
        TextView hint = (TextView) ((ViewGroup) frame(0).getChildAt(0)).getChildAt(0);
        assertEquals(a.getString(R.string.double_tap), hint.getText().toString());
    }

    /** Job 2: editing, selecting, deselecting, dragging and pinching the text. */
    @Test
    public void textIsEditedSelectedMovedAndScaled() throws Exception {
        start("Be brave");
        ViewGroup frame = frame(0);
        TextView text = (TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        // btnEdit opens a TextEditorDialog preloaded with the current text; Done writes the field
        // back to the frame's text and closes the dialog.
        a.findViewById(R.id.btnEdit).performClick();
        TextEditorDialog editor1 = (TextEditorDialog) dialog();
        EditText field = editor1.findViewById(R.id.edtTextEditor);
        assertEquals("Be brave", field.getText().toString());
        field.setText("Stay kind");
        editor1.findViewById(R.id.btnTextDone).performClick();
        assertEquals("Stay kind", text.getText().toString());
        assertFalse(editor1.isShowing());

        // Two taps 150 ms apart count as a double tap: they open a new editor dialog and leave the
        // frame selected, with a background and its second child visible.
        tap(frame, 0);
        tap(frame, 150);
        Dialog editor2 = dialog();
        assertNotSame(editor1, editor2);
        assertEquals("Stay kind", ((EditText) editor2.findViewById(R.id.edtTextEditor)).getText().toString());
        editor2.dismiss();
        idle();
        assertNotNull(frame.getBackground());
        assertEquals(View.VISIBLE, frame.getChildAt(1).getVisibility());

        // The tool tab index is set directly. A click on the editor deselects the frame, and tab 2
        // must then be the selected one.
        a.currentTabTool = 2;
        editor.performClick();
        assertNull(frame.getBackground());
        assertEquals(View.INVISIBLE, frame.getChildAt(1).getVisibility());
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tablayoutImageTools)).getSelectedTabPosition());

        // A drag from (60, 40) to (160, 90) moves the frame by the pointer's delta, 100 px right
        // and 50 px down.
        touch(frame, 1000, MotionEvent.ACTION_DOWN, 60, 40);
        touch(frame, 1020, MotionEvent.ACTION_MOVE, 160, 90);
        touch(frame, 1040, MotionEvent.ACTION_UP, 160, 90);
        assertEquals(100f, frame.getTranslationX(), 0.5f);
        assertEquals(50f, frame.getTranslationY(), 0.5f);

        touch(frame, 2000, MotionEvent.ACTION_DOWN, 0, 40);
        // The second pointer's index is shifted into the action. The gap between the pointers
        // grows from 400 to 800 to 1200 px, the expected scale is 1.5, and the drag's translation
        // must stay at 100 px.
        touch(frame, 2010, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 40, 400, 40);
        touch(frame, 2020, MotionEvent.ACTION_MOVE, 0, 40, 800, 40);
        touch(frame, 2030, MotionEvent.ACTION_MOVE, 0, 40, 1200, 40);
        touch(frame, 2040, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 40, 1200, 40);
        touch(frame, 2050, MotionEvent.ACTION_UP, 0, 40);
        assertEquals(1.5f, frame.getScaleX(), 0.05f);
        assertEquals(100f, frame.getTranslationX(), 0.5f);
    }

    /** Job 3: Finish saves the editor as a cropped PNG that ShareActivity shows and shares with a read grant. */
    @Test
    public void finishSavesPngAndSharesIt() throws Exception {
        start("Be brave");
        // Once the click returns, the ProgressDialog has closed and ShareActivity has been started
        // with a content URI under the app's provider authority.
        a.findViewById(R.id.btnFinish).performClick();
        assertTrue(dialog() instanceof ProgressDialog);
        assertFalse(dialog().isShowing());
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        Uri uri = started.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralsanix.girl.quotes.provider", uri.getAuthority());
        Bitmap png = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
        assertTrue(png.getWidth() > 0);
        // A height below the editor's matches the transparent border being cropped away.
        assertTrue(png.getHeight() < editor.getHeight());

        // ShareActivity runs with the same intent. Share starts a chooser that wraps an
        // ACTION_SEND, whose stream is the saved URI and which grants read permission.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.ivShareImage)).getDrawable());
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Job 3: a write that fails closes the progress dialog and opens nothing. */
    @Test
    public void failedSaveDismissesDialog() throws Exception {
        start("Be brave");
        // The editor is laid out at zero size so that the write fails. The progress dialog must
        // still close, and no activity may start.
        editor.layout(0, 0, 0, 0);
        a.findViewById(R.id.btnFinish).performClick();
        assertTrue(dialog() instanceof ProgressDialog);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Job 4: Back and btnBack ask first; Cancel stays, Discard leaves; a dialog still open goes with the screen. */
    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        start("Be brave");
        a.findViewById(R.id.btnBack).performClick();
        Dialog d = dialog();
        assertTrue(d instanceof DiscardDialog && d.isShowing());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        d = dialog();
        assertTrue(d instanceof DiscardDialog && d.isShowing());
        d.findViewById(R.id.btnDiscard).performClick();
        assertTrue(a.isFinishing());

        // A third back press leaves a dialog showing when the activity is destroyed, and it must
        // be closed afterwards. Clearing controller stops tearDown from destroying the activity
        // again.
        a.onBackPressed();
        d = dialog();
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(d.isShowing());
    }

    /** Job 5: emoji, photo, sticker and overlay add up to 6 items; a tapped image gets the photo tools, the background the main tools. */
    @Test
    public void addedItemsAreCappedAndPhotoToolsActOnImage() throws Exception {
        start("Be brave");
        // A 40 px solid blue PNG in the cache serves as the photo file, and the same bitmap serves
        // as the sticker.
        File photo = new File(a.getCacheDir(), "p.png");
        Bitmap solid = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        solid.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Runnable[] adds = {
                () -> a.onEmojiClick("\u2764"),
                () -> a.onPhotoClick(photo.getPath()),
                () -> a.onStickerFragmentClick(solid),
                () -> a.onOverplayClick(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888))};
        for (Runnable add : adds) add.run();
        // The source, the quote and the four additions give 6 children; frames 1 to 4 are the
        // emoji, photo, sticker and overlay, in the order added.
        assertEquals(6, editor.getChildCount());
        ImageView overlay = (ImageView) frame(4).getChildAt(0);
        // The 600x300 overlay shows at half size, 300x150, and the 40 px photo shows at an
        // intrinsic width of 10.
        assertEquals(300, overlay.getDrawable().getIntrinsicWidth());
        assertEquals(150, overlay.getDrawable().getIntrinsicHeight());
        assertEquals(10, ((ImageView) frame(2).getChildAt(0)).getDrawable().getIntrinsicWidth());
        // One more sticker brings the count to 7 children, which is six items counting the quote.
        // From then on, every kind of add only shows the max_item toast.
        adds[2].run();
        assertEquals(7, editor.getChildCount());
        for (Runnable add : adds) {
            ShadowToast.reset();
            add.run();
            assertEquals(a.getString(R.string.max_item), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(7, editor.getChildCount());

        ViewGroup frame = frame(3);
        ImageView sticker = (ImageView) frame.getChildAt(0);
        // A tap on the sticker's frame shows the photo tools and the colour row, and hides the
        // main tools.
        tap(frame, 0);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_photo_tool).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_main_tool).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_color_photo).getVisibility());
        ((SeekBar) a.findViewById(R.id.seekbar_photo_transparency)).setProgress(100);
        // Transparency progress 100 becomes the sticker's image alpha directly, and rotate
        // progress 90 becomes its frame's rotation in degrees.
        assertEquals(100, sticker.getImageAlpha());
        ((SeekBar) a.findViewById(R.id.seekbar_rotate)).setProgress(90);
        assertEquals(90f, frame.getRotation(), 0f);
        RecyclerView colors = a.findViewById(R.id.recycler_color_photo);
        colors.getChildAt(3).performClick();
        // Swatch 3 recolours the sticker, so its centre pixel becomes opaque 0xF44336.
        assertEquals(0xFFF44336, ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(20, 20));

        editor.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main_tool).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_photo_tool).getVisibility());
    }
}
