package com.ralsanix.girl.quotes;

/**
 * Receives line height and letter spacing changes.
 */
public interface SpacingFragmentListener {

    /**
     * From SpacingTextFragment, line is progress plus 10 and spacing is progress / 100.
     */
    void onLineHeight(final int line);

    void onSpacingLetter(final float spacing);
}
