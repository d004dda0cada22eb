/*
 * Shows return-detail records as rows of buyer name, amount and creation day, using the
 * returnsdetailed_item layout. The Context is captured when the first holder is created. Each bind
 * reads one entry of the caller's list and turns its seconds timestamp into a day label in
 * yyyy年MM月dd日 form.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.bean.ReturnsDetailesBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReturnsDetailes_Adapter extends RecyclerView.Adapter<ReturnsDetailes_Adapter.ViewHolder>{
    private List<ReturnsDetailesBean.DataBean> list;
    /**
     * Set in onCreateViewHolder; in this adapter it is used only to inflate the row layout.
     */
    private Context context;
    public ReturnsDetailes_Adapter(List<ReturnsDetailesBean.DataBean> list) {
        this.list=list;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView returnsdetailes_item_tv_type,returnsdetailes_item_tv_time,returnsdetailes_item_tv_money;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            returnsdetailes_item_tv_type=itemView.findViewById(R.id.returnsdetailes_item_tv_type);
            returnsdetailes_item_tv_time=itemView.findViewById(R.id.returnsdetailes_item_tv_time);
            returnsdetailes_item_tv_money=itemView.findViewById(R.id.returnsdetailes_item_tv_money);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context=viewGroup.getContext();
        // The parent is passed only so that layout params resolve; RecyclerView attaches the row
        // itself.
        View view= LayoutInflater.from(context).inflate(R.layout.returnsdetailed_item,viewGroup,false);
        ReturnsDetailes_Adapter.ViewHolder viewHolder=new ReturnsDetailes_Adapter.ViewHolder(view);
        return viewHolder;
    }
    /**
     * Seconds become milliseconds by adding three zeros as text, for example 1500000000 becomes
     * 1500000000000. The device time zone picks the day.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        //创建一个Long型的时间戳
        Long time=new Long(list.get(i).getCreate_time()+"000");
        //创建一个Date对象并将时间戳传入
        Date date=new Date(time);
        //创建一个SimpleDateFormat对象规定时间格式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        //转换时间格式并赋值给一个String型
        String format=sdf.format(date);

        // The type view holds the buyer name, not a type code.
        viewHolder.returnsdetailes_item_tv_type.setText(list.get(i).getBuyer_name());
        // Concatenating with "" makes the amount a String, so it is shown as text rather than
        // taken as a resource id.
        viewHolder.returnsdetailes_item_tv_money.setText(list.get(i).getAmount()+"");
        // A create_time of "" becomes "000", which is 0 ms, the epoch day; text that is not a
        // number makes the Long parse throw.
        viewHolder.returnsdetailes_item_tv_time.setText(format);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
