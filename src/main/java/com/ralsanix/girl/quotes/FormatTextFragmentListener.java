/*
 * Callbacks for text formatting choices: alignment, size, padding in pixels, and style.
 */
package com.ralsanix.girl.quotes;

public interface FormatTextFragmentListener {

    void onTextAlign(final int align);

    void onTextSize(final int size);

    void onTextPadding(final int pixel);

    void onTextStyle(final int style);
}
