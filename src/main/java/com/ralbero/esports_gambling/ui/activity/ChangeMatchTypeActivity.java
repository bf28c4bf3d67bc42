/*
 * Shows a three-column grid of choices fetched from the server and saves the one the user taps.
 * initData sets the title, opens the "MatchType" preferences, prepares the grid with loading and
 * empty views and starts the request. A successful response refills the list the adapter holds,
 * and initView then marks the entry whose id matches the saved "matchType" value. Tapping an entry
 * writes its id and name to the same preferences and closes the screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ChangeMatchTypeRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.ChangeMatchTypeListBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChangeMatchTypeActivity extends XActivity {
    /**
     * Holds the list last taken from a response; it is replaced on each success and is never given
     * to the adapter.
     */
    private List<ChangeMatchTypeListBean.SelectLegueBean> mMatchTypeList = new ArrayList<>();
    /**
     * The adapter's own list; it is cleared and refilled, never reassigned, so the adapter keeps
     * seeing the same instance.
     */
    private List<ChangeMatchTypeListBean.SelectLegueBean> mMatchTypeListShell = new ArrayList<>();
    private ChangeMatchTypeRecyclerViewAdapter mChangeMatchTypeRecyclerViewAdapter;
    private ChangeMatchTypeListBean mChangeMatchTypeListBean;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEdit;
    /**
     * Id of the saved choice; initView compares it with each entry's getId().
     */
    private long mMatchTypeId;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("游戏选择");
        mSp = getSharedPreferences("MatchType", MODE_PRIVATE);
        mEdit = mSp.edit();
        XRecyclerView mXRecycleView = mContentLayout.getRecyclerView();
        initRecyclerView(mXRecycleView);
        requestData();
    }

    private void initView() {
        // Falls back to 3280 when nothing is saved yet. The value onItemClick writes is ""+id, a
        // decimal string that parseLong reads back.
        String matchType = mSp.getString("matchType", "");
        if (TextUtils.isEmpty(matchType)){
            mMatchTypeId=3280;
        }else {
            mMatchTypeId = Long.parseLong(matchType);
        }
        // With no entries there is nothing to mark, and the adapter is not notified.
        if (mMatchTypeListShell == null || mMatchTypeListShell.size() <= 0) {
            return;
        }else {
            // Every entry's flag is rewritten, so an entry selected earlier is cleared. If no id
            // matches, all end up unselected; if several share the saved id, all are selected.
            for (int i = 0; i < mMatchTypeListShell.size(); i++) {
                ChangeMatchTypeListBean.SelectLegueBean selectLegueBean = mMatchTypeListShell.get(i);
                if (selectLegueBean!=null){
                    if (mMatchTypeId==selectLegueBean.getId()){
                        selectLegueBean.setSelected(true);
                    }else {
                        selectLegueBean.setSelected(false);
                    }
                }
            }
            // One full refresh after the loop redraws every changed flag.
            mChangeMatchTypeRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView(XRecyclerView mXRecycleView) {
        // Pull-to-refresh is off, so the grid loads only once per initData.
        mContentLayout.getRecyclerView().setRefreshEnabled(false);
        if (mChangeMatchTypeRecyclerViewAdapter==null){
            mChangeMatchTypeRecyclerViewAdapter = new ChangeMatchTypeRecyclerViewAdapter(context, mMatchTypeListShell);
        }
        mXRecycleView.gridLayoutManager(context,3).setAdapter(mChangeMatchTypeRecyclerViewAdapter);
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // The loading view stays until a result arrives; onError and an empty list replace it with
        // the empty view.
        mContentLayout.showLoading();
        mChangeMatchTypeRecyclerViewAdapter.setOnItemClickLitener(new ChangeMatchTypeRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mMatchTypeListShell, the list the adapter displays.
                ChangeMatchTypeListBean.SelectLegueBean selectLegueBean = mMatchTypeListShell.get(position);
                if (selectLegueBean!=null){
                    mEdit.putString("matchType",""+selectLegueBean.getId());
                    mEdit.putString("matchName", selectLegueBean.getCategoryNameZh());
                }
                // apply runs even when the entry is null, saving nothing new, and the screen
                // closes either way. apply writes to disk in the background, but the values are
                // visible through mSp at once.
                mEdit.apply();
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void requestData() {
        // GET to AppConfig.URL_HOST plus "/game/list", with no parameters.
        OkHttpUtils.get().url(AppConfig.URL_HOST+"/game/list").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged, the list is left as it was and the empty view
                        // replaces the loading view.
                        XLog.d("error === "+e.toString());
                        mContentLayout.showEmpty();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mChangeMatchTypeListBean = new Gson().fromJson(response, ChangeMatchTypeListBean.class);
                        // Gson returns null for an empty body; in that case the loading view is
                        // left as it is.
                        if (mChangeMatchTypeListBean==null){
                            return;
                        }
                        // Code 0 is the only success case. Any other code shows the server's msg
                        // as a short toast and leaves the list unchanged.
                        if (mChangeMatchTypeListBean.getCode()==0){
                            mMatchTypeList = mChangeMatchTypeListBean.getSelectLegue();
                            if (mMatchTypeList==null||mMatchTypeList.size()<=0){
                                mContentLayout.showEmpty();
                                return;
                            }
                            // The response list is copied into the adapter's list rather than
                            // handed to the adapter; initView then sets the selection and notifies
                            // the adapter.
                            mMatchTypeListShell.clear();
                            mMatchTypeListShell.addAll(mMatchTypeList);
                            initView();
                        }else {
                            toastShort(mChangeMatchTypeListBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_match_type_new;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


}
