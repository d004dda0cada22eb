/*
 * Binds a list of withdrawal records to the rows of a RecyclerView. Each row shows a bank card, an
 * amount, a creation time and a status text. The adapter keeps the list it is given and reads it
 * on every bind, so the caller must notify it after changing that list. On a rejected row the
 * status text becomes clickable and opens XitianJujueActivity with the record's reason as the
 * "reason" extra.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.activity.XitianJujueActivity;
import com.example.jiulnghu.newsshow.bean.WithdrawalRecordBean;

import java.util.List;

/**
 * 提现记录
 *
 **/
public class WithdrawalRecord_Adapter  extends RecyclerView.Adapter<WithdrawalRecord_Adapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly, so it must not
     * be null.
     */
    private List<WithdrawalRecordBean.DataBeanX.DataBean> list;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind and the rejection
     * listener can start an activity with it.
     */
    private Context context;
    public WithdrawalRecord_Adapter(List<WithdrawalRecordBean.DataBeanX.DataBean> list) {
        this.list = list;
    }
    @NonNull
    @Override
    public WithdrawalRecord_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.withdrawalrecord_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalRecord_Adapter.ViewHolder holder, final int position) {

        // Status "0" is under review, "1" succeeded and "2" rejected. Any other value shows no
        // state text.
        String status = list.get(position).getStatus();
        // Rows are recycled. Without this, a holder last bound to a rejected record would keep its
        // listener and open the rejection screen for a record with another status.
        holder.withdrawalrecord_item_tv_state.setOnClickListener(null);
        // getStatus must not return null here, because equals is called on it.
        if (status.equals("0")) {
            holder.withdrawalrecord_item_tv_state.setText("正在审核中");
        } else if (status.equals("2")) {
            holder.withdrawalrecord_item_tv_state.setText("被拒绝");
            holder.withdrawalrecord_item_tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, XitianJujueActivity.class);
                    // The reason is read when the text is tapped, not when the row is bound.
                    intent.putExtra("reason",list.get(position).getReason());
                    context.startActivity(intent);
                }
            });

        }else if (status.equals("1")) {
            holder.withdrawalrecord_item_tv_state.setText("提现成功!预计两小时内到账");
        }else {
            holder.withdrawalrecord_item_tv_state.setText("");
        }
        holder.withdrawalrecord_item_tv_money.setText(list.get(position).getMoney());
        holder.withdrawalrecord_item_tv_time.setText(list.get(position).getCreate_time());
        // Concatenating with an empty string hands setText a String whatever type getBankcard
        // returns. A null becomes the text "null".
        holder.withdrawalrecord_item_tv_id.setText(""+list.get(position).getBankcard());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView withdrawalrecord_item_tv_id;//账户
        TextView withdrawalrecord_item_tv_money;//提现金额
        TextView withdrawalrecord_item_tv_time;//时间
        TextView withdrawalrecord_item_tv_state;//提现状态
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            withdrawalrecord_item_tv_id = itemView.findViewById(R.id.withdrawalrecord_item_tv_id);
            withdrawalrecord_item_tv_money = itemView.findViewById(R.id.withdrawalrecord_item_tv_money);
            withdrawalrecord_item_tv_time = itemView.findViewById(R.id.withdrawalrecord_item_tv_time);
            withdrawalrecord_item_tv_state = itemView.findViewById(R.id.withdrawalrecord_item_tv_state);
        }
    }
}
