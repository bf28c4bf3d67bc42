/*
 * Connects NewInBriefFrag to its inflated layout. The constructor looks up contentLayout, tv_date
 * and iv_key in the source view, stores them in the fragment's fields, and passes clicks on the
 * source view itself to the fragment's click method through a debouncing listener. unbind undoes
 * all of this and can run only once.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class NewInBriefFrag_ViewBinding<T extends NewInBriefFrag>
        implements Unbinder {
    protected T target;

    private View viewSource;

    @UiThread
    public NewInBriefFrag_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view has a different type.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mIvKey = Utils.findRequiredViewAsType(source, R.id.iv_key, "field 'mIvKey'", ImageView.class);

        this.viewSource = source;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mContentLayout = null;
        target.mTvDate = null;
        target.mIvKey = null;

        // Removing the click listener stops the source view from holding a reference back to the
        // fragment.
        this.viewSource.setOnClickListener(null);
        this.viewSource = null;

        this.target = null;
    }
}
