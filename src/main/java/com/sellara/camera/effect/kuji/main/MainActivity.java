/*
 * Launcher screen with import and gallery buttons. onCreate loads Settings, opens RealmDB and
 * starts a background HandlerThread, whose handler getBackgroundHandler exposes. A picked image's
 * URI is handed to importPicture. processAndSavePicture turns a bitmap into original, filtered and
 * thumbnail JPEGs and records the picture in RealmDB. The billing inventory is queried at start
 * and again after each successful purchase, and orientation changes turn both buttons.
 */
package com.sellara.camera.effect.kuji.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.billingUtils.IabHelper;
import com.sellara.camera.effect.kuji.billingUtils.IabResult;
import com.sellara.camera.effect.kuji.billingUtils.Purchase;
import com.sellara.camera.effect.kuji.models.Picture;
import com.sellara.camera.effect.kuji.utils.OnBaseAction;
import com.sellara.camera.effect.kuji.utils.RealmDB;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

/**
 * The launcher and camera screen; the camera itself is a device and is not rebuilt.
 */
public class MainActivity extends absRotationAwareActivity {
    /**
     * Request code that onActivityResult matches to recognize the picker's answer.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Longest side, in pixels, of a saved thumbnail.
     */
    private static final int THUMBNAIL_SIZE = 256;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private IabHelper mHelper;
    private Button importButton;
    private Button galleryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the inventory query below, whose results are stored through Settings.
        Settings.init(this);
        realm = new RealmDB();
        backgroundThread = new HandlerThread("Background");
        // The thread must be started before getLooper, which waits for the looper to exist.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        importButton = findViewById(R.id.import_button);
        galleryButton = findViewById(R.id.gallery_button);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
            }
        });
        mHelper = new IabHelper(this);
        // Startup query; its listener stores prices and license flags.
        mHelper.queryInventoryAsync(mQueryFinishedListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives another result code or no data, and then nothing is imported.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            importPicture(data.getData());
        }
    }

    @Override
    protected void onDestroy() {
        // Lets messages that are already due finish, then stops the background thread before the
        // activity is torn down.
        backgroundThread.quitSafely();
        super.onDestroy();
    }

    @Override
    protected Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    // Licenses only come from the inventory, so a finished purchase refreshes it.
    @Override
    public IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener() {
        return new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isSuccess()) {
                    mHelper.queryInventoryAsync(mQueryFinishedListener);
                }
            }
        };
    }

    @Override
    protected void setControlsOrientation() {
        // The stored angle can pass 360, for example 450, so the animation takes the short way
        // instead of spinning back.
        importButton.animate().rotation(lastKnownOrientationDirection);
        galleryButton.animate().rotation(lastKnownOrientationDirection);
    }

    /**
     * Writes the original, the film look and its thumbnail. A new picture (picture null) is dated
     * date, or now; a given one is saved over in place.
     */
    public static void processAndSavePicture(Bitmap bitmap, Context context, RealmDB realm, Picture picture, OnBaseAction onDone, Date date) {
        // A null picture means a new one, which gets a random id and three paths under
        // filesDir/pictures.
        boolean isNew = picture == null;
        if (isNew) {
            String id = UUID.randomUUID().toString();
            File folder = new File(context.getFilesDir(), "pictures");
            folder.mkdirs();
            picture = new Picture(id, new File(folder, id + ".jpg").getPath(), new File(folder, id + "_original.jpg").getPath(),
                    new File(folder, id + "_thumb.jpg").getPath(), date != null ? date : new Date());
        }
        Bitmap filtered = FilterHelper.applyFilmLook(bitmap);
        // Scale only ever shrinks. 4000x3000 gives 256/4000 = 0.064, so the thumbnail is 256x192,
        // while a 100x50 picture keeps scale 1.
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // The source size is used because the filtered bitmap has the same dimensions. max(1, …)
        // keeps a thin side from rounding to zero; 4000x3 gives a height of 1.
        Bitmap thumbnail = Bitmap.createScaledBitmap(filtered, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try {
            saveJpeg(bitmap, picture.getUrlNoFilter());
            saveJpeg(filtered, picture.getUrl());
            saveJpeg(thumbnail, picture.getUrlForAdapter());
        } catch (IOException e) {
            Crashlytics.logException(e);
            return;
        }
        if (isNew) {
            realm.addPicture(picture);
        } else {
            // The files were written over at the picture's existing paths; only the change time is
            // recorded.
            realm.updatePicture(picture);
        }
        // Runs on the calling thread, and only after both the save and the store update succeed.
        onDone.onAction();
    }

    /**
     * Writes a quality-90 JPEG; finally closes the stream even when compress throws.
     */
    private static void saveJpeg(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
