package com.sellara.camera.effect.kuji.main;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

public class Dialogs {
    /**
     * A dialog with an indeterminate progress bar, turned to orientation when that is not null.
     */
    public static AlertDialog getProgressDialog(Context context, Integer orientation) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        if (orientation != null) {
            progressBar.setRotation(orientation);
        }
        return new AlertDialog.Builder(context).setView(progressBar).create();
    }
}
