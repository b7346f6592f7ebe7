/*
 * Events that PhotoEditor reports while views are added, selected, dragged and removed. The view
 * counts passed are the number of added views after the change.
 */
package com.ralsanix.girl.quotes.Views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Callbacks from PhotoEditor about the views added over the picture: adding, removing, taps,
 * double taps and drags.
 */
public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAdded(StrokeTextView txtView, RoundFrameLayout border);

    void onClickGetEditTextChangeListener(StrokeTextView txtView, RoundFrameLayout border);

    void onClickGetImageViewListener(ImageView imgView, View main);

    /**
     * PhotoEditor passes the image's frame as both main and graphicView.
     */
    void onClickGetGraphicViewListener(ImageView imgView, View main, View graphicView);

    void onClickGetBitmaoOverlay(Bitmap bitmap);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    /**
     * On each removal PhotoEditor calls both overloads of onRemoveViewListener, one after the
     * other, with the same count.
     */
    void onRemoveViewListener(int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
