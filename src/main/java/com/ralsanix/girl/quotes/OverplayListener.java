/*
 * Callback contract that hands a Bitmap to whoever handles onOverplayClick.
 */
package com.ralsanix.girl.quotes;

import android.graphics.Bitmap;

public interface OverplayListener {
    public void onOverplayClick(Bitmap bitmap);
}
