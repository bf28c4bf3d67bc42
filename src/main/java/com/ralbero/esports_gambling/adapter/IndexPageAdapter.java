/*
 * Supplies a pager with advert banners. The constructor builds one rounded-corner ImageView per
 * advert and repeats the whole advert list 20 times, so the pager holds 20 × advert-count pages
 * that can be swiped through as if the banner looped. Images are fetched with Glide as bitmaps and
 * wrapped in a RoundedBitmapDrawable before display. instantiateItem attaches a prebuilt page and
 * wires its click to either the invite screen or a web view, using the position modulo the advert
 * count to find the advert behind the page.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroid.base.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.HomeListBean;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexPageAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Prebuilt pages, indexed directly by pager position; its size is the page count.
     */
    private List<View> viewdata;
    private List<HomeListBean.Advert> mBeanList;

    public IndexPageAdapter(Context context, List<HomeListBean.Advert> advertList) {
        viewdata = new ArrayList<View>();
        this.mContext = context;
        this.mBeanList = advertList;

        viewdata.clear();

        // 循环填充图片
        for (int i = 0; i < 20; i++) {
            // The inner loop walks the adverts in order on every pass, so page p always shows
            // advert p % size: with 3 adverts, page 7 shows advert 7 % 3 = 1, the second one. An
            // empty advert list yields no pages.
            for (int j = 0; j < mBeanList.size(); j++) {
                ImageView imageView = new ImageView(context);
                // Only the first scaled image of each advert is shown, so every advert needs at
                // least one.
                String url = mBeanList.get(j).getScaleImages().get(0).getImageUrl();
                loadRoundImage(url, imageView);
                viewdata.add(imageView);
            }
        }
    }

    private void loadRoundImage(String url, final ImageView imageView) {
        // When the host activity is already destroyed the view is left without an image; the
        // context must be an XActivity for this cast to succeed.
        if ((XActivity) mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }

        Glide
                .with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    // Replaces Glide's plain bitmap assignment with an antialiased drawable whose
                    // corners are rounded by 20 pixels.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(20);
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    private void loadImage(ImageView imageView, String url) {
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }

        Glide
                .with(mContext)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public int getCount() {
        return viewdata.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page objects are the View instances themselves, as returned by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only detached from the container and stays in viewdata, so the same view is
        // reattached when its position is instantiated again.
        container.removeView(viewdata.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(viewdata.get(position), 0);
        // Maps a repeated page back to its advert, matching the order in which the constructor
        // filled viewdata.
        final HomeListBean.Advert advertBean = mBeanList.get(position % mBeanList.size());
        // A new listener replaces the previous one each time the page is instantiated.
        viewdata.get(position).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String url = advertBean.getJumpUrl();
                // An advert with id 38 opens the invite-friends screen and ignores its jump URL;
                // any other advert opens the web view only when it has a non-empty URL, and
                // otherwise the click does nothing.
                if (advertBean.getId() == 38) {
                    mContext.startActivity(new Intent(mContext, InviteFriendsNewActivity.class));
                } else if (!TextUtils.isEmpty(url)) {
                    // The web view gets a fixed title, sharing turned off and empty share fields.
                    Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "西瓜电竞");
                    intent.putExtra("share", false);
                    intent.putExtra("shareUrl", "");
                    intent.putExtra("shareTitle", "");
                    intent.putExtra("shareContent", "");
                    intent.putExtra("shareLogoUrl", "");
                    mContext.startActivity(intent);
                }
            }
        });
        return viewdata.get(position);
    }
}
