/*
 * Shows a paged list of matches filtered by game type and date, with a date label, previous and
 * next arrows, and a bottom-sheet date picker. requestMatchInfo fetches one page from
 * selectMatches and either replaces or appends to mDataBeanListShell, the list the schedule
 * adapter holds. requestMatchTimeList fills mMatchTimeListShell, the list the picker adapter
 * holds, with "全部" followed by the server's dates. The label text doubles as state: the arrows
 * look it up in mMatchTimeListShell to find the neighbouring date, and scrolling rewrites it from
 * the first visible match. mPage, mQueryDate and mGameType form the query and are reset whenever
 * the filter changes.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchScheduleRecyclerViewRefactorAdapter;
import com.ralbero.esports_gambling.adapter.MatchTimePickerRefactorRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoRefactorBean;
import com.ralbero.esports_gambling.bean.MatchTimeListRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MatchResultRefactorFrag extends XFragment {

    /**
     * Label showing the selected date, "全部", or the date of the top visible row; its text is what
     * the previous and next arrows search for.
     */
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;

    @BindView(R.id.iv_previous)
    ImageView mLvPrevious;

    @BindView(R.id.iv_next)
    ImageView lv_next;

    /**
     * Wraps the XRecyclerView and switches between the list, loading and empty views.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private LinearLayoutManager mLinearLayoutManager;
    private MatchScheduleRecyclerViewRefactorAdapter mMatchScheduleRecyclerViewRefactorAdapter;

    /**
     * Fixed status parameter sent with both the match request and the date-list request.
     */
    private int mStatus = 3;
    /**
     * Empty means no date filter; the picker and the arrows set it, and refresh and setCategoryId
     * clear it.
     */
    private String mQueryDate = "";
    /**
     * Empty means all game types; otherwise it holds the category id as decimal text.
     */
    private String mGameType = "";
    /**
     * One-based page index sent as the index parameter; it is raised before a load-more request
     * and lowered again if that request fails or comes back empty.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    private Dialog mMatchTimePickerDialog;

    /**
     * Rows of the latest response only; each response to requestMatchInfo replaces the reference.
     */
    private List<MatchInfoRefactorBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Accumulated rows shown by the schedule adapter, which keeps this same instance, so the list
     * is only cleared and refilled, never reassigned.
     */
    private List<MatchInfoRefactorBean.DataBean> mDataBeanListShell = new ArrayList<>();

    private MatchTimeListRefactorBean mMatchTimeListRefactorBean;
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeList = new ArrayList<>();
    /**
     * List held by the picker adapter; it is refilled in place from mMatchTimeList for the same
     * reason as mDataBeanListShell.
     */
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeListShell = new ArrayList<>();

    private String mPreviousMatchStartTime;
    private String mMatchTime;

    private long mCurrentTimeStamp;

    private String mPreviousSubstring;

    private MatchTimePickerRefactorRecyclerViewAdapter mMatchTimePickerRefactorRecyclerViewAdapter;

    /**
     * Set by onLoadMore and consumed by the next response or error, which uses it to choose
     * between appending, replacing or rolling back.
     */
    private boolean mLoadMore = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecyclerView runs first because the scroll listener added by initListener reads
        // mLinearLayoutManager, and responses notify the adapter it creates.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestMatchInfo();
        requestMatchTimeList();
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initListener(XRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("MatchResult", "findFirstVisibleItemPosition === " + mLinearLayoutManager.findFirstVisibleItemPosition());
                Log.d("MatchResult", "findFirstCompletelyVisibleItemPosition === " + mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());

                // With no rows there is no date to show, and get would fail on an empty list.
                if (mDataBeanListShell.size() <= 0) {
                    return;
                }

                // The label follows the first visible row: a match's start timestamp is shown as
                // its yyyy-MM-dd date, so after scrolling the arrows search for that text instead
                // of the picked date.
                long startTime = mDataBeanListShell.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getStartTime();
                mMatchTime = AppTools.timestampTotime(startTime, "yyyy-MM-dd");

                mTvMatchTime.setText(mMatchTime);

            }
        });
    }

    private void initRecyclerView(XRecyclerView recyclerView) {

        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // Created once and bound to mDataBeanListShell, so later responses only need
        // notifyDataSetChanged.
        if (mMatchScheduleRecyclerViewRefactorAdapter == null) {
            mMatchScheduleRecyclerViewRefactorAdapter = new MatchScheduleRecyclerViewRefactorAdapter(getActivity(), mDataBeanListShell);
        }

        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(mMatchScheduleRecyclerViewRefactorAdapter);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any date filter and reloads page 1; the label is set to
                // "全部" so it still matches index 0 of the date list for the arrows.
                mPage = 1;
                mQueryDate = "";
                mTvMatchTime.setText("全部");

                requestMatchInfo();
            }

            @Override
            public void onLoadMore(int page) {
                // The page is advanced before the request; the response or error handler reads
                // mLoadMore to append or roll back.
                mPage++;
                mLoadMore = true;

                requestMatchInfo();
            }
        });

        recyclerView.useDefLoadMoreView();
        // These are the views that showLoading and showEmpty in the match response switch to.
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
    }

    /**
     * Switches the game filter, where a category id of 0 clears it; page, date filter and label
     * are reset before both lists are reloaded.
     */
    public void setCategoryId(long categoryId) {
        if (0 == categoryId) {
            mGameType = "";
        } else {
            mGameType = categoryId + "";
        }

        mPage = 1;
        mQueryDate = "";
        mTvMatchTime.setText(mQueryDate);

        requestMatchInfo();
        requestMatchTimeList();

        // Both requests answer in callbacks, so this check sees the date list from before the
        // switch; with at least two entries, index 0 is the "全部" entry and the label shows it.
        if (mMatchTimeListShell == null || mMatchTimeListShell.size() >= 2) {
            MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(0);
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getDays())) {
                mTvMatchTime.setText(dataBean.getDays());
            }
        }
    }

    /**
     * Passes the call through to the schedule adapter; it does nothing before initRecyclerView has
     * created that adapter.
     */
    public void refreshMatchTypeSwitch() {
        if (mMatchScheduleRecyclerViewRefactorAdapter != null) {
            mMatchScheduleRecyclerViewRefactorAdapter.refreshMatchTypeSwitch();
        }
    }

    /**
     * Fetches the dates that have matches for the current status and game type.
     */
    private void requestMatchTimeList() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/queryDate?status=" + mStatus + "&gameType=" + mGameType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        XLog.json(response);

                        mMatchTimeListRefactorBean = new Gson().fromJson(response, MatchTimeListRefactorBean.class);

                        // An errCode of "0" marks success; any other value only shows a toast and
                        // leaves the previous date list in place.
                        if ("0".equals(mMatchTimeListRefactorBean.getErrCode())) {

                            mMatchTimeList = mMatchTimeListRefactorBean.getData();
                            // A null data field leaves mMatchTimeListShell unchanged.
                            if (mMatchTimeList == null) {
                                return;
                            }

                            MatchTimeListRefactorBean.DataBean dataBean = new MatchTimeListRefactorBean.DataBean();
                            dataBean.setDays("全部");
                            // Puts a synthetic "全部" entry at index 0. Real dates therefore start
                            // at index 1, which the previous arrow and the picker rely on.
                            mMatchTimeList.add(0, dataBean);

                            // After the copy, the picker adapter redraws from the shell list, but
                            // only if a picker has been opened.
                            mMatchTimeListShell.clear();
                            mMatchTimeListShell.addAll(mMatchTimeList);
                            if (mMatchTimePickerRefactorRecyclerViewAdapter == null) {
                                return;
                            }
                            mMatchTimePickerRefactorRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            toastShort("时间列表获取失败");
                        }
                    }
                });
    }

    /**
     * Fetches one page of matches for the current filters; the values are appended as they are, so
     * an empty mQueryDate or mGameType is sent as an empty parameter.
     */
    private void requestMatchInfo() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/selectMatches?status=" + mStatus + "&queryDate=" + mQueryDate + "&gameType=" + mGameType + "&index=" + mPage + "&size=" + mPageSize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Only a failed load-more is undone: the page goes back to the last loaded
                        // one and the list is told one more page exists, so scrolling can retry
                        // it. Example: loading page 3 fails, mPage returns to 2, and setPage(2, 3)
                        // is called.
                        if (mLoadMore) {
                            mLoadMore = false;
                            mPage--;
                            if (mContentLayout != null) {
                                mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        MatchInfoRefactorBean matchInfoRefactorBean = new Gson().fromJson(response, MatchInfoRefactorBean.class);

                        if ("0".equals(matchInfoRefactorBean.getErrCode())) {

                            mDataBeanList = matchInfoRefactorBean.getData();

                            // A null or empty page clears all shown rows and switches the layout
                            // to its empty view, unless it answers a load-more, which keeps the
                            // shown rows and stops load-more.
                            if (mDataBeanList == null || mDataBeanList.size() <= 0) {

                                if (mContentLayout == null) {
                                    return;
                                }

                                // An empty load-more means the previous page was the last one:
                                // mPage steps back and setPage gets equal values, which ends
                                // further load-more.
                                if (mLoadMore) {
                                    mLoadMore = false;
                                    mPage--;
                                    mContentLayout.getRecyclerView().setPage(mPage, mPage);
                                    return;
                                }

                                mDataBeanListShell.clear();

                                mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();

                                return;
                            }

                            // A load-more appends; any other request replaces the shown rows.
                            if (mLoadMore) {
                                mLoadMore = false;
                            } else {
                                mDataBeanListShell.clear();
                            }
                            mDataBeanListShell.addAll(mDataBeanList);

                            if (mContentLayout == null) {
                                return;
                            }
                            // A full page suggests more rows may follow. With mPageSize 10, ten
                            // rows on page 2 give setPage(2, 3), while seven rows give setPage(2,
                            // 2).
                            mContentLayout.getRecyclerView().setPage(mPage, (mPageSize <= mDataBeanList.size()) ? mPage + 1 : mPage);

                            if (mMatchScheduleRecyclerViewRefactorAdapter == null) {
                                return;
                            }

                            mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();

                        } else {
                            toastShort(matchInfoRefactorBean.getMessage());

                            // Error codes containing "auth" clear the stored user info and open
                            // the login screen, after the server's message has been shown.
                            if (matchInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                                startActivity(intentLoginActivity);
                            }
                        }
                    }
                });
    }


    /**
     * Single click handler for the label, which opens the picker, and for the two arrows, which
     * step through mMatchTimeListShell by the label's current text; if the label matches no entry,
     * the arrows do nothing.
     */
    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void skipToDetail(View view) {
        switch (view.getId()) {
            case R.id.tv_match_time: {

                showMathTimePickerDialog();

                break;
            }

            case R.id.iv_previous: {
                for (int i = 0; i < mMatchTimeListShell.size(); i++) {
                    // The i > 1 test keeps the step from reaching index 0. Example: the label
                    // equals the entry at index 3, so the date at index 2 becomes mQueryDate and
                    // page 1 for it is requested.
                    if (mTvMatchTime.getText().toString().equals(mMatchTimeListShell.get(i).getDays()) && i > 1) {
                        MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(i - 1);
                        if (dataBean == null) {
                            return;
                        }

                        // An entry with no days text stops the step without changing the label or
                        // the query.
                        mQueryDate = dataBean.getDays();
                        if (TextUtils.isEmpty(mQueryDate)) {
                            return;
                        }

                        mPage = 1;
                        mTvMatchTime.setText(mQueryDate);

                        requestMatchInfo();
                    }
                }

                break;
            }

            case R.id.iv_next: {

                for (int i = 0; i < mMatchTimeListShell.size(); i++) {
                    // From "全部" at index 0 this moves to the first real date at index 1; the last
                    // entry has no next entry and is left alone.
                    if (mTvMatchTime.getText().toString().equals(mMatchTimeListShell.get(i).getDays()) && i < mMatchTimeListShell.size() - 1) {

                        MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(i + 1);
                        if (dataBean == null) {
                            return;
                        }

                        mQueryDate = dataBean.getDays();
                        if (TextUtils.isEmpty(mQueryDate)) {
                            return;
                        }

                        mPage = 1;
                        mTvMatchTime.setText(mQueryDate);

                        requestMatchInfo();

                        // Returning stops the loop, so the newly set label is not matched again at
                        // i + 1 and stepped forward a second time.
                        return;
                    }
                }


                break;
            }
        }
    }

    /**
     * Builds a new bottom-sheet dialog on each call; its onCreate runs on the first show,
     * inflating the picker layout and sizing the window.
     */
    private void showMathTimePickerDialog() {

        // Assigned to the field before show because onCreate and the cancel button reach the
        // dialog through mMatchTimePickerDialog.
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            public TextView mTvDialogTitle;

            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);

                View tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
                tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rapid repeated taps on cancel are ignored.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        if (mMatchTimePickerDialog == null) {
                            return;
                        }

                        if (mMatchTimePickerDialog.isShowing()) {
                            mMatchTimePickerDialog.dismiss();
                        }
                    }
                });

                mTvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");

                XRecyclerView recyclerView = contentView.findViewById(R.id.xrlv_picker);
                initDialogRecyclerViewAdapter(recyclerView);

                //将布局设置给Dialog
                setContentView(contentView);
                Window dialogWindow = mMatchTimePickerDialog.getWindow();
                // The dialog is anchored to the bottom and stretched to full width, with 16dp
                // padding on the top and sides and 34dp at the bottom.
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16)
                        , DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 34));

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
                lp.y = 0;//新位置Y坐标
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
                dialogWindow.setAttributes(lp);
            }
        };

        if (mMatchTimePickerDialog != null) {
            if (!mMatchTimePickerDialog.isShowing()) {
                mMatchTimePickerDialog.show();
            }
        }
    }

    /**
     * Binds a new picker adapter to mMatchTimeListShell and asks for a fresh date list, whose
     * response notifies this adapter when it arrives.
     */
    private void initDialogRecyclerViewAdapter(XRecyclerView recyclerView) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mMatchTimePickerRefactorRecyclerViewAdapter = new MatchTimePickerRefactorRecyclerViewAdapter(context, mMatchTimeListShell);
        recyclerView.setAdapter(mMatchTimePickerRefactorRecyclerViewAdapter);

        requestMatchTimeList();

        mMatchTimePickerRefactorRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRefactorRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing()) {
                    mMatchTimePickerDialog.dismiss();
                }

                // Picking any date starts again at page 1.
                mPage = 1;

                MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(position);
                if (dataBean == null) {
                    return;
                }

                String days = dataBean.getDays();

                // The "全部" entry maps to an empty query date, meaning no date filter, while the
                // label still shows "全部" so the arrows can find index 0.
                if ("全部".equals(days)) {
                    mQueryDate = "";
                } else {
                    mQueryDate = days;
                }

                mTvMatchTime.setText(days);

                requestMatchInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_result;
    }
}
