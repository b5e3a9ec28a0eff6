/*
 * Bitmap transforms used when saving pictures: a rotation with optional mirroring, and a warm
 * color-matrix look drawn into a new ARGB_8888 bitmap of the same size.
 */
package com.sellara.camera.effect.kuji.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class FilterHelper {
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap, boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            // Applied after the rotation, so the mirror flips the already turned image left to
            // right.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The film look: warm, with lifted blacks and less contrast.
     */
    public static Bitmap applyFilmLook(Bitmap bitmap) {
        // Each channel is scaled and then offset in 0–255 units, with alpha untouched. Black
        // becomes (38, 28, 18), and mid gray 128 becomes about (147, 130, 108).
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.85f, 0, 0, 0, 38,
                0, 0.8f, 0, 0, 28,
                0, 0, 0.7f, 0, 18,
                0, 0, 0, 1, 0});
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
