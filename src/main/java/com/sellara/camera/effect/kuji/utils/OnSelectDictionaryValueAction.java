/*
 * Callback with an id and value; PicturesFragment receives a path.
 */
package com.sellara.camera.effect.kuji.utils;

public interface OnSelectDictionaryValueAction<T> {
    void onSelect(String id, T value);
}
