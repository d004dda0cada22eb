/*
 * Lists stores by name. A tap opens the store's QR code screen and a long press opens a rename
 * dialog. onCreateViewHolder keeps the Context, and every bind replaces the shared presenter and
 * token fields; the dialog's EditText and button are also held in fields that each long press
 * replaces. A rename sends the token, numstatus and new name through NewsPresenter, then updates
 * the row and the list entry at once. The reply comes back as a toast in onDataSuccess, and a
 * failure is only logged.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.StoreListQrCodeActivity;
import com.example.jiulnghu.newsshow.bean.StoreListBean;
import com.example.jiulnghu.newsshow.bean.XiugaimendianmingchengBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * The first type argument is the rename reply; the other two callbacks stay empty because no other
 * request is sent from here.
 */
public class StoreList_Adapter extends RecyclerView.Adapter<StoreList_Adapter.ViewHolder> implements IBaseView<XiugaimendianmingchengBean,Object,Object>{
    private List<StoreListBean.DataBean> list;
    private Context context;
    /**
     * These are the views of the most recent rename dialog. Each long press overwrites them, and
     * the save handler reads the EditText field when it is pressed.
     */
    private EditText storelist_adapter_et_name;
    private Button storelist_adapter_bt_next;
    /**
     * This is replaced on every bind, so all rows send through whichever presenter was made last;
     * each one has this adapter as its view.
     */
    private NewsPresenter newsPresenter;
    /**
     * Read again from preferences on every bind, and the empty string if none is saved.
     */
    private String token;
    public StoreList_Adapter(List<StoreListBean.DataBean> list) {
        this.list=list;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
            TextView storelist_item_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            storelist_item_tv=itemView.findViewById(R.id.storelist_item_tv);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context=viewGroup.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.storelist_item,viewGroup,false);
        StoreList_Adapter.ViewHolder viewHolder=new StoreList_Adapter.ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        newsPresenter=new NewsPresenter();
        newsPresenter.setView(this);
        SharedPreferences sp=context.getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        token=sp.getString("token","");
        viewHolder.storelist_item_tv.setText(list.get(i).getName());
        viewHolder.storelist_item_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    // Inflated with a null parent because the dialog supplies its own container.
                    View view2=LayoutInflater.from(context).inflate(R.layout.storelist_adapter_item,null);
                    builder.setView(view2);
                final AlertDialog alertDialog=builder.create();
                   storelist_adapter_et_name= view2.findViewById(R.id.storelist_adapter_et_name);
                   storelist_adapter_bt_next=view2.findViewById(R.id.storelist_adapter_bt_next);
                    storelist_adapter_bt_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The typed name is trimmed, and an empty result is still sent and
                            // shown.
                            String name=storelist_adapter_et_name.getText().toString().trim();
                            HashMap<String,String> map=new HashMap<>();
                            map.put("token",token);
                            // The store's numstatus goes into the request as text, while the QR
                            // screen below gets the value unchanged.
                            map.put("numstatus",""+list.get(i).getNumstatus());
                            map.put("name",name);
                            newsPresenter.onXiugaimendianmingcheng(map);
                            // The row text and the list entry change right away, not in
                            // onDataSuccess, so a later tap already passes the new name.
                            viewHolder.storelist_item_tv.setText(name);
                            list.get(i).setName(name);
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                // The long press is consumed, so lifting the finger does not also run the tap listener.
                return true;
            }
        });
        viewHolder.storelist_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // The name and numstatus are read at tap time, so an earlier rename is already
                   // included.
                   Intent intent=new Intent(context,StoreListQrCodeActivity.class);
                   intent.putExtra("name",list.get(i).getName());
                   intent.putExtra("numstatus",list.get(i).getNumstatus());
                   Log.e("sss","Numstatus: "+list.get(i).getNumstatus());
                   context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onDataSuccess(XiugaimendianmingchengBean data) {
        Log.e("sss","修改门店名称: "+data.getMsg());
        // Shows the message from the rename reply as a short toast.
        Toast.makeText(context,data.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    @Override
    public void onFailed(String message) {
        // A failure is only logged, and the renamed text stays on screen.
        Log.e("sss","修改门店名称失败: "+message);
    }

}
