/*
 * Callbacks that a gadget on a BenStickerView receives for a touch's down, move and up events,
 * with the view and event.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.view.MotionEvent;

/**
 * A gadget on {@link BenStickerView}
 */

public interface StickerIconEvent {
    void onActionDown(BenStickerView stickerView, MotionEvent event);

    void onActionMove(BenStickerView stickerView, MotionEvent event);

    void onActionUp(BenStickerView stickerView, MotionEvent event);
}
