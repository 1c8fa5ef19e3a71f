/*
 * An image view whose touch handling can be replaced from outside. Once a StickerIconEvent is set,
 * down, move and up are passed to it with this view and consumed. Every other action, and every
 * touch while none is set, falls through to the normal image-view handling.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The design on the jersey. It hands each touch phase to its StickerIconEvent.
 */
public class BenStickerView extends AppCompatImageView {
    private StickerIconEvent stickerIconEvent;

    public BenStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerIconEvent(StickerIconEvent stickerIconEvent) {
        this.stickerIconEvent = stickerIconEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stickerIconEvent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    stickerIconEvent.onActionDown(this, event);
                    // Returning true on the down is what makes Android send the rest of the
                    // gesture (the moves and the up) to this view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    stickerIconEvent.onActionMove(this, event);
                    return true;
                case MotionEvent.ACTION_UP:
                    stickerIconEvent.onActionUp(this, event);
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
