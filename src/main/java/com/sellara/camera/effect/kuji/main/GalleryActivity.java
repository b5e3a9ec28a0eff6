/*
 * Gallery screen that opens its own RealmDB and shows FilmsFragment first. Fragments swap through
 * showFragment, which replaces the single content container and can record the change for back
 * navigation.
 */
package com.sellara.camera.effect.kuji.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sellara.camera.effect.kuji.R;
import com.sellara.camera.effect.kuji.billingUtils.IabHelper;
import com.sellara.camera.effect.kuji.utils.RealmDB;

/**
 * Hosts the films and pictures fragments in main_content_fragment_layout.
 */
public class GalleryActivity extends absBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        realm = new RealmDB();
        // After recreation the fragment manager restores the shown fragment, so adding
        // FilmsFragment again would stack a second one.
        if (savedInstanceState == null) {
            showFragment(new FilmsFragment(), false);
        }
    }

    public void showFragment(Fragment fragment, boolean addToCallStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content_fragment_layout, fragment);
        if (addToCallStack) {
            // Back then pops this transaction and restores the replaced fragment, as when a film's
            // pictures are closed.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected Handler getBackgroundHandler() {
        return null;
    }

    @Override
    public IabHelper.OnIabPurchaseFinishedListener getPurchaseFinishedListener() {
        return null;
    }
}
