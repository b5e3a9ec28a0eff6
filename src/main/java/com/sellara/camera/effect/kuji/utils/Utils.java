package com.sellara.camera.effect.kuji.utils;

import java.text.DateFormat;
import java.util.Date;

public class Utils {
    /**
     * Of the angles equal to angle modulo 360, the one nearest to lastAngle.
     */
    public static int correctAngle(int angle, int lastAngle) {
        return lastAngle + ((angle - lastAngle) % 360 + 540) % 360 - 180;
    }

    public static String formatDate(Date date) {
        return DateFormat.getDateInstance().format(date);
    }
}
