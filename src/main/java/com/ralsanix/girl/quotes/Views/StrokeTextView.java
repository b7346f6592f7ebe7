package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws an outline of the stroke colour around its glyphs when the stroke width
 * is above 0.
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = Color.BLACK;
    private int strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No layout exists before the first measure; until then only the plain fill is drawn.
        if (strokeWidth > 0 && getLayout() != null) {
            // The outline is drawn first with the same layout, then the fill is drawn over it.
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // This is the same offset the TextView uses for its text, so the outline lines up with
            // the fill.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // The paint is shared with the TextView; if it were left on STROKE, super would draw
            // hollow glyphs.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
