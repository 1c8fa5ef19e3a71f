/*
 * Fragment that fills a two-column staggered grid with a fixed set of drawable design tiles and
 * native ads, then acts on the tile the user taps. The click listener receives a drawable resource
 * id. The getpic tile opens a camera or gallery chooser, and the non tile clears the design. Other
 * tiles set that drawable as the design; when online, ids that are multiples of 5 first wait 3 s
 * behind a loading dialog and an interstitial ad. Choices travel through static fields of Const
 * and through CamActivity.shape, and then the host activity finishes; picked or captured photos
 * are decoded into Const and handed to CutActivity.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Tab1 extends Fragment {
    /**
     * Request code for the capture; onActivityResult matches it to use the stored imageUri, while
     * gallery picks use request code 1.
     */
    private static final int CAMERA_REQUEST = 1888;
    public static Dialog addialog1 = null;
    private static final int PERMISSION_REQUEST = 112;
    /**
     * Static and reassigned from each new view in onViewCreated, so it refers to the most recently
     * created grid.
     */
    public static RecyclerView recyclerView;
    /**
     * The list is static, so it outlives this fragment and is shared across instances. Each loaded
     * native ad is appended; all are destroyed and removed when the fragment is destroyed.
     */
    public static List<NativeAd> mNativeAds = new ArrayList();
    private AdRequest adRequest;
    /**
     * Built in onViewCreated from mRecyclerViewItems and mNativeAds; its click listener is
     * attached in initEvent.
     */
    private bgs_ofline_applovindgns bgAdapter;
    /**
     * Countdown before the ad on gated tiles, kept so that a newer tap or onDestroy can cancel the
     * pending one.
     */
    private CountDownTimer countDownTimer;
    private Dialog photoDialog;
    /**
     * Content URI of the file the camera writes to, set by getCameraIntent and read after a
     * CAMERA_REQUEST result.
     */
    private Uri imageUri;
    /**
     * URI of the image to crop, taken from either the camera or the gallery.
     */
    private Uri imguri;
    /**
     * Interstitial for gated tiles; it is reloaded after each use, and when it is null the tile is
     * applied without an ad.
     */
    private InterstitialAd mInterstitialAd;
    private newMovie menustckbg;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Design tiles as newMovie objects, one for each entry of imageIds, in the same order.
     */
    private List<Object> mRecyclerViewItems = new ArrayList();


    /**
     * Length of the loading dialog's countdown before an interstitial is shown.
     */
    private long timerMilliseconds = 3000L;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab1, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        recyclerView = view.findViewById(R.id.onrecycler_view3);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The native and interstitial loads start here and complete asynchronously, possibly after
        // the grid is already showing.
        loadNativeAd();
        initInterstitialAd();
        recyclerView.setVisibility(View.VISIBLE);
        loadImages();
        // This must follow loadImages and come before offlinebg_gallery, which sets this adapter
        // on the grid and calls setOnItemClickListener on it.
        this.bgAdapter = new bgs_ofline_applovindgns(getActivity(), this.mRecyclerViewItems, mNativeAds);
        // Pull to refresh only rebinds the current items and stops the spinner at once; nothing is
        // reloaded.
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Tab1.this.bgAdapter.notifyDataSetChanged();
                Tab1.this.mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        offlinebg_gallery();
        // When online, the grid is rebound once after 5 s, giving the native ad load time to
        // finish.
        if (Promational.InternetConnection.checkConnection(getContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Tab1.this.bgAdapter.notifyDataSetChanged();
                }
            }, 5000L);
        }
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Tab1.this.bgAdapter.notifyDataSetChanged();
                Tab1.this.mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initInterstitialAd() {
        // Each call starts a fresh load; an interstitial can be shown only once, so this runs
        // again after every use.
        this.adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireContext(), getResources().getString(R.string.interstitial_id), this.adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Tab1.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Null makes the next gated tap apply its tile without an ad.
                Tab1.this.mInterstitialAd = null;
            }
        });
    }

    private void loadNativeAd() {
        // Requests one native ad; a success is appended to the static list, while load failures
        // and clicks are ignored.
        new AdLoader.Builder(getContext(), getString(R.string.native_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Tab1.mNativeAds.add(nativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdClicked() {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Tiles in grid order; the first two, getpic and non, are action tiles handled in initEvent,
     * and the other 18 are designs.
     */
    int[] imageIds = {R.drawable.getpic, R.drawable.non, R.drawable.stick01, R.drawable.stick02, R.drawable.stick03, R.drawable.stick04, R.drawable.stick05, R.drawable.stick06, R.drawable.stick07, R.drawable.stick08, R.drawable.stick09, R.drawable.stick10, R.drawable.stick11, R.drawable.stick12, R.drawable.stick15, R.drawable.stick16, R.drawable.stick17, R.drawable.stick18, R.drawable.stick19, R.drawable.stick20};

    private void loadImages() {
        // Clears first if the list already holds a full set, so a repeat call does not double it:
        // with 20 ids, a second call finds 20 items, clears them and adds 20 again.
        if (this.mRecyclerViewItems.size() >= this.imageIds.length) {
            this.mRecyclerViewItems.clear();
        }
        for (int i = 0; i < this.imageIds.length; i++) {
            int id = this.imageIds[i];
            Log.d("contdada " + i, "k:asasas " + id);
            // Each tile stores its index and the drawable id, passed twice.
            this.menustckbg = new newMovie(i, "Bgs", id, id);
            this.mRecyclerViewItems.add(this.menustckbg);
        }
    }

    private void offlinebg_gallery() {
        // The adapter must already exist here; the click listener is attached right after.
        recyclerView.setAdapter(this.bgAdapter);
        initEvent();
    }

    /**
     * Only asks the runtime to finalize and collect; none of these calls guarantees that memory is
     * freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void deleteCache(Context context) {
        try {
            // Deletes the cache directory itself as well as its contents; any exception from the
            // walk is swallowed, leaving whatever was not yet deleted.
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file, or a directory depth-first with its contents, and returns true only if
     * everything went. It stops at the first entry that cannot be deleted, so later entries and
     * the directory itself remain. A null or missing path returns false.
     */
    public boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteDir(new File(file, list[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        return file != null && file.isFile() && file.delete();
    }

    private void initEvent() {
        this.bgAdapter.setOnItemClickListener(new bgs_ofline_applovindgns.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int index) {
                if (position == R.drawable.getpic) {
                    // Photo tile: a borderless, animated dialog lets the user choose the camera or
                    // the gallery.
                    Tab1.this.photoDialog = new Dialog(Tab1.this.getContext());
                    Tab1.this.photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Tab1.this.photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Tab1.this.photoDialog.setContentView(R.layout.getphoto);
                    Tab1.this.photoDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                    Tab1.this.photoDialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tab1.this.onCamera();
                        }
                    });
                    Tab1.this.photoDialog.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tab1.this.onGallery();
                        }
                    });
                    Tab1.this.photoDialog.show();
                    return;
                } else if (position == R.drawable.non) {
                    // The non tile resets the design to 0, clears the shape image and closes the
                    // host without a photo.
                    Const.dsgn = 0;
                    CamActivity.shape.setImageBitmap(null);
                    Tab1.this.getActivity().finish();
                    return;
                } else if (position % 5 == 0) {
                    // Tiles whose resource id is divisible by 5 are gated. Online, a loading
                    // dialog and a 3 s countdown come before any interstitial; offline, the tile
                    // is applied at once.
                    if (Promational.InternetConnection.checkConnection(Tab1.this.getContext())) {
                        final Dialog addialog = new Dialog(Tab1.this.getContext());
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Only the back key cancels the dialog, not a tap outside it.
                        addialog.setCanceledOnTouchOutside(false);
                        // Backing out of the dialog drops the pending countdown.
                        addialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface d) {
                                Tab1.this.countDownTimer.cancel();
                            }
                        });
                        // A countdown from an earlier tap is cancelled, so only one can fire.
                        if (Tab1.this.countDownTimer != null) {
                            Tab1.this.countDownTimer.cancel();
                        }
                        // Ticks every 50 ms are ignored; only onFinish acts, 3000 ms after the
                        // start.
                        Tab1.this.countDownTimer = new CountDownTimer(Tab1.this.timerMilliseconds, 50L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // Whichever way the ad ends, dismissed or failed to show, the tile
                                // is applied, the dialog is closed and a new interstitial is
                                // requested.
                                if (Tab1.this.mInterstitialAd != null) {
                                    Tab1.this.mInterstitialAd.show(Tab1.this.getActivity());
                                    Tab1.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            Tab1.this.addBgItem(position);
                                            addialog.cancel();
                                            initInterstitialAd();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                        }


                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();

                                            Tab1.this.addBgItem(position);


                                            addialog.cancel();
                                            initInterstitialAd();

                                        }


                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }
                                    });
                                } else {
                                    // No interstitial has loaded by the time the countdown ends,
                                    // so the tile is applied without one.
                                    Tab1.this.addBgItem(position);
                                    addialog.cancel();
                                    initInterstitialAd();
                                }

                            }
                        };
                        Tab1.this.countDownTimer.start();
                        addialog.show();
                        return;
                    }
                    // Offline: the gated tile is applied without an ad.
                    Tab1.this.addBgItem(position);
                    return;
                } else {
                    // Any other design tile is applied at once.
                    Tab1.this.addBgItem(position);
                    return;
                }
            }
        });
    }

    private void requestPermission() {
        // Asks for storage and camera permissions together under one request code.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST);
    }

    private boolean checkPermission() {
        // CAMERA must be granted, and below Android 13 both storage permissions too; from 13
        // these are never granted, and the camera's own folder and the picker need none.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for permissions when checkPermission fails; otherwise it launches the camera with an
     * output file.
     */
    public void onCamera() {
        if (!checkPermission()) {
            requestPermission();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // onActivityResult uses CAMERA_REQUEST to select the stored imageUri.
            startActivityForResult(getCameraIntent(), CAMERA_REQUEST);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST);
        }
    }

    /**
     * Returns null when IMG_FOLDER, in the app's own pictures folder, cannot be created. Every
     * capture goes to the same profile_img.jpg, so each photo overwrites the last. The camera gets
     * it as a content URI from the FileProvider. imageUri is kept for onActivityResult.
     */
    public Intent getCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_FOLDER");
        try {
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority,
        // the package name plus .fileprovider, is configured to cover this path.
        this.imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(file.getPath() + File.separator + "profile_img.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
        return intent;
    }

    public void onGallery() {
        if (!checkPermission()) {
            requestPermission();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not CAMERA_REQUEST, so the result is resolved through
            // getPickImageResultUri.
            startActivityForResult(getGalleryIntent(), 1);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST);
        }
    }

    /**
     * File URI for a fixed file in the external cache, or null when that cache is unavailable; it
     * is the fallback in getPickImageResultUri.
     */
    private Uri getCaptureImageOutputUri() {
        File externalCacheDir = getContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            return Uri.fromFile(new File(externalCacheDir.getPath(), " img.jpg"));
        }
        return null;
    }

    public Intent getGalleryIntent() {
        getCaptureImageOutputUri();
        // The picker returns the chosen image's content URI as the data of the result intent.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Applies a design tile: it clears the cache, stores the resource id in Const.dsgn, shows that
     * drawable on CamActivity.shape and closes the host activity. Callers pass the tapped tile's
     * resource id.
     */
    private void addBgItem(int position) {
        deleteCache(getActivity());
        Const.dsgn = position;
        getResources().getDisplayMetrics();
        CamActivity.shape.setImageResource(Const.dsgn);
        getActivity().finish();
    }





    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result uses the URI chosen before launch. Any other successful result is
        // resolved from the returned intent.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            this.imguri = this.imageUri;
        } else if (resultCode == Activity.RESULT_OK && getPickImageResultUri(data) != null) {
            this.imguri = getPickImageResultUri(data);
        }
        // The image is handed over through Const as the URI, its decoded bitmap and ownde = 1,
        // before CutActivity starts and the host closes. A failed decode prints the stack trace
        // and stays here.
        if (this.imguri != null) {
            System.out.println("Croping");
            Const.imguri = this.imguri;
            // Memory and cache are cleared before the full-size bitmap is decoded.
            freeMemory();
            deleteCache(getContext());
            try {
                Const.bmp_view = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Const.imguri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // ownde is set only after a successful decode.
            Const.ownde = 1;
            startActivity(new Intent(getContext(), CutActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // A countdown still pending when the fragment goes must not fire on it.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        for (NativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }
        mNativeAds.clear();
        super.onDestroy();
    }

    /**
     * Returns the intent's data URI unless the intent or its data is null or its action is
     * ACTION_IMAGE_CAPTURE; in those cases it returns the external cache file from
     * getCaptureImageOutputUri. For a gallery pick with content data and no action, isCamera
     * becomes false and the data URI is returned. For a null intent it stays true, and the cache
     * file URI, or null, comes back.
     */
    public Uri getPickImageResultUri(Intent intent) {
        boolean isCamera = true;
        if (intent != null && intent.getData() != null) {
            String action = intent.getAction();
            if (action == null || !action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                isCamera = false;
            }
        }
        return isCamera ? getCaptureImageOutputUri() : intent.getData();
    }
}
