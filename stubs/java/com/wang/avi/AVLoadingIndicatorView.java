// Stand-in for AVLoadingIndicatorView (com.wang.avi): a loading indicator view that can hide itself.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }
}
