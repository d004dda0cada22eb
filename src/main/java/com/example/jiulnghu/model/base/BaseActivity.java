/*
 * Sets the startup order for each screen that extends it. onCreate inflates the layout from
 * initLayoutId, then runs initview, initData and initLisenter in that order, so listeners attach
 * only after views and data exist.
 */
package com.example.jiulnghu.model.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        initview();
        initData();
        initLisenter();
    }

    public abstract int initLayoutId();

    public abstract void initview();

    public abstract void initData();

    public abstract void initLisenter();
}
