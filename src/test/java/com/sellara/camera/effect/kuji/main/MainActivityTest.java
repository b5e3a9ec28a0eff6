/*
 * Robolectric tests of MainActivity covering import through the picker, orientation tracking, the
 * progress dialog, the permission check and license bookkeeping. importPicture drives the picker
 * round trip and then drains the background and main loopers, so saving and its toast have
 * finished before any assertion.
 */
package com.sellara.camera.effect.kuji.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.view.ViewGroup;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.billingUtils.IabResult;
import com.sellara.camera.effect.kuji.billingUtils.Inventory;
import com.sellara.camera.effect.kuji.billingUtils.Purchase;
import com.sellara.camera.effect.kuji.billingUtils.SkuDetails;
import com.sellara.camera.effect.kuji.models.Film;
import com.sellara.camera.effect.kuji.models.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.DeviceMedia.class)
public class MainActivityTest {
    /**
     * Robolectric answers every MediaStore bitmap with a blank one; a device reads the picture.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DeviceMedia {
        /**
         * Decodes the real stream behind the URI and closes it in finally.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            InputStream in = resolver.openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
    }

    /**
     * Same file name that Settings uses; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    /**
     * JUnit creates one test instance per test, so each test starts with its own activity.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void importPicture(Uri uri) {
        activity.findViewById(R.id.import_button).performClick();
        // The click must have launched a picker for any image type.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Background looper first, to run the save; then the main looper, for whatever the save
        // posts back, such as the toast.
        shadowOf(activity.getBackgroundHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importSavesTheTurnedDatedAndFilteredPicture() throws Exception {
        File file = new File(activity.getCacheDir(), "picked.jpg");
        // A 40x20 gray JPEG, tagged as rotated 90 degrees and given an original date.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2020:05:17 18:30:00");
        exif.saveAttributes();

        importPicture(Uri.fromFile(file));

        List<Film> films = activity.realm.getFilms();
        List<Picture> pictures = films.get(films.size() - 1).getPictures();
        Picture picture = pictures.get(pictures.size() - 1);
        assertEquals(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse("2020:05:17 18:30:00"), picture.getCreationDate());
        Bitmap original = BitmapFactory.decodeFile(picture.getUrlNoFilter());
        // The stored original is 20x40, so the EXIF rotation was applied.
        assertEquals(20, original.getWidth());
        assertEquals(40, original.getHeight());
        // The film look shifts gray, so the filtered pixel differs from the original's.
        assertNotEquals(original.getPixel(10, 20), BitmapFactory.decodeFile(picture.getUrl()).getPixel(10, 20));
        assertTrue(new File(picture.getUrlForAdapter()).exists());
        assertEquals(activity.getString(R.string.import_successful), ShadowToast.getTextOfLatestToast());
        // Counts open file descriptors; a second import must leave no extra ones open. Reading
        // /proc makes this check Linux-only.
        int fds = new File("/proc/self/fd").list().length;
        importPicture(Uri.fromFile(file));
        assertEquals(fds, new File("/proc/self/fd").list().length);
    }

    @Test
    public void unreadablePictureShowsErrorAndSavesNothing() {
        importPicture(Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg")));

        assertEquals(activity.getString(R.string.picture_save_error), ShadowToast.getTextOfLatestToast());
        // The pictures folder is made only once saving starts, so its absence shows nothing was
        // saved.
        assertFalse(new File(activity.getFilesDir(), "pictures").exists());
    }

    @Test
    public void checkPermissionFollowsTheGrant() {
        assertFalse(activity.checkPermission());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(activity.checkPermission());
    }

    private void turn(int angle, float expected) {
        // Calls the listener directly, which works even while the listener is disabled.
        activity.mOrientationEventListener.onOrientationChanged(angle);
        // One second lets the rotation animation reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(expected, activity.findViewById(R.id.import_button).getRotation(), 0);
        assertEquals(expected, activity.lastKnownOrientationDirection, 0);
    }

    @Test
    public void orientationEventsTurnTheControlsTheShortWay() {
        // Expected angles: the first stored value is 270. Then correctAngle(0, 270) = 270 + ((−270
        // % 360 + 540) % 360) − 180 = 360, and 45 leaves 360. Finally correctAngle(90, 360) = 450,
        // a quarter turn on instead of back to 90.
        turn(85, 270);
        turn(0, 360);
        turn(45, 360);
        turn(270, 450);
        // The progress bar is expected to carry the last stored angle, 450.
        activity.showProgress();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.custom);
        assertEquals(450, content.getChildAt(0).getRotation(), 0);
    }

    @Test
    public void progressDialogShowsOneAtATimeAndCloses() {
        activity.showProgress();
        Dialog first = ShadowDialog.getLatestDialog();
        // The assertions expect a second call to dismiss the first dialog, and the 500 argument to
        // close the new one after 500 ms.
        activity.showProgress(500);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(second.isShowing());
    }

    @Test
    public void licensesAndPricesComeFromTheInventory() {
        // Flags saved before launch are expected to be cleared by the startup inventory query.
        settings.edit().putBoolean("license", true).putBoolean("campaign_license", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(Settings.hasUserProLicence());

        Settings.saveLicense(true);
        // A successful purchase triggers a new query, which again clears the flag set just before.
        activity.getPurchaseFinishedListener().onIabPurchaseFinished(new IabResult(0, "OK"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Settings.hasUserProLicence());

        Inventory inventory = new Inventory();
        inventory.addSkuDetails("premium", new SkuDetails("$2.99", 2990000));
        inventory.addSkuDetails("premium_campaign", new SkuDetails("$0.99", 990000));
        // With a campaign purchase in the inventory, only campaign_license becomes true, and both
        // prices are stored. The premium product has no purchase, so license is false.
        inventory.addPurchase("premium_campaign", new Purchase(0));
        activity.mQueryFinishedListener.onQueryInventoryFinished(new IabResult(0, "OK"), inventory);
        assertEquals("$2.99", settings.getString("premium_price", null));
        assertEquals(990000, settings.getLong("premium_campaign_price_micros", 0));
        assertFalse(settings.getBoolean("license", true));
        assertTrue(settings.getBoolean("campaign_license", false));

        Inventory refunded = new Inventory();
        // The refunded inventory's purchase is expected to leave no license.
        refunded.addPurchase("premium_campaign", new Purchase(2));
        activity.mQueryFinishedListener.onQueryInventoryFinished(new IabResult(0, "OK"), refunded);
        assertFalse(Settings.hasUserProLicence());

        Settings.saveLicense(true);
        // A query result reporting an error leaves the stored flags unchanged.
        activity.mQueryFinishedListener.onQueryInventoryFinished(new IabResult(6, "Error"), new Inventory());
        assertTrue(Settings.hasUserProLicence());
    }
}
