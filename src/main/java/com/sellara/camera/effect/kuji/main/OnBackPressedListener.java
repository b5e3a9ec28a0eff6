/*
 * Back hook that lets PicturesFragment end select mode first.
 */
package com.sellara.camera.effect.kuji.main;

public interface OnBackPressedListener {
    void preBackPressedAction();

    boolean isActive();

    void doBack();
}
