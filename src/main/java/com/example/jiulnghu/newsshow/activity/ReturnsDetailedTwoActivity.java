/*
 * Shows a second vertical list for the stored user, fetched with
 * NewsPresenter.onReturnsDetailedTwo. initData reads the token and id from the "jiulinghu"
 * preferences, turns them into a string map and starts the request. The presenter then calls
 * onDataSuccess or onFailed on this view. A successful response replaces the RecyclerView's
 * adapter with a ReturnsDetailesTwo_Adapter over its data list. The RecyclerView must already be
 * found in initview before initData sets its layout manager.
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
import com.example.jiulnghu.newsshow.adapter.ReturnsDetailesTwo_Adapter;
import com.example.jiulnghu.newsshow.bean.ReturnsDetailedTwoBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

public class ReturnsDetailedTwoActivity extends BaseActivity implements IBaseView<ReturnsDetailedTwoBean,Object,Object> {

    private ImageView returnsdetailed_iv_back;
    private RecyclerView returnsdetailed_rv;
    /**
     * Registered with setView(this) in initData so that the typed callbacks below receive its
     * results.
     */
    private NewsPresenter newsPresenter;
    private ReturnsDetailesTwo_Adapter adapter;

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
        // Falls back to an empty token and id 0 when nothing is stored. An id of 7 is sent as the
        // string "7" because the map holds only strings.
        SharedPreferences returnsDetailed = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String token = returnsDetailed.getString("token", "");
        int id = returnsDetailed.getInt("id", 0);
        HashMap<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("id",""+id);
        newsPresenter.onReturnsDetailedTwo(map);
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
    public void onDataSuccess(ReturnsDetailedTwoBean returnsDetailedTwoBean) {
        // Codes 1000, 1001 and 1002 call BaseTuichuUtils.Tuichu and close the screen.
        if (returnsDetailedTwoBean.getCode()==1000||returnsDetailedTwoBean.getCode()==1001||returnsDetailedTwoBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
            // Returning here stops the list from being bound after the activity has begun
            // finishing.
            return;
        }

        if (returnsDetailedTwoBean!=null){
            // The data list goes to the adapter as returned. A new adapter each time means only
            // the latest response is shown.
            List<ReturnsDetailedTwoBean.DataBean> data = returnsDetailedTwoBean.getData();
            adapter = new ReturnsDetailesTwo_Adapter(data);
            returnsdetailed_rv.setAdapter(adapter);
        }else {
            Toast.makeText(this,"数据为空!!!",Toast.LENGTH_SHORT).show();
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
        // Failures are only logged; no toast is shown and the list is left as it was.
        Log.e("sss","收益明细错误: "+string);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_returns_detailed_two;
    }
}
