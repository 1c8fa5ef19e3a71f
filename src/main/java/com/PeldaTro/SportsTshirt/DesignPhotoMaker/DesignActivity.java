/*
 * Only inflates activity_design; the grid and its click handling live in the Tab1 fragment that
 * the layout places under R.id.tab1.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the design picker Tab1, which closes this activity once a design is chosen.
 */
public class DesignActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
    }
}
