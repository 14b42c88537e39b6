/*
 * FrameLayout that hit-tests its children as stickers. handleStickerTouch stores the topmost child
 * under a touch in currentSticker, which getCurrentSticker returns until the next touch replaces
 * it.
 */
package com.welvanor.party.party_stickerView;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose child views are the stickers.
 */
public class PartyStickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(View sticker);
    }

    private OnStickerOperationListener onStickerOperationListener;
    private View currentSticker;

    public PartyStickerView(Context context) {
        super(context);
    }

    public PartyStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public View getCurrentSticker() {
        return currentSticker;
    }

    // Makes the topmost child under the touch point the current sticker, or none if no child is hit
    public void handleStickerTouch(MotionEvent event) {
        currentSticker = null;
        RectF bounds = new RectF();
        // Walks from the last child to the first because later children draw on top, so the first
        // hit is the one the user sees.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // The child's four corners in its own coordinates, as x,y pairs; mapping them through
            // its matrix applies its rotation, scale and translation.
            float[] points = {0, 0, child.getWidth(), 0, 0, child.getHeight(), child.getWidth(), child.getHeight()};
            child.getMatrix().mapPoints(points);
            PartyStickerRectUtils.calculateBounds(bounds, points);
            // The mapped box is relative to the child's left and top, so it is shifted into this
            // frame's coordinates. For example, an untransformed child 40 wide at left 100 covers
            // x from 100 to 140.
            bounds.offset(child.getLeft(), child.getTop());
            if (bounds.contains(event.getX(), event.getY())) {
                currentSticker = child;
                return;
            }
        }
    }
}
