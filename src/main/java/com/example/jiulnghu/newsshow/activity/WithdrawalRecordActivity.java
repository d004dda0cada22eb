/*
 * Withdrawal history list: initData sets a vertical layout on the RecyclerView, reads the token
 * from the "jiulinghu" preferences and asks NewsPresenter.onWithdrawalRecord for the records. The
 * reply reaches onDataSuccess, which unwraps the nested data and binds it through
 * WithdrawalRecord_Adapter, or shows a toast when the list is null. The layout manager is set
 * before the request so the list can render as soon as an adapter arrives.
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
import com.example.jiulnghu.newsshow.adapter.WithdrawalRecord_Adapter;
import com.example.jiulnghu.newsshow.bean.WithdrawalRecordBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 *
 * Only the first IBaseView slot is used; the record list arrives as a WithdrawalRecordBean.
 */

public class WithdrawalRecordActivity extends BaseActivity implements IBaseView<WithdrawalRecordBean,Object,Object> {
    private ImageView withdrawalrecord_iv_back;
    private RecyclerView withdrawalrecord_rv;
    private NewsPresenter newsPresenter;
    /**
     * Replaced by a new adapter on each successful reply instead of being updated in place.
     */
    private WithdrawalRecord_Adapter adapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public void initview() {
        withdrawalrecord_iv_back = findViewById(R.id.withdrawalrecord_iv_back);
        withdrawalrecord_rv = findViewById(R.id.withdrawalrecord_rv);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        withdrawalrecord_rv.setLayoutManager(layoutManager);

        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // An empty token is still sent when none is stored; the server reply decides what comes
        // back.
        String token = jiulinghu.getString("token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        newsPresenter.onWithdrawalRecord(map);
    }

    @Override
    public void initLisenter() {
        withdrawalrecord_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(WithdrawalRecordBean withdrawalRecordBean) {
        // The records sit two levels down: the bean's data object holds its own data list.
        WithdrawalRecordBean.DataBeanX data = withdrawalRecordBean.getData();
        List<WithdrawalRecordBean.DataBeanX.DataBean> dataX = data.getData();
        // Only a null list triggers the toast; an empty list still gets an adapter and shows a
        // blank screen.
        if (dataX != null){
            adapter = new WithdrawalRecord_Adapter(dataX);
            withdrawalrecord_rv.setAdapter(adapter);
        }else{
            Toast.makeText(this,"没有数据!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String error) {
        // Failure only shows a toast; the list keeps whatever adapter it had, which on first load
        // is none.
        Toast.makeText(this,"查看提现记录失败!!!",Toast.LENGTH_SHORT).show();
    }
}
