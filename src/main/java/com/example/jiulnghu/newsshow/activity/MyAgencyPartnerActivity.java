/*
 * Shows the current user's agents in two lists: first-level users in myagency_rv and all other
 * levels in myagency_rv_two. initview reads the stored token and user id. initData builds the
 * presenter, gives each RecyclerView its own vertical LinearLayoutManager and requests the agent
 * data. The answer arrives in onDataSuccess. There the token-expiry codes start a logout, a
 * specific server message or a null data object shows a short toast, and any other answer builds
 * both adapters from the returned lists.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.adapter.MyAgency_Adapter;
import com.example.jiulnghu.newsshow.adapter.MyAgency_Adapter_two;
import com.example.jiulnghu.newsshow.bean.MyAgencyPartnerBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

public class MyAgencyPartnerActivity extends BaseActivity implements IBaseView<MyAgencyPartnerBean,Object,Object> {

    /**
     * A RecyclerView needs its own layout manager, so initData creates one for each of these.
     */
    private RecyclerView myagency_rv,myagency_rv_two;
    private ImageView generalize_iv_back;

    private NewsPresenter newsPresenter;
    private MyAgency_Adapter agency_adapter;
    private MyAgency_Adapter_two agency_adapter_two;
    private  String token;
    private int id;

    @Override
    public int initLayoutId() {
        return R.layout.activity_my_agency;
    }

    @Override
    public void initview() {
        generalize_iv_back = findViewById(R.id.generalize_iv_back);
        myagency_rv = findViewById(R.id.myagency_rv);
        myagency_rv_two = findViewById(R.id.myagency_rv_two);

        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // Defaults are an empty token and id 0 when nothing is stored.
        id = sharedPreferences.getInt("id", 0);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        LinearLayoutManager managerOne = new LinearLayoutManager(this);
        managerOne.setOrientation(LinearLayoutManager.VERTICAL);
        myagency_rv.setLayoutManager(managerOne);

        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        myagency_rv_two.setLayoutManager(managerTwo);

        //创建请求参数
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The id goes into the string map as text, for example 7 -> "7".
        map.put("id", id + "");
        newsPresenter.onMyAgency(map);
    }

    @Override
    public void initLisenter() {
        generalize_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(MyAgencyPartnerBean myAgencyPartnerBean) {
        //测试Token是否过期接口
        if (myAgencyPartnerBean.getCode()==1000||myAgencyPartnerBean.getCode()==1001||myAgencyPartnerBean.getCode()==1002){
            // Codes 1000, 1001 and 1002 are handled as an expired token: the logout helper runs
            // and the activity finishes.
            BaseTuichuUtils.Tuichu(MyAgencyPartnerActivity.this);
            finish();
        }
        MyAgencyPartnerBean.DataBean data = myAgencyPartnerBean.getData();
        String msg=myAgencyPartnerBean.getMsg();
        // The permission message is checked before data, so a denied user sees the
        // invalid-operation toast even when data is present.
        if (msg.equals("此用户无权操作")){
            Toast.makeText(this,"无效操作!",Toast.LENGTH_SHORT).show();
        }else if (data==null){
            Toast.makeText(this, "没有数据!", Toast.LENGTH_SHORT).show();
        }else {
            List<MyAgencyPartnerBean.DataBean.FirstLeverUserBean> firstLeverUser = data.getFirstLeverUser();
            List<MyAgencyPartnerBean.DataBean.OtherLeverUserBean> otherLeverUser = data.getOtherLeverUser();
            // Each list gets its own adapter type because the two lists hold different bean types.
            agency_adapter = new MyAgency_Adapter(firstLeverUser);
            myagency_rv.setAdapter(agency_adapter);
            agency_adapter_two = new MyAgency_Adapter_two(otherLeverUser);
            myagency_rv_two.setAdapter(agency_adapter_two);

            Toast.makeText(this, "我的代理查看成功!", Toast.LENGTH_SHORT).show();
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
        // Every failure shows the same fixed toast; the message s is not displayed.
        Toast.makeText(this, "我的代理查看失败!", Toast.LENGTH_SHORT).show();
    }
}
