// Stand-in for Google's native ad templates (not served by any registry): a template's colours.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Style of a TemplateView; only the main background is set. */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    /** Builds a style. */
    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            style.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
