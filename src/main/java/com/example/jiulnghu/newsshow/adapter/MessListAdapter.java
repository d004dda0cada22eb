/*
 * Feeds logistics records to a ListView, one row per record showing its time and text; the row
 * position serves as the item id.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.bean.LogisticsBean;

import java.util.List;

/**
 * 物流信息：每行一条记录（时间 + 内容）
 */
public class MessListAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsBean.DataBeanX.DataBean> list;

    public MessListAdapter(Context context, List<LogisticsBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView passes one, and inflates a new row only when
        // none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_messlist, parent, false);
        }
        // Views are looked up on each call because no holder is cached; both texts are set every
        // time, so a reused row shows no old text.
        TextView messlist_item_tv_time = convertView.findViewById(R.id.messlist_item_tv_time);
        TextView messlist_item_tv_context = convertView.findViewById(R.id.messlist_item_tv_context);
        messlist_item_tv_time.setText(list.get(position).getTime());
        messlist_item_tv_context.setText(list.get(position).getContext());
        return convertView;
    }
}
