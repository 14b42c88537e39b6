package com.welvanor.party.party_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PartySquareLayout extends LinearLayout {

    public PartySquareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Forces the height to equal the laid-out width by rewriting the layout params.
     */
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int width = i3 - i;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = width;
        setLayoutParams(layoutParams);
        setMeasuredDimension(width, width);
        // The bottom becomes top + width, so the children get a square area.
        super.onLayout(z, i, i2, i3, i2 + width);
    }

    protected void onMeasure(int i, int i2) {
        setMeasuredDimension(getDefaultSize(0, i), getDefaultSize(0, i2));
        // The width is passed as both specs, so children are measured in a square the size of the
        // measured width.
        i = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(i, i);
    }
}
