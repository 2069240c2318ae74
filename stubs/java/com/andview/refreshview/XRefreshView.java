// Stand-in for XRefreshView (not served by any registry): pull-to-refresh and load-more around the
// RecyclerView it wraps as its child.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {
    private final TextView headerView;
    private final int refreshHeight;
    private final int touchSlop;
    private View contentView;
    private SimpleXRefreshListener listener;
    private int pinnedTime;
    private boolean pullLoadEnable;
    private boolean moveForHorizontal;
    private boolean hideFooterWhenComplete;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private boolean pulling;
    private float downX, downY;

    private final Runnable collapseHeader = new Runnable() {
        @Override
        public void run() {
            setHeaderHeight(0);
        }
    };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (contentView instanceof RecyclerView) {
            // 滑到底部时加载更多
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新完成后头部停留的时间(毫秒)
     */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * true: 横向为主的滑动不当作下拉
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setText("刷新完成");
        removeCallbacks(collapseHeader);
        postDelayed(collapseHeader, pinnedTime);
    }

    public void stopLoadMore() {
        loading = false;
        setFooterState(loadComplete ? XRefreshViewFooter.STATE_COMPLETE : XRefreshViewFooter.STATE_NORMAL);
    }

    /**
     * true: 没有更多数据, 不再加载更多; false: 重新允许加载更多
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
        setFooterState(complete ? XRefreshViewFooter.STATE_COMPLETE : XRefreshViewFooter.STATE_NORMAL);
    }

    public void setHideFooterWhenComplete(boolean hide) {
        hideFooterWhenComplete = hide;
        if (loadComplete) {
            setFooterState(XRefreshViewFooter.STATE_COMPLETE);
        }
    }

    private void setFooterState(int state) {
        if (contentView instanceof RecyclerView
                && ((RecyclerView) contentView).getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter) ((RecyclerView) contentView).getAdapter()).getCustomLoadMoreView();
            if (footer instanceof XRefreshViewFooter) {
                ((XRefreshViewFooter) footer).setHideWhenComplete(hideFooterWhenComplete);
                ((XRefreshViewFooter) footer).setState(state);
            }
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || loadComplete || refreshing || listener == null) {
            return;
        }
        loading = true;
        setFooterState(XRefreshViewFooter.STATE_LOADING);
        listener.onLoadMore(false);
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    /**
     * 根据手指下拉的距离拉出头部, 返回是否在下拉
     */
    private boolean pull(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!pulling) {
            if (refreshing || Math.abs(dy) <= touchSlop
                    || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                return false;
            }
            if (dy < 0) {
                if (contentView != null && !contentView.canScrollVertically(1)) {
                    startLoadMore();
                }
                return false;
            }
            if (contentView != null && contentView.canScrollVertically(-1)) {
                return false;
            }
            pulling = true;
        }
        int height = (int) Math.max(0, dy / 2);
        removeCallbacks(collapseHeader);
        headerView.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        setHeaderHeight(height);
        return true;
    }

    private void release() {
        pulling = false;
        if (headerView.getLayoutParams().height >= refreshHeight && listener != null) {
            refreshing = true;
            headerView.setText("正在刷新...");
            setHeaderHeight(refreshHeight);
            listener.onRefresh(true);
        } else {
            setHeaderHeight(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                pull(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pull(ev);
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                }
                return true;
        }
        return true;
    }

    /**
     * 下拉刷新(onRefresh)与加载更多(onLoadMore)的回调, 按需重写
     */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
