/*
 * Builds on GuidePage2Adapter's pages by giving only the last one a click action. A tap stores
 * hasVisit = true in the private "firstGuide" preferences and starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. When the stored context is an Activity, that Activity is then finished.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbero.esports_gambling.ui.activity.MainActivity;

import java.util.List;

/**
 * 引导页适配器：同欢迎页的图片翻页，点击最后一页记下已看过引导并进入首页
 */

public class GuidePageAdapter extends GuidePage2Adapter {
    /**
     * The context is kept here so the click listener can read preferences, start MainActivity and
     * finish an Activity.
     */
    private Context mContext;

    public GuidePageAdapter(Context context, List<ImageView> viewList) {
        super(context, viewList);
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Only the final position gets a listener, so taps on earlier pages do nothing here. With
        // no pages, getCount() - 1 is -1 and no position matches.
        if (position == getCount() - 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = mContext.getSharedPreferences("firstGuide", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("hasVisit", true);
                    // apply() writes asynchronously, so the activity start that follows does not
                    // wait for the write.
                    editor.apply();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }
        return view;
    }
}
