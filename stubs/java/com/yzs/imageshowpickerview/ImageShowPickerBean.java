/** Stand-in for ImageShowPickerView (not served): one picked image; the app's bean supplies its path. */
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {
    public abstract String getImageShowPickerUrl();
}
