/*
 * Attaches a PostMessageActivity to its layout: the constructor resolves the back icon, title,
 * post title and content inputs, remaining-words label, game-type and content-type rows with their
 * labels, image picker and confirm label from the source view into activity fields. Three of these
 * views, the back icon and both type rows, send clicks to the same click(View) method, so that
 * method must tell them apart by the view it receives. unbind clears every field it set and
 * detaches all three listeners.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PostMessageActivity_ViewBinding<T extends PostMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three holds a clickable view so unbind can remove its listener after the
     * matching activity field has been cleared.
     */
    private View ivBackView;
    private View rlGameTypeView;
    private View rlContentTypeView;

    @UiThread
    public PostMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method that need this view, and it
        // appears in the exception if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'mEtTitle'", EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'mEtContent'", EditText.class);
        target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_game_type, "field 'mRlGameType' and method 'click'");
        target.mRlGameType = Utils.castView(view, R.id.rl_game_type, "field 'mRlGameType'", RelativeLayout.class);
        rlGameTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_content_type, "field 'mRlContentType' and method 'click'");
        target.mRlContentType = Utils.castView(view, R.id.rl_content_type, "field 'mRlContentType'", RelativeLayout.class);
        rlContentTypeView = view;
        // Each row gets its own DebouncingOnClickListener instance, but all three call the same
        // click method with the view that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is set to null at the end of unbind, so a repeated call throws
        // IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mTvRemainingWords = null;
        target.mRlGameType = null;
        target.mTvGameType = null;
        target.mRlContentType = null;
        target.mTvContentType = null;
        target.pickerView = null;
        target.mTvConfirm = null;

        // Detaches the three click listeners so the views no longer hold the anonymous listeners,
        // which capture target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlGameTypeView.setOnClickListener(null);
        rlGameTypeView = null;
        rlContentTypeView.setOnClickListener(null);
        rlContentTypeView = null;

        this.target = null;
    }
}
