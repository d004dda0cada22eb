/*
 * Binds a list of product records to grid cells showing image, name and price, loading the image
 * through Glide with a local fallback drawable. Tapping a cell starts CommoditydetailsActivity and
 * passes the product's fields as intent extras. The adapter keeps the list it was given, so a
 * caller that changes that list must then notify the adapter.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.activity.CommoditydetailsActivity;
import com.example.jiulnghu.newsshow.bean.CommodityShowBean;

import java.util.List;

/**
 * 商城商品网格：图片、名称、价格；点击进入商品详情
 */
public class CommodityShow_Adapter extends RecyclerView.Adapter<CommodityShow_Adapter.ViewHolder> {
    private List<CommodityShowBean.DataBeanX.DataBean> list;
    private Context context;

    public CommodityShow_Adapter(List<CommodityShowBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView commodityshow_item_iv;
        TextView commodityshow_item_tv_name, commodityshow_item_tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            commodityshow_item_iv = itemView.findViewById(R.id.commodityshow_item_iv);
            commodityshow_item_tv_name = itemView.findViewById(R.id.commodityshow_item_tv_name);
            commodityshow_item_tv_price = itemView.findViewById(R.id.commodityshow_item_tv_price);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Takes the context from the parent at creation time; onBindViewHolder needs it, and
        // RecyclerView always creates a holder before binding one.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodityshow, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // final so the click listener below captures this row's record.
        final CommodityShowBean.DataBeanX.DataBean bean = list.get(i);
        holder.commodityshow_item_tv_name.setText(bean.getName());
        // Price is a double, so a price of 12 is displayed as "￥ 12.0".
        holder.commodityshow_item_tv_price.setText("￥ " + bean.getPrice());
        //与商品详情同一图片地址，本地占位图
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.diandongche_beiyong)
                .error(R.drawable.diandongche_beiyong);
        // imageUrl is a path appended to a fixed host; the same drawable shows while the image
        // loads and when loading fails.
        Glide.with(context).load("http://shop.example" + bean.getImageUrl()).apply(options).into(holder.commodityshow_item_iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommoditydetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                // Extras keep their Java types: id, integral and reintegral are int and price is
                // double, so the receiver must use matching getters or it gets the default value.
                intent.putExtra("price", bean.getPrice());
                intent.putExtra("integral", bean.getIntegral());
                intent.putExtra("reintegral", bean.getReintegral());
                intent.putExtra("imageUrl", bean.getImageUrl());
                intent.putExtra("content", bean.getContent());
                // 详情页对颜色做split，空值给""
                intent.putExtra("color", bean.getColor() == null ? "" : bean.getColor());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the adapter was built with a null list.
        return list.size();
    }
}
