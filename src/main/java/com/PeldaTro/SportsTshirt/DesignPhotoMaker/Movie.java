/*
 * Immutable holder: the three strings are set once by the constructor, kept as given with no null
 * check, and read back through the getters by the promotion list.
 */
package com.PeldaTro.SportsTshirt.DesignPhotoMaker;

/**
 * One promotion entry; the genre field holds the link that a tap opens.
 */
public class Movie {
    private String movieName;
    private String imageLink;
    private String movieGenre;

    public Movie(String movieName, String imageLink, String movieGenre) {
        this.movieName = movieName;
        this.imageLink = imageLink;
        this.movieGenre = movieGenre;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getMovieGenre() {
        return movieGenre;
    }
}
