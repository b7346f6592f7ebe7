/*
 * Immutable save options made through the nested Builder: build passes the builder to the private
 * constructor, which copies both flags into final fields, so changing the builder afterwards
 * leaves a built instance as it was.
 */
package com.ralsanix.girl.quotes.Views;

/**
 * Options for PhotoEditor.saveAsFile: crop the transparent border away, and remove the added
 * views after a successful save.
 */
public class SaveSettings {
    private final boolean isTransparencyEnabled;
    private final boolean isClearViewsEnabled;

    private SaveSettings(Builder builder) {
        this.isTransparencyEnabled = builder.isTransparencyEnabled;
        this.isClearViewsEnabled = builder.isClearViewsEnabled;
    }

    public boolean isTransparencyEnabled() {
        return isTransparencyEnabled;
    }

    public boolean isClearViewsEnabled() {
        return isClearViewsEnabled;
    }

    public static class Builder {
        /**
         * Both options start enabled, so new Builder().build() crops the transparent border and
         * clears the added views.
         */
        private boolean isTransparencyEnabled = true;
        private boolean isClearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            isTransparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            isClearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
