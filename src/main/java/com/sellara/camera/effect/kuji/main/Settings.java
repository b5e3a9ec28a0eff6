/*
 * Static access to a private preference file holding billing prices and two license flags. init
 * must run first, because every other method reads the field it sets.
 */
package com.sellara.camera.effect.kuji.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * In-app purchase prices and license flags, kept in SharedPreferences once init has run.
 */
public class Settings {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context keeps the static field from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setPremiumPrice(String price) {
        // apply writes in the background, but reads made right after already see the value.
        preferences.edit().putString("premium_price", price).apply();
    }

    public static void setPremiumPriceMicros(long micros) {
        // Micros are millionths of the price unit; 2.99 is stored as 2990000.
        preferences.edit().putLong("premium_price_micros", micros).apply();
    }

    public static void setPremiumCampaignPrice(String price) {
        preferences.edit().putString("premium_campaign_price", price).apply();
    }

    public static void setPremiumCampaignPriceMicros(long micros) {
        preferences.edit().putLong("premium_campaign_price_micros", micros).apply();
    }

    public static void saveLicense(boolean licensed) {
        preferences.edit().putBoolean("license", licensed).apply();
    }

    public static void saveCampaignLicense(boolean licensed) {
        preferences.edit().putBoolean("campaign_license", licensed).apply();
    }

    public static boolean hasUserProLicence() {
        // Either flag alone grants the license, and both default to false.
        return preferences.getBoolean("license", false) || preferences.getBoolean("campaign_license", false);
    }
}
