/*
 * Shows a news feed screen: a swipeable banner of up to eight featured items sits as a header
 * above a paged list, and two bottom-sheet pickers filter the list by a game tag and a content
 * tag. initData reads the stored login, builds the list and header views, then fires three HTTP
 * GETs (tags, banner, first page) whose callbacks fill shared lists that the adapters read
 * directly. The selected tag ids and mPage together form the list query. A picker choice or
 * pull-to-refresh resets mPage to 1 so the collected list is rebuilt, while load-more appends. A
 * Handler message loop, started in onResume and stopped in onPause, advances the banner every
 * three seconds.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ConsulatationRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.ConsulationPageAdapter;
import com.ralbero.esports_gambling.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.ConsulationBean;
import com.ralbero.esports_gambling.bean.ConsulationBigBean;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.GrayColorEmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubConsultationFrag extends XFragment {

    @BindView(R.id.rl_game_type)
    RelativeLayout mRlGameType;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.rl_content_type)
    RelativeLayout mRlContentType;
    @BindView(R.id.tv_content_type)
    TextView mTvContentType;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Holds only the page from the most recent list response; it is replaced on each success, not
     * appended to.
     */
    private List<ConsulationBean> mConsulationBeanList = new ArrayList<>();
    /**
     * Every page loaded so far for the current filters. The list adapter is built over this same
     * instance, so it is cleared and filled in place rather than reassigned.
     */
    private List<ConsulationBean> mConsulationBeanAllList = new ArrayList<>();
    /**
     * Banner items, at most eight, shown by the ViewPager in the header; the auto-advance Handler
     * uses its size to decide when to wrap.
     */
    private List<ConsulationBean> mConsulationBeanVPList = new ArrayList<>();
    private ConsulatationRecyclerViewAdapter mConsulatationRecyclerViewAdapter;
    private ConsulationPageAdapter mConsulationPageAdapter;
    private Dialog mGameTypePickerDialog;
    private Dialog mContentTypePickerDialog;
    private View mHeaderView;
    private TextView mHeadTvTitle;
    private TextView mHeadTvTime;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 1-based page index sent as page_index; a response for page 1 replaces the list, higher pages
     * append to it.
     */
    private int mPage = 1;

    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;
    private String mGameType;
    private String mContentType;

    /**
     * Tag ids sent as gameType and contentType. They start as all; a picker choice replaces them
     * with the chosen tag's id, or with an empty string when that tag has no content text.
     */
    private String mGameTypeId = "all";
    private String mContentTypeId = "all";

    /**
     * Filled by getLable from tags of type 1 and 2. The picker adapters are built over these same
     * instances, so a picker opened before the tag response arrives shows an empty list.
     */
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * mUserId holds a ready-made query fragment beginning with &userId=, and mToken the session
     * token sent as a header; both are empty strings when no usable login is stored.
     */
    private String mUserId;
    private String mToken;

    @Override
    public int getLayoutId() {
        return R.layout.frag_sub_consultation;
    }

    /**
     * Reads the stored login; a missing bean, missing data or missing token all fall back to empty
     * strings, so neither field is left null for the header or string concatenation.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getToken() == null) {
            mUserId = "";
            mToken = "";
        } else {
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the first banner advance three seconds out; the Handler re-posts after each
        // step, so this one message keeps the loop going until onPause removes it.
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void initData(Bundle bundle) {
        getUserInfo();
        initRecyclerView(mContentLayout.getRecyclerView());
        getLable();
        getLunBo();
        requestData();
    }

    /**
     * Fetches the banner list and rebuilds the header carousel from it. On a non-empty success the
     * old banner items, dots and position are reset first, so a pull-to-refresh does not stack
     * extra dots. An empty or missing list leaves the current banner in place, a nonzero code
     * shows the server message as a toast, and a network failure is only logged.
     */
    private void getLunBo() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djinformation/bannerlist")
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConsulationBigBean consulationBigBean = new Gson().fromJson(response, ConsulationBigBean.class);
                        if (consulationBigBean == null) {
                            return;
                        }
                        int code = consulationBigBean.getCode();
                        if (code == 0) {
                            List<ConsulationBean> list = consulationBigBean.getList();
                            if (list != null && list.size() > 0) {
                                mConsulationBeanVPList.clear();
                                mLl_indictor.removeAllViews();
                                mImageViewList.clear();
                                currentItem = 0;
                                // Caps the carousel at eight items: a 12-item response shows the
                                // first eight, a 5-item response shows all five.
                                int count = 8;
                                if (list.size() > 8) {
                                    count = 8;
                                } else {
                                    count = list.size();
                                }
                                for (int i = 0; i < count; i++) {
                                    ConsulationBean consulationBean = list.get(i);
                                    mConsulationBeanVPList.add(consulationBean);
                                    //小圆点
                                    ImageView ivPic = new ImageView(getActivity());
                                    ivPic.setImageResource(R.drawable.shape_point1);
                                    mLl_indictor.addView(ivPic);
                                    // The 30-pixel left margin spaces each dot from the one
                                    // before; setLayoutParams is called only for dots after the
                                    // first.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
                                    layoutParams.leftMargin = 30;
                                    if (i != 0) {
                                        ivPic.setLayoutParams(layoutParams);
                                    }
                                    mImageViewList.add(ivPic);
                                }
                                // The pager starts on item 0, so the title, time and first dot are
                                // set to match it before the adapter is attached.
                                mHeadTvTitle.setText(mConsulationBeanVPList.get(0).getTitle());
                                mHeadTvTime.setText(mConsulationBeanVPList.get(0).getUpdateDate());
                                if (mImageViewList.size() > 0) {
                                    mImageViewList.get(0).setImageResource(R.drawable.shape_point2);
                                }

                                //设置pageradapter
                                mConsulationPageAdapter = new ConsulationPageAdapter(getActivity(), mConsulationBeanVPList);
                                mViewPager.setAdapter(mConsulationPageAdapter);
                                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        mHeadTvTitle.setText(mConsulationBeanVPList.get(position).getTitle());
                                        mHeadTvTime.setText(mConsulationBeanVPList.get(position).getUpdateDate());
                                        for (int i = 0; i < mImageViewList.size(); i++) {
                                            mImageViewList.get(i).setImageResource(R.drawable.shape_point1);
                                        }
                                        mImageViewList.get(position).setImageResource(R.drawable.shape_point2);
                                        currentItem = position;
                                    }
                                });

                            }
                        } else {
                            String msg = consulationBigBean.getMsg();
                            toastShort(msg);
                        }
                    }
                });
    }

    /**
     * Loads all tags in one call and splits them by tagType: 1 goes to the game picker list, 2 to
     * the content picker list, and any other type is dropped. Both lists are cleared only when the
     * response has at least one tag, so an empty response keeps the previous tags.
     */
    private void getLable() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djtaginformation/list")
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetLabelBean getLabelBeanBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (getLabelBeanBean == null) {
                            return;
                        }
                        int code = getLabelBeanBean.getCode();
                        if (code == 0) {
                            List<GetLabelBean.ListBean> list = getLabelBeanBean.getList();
                            if (list != null && list.size() > 0) {
                                mGameTypeList.clear();
                                mContentTypeList.clear();

                                for (int i = 0; i < list.size(); i++) {
                                    int tagType = list.get(i).getTagType();
                                    if (1 == tagType) {
                                        mGameTypeList.add(list.get(i));
                                    } else if (2 == tagType) {
                                        mContentTypeList.add(list.get(i));
                                    }
                                }
                            }

                        } else {
                            String msg = getLabelBeanBean.getMsg();
                            toastShort(msg);
                        }
                    }
                });
    }

    /**
     * Loads one page of five items for the current tag ids and mPage. On success, page 1 clears
     * the collected list first, so a filter change or refresh replaces the feed, while later pages
     * append. setPage hands the recycler view the loaded page and the server's total page count
     * for its load-more handling.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djinformation/list?gameType=" + mGameTypeId + "&contentType=" + mContentTypeId + "&page_index=" + mPage + "&page_size=5")
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed load-more steps the page counter back, so the next attempt
                        // asks for the same page again.
                        if (mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                        // Stops the pull-to-refresh spinner so a failed refresh does not leave it
                        // spinning.
                        SwipeRefreshLayout swipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        ConsulationBigBean consulationBigBean = new Gson().fromJson(response, ConsulationBigBean.class);
                        if (consulationBigBean == null) {
                            return;
                        }
                        int code = consulationBigBean.getCode();
                        if (code == 0) {
                            if (mPage == 1) {
                                mConsulationBeanAllList.clear();
                            }
                            mConsulationBeanList = consulationBigBean.getList();

                            mConsulationBeanAllList.addAll(mConsulationBeanList);

                            mContentLayout.getRecyclerView().setPage(mPage, consulationBigBean.getPages());
                            // The adapter reads mConsulationBeanAllList directly, so notifying it
                            // is enough to show the new rows.
                            mConsulatationRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            String msg = consulationBigBean.getMsg();
                            toastShort(msg);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending banner step while paused; onResume posts a fresh one, so pausing and
        // resuming does not leave two loops running.
        mHandler.removeMessages(1);
    }

    /**
     * Created in initRecyclerView from the header layout and null until then.
     */
    private ViewPager mViewPager;
    private LinearLayout mLl_indictor;

    /**
     * Routes taps on the two filter bars to their pickers.
     */
    @OnClick({R.id.rl_game_type, R.id.rl_content_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_game_type:
                showGameTypePickerDialog();
                break;
            case R.id.rl_content_type:
                showContentTypePickerDialog();
                break;
        }
    }


    /**
     * Builds a new bottom-sheet dialog on every click, so the picker reflects mGameTypeList as it
     * stands at that moment. Layout, title, cancel button and list are set up in onCreate, which
     * Android runs on first show; the window is then pinned to the bottom at full width.
     */
    private void showGameTypePickerDialog() {

        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;

            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View organizerActionDialogView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_white_bg_picker, null, false);
                organizerActionDialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that NoDoubleClickUtils reports as double clicks are ignored.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                            mGameTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = (TextView) organizerActionDialogView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属游戏");

                XRecyclerView xrlvPicker = organizerActionDialogView.findViewById(R.id.xrlv_picker);
                initGameTypeDialogRecyclerViewAdapter(xrlvPicker);

                setContentView(organizerActionDialogView);
                // The window is read through the field; the assignment above has completed by the
                // time show triggers onCreate, so it refers to this same dialog.
                Window Window = mGameTypePickerDialog.getWindow();
                Window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wl = Window.getAttributes();
                wl.y = 0;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                Window.setAttributes(wl);
            }
        };
        // The dialog was just created and is not yet showing, so this check passes and it is shown
        // on every click.
        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }
    }

    /**
     * Same construction as the game picker, but over mContentTypeList and with its own dialog
     * field.
     */
    private void showContentTypePickerDialog() {

        mContentTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;

            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View organizerActionDialogView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_white_bg_picker, null, false);
                organizerActionDialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                            mContentTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = (TextView) organizerActionDialogView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属内容");

                XRecyclerView xrlvPicker = organizerActionDialogView.findViewById(R.id.xrlv_picker);
                initContentTypeDialogRecyclerViewAdapter(xrlvPicker);

                setContentView(organizerActionDialogView);
                Window Window = mContentTypePickerDialog.getWindow();
                Window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wl = Window.getAttributes();
                wl.y = 0;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                Window.setAttributes(wl);
            }
        };
        if (mContentTypePickerDialog != null && !mContentTypePickerDialog.isShowing()) {
            mContentTypePickerDialog.show();
        }
    }

    /**
     * Binds the content picker to mContentTypeList. A tap closes the dialog, stores the chosen tag
     * id (empty if the tag has no text or no id), shows the tag text in the filter bar, then
     * restarts the feed from page 1. For example, picking a tag with oid x and content y sets
     * mContentTypeId to x, the bar text to y, and requests contentType=x with page_index=1.
     */
    private void initContentTypeDialogRecyclerViewAdapter(XRecyclerView xrlvPicker) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xrlvPicker.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (mContentTypeList != null) {
            mContentTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mContentTypeList);
            xrlvPicker.setAdapter(mContentTypePickerRecyclerViewAdapter);
            mContentTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                        mContentTypePickerDialog.dismiss();
                    }
                    GetLabelBean.ListBean listBean = mContentTypeList.get(position);

                    // When the tag text is empty, the filter becomes an empty contentType but the
                    // bar keeps its previous label.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mContentTypeId = "";
                        mContentType = "";
                    } else {
                        mContentTypeId = listBean.getTagOid();
                        if (mContentTypeId == null) {
                            mContentTypeId = "";
                        }
                        mContentType = listBean.getTagContent();
                        if (!TextUtils.isEmpty(mContentType)) {
                            mTvContentType.setText(mContentType);
                        }
                    }
                    // Resetting mPage before requestData makes the response replace the old rows
                    // instead of appending to results from the previous filter.
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        }
    }

    /**
     * Sets up the main list: a vertical layout, the adapter over mConsulationBeanAllList (created
     * only once, so a repeat call reuses it), refresh and load-more callbacks, loading and empty
     * views, and the banner header. Pull-to-refresh resets to page 1 and reloads both the banner
     * and the list; load-more increments mPage first, and requestData's error path steps it back
     * if that page fails.
     */
    private void initRecyclerView(XRecyclerView xRecyclerView) {
        xRecyclerView.setRefreshEnabled(true);
        mLinearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (mConsulatationRecyclerViewAdapter == null) {
            mConsulatationRecyclerViewAdapter = new ConsulatationRecyclerViewAdapter(getActivity(), mConsulationBeanAllList);
        }
        xRecyclerView.setAdapter(mConsulatationRecyclerViewAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getLunBo();
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // mPage is advanced here; onLoadMore's page argument is not used.
                mPage++;
                requestData();
            }
        });

        xRecyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context));//加载布局
        mContentLayout.emptyView(new GrayColorEmptyView(context));//无内容布局

        //头布局
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.listview_header_consulation, null);
        mHeadTvTitle = mHeaderView.findViewById(R.id.tv_title);
        mHeadTvTime = mHeaderView.findViewById(R.id.tv_time);
        xRecyclerView.addHeaderView(mHeaderView);

        mViewPager = mHeaderView.findViewById(R.id.vp_pic);
        mLl_indictor = mHeaderView.findViewById(R.id.ll_indictor);
    }

    /**
     * Mirror of the content picker setup over mGameTypeList; a choice sets mGameTypeId and the
     * game bar label, then restarts the feed from page 1.
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView xrlbPicker) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        xrlbPicker.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (mGameTypeList != null) {
            mGameTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);
            xrlbPicker.setAdapter(mGameTypePickerRecyclerViewAdapter);
            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }
                    GetLabelBean.ListBean listBean = mGameTypeList.get(position);

                    // An empty tag text sends an empty gameType instead of all and leaves the bar
                    // label unchanged.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mGameTypeId = "";
                        mGameType = "";
                    } else {
                        mGameTypeId = listBean.getTagOid();
                        if (mGameTypeId == null) {
                            mGameTypeId = "";
                        }
                        mGameType = listBean.getTagContent();
                        if (!TextUtils.isEmpty(mGameType)) {
                            mTvGameType.setText(mGameType);
                        }
                    }
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        }
    }

    /**
     * One dot per banner item, in the same order; dot i is highlighted while page i is shown.
     */
    private ArrayList<ImageView> mImageViewList = new ArrayList<>();
    /**
     * Banner index the Handler advances from. Page selection and the Handler both set it, and it
     * holds -1 after the last page so the next tick lands on 0.
     */
    private int currentItem;
    /**
     * Drives banner auto-advance on message 1 and re-posts itself every 3000 ms. Trace with three
     * banners: from 0 it shows 1, then shows 2 and sets -1, then shows 0 on the next tick. With
     * one banner it shows index 0 on each tick and rests at -1 between ticks. With no banners,
     * size minus one is -1, so currentItem is pulled down and back and stays at 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // At most eight banner pages exist (indexes 0 to 7). If the user swiped to the
                // last index, this holds currentItem there for one tick instead of moving past
                // the end. The check below then wraps it to -1.
                if (currentItem >= mConsulationBeanVPList.size() - 1) {
                    currentItem = currentItem - 1;
                }
                currentItem++;
                mViewPager.setCurrentItem(currentItem);
                if (currentItem == mConsulationBeanVPList.size() - 1) {
                    currentItem = -1;
                }
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    };
}
