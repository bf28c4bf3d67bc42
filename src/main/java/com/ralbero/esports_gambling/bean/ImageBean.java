/*
 * Adapts a local file path to the picker library's bean type: the constructor stores the path, and
 * getImageShowPickerUrl hands it back unchanged whenever the picker asks which image to show.
 */
package com.ralbero.esports_gambling.bean;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

/** A picked image (local file path) shown in an ImageShowPickerView. */
public class ImageBean extends ImageShowPickerBean {

    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getImageShowPickerUrl() {
        return url;
    }
}
