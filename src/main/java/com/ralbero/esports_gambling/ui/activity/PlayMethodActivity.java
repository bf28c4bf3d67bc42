/*
 * Presents a five-step newcomer guide as full-screen images in a ViewPager; tapping an image
 * advances to the next step. initData builds one ImageView per drawable and hands the list to the
 * pager adapter. The shown page is tracked in currentItem, which both the tap handler and page
 * changes update. The back button finishes the activity.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GuidePage2Adapter;

import java.util.ArrayList;

public class PlayMethodActivity extends XActivity {


    public static final String TAG = "PlayMethodActivity";
    //控件
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.vp_guide) ViewPager mVp_guide;


    //轮播图
    private Integer[] picList = {R.mipmap.icon_step11, R.mipmap.icon_step22, R.mipmap.icon_step33,R.mipmap.icon_step44,R.mipmap.icon_step55};
    private ArrayList<ImageView> imageViewList = new ArrayList<>();
    private GuidePage2Adapter mGuidePageAdapter;
    /**
     * Index of the page shown, from 0 to picList.length-1; onPageSelected keeps it in sync with
     * swipes so that taps continue from the visible page.
     */
    private int currentItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_play_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("新手指引");

        for (int i = 0; i < picList.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With five images the last index is 4. A tap on page 2 moves to 3, while a
                    // tap on page 4 fails the check and does nothing.
                    if (currentItem < picList.length -1){
                        currentItem++ ;
                        mVp_guide.setCurrentItem(currentItem);
                    }
                }
            });
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER keeps each image's aspect ratio within the full-screen bounds.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(picList[i]);
            imageViewList.add(imageView);
        }
        mGuidePageAdapter = new GuidePage2Adapter(this,imageViewList);
        mVp_guide.setAdapter(mGuidePageAdapter);

        mVp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without this, a swipe would leave currentItem stale and the next tap would jump
                // relative to the old page.
                currentItem = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * 按钮监听事件
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only iv_back is routed here, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_back: //返回
              finish();
                break;
            default:
                break;
        }
    }


}
