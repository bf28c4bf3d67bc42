/*
 * Shows a QR-code payment screen: initData reads the title, goods text, amount, QR payload and
 * introduction from the launching intent, fills the bound text views and renders the payload as a
 * 180 by 180 QR bitmap. The back icon closes the screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.utils.QrHelper;

/**
 * 二维码支付
 */
public class QrPayActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIv_back;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_good)
    TextView mTv_good;
    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.iv_qrcode)
    ImageView mIv_qrcode;
    @BindView(R.id.tv_introduce)
    TextView mTv_introduce;


    private String mTitle;
    private String goods;
    private double amount;
    private String qrUrl;
    private String content;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        goods = getIntent().getStringExtra("good");
        // A missing "money" extra yields 0.0, and concatenating with an empty string prints the
        // double in Java's default form, so an amount of 10 shows as "10.0".
        amount = getIntent().getDoubleExtra("money",0.0);
        qrUrl = getIntent().getStringExtra("qrUrl");
        content = getIntent().getStringExtra("introduce");

        mTv_title.setText(mTitle);
        mTv_good.setText(goods);
        mTv_money.setText(""+amount);
        mTv_introduce.setText(content);
        Bitmap bitmap = null;
        try {
            bitmap = QrHelper.generateQRCodeFromString(qrUrl, 180, 180);
            mIv_qrcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrpay;

    }


    /**
     * The id check finishes the activity only when the back icon was clicked.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

}
