package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for AutoLayout's AutoRelativeLayout (served by no registry): a plain RelativeLayout, inflated from
 * layouts; its LayoutParams are RelativeLayout's.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
