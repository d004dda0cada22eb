/*
 * Lists the friends invited to share the current vehicle. initData wires a NewsPresenter to this
 * activity and builds the request from the session token and user id in "jiulinghu" and the
 * vehicle id stored under "firstcar". It sends the request at once, so the list loads as the
 * screen opens. onDataSuccess either hands the activity to BaseTuichuUtils.Tuichu for codes 1000
 * to 1002 or binds the returned list to an InvitedToRideManage_Adapter.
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
import com.example.jiulnghu.newsshow.adapter.InvitedToRideManage_Adapter;
import com.example.jiulnghu.newsshow.bean.InvitedToRideManageBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

public class InvitedToRideManageActivity extends BaseActivity
        implements IBaseView<InvitedToRideManageBean, Object, Object> {

    private ImageView invitedtoridemanage_iv_back;
    private RecyclerView invitedtoridemanage_rv;
    private NewsPresenter newsPresenter;
    private InvitedToRideManage_Adapter adapter;
    /**
     * Kept as a field because onDataSuccess passes it, as a string, to the adapter after the
     * response arrives.
     */
    private int car_id;

    @Override
    public int initLayoutId() {
        return R.layout.activity_invited_to_ride_manage;
    }

    @Override
    public void initview() {
        invitedtoridemanage_iv_back = (ImageView) findViewById(R.id.invitedtoridemanage_iv_back);
        invitedtoridemanage_rv = (RecyclerView) findViewById(R.id.invitedtoridemanage_rv);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(InvitedToRideManageActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A RecyclerView lays out no rows without a layout manager, so it is set before the
        // request whose response attaches the adapter.
        invitedtoridemanage_rv.setLayoutManager(layoutManager);

        SharedPreferences sp = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String token = sp.getString("token", "");
        int id = sp.getInt("id", 0);

        SharedPreferences shared = getSharedPreferences("firstcar", MODE_PRIVATE);
        // The id defaults to 0 when no vehicle has been stored, and the request is still sent,
        // with vehicle_id "0".
        car_id = shared.getInt("id", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id + "");
        map.put("vehicle_id", car_id + "");

        newsPresenter.onInvitedToRideManage(map);

    }

    @Override
    public void initLisenter() {
        invitedtoridemanage_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onDataSuccess(InvitedToRideManageBean beanData) {

        // Each of these codes returns right after finishing, so these responses never reach the
        // list binding below.
        if (beanData.getCode() == 1000) {
            BaseTuichuUtils.Tuichu(InvitedToRideManageActivity.this);
            finish();
            return;
        } else if (beanData.getCode() == 1001) {
            BaseTuichuUtils.Tuichu(InvitedToRideManageActivity.this);
            finish();
            return;
        } else if (beanData.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(InvitedToRideManageActivity.this);
            finish();
            return;
        }

        List<InvitedToRideManageBean.DataBean> data = beanData.getData();

        // Only a null list gets the "no data" toast; an empty list gets an adapter with no rows
        // and no message. Each response replaces the adapter.
        if (data != null) {
            adapter = new InvitedToRideManage_Adapter(data, car_id+"");
            invitedtoridemanage_rv.setAdapter(adapter);
        } else {
            Toast.makeText(InvitedToRideManageActivity.this, "没有数据!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataSuccessTwo(Object beanData2) {

    }

    @Override
    public void onDataSuccessThree(Object beanData3) {

    }

    @Override
    public void onFailed(String failedMsg) {
        // Failures are only logged, and the list stays empty.
        Log.e("sss", "共骑好友管理" + failedMsg);
    }
}
