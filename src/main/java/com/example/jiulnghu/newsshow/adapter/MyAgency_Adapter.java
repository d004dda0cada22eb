/*
 * Shows the first-level users from a partner response as rows with an avatar, a name and a
 * labelled recommendation date. It uses the same myagency_item layout as the other agency lists.
 * The creation time is converted from seconds to a formatted date the same way.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.bean.MyAgencyPartnerBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAgency_Adapter extends RecyclerView.Adapter<MyAgency_Adapter.ViewHolder> {
    private List<MyAgencyPartnerBean.DataBean.FirstLeverUserBean> list;
    private Context context;
    public MyAgency_Adapter(List<MyAgencyPartnerBean.DataBean.FirstLeverUserBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyAgency_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.myagency_item,parent,false);
        MyAgency_Adapter.ViewHolder viewHolder = new MyAgency_Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAgency_Adapter.ViewHolder holder, int i) {
        holder.myagency_tv_name.setText(list.get(i).getName());
        // Logs the raw image path under the tag sss on every bind.
        Log.e("sss","Image: " +list.get(i).getImageUrl() );
        // The path is appended to a fixed host prefix, so it has to be server-relative.
        Glide.with(context).load("http://app.example"+list.get(i).getImageUrl()).into(holder.myagency_iv);
        holder.myagency_tv_name.setText(list.get(i).getName());
        // Appending "000" turns seconds into milliseconds, for example 1500000000 into
        // 1500000000000; text that is not numeric makes Long.valueOf throw NumberFormatException.
        Long create_time = Long.valueOf(list.get(i).getCreate_time()+"000");
        Date date = new Date(create_time);
        // Uses the device's default locale and time zone, with the year, month and day each
        // followed by its unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String format = sdf.format(date);
        // The formatted date is shown after a fixed label prefix.
        holder.myagency_tv_time.setText("推荐时间: "+format);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is supplied.
        if(list == null){
            return 0;
        }
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView myagency_iv;
        TextView myagency_tv_name , myagency_tv_time;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myagency_tv_name = itemView.findViewById(R.id.myagency_tv_name);
            myagency_tv_time = itemView.findViewById(R.id.myagency_tv_time);
            myagency_iv = itemView.findViewById(R.id.myagency_iv);
        }
    }
}
