/*
 * Shows twenty built-in suit pictures in a two-column grid, together with native ads, and hands
 * the picked picture to Const and CamActivity before closing. onCreate starts the rewarded,
 * interstitial and native ad loads, builds the rows, creates the adapter and then wires the tap
 * handling. The ad callbacks fill their fields later, so a tap can find an ad still null. A tap
 * either waits for a rewarded video, waits for a countdown and an interstitial, or goes straight
 * through. Every path ends in addBgItem, which closes the screen only when a bitmap decodes.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class offSuitActivity extends AppCompatActivity {

     private RecyclerView recyclerView;
    private bgs_ofline_applovin bgAdapter;
    private LinearLayout imgBack;
    private TextView txtTitle;
    /**
     * Filled with newMovie rows by loadImages. This same list object is passed to the adapter, so
     * it has to be filled before offlinebg_gallery runs.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Reassigned for each image in loadImages; after the loop it holds the last row.
     */
    private newMovie menustckbg;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TabLayout tab1;
    private ViewPager viewPager;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, or the framework throws.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.my_suititems);
        // Must run after setContentView, because it looks up views in the inflated layout; before
        // that txtTitle would be null and setText would throw.
        this.initComponent();
        txtTitle.setText("Sports Jersey");

        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        // Both requests finish asynchronously; the grid is built without waiting for them.
        loadInterstitialAd();
        loadNativeAds();
        this.recyclerView = this.findViewById(R.id.onrecycler_view1);




        AdRequest adRequest = new AdRequest.Builder().build();
        // The rewarded ad is requested only here, once per screen. The callback stores it, or
        // clears the field on failure, and nothing in this class requests another after one is
        // shown.
        RewardedAd.load(this, getString(R.string.reward_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        AdMobrewardedVideoAd = rewardedAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdMobrewardedVideoAd = null;
                    }
                });



        // Two columns that scroll vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);


        // loadImages has to run first, since offlinebg_gallery creates the adapter from
        // mRecyclerViewItems as it stands at that moment.
        this.loadImages();
        this.offlinebg_gallery();

        // A refresh only redraws the existing rows and reloads neither images nor ads, so the
        // spinner is stopped straight away.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                bgAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * Null until the rewarded load succeeds; the unlock button checks it before showing.
     */
    private RewardedAd AdMobrewardedVideoAd;
    /**
     * Null until an interstitial loads, and set to null again on a failed load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Only one countdown is live at a time; a new tap cancels the previous one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Delay of 3 seconds between the loading dialog and the interstitial.
     */
    private long timerMilliseconds = 3000;

    void initComponent() {
        this.txtTitle = this.findViewById(R.id.txtTitle);
        this.imgBack = this.findViewById(R.id.imgBack);
        // The back control simply closes this screen.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Item i in the grid is built from imageIds[i], so the order here sets the index that the
     * unlock rule checks.
     */
    int[] imageIds = new int[]{
            R.drawable.suit01,
            R.drawable.suit02,
            R.drawable.suit03,
            R.drawable.suit04,
            R.drawable.suit05,
            R.drawable.suit06,
            R.drawable.suit07,
            R.drawable.suit08,
            R.drawable.suit09,
            R.drawable.suit10,
            R.drawable.suit11,
            R.drawable.suit12,
            R.drawable.suit13,
            R.drawable.suit14,
            R.drawable.suit15,
            R.drawable.suit16,
            R.drawable.suit17,
            R.drawable.suit18,
            R.drawable.suit19,
            R.drawable.suit20

    };

    /**
     * The load callback appends each delivered native ad to this list.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;

    /**
     * Requests native ads with the native_id unit. The failure callback only formats the error
     * details.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_id));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAds.add(nativeAd);

                    }
                });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        }).build();
        // Load the Native Ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads one interstitial into mInterstitialAd. The tap flow calls this again after each show
     * or failure, so a later tap can have an ad ready.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this,getString(R.string.bginterstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Clears the list when it already holds at least twenty items, so a repeat call refills rows 0
     * to 19 instead of growing to 40. Each row gets index i, the title "Suits" and the drawable id
     * in both image slots.
     */
    private void loadImages() {
        if (mRecyclerViewItems.size() >= imageIds.length) {
            mRecyclerViewItems.clear();
        }
        for (int i = 0; i < imageIds.length; i++) {

            int imageId = imageIds[i];
            Log.d("contdada" + " " + i, "k:asasas" + " " + imageId);

            menustckbg = new newMovie(i, "Suits", imageId ,imageId);
            mRecyclerViewItems.add(menustckbg);
        }

    }
    /**
     * Clears the cache folder and asks for garbage collection, then attaches the adapter with the
     * rows and the native-ad list. initEvent comes last because it uses bgAdapter.
     */
    private void offlinebg_gallery() {
        this.deleteCache(this);
        this.freeMemory();
        this.bgAdapter = new bgs_ofline_applovin(offSuitActivity.this,mRecyclerViewItems,mNativeAds);
        this.recyclerView.setAdapter(this.bgAdapter);

        this.initEvent();
    }
    /**
     * Only asks the runtime to finalize and collect; the JVM does not promise that memory is
     * freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    @SuppressLint("NewApi")
    public void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }
    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
     * first child it cannot delete, returns false and leaves the rest in place. A null path, or a
     * path that is neither a file nor a directory, also returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(dir, children[i]))) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private void initEvent() {
        // The adapter reports both position and index: index decides the reward lock, while
        // position decides the interstitial path and is the value passed to addBgItem.
        this.bgAdapter.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view,final int position, final int index) {
                // Every fourth item except the first (4, 8, 12, ...) is locked until a rewarded
                // video for that index has been watched.
                if (index % 4 == 0
                        && index != 0
                        && (Const.Rewardplayed.contains(null) || !Const.Rewardplayed
                        .contains(index)))
                {
                    // Without a connection a locked item shows a "No Connection" toast and stays
                    // locked.
                    if (Promational.InternetConnection.checkConnection(offSuitActivity.this))
                    {
                        final Dialog dialog = new Dialog(offSuitActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.exit2);
                        TextView textView = dialog.findViewById(R.id.textView);
                        textView.setText("Watch video to Unlock?");
                        textView.setGravity(Gravity.CENTER);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        Button button = dialog.findViewById(R.id.button);
                        Button button2 = dialog.findViewById(R.id.button1);
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // If no rewarded ad has loaded, the button does nothing and the
                                // dialog stays open.
                                if (AdMobrewardedVideoAd != null) {
                                    AdMobrewardedVideoAd.show(offSuitActivity.this, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            // Recording the index in Const.Rewardplayed keeps it
                                            // unlocked for later taps, with no second prompt.
                                            addBgItem(position);
                                            Const.Rewardplayed.add(Integer.valueOf(index));
                                            bgAdapter.notifyDataSetChanged();
                                            dialog.cancel();
                                        }
                                    });

                                }
                            }
                        });
                        // The second button only closes the dialog; the item stays locked.
                        button2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                        // Returning here stops the locked item from being picked by the code
                        // below.
                        return;
                    }
                    Toast.makeText(offSuitActivity.this, "No Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (position % 5 == 0) {
                    // Items not caught by the reward rule whose position divides by 5, such as 0,
                    // 5 and 10, go through the interstitial path. Without a connection they are
                    // picked directly.
                    if(Promational.InternetConnection.checkConnection(offSuitActivity.this)){
                        final Dialog addialog = new Dialog(offSuitActivity.this);
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addialog.setCanceledOnTouchOutside(false);
                        // Backing out of the dialog drops the pending countdown.
                        addialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface d) {
                                countDownTimer.cancel();
                            }
                        });
                        // Cancelling any earlier timer keeps two overlapping countdowns from both
                        // firing.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Runs for 3000 ms; the 50 ms ticks do nothing, and the work happens in
                        // onFinish.
                        countDownTimer = new CountDownTimer(timerMilliseconds, 50) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {

                                // With an ad loaded, the pick waits until the ad is dismissed or
                                // fails to show; without one, the pick happens at once. Every
                                // branch closes the loading dialog and requests a new
                                // interstitial.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(offSuitActivity.this);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            addBgItem(position);
                                            addialog.cancel();
                                            loadInterstitialAd();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            addBgItem(position);
                                            addialog.cancel();
                                            loadInterstitialAd();
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }
                                    });

                                } else {
                                    addBgItem(position);
                                    addialog.cancel();
                                    loadInterstitialAd();
                                }
                            }
                        };

                        countDownTimer.start();
                        // Outside touches cannot close this dialog; only back cancels it, which
                        // also stops the timer.
                        addialog.show();
                    }
                    else {
                        addBgItem(position);
                    }
                }
                else
                {
                    // Items under neither rule are picked with no ad.
                    addBgItem(position);
                }
            }

        });
    }
    @Override
    protected void onDestroy() {
        // A countdown still pending when the screen goes must not fire on it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint({"WrongConstant"})
    private void addBgItem(int pos) {
        offSuitActivity.this.deleteCache(this);
        Const.bmp_view = Const.old_bitmap;
        Const.Suit_view = BitmapFactory.decodeResource(this.getResources(), pos);
        if (Const.Suit_view != null) {
            Const.suitval = 0;
            CamActivity.image3.setImageBitmap(Const.Suit_view);
            finish();
        }
    }
}
