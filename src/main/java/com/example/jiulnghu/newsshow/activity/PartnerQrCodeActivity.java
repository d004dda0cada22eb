/*
 * Fetches the store list for the stored token and shows it in a vertical RecyclerView. initData
 * creates and binds the presenter, sets the layout manager, reads the token and requests the list.
 * onDataSuccess receives the list. It logs out and finishes on the expiry codes, shows a toast
 * when the data is null, and otherwise sets a StoreList_Adapter.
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
import com.example.jiulnghu.newsshow.adapter.StoreList_Adapter;
import com.example.jiulnghu.newsshow.bean.StoreListBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.List;

public class PartnerQrCodeActivity extends BaseActivity implements IBaseView<StoreListBean,Object,Object> {

    private RecyclerView parmoteqrcode_rv;
    private ImageView parmoteqrcode_iv_back;
    private NewsPresenter newsPresenter;
    private StoreList_Adapter adapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_partner_qr_code;
    }

    @Override
    public void initview() {
        parmoteqrcode_iv_back = findViewById(R.id.parmoteqrcode_iv_back);
        parmoteqrcode_rv = findViewById(R.id.parmoteqrcode_rv);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parmoteqrcode_rv.setLayoutManager(layoutManager);

        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // An empty token is sent when none is stored.
        String token = sharedPreferences.getString("token", "");

        newsPresenter.onStoreList(token);
    }

    @Override
    public void initLisenter() {
        parmoteqrcode_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(StoreListBean storeListBean) {
        //测试Token是否过期接口
        if (storeListBean.getCode()==1000||storeListBean.getCode()==1001||storeListBean.getCode()==1002){
            // Codes 1000, 1001 and 1002 run the logout helper and close the activity.
            BaseTuichuUtils.Tuichu(PartnerQrCodeActivity.this);
            finish();
        }
        // A null list shows the no-data toast, but an empty non-null list still gets an adapter,
        // which then shows no rows.
        if (storeListBean.getData()!=null){
            List<StoreListBean.DataBean> data = storeListBean.getData();
            adapter = new StoreList_Adapter(data);
            parmoteqrcode_rv.setAdapter(adapter);
        }else {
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
    public void onFailed(String s) {
        // A failure is only logged, and the list stays empty.
        Log.e("sss", "查询门店失败: "+s);
    }
}
