package com.sellara.camera.effect.kuji.models;

import java.util.Date;

/**
 * A saved picture: the filtered file (url), the original (urlNoFilter) and a thumbnail of the
 * filtered one (urlForAdapter). lastModifyDate stays null until the picture is saved over.
 */
public class Picture {
    private String id;
    private String url;
    private String urlNoFilter;
    private String urlForAdapter;
    private Date creationDate;
    private Date lastModifyDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlNoFilter() {
        return urlNoFilter;
    }

    public void setUrlNoFilter(String urlNoFilter) {
        this.urlNoFilter = urlNoFilter;
    }

    public String getUrlForAdapter() {
        return urlForAdapter;
    }

    public void setUrlForAdapter(String urlForAdapter) {
        this.urlForAdapter = urlForAdapter;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
