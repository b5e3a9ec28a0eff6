/*
 * Activity base that tracks physical device rotation and tells subclasses when it changes. An
 * OrientationEventListener is created in onCreate and is only enabled between onResume and
 * onPause. It converts each sensor angle to a direction through CameraView, swaps 90 and 270,
 * adjusts the result against the previous direction, stores it in lastKnownOrientationDirection
 * and then calls setControlsOrientation.
 */
package com.sellara.camera.effect.kuji.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.OrientationEventListener;

import com.sellara.camera.effect.kuji.utils.Utils;
import com.google.android.cameraview.CameraView;

public abstract class absRotationAwareActivity extends absBaseActivity {
    protected OrientationEventListener mOrientationEventListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrientationEventListener = new OrientationEventListener(getApplicationContext()) {

            @Override
            public void onOrientationChanged(int orientation) {
                // A null direction is ignored, as is one equal to the stored value, so controls
                // are only re-oriented on a change.
                Integer orientationDirection = CameraView.getOrientationDirection(orientation);
                if (orientationDirection != null && !orientationDirection.equals(lastKnownOrientationDirection)){
                    // The swap maps 90 to 270 and 270 to 90; 0 and 180 pass through unchanged.
                    if (orientationDirection == 90){
                        orientationDirection = 270;
                    }else if (orientationDirection == 270){
                        orientationDirection = 90;
                    }
                    // On the first reading there is no previous value, so the swapped direction is
                    // stored without the correctAngle step.
                    if (lastKnownOrientationDirection != null){
                        orientationDirection = Utils.correctAngle(orientationDirection, lastKnownOrientationDirection);
                    }
                    lastKnownOrientationDirection = orientationDirection;
                    setControlsOrientation();
                }
            }
        };
    }

    /**
     * Called after each stored change; implementations read lastKnownOrientationDirection.
     */
    protected abstract void setControlsOrientation();

    @Override
    protected void onPause() {
        super.onPause();
        // Disabling here stops sensor callbacks while the activity is not in the foreground;
        // onResume enables them again.
        if (mOrientationEventListener != null){
            mOrientationEventListener.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mOrientationEventListener != null){
            mOrientationEventListener.enable();
        }
    }
}
