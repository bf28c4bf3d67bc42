/*
 * Connects the views of the activity's layout to MainActivity's fields and sends clicks on the
 * five tab bars to its onClick. The constructor looks up each view by id, and the description
 * string passed with each lookup names the field for the error raised when a view is missing or
 * has the wrong type. The clickable bars are kept in view fields so unbind can detach their
 * listeners. unbind clears every bound field and listener and then marks the binding cleared, so a
 * second call throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Non-null while bindings are active; unbind sets it to null to mark them cleared.
     */
    protected T target;

    /**
     * These fields keep the tab bars that received click listeners, so unbind can remove those
     * listeners later.
     */
    private View view2131296709;

    private View view2131296725;

    private View view2131296671;

    private View view2131296680;

    private View view2131296682;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is not in the layout, and
        // castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onClick'");
        target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        view2131296709 = view;
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // runs, so two quick taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mall, "field 'll_mall' and method 'onClick'");
        target.ll_mall = Utils.castView(view, R.id.ll_mall, "field 'll_mall'", LinearLayout.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onClick'");
        target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
        view2131296671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id ll_community is stored in the field ll_more, and the description
        // strings use the field name.
        view = Utils.findRequiredView(source, R.id.ll_community, "field 'll_more' and method 'onClick'");
        target.ll_more = Utils.castView(view, R.id.ll_community, "field 'll_more'", LinearLayout.class);
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step for views that
        // need no click listener.
        target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
        target.iv_list = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'iv_list'", ImageView.class);
        target.iv_account = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'iv_account'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_community, "field 'iv_more'", ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tv_list'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_more'", TextView.class);
        // fl_content is the container that MainActivity's fragment transactions add fragments to.
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_consultation, "field 'll_consultation' and method 'onClick'");
        target.ll_consultation = Utils.castView(view, R.id.ll_consultation, "field 'll_consultation'", LinearLayout.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_consultation = Utils.findRequiredViewAsType(source, R.id.iv_consultation, "field 'iv_consultation'", ImageView.class);
        target.tv_consultation = Utils.findRequiredViewAsType(source, R.id.tv_consultation, "field 'tv_consultation'", TextView.class);
        // ll_act_main is bound like the others but gets no listener.
        target.ll_act_main = Utils.findRequiredViewAsType(source, R.id.ll_act_main, "field 'll_act_main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields releases the activity's references to the views.
        target.ll_home = null;
        target.ll_mall = null;
        target.ll_account = null;
        target.ll_more = null;
        target.iv_home = null;
        target.iv_list = null;
        target.iv_account = null;
        target.iv_more = null;
        target.tv_home = null;
        target.tv_list = null;
        target.tv_account = null;
        target.tv_more = null;
        target.fl_content = null;
        target.ll_consultation = null;
        target.iv_consultation = null;
        target.tv_consultation = null;
        target.ll_act_main = null;

        // Removing each listener drops the anonymous listener that holds target, so the views no
        // longer reach the activity.
        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;

        // Cleared last, after every field and listener has been released.
        this.target = null;
    }
}
