/*
 * Shows a category's match list, sent to the server with matchStatus 2, in a pull-to-refresh list
 * with a header showing the day of the topmost visible match. initData sets up the list, fires the
 * first POST and starts tracking scroll; every response replaces mShowMatchVos and copies it into
 * the list the adapter holds. The previous and next arrows and the date picker dialog all jump by
 * calendar day. To do this they compare the first ten characters of each match's start time,
 * parsed as yyyy-MM-dd. A 401 reply clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralbero.esports_gambling.adapter.MatchScheduleRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.MatchTimePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MatchResultFrag extends XFragment
{
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_previous)
    ImageView mLvPrevious;
    @BindView(R.id.iv_next)
    ImageView lv_next;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    /**
     * Default category, also restored by requestData whenever the current id is empty.
     */
    private String mCategoryId = "3280";
    /**
     * Replaced by reference with each non-empty response; scroll and arrow code index into it with
     * layout-manager positions, which line up with the adapter because the shell below holds a
     * copy of the same items.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVos = new ArrayList<>();
    /**
     * The one list instance the adapter was built with, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosShell = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;

    private MatchScheduleRecyclerViewAdapter mMatchResultRecyclerViewAdapter;
    private MatchTimePickerRecyclerViewAdapter mMatchTimePickerRecyclerViewAdapter;

    private Dialog mMatchTimePickerDialog;
    /**
     * Holds exactly one map, built each time the picker opens.
     */
    private List<Map<Integer, Integer>> mMatchTimeDialogList;
    /**
     * Maps picker row index to the list position of the first match of that day.
     */
    private Map<Integer, Integer> mMatchTimeDialogMap;

    /**
     * 比赛开始时间，日期
     */
    private String mMatchStartTime;
    private String mMatchTime;
    private long mCurrentTimeStamp;
    private String mPreviousMatchStartTime;
    private String mPreviousSubstring;

    /**
     * 取到数据并初始化界面
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        // The list is set up before the request so the adapter exists when the response arrives.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        initListener(mContentLayout.getRecyclerView());
    }

    private void initListener(XRecyclerView recyclerView)
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing to index into before the first non-empty response.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 0)
                    return;

                // The header follows the first visible item; substring(0, 10) assumes the start
                // time begins with a ten-character yyyy-MM-dd date and would throw on a shorter
                // string.
                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mTvMatchTime.setText(mMatchTime);
            }
        });
    }

    private void initRecyclerView(XRecyclerView recyclerView)
    {
        // Pull-to-refresh re-runs the same request; onLoadMore below is empty, so there is no
        // paging.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // Created once and bound to the shell list, so later refills only need
        // notifyDataSetChanged.
        if (mMatchResultRecyclerViewAdapter == null)
            mMatchResultRecyclerViewAdapter = new MatchScheduleRecyclerViewAdapter(getActivity(), mShowMatchVosShell);

        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(mMatchResultRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener()
        {
            @Override
            public void onRefresh()
            {
                requestData();
            }

            @Override
            public void onLoadMore(int page)
            {

            }
        });

        // Loading and empty placeholders that the response handler switches between.
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.frag_match_result;
    }

    public void setCategoryId(String categoryId)
    {
        // Fetches the new category at once; the result replaces the list contents.
        mCategoryId = categoryId;
        requestData();
    }

    public void refreshMatchTypeSwitch()
    {
        if (mMatchResultRecyclerViewAdapter != null)
            mMatchResultRecyclerViewAdapter.refreshMatchTypeSwitch();
    }

    private void requestData()
    {
        // Null or empty ids fall back to the default category.
        if (TextUtils.isEmpty(mCategoryId))
            mCategoryId = "3280";

        requestMatchInfo(mCategoryId);
    }

    private void requestMatchInfo(String categoryId)
    {
        // The parameters go out as a JSON object body, not as form fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("matchStatus", "2");

        params.put("categoryId", categoryId);

        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/game/selectMatches")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // Failures are only logged; the list keeps what it last showed.
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id)
            {
                XLog.json(response);

                MatchInfoBean matchInfoBean = new Gson().fromJson(response, MatchInfoBean.class);
                // A code of 0 means success; any other code shows the server message.
                if (matchInfoBean.getCode() == 0)
                {
                    mShowMatchVos = matchInfoBean.getShowMatchVos();
                    if (mShowMatchVos == null || mShowMatchVos.size() <= 0)
                    {
                        // The views are gone once the fragment view is unbound, so the response is
                        // dropped.
                        if (mContentLayout == null)
                            return;
                        mShowMatchVosShell.clear();
                        mMatchResultRecyclerViewAdapter.notifyDataSetChanged();
                        // Going through the loading state and then to empty leaves the empty
                        // placeholder showing over the cleared list.
                        mContentLayout.showLoading();
                        mContentLayout.showEmpty();
                        return;
                    }

                    mShowMatchVosShell.clear();
                    mShowMatchVosShell.addAll(mShowMatchVos);
                    // Can be null if setCategoryId ran before initData created the adapter.
                    if (mMatchResultRecyclerViewAdapter == null)
                        return;

                    mMatchResultRecyclerViewAdapter.notifyDataSetChanged();
                }
                else
                {
                    toastShort(matchInfoBean.getMsg());
                    // 401 means the login has expired: the stored user info is cleared and the
                    // login screen is opened.
                    if (401 == matchInfoBean.getCode())
                    {
                        /**
                         * 用户登录失效，跳转到登录界面
                         */
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent2Login = new Intent(context, LoginActivity.class);
                        context.startActivity(intent2Login);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_match_time, R.id.iv_previous, R.id.iv_next})
    public void skipToDetail(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_match_time:
                showMathTimePickerDialog();
                break;
            case R.id.iv_previous:
                // Day jumps need at least two matches.
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1)
                    return;

                // Already at the first item, so there is no earlier day to go to.
                boolean isTop = (mLinearLayoutManager.findFirstVisibleItemPosition() == 0);
                if (isTop)
                    return;

                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                // Finds the first index i whose day equals the current one; i - 1 is the last
                // match of the preceding day group, and the inner loop scrolls to that day's first
                // match. For example, with days A,A,B,B,C and first visible index 3 (B), i = 2,
                // index 1 is day A, and the list scrolls to 0.
                for (int i = 1; i < mShowMatchVos.size(); i ++)
                {
                    if (mCurrentTimeStamp == MathUtils.dateToTimeStamp(mShowMatchVos.get(i).getMatchStartTime().substring(0, 10), "yyyy-MM-dd"))
                    {
                        mPreviousMatchStartTime = mShowMatchVos.get(i - 1).getMatchStartTime();
                        mPreviousSubstring = mPreviousMatchStartTime.substring(0, 10);
                        long previousTimeStamp = MathUtils.dateToTimeStamp(mPreviousSubstring, "yyyy-MM-dd");

                        for (int j = 0; j < mShowMatchVos.size(); j ++)
                        {
                            if (previousTimeStamp == MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10), "yyyy-MM-dd"))
                            {
                                mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                                return;
                            }
                        }
                    }
                }
                break;
            case R.id.iv_next:
                if (mShowMatchVos == null || mShowMatchVos.size() <= 1)
                    return;

                // The last item is visible at the top, so nothing follows it.
                isTop = ((mShowMatchVos.size() - 1) == mLinearLayoutManager.findFirstVisibleItemPosition());
                if (isTop)
                    return;

                mMatchStartTime = mShowMatchVos.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getMatchStartTime();
                mMatchTime = mMatchStartTime.substring(0, 10);
                mCurrentTimeStamp = MathUtils.dateToTimeStamp(mMatchTime, "yyyy-MM-dd");
                // Scrolls to the first match whose day is strictly earlier than the current one.
                // In a list ordered newest day first, such as C,C,B,A with C on top, this lands on
                // index 2; if no earlier day exists, nothing moves.
                for (int j = 0; j < mShowMatchVos.size(); j ++)
                {
                    if (MathUtils.dateToTimeStamp(mShowMatchVos.get(j).getMatchStartTime().substring(0, 10), "yyyy-MM-dd") < mCurrentTimeStamp)
                    {
                        mLinearLayoutManager.scrollToPositionWithOffset(j, 0);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * 弹出比赛时间选择框
     */
    private void showMathTimePickerDialog()
    {
        // A new dialog is built on every tap, and its onCreate runs on the first show(), so the
        // picker is rebuilt from the current list each time.
        mMatchTimePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle)
        {
            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);

                View tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Taps repeated too quickly are ignored.
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;

                        if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing())
                            mMatchTimePickerDialog.dismiss();
                    }
                });
                mTvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("选择比赛时间");
                XRecyclerView xrlv_picker = (XRecyclerView) view.findViewById(R.id.xrlv_picker);
                initDialogRecyclerViewAdapter(xrlv_picker);

                setContentView(view);

                // Pinned to the bottom at full width, with 16dp padding on the sides and top and
                // 34dp below.
                Window mWindow = mMatchTimePickerDialog.getWindow();
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 34));
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                mWindow.setAttributes(lp);
            }};

        if (mMatchTimePickerDialog != null && !mMatchTimePickerDialog.isShowing())
            mMatchTimePickerDialog.show();
    }

    /**
     * Builds the row-to-position map from the shell list, so picker rows match what the main list
     * shows.
     */
    private void initDialogRecyclerViewAdapter(XRecyclerView xrlv_picker)
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xrlv_picker.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        if (mShowMatchVosShell == null)
            return;

        mMatchTimeDialogList = new ArrayList<>();
        mMatchTimeDialogMap = new HashMap<>();
        if (mShowMatchVosShell.size() == 1)
        {
            // A single match gives one row pointing at position 0.
            mMatchTimeDialogMap.put(0, 0);
        }
        else
        {
            mMatchTimeDialogMap.put(0, 0);
            // Index of the last picker row added; it grows by one at each day change.
            int dialogTitlePositionIn = 0;//时间标题（recyclerview index）
            for (int i = 1; i < mShowMatchVosShell.size(); i ++)
            {
                long currentDayTimeStamp = MathUtils.dateToTimeStamp(mShowMatchVosShell.get(i).getMatchStartTime().substring(0, 10), "yyyy-MM-dd");
                long previousDayTimeStamp = MathUtils.dateToTimeStamp(mShowMatchVosShell.get(i - 1).getMatchStartTime().substring(0, 10), "yyyy-MM-dd");
                // A day boundary starts a new row pointing at i. For example, days A,A,B,C,C give
                // {0:0, 1:2, 2:3}.
                if (currentDayTimeStamp != previousDayTimeStamp)
                {
                    mMatchTimeDialogMap.put(++ dialogTitlePositionIn, i);
                }
            }
        }
        mMatchTimeDialogList.add(mMatchTimeDialogMap);

        mMatchTimePickerRecyclerViewAdapter = new MatchTimePickerRecyclerViewAdapter(context, mMatchTimeDialogList, mShowMatchVosShell);
        xrlv_picker.setAdapter(mMatchTimePickerRecyclerViewAdapter);
        mMatchTimePickerRecyclerViewAdapter.setOnItemClickLitener(new MatchTimePickerRecyclerViewAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                //滚动到所选日期的第一场比赛
                if (mMatchTimePickerDialog != null && mMatchTimePickerDialog.isShowing())
                    mMatchTimePickerDialog.dismiss();

                // Puts the first match of the chosen day at the top of the main list.
                mLinearLayoutManager.scrollToPositionWithOffset(mMatchTimeDialogMap.get(position), 0);
                XLog.d("position === " + position + "/// mMatchTimeDialogMap.get(position) === " + mMatchTimeDialogMap.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position)
            {

            }
        });
    }

}
