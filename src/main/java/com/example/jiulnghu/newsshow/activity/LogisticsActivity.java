/*
 * Shows the tracking history of one shipment. Unlike the other screens, initData takes the token
 * and the express number from the launching intent rather than from preferences. It shows the
 * number straight away and asks NewsPresenter for the tracking records. onDataSuccess finishes the
 * screen on codes 1000 to 1002; otherwise it binds the nested record list to a MessListAdapter in
 * the ListView.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.adapter.MessListAdapter;
import com.example.jiulnghu.newsshow.bean.LogisticsBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

/*
    物流信息
 */
public class LogisticsActivity extends BaseActivity implements IBaseView<LogisticsBean, Object, Object> {

    private ImageView logistics_iv_back;
    private ImageView logistics_iv;
    private TextView logistics_tv_num;
    private ListView logistics_lv;
    private TextView logistics_tv_name;
    /**
     * Package-private, unlike the other fields. It is created in initData and set to call back
     * into this activity.
     */
    NewsPresenter newsPresenter;
    private MessListAdapter adapter;
    @Override
    public int initLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initview() {
        logistics_iv_back = (ImageView) findViewById(R.id.logistics_iv_back);
        logistics_iv = (ImageView) findViewById(R.id.logistics_iv);
        logistics_tv_num = (TextView) findViewById(R.id.logistics_tv_num);
        logistics_lv = (ListView) findViewById(R.id.logistics_lv);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        // A missing extra yields null, which goes into the request map unchanged.
        String expressnum = intent.getStringExtra("expressnum");
        Log.e("sss", "expressnum: "+expressnum );
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("expressnum",expressnum);
        newsPresenter.onLogistics(map);
        // The number is set before any reply arrives, so it stays visible even if the request
        // fails.
        logistics_tv_num.setText(expressnum);
    }

    @Override
    public void initLisenter() {
        logistics_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(LogisticsBean beanData) {
        // Each of these codes returns after finishing, so no list is bound.
        if (beanData.getCode() == 1000) {
            BaseTuichuUtils.Tuichu(LogisticsActivity.this);
            finish();
            return;
        } else if (beanData.getCode() == 1001) {
            BaseTuichuUtils.Tuichu(LogisticsActivity.this);
            finish();
            return;
        } else if (beanData.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(LogisticsActivity.this);
            finish();
            return;
        }

        // The records sit one level down: the response's data object holds its own data list, and
        // that list becomes the adapter's rows.
        List<LogisticsBean.DataBeanX.DataBean> data = beanData.getData().getData();
        adapter = new MessListAdapter(LogisticsActivity.this, data);
        logistics_lv.setAdapter(adapter);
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
        Log.e("sss", "查看物流信息失败: "+failedMsg );
    }
}
