/*
 * No-argument callback; processAndSavePicture runs it after a successful save.
 */
package com.sellara.camera.effect.kuji.utils;

public interface OnBaseAction {
    void onAction();
}
