/*
 * Immutable: all four values are set once by the constructor and nothing checks them; the adapter
 * passes image to setImageResource and position and index to its click listener.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

/**
 * One grid item: its index in the list, its kind, the value handed to the click listener
 * (a drawable id) and the drawable that it shows.
 */
public class newMovie {
    private int index;
    private String type;
    private int position;
    private int image;

    public newMovie(int index, String type, int position, int image) {
        this.index = index;
        this.type = type;
        this.position = position;
        this.image = image;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public int getImage() {
        return image;
    }
}
