// Stand-in for XRefreshView's XRefreshViewFooter (not served by any registry): the load-more row
// that BaseRecyclerAdapter shows last; XRefreshView switches its text as loading goes on.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView that only swaps its text, unlike the library's footer, which also shows a
 * progress bar while loading.
 */
public class XRefreshViewFooter extends TextView {
    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_COMPLETE = 2;

    private boolean hideWhenComplete;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setState(STATE_NORMAL);
    }

    void setState(int state) {
        if (state == STATE_LOADING) {
            setText("正在加载...");
        } else if (state == STATE_COMPLETE) {
            setText("没有更多数据了");
        } else {
            setText("上拉加载更多");
        }
        setVisibility(state == STATE_COMPLETE && hideWhenComplete ? GONE : VISIBLE);
    }

    void setHideWhenComplete(boolean hide) {
        hideWhenComplete = hide;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 隐藏时不占RecyclerView的高度
        if (getVisibility() == GONE) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
