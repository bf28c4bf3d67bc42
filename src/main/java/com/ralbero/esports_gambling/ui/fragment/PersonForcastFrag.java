/*
 * Shows the logged-in user's prediction summary figures above a paged list of their prediction
 * records. initData checks the login and wires the join button and the recycler view. onResume
 * checks the login again and loads page 1, so the data is refreshed every time the fragment
 * resumes. requestData posts the page as a JSON body, fills four summary text views from the
 * response's virtualRank, and appends the page's items to mForcastItemBeanListShell, the list
 * backing the adapter. A response without items swaps the list area for a separate panel, and a
 * 401 code clears the stored user and opens login.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ForecastPersonRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.ForcastPersonBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

//预测个人

public class PersonForcastFrag extends XFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.tv_virtual_icon_count)
    TextView mTv_virtual_icon_count;
    @BindView(R.id.tv_current_paiming)
    TextView mTv_current_paiming;
    @BindView(R.id.tv_correct_rate)
    TextView mTv_correct_rate;
    @BindView(R.id.tv_paiming_prize)
    TextView mTv_paiming_prize;
    /**
     * Panel shown in place of the list when a response carries no items.
     */
    @BindView(R.id.ll_not_take_part)
    LinearLayout mLl_not_take_part;
    @BindView(R.id.tv_join)
    TextView mTv_join;
    private ForcastPersonBean mForcastPersonBean;
    /**
     * Items of the latest response only, replaced by each request.
     */
    private List<ForcastPersonBean.ForcastItemBean> mForcastItemBeanList;
    /**
     * Accumulated records of all loaded pages and the list the adapter was built with; it is
     * cleared and appended to but never reassigned.
     */
    private List<ForcastPersonBean.ForcastItemBean> mForcastItemBeanListShell = new ArrayList<>();
    private ForecastPersonRecyclerViewAdapter mForecastPersonRecyclerViewAdapter;
    /**
     * One-based page sent as page_index: reset to 1 on resume and on refresh, incremented on
     * load-more.
     */
    private int mPage = 1;
    private LinearLayoutManager mLinearLayoutManager;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_person_forecast;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            this.toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }

        // The join button returns to MainActivity with showActivityDialog set to false;
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the top and removes the
        // activities above it, and then the host activity is finished.
        mTv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("showActivityDialog", false);
                context.startActivity(intent);
                getActivity().finish();
            }
        });

        // No request is made here; the first load is left to onResume.
        initRecyclerView(mContentLayout.getRecyclerView());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user on every resume, since it may have been cleared elsewhere, then
        // reloads from the first page.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            this.toastShort("登录超时，请重新登录");
            startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        mPage = 1;
        requestData();
    }

    public void requestData() {
        // Skips the request when no user is stored, as happens after a failed login check.
        if (null == mUserInfoRefactorBean) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // page_index goes out as a number and page_size as the string "10", both serialized by
        // Gson into the JSON body.
        params.put("page_index", mPage);
        params.put("page_size", "10");

        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djbetpredictionrecord/queryVirtualPericarpDetailed")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mForcastPersonBean = new Gson().fromJson(response, ForcastPersonBean.class);
                        if (mForcastPersonBean == null) {
                            return;
                        }
                        if (mForcastPersonBean.getCode() == 0) {
                            mTv_virtual_icon_count.setText("" + MathUtils.getNumberString(mForcastPersonBean.getVirtualRank().getConstraintMelonPericarp()));
                            mTv_current_paiming.setText(mForcastPersonBean.getVirtualRank().getRank() + "名");
                            String rateOfWin;
                            // A missing rate shows "0.00%"; otherwise the string is parsed and
                            // multiplied by 100, e.g. "0.625" becomes 62.5, which MathUtils
                            // formats before "%" is appended.
                            if (null == mForcastPersonBean.getVirtualRank().getRateOfWin()) {
                                rateOfWin = "0.00%";
                            } else {
                                rateOfWin = MathUtils.getNumberString(Double.parseDouble(mForcastPersonBean.getVirtualRank().getRateOfWin()) * 100) + "%";
                            }
                            mTv_correct_rate.setText(rateOfWin);
                            // A null or empty award shows "--" in the colour #FF89AAD8; otherwise
                            // the award text is shown as received.
                            if (TextUtils.isEmpty(mForcastPersonBean.getVirtualRank().getAward())) {
                                mTv_paiming_prize.setText("--");
                                mTv_paiming_prize.setTextColor(Color.parseColor("#FF89AAD8"));
                            } else {
                                mTv_paiming_prize.setText(mForcastPersonBean.getVirtualRank().getAward());
                            }
                            mForcastItemBeanList = mForcastPersonBean.getList();
                            // When there are no items the list is hidden and the panel is shown,
                            // and the method returns before any paging state is touched.
                            if (mForcastItemBeanList == null || mForcastItemBeanList.size() <= 0) {
                                mLl_not_take_part.setVisibility(View.VISIBLE);
                                mContentLayout.setVisibility(View.GONE);
                                return;
                            }
                            mLl_not_take_part.setVisibility(View.GONE);
                            mContentLayout.setVisibility(View.VISIBLE);

                            // Page 1 replaces the accumulated records, while later pages are
                            // appended.
                            if (1 == mPage) {
                                mForcastItemBeanListShell.clear();
                            }
                            mForcastItemBeanListShell.addAll(mForcastItemBeanList);

                            // getPages is passed as the total page count, so the recycler view
                            // knows whether more pages follow.
                            mContentLayout.getRecyclerView().setPage(mPage, mForcastPersonBean.getPages());
                            mForecastPersonRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(mForcastPersonBean.getMsg());
                            // On 401 the stored user is cleared, so the login checks in initData
                            // and onResume treat the user as logged out.
                            if (mForcastPersonBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Enables pull-to-refresh, builds the adapter and routes refresh and load-more to requestData,
     * then shows the loading view until data arrives.
     */
    private void initRecyclerView(XRecyclerView view) {

        mContentLayout.getRecyclerView()
                .setRefreshEnabled(true);

        // Built once over mForcastItemBeanListShell, so later setups keep the same adapter and
        // list.
        if (mForecastPersonRecyclerViewAdapter == null) {
            mForecastPersonRecyclerViewAdapter = new ForecastPersonRecyclerViewAdapter(context, mForcastItemBeanListShell);
        }
        view.verticalLayoutManager(context).setAdapter(mForecastPersonRecyclerViewAdapter);

        view.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                mPage++;
                requestData();
            }
        });

        mContentLayout.loadingView(new LoadingView(context));

        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.showLoading();
    }


}
