/*
 * Film tap callback; FilmsFragment uses only the id given.
 */
package com.sellara.camera.effect.kuji.utils;

public interface OnSelectFilmAction {
    void onSelect(String id, long endDate, String firstPictureUrl, boolean notFinished);
}
