/*
 * Connects HomeFrag's indicator, pager and category list fields to the views with matching ids
 * under a given root, and clears them again on unbind. Each lookup is required, so a missing id or
 * a wrong view type fails in the constructor instead of leaving a null field.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFrag_ViewBinding<T extends HomeFrag> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
        target.mXrlvMatchType = Utils.findRequiredViewAsType(source, R.id.xrlv_match_type, "field 'mXrlvMatchType'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mXrlvMatchType = null;

        this.target = null;
    }
}
