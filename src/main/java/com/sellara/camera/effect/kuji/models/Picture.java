package com.sellara.camera.effect.kuji.models;

import java.util.Date;

/**
 * A saved picture: the filtered file (url), the original (urlNoFilter) and a thumbnail of the
 * filtered one (urlForAdapter). lastModifyDate stays null until the picture is saved over.
 */
public class Picture {
    private final String id;
    private final String url;
    private final String urlNoFilter;
    private final String urlForAdapter;
    private final Date creationDate;
    private Date lastModifyDate;

    public Picture(String id, String url, String urlNoFilter, String urlForAdapter, Date creationDate) {
        this.id = id;
        this.url = url;
        this.urlNoFilter = urlNoFilter;
        this.urlForAdapter = urlForAdapter;
        this.creationDate = creationDate;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlNoFilter() {
        return urlNoFilter;
    }

    public String getUrlForAdapter() {
        return urlForAdapter;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
