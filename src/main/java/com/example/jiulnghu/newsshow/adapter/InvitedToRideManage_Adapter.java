/*
 * Shows the riders invited to share one vehicle as rows with an avatar, a name and a phone number,
 * and lets each row be deleted through the server. A tap on a row's delete icon builds a request
 * map and hands it to a NewsPresenter. The presenter reports back to this adapter through the
 * IBaseView callbacks, and onDataSuccess then drops the row from the list. The position being
 * deleted is kept in a field between the tap and the response, so only one pending delete is
 * tracked at a time.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.bean.InvitedToRideDeleteBean;
import com.example.jiulnghu.newsshow.bean.InvitedToRideManageBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class InvitedToRideManage_Adapter extends RecyclerView.Adapter<InvitedToRideManage_Adapter.ViewHolder> implements IBaseView<InvitedToRideDeleteBean,Object,Object> {
    private Context context;
    /**
     * This is the same list object the caller passed in, and onDataSuccess removes from it
     * directly, so the caller's list shrinks too.
     */
    private List<InvitedToRideManageBean.DataBean> list;
    /**
     * Sent as vehicle_id with every delete request made from this adapter.
     */
    private String car_id;
    private NewsPresenter newsPresenter;
    /**
     * Position saved by the latest delete tap and read by onDataSuccess; a second tap before the
     * first response overwrites it.
     */
    private int deleted;//正在删除的行

    public InvitedToRideManage_Adapter(List<InvitedToRideManageBean.DataBean> list, String car_id) {
        this.list = list;
        this.car_id = car_id;
    }

    @NonNull
    @Override
    public InvitedToRideManage_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is taken from the parent here and later used by onBindViewHolder and the Toast
        // calls, so binding and the callbacks rely on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.invitedtoridemanage_item,parent,false);
        InvitedToRideManage_Adapter.ViewHolder viewHolder = new InvitedToRideManage_Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final InvitedToRideManage_Adapter.ViewHolder holder, final int i) {
        // A new presenter is made on each bind and replaces the field, so every delete listener
        // uses whichever presenter the field holds at tap time; each one reports back to this
        // adapter.
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // The token is read from the private "jiulinghu" preferences when the row is bound, so a
        // row keeps the value it read at that time.
        final String token = sharedPreferences.getString("token","");
        holder.invitedtoridemanage_item_tv_name.setText(list.get(i).getName());
        holder.invitedtoridemanage_item_tv_phone.setText(list.get(i).getPhone());
        // The image path from the bean is appended to a fixed host prefix, so it has to be a
        // server-relative path.
        Picasso.with(context).load("http://app.example" + list.get(i).getImageUrl()).into(holder.invitedtoridemanage_item_iv);
        holder.invitedtoridemanage_item_iv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("token",token);
                map.put("user_id",list.get(i).getId()+"");
                map.put("vehicle_id",car_id);
                // i is the position at bind time; after a removal, notifyDataSetChanged rebinds
                // the rows so later taps capture their new positions.
                deleted = i;
                newsPresenter.onInvitedToRideDelete(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView invitedtoridemanage_item_iv , invitedtoridemanage_item_iv_shanchu;
        TextView invitedtoridemanage_item_tv_name , invitedtoridemanage_item_tv_phone;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            invitedtoridemanage_item_iv = itemView.findViewById(R.id.invitedtoridemanage_item_iv);
            invitedtoridemanage_item_iv_shanchu = itemView.findViewById(R.id.invitedtoridemanage_item_iv_shanchu);
            invitedtoridemanage_item_tv_name = itemView.findViewById(R.id.invitedtoridemanage_item_tv_name);
            invitedtoridemanage_item_tv_phone = itemView.findViewById(R.id.invitedtoridemanage_item_tv_phone);
        }
    }

    @Override
    public void onDataSuccess(InvitedToRideDeleteBean invitedToRideDeleteBean) {
        // Only code 200 removes the row and any other code leaves the list untouched. The plain
        // message toast below runs in both cases, so a success shows two toasts.
        if(invitedToRideDeleteBean.getCode() == 200){
            Toast.makeText(context,invitedToRideDeleteBean.getMsg()+"删除",Toast.LENGTH_SHORT).show();
            list.remove(deleted);
            // A full refresh rebinds every row, which also refreshes the positions their click
            // listeners captured after the list got shorter.
            notifyDataSetChanged();
        }
        Toast.makeText(context,invitedToRideDeleteBean.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }
    @Override
    public void onFailed(String msg) {
        // Failures are only logged, so the row stays and deleted keeps its value until the next
        // tap.
        Log.e("sss","删除共骑好友: "+msg);
    }
}
