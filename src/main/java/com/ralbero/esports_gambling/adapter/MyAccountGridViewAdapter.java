/*
 * Supplies rows for an AdapterView that lists account menu items. Each row shows an item's name,
 * its image resource and a badge chosen from its type. Views are recycled through convertView, and
 * the holder is kept in the view's tag so that view lookups run only when a view is first
 * inflated.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MyAccountItemBean;

import java.util.List;

public class MyAccountGridViewAdapter extends BaseAdapter
{
    private List<MyAccountItemBean> mMyAccountItemBeanList;
    private Context mContext;

    public MyAccountGridViewAdapter(Activity activity, List<MyAccountItemBean> myAccountItemBeanList)
    {
        this.mMyAccountItemBeanList = myAccountItemBeanList;
        this.mContext = activity;
    }


    @Override
    public int getCount()
    {
        // Both branches give the list size, so an empty list yields 0 rows.
        return mMyAccountItemBeanList.size() == 0 ? 0 : mMyAccountItemBeanList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mMyAccountItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, with negative positions mapped to 0: position 3 gives 3,
        // and -1 gives 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        View view;
        // A new view is inflated and tagged with its holder only when there is nothing to recycle;
        // a recycled view reuses the holder from its tag.
        if (convertView == null)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_account_bean, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
        {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        MyAccountItemBean myAccountItemBean = mMyAccountItemBeanList.get(position);
        if (myAccountItemBean != null)
        {
            viewHolder.mTv_name.setText(myAccountItemBean.getItemName());
            viewHolder.mIv_img.setImageResource(myAccountItemBean.getImageSrc());

            // Type 0 hides the badge, 1 shows the new icon and 2 shows the hot icon; any other
            // value leaves the badge as it was.
            if (myAccountItemBean.getType() == 0)
            {
                viewHolder.mIv_type.setVisibility(View.GONE);
            }else if (myAccountItemBean.getType() == 1){
                viewHolder.mIv_type.setImageResource(R.mipmap.icon_new);
            }else if (myAccountItemBean.getType() == 2){
                viewHolder.mIv_type.setImageResource(R.mipmap.icon_hot);
            }
        }
        return view;
    }

    class ViewHolder
    {

        @BindView(R.id.tv_name)
        TextView mTv_name;

        @BindView(R.id.iv_img)
        ImageView mIv_img;

        @BindView(R.id.iv_type)
        ImageView mIv_type;

        /**
         * The constructor is private, so only this adapter creates holders, and each one binds its
         * annotated fields through KnifeKit.
         */
        private ViewHolder(View view)
        {
            KnifeKit.bind(this, view);
        }
    }
}
