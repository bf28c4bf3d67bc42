/*
 * Binds the news-in-brief row holder's two view fields from a row view and later clears them: the
 * constructor looks up the date text and the child container by id, and unbind nulls both fields
 * and drops the held target.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class NewsInBriefRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends NewsInBriefRecyclerViewAdapter.SimpleAdapterViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NewsInBriefRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
                                                                              View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another class, and the
        // quoted field name labels that error.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'",
                TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'",
                LinearLayout.class);

    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDate = null;
        target.mLlContainer = null;

        this.target = null;
    }
}
