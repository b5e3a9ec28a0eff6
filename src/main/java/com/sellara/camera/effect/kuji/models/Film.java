package com.sellara.camera.effect.kuji.models;

import java.util.Date;

import io.realm.RealmList;

/**
 * A roll of film that collects pictures in order until it holds EXPOSURES of them.
 */
public class Film {
    public static final int EXPOSURES = 24;
    private String id;
    private RealmList<Picture> pictures = new RealmList<>();
    private Date endDate;
    private boolean finished;
    private Date imagesLastChange;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RealmList<Picture> getPictures() {
        return pictures;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public Date getImagesLastChange() {
        return imagesLastChange;
    }

    public void setImagesLastChange(Date imagesLastChange) {
        this.imagesLastChange = imagesLastChange;
    }

    /**
     * The first picture's thumbnail, or null while the film has no picture.
     */
    public String getFirstPictureUrl() {
        return pictures.isEmpty() ? null : pictures.get(0).getUrlForAdapter();
    }
}
