package com.sellara.camera.effect.kuji.utils;

import java.text.DateFormat;
import java.util.Date;

public class Utils {
    /**
     * Of the angles equal to angle modulo 360, the one nearest to lastAngle, so that a control
     * turns the short way.
     */
    public static int correctAngle(int angle, int lastAngle) {
        return lastAngle + ((angle - lastAngle) % 360 + 540) % 360 - 180;
    }

    /**
     * The date in the default locale's date format.
     */
    public static String formatDate(Date date) {
        return DateFormat.getDateInstance().format(date);
    }
}
