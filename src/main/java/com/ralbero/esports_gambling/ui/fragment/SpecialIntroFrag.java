/*
 * Gives the XFragment base only a layout to inflate. initData is empty, so the page reads no
 * arguments or saved state and loads nothing.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.os.Bundle;

import cn.droidlover.xdroid.base.XFragment;

import com.ralbero.esports_gambling.R;

/**
 * 玩法介绍的特别介绍：瓜皮的来源与用途(文字在布局 frag_special_intro 中)
 */
public class SpecialIntroFrag extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.frag_special_intro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
