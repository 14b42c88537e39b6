/*
 * LinearLayout kept square by its width. A 300 px wide layout becomes 300 px tall.
 */
package com.welvanor.party.party_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PartySquareLayout extends LinearLayout {

    public PartySquareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = width;
        setLayoutParams(layoutParams);
        setMeasuredDimension(width, width);
        // Children are laid out in a box whose bottom is its top plus the width.
        super.onLayout(changed, left, top, right, top + width);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // The width spec is passed for the height as well, so children are measured inside a
        // square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
