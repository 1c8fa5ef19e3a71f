/*
 * Drives the screens under Robolectric with a paused main looper, so time passes only through
 * idle, and tap lays a grid out so that the tapped row has a view holder. Const and CamActivity's
 * views are static and survive between tests, so reset clears Const first, and the open helpers
 * always build a CamActivity before a picker writes into it. Ad paths are reached by putting a
 * loaded interstitial that fails to show into a screen's mInterstitialAd through reflection.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * dsgn starts at -1 so the tests can tell nothing chosen apart from the 0 that the clearing
     * item sets.
     */
    @Before
    public void reset() {
        Const.Suit_view = null;
        Const.dsgn = -1;
        Const.ownde = 0;
        Const.Rewardplayed.clear();
    }

    // Splash opens Promational after 5000 ms, its bar full; back does nothing.
    @Test
    public void splashCountsToFullThenOpensPromotions() throws Exception {
        long start = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Fake time is counted from before the build, so the check at 4900 ms falls just before
        // the 5000 ms timer and the next 200 ms passes it.
        idle(start + 4900 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(Promational.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ProgressBar bar = splash.findViewById(R.id.pBar);
        // Polls in real time, up to 100 rounds of 100 ms, draining the looper each round, because
        // the bar may reach 100 only after the next screen has already been started.
        for (int tries = 0; tries < 100 && bar.getProgress() < 100; tries++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(100, bar.getProgress());
        assertEquals("100%", ((TextView) splash.findViewById(R.id.loadtext)).getText().toString());
    }

    @Test
    public void splashMovesOnWhenItsAdCannotShow() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Runs the work posted during setup before the injected ad is put in place.
        idle(0);
        giveUnshowableAd(splash);
        // 5100 ms passes the 5000 ms timer; the failed show, reported on a later looper turn, must
        // still lead on to Promational.
        idle(5100);
        assertEquals(Promational.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // The promotions are listed; an entry's button opens its link, the start button the editor.
    @Test
    public void promotionsOpenTheirLinksAndTheEditor() {
        Promational promo = Robolectric.buildActivity(Promational.class).setup().get();
        RecyclerView list = promo.findViewById(R.id.promo_list);
        // The test resources hold exactly two promotions.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Promotion two", ((TextView) second.itemView.findViewById(R.id.moviename)).getText().toString());
        // btn1 of the second row must fire ACTION_VIEW with that entry's link as its data.
        second.itemView.findViewById(R.id.btn1).performClick();
        Intent view = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/promotion-two"), view.getData());
        promo.findViewById(R.id.start).performClick();
        assertEquals(CamActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectionCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts with a connected active network; offline removes it.
        assertTrue(Promational.InternetConnection.checkConnection(context));
        offline();
        assertFalse(Promational.InternetConnection.checkConnection(context));
    }

    // A tapped jersey is decoded onto the editor's jersey and the picker closes.
    @Test
    public void pickedSuitIsShownInTheEditor() {
        offSuitActivity picker = openSuitPicker();
        // An index that is neither locked nor behind the ad gate applies the jersey at once.
        tap(picker.findViewById(R.id.onrecycler_view1), freeIndex(picker.imageIds, false));
        assertSuitApplied(picker);
    }

    @Test
    public void lockedSuitAsksForVideoOnlineAndWarnsOffline() {
        offSuitActivity picker = openSuitPicker();
        // Index 4 is locked (index % 4 == 0), so a tap asks for a video instead of applying the
        // jersey.
        tap(picker.findViewById(R.id.onrecycler_view1), 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Watch video to Unlock?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // Accepting the offer applies nothing by itself.
        dialog.findViewById(R.id.button).performClick();
        idle(0);
        assertNull(Const.Suit_view);
        offline();
        // Another locked index while offline gives a toast, and the picker stays open.
        tap(picker.findViewById(R.id.onrecycler_view1), 8);
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertNull(Const.Suit_view);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void rewardedIndexIsUnlocked() {
        offSuitActivity picker = openSuitPicker();
        offline();
        // An index in Rewardplayed counts as unlocked, even offline.
        Const.Rewardplayed.add(12);
        tap(picker.findViewById(R.id.onrecycler_view1), 12);
        assertSuitApplied(picker);
    }

    @Test
    public void gatedSuitWaitsForTheAdCountdown() {
        offSuitActivity picker = openSuitPicker();
        tap(picker.findViewById(R.id.onrecycler_view1), freeIndex(picker.imageIds, true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The gate counts 3000 ms: nothing is applied at 2900, and at 3000 the jersey is applied
        // and the dialog is gone.
        idle(2900);
        assertNull(Const.Suit_view);
        idle(100);
        assertSuitApplied(picker);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gatedSuitIsAppliedWhenItsAdCannotShow() throws Exception {
        offSuitActivity picker = openSuitPicker();
        giveUnshowableAd(picker);
        // A loaded ad that fails to show must not block the jersey once the countdown ends.
        tap(picker.findViewById(R.id.onrecycler_view1), freeIndex(picker.imageIds, true));
        idle(3000);
        assertSuitApplied(picker);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backClosesTheSuitPicker() {
        offSuitActivity picker = openSuitPicker();
        picker.findViewById(R.id.imgBack).performClick();
        assertTrue(picker.isFinishing());
    }

    // A sticker becomes the design; "non" clears it.
    @Test
    public void pickedStickerIsShownInTheEditor() {
        DesignActivity host = openDesignPicker();
        Tab1 tab = (Tab1) host.getSupportFragmentManager().findFragmentById(R.id.tab1);
        int index = freeIndex(tab.imageIds, false);
        tap(host.findViewById(R.id.onrecycler_view3), index);
        // dsgn receives the tapped item's drawable id, and the design view shows that same
        // resource.
        assertEquals(tab.imageIds[index], Const.dsgn);
        assertEquals(Const.dsgn, shadowOf(CamActivity.shape.getDrawable()).getCreatedFromResId());
        assertTrue(host.isFinishing());

        // A new picker is needed because the first one finished; index 1 clears the design, giving
        // dsgn 0 and an empty bitmap.
        host = openDesignPicker();
        tap(host.findViewById(R.id.onrecycler_view3), 1);
        assertEquals(0, Const.dsgn);
        assertNull(((BitmapDrawable) CamActivity.shape.getDrawable()).getBitmap());
        assertTrue(host.isFinishing());
    }

    @Test
    public void gatedStickerWaitsForTheAdCountdown() {
        DesignActivity host = openDesignPicker();
        Tab1 tab = (Tab1) host.getSupportFragmentManager().findFragmentById(R.id.tab1);
        int index = freeIndex(tab.imageIds, true);
        tap(host.findViewById(R.id.onrecycler_view3), index);
        // Cancelling the dialog must also stop the countdown: after 3000 ms nothing is chosen and
        // the picker is still open.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(3000);
        assertEquals(-1, Const.dsgn);
        assertFalse(host.isFinishing());
        tap(host.findViewById(R.id.onrecycler_view3), index);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(2900);
        assertEquals(-1, Const.dsgn);
        idle(100);
        assertEquals(tab.imageIds[index], Const.dsgn);
        assertTrue(host.isFinishing());

        // A picker destroyed during the countdown must not set dsgn when its time is up.
        ActivityController<DesignActivity> left = Robolectric.buildActivity(DesignActivity.class).setup();
        idle(0);
        // Reset because the previous step set dsgn.
        Const.dsgn = -1;
        tap(left.get().findViewById(R.id.onrecycler_view3), index);
        left.pause().stop().destroy();
        idle(3000);
        assertEquals(-1, Const.dsgn);
    }

    @Test
    public void photoChoiceAsksForPermissionsFirst() {
        DesignActivity host = openDesignPicker();
        // Index 0 is the own-photo item, which opens a dialog with camera and gallery buttons.
        tap(host.findViewById(R.id.onrecycler_view3), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        // Without the permissions, gallery requests at least three of them, the third being
        // CAMERA; Robolectric records the request as a started activity with the platform's
        // permission action.
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[2]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
    }

    // The own photo is decoded, cut to its centred square and put on the design.
    @Test
    public void ownPhotoIsCutOntoTheDesign() throws Exception {
        // With CAMERA granted, the camera button goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Scoped storage: the public pictures folder cannot be made.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Deleting the folder and creating a plain file in its place, with both steps checked,
        // leaves no folder at that path.
        assertTrue(pictures.delete() && pictures.createNewFile());
        DesignActivity host = openDesignPicker();
        tap(host.findViewById(R.id.onrecycler_view3), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The capture output must be a content Uri, not a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra("output")).getScheme());
        // A cancelled capture must leave the picker open for another choice.
        shadowOf(host).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(host.isFinishing());
        dialog.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(host.getFilesDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Robolectric's MediaStore reads no file: it sizes the bitmap from this hint.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(photo), 40, 20);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A picked 40 by 20 photo is stored whole in Const.bmp_view, ownde becomes 1, and the
        // picker hands on to CutActivity.
        assertEquals(40, Const.bmp_view.getWidth());
        assertEquals(1, Const.ownde);
        assertTrue(host.isFinishing());
        Intent cutIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(CutActivity.class.getName(), cutIntent.getComponent().getClassName());

        CutActivity cut = Robolectric.buildActivity(CutActivity.class, cutIntent).setup().get();
        cut.findViewById(R.id.cut_button).performClick();
        Bitmap design = ((BitmapDrawable) CamActivity.shape.getDrawable()).getBitmap();
        // The cut keeps the shorter edge: min(40, 20) gives a 20 by 20 design.
        assertEquals(20, design.getWidth());
        assertEquals(20, design.getHeight());
        assertTrue(cut.isFinishing());
    }

    // The design follows the finger.
    @Test
    public void designMovesWithTheFinger() {
        Robolectric.buildActivity(CamActivity.class).setup();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 120, 90);
        touch(MotionEvent.ACTION_UP, 130, 150);
        // Trace: the down is at (100, 100) from translation 0; the move gives (20, -10); the up at
        // (130, 150) gives (30, 50), since every step is measured from the down.
        assertEquals(30f, CamActivity.shape.getTranslationX(), 0.01f);
        assertEquals(50f, CamActivity.shape.getTranslationY(), 0.01f);
    }

    /** Gives a screen an interstitial that loaded but fails to show. */
    private static void giveUnshowableAd(Object screen) throws Exception {
        // getDeclaredField looks only in the screen's own class, so the field must be declared
        // there, not inherited.
        Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(screen, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                // Posting reports the failure on a later looper turn, after show has returned, so
                // the screen's code after show runs first.
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown.", "test")));
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                // The screen must set the callback before show, or the posted runnable meets a
                // null callback.
                this.callback = callback;
            }
        });
    }

    private static void touch(int action, float x, float y) {
        // dispatchTouchEvent returns true only if the view consumed the event, which
        // BenStickerView does for down, move and up once its handler is set; down time and event
        // time are both 0.
        assertTrue(CamActivity.shape.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
    }

    private offSuitActivity openSuitPicker() {
        // CamActivity is built first so its static views exist for the picker to write into; the
        // picker is then built from the Intent that the button fired.
        CamActivity cam = Robolectric.buildActivity(CamActivity.class).setup().get();
        cam.findViewById(R.id.suit_button).performClick();
        offSuitActivity picker = Robolectric.buildActivity(offSuitActivity.class,
                shadowOf(cam).getNextStartedActivity()).setup().get();
        // Runs the work the picker posted during setup.
        idle(0);
        return picker;
    }

    private DesignActivity openDesignPicker() {
        CamActivity cam = Robolectric.buildActivity(CamActivity.class).setup().get();
        cam.findViewById(R.id.design_button).performClick();
        DesignActivity host = Robolectric.buildActivity(DesignActivity.class,
                shadowOf(cam).getNextStartedActivity()).setup().get();
        idle(0);
        return host;
    }

    private static void assertSuitApplied(Activity picker) {
        // The editor must show the very Bitmap object stored in Const.Suit_view, not a copy.
        assertSame(Const.Suit_view, ((BitmapDrawable) CamActivity.image3.getDrawable()).getBitmap());
        assertTrue(picker.isFinishing());
    }

    /** The first item past the two fixed ones that is not locked, with or without the ad gate (id % 5 == 0). */
    private static int freeIndex(int[] ids, boolean gated) {
        for (int i = 2; ; i++) {
            // Indexes 4, 8, 12 and so on are locked. The loop has no bound, so it ends in an
            // ArrayIndexOutOfBoundsException when no item fits. Example: with gated false, index 2
            // is returned if ids[2] % 5 != 0.
            if (i % 4 != 0 && (ids[i] % 5 == 0) == gated) {
                return i;
            }
        }
    }

    private static void tap(RecyclerView grid, int index) {
        // Scrolling, then measuring and laying out at a fixed 1000 by 1000, binds the target row;
        // without this, findViewHolderForAdapterPosition gives null.
        grid.scrollToPosition(index);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private static void offline() {
        // With no active network, checkConnection reports false and the pickers take their offline
        // paths.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every message that comes due; 0
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
