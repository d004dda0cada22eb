/*
 * Lists the user's vehicles, each shown as its name followed by its number. Tapping a row saves
 * that vehicle's fields into the "firstcar" preferences, posts its name on the default EventBus
 * and finishes CutCarActivity through the static field cutcarActivity. Tapping the rename label
 * opens CarChangNameActivity with the vehicle id.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.activity.CarChangNameActivity;
import com.example.jiulnghu.newsshow.activity.CutCarActivity;
import com.example.jiulnghu.newsshow.bean.CutCarBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 切换车辆列表：点击一行设为当前车辆（写入"firstcar"），"改名"打开车辆改名页
 */
public class CurCar_Adapter extends RecyclerView.Adapter<CurCar_Adapter.ViewHolder> {
    private List<CutCarBean.DataBeanX.DataBean> list;
    private Context context;

    public CurCar_Adapter(List<CutCarBean.DataBeanX.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView curcar_item_tv_name, curcar_item_tv_rename;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            curcar_item_tv_name = itemView.findViewById(R.id.curcar_item_tv_name);
            curcar_item_tv_rename = itemView.findViewById(R.id.curcar_item_tv_rename);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the context given to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_curcar, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // final so both click listeners capture this row's vehicle.
        final CutCarBean.DataBeanX.DataBean car = list.get(i);
        // For example, name "A" and num "123" display as "A (123)"; a null field prints as "null".
        holder.curcar_item_tv_name.setText(car.getName() + " (" + car.getNum() + ")");
        //选中车辆
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = context.getSharedPreferences("firstcar", Context.MODE_PRIVATE).edit();
                edit.putInt("id", car.getId());
                edit.putString("name", car.getName());
                edit.putString("gps", car.getGps());
                edit.putString("expire_time", car.getExpire_time());
                edit.putString("lat", car.getLat());
                edit.putString("lng", car.getLng());
                edit.putString("num", car.getNum());
                edit.putBoolean("check", true);
                // commit writes synchronously before it returns, so the values are saved before
                // the event is posted and the list screen closes.
                edit.commit();
                // Subscribers receive a plain String holding only the vehicle name, not the whole
                // record.
                EventBus.getDefault().post(car.getName());
                // Closes the list screen through its static reference; if that reference is null,
                // this throws NullPointerException.
                CutCarActivity.cutcarActivity.finish();
            }
        });
        //改名
        holder.curcar_item_tv_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarChangNameActivity.class);
                // The id is sent as a String, so 7 becomes "7" and the receiver must read it with
                // getStringExtra.
                intent.putExtra("id", car.getId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
