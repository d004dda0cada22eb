/*
 * Static screen showing the activity_generalize layout with only a back button that closes it.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.widget.ImageView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

public class GeneralizeActivity extends BaseActivity{

    private ImageView generalize_iv_back;

    @Override
    public int initLayoutId() {
        return R.layout.activity_generalize;
    }

    @Override
    public void initview() {
        generalize_iv_back = (ImageView) findViewById(R.id.generalize_iv_back);
              
    }

    @Override
    public void initData() {
             
    }
    @Override
    public void initLisenter() {
        // The only interaction on this screen; finishing returns to whichever screen opened it.
        generalize_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
