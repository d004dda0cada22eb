// Stand-in for com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (the XRecyclerView library's refresh header):
// its text tells the refresh state, and with the refresh time visible, when the last refresh ended.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArrowRefreshHeader extends TextView {

    private boolean refreshTimeVisible;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setText("下拉刷新");
    }

    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
    }

    void setRefreshing() {
        setText("正在刷新...");
    }

    void refreshComplete() {
        setText(refreshTimeVisible ? "刷新完成 " + new SimpleDateFormat("HH:mm:ss").format(new Date()) : "刷新完成");
    }
}
