/*
 * Shows a vertical list built from the stored user's data in the "jiulinghu" preferences. initData
 * reads the token and id, sends them to NewsPresenter.onReturnsDetailes, and the presenter answers
 * through onDataSuccess or onFailed on this view. A response whose list is not null is bound
 * through a new ReturnsDetailes_Adapter. A null list shows a toast instead. initData sets the
 * layout manager on the RecyclerView found in initview, so initview has to run first.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.adapter.ReturnsDetailes_Adapter;
import com.example.jiulnghu.newsshow.bean.ReturnsDetailesBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

public class ReturnsDetailedActivity extends BaseActivity implements IBaseView<ReturnsDetailesBean,Object,Object> {

    private ImageView returnsdetailed_iv_back;
    private RecyclerView returnsdetailed_rv;
    /**
     * Created in initData, which registers this activity as its view so results come back through
     * the IBaseView callbacks.
     */
    private NewsPresenter newsPresenter;
    private ReturnsDetailes_Adapter adapter;

    @Override
    public void initview() {
        returnsdetailed_iv_back = findViewById(R.id.returnsdetailed_iv_back);
        returnsdetailed_rv = findViewById(R.id.returnsdetailed_rv);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        returnsdetailed_rv.setLayoutManager(linearLayoutManager);
        // Missing keys fall back to an empty token and id 0, so the request is always sent. For
        // example, a stored id 42 goes out as "42" and a missing one as "0".
        SharedPreferences returnsDetailed = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String token = returnsDetailed.getString("token", "");
        int id = returnsDetailed.getInt("id", 0);
        HashMap<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("id",""+id);
        newsPresenter.onReturnsDetailes(map);
    }

    @Override
    public void initLisenter() {
        returnsdetailed_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(ReturnsDetailesBean returnsDetailesBean) {
        // Codes 1000, 1001 and 1002 call BaseTuichuUtils.Tuichu and finish the activity.
        if (returnsDetailesBean.getCode()==1000||returnsDetailesBean.getCode()==1001||returnsDetailesBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }
        List<ReturnsDetailesBean.DataBean> data = returnsDetailesBean.getData();
        // Only a null list leads to the toast. An empty but non-null list still gets an adapter
        // and simply shows no rows.
        if (data!=null){
            adapter = new ReturnsDetailes_Adapter(data);
            // Each response installs a new adapter, so the list shows only the latest result.
            returnsdetailed_rv.setAdapter(adapter);
        }else {
            Toast.makeText(this,"数据为空!",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String string) {
        // Failures are only logged, and the list keeps whatever it showed before.
        Log.e("sss","收益明细错误: "+string);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_returns_detailed;
    }
}
