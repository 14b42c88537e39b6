/*
 * Callbacks for the touch phases on a PartyStickerView (down, click and up), each given the view
 * and the MotionEvent.
 */
package com.welvanor.party.party_stickerView;

import android.view.MotionEvent;

public interface PartyStickerTouchCallback {
    void onTouchDown(PartyStickerView partyStickerView, MotionEvent event);

    void onStickerClicked(PartyStickerView partyStickerView, MotionEvent event);

    void onTouchUp(PartyStickerView partyStickerView, MotionEvent event);
}
