/*
 * Lists all lower-level users of the stored account. initview binds the views, creates and binds
 * the presenter and reads the token and user id. initData then sets a vertical layout manager and
 * sends the request, so it depends on the fields set in initview. onDataSuccess handles the
 * answer: expired-token codes log out and close the screen, code 1004 shows the server message, an
 * empty list shows a toast, and any other answer fills the RecyclerView through a new adapter.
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
import com.example.jiulnghu.newsshow.adapter.MyAgencyVIP_Adapter;
import com.example.jiulnghu.newsshow.bean.MyAgencyVIPBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

public class MyAgencyVIPActivity extends BaseActivity implements IBaseView<MyAgencyVIPBean,Object,Object> {

    private RecyclerView myagency_rv;
    private ImageView myagency_iv_back;
    private NewsPresenter newsPresenter;
    private MyAgencyVIP_Adapter myAgencyVIP_adapter;
    private  String token;
    private int id;

    @Override
    public int initLayoutId() {
        return R.layout.activity_my_agency_vip;
    }

    @Override
    public void initview() {

       myagency_iv_back = findViewById(R.id.myagency_iv_back);
      myagency_rv = findViewById(R.id.myagency_rv);

        newsPresenter = new NewsPresenter();
        // Binding the view here lets the presenter deliver the reply to the request made in
        // initData back to onDataSuccess.
        newsPresenter.setView(this);
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        id = sharedPreferences.getInt("id", 0);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myagency_rv.setLayoutManager(layoutManager);

        //创建请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // Request values are strings, and id 0 is sent when no id is stored.
        map.put("id", id + "");

        newsPresenter.onMyAgencyVIP(map);

    }

    @Override
    public void initLisenter() {
        myagency_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(MyAgencyVIPBean myAgencyVIPBean) {

        //测试Token是否过期接口
        if (myAgencyVIPBean.getCode()==1000||myAgencyVIPBean.getCode()==1001||myAgencyVIPBean.getCode()==1002){
            // Codes 1000 to 1002 mean the token expired.
            BaseTuichuUtils.Tuichu(MyAgencyVIPActivity.this);
            finish();
            return;
        }

            // Code 1004 is the one non-expiry code handled on its own: its message goes straight
            // to a toast and the data is not read.
            if (myAgencyVIPBean.getCode()!=1004) {
                List<MyAgencyVIPBean.DataBean.AllLowLevelUserBean> allLowLevelUser = myAgencyVIPBean.getData().getAllLowLevelUser();
                // A zero-length list shows the no-data toast and leaves the RecyclerView without a
                // new adapter.
                if (myAgencyVIPBean.getData().getAllLowLevelUser().size()==0) {
                    Toast.makeText(this, "没有数据!", Toast.LENGTH_SHORT).show();
                } else if (allLowLevelUser.size()==0){
                    Log.e("sss","11111111111");
                }else {
                    // Each answer creates a fresh adapter, which replaces any earlier one.
                    myAgencyVIP_adapter = new MyAgencyVIP_Adapter(allLowLevelUser);
                    myagency_rv.setAdapter(myAgencyVIP_adapter);

                    Toast.makeText(this, "我的代理查看成功!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, myAgencyVIPBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String s) {

    }
}
