package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose delegate draws a rounded, coloured background behind its children (the
 * highlight behind a text).
 */
public class RoundFrameLayout extends FrameLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate();

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * Background colour and corner radius (in dp) of the layout.
     */
    public class RoundViewDelegate {
        /**
         * One drawable holds both settings, so setting the colour keeps the radius, and the
         * reverse.
         */
        private final GradientDrawable drawable = new GradientDrawable();

        public void setBackgroundColor(int color) {
            drawable.setColor(color);
            // Set again on every call, so whichever setter runs first also installs the drawable.
            setBackground(drawable);
        }

        public void setCornerRadius(int cornerRadius) {
            // The radius is given in dp: 10 at density 2 becomes 20 px.
            drawable.setCornerRadius(cornerRadius * getResources().getDisplayMetrics().density);
            setBackground(drawable);
        }
    }
}
