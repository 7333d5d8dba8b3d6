/*
 * Stand-in for percent-support-extends (com.zhy), which no registry here serves: the layouts give
 * no percent sizes, so a plain RelativeLayout does its work.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
