// Stand-in for Naver's ImageCropView: an ImageView that layouts can name; the app calls none of its members.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
