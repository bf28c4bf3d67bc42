/*
 * Shows a paged, pull-to-refresh list of matches filtered by game type and date, with a bottom
 * picker dialog and previous/next arrows for choosing the date. initData sets up the list and
 * scroll listener, then skipMatchType calls setCategoryId, which fires two asynchronous requests:
 * requestMatchInfo fills mDataBeanListShell, which the schedule adapter reads, and
 * requestMatchTimeList fills mMatchTimeListShell, which the picker adapter and the arrows read.
 * mPage, mQueryDate, mGameType and mLoadMore are shared state read by every match request, so
 * callers set them before calling requestMatchInfo. Callbacks change the shell lists in place and
 * then notify their adapters.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class MatchScheduleRefactorFrag extends XFragment {
    @BindView(R.id.iv_next)
    ImageView lv_next;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_previous)
    ImageView mLvPrevious;

    /**
     * mDataBeanList holds only the latest page returned by the server, while mDataBeanListShell is
     * the list instance given to the schedule adapter, so it is cleared and appended to instead of
     * being reassigned.
     */
    private List<MatchInfoRefactorBean.DataBean> mDataBeanList = new ArrayList<>();
    private List<MatchInfoRefactorBean.DataBean> mDataBeanListShell = new ArrayList<>();
    /**
     * mMatchTimeList is replaced by each date-list response; mMatchTimeListShell is the instance
     * the picker adapter holds, so responses copy into it.
     */
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeList = new ArrayList<>();
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeListShell = new ArrayList<>();
    private MatchTimeListRefactorBean mMatchTimeListRefactorBean;
    private MatchScheduleRecyclerViewRefactorAdapter mMatchScheduleRecyclerViewRefactorAdapter;
    /**
     * True while a load-more request is pending; it tells the response handler to append instead
     * of replace, and to roll mPage back if the request fails or the page comes back empty.
     */
    private boolean mLoadMore = false;
    private Dialog mMatchTimePickerDialog;
    private MatchTimePickerRefactorRecyclerViewAdapter mMatchTimePickerRefactorRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String mMatchTime;
    private String mPreviousMatchStartTime;
    private long mCurrentTimeStamp;
    private String mPreviousSubstring;
    /**
     * Sent as the status query parameter of both requests; nothing in this class changes it from
     * 1.
     */
    private int mStatus = 1;
    /**
     * Stays false until initData has bound the list, so a skipMatchType call from setListener
     * before then does nothing instead of touching unset views.
     */
    private boolean mViewReady = false;

    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Empty means no date filter; it is still sent, as an empty queryDate parameter.
     */
    private String mQueryDate = "";
    /**
     * Empty means all game types; setCategoryId maps category 0 to this.
     */
    private String mGameType = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and layout manager must exist before mViewReady is set, because
        // skipMatchType triggers a request whose response notifies that adapter.
        initRecyclerView(mContentLayout.getRecyclerView());
        initListener(mContentLayout.getRecyclerView());
        mViewReady = true;
        skipMatchType();
    }

    @Override
    public void setListener() {
        skipMatchType();
    }

    /**
     * Applies a one-shot category id that is stored under "categoryId" in the "SkipMatchType"
     * preferences, then resets the stored value to 0. A later call therefore shows all categories
     * unless a new id has been written in the meantime.
     */
    private void skipMatchType() {
        if (!mViewReady)
            return;
        SharedPreferences sp = context.getSharedPreferences("SkipMatchType", Context.MODE_PRIVATE);
        long categoryId = sp.getLong("categoryId", 0);
        setCategoryId(categoryId);
        SharedPreferences.Editor spe = sp.edit();
        spe.putLong("categoryId", 0);
        spe.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initListener(XRecyclerView xRecyclerView) {
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("MatchResult", "findFirstVisibleItemPosition === " + mLinearLayoutManager.findFirstVisibleItemPosition());
                Log.d("MatchResult", "findFirstCompletelyVisibleItemPosition === " + mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());

                // Without this guard, get() below would throw on an empty list while the user
                // scrolls before any data has loaded.
                if (mDataBeanListShell.size() <= 0) {
                    return;
                }
                // The date header follows the first visible row: that row's start timestamp is
                // formatted as yyyy-MM-dd and written to mTvMatchTime.
                long matchStartTimeStamp = mDataBeanListShell.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getStartTime();
                mMatchTime = AppTools.timestampTotime(matchStartTimeStamp, "yyyy-MM-dd");
                mTvMatchTime.setText(mMatchTime);
            }
        });
    }

    private void initRecyclerView(XRecyclerView xRecyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created only once and keeps a reference to mDataBeanListShell, so later
        // responses show up through notifyDataSetChanged alone.
        if (mMatchScheduleRecyclerViewRefactorAdapter == null) {
            mMatchScheduleRecyclerViewRefactorAdapter = new MatchScheduleRecyclerViewRefactorAdapter(getActivity(), mDataBeanListShell);
        }
        mLinearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setAdapter(mMatchScheduleRecyclerViewRefactorAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and drops the date filter but keeps the
                // current game type.
                mPage = 1;
                mQueryDate = "";
                mTvMatchTime.setText("全部");
                requestMatchInfo();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is advanced before the request; onError, or an empty page,
                // decrements it again.
                mPage++;
                mLoadMore = true;
                requestMatchInfo();
            }
        });
        xRecyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
    }

    /**
     * Category 0 becomes an empty gameType, so all types are shown; any other id is sent as its
     * decimal text, for example 5 becomes "5". The method resets the page and the date filter,
     * clears the header and requests both lists.
     */
    public void setCategoryId(long CategoryId) {
        if (0 == CategoryId) {
            mGameType = "";
        } else {
            mGameType = CategoryId + "";
        }
        mPage = 1;
        mQueryDate = "";
        mTvMatchTime.setText(mQueryDate);
        requestMatchInfo();
        requestMatchTimeList();

        // Index 0 is the inserted "全部" entry, which every category's list starts with. Both
        // requests above are asynchronous, so this reads the list from the last completed
        // time-list response.
        if (mMatchTimeListShell == null || mMatchTimeListShell.size() >= 2) {
            MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(0);
            if (dataBean == null) {
                return;
            }
            String matchTime = dataBean.getDays();
            if (!TextUtils.isEmpty(matchTime)) {
                mTvMatchTime.setText(matchTime);
            }
        }
    }

    /**
     * Forwards to the schedule adapter; it does nothing if initRecyclerView has not created the
     * adapter yet.
     */
    public void refreshMatchTypeSwitch() {
        if (mMatchScheduleRecyclerViewRefactorAdapter != null) {
            mMatchScheduleRecyclerViewRefactorAdapter.refreshMatchTypeSwitch();
        }
    }

    /*
    种类比赛时间列表，当切换种类时请求
    */
    private void requestMatchTimeList() {
        // Fetches the dates that have matches for the current status and game type.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/game/queryDate?status=" + mStatus + "&gameType=" + mGameType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                mMatchTimeListRefactorBean = new Gson().fromJson(response, MatchTimeListRefactorBean.class);
                String errCode = mMatchTimeListRefactorBean.getErrCode();
                // An errCode of "0" marks success; any other value only shows a toast and leaves
                // the previous date list in place.
                if ("0".equals(errCode)) {
                    mMatchTimeList = mMatchTimeListRefactorBean.getData();

                    if (mMatchTimeList == null) {
                        return;
                    }

                    // 第一条数据是全部
                    MatchTimeListRefactorBean.DataBean dataBean = new MatchTimeListRefactorBean.DataBean();
                    dataBean.setDays("全部");
                    // The extra entry gives the picker and the arrow navigation an item that
                    // stands for no date filter; the picker's click handler turns it into an empty
                    // mQueryDate.
                    mMatchTimeList.add(0, dataBean);
                    mMatchTimeListShell.clear();
                    mMatchTimeListShell.addAll(mMatchTimeList);
                    // The picker adapter exists only after the dialog has been opened once; before
                    // that the shell list is just kept for later.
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

    /*
    获取赛事信息
    gameType
    赛事列表项ID
    queryDate
    查询日期：yyyy-MM-dd
    index
    当前页码
    size
    每页记录数
    */
    private void requestMatchInfo() {
        // Requests page mPage of size mPageSize, filtered by status, date and game type.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/game/selectMatches?status=" + mStatus + "&queryDate=" + mQueryDate + "&gameType=" + mGameType + "&index=" + mPage + "&size=" + mPageSize).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // A failed load-more restores the page number, for example from 3 back to 2.
                // setPage(2, 3) then reports one more page, so loading more can be retried.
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
                String errCode = matchInfoRefactorBean.getErrCode();
                if ("0".equals(errCode)) {
                    mDataBeanList = matchInfoRefactorBean.getData();

                    if (mDataBeanList != null && mDataBeanList.size() > 0) {
                        // Load-more appends the new page to what is shown; any other request
                        // replaces the list.
                        if (mLoadMore) {
                            mLoadMore = false;
                        } else {
                            mDataBeanListShell.clear();
                        }
                        mDataBeanListShell.addAll(mDataBeanList);

                        // A full page means more may follow, for example 10 of 10 gives setPage(p,
                        // p + 1). A short page, such as 7 items, gives setPage(p, p), which marks
                        // it as the last page.
                        if (mPageSize <= mDataBeanList.size()) {
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        } else {
                            mContentLayout.getRecyclerView().setPage(mPage, mPage);
                        }

                        if (mMatchScheduleRecyclerViewRefactorAdapter == null) {
                            return;
                        }
                        mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();
                    } else {
                        if (mContentLayout == null) {
                            return;
                        }
                        // An empty load-more page means the previous page was the last, so the
                        // page number is rolled back and load-more is ended.
                        if (mLoadMore) {
                            mLoadMore = false;
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage);
                            return;
                        }
                        // An empty first page clears the list and switches the content layout to
                        // its empty view.
                        mDataBeanListShell.clear();
                        mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();
                        mContentLayout.showLoading();
                        mContentLayout.showEmpty();
                    }
                    return;
                } else {
                    toastShort(matchInfoRefactorBean.getMessage());
                    // An errCode containing "auth" clears the stored user info and opens the login
                    // screen.
                    if (matchInfoRefactorBean.getErrCode().contains("auth")) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent2Login = new Intent(context, LoginActivity.class);
                        startActivity(intent2Login);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_schedule;
    }

    /**
     * One handler serves the date label and both arrows; the binding class routes clicks on all
     * three here.
     */
    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void skipToDetail(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // Finds the entry whose days text matches the header, then moves to the next one.
                // Example: header "全部" at index 0 selects the date at index 1. Nothing happens on
                // the last entry, or when the header matches no entry, as it can right after
                // setCategoryId clears it.
                for (int i = 0; i < mMatchTimeListShell.size(); i++) {
                    if (mTvMatchTime.getText().toString().equals(mMatchTimeListShell.get(i).getDays())) {
                        if (i < mMatchTimeListShell.size() - 1) {
                            MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(i + 1);
                            if (dataBean == null) {
                                return;
                            }
                            mQueryDate = dataBean.getDays();
                            if (TextUtils.isEmpty(mQueryDate)) {
                                return;
                            }
                            mTvMatchTime.setText(mQueryDate);
                            requestMatchInfo();
                            return;
                        }
                    }
                }
                break;
            case R.id.iv_previous:
                for (int i = 0; i < mMatchTimeListShell.size(); i++) {
                    if (mTvMatchTime.getText().toString().equals(mMatchTimeListShell.get(i).getDays())) {
                        // Requires i > 1, so stepping back stops at index 1 and never selects the
                        // "全部" entry at index 0.
                        if (i > 1) {
                            MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(i - 1);
                            if (dataBean == null) {
                                return;
                            }
                            mQueryDate = dataBean.getDays();
                            if (TextUtils.isEmpty(mQueryDate)) {
                                return;
                            }
                            mTvMatchTime.setText(mQueryDate);
                            requestMatchInfo();
                        }
                    }
                }
                break;
            case R.id.tv_match_time:
                showMathTimePickerDialog();
                break;
        }
    }

    /**
     * A new anonymous Dialog is built on each call. Its onCreate inflates the picker layout, sets
     * up the list, and places the window at the bottom, full width, with extra bottom padding.
     */
    private void showMathTimePickerDialog() {
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores a repeated tap on cancel, as decided by NoDoubleClickUtils.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;//防止重复点击
                        }
                        if ((mMatchTimePickerDialog != null) && (mMatchTimePickerDialog.isShowing())) {
                            mMatchTimePickerDialog.dismiss();
                        }
                    }
                });

                mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");

                XRecyclerView xRecyclerView = view.findViewById(R.id.xrlv_picker);
                initDialogRecyclerViewAdapter(xRecyclerView);
                setContentView(view);
                // Window settings are applied after setContentView inside onCreate; dip2px
                // converts the 16 and 34 dp paddings into pixels for the device.
                Window dialogWindow = mMatchTimePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(
                        DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 16),
                        DensityUtil.dip2px(context, 34));
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        };

        if ((mMatchTimePickerDialog != null) && (!mMatchTimePickerDialog.isShowing())) {
            mMatchTimePickerDialog.show();
        }
    }

    /**
     * The new picker adapter is bound to mMatchTimeListShell. requestMatchTimeList is then called
     * again, so that its response refreshes the list and notifies this adapter.
     */
    private void initDialogRecyclerViewAdapter(XRecyclerView xRecyclerView) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMatchTimePickerRefactorRecyclerViewAdapter = new MatchTimePickerRefactorRecyclerViewAdapter(context, mMatchTimeListShell);
        xRecyclerView.setAdapter(mMatchTimePickerRefactorRecyclerViewAdapter);
        requestMatchTimeList();
        mMatchTimePickerRefactorRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRefactorRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                if ((mMatchTimePickerDialog != null) && (mMatchTimePickerDialog.isShowing())) {
                    mMatchTimePickerDialog.dismiss();
                }
                // A picked date starts again from the first page.
                mPage = 1;

                MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeListShell.get(position);
                if (dataBean == null) {
                    return;
                }
                String matchTime = dataBean.getDays();
                // The inserted "全部" entry clears the date filter; any other entry filters by its
                // days text. The header shows the label either way.
                if ("全部".equals(matchTime)) {
                    mQueryDate = "";
                } else {
                    mQueryDate = matchTime;
                }
                mTvMatchTime.setText(matchTime);
                requestMatchInfo();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
