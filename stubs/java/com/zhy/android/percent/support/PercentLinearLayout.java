/*
 * Stand-in for percent-support-extends (com.zhy), which no registry here serves: the layouts give
 * no percent sizes, so a plain LinearLayout does its work.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
