/*
 * Fills a list of lower-level users with an avatar, a name and a creation date, loading the avatar
 * with Glide. Each row's creation time is read as seconds, turned into milliseconds and formatted
 * as a year-month-day date.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.bean.MyAgencyVIPBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAgencyVIP_Adapter extends RecyclerView.Adapter<MyAgencyVIP_Adapter.ViewHolder> {


    private List<MyAgencyVIPBean.DataBean.AllLowLevelUserBean> list;
    private Context context;

    public MyAgencyVIP_Adapter(List<MyAgencyVIPBean.DataBean.AllLowLevelUserBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.myagency_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.myagency_tv_name.setText(list.get(i).getName());
        // The image path is appended to a fixed host prefix, so it has to be server-relative.
        Glide.with(context).load("http://app.example"+list.get(i).getImageUrl()).into(holder.myagency_iv);
        // Appending "000" multiplies the seconds value by 1000 as text, so 1500000000 becomes
        // 1500000000000 milliseconds. A value that is not numeric makes Long.valueOf throw
        // NumberFormatException.
        Long create_time = Long.valueOf(list.get(i).getCreate_time()+"000");
        Date date = new Date(create_time);
        // A new formatter is built on each bind and uses the device's default locale and time
        // zone; the pattern writes the year, month and day, each followed by its unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String format = sdf.format(date);
        holder.myagency_tv_time.setText(format);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row until a list
        // is supplied.
        if(list == null){
            return 0;
        }
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView myagency_iv;
        TextView myagency_tv_name , myagency_tv_time;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myagency_iv = itemView.findViewById(R.id.myagency_iv);
            myagency_tv_name = itemView.findViewById(R.id.myagency_tv_name);
            myagency_tv_time = itemView.findViewById(R.id.myagency_tv_time);
        }
    }

}
