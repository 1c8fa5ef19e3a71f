/*
 * Needs Const.bmp_view set before it starts and an editor already created, since the cut writes
 * straight into CamActivity.shape.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's own photo (Const.bmp_view); its cut button puts the photo's centred square on
 * the editor's design and closes.
 */
public class CutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        ((ImageView) findViewById(R.id.cut_image)).setImageBitmap(Const.bmp_view);
        findViewById(R.id.cut_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap photo = Const.bmp_view;
                // The side is the shorter edge and the offsets split the excess evenly: a 40 by 20
                // photo gives side 20 and a crop starting at (10, 0); with an odd excess the extra
                // pixel is left on the right or bottom.
                int side = Math.min(photo.getWidth(), photo.getHeight());
                CamActivity.shape.setImageBitmap(Bitmap.createBitmap(photo,
                        (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side));
                finish();
            }
        });
    }
}
