/*
 * Lists cars as single-choice rows, each showing a name, a color and a user id next to a checkbox,
 * and reports the tapped car's id to a listener. The checked row is tracked by position in
 * isCheck. Each bind reads isCheck to set the checkbox, and each tap rewrites it before refreshing
 * the whole list. setOnItemClickListener must be called before the first tap that selects a new
 * row, because the listener is called without a null check.
 */
package com.example.jiulnghu.newsshow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.newsshow.bean.CutCarBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeOver_Adapter extends RecyclerView.Adapter<MakeOver_Adapter.ViewHolder>  {

    private List<CutCarBean.DataBeanX.DataBean> list;
    private Context context;
    OnItemClickListener listener ;
    /**
     * Holds at most one position, because a selecting tap clears it before adding, so the list
     * works as a single selection keyed by position rather than by id.
     */
    private ArrayList<Integer> isCheck = new ArrayList<>();
    private HashMap<String,Boolean> hashMap = new HashMap<>();
    private NewsPresenter newsPresenter;

    public MakeOver_Adapter(List<CutCarBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        listener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.makeover_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {

        // Row text has the form name(color) : user_id; for example, a bean with name X, color red
        // and user id 7 shows "X(red) : 7".
        holder.makeover_item_tv_car.setText(list.get(i).getName()+"("+list.get(i).getColor()+")"+" : "+list.get(i).getUser_id());
        // The car id is stored as a String tag so that the click handler can read it back with a
        // cast and pass it to the listener.
        holder.itemView.setTag(list.get(i).getId()+"");
        // Both branches are needed because holders are recycled, and a reused view would otherwise
        // keep the check mark from its previous row.
        if(isCheck.contains(i)){
            holder.makeover_item_iv.setChecked(true);
        }else {
            holder.makeover_item_iv.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected makes its checkbox unclickable and does
                // not call the listener again.
                if(isCheck.contains(i)){
                    holder.makeover_item_iv.setClickable(false);
                }else {
                    isCheck.clear();
                    isCheck.add(i);
                    holder.makeover_item_iv.setChecked(true);
                    // The listener receives the tapped row view and the id string that
                    // onBindViewHolder set as its tag.
                    listener.onItemClick(v,(String) v.getTag());
                }
                // Rebinds every row so the previously checked box is unchecked.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView makeover_item_tv_car;
        CheckBox makeover_item_iv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            makeover_item_tv_car = itemView.findViewById(R.id.makeover_item_tv_car);
            makeover_item_iv = itemView.findViewById(R.id.makeover_item_iv);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, String data);
    }
}
