// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the XRecyclerView library, which no registry here serves):
// a support RecyclerView with the members the app calls. A pull down at the top calls onRefresh, a push up that reaches
// the end of the list calls onLoadMore; refreshComplete / loadMoreComplete allow the next one.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private boolean pushedUp;//本次手势是否向上推
    private int mLoadingMoreProgressStyle;
    private float downY;
    private final int touchSlop;
    private final ArrowRefreshHeader mRefreshHeader;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = new ArrowRefreshHeader(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * The style is only stored here and changes nothing; in XRecyclerView it sets the progress
     * style of the load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    /**
     * This header is never added to the list, so it is not shown; XRecyclerView shows its refresh
     * header as the list's first row.
     */
    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public void refreshComplete() {
        isRefreshing = false;
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pushedUp = false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !canScrollVertically(-1)) {
                //顶部下拉 → 刷新
                if (mLoadingListener != null && pullRefreshEnabled && !isRefreshing) {
                    isRefreshing = true;
                    mRefreshHeader.setRefreshing();
                    mLoadingListener.onRefresh();
                }
            } else if (dy < -touchSlop) {
                pushedUp = true;
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    loadMoreAtEnd();
                }
            }
        }
        return handled;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            pushedUp = true;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreAtEnd();
        }
    }

    //滑到底部 → 加载更多
    private void loadMoreAtEnd() {
        if (pushedUp && mLoadingListener != null && loadingMoreEnabled && !isLoadingData && !isRefreshing
                && getChildCount() > 0 && !canScrollVertically(1)) {
            pushedUp = false;
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
