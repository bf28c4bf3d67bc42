package com.cretin.www.wheelsruflibrary.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/** Stand-in for the lucky-wheel library's RotateListener (library not served). */
public interface RotateListener {
    /** Each animation frame of a spin. */
    void rotating(ValueAnimator valueAnimator);

    /** The spin stopped with slot index (1-based, as given to startRotate) under the pointer; des is its text. */
    void rotateEnd(int index, String des);

    /** The pointer was tapped; the caller decides the slot and calls startRotate. */
    void rotateBefore(ImageView goImg);
}
