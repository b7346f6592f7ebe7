/*
 * Callback contract that reports a tapped view together with its list position.
 */
package com.ralsanix.girl.quotes;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View v, int position);
}
