/** Stand-in for ImageShowPickerView (not served): a 4-column grid of the picked images, each with a delete mark, and an add cell while fewer than the maximum (layout attribute max_num, default 9). */
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowPickerView extends GridLayout {
    private final List<ImageShowPickerBean> data = new ArrayList<>();
    private ImageLoader loader;
    private ImageShowPickerListener listener;
    private int maxNum = 9;
    private boolean shown;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        // Only max_num is read, matched by name alone; the library's other layout attributes are
        // ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_num".equals(attrs.getAttributeName(i))) maxNum = attrs.getAttributeIntValue(i, maxNum);
        }
    }

    public void setImageLoaderInterface(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.listener = pickerListener;
    }

    /**
     * Ignored, so no animation ever plays, unlike the library.
     */
    public void setShowAnim(boolean showAnim) {
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> list) {
        data.clear();
        data.addAll(list);
        refresh();
    }

    public <T extends ImageShowPickerBean> void addData(T bean) {
        if (data.size() < maxNum) {
            data.add(bean);
        }
        refresh();
    }

    public <T extends ImageShowPickerBean> void addData(List<T> list) {
        for (T bean : list) {
            if (data.size() < maxNum) {
                data.add(bean);
            }
        }
        refresh();
    }

    public List<ImageShowPickerBean> getDataList() {
        return data;
    }

    public void show() {
        shown = true;
        refresh();
    }

    private int remain() {
        return maxNum - data.size() - 1;
    }

    private void refresh() {
        if (!shown) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout frame = cell();
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(-1, -1));
            if (loader != null) {
                loader.displayImage(getContext(), data.get(i).getImageShowPickerUrl(), image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.picOnClickListener(data, position, remain());
                    }
                }
            });
            TextView del = new TextView(getContext());
            del.setText("×");
            del.setTextColor(Color.WHITE);
            del.setBackgroundColor(0x88000000);
            del.setGravity(Gravity.CENTER);
            int d = dp(20);
            frame.addView(del, new FrameLayout.LayoutParams(d, d, Gravity.TOP | Gravity.END));
            del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    refresh();
                    if (listener != null) {
                        listener.delOnClickListener(position, remain());
                    }
                }
            });
        }
        if (data.size() < maxNum) {
            FrameLayout frame = cell();
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            frame.addView(add, new FrameLayout.LayoutParams(-1, -1));
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.addOnClickListener(remain());
                    }
                }
            });
        }
    }

    private FrameLayout cell() {
        FrameLayout frame = new FrameLayout(getContext());
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = dp(76);
        lp.height = dp(76);
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        addView(frame, lp);
        return frame;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
