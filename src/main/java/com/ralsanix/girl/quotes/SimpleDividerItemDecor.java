/*
 * Item decoration that, after a RecyclerView's rows are drawn, paints the line_divider drawable as
 * a strip across the list's padded width just below each attached row.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the thin line_divider drawable under each row of a vertical list.
 */
public class SimpleDividerItemDecor extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public SimpleDividerItemDecor(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts under the row's bottom margin and is as tall as the drawable. For
            // example, bottom 200, margin 8 and intrinsic height 2 give bounds from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
