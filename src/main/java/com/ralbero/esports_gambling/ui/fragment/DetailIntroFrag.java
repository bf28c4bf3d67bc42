/*
 * Supplies only a layout; initData is empty because the screen has no data or listeners to set up.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.os.Bundle;

import cn.droidlover.xdroid.base.XFragment;

import com.ralbero.esports_gambling.R;

/**
 * 玩法介绍的详情介绍：竞猜下注与结算规则(文字在布局 frag_detail_intro 中)
 */
public class DetailIntroFrag extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.frag_detail_intro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
