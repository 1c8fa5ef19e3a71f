/*
 * Shows the launch screen: an animated logo and title, a progress bar that counts up on a
 * background thread, and an interstitial ad loaded at the same time. After a fixed 5 s delay it
 * opens Promational and finishes. If the ad has loaded by then, it is shown first, and Promational
 * opens once the ad closes or fails. The ad reference is the state shared between the load
 * callback and the delayed task. Back presses are ignored during the wait.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Splash extends AppCompatActivity {
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private TextView textView,textt,loadtext;
    /**
     * Created on the main thread with the no-argument constructor, so it is bound to the main
     * looper; the progress thread posts its UI updates through it.
     */
    private Handler handler = new Handler();
    /**
     * Read once by the 5 s task: null there, whether the load failed or has not finished yet,
     * means Promational opens without an ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Progress value written by the background thread and read by the posted UI runnables, so each
     * update shows whatever value i holds when it runs, not when it was posted.
     */
    private int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash2);


        // Initializes the Mobile Ads SDK before the load request below.
        MobileAds.initialize(this);
        InterstitialAd.load(this,getString(R.string.printerstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });



        textt = findViewById(R.id.textt);
        loadtext = findViewById(R.id.loadtext);
        // createFromAsset throws if the font file is missing from assets, which would stop the
        // activity at startup.
        Typeface customFace = Typeface.createFromAsset(getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        textt.setTypeface(customFace);

        ImageView logo=findViewById(R.id.logo_id);

        Animation downAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down);
        Animation upAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up);

        textt.startAnimation(upAnim);
        logo.startAnimation(downAnim);






        progressBar = findViewById(R.id.pBar);
        // Counting starts from the bar's initial progress as set in the layout.
        i = progressBar.getProgress();


        new Thread(new Runnable() {
            public void run() {


                // Steps of 2 every 100 ms: from 0, 50 steps reach 100 after about 5 s, roughly
                // matching the 5000 ms delay below; the loop ends once i is 100 or more.
                while(i<100){

                    i+=2;
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(i);
                            loadtext.setText(i+"%");

                        }
                    });


                    try {

                        // Sleep for 100 milliseconds.
                        // Just to display the progress slowly
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace, and the loop keeps counting.
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        // Runs on the main thread after 5 s, whatever the progress bar shows at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // When an ad is present, Promational is opened once the ad is dismissed or fails
                // to show. Without an ad it opens right away.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Splash.this);

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            super.onAdFailedToShowFullScreenContent(adError);
                            startActivity(new Intent(Splash.this, Promational.class));
                            // finish removes the splash, so going back from Promational does not
                            // return here; the other two branches do the same.
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.

                            super.onAdShowedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.


                            super.onAdDismissedFullScreenContent();

                            Intent intent = new Intent(Splash.this, Promational.class);
                            startActivity(intent);
                            finish();



                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }




                    });



                }
                else{
                    Intent intent = new Intent(Splash.this, Promational.class);
                    startActivity(intent);
                    finish();
                }



            }
        }, 5000);

    }


    /**
     * Overrides the back key with an empty body, so back does nothing while the splash waits.
     */
    public void onBackPressed(){

    }

}
