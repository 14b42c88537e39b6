/*
 * Image view that clips its drawing to a rounded rectangle the size of the view, with a 13 pixel
 * corner radius.
 */
package com.welvanor.party.party_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PartyRoundRectCornerImageView extends AppCompatImageView {

    private RectF clipRect;
    private float cornerRadius = 13;
    private Path clipPath;


    public PartyRoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPath();
    }

    private void initPath() {

        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The clip is rebuilt on every draw so it follows size changes. It is applied before
        // super.onDraw, so the image is drawn inside the rounded corners.
        clipRect = new RectF(0, 0, this.getWidth(), this.getHeight());

        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius,
                Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
