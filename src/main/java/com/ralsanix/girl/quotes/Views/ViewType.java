package com.ralsanix.girl.quotes.Views;

/**
 * Kinds of views the editor adds over the picture.
 */
public enum ViewType {
    /**
     * Reordering these constants changes each one's ordinal value.
     */
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
