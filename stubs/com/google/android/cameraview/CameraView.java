// Stand-in for the camera view library, which no registry here serves; the camera itself is a
// device and is not rebuilt. Only the orientation mapping that the app calls.
package com.google.android.cameraview;

import android.view.OrientationEventListener;

public class CameraView {
    /**
     * 0, 90, 180 or 270 when the angle lies within 30 degrees of it, else null.
     */
    public static Integer getOrientationDirection(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return null;
        }
        for (int direction = 0; direction <= 360; direction += 90) {
            if (Math.abs(orientation - direction) <= 30) {
                return direction % 360;
            }
        }
        return null;
    }
}
