/*
 * Paints its own track beneath the stock seek bar and treats progress 50 as a neutral center,
 * coloring only the distance from it. All three constructors set the same track height of 6
 * pixels. The custom rectangles are drawn before super.onDraw, so the inherited thumb and bars
 * land on top of them.
 */
package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {
    private Paint paint;
    private Rect rect;
    private int seekbarHeight;

    public CustomSeekBar(Context context) {
        super(context);
        this.rect = new Rect();
        this.paint = new Paint();
        this.seekbarHeight = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rect = new Rect();
        this.paint = new Paint();
        this.seekbarHeight = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.rect = new Rect();
        this.paint = new Paint();
        this.seekbarHeight = 6;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // gray track, then a highlighted segment from the center towards the progress
        this.rect.set(getThumbOffset(), (getHeight() / 2) - (this.seekbarHeight / 2), getWidth() - getThumbOffset(), (getHeight() / 2) + (this.seekbarHeight / 2));
        this.paint.setColor(Color.GRAY);
        canvas.drawRect(this.rect, this.paint);
        if (getProgress() > 50) {
            // The segment grows by width/100 pixels per step above 50, using integer division; for
            // a width of 250, width/100 is 2, so progress 70 spans 40 pixels to the right of
            // x=125.
            this.rect.set(getWidth() / 2, (getHeight() / 2) - (this.seekbarHeight / 2), (getWidth() / 2) + ((getWidth() / 100) * (getProgress() - 50)), (getHeight() / 2) + (this.seekbarHeight / 2));
            this.paint.setColor(Color.CYAN);
            canvas.drawRect(this.rect, this.paint);
        }
        if (getProgress() < 50) {
            // Mirrors the case above towards the left; progress exactly 50 draws no segment.
            this.rect.set((getWidth() / 2) - ((getWidth() / 100) * (50 - getProgress())), (getHeight() / 2) - (this.seekbarHeight / 2), getWidth() / 2, (getHeight() / 2) + (this.seekbarHeight / 2));
            this.paint.setColor(Color.CYAN);
            canvas.drawRect(this.rect, this.paint);
        }
        super.onDraw(canvas);
    }
}
