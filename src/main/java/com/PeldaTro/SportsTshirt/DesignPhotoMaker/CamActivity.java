/*
 * Builds the editor and publishes its jersey and design views through static fields, which the
 * picker and cut screens write into directly. Those screens therefore work only after an editor
 * has been created in the same process, and they always reach the views of the most recent one.
 * The design view gets a drag handler that moves it by translation.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The editor: the chosen jersey (image3) with the design (shape) on it, and buttons to the jersey
 * and design pickers, which put their choice on these two views.
 */
public class CamActivity extends AppCompatActivity {
    public static ImageView image3;
    public static BenStickerView shape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cam);
        image3 = findViewById(R.id.image3);
        shape = findViewById(R.id.shape);

        // The design follows the finger's travel since the down.
        shape.setStickerIconEvent(new StickerIconEvent() {
            // Kept per gesture: the finger's screen position and the view's translation at the
            // down, so each move is measured from the down and not from the last move.
            private float downX, downY, startX, startY;

            public void onActionDown(BenStickerView stickerView, MotionEvent event) {
                downX = event.getRawX();
                downY = event.getRawY();
                startX = stickerView.getTranslationX();
                startY = stickerView.getTranslationY();
            }

            public void onActionMove(BenStickerView stickerView, MotionEvent event) {
                // Example: a down at raw (100, 100) with translation (0, 0), then a move to (120,
                // 90), gives translation (20, -10).
                stickerView.setTranslationX(startX + event.getRawX() - downX);
                stickerView.setTranslationY(startY + event.getRawY() - downY);
            }

            public void onActionUp(BenStickerView stickerView, MotionEvent event) {
                // The up is treated as a last move, so its point counts even without a move before
                // it; an up at (130, 150) after that down gives (30, 50).
                onActionMove(stickerView, event);
            }
        });

        findViewById(R.id.suit_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CamActivity.this, offSuitActivity.class));
            }
        });
        findViewById(R.id.design_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(CamActivity.this, DesignActivity.class));
            }
        });
    }
}
