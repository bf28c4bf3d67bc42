package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbero.esports_gambling.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器：点击最后一页记下已看过引导并进入首页
 */

public class GuidePageAdapter extends PagerAdapter {
    private Context mContext;
    private List<ImageView> mViewList = new ArrayList<>();

    public GuidePageAdapter(Context context, List<ImageView> viewList) {
        mContext = context;
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = mViewList.get(position);
        if (position == mViewList.size() - 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = mContext.getSharedPreferences("firstGuide", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("hasVisit", true);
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
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
