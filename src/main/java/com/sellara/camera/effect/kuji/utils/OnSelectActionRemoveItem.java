/*
 * Item callback that both fragments use to toggle selection membership.
 */
package com.sellara.camera.effect.kuji.utils;

public interface OnSelectActionRemoveItem {
    void onSelect(Object item);
}
