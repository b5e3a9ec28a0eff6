/*
 * Base activity for the app's screens, providing a blocking progress dialog, picture import,
 * billing state updates and back-press routing. Picture import decodes a bitmap and its EXIF
 * rotation and original date on the calling thread, then hands processing and saving to a Handler
 * that subclasses supply. The billing inventory callback copies prices and license flags into
 * Settings. Back presses go to one registered OnBackPressedListener, which fragments set through
 * setOnBackPressedListener. lastKnownOrientationDirection is written by subclasses and read when
 * the progress dialog is built.
 */
package com.sellara.camera.effect.kuji.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.billingUtils.IabHelper;
import com.sellara.camera.effect.kuji.billingUtils.IabResult;
import com.sellara.camera.effect.kuji.billingUtils.Inventory;
import com.sellara.camera.effect.kuji.billingUtils.Purchase;
import com.sellara.camera.effect.kuji.utils.OnBaseAction;
import com.sellara.camera.effect.kuji.utils.RealmDB;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class absBaseActivity extends AppCompatActivity {
    /**
     * Notified only after the campaign price has been stored, not when only the regular price
     * arrives.
     */
    protected OnBaseAction priceListener;
    public RealmDB realm;
    /**
     * Null until a subclass records a direction; passed to Dialogs so the progress dialog can
     * match the device rotation.
     */
    protected Integer lastKnownOrientationDirection;
    /**
     * The one dialog currently owned by this activity, or null when none is open.
     */
    private AlertDialog mProgressDialog;
    protected OnBackPressedListener onBackPressedListener;
    /**
     * Closing any earlier dialog first keeps a second call from leaving an unreachable dialog on
     * screen. The dialog cannot be cancelled by the user, so only hideProgress closes it.
     */
    public void showProgress(){
        hideProgress();
        mProgressDialog = Dialogs.getProgressDialog(this, lastKnownOrientationDirection);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Can be called repeatedly; after the first call the field is null and later calls do nothing.
     */
    public void hideProgress(){
        if (mProgressDialog != null){
            if (mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
    /**
     * The delay is in milliseconds, and the Handler binds to the calling thread's Looper. The
     * delayed hide closes whichever dialog is current at that moment, even one opened by a later
     * showProgress call.
     */
    public void showProgress(Integer duration){
        showProgress();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        }, duration);
    }
    /**
     * Imports one image: a failure while reading leaves the bitmap or EXIF data null, and a null
     * bitmap only shows an error toast.
     */
    protected void importPicture(Uri uri){
        Bitmap bitmap = null;
        ExifInterface exif = null;
        try {
             bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            // A second stream is opened for the EXIF reader, and try-with-resources closes it even
            // if parsing throws.
            try (InputStream in = this.getContentResolver().openInputStream(uri)) {
                exif = new ExifInterface(in);
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        int rotation = 0;
        String date = null;
        if (exif != null){
           int  orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
           // Only the three pure rotations map to degrees, for example ORIENTATION_ROTATE_270
           // gives 270; normal, mirrored and transposed values leave 0.
           switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
            date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
        }
            Date photoDate = null;
         if (date != null) {
             // EXIF stores the original date with a 24-hour clock
             SimpleDateFormat fmt = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        // An unparsable date is logged and leaves photoDate null, so the picture is still saved,
        // just without a date.
        try {
            photoDate = fmt.parse(date);
            System.out.println("Date ->" + photoDate );
        }
        catch( ParseException e ){
            e.printStackTrace();
        }
         }
        // Effectively final copies let the anonymous Runnable below capture these values.
        Date finalPhotoDate = photoDate;
        final int finalRotation = rotation;
        Log.d("Import", "Image  Selected");
        final Bitmap finalBitmap = bitmap;
        Log.d("Import", "Image  Selected");
        if (bitmap == null){
                Toast.makeText(getApplicationContext(), R.string.picture_save_error, Toast.LENGTH_SHORT).show();
        }else {
            // Rotation, processing and saving run on the subclass's background thread; the success
            // toast is posted back with runOnUiThread so it is shown on the UI thread.
            this.getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    Log.d("Import", "Start Processing");
                    MainActivity.processAndSavePicture(FilterHelper.rotateBitmap(finalRotation, finalBitmap, false), absBaseActivity.this, realm, null, new OnBaseAction() {
                        @Override
                        public void onAction() {
                            if (absBaseActivity.this != null) {
                                absBaseActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(absBaseActivity.this, R.string.import_successful, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }, finalPhotoDate);
                    Log.d("Import", "End Processing");
                }
            });
        }
    }
    /**
     * Supplies the Handler whose thread runs the import work posted by importPicture.
     */
    protected abstract Handler getBackgroundHandler();

    /**
     * On a failed query nothing in Settings changes. Otherwise each SKU's display price and micros
     * are stored when its details exist, then each license flag is set from its purchase: state 0
     * turns it on, any other state turns it off only if Settings.hasUserProLicence() reports true
     * and logs a refund event, and no purchase turns it off.
     */
    protected IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            }
            if (inventory.getSkuDetails("premium") != null) {
                String prise = inventory.getSkuDetails("premium").getPrice();
                Settings.setPremiumPrice(prise);
                Settings.setPremiumPriceMicros(inventory.getSkuDetails("premium").getPriceAmountMicros());
            }
            if (inventory.getSkuDetails("premium_campaign") != null){
                String prise = inventory.getSkuDetails("premium_campaign").getPrice();
                Settings.setPremiumCampaignPrice(prise);
                Settings.setPremiumCampaignPriceMicros(inventory.getSkuDetails("premium_campaign").getPriceAmountMicros());
                if (priceListener != null)
                priceListener.onAction();
            }
            Purchase premiumPurchase = inventory.getPurchase("premium");
            if (premiumPurchase != null) {
                int state = premiumPurchase.getPurchaseState();
                if (state == 0) {
                    Settings.saveLicense(true);
                } else {
                    if (Settings.hasUserProLicence()) {
                        Settings.saveLicense(false);
                        Answers.getInstance().logCustom(new CustomEvent("Purchase Refund")
                                .putCustomAttribute("SKU", "premium"));
                    }
                }
                Log.d("Splash", "In-app Billing End ");
            }else {
                Settings.saveLicense(false);
            }
            Purchase campaignPurchase = inventory.getPurchase("premium_campaign");
            if (campaignPurchase != null) {
                int state = campaignPurchase.getPurchaseState();
                if (state == 0) {
                Settings.saveCampaignLicense(true);
                } else {
                    if (Settings.hasUserProLicence()) {
                        Settings.saveCampaignLicense(false);
                        Answers.getInstance().logCustom(new CustomEvent("Purchase Refund")
                                .putCustomAttribute("SKU", "premium"));
                    }
                }
                Log.d("Splash", "In-app Billing End ");
            }else {
                Settings.saveCampaignLicense(false);
            }
        }
    };
    /**
     * Subclasses provide the callback that handles the result of a purchase flow.
     */
    public abstract IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener();

    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog that is still showing from outliving the destroyed
        // activity's window.
        hideProgress();
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only reports whether external storage write access is already granted; it never requests it.
     */
    public boolean checkPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void handlePermission(){
    }

    /**
     * preBackPressedAction always runs first. When the listener reports active, it handles back
     * through doBack and the activity's default back behaviour is skipped.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null){
            onBackPressedListener.preBackPressedAction();
            if (onBackPressedListener.isActive()){
                onBackPressedListener.doBack();
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Holds a single listener, so each call replaces the previous one; passing null restores the
     * default back behaviour.
     */
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener){
        this.onBackPressedListener = onBackPressedListener;
    }

}
