/*
 * Shows the purchase history for the stored token in a pull-to-refresh list. The token is read
 * from the "jiulinghu" preferences and sent through NewsPresenter's onPurchasehistory, and the
 * reply comes back to onDataSuccess, which either fills the list or hands off to
 * BaseTuichuUtils.Tuichu and closes the screen. The same request is reissued from onStart, from a
 * pull-to-refresh, and from an EventBus EventBean whose Respon is "true". The activity registers
 * with EventBus when its views are bound and unregisters in onDestroy.
 */
package com.example.jiulnghu.newsshow.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.adapter.Purchasehistory_Adapter;
import com.example.jiulnghu.newsshow.bean.EventBean;
import com.example.jiulnghu.newsshow.bean.PurchasehistoryBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PurchasehistoryActivity extends BaseActivity implements IBaseView<PurchasehistoryBean, Object, Object> {
    private ImageView purchasehistory_iv_back;
    /**
     * Read from preferences in onStart and reused by the refresh listener and the event handler,
     * so those two send whatever token onStart last read.
     */
    private String token;
    private NewsPresenter newsPresenter;
    private XRecyclerView purchasehistory_rv;
    private Purchasehistory_Adapter adapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_purchasehistory;
    }

    @Override
    public void initview() {
        purchasehistory_iv_back = (ImageView) findViewById(R.id.purchasehistory_iv_back);
        purchasehistory_rv = (XRecyclerView) findViewById(R.id.purchasehistory_rv);
        // Pairs with the unregister in onDestroy; without this registration getstadat never
        // receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        purchasehistory_rv.setLayoutManager(manager);
        purchasehistory_rv.setLoadingMoreEnabled(true);
        purchasehistory_rv.setPullRefreshEnabled(true);
        purchasehistory_rv.setLoadingMoreProgressStyle(25);
        purchasehistory_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //设置刷新事件监听
        purchasehistory_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms before requesting; the refresh header is closed and the toast
                // shown as soon as the request is issued, before any reply reaches onDataSuccess.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", token);
                        newsPresenter.onPurchasehistory(map);
                        purchasehistory_rv.refreshComplete();
                        Toast.makeText(PurchasehistoryActivity.this, "刷新完成!", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }

            //设置上划加载更多事件
            @Override
            public void onLoadMore() {
            }

        });


    }

    @Override
    public void initLisenter() {
        purchasehistory_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(PurchasehistoryBean purchasehistoryBean) {
        // A reply with code 1002 skips the whole body and changes nothing on screen; codes 1000
        // and 1001 go to BaseTuichuUtils.Tuichu and close the activity before any data is read.
        if (purchasehistoryBean.getCode() != 1002) {
            if (purchasehistoryBean.getCode() == 1000 || purchasehistoryBean.getCode() == 1001 || purchasehistoryBean.getCode() == 1002) {
                BaseTuichuUtils.Tuichu(this);
                finish();
                return;

            }
            // The list sits two levels deep: the reply's data object holds its own data list.
            PurchasehistoryBean.DataBeanX dataBeanX = purchasehistoryBean.getData();
            List<PurchasehistoryBean.DataBeanX.DataBean> data = dataBeanX.getData();
            // An empty list only shows a toast and leaves any adapter from an earlier load in
            // place.
            if (data.size() == 0) {

                Toast.makeText(this, "没有购买记录!", Toast.LENGTH_SHORT).show();
            } else {
                // Each non-empty reply builds a fresh adapter that replaces the previous one
                // instead of updating it.
                adapter = new Purchasehistory_Adapter(data);
                purchasehistory_rv.setAdapter(adapter);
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
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the token is re-read and the list reloads
        // each time; newsPresenter must already exist from initData.
        token = getSharedPreferences("jiulinghu", MODE_PRIVATE).getString("token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        newsPresenter.onPurchasehistory(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getstadat(EventBean eventBean) {
        // Only the exact string "true" triggers a reload; any other Respon value is ignored.
        if (eventBean.Respon.equals("true")) {
            Toast.makeText(this, "111", Toast.LENGTH_SHORT).show();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            newsPresenter.onPurchasehistory(map);
        }
    }

    @Override
    public void onFailed(String message) {
        // Failures are only logged, so the list keeps whatever it showed before.
        Log.e("sss", "查看购买记录失败：" + message);
    }
}
