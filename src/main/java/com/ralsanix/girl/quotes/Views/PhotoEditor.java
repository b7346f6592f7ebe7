/*
 * Keeps a list of frames, one per added text, emoji or image, each holding the content at index 0
 * and a hidden remove button at index 1, and places each frame centred in the PhotoEditorView. A
 * MultiTouchListener per frame turns touches into selection, tap callbacks, translation and
 * optional scaling. select shows only the tapped frame's border and button, and clearHelperBox
 * hides them all. saveAsFile hides the helpers, renders the editor to a cache PNG, shares it
 * through a FileProvider Uri and can drop the added views. Calls to the listener are guarded,
 * either directly or through addToEditor's tap checks.
 */
package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds texts, emoji and images over a PhotoEditorView, lets the user select, drag and pinch them,
 * and saves the whole canvas as a PNG. Each added view sits in a frame that shows a border and a
 * remove button while it is selected.
 */
public class PhotoEditor {
    /**
     * Must equal a FileProvider authority declared for this app, with a path covering the cache
     * folder. Otherwise getUriForFile throws and the save reports failure.
     */
    private static final String AUTHORITY = "com.ralsanix.girl.quotes.provider";

    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean isTextPinchZoomable;
    private final Typeface mDefaultEmojiTypeface;
    /**
     * Holds the frames, not the content views. select and clearHelperBox rely on each frame's
     * child order.
     */
    private final List<View> addedViews = new ArrayList<>();
    private OnPhotoEditorListener mOnPhotoEditorListener;

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.isTextPinchZoomable = builder.isTextPinchZoomable;
        this.mDefaultEmojiTypeface = builder.emojiTypeface;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }

    /**
     * Adds a text in a RoundFrameLayout (its highlight) at the centre of the picture.
     */
    public void addText(String text, int colorCodeTextView) {
        RoundFrameLayout border = new RoundFrameLayout(context);
        StrokeTextView textView = new StrokeTextView(context);
        textView.setText(text);
        textView.setTextColor(colorCodeTextView);
        textView.setTextSize(24);
        textView.setGravity(Gravity.CENTER);
        border.addView(textView);
        // A tap selects the frame and reports the text and its highlight to
        // onClickGetEditTextChangeListener. A double tap hands the current text and colour to
        // onEditTextChangeListener. Scaling follows the builder's pinch setting.
        addToEditor(border, ViewType.TEXT, isTextPinchZoomable,
                frame -> mOnPhotoEditorListener.onClickGetEditTextChangeListener(textView, border),
                frame -> mOnPhotoEditorListener.onEditTextChangeListener(textView,
                        textView.getText().toString(), textView.getCurrentTextColor()));
        // onAdded comes after addToEditor, so listeners see onAddViewListener first.
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAdded(textView, border);
        }
    }

    public void addEmoji(String emojiName) {
        TextView emojiView = new TextView(context);
        emojiView.setTypeface(mDefaultEmojiTypeface);
        emojiView.setTextSize(48);
        emojiView.setText(emojiName);
        // Emoji are always scalable and have no tap or double tap callback, though a tap still
        // selects the frame.
        addToEditor(emojiView, ViewType.EMOJI, true, null, null);
    }

    /**
     * Adds a bitmap; a tap on it hands the image, its frame and the original bitmap to the
     * listener so the photo tools act on it.
     */
    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(desiredImage);
        // The frame is passed as both the main and the graphic view.
        addToEditor(imageView, ViewType.IMAGE, true, frame -> {
            mOnPhotoEditorListener.onClickGetGraphicViewListener(imageView, frame, frame);
            mOnPhotoEditorListener.onClickGetBitmaoOverlay(desiredImage);
        }, null);
    }

    /**
     * Puts the content in a frame over the picture; onTap and onDoubleTap (may be null) get the
     * frame.
     */
    private void addToEditor(View content, ViewType viewType, boolean scalable,
                             View.OnClickListener onTap, View.OnClickListener onDoubleTap) {
        FrameLayout frame = new FrameLayout(context);
        // A 12 dp margin on every side surrounds the content. The 22 dp remove button in the top
        // start corner reaches 10 dp past the margin into the content. At density 2 that is a 24
        // px margin and a 44 px button.
        int margin = dp(12);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(margin, margin, margin, margin);
        // The content must be the frame's first child and the button its second, since select and
        // clearHelperBox look the button up at index 1.
        frame.addView(content, contentParams);

        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        GradientDrawable closeBackground = new GradientDrawable();
        closeBackground.setShape(GradientDrawable.OVAL);
        closeBackground.setColor(Color.parseColor("#E53935"));
        close.setBackground(closeBackground);
        // The button stays hidden until the frame is selected, and a tap on it removes this frame.
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(v -> removeView(frame, viewType));
        frame.addView(close, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.START));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(frame, params);
        // On a tap the frame is selected before onTap runs. Both callbacks run only when a
        // listener is set, so the lambdas passed in may call it directly.
        frame.setOnTouchListener(new MultiTouchListener(frame, viewType, scalable, () -> {
            select(frame);
            if (onTap != null && mOnPhotoEditorListener != null) {
                onTap.onClick(frame);
            }
        }, () -> {
            if (onDoubleTap != null && mOnPhotoEditorListener != null) {
                onDoubleTap.onClick(frame);
            }
        }));
        // The count given to onAddViewListener includes the new frame, for example 3 after the
        // third addition.
        addedViews.add(frame);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
        }
    }

    private void removeView(View frame, ViewType viewType) {
        parentView.removeView(frame);
        addedViews.remove(frame);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onRemoveViewListener(addedViews.size());
            mOnPhotoEditorListener.onRemoveViewListener(viewType, addedViews.size());
        }
    }

    private void select(FrameLayout frame) {
        // Clearing first keeps at most one frame showing a border. The new border is a 2 dp white
        // stroke dashed 6 dp on and 4 dp off.
        clearHelperBox();
        GradientDrawable box = new GradientDrawable();
        box.setStroke(dp(2), Color.WHITE, dp(6), dp(4));
        frame.setBackground(box);
        frame.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the border and remove button of every added view.
     */
    public void clearHelperBox() {
        for (View view : addedViews) {
            FrameLayout frame = (FrameLayout) view;
            frame.setBackground(null);
            frame.getChildAt(1).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws the editor (without selection frames) into a PNG in the cache folder and hands a
     * content Uri to the listener; any failure goes to onFailure.
     */
    public void saveAsFile(SaveSettings saveSettings, OnSaveListener onSaveListener) {
        // This also deselects on screen: after a save no frame shows its border until it is tapped
        // again.
        clearHelperBox();
        Uri uri;
        try {
            // createBitmap throws if the editor has not been laid out and has zero width or
            // height; the catch turns that into onFailure.
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            parentView.draw(new Canvas(bitmap));
            if (saveSettings.isTransparencyEnabled()) {
                bitmap = BitmapUtil.removeTransparency(bitmap);
            }
            File file = new File(context.getCacheDir(), "quote_" + System.currentTimeMillis() + ".png");
            // The stream is closed before the Uri is made. PNG ignores the quality value of 100,
            // since it is lossless.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        // Views are dropped only after a successful write, and the listener gets no removal
        // callbacks for them.
        if (saveSettings.isClearViewsEnabled()) {
            for (View view : addedViews) {
                parentView.removeView(view);
            }
            addedViews.clear();
        }
        onSaveListener.onSuccess(uri);
    }

    private int dp(int value) {
        // The cast truncates: 12 dp at density 2.75 is 33 px, and 22 dp at density 1.5 is 33 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public interface OnSaveListener {
        void onSuccess(Uri uri);

        void onFailure(Exception exception);
    }

    /**
     * Tap, double tap, drag and pinch on one added view.
     */
    private class MultiTouchListener implements View.OnTouchListener {
        private final View view;
        private final ViewType viewType;
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleDetector;
        private final int touchSlop;
        private float lastX, lastY;
        /**
         * dragging is set once movement passes the touch slop. rebase asks the next one-finger
         * move to re-anchor after a finger lifts.
         */
        private boolean dragging, rebase;

        MultiTouchListener(View view, ViewType viewType, boolean scalable, Runnable onTap, Runnable onDoubleTap) {
            this.view = view;
            this.viewType = viewType;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Runs on the up of a tap without a drag, including the first tap of a double
                    // tap.
                    onTap.run();
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    // the second tap counts when it ends without a drag
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
                        onDoubleTap.run();
                    }
                    return true;
                }
            });
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (scalable) {
                        // The factor compounds across callbacks: two steps of 1.1 from scale 1
                        // give about 1.21. Both axes change together, about the view's pivot.
                        view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                        view.setScaleY(view.getScaleY() * detector.getScaleFactor());
                    }
                    return true;
                }
            });
            // a double tap is the text edit gesture, not the start of a one-finger zoom
            scaleDetector.setQuickScaleEnabled(false);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The pinch is measured in parent coordinates, so the view's own scale does not
            // shrink the finger span it sees.
            MotionEvent parentEvent = MotionEvent.obtain(event);
            parentEvent.transform(view.getMatrix());
            // The detector gets a copy that is recycled right after, while the gesture detector
            // below still gets the untransformed event.
            scaleDetector.onTouchEvent(parentEvent);
            parentEvent.recycle();
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = false;
                    rebase = false;
                    break;
                // When one of two fingers lifts, the remaining finger's raw position differs from
                // the stored one; without rebase the view would jump by that gap.
                case MotionEvent.ACTION_POINTER_UP:
                    rebase = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                        break;
                    }
                    if (rebase) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        rebase = false;
                        break;
                    }
                    // lastX and lastY only advance while dragging, so small moves add up against
                    // the down point until the slop is passed.
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    // With a slop of 16, a move of 10 by 10 (about 14.1) is still a tap, while 12
                    // by 12 (about 17) starts the drag. The whole distance is then applied at
                    // once, so the view catches up with the finger.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        if (mOnPhotoEditorListener != null) {
                            mOnPhotoEditorListener.onStartViewChangeListener(viewType);
                        }
                    }
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStopViewChangeListener(viewType);
                    }
                    dragging = false;
                    break;
            }
            return true;
        }
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        /**
         * Text is pinch-scalable unless the builder turns it off; emoji and images always are.
         */
        private boolean isTextPinchZoomable = true;
        private Typeface emojiTypeface;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public Builder setDefaultEmojiTypeface(Typeface emojiTypeface) {
            this.emojiTypeface = emojiTypeface;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
