/*
 * Shows the commodity agreement page in a WebView, with a back icon that closes the screen.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

/**
 * 商品协议页面
 * */
public class CommodityAgreementActivity extends BaseActivity {


    private ImageView commodityagreement_iv_back;
    private WebView commodityagreement_web;

    @Override
    public void initview() {
        commodityagreement_iv_back = (ImageView) findViewById(R.id.commodityagreement_iv_back);
        commodityagreement_web = (WebView) findViewById(R.id.commodityagreement_web);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
        // The page is loaded while the listeners are set up, because initData is empty. The
        // WebView fetches it from a fixed remote address on each visit.
        commodityagreement_web.loadUrl("http://shop.example/buy.html");
        commodityagreement_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_commodity_agreement;
    }
}
