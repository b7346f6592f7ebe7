/*
 * Callback through which the font picker passes the chosen font file name.
 */
package com.ralsanix.girl.quotes;

public interface FontFragmentListener {
    void onFontSelected(final String fontName);
}
