/*
 * Lists a user's orders and turns each order's numeric status into a label and a button action.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder and the presenter callbacks
 * all rely on it, so it must run before any bind. Each bind makes a NewsPresenter whose view is
 * this adapter. Confirming receipt or asking for a refund sends a request whose reply comes back
 * through onDataSuccessTwo, onDataSuccess or onFailed; on success these show a toast and post an
 * EventBean on the default EventBus. Other statuses open payment, return-shipping, return-detail
 * or logistics screens, passing the order or express number as an extra.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.FillInExpressInformationActivity;
import com.example.jiulnghu.newsshow.activity.LogisticsActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsTwoActivity;
import com.example.jiulnghu.newsshow.bean.ApplicationForDrawbackBean;
import com.example.jiulnghu.newsshow.bean.EventBean;
import com.example.jiulnghu.newsshow.bean.PurchasehistoryBean;
import com.example.jiulnghu.newsshow.bean.QuerenshouhuoBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.example.jiulnghu.wxapi.WXPayEntryActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IBaseView so replies can come back here: the first type argument is the refund reply,
 * the second is the receipt-confirmation reply, and the third reaches onDataSuccessThree, which
 * does nothing.
 */
public class Purchasehistory_Adapter extends RecyclerView.Adapter<Purchasehistory_Adapter.ViewHolder> implements IBaseView<ApplicationForDrawbackBean,QuerenshouhuoBean,Object>{
    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes show up only after
     * the adapter is notified.
     */
    private List<PurchasehistoryBean.DataBeanX.DataBean> list;
    /**
     * Set in onCreateViewHolder and used for preferences, image loading, dialogs, toasts and
     * starting activities; it stays null until the first holder is created.
     */
    private Context context;
    public Purchasehistory_Adapter(List<PurchasehistoryBean.DataBeanX.DataBean> list) {
        this.list=list;
    }
    /**
     * Holds the views of one purchasehistory_item row, looked up once so that each bind only sets
     * their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView purchasehistory_adapter_iv,purchasehistory_adapter_iv_zhan;
        TextView purchasehistory_adapter_tv_name,purchasehistory_adapter_tv_time,purchasehistory_adapter_tv_logistics,purchasehistory_adapter_tv;
        Button purchasehistory_adapter_bt_sales_return;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            purchasehistory_adapter_iv=itemView.findViewById(R.id.purchasehistory_adapter_iv);
            purchasehistory_adapter_tv_name=itemView.findViewById(R.id.purchasehistory_adapter_tv_name);
            purchasehistory_adapter_tv_time=itemView.findViewById(R.id.purchasehistory_adapter_tv_time);
            purchasehistory_adapter_tv_logistics=itemView.findViewById(R.id.purchasehistory_adapter_tv_logistics);
            purchasehistory_adapter_bt_sales_return=itemView.findViewById(R.id.purchasehistory_adapter_bt_sales_return);
            purchasehistory_adapter_tv=itemView.findViewById(R.id.purchasehistory_adapter_tv);
            purchasehistory_adapter_iv_zhan=itemView.findViewById(R.id.purchasehistory_adapter_iv_zhan);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The Context is taken from the parent here because the constructor receives only the
        // list.
        context=viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view= LayoutInflater.from(context).inflate(R.layout.purchasehistory_item,viewGroup,false);
        Purchasehistory_Adapter.ViewHolder viewHolder=new Purchasehistory_Adapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // A new presenter is made on every bind and bound to this adapter, so each row's handlers
        // send through their own presenter while all replies reach this adapter's callbacks.
        final NewsPresenter newsPresenter=new NewsPresenter();
        newsPresenter.setView(this);
        // These values are read again on every bind. A missing token becomes the empty string and
        // a missing id becomes 0, which is later sent as uid "0".
        SharedPreferences sp=context.getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        final String token=sp.getString("token","");
        final int id=sp.getInt("id",0);
        // Picasso loads the goods image asynchronously into the row; the order's image path is
        // appended to a fixed prefix.
        Picasso.with(context).load("http://shop-images.example"+list.get(i).getGoods().getImageUrl()).into(viewHolder.purchasehistory_adapter_iv);
        viewHolder.purchasehistory_adapter_tv_name.setText(list.get(i).getGoods().getName());
        viewHolder.purchasehistory_adapter_tv_time.setText(list.get(i).getCreate_time());
        Log.e("sss","状态: "+list.get(i).getStatus());
        // The button and the side text always get the same label. Statuses 6 and 8 share a label
        // but open different detail screens below, and a status outside 0 to 9 sets no label here.
        if (list.get(i).getStatus()==0){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("去付款");
            viewHolder.purchasehistory_adapter_tv.setText("去付款");
        }else if (list.get(i).getStatus()==1){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("待发货");
            viewHolder.purchasehistory_adapter_tv.setText("待发货");
        }else if (list.get(i).getStatus()==2){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("确认收货");
            viewHolder.purchasehistory_adapter_tv.setText("确认收货");
        }else if (list.get(i).getStatus()==3){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("申请退款");
            viewHolder.purchasehistory_adapter_tv.setText("申请退款");
        }else if (list.get(i).getStatus()==4){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("审核中");
            viewHolder.purchasehistory_adapter_tv.setText("审核中");
        }else if (list.get(i).getStatus()==5){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("退货");
            viewHolder.purchasehistory_adapter_tv.setText("退货");
        }else if (list.get(i).getStatus()==6){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("查看详情");
            viewHolder.purchasehistory_adapter_tv.setText("查看详情");
        }else if (list.get(i).getStatus()==7){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("等待退款");
            viewHolder.purchasehistory_adapter_tv.setText("等待退款");
        }else if (list.get(i).getStatus()==8){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("查看详情");
            viewHolder.purchasehistory_adapter_tv.setText("查看详情");
        }else if (list.get(i).getStatus()==9){
            viewHolder.purchasehistory_adapter_bt_sales_return.setText("已完成");
            viewHolder.purchasehistory_adapter_tv.setText("已完成");
        }

        // a recycled holder may still carry the listener of another order
        viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(null);
        // Only statuses 0, 2, 3, 5, 6 and 8 attach a button action. For 1, 4, 7 and 9 the listener
        // cleared above stays null, so the button does nothing. Each handler calls list.get(i)
        // when tapped, using the position captured at bind time.
        if (list.get(i).getStatus()==0){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,WXPayEntryActivity.class);
                    // For status 0 the order number goes to WXPayEntryActivity under the extra
                    // "ordernum".
                    intent.putExtra("ordernum",list.get(i).getOrdernum());
                    context.startActivity(intent);
                }
            });
        }
        if (list.get(i).getStatus()==2){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,String> map=new HashMap<>();
                    map.put("token",token);
                    map.put("ordernum",list.get(i).getOrdernum());
                    // The request is only sent here. The reply shows as a toast in
                    // onDataSuccessTwo, which then posts the event that reloads the list.
                    newsPresenter.onQuerenshouhuo(map);
                    // This rebinds every row from the current list; the list itself is not changed
                    // here.
                    notifyDataSetChanged();
                }
            });
        }
        if (list.get(i).getStatus()==3){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // For status 3 a confirmation comes first: only the positive button sends
                        // the refund request, and the negative one only shows a cancel toast.
                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setTitle("提示");
                        builder.setMessage("发起退款后，需等待审核。平台同意退款后,方可上传退货的物流单号，并等待处理！是否确定退款？。");
                        builder.setPositiveButton("确定退款", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap map=new HashMap<>();
                                map.put("token",token);
                                // uid is the stored user id as text, for example 42 becomes "42".
                                // Confirming receipt sends no uid; this request does.
                                map.put("uid",id+"");
                                map.put("ordernum",list.get(i).getOrdernum());
                                newsPresenter.onApplicationForDrawback(map);
                                notifyDataSetChanged();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context,"您取消了该操作!",Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.show();
                }
            });
        }
        if (list.get(i).getStatus()==5){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For status 5 the screen for entering return shipping details opens, with
                    // this order's number.
                    Intent intent=new Intent(context, FillInExpressInformationActivity.class);
                    intent.putExtra("ordernum",list.get(i).getOrdernum());
                    context.startActivity(intent);
                }
            });
        }
        if (list.get(i).getStatus()==6){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 6 and 8 show the same label, but 6 opens
                    // TheReturnDetailsTwoActivity and 8 opens TheReturnDetailsActivity.
                    Intent intent=new Intent(context,TheReturnDetailsTwoActivity.class);
                    intent.putExtra("ordernum",list.get(i).getOrdernum());
                    context.startActivity(intent);
                }
            });
        }
        if (list.get(i).getStatus()==8){
            viewHolder.purchasehistory_adapter_bt_sales_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,TheReturnDetailsActivity.class);
                    intent.putExtra("ordernum",list.get(i).getOrdernum());
                    context.startActivity(intent);
                }
            });
        }


        // The logistics link and its icon show only from status 3 up: status 2 hides both and
        // status 3 shows both. Both branches set visibility because a recycled holder may still
        // carry the other state.
        if (list.get(i).getStatus()<=2){
            viewHolder.purchasehistory_adapter_tv_logistics.setVisibility(View.GONE);
            viewHolder.purchasehistory_adapter_iv_zhan.setVisibility(View.GONE);
        }else {
            viewHolder.purchasehistory_adapter_tv_logistics.setVisibility(View.VISIBLE);
            viewHolder.purchasehistory_adapter_iv_zhan.setVisibility(View.VISIBLE);
        }
        // This listener is set on every row, but a GONE view takes no taps, so it acts only from
        // status 3 up. An empty express number shows a toast instead of opening LogisticsActivity.
        viewHolder.purchasehistory_adapter_tv_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(i).getExpressnum().equals("")){
                    Toast.makeText(context,"没有物流信息!",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(context, LogisticsActivity.class);
                    intent.putExtra("token",token);
                    intent.putExtra("expressnum",list.get(i).getExpressnum());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list.
        return list.size();
    }

    @Override
    public void onDataSuccess(ApplicationForDrawbackBean data) {
        // For the refund reply, its data field is used as the toast text.
        Toast.makeText(context,data.getData(),Toast.LENGTH_SHORT).show();
        EventBean eventBean=new EventBean();
        eventBean.Respon="true";
        // This is the same event that follows a confirmed receipt: Respon "true" on the default
        // bus, so subscribers reload the orders.
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onDataSuccessTwo(QuerenshouhuoBean data) {
        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
        // Posted after the reply, so the list reloads with the new status. This goes on the
        // default bus; Respon carries the string "true".
        EventBean eventBean=new EventBean();
        eventBean.Respon="true";
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    @Override
    public void onFailed(String message) {
        // Both requests share this callback, so the toast cannot tell which action failed; only
        // the log line holds the message.
        Log.e("sss","退货接口失败: "+message);
        Toast.makeText(context,"操作失败!",Toast.LENGTH_SHORT).show();
    }
}
