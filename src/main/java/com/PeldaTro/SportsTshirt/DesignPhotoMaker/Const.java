/*
 * Every field is static, so a value lasts for the life of the process and stays until some screen
 * overwrites it; the numbers start at 0, the references at null and Rewardplayed empty.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * What the screens hand each other: the chosen design, jersey and own photo, and the unlocked
 * jersey indexes.
 */
public class Const {
    public static int dsgn;
    public static int ownde;
    public static int suitval;
    public static Uri imguri;
    public static Bitmap bmp_view;
    public static Bitmap old_bitmap;
    public static Bitmap Suit_view;
    public static ArrayList<Integer> Rewardplayed = new ArrayList<>();
}
