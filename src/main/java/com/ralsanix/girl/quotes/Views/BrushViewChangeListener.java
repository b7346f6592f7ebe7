/*
 * Callbacks for drawing starting and stopping, and for a BrushDrawingView being added or removed.
 */
package com.ralsanix.girl.quotes.Views;

interface BrushViewChangeListener {
    void onStartDrawing();

    void onStopDrawing();

    void onViewAdd(BrushDrawingView brushDrawingView);

    void onViewRemoved(BrushDrawingView brushDrawingView);
}
