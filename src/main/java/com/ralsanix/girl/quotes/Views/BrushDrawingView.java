package com.ralsanix.girl.quotes.Views;

import android.content.Context;
import android.view.View;

/**
 * Drawing surface named by BrushViewChangeListener; the editor has no brush tool, so it draws
 * nothing.
 */
public class BrushDrawingView extends View {
    /**
     * There is only a code constructor, so this view cannot be inflated from XML.
     */
    public BrushDrawingView(Context context) {
        super(context);
    }
}
