/*
 * Shows a vehicle list in a vertical RecyclerView and keeps a header showing the current vehicle
 * name. The screen is loaded from the token in the "jiulinghu" preferences each time it starts.
 * The name first comes from the "firstcar" preferences and is then replaced by any String event
 * posted on the default EventBus while the screen is registered. NewsPresenter fetches the list
 * through onCurCar and returns the result to onDataSuccess, which either builds a fresh
 * CurCar_Adapter or, on codes 1000 to 1004, hands off to BaseTuichuUtils.Tuichu and closes.
 */
package com.example.jiulnghu.newsshow.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.adapter.CurCar_Adapter;
import com.example.jiulnghu.newsshow.bean.CutCarBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CutCarActivity extends BaseActivity implements IBaseView<CutCarBean,Object,Object>{

    private ImageView cutcar_iv_back;
    private TextView cutcar_tv_name;
    private RecyclerView cutcar_rv;
    private NewsPresenter newsPresenter;
    private String token;
    private String name;
    private CurCar_Adapter adapter;
    /**
     * Static handle to the live instance so other screens can reach it; it holds an Activity, so
     * it is cleared in onDestroy.
     */
    public static Activity cutcarActivity;

    @Override
    public int initLayoutId() {
        return R.layout.activity_cut_car;
    }

    @Override
    public void initview() {
        cutcarActivity = this;
        cutcar_iv_back = (ImageView) findViewById(R.id.cutcar_iv_back);
        cutcar_tv_name = (TextView) findViewById(R.id.cutcar_tv_name);
        cutcar_rv = (RecyclerView) findViewById(R.id.cutcar_rv);
        // Registered here and unregistered in onDestroy, so getcars only receives events while
        // this instance exists.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        cutcar_rv.setLayoutManager(manager);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        //token
        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        token = jiulinghu.getString("token","");
        // Uses newsPresenter, so initData must have run before onStart; the request repeats every
        // time the screen returns to the foreground, and an absent token is sent as "".
        newsPresenter.onCurCar(token);
    }
    @Override
    public void initLisenter() {

        SharedPreferences firstcar = getSharedPreferences("firstcar", MODE_PRIVATE);
        name = firstcar.getString("name", "");
        cutcar_tv_name.setText(name);

        cutcar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only when the field still points at this instance, so a newer instance that has
        // since replaced it keeps its reference.
        if (cutcarActivity == this) {
            cutcarActivity = null;
        }
    }

    @Subscribe
    public void getcars(String carName){
        cutcar_tv_name.setText(carName);
    }

    @Override
    public void onDataSuccess(CutCarBean cutCarBean) {
        if (cutCarBean != null){
            // These codes end the screen before any list handling; the return stops the adapter
            // code below from running.
            if (cutCarBean.getCode()==1000 || cutCarBean.getCode()==1001 || cutCarBean.getCode()==1002 || cutCarBean.getCode()==1003
                    || cutCarBean.getCode() == 1004){
                BaseTuichuUtils.Tuichu(this);
                finish();
                return;
            }
            if (cutCarBean!=null){
                List<CutCarBean.DataBeanX.DataBean> data = cutCarBean.getData().getData();
                if (data != null){
                    // A new adapter is built for every response, replacing the previous one; a
                    // null inner list leaves the old adapter in place.
                    adapter = new CurCar_Adapter(data,this);
                    cutcar_rv.setAdapter(adapter);
                }
            }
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
        Log.e("sss", "切换车辆: " + s);
    }

    /**
     * 底部弹窗的点击回调
     */
    public interface BottomCallBackInterface{
        interface OnBottomClickListener{
            void onBottomClick(View view, int position);
        }
    }
}
