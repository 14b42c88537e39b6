/*
 * Sticker touch callback that does nothing on touch down, forwards a click to the view's operation
 * listener, and hands touch-up events back to the view's own sticker handling.
 */
package com.welvanor.party.party_stickerView;

import android.view.MotionEvent;

public class PartyStickerTouchHandler implements PartyStickerTouchCallback {

    @Override
    public void onTouchDown(PartyStickerView partyStickerView, MotionEvent event) {
    }

    @Override
    public void onStickerClicked(PartyStickerView partyStickerView, MotionEvent event) {
        // The click is dropped unless both a listener and a current sticker are set.
        if (partyStickerView.getOnStickerOperationListener() != null && partyStickerView.getCurrentSticker() != null) {
            partyStickerView.getOnStickerOperationListener().onStickerClicked(partyStickerView.getCurrentSticker());
        }
    }

    @Override
    public void onTouchUp(PartyStickerView partyStickerView, MotionEvent event) {
        partyStickerView.handleStickerTouch(event);
    }

}
