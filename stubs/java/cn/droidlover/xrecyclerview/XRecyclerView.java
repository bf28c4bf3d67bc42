/*
 * Wrapper maps positions for the app's adapter: with 2 headers and 10 rows, positions 0–1 are
 * headers, 2–11 are inner rows 0–9, and 12 is the footer while footerShown. Header types are
 * Integer.MIN_VALUE plus the header index and the footer type is Integer.MAX_VALUE, so inner types
 * must avoid them. checkLoadMore needs a LinearLayoutManager, no refresh running and the last row
 * visible; it sets loadingMore at once, so later scroll events ask nothing, then posts the footer
 * insert and onLoadMore(currentPage + 1). setPage clears loadingMore, removes the footer and stops
 * the refresh spinner.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView's XRecyclerView (library not served): a RecyclerView with header views, a load-more
 * footer, paging (setPage) and refresh/load-more callbacks. Load-more fires when the list is scrolled to its end
 * while the current page is below the total page count, and ends with the next setPage.
 */
public class XRecyclerView extends RecyclerView {

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private final List<View> headers = new ArrayList<>();
    private View footer;
    private boolean loadingMore;
    private boolean footerShown;
    private int currentPage = 1;
    private int totalPage = 1;
    private OnRefreshAndLoadMoreListener listener;
    private Wrapper wrapper;
    SwipeRefreshLayout refreshLayout;
    AdapterDataObserver stateObserver;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dy > 0 || canScrollVertically(-1) || canScrollHorizontally(-1)) checkLoadMore();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    public XRecyclerView gridLayoutManager(Context context, final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderOrFooter(position) ? spanCount : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    public XRecyclerView horizontalDivider(int colorRes, int dimenRes) {
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        final int height = getResources().getDimensionPixelSize(dimenRes);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, 0, isHeaderOrFooter(parent.getChildAdapterPosition(view)) ? 0 : height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (isHeaderOrFooter(parent.getChildAdapterPosition(child))) continue;
                    int top = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                    c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
                }
            }
        });
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) wrapper.release();
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
        if (wrapper != null && stateObserver != null) wrapper.registerAdapterDataObserver(stateObserver);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) wrapper.notifyItemInserted(headers.size() - 1);
    }

    public void useDefLoadMoreView() {
        TextView view = new TextView(getContext());
        view.setText("加载中...");
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer = view;
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) refreshLayout.setEnabled(enabled);
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        if (footerShown) {
            footerShown = false;
            if (wrapper != null) wrapper.notifyItemRemoved(wrapper.getItemCount());
        }
        stopRefreshing();
    }

    public void onRefresh() {
        if (listener != null) listener.onRefresh();
    }

    void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
    }

    int contentCount() {
        return wrapper == null ? 0 : headers.size() + wrapper.inner.getItemCount();
    }

    private boolean isHeaderOrFooter(int position) {
        return position >= 0 && (position < headers.size() || (footerShown && position == contentCount()));
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || currentPage >= totalPage || wrapper == null) return;
        if (refreshLayout != null && refreshLayout.isRefreshing()) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last < 0 || last < wrapper.getItemCount() - 1) return;
        loadingMore = true;
        final int next = currentPage + 1;
        post(new Runnable() {
            @Override
            public void run() {
                if (!loadingMore || listener == null) return;
                if (footer != null && wrapper != null && !footerShown) {
                    footerShown = true;
                    wrapper.notifyItemInserted(contentCount());
                }
                listener.onLoadMore(next);
            }
        });
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private static final int FOOTER_TYPE = Integer.MAX_VALUE;
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        final Adapter inner;
        private final AdapterDataObserver forward = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(forward);
        }

        void release() {
            inner.unregisterAdapterDataObserver(forward);
        }

        @Override
        public int getItemCount() {
            return contentCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return HEADER_TYPE + position;
            if (position >= contentCount()) return FOOTER_TYPE;
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = viewType == FOOTER_TYPE ? footer
                    : viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size() ? headers.get(viewType - HEADER_TYPE) : null;
            if (fixed == null) return inner.onCreateViewHolder(parent, viewType);
            if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
            if (fixed.getLayoutParams() == null) {
                boolean vertical = !(getLayoutManager() instanceof LinearLayoutManager)
                        || ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
                fixed.setLayoutParams(vertical
                        ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new FixedHolder(fixed);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) inner.onBindViewHolder(holder, position - headers.size(), payloads);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }
    }
}
