/*
 * Binds a LimitDetailFrag to two views of its layout: the contentLayout list container and the
 * ll_empty LinearLayout. Each is fetched in order from source, so if the first lookup throws, the
 * second field stays unset. unbind nulls both fields and then the target, and it may run only
 * once.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

/**
 * Binds LimitDetailFrag's views by id; a missing id or another type throws, naming the field.
 */
public class LimitDetailFrag_ViewBinding<T extends LimitDetailFrag> implements Unbinder {
    protected T target;

    @UiThread
    public LimitDetailFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
        // The ll_empty view must be a LinearLayout, or the lookup throws and names mLl_empty.
        target.mLl_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLl_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentLayout = null;
        // Every field the constructor set is cleared here, so the fragment holds no views after
        // unbinding.
        target.mLl_empty = null;

        this.target = null;
    }
}
