/** Stand-in for ImageShowPickerView (not served): taps on the add cell, a picture and a picture's delete mark; remainNum counts the free cells minus one. */
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {
    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    void delOnClickListener(int position, int remainNum);
}
