package com.ralsanix.girl.quotes;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with the finger: the touch-down point is kept at the same place on the view
 * while the finger moves.
 */
public class OnDragTouchListener implements View.OnTouchListener {

    private final View mView;
    private float dX, dY;

    public OnDragTouchListener(View view, Context context) {
        mView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Offset from the finger's screen position to the view's position. Adding it back
                // on each move keeps the grabbed point under the finger.
                dX = mView.getX() - event.getRawX();
                dY = mView.getY() - event.getRawY();
                // Keeps a surrounding pager from taking a sideways drag as a page swipe.
                mView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mView.setX(event.getRawX() + dX);
                mView.setY(event.getRawY() + dY);
                break;
        }
        // Returning true claims the whole gesture, so this view gets the moves and the up that
        // follow.
        return true;
    }
}
