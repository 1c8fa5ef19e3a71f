/*
 * Adds no behaviour: the constructor passes all three arguments to bgs_ofline_applovin, so it
 * binds, counts and reports taps exactly as that class does.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * The design grid's name for the same adapter as bgs_ofline_applovin.
 */
public class bgs_ofline_applovindgns extends bgs_ofline_applovin {
    public bgs_ofline_applovindgns(Context context, List<Object> recyclerViewItems, List<NativeAd> nativeAds) {
        super(context, recyclerViewItems, nativeAds);
    }
}
