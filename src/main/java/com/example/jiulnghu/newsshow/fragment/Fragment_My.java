/*
 * Shows the personal center: avatar, nickname and account ID. Its rows open screens to change the
 * avatar, nickname, password and phone, an about page and the withdraw screen; two more rows play
 * videos, and a button logs out. initView wires every click and reads the ID from the stored
 * "phone" value. Each onStart sends the stored token through a new NewsPresenter. onDataSuccess
 * records the response code and, on 200 while attached, caches the name and image path and fills
 * the views. The avatar, about, name, password, phone and balance handlers do nothing while the
 * last code is 1002; the video rows and logout are never blocked.
 */
package com.example.jiulnghu.newsshow.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.AboutUsActivity;
import com.example.jiulnghu.newsshow.activity.ChangeNameActivity;
import com.example.jiulnghu.newsshow.activity.ChangePasswordActivity;
import com.example.jiulnghu.newsshow.activity.ChangePhoneActivity;
import com.example.jiulnghu.newsshow.activity.LoginActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawDepositActivity;
import com.example.jiulnghu.newsshow.activity.XiugaitouxiangActivity;
import com.example.jiulnghu.newsshow.bean.PersonalInformatioBean;
import com.example.jiulnghu.newsshow.bean.XiugaitouxiangBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.tencent.mm.opensdk.utils.Log;

/**
 * 个人中心
 *
 **/
public class Fragment_My extends Fragment implements IBaseView<PersonalInformatioBean, XiugaitouxiangBean, Object> {

    private ImageView my_iv_touxiang;//头像
    private RelativeLayout my_rl_caozuo;
    private RelativeLayout my_rl_zhedie;
    private TextView my_tv_name;//昵称
    private TextView my_tv_id;//ID
    private RelativeLayout my_rl_name;//修改昵称
    private RelativeLayout my_rl_password;//修改密码
    private RelativeLayout my_rl_phone;//修改手机号
    private RelativeLayout my_rl_money;//余额
    private RelativeLayout my_rl_guanyu;//关于我们
    private Button my_bt_exit;//退出登录
    private NewsPresenter newsPresenter;
    private String token;
    /**
     * Set true only when an entering animation is created while it is false. Every other animation
     * call and each onPause set it false.
     */
    private boolean isGetData = false;
    /**
     * Stays 0 until the first response, so the gated clicks work before then.
     */
    private int code;
    private String name;
    /**
     * The balance is 0 until a response with code 200 arrives. It is passed to the withdraw
     * screen as text.
     */
    private float money;
    private String imageUrl;
    /**
     * Read from the stored "phone" value in initView and shown only once a 200 response arrives.
     */
    private String id;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //绑定布局文件
        View view = inflater.inflate(R.layout.fragment_fragment__my, container, false);
        //初始化控件
        initView(view);

        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        if (enter && !isGetData) {
            isGetData = true;
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }
    @Override
    public void onStart() {

        super.onStart();
        //获取token
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // Read on every start, so a token saved after the view was built is still used.
        token = sharedPreferences.getString("token", "");


        //调取账号接口
        newsPresenter = new NewsPresenter();
        // Registering this fragment lets the presenter report back through the IBaseView callbacks
        // below.
        newsPresenter.setView(this);
        newsPresenter.onPersonalInformatio(token);

    }

    private void initView(View view) {
        my_iv_touxiang = view.findViewById(R.id.my_iv_touxiang);

        my_tv_name = view.findViewById(R.id.my_tv_name);
        my_tv_id = view.findViewById(R.id.my_tv_id);
        my_rl_name = view.findViewById(R.id.my_rl_name);
        my_rl_password = view.findViewById(R.id.my_rl_password);
        my_rl_zhedie = view.findViewById(R.id.my_rl_zhedie);
        my_rl_caozuo = view.findViewById(R.id.my_rl_caozuo);
        my_rl_phone = view.findViewById(R.id.my_rl_phone);
        my_rl_money = view.findViewById(R.id.my_rl_money);
        my_rl_guanyu = view.findViewById(R.id.my_rl_guanyu);
        my_bt_exit = view.findViewById(R.id.my_bt_exit);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // Read once when the view is created, so a phone number changed later shows only after the
        // view is rebuilt.
        id = sharedPreferences.getString("phone","");
        //播放教学视频
        my_rl_caozuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit view intent with a video MIME type lets any installed player open
                // the stream. If none can, startActivity throws ActivityNotFoundException.
                Intent i = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://video.example/caozuo.flv");
                i.setDataAndType(uri, "video/*");
                startActivity(i);
            }
        }); my_rl_zhedie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("http://video.example/zhedie.flv");
                i.setDataAndType(uri, "video/*");
                startActivity(i);
            }
        });
        //头像
        my_iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes before any response, because code starts at 0.
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), XiugaitouxiangActivity.class);
                    startActivity(intent);
                }
            }
        });
        //关于我们
        my_rl_guanyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(intent);
                }
            }
        });
        //修改昵称
        my_rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), ChangeNameActivity.class);
                    startActivity(intent);
                }
            }
        });
        //修改密码
        my_rl_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
        //修改手机号
        my_rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), ChangePhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        //余额
        my_rl_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code != 1002) {

                    Intent intent = new Intent(getContext(), WithdrawDepositActivity.class);
                    // The float is turned into text: before a 200 response the screen receives
                    // "0.0", and a balance of 12.5 arrives as "12.5".
                    intent.putExtra("money",""+money);
                    startActivity(intent);

                }
            }
        });

        my_bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空数据
                //用户数据
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
                // commit writes synchronously, so each of the four preference files is emptied
                // before the login screen starts.
                sharedPreferences.edit().clear().commit();
                //清空商品信息
                SharedPreferences sha = getActivity().getSharedPreferences("shangpinxinxi", Context.MODE_PRIVATE);
                sha.edit().clear().commit();
                SharedPreferences firstcar = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
                firstcar.edit().clear().commit();
                SharedPreferences bank = getActivity().getSharedPreferences("bank", Context.MODE_PRIVATE);
                bank.edit().clear().commit();

                Intent intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                // Finishing the host removes it from the back stack, so pressing back on the login
                // screen does not return here.
                getActivity().finish();

            }
        });


    }




    @Override
    public void onDataSuccess(PersonalInformatioBean personalInformatioBean) {
        //请求个人中心数据
        code = personalInformatioBean.getCode();


        // Only 200 carries data, as in Fragment_Generalize; a fragment already detached shows none.
        if (personalInformatioBean.getCode() == 200 && getActivity() != null) {
            // Only set on 200; other responses leave the previous balance in place.
            money = personalInformatioBean.getData().getMoney();
            String imageUrl1 = personalInformatioBean.getData().getImageUrl();
            String name1 = personalInformatioBean.getData().getName();
            // The attachment check above means getActivity is non-null here and for Glide below.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Name and image path are cached in the "jiulinghu" preferences, which logout clears.
            edit.putString("imageUrl", imageUrl1);
            edit.putString("name", name1);
            edit.commit();


            Log.e("sss","用户信息"+name1+","+imageUrl1+"money: "+money);

            // The ID comes from initView, not from this response.
            my_tv_id.setText(""+id);

                my_tv_name.setText(name1);

            android.util.Log.e("sss","头像："+imageUrl1);
            // The image path is appended to a fixed host and cut to a circle, as in
            // Fragment_Generalize.
            Glide.with(getActivity()).load("http://image.example"+imageUrl1).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(my_iv_touxiang);

        }



    }

    /**
     * Only logs the message; the avatar shown here changes only when onDataSuccess loads it again.
     */
    @Override
    public void onDataSuccessTwo(XiugaitouxiangBean xiugaitouxiangBean) {
        //修改头像
        Log.e("sss","修改头像: "+xiugaitouxiangBean.getMsg());


    }

    /**
     * Does nothing in this fragment.
     */
    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String error) {

        // Errors are only logged; the views keep their previous contents.
        Log.e("sss","个人中心："+error);

    }

}
