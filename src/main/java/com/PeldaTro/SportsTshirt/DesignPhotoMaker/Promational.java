/*
 * Pairs three string arrays by index into Movie objects and hands that list to promoAdapter on a
 * RecyclerView; the start button opens CamActivity. InternetConnection is a static helper that
 * takes any Context and keeps no state.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the promotions of res/values (promo_names, promo_images, promo_links); its start button
 * opens the editor.
 */
public class Promational extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promational);

        String[] names = getResources().getStringArray(R.array.promo_names);
        String[] images = getResources().getStringArray(R.array.promo_images);
        String[] links = getResources().getStringArray(R.array.promo_links);
        List<Movie> movies = new ArrayList<>();
        // The loop runs over names, so images and links need at least as many entries or an
        // ArrayIndexOutOfBoundsException ends onCreate; any extra entries in them are ignored.
        for (int i = 0; i < names.length; i++) {
            movies.add(new Movie(names[i], images[i], links[i]));
        }
        RecyclerView promoList = findViewById(R.id.promo_list);
        // LinearLayoutManager defaults to a vertical, single-column list.
        promoList.setLayoutManager(new LinearLayoutManager(this));
        promoList.setAdapter(new promoAdapter(this, movies));

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Promational.this, CamActivity.class));
            }
        });
    }

    public static class InternetConnection {
        /** Whether the device's active network is connected. */
        public static boolean checkConnection(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when there is no default network, which this reports
            // as false rather than failing.
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }
}
