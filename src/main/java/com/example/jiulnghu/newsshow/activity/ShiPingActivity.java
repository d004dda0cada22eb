/*
 * Plays one of two bundled videos in landscape, picked by the "type" string extra. All the work
 * happens in initview. It sets the title and video URI from the type, links a MediaController with
 * the VideoView in both directions, forces landscape and starts playback at once. initLisenter and
 * initData do nothing.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

public class ShiPingActivity extends BaseActivity {
    private MediaController mMediaController;
    private VideoView video_view;


    @Override
    public void initview() {
        video_view = findViewById(R.id.video_view);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        //创建一个控制播放的对象
        mMediaController = new MediaController(this);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // "1" and "2" each pick a raw resource and a title. Any other value sets no URI and leaves
        // the title as laid out.
        if (type.equals("1")){
            tv_title.setText("折叠视频");
            // The android.resource URI joins the package name with the integer id of the raw
            // resource.
            video_view.setVideoURI(Uri.parse("android.resource://com.example.jiulnghu/" + R.raw.zhedie));
        }
        if (type.equals("2")){
            tv_title.setText("操作视频");
            video_view.setVideoURI(Uri.parse("android.resource://com.example.jiulnghu/" + R.raw.caozuo));
        }

        //让Video和VideoController建立关联关系
        mMediaController.setMediaPlayer(video_view);
        //让VideoController和VideoView建立关联关系
        video_view.setMediaController(mMediaController);
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //调用开始播放的方法
        video_view.start();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped before finish so the player is released as the screen
                // closes.
                video_view.stopPlayback();
                finish();
            }
        });
    }

    @Override
    public void initLisenter() {

    }



    @Override
    public void initData() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_shi_ping;
    }


}
