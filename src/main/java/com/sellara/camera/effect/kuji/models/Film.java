/*
 * A roll that collects pictures, tracks the newest creation date and the time of the last add, and
 * counts as finished at EXPOSURES pictures.
 */
package com.sellara.camera.effect.kuji.models;

import java.util.Date;

import io.realm.RealmList;

/**
 * A roll of film of EXPOSURES pictures. endDate is the creation date of its newest picture.
 */
public class Film {
    public static final int EXPOSURES = 24;
    private final String id;
    private final RealmList<Picture> pictures = new RealmList<>();
    private Date endDate;
    private Date imagesLastChange;

    public Film(String id) {
        this.id = id;
    }

    public void addPicture(Picture picture) {
        pictures.add(picture);
        // Keeps the latest date, not the date of the last add. Adding a picture dated 2000 and
        // then one dated 1000 leaves endDate at 2000.
        if (endDate == null || picture.getCreationDate().after(endDate)) {
            endDate = picture.getCreationDate();
        }
        // Wall-clock time of the add, unlike endDate.
        imagesLastChange = new Date();
    }

    public String getId() {
        return id;
    }

    public RealmList<Picture> getPictures() {
        return pictures;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isFinished() {
        // Reaching EXPOSURES is the threshold at which RealmDB starts a new roll.
        return pictures.size() >= EXPOSURES;
    }

    public Date getImagesLastChange() {
        return imagesLastChange;
    }

    public String getFirstPictureUrl() {
        // Thumbnail of the picture at index 0, or null for an empty roll.
        return pictures.isEmpty() ? null : pictures.get(0).getUrlForAdapter();
    }
}
