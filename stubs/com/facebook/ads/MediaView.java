// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad's media frame.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame that would show an ad's image, video or icon; stays empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
