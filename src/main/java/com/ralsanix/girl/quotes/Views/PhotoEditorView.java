package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editor canvas: a full-size source image with the added views laid over it. The source is
 * not clickable, so a tap on the picture reaches this view's own click listener.
 */
public class PhotoEditorView extends RelativeLayout {
    private ImageView source;

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The source is added first, so it stays child 0 and every added view sits at index 1 or
     * later.
     */
    private void init() {
        source = new ImageView(getContext());
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The same ImageView for the life of this view; the background picture is set on it.
     */
    public ImageView getSource() {
        return source;
    }
}
