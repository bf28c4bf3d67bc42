/*
 * Connects HotEventDetailNewActivity's back icon, title, share icon and WebView to the layout.
 * Both icons are routed to onClick(View), where the clicked view's id picks the action. The two
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Binds HotEventDetailNewActivity's title bar and web view; back and share go to onClick(View).
 */
public class HotEventDetailNewActivity_ViewBinding<T extends HotEventDetailNewActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewIvShare;

    @UiThread
    public HotEventDetailNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not an ImageView; both use the description string in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onClick can switch on its id.
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        // Same debounced listener as the back icon, so fast repeated taps on share are filtered
        // before a dialog is built.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here. The first call clears the fields and listeners, so nothing in
        // this binding keeps the activity reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mWebView = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;

        this.target = null;
    }
}
