package com.ralsanix.girl.quotes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the quote screen, declared in activity_quote.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * The inflater uses this constructor for the pager declared in XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
