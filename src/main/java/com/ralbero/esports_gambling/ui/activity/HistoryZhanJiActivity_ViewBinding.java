/*
 * Binds the history screen's back button, title, list and mLl_data view to the activity's fields
 * and sends back-button clicks to onClick(View); unbind clears all of them once. A view missing
 * from the layout, or one of the wrong type, makes construction throw.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class HistoryZhanJiActivity_ViewBinding<T extends HistoryZhanJiActivity> implements Unbinder {
    protected T target;

    /**
     * Only the back button gets a listener, so only it is kept for unbind to detach.
     */
    private View ivBackView;

    @UiThread
    public HistoryZhanJiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        ivBackView = view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The debounced listener ignores a click that arrives while the previous one is still
        // being handled, then passes the view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLv_history'", ListView.class);
        target.mLl_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLl_data'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLv_history = null;
        target.mLl_data = null;


        // Detaching the listener releases the anonymous class that captures target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
