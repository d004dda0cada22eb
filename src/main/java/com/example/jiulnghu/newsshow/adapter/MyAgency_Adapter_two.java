/*
 * Shows the users beyond the first level from a partner response, one row per user with an avatar,
 * a name and a labelled recommendation date. Its binding matches MyAgency_Adapter except for the
 * element type and the lack of logging.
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
import com.example.jiulnghu.newsshow.bean.MyAgencyPartnerBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAgency_Adapter_two extends RecyclerView.Adapter<MyAgency_Adapter_two.ViewHolder> {

    private List<MyAgencyPartnerBean.DataBean.OtherLeverUserBean> list;
    private Context context;
    public MyAgency_Adapter_two(List<MyAgencyPartnerBean.DataBean.OtherLeverUserBean> list) {
        this.list = list;
    }
    @NonNull
    @Override
    public MyAgency_Adapter_two.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.myagency_item,parent,false);
        MyAgency_Adapter_two.ViewHolder viewHolder = new MyAgency_Adapter_two.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAgency_Adapter_two.ViewHolder holder, int i) {
        holder.myagency_tv_name.setText(list.get(i).getName());
        // The image path is appended to a fixed host prefix, so it has to be server-relative.
        Glide.with(context).load("http://app.example"+list.get(i).getImageUrl()).into(holder.myagency_iv);
        // Appending "000" turns the seconds value into milliseconds, for example 1500000000 into
        // 1500000000000; text that is not numeric makes Long.valueOf throw NumberFormatException.
        Long create_time = Long.valueOf(list.get(i).getCreate_time()+"000");
        Date date = new Date(create_time);
        // The formatter uses the device's default locale and time zone, with the year, month and
        // day each followed by its unit character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String format = sdf.format(date);
        holder.myagency_tv_time.setText("推荐时间: "+format);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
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
            myagency_iv = itemView.findViewById(R.id.myagency_iv);
            myagency_tv_name = itemView.findViewById(R.id.myagency_tv_name);
            myagency_tv_time = itemView.findViewById(R.id.myagency_tv_time);
        }
    }
}
