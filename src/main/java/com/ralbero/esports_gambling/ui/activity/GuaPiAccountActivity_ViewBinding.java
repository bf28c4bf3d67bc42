/*
 * Wires the GuaPiAccountActivity's views to its fields and routes clicks on six of them to its
 * single onClick(View) handler, and unbind reverses this. The constructor looks up every view by
 * id in the given root and assigns it to a package-visible field of the target. It also keeps the
 * six clickable views in private fields so unbind can later detach their listeners. Construction
 * needs the layout already in place, and unbind may run only once, after which the target's bound
 * fields are all null.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;

/**
 * The type parameter lets a subclass of the activity reuse this binding; target is held until
 * unbind clears it.
 */
public class GuaPiAccountActivity_ViewBinding<T extends GuaPiAccountActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here, apart from the target's fields, because unbind nulls the
     * target fields first and still needs these references to remove the listeners.
     */
    private View ivBackView;
    private View flDuihuanView;
    private View flChongzhiView;
    private View tvWechatView;
    private View tvQqView;
    private View ivShareView;

    @UiThread
    public GuaPiAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field and method in that error; the same view is stored both in ivBackView and in the
        // local used for castView and the listener.
        ivBackView = view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, then forwards to onClick(View), which must tell the six sources apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are only assigned to the target and are not kept here,
        // since unbind has no listener to remove from them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        flDuihuanView = view =  Utils.findRequiredView(source, R.id.fl_duihuan, "field 'mFl_duihuan' and method 'onClick'");
        target.mFl_duihuan = Utils.castView(view, R.id.fl_duihuan, "field 'mFl_duihuan'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        flChongzhiView = view = Utils.findRequiredView(source, R.id.fl_chongzhi, "field 'mFl_chongzhi' and method 'onClick'");
        target.mFl_chongzhi = Utils.castView(view, R.id.fl_chongzhi, "field 'mFl_chongzhi'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTv_flur = Utils.findRequiredViewAsType(source, R.id.tv_flur, "field 'mTv_flur'", TextView.class);
        target.mTv_use_flur = Utils.findRequiredViewAsType(source, R.id.tv_use_flur, "field 'mTv_use_flur'", TextView.class);
        tvWechatView = view =  Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTv_wechat' and method 'onClick'");
        target.mTv_wechat = Utils.castView(view, R.id.tv_wechat, "field 'mTv_wechat'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvQqView = view =   Utils.findRequiredView(source, R.id.tv_qq, "field 'mTv_qq' and method 'onClick'");
        target.mTv_qq = Utils.castView(view, R.id.tv_qq, "field 'mTv_qq'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLvfsv_activity = Utils.findRequiredViewAsType(source, R.id.lvfsv_activity, "field 'mLvfsv_activity'", ListViewForScrollView.class);
        // The view with id iv_share is bound to the field named iv_xiandou_question, so activity
        // code reaches this view through that name.
        ivShareView = view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_xiandou_question' and method 'onClick'");
        target.iv_xiandou_question = Utils.castView(view, R.id.iv_share, "field 'iv_xiandou_question'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws instead of touching views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mFl_duihuan = null;
        target.mFl_chongzhi = null;
        target.mTv_flur = null;
        target.mTv_use_flur = null;
        target.mTv_wechat = null;
        target.mTv_qq = null;
        target.mLvfsv_activity = null;
        target.iv_xiandou_question = null;


        // Removing the listener drops the anonymous class that captures target, so the view no
        // longer keeps the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        flDuihuanView.setOnClickListener(null);
        flDuihuanView = null;

        flChongzhiView.setOnClickListener(null);
        flChongzhiView = null;

        tvWechatView.setOnClickListener(null);
        tvWechatView = null;

        tvQqView.setOnClickListener(null);
        tvQqView = null;

        ivShareView.setOnClickListener(null);
        ivShareView = null;

        // Clearing target last is what makes the guard above trip on any later call.
        this.target = null;
    }
}
