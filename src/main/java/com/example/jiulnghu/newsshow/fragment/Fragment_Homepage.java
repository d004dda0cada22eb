/*
 * Home screen that loads the user's current vehicle, shows its name, expiry and position on an
 * AMap map, and wires buttons that send lock commands and fence requests or open other screens.
 * onStart asks NewsPresenter for the current vehicle. onDataSuccess merges the first returned
 * vehicle with values cached in the "firstcar" preferences, writes the merge back and requests the
 * vehicle position. That reply, in onDataSuccessTwo, fills the fence fields and starts a one-shot
 * phone location that draws the fence circle. Fields such as id, quangps, fu_gps, nowlat/nowlng
 * and fence* are shared state that the click handlers read to decide whether a vehicle exists and
 * what to send, and the lock buttons also write a hex command over a socket on a background
 * thread.
 */
package com.example.jiulnghu.newsshow.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.BindingCarActivity;
import com.example.jiulnghu.newsshow.activity.CutCarActivity;
import com.example.jiulnghu.newsshow.activity.DianziweilanActivity;
import com.example.jiulnghu.newsshow.activity.InvitedToRideActivity;
import com.example.jiulnghu.newsshow.activity.InvitedToRideManageActivity;
import com.example.jiulnghu.newsshow.activity.LoginActivity;
import com.example.jiulnghu.newsshow.activity.MakeOverActivity;
import com.example.jiulnghu.newsshow.bean.CutCarBean;
import com.example.jiulnghu.newsshow.bean.DianziweilanBean;
import com.example.jiulnghu.newsshow.bean.EventBean;
import com.example.jiulnghu.newsshow.bean.GetPositionBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Homepage extends Fragment implements IBaseView<CutCarBean, GetPositionBean, DianziweilanBean> {

    /**
     * Must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy from this
     * fragment, which the lifecycle overrides below forward.
     */
    private MapView mMapView;
    private AMap aMap;
    private TextView homepage_tv_time, homepage_tv_name, homepage_tv_shuaxin;
    /**
     * Holds the last circle returned by aMap.addCircle. Clearing this reference does not remove
     * the circle from the map.
     */
    private Circle circle;
    /**
     * Set by onCreateAnimation and reset in onPause. No other code in this class reads it.
     */
    private boolean isGetData = false;
    private NewsPresenter newsPresenter;
    /**
     * token is read from the "jiulinghu" preferences in onCreateView. num is the vehicle number
     * sent with every fence request, with a non-empty stored value preferred over the server's.
     */
    private String token, num;
    /**
     * Copy of fenceradius taken in onDataSuccessTwo. The homepage_guansuo fence dialog tests it
     * for null before sending.
     */
    private String kaisuoCheck;
    private String text;
    /**
     * quan* are the merged values (stored preference first, server value otherwise) for the shown
     * vehicle. jlh is the first "-" part of the last scanned code.
     */
    private String quanlat, quanlng, quangps, name, name2, expire_time, expire_time2, jlh;
    /**
     * Raw strings from the latest position reply. They stay null until onDataSuccessTwo has run
     * with a non-empty list.
     */
    private String nowlat, nowlng, fencelat, fencelng, fenceradius;
    /**
     * id is the vehicle id used for refresh, timer and lock requests, and it is 0 when there is no
     * vehicle. car_id is the stored-or-server choice, and fu_car_id is the id handed to other
     * screens.
     */
    private int id, car_id, fu_car_id;
    /**
     * Snapshot of the vehicle actually shown and persisted. fu_gps also forms the first part of
     * the socket command in send().
     */
    private String fu_lat, fu_lng, fu_name, fu_gps, fu_expire_time;
    /**
     * Phone position from the latest one-shot location. It stays null until initMap's listener has
     * fired at least once.
     */
    private LatLng dangQianLatLng;
    /**
     * The keys below are the extra names read from the scanner's result Intent in
     * onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";//二维码内容参数
    private static final String DECODED_BITMAP_KEY = "codedBitmap";//二维码图片参数
    private static final String DECODED_CONTENTTUKU_KEY = "codedtukuContent";//二维码内容参数
    /**
     * Two-digit suffix appended to fu_gps in send(). It must be set before conn() starts, because
     * send reads it on another thread.
     */
    private String status_code;

    /**
     * 获取当前车辆列表成功
     */
    @Override
    public void onDataSuccess(CutCarBean cutCarBean) {
        //token过期
        Log.e("SSS", "首页code=" + cutCarBean.getCode());
        // Any code other than 200 or 1002 wipes the login, "shangpinxinxi" and "firstcar"
        // preferences and opens LoginActivity. No return follows, so the data block below still
        // runs when getData() is non-null.
        if (cutCarBean.getCode() != 200 && cutCarBean.getCode() != 1002) {
            //清空登录信息
            SharedPreferences sp = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the cleared state is on disk before LoginActivity
            // starts and reads it.
            sp.edit().clear().commit();
            //清空商品信息
            SharedPreferences sp1 = getActivity().getSharedPreferences("shangpinxinxi", Context.MODE_PRIVATE);
            sp1.edit().clear().commit();
            //清空车辆信息
            SharedPreferences sp2 = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
            sp2.edit().clear().commit();
            //跳转到登录页面
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        // The list comes from a nested DataBeanX wrapper. Only a non-null wrapper is handled, and
        // a null one leaves every field untouched.
        if (cutCarBean.getData() != null) {
            List<CutCarBean.DataBeanX.DataBean> list = cutCarBean.getData().getData();

            //首先判断当前用户是否存在车辆
            if (list.size() != 0) {
                // The loop body runs exactly once, so only the first vehicle of the list is used.
                for (int i = 0; i < 1; i++) {
                    id = list.get(i).getId();//车辆ID
                    Log.e("sss", "id: " + id);
                    Log.e("sss", "user_id: " + list.get(i).getUser_id());
                    num = list.get(i).getNum();
                    Log.e("sss", "num: " + num);
                    name2 = list.get(i).getName();
                    Log.e("sss", "name2: " + name2);
                    Log.e("sss", "color: " + list.get(i).getColor());
                    String gps = list.get(i).getGps();
                    Log.e("sss", "gps: " + gps);
                    expire_time2 = list.get(i).getExpire_time();
                    Log.e("sss", "expire_time2: " + expire_time2);
                    Log.e("sss", "create_time: " + list.get(i).getCreate_time());
                    Log.e("sss", "update_time: " + list.get(i).getUpdate_time());
                    String lat = list.get(i).getLat();
                    Log.e("sss", "lat: " + lat);
                    String lng = list.get(i).getLng();
                    Log.e("sss", "lng: " + lng);

                    // A non-zero id stored in "firstcar" wins over the server's. For example,
                    // stored 0 and a server id of 17 give car_id 17, while stored 9 keeps 9.
                    SharedPreferences preferences = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
                    car_id = preferences.getInt("id", 0);
                    if (car_id == 0) {//SP中没有车辆则使用接口返回的车辆ID
                        car_id = id;
                    }
                    // id is overwritten with the chosen car_id, so refresh, the timer and the lock
                    // requests target the selected vehicle rather than the list's first one.
                    id = car_id;//开关锁、刷新、定时都用选中的车辆
                    Log.e("sss", "car_id: " + car_id);

                    // Keeps the server value because num is about to be replaced by the stored one
                    // and may need to fall back to it.
                    String serverNum = num;
                    num = preferences.getString("num", "");
                    if (!TextUtils.isEmpty(num)) {
                        num = num;
                    } else {
                        num = serverNum;
                    }
                    Log.e("sss", "num: " + num);

                    // lat, lng, name and gps all follow the same rule: a non-empty stored string
                    // wins, otherwise the first vehicle's server value is used, which may itself
                    // be null.
                    quanlat = preferences.getString("lat", "");
                    if (!TextUtils.isEmpty(quanlat)) {
                        quanlat = quanlat;
                    } else {
                        quanlat = lat;
                    }
                    Log.e("sss", "quanlat: " + quanlat);

                    quanlng = preferences.getString("lng", "");
                    if (!TextUtils.isEmpty(quanlng)) {
                        quanlng = quanlng;
                    } else {
                        quanlng = lng;
                    }
                    Log.e("sss", "quanlng: " + quanlng);

                    name = preferences.getString("name", "");
                    if (!TextUtils.isEmpty(name)) {
                        name = name;
                    } else {
                        name = name2;
                    }
                    Log.e("sss", "name: " + name);

                    // Unlike the other values, the server expiry is only taken when it is
                    // non-null. Otherwise expire_time stays the empty string from the preference
                    // default.
                    expire_time = preferences.getString("expire_time", "");
                    if (!TextUtils.isEmpty(expire_time)) {
                        expire_time = expire_time;
                    } else if (expire_time2 != null) {
                        expire_time = expire_time2;
                    }
                    Log.e("sss", "expire_time: " + expire_time);

                    quangps = preferences.getString("gps", "");
                    if (!TextUtils.isEmpty(quangps)) {
                        quangps = quangps;
                    } else {
                        quangps = gps;
                    }
                    Log.e("sss", "quangps: " + quangps);

                    //选中头部车辆
                    if (car_id != 0) {
                        fu_car_id = car_id;
                        fu_lat = quanlat;
                        fu_lng = quanlng;
                        fu_name = name;
                        fu_gps = quangps;
                        fu_expire_time = expire_time;

                        //设置剩余时间
                        Long lt = new Long(expire_time + "000");
                        Date date = new Date(lt);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        String time = simpleDateFormat.format(date);
                        Log.e("sss", "time" + time);
                        homepage_tv_time.setText("GPS剩余时间: " + time);
                        Log.e("sss", "name" + name);
                        homepage_tv_name.setText("当前车辆: " + name);
                        //更新sp
                        SharedPreferences preferences1 = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences1.edit();
                        edit.putInt("id", fu_car_id);
                        Log.e("sss", "SP存储：id" + fu_car_id);
                        edit.putString("name", fu_name);
                        Log.e("sss", "SP存储：name" + fu_name);
                        edit.putString("gps", fu_gps);
                        Log.e("sss", "SP存储：gps" + fu_gps);
                        edit.putString("expire_time", fu_expire_time);
                        Log.e("sss", "SP存储：expire_time" + fu_expire_time);
                        edit.putString("lat", fu_lat);
                        Log.e("sss", "SP存储：lat" + fu_lat);
                        edit.putString("lng", fu_lng);
                        Log.e("sss", "SP存储：lng" + fu_lng);
                        // num is persisted only in this branch. The fallback branch below leaves
                        // any stored num as it was.
                        edit.putString("num", num);
                        edit.putBoolean("check", true);
                        edit.commit();

                    } else {
                        if (expire_time == null) {//过期时间为空
                            Log.e("sss", "---------------------");
                        } else {//SP里面也没东西，取接口返回的第一辆显示

                            // With no usable stored id, every shown value comes straight from the
                            // server's first vehicle.
                            fu_car_id = id;
                            fu_lat = lat;
                            fu_lng = lng;
                            fu_name = name2;
                            fu_gps = gps;
                            fu_expire_time = expire_time2;
                            //设置剩余时间
                            Long lt = new Long(expire_time2 + "000");
                            Date date = new Date(lt);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                            String time = simpleDateFormat.format(date);
                            Log.e("sss", "time" + time);
                            homepage_tv_time.setText("GPS剩余时间: " + time);
                            Log.e("sss", "name2" + name2);
                            homepage_tv_name.setText("当前车辆: " + name2);
                            //更新sp
                            SharedPreferences preferences1 = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences1.edit();
                            edit.putInt("id", fu_car_id);
                            Log.e("sss", "SP存储2：id" + fu_car_id);
                            edit.putString("name", fu_name);
                            Log.e("sss", "SP存储2：name2" + fu_name);
                            edit.putString("gps", fu_gps);
                            Log.e("sss", "SP存储2：gps" + fu_gps);
                            edit.putString("expire_time", fu_expire_time);
                            Log.e("sss", "SP存储2：expire_time2" + fu_expire_time);
                            edit.putString("lat", fu_lat);
                            Log.e("sss", "SP存储2：lat" + fu_lat);
                            edit.putString("lng", fu_lng);
                            Log.e("sss", "SP存储2：lng" + fu_lng);
                            edit.putBoolean("check", true);
                            edit.commit();
                        }
                    }


                    Log.e("sss", "fu_car_id" + fu_car_id);
                    Log.e("sss", "fu_name" + fu_name);
                    Log.e("sss", "fu_gps" + fu_gps);
                    Log.e("sss", "fu_expire_time" + fu_expire_time);
                    Log.e("sss", "fu_lat" + fu_lat);
                    Log.e("sss", "fu_lng" + fu_lng);

                    // The reply arrives in onDataSuccessTwo, which later replaces the marker drawn
                    // below with a converted position.
                    if (id != 0) {
                        Log.e("sss", "车辆Id=" + id);
                        Log.e("sss", "车辆car_id=" + car_id);
                        newsPresenter.onGetPosition(car_id + "");
                    } else {
                        Log.e("sss", "222");
                    }
                    // With empty coordinates nothing is redrawn, and overlays from an earlier call
                    // stay on the map.
                    if (TextUtils.isEmpty(fu_lat) || TextUtils.isEmpty(fu_lng)) {

                    } else {
                        // clear() removes every marker and circle, including any fence circle,
                        // before the stored position is drawn. Float.valueOf throws
                        // NumberFormatException on non-numeric strings.
                        aMap.clear();
                        MyLocationStyle myLocationStyle;
                        myLocationStyle = new MyLocationStyle();
                        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
                        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//定位的小蓝点区域填充颜色
                        myLocationStyle.strokeColor(Color.TRANSPARENT);//定位的小蓝点区域边框颜色
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));  //级别越小，放的倍数越小
                        aMap.setMyLocationStyle(myLocationStyle);
                        aMap.setMyLocationEnabled(true);
                        Log.e("sss", "车辆经纬度: " + Float.valueOf(fu_lng) + "," + Float.valueOf(fu_lat));
                        // These coordinates are used as given, while onDataSuccessTwo converts its
                        // position from the GPS coordinate type first.
                        drawMarker(new LatLng(Float.valueOf(fu_lat), Float.valueOf(fu_lng)));
                    }
                }
            } else {
                Log.e("sss", "没有车辆");
                // Nulling these disables the lock, fence, transfer, friend, nearby and switch
                // buttons, and id 0 stops refresh and the timed position request.
                quangps = fu_gps = null;//车辆已转让：不再有当前车辆
                id = 0;
                homepage_tv_name.setText("当前车辆");
                homepage_tv_time.setText("GPS到期时间");

            }

        }
    }


    /**
     * Failures are ignored: no message is shown and every field keeps its previous value.
     */
    @Override
    public void onFailed(String error) {
    }

    /**
     * 获取车辆定位及电子围栏经纬度成功
     */
    @Override
    public void onDataSuccessTwo(GetPositionBean getPositionBean) {

        // With an empty list only a log is written, but initMap at the end still runs.
        if (getPositionBean.getData().size() != 0) {
            Log.e("sss", "获取当前定位，及围栏定位");
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);//定位的小蓝点区域填充颜色
            myLocationStyle.strokeColor(Color.TRANSPARENT);//定位的小蓝点区域边框颜色
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));  //级别越小，放的倍数越小

            //获取经纬度信息
            List<GetPositionBean.DataBean> list = getPositionBean.getData();
            // Only the first entry is read. One EventBean carrying the raw position and fence
            // strings, with Respon "false", is posted to the default EventBus for any subscriber.
            for (int i = 0; i < 1; i++) {
                nowlat = list.get(i).getNowlat();
                nowlng = list.get(i).getNowlng();
                fencelat = list.get(i).getFencelat();
                fencelng = list.get(i).getFencelng();
                fenceradius = list.get(i).getFenceradius();


                EventBean eventBean = new EventBean();
                //发送当前车辆经度、纬度、围栏信息
                eventBean.Respon = "false";
                eventBean.car_fencelat = fencelat;
                eventBean.car_fencelng = fencelng;
                eventBean.car_nowlat = nowlat;
                eventBean.car_nowlng = nowlng;
                eventBean.car_fenceradius = fenceradius;
                EventBus.getDefault().post(eventBean);
            }
            //判断，开关锁时需要的radius
            kaisuoCheck = fenceradius;
            Log.e("sss", "fenceradius: " + fenceradius);

            //地图定位 ,当前位置
            if (!TextUtils.isEmpty(nowlat) && !TextUtils.isEmpty(nowlng)) {
                LatLng desLatLng = new LatLng(Float.valueOf(nowlat), Float.valueOf(nowlng));
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(desLatLng);
                desLatLng = converter.convert();
                aMap.clear();
                drawMarker(desLatLng);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(desLatLng));
            }


            //地图定位，围栏定位
            LatLng desLatLng2 = new LatLng(Float.valueOf(fencelat), Float.valueOf(fencelng));
            CoordinateConverter converter2 = new CoordinateConverter();
            converter2.from(CoordinateConverter.CoordType.GPS);
            converter2.coord(desLatLng2);
            desLatLng2 = converter2.convert();
            Log.e("SSS", "1");

        } else {
            Log.e("sss", "车辆信息为空！");
        }


        // Runs after every position reply, empty or not, so each refresh or timer tick also starts
        // a new phone location request.
        initMap();
    }

    /**
     * Starts a single high-accuracy location request on a new AMapLocationClient. Its listener
     * records the phone position and draws the fence circle around it, using whatever fenceradius
     * holds when the fix arrives.
     */
    private void initMap() {
        //定位
        final AMapLocationClient locationClient = new AMapLocationClient(getActivity());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.e("SSS", "2");
                // Stored for the homepage_kaisuo click, which redraws the circle and a plain
                // marker at this point.
                dangQianLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                //绘制图层
                drawCircle(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            }
        };
        //设置定位参数
        locationClient.setLocationListener(mLocationListener);
        // Options ask for one fix with an address, active Wi-Fi scanning and mock locations
        // disabled.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位参数
        locationOption.setOnceLocation(true);
        // Together with setOnceLocation(true), this makes the client deliver a single result per
        // startLocation call.
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        locationClient.startLocation();
    }

    /**
     * 电子围栏设置结果
     */
    @Override
    public void onDataSuccessThree(DianziweilanBean dianziweilanBean) {
        // Shows the server's message text for every fence request sent from the lock buttons,
        // whatever its code.
        Log.e("SSS", "msg=" + dianziweilanBean.getMsg());
        Log.e("SSS", "code=" + dianziweilanBean.getCode());
        Toast.makeText(getActivity(), dianziweilanBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The fragment's onDestroy also destroys the map view, which must not be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // isGetData is cleared on every pause, whatever onCreateAnimation set.
        isGetData = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Action buttons. homepage_kaisuo and homepage_guansuo swap between their "2" and "3" bitmaps
     * to show which command was sent last.
     */
    private ImageView homepage_kaisuo, homepage_guansuo, homepage_dianziweilan, homepage_bangding,
            homepage_zhuanrang, homepage_fuyugongqi, homepage_haoyouguanli, homepage_qiehuancheliang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_fragment__homepage, container, false);
        // mMapView.onCreate must run before getMap, and aMap is fetched only once even if the view
        // is recreated.
        mMapView = (MapView) inflate.findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //实时定位
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // The location dot refresh interval is in milliseconds, so the phone position updates
        // about every 2 s.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        // onCreateView runs before onStart, so token is set before onCurCar uses it. It is "" when
        // no login is stored.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        token = sharedPreferences1.getString("token", "");
        initView(inflate);
        return inflate;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // isGetData becomes true only for an entering animation while it was false. Every other
        // call, including a second entering one, sets it to false.
        if (enter && !isGetData) {
            isGetData = true;
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new presenter is created on each onStart, so every return to the foreground
        // re-requests the current vehicle and rebinds this fragment as its view.
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        newsPresenter.onCurCar(token);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. This
     * lets the Timer's thread trigger presenter calls on that thread.
     */
    private Handler handler = new Handler() {//跟新消息有关的，对应ui线程为主线程

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            //定时获取车辆定位
            if (msg.what == 1) {
                Log.e("sss", "ID: " + id);
                if (id != 0) {
                    newsPresenter.onGetPosition(id + "");
                } else {
                    Log.e("sss", "Handler,当前没有绑定车辆!");
                }

            }

        }
    };

    private void initView(View inflate) {
        homepage_tv_time = (TextView) inflate.findViewById(R.id.homepage_tv_time);
        homepage_tv_name = (TextView) inflate.findViewById(R.id.homepage_tv_name);
        homepage_tv_shuaxin = (TextView) inflate.findViewById(R.id.homepage_tv_shuaxin);
        homepage_kaisuo = (ImageView) inflate.findViewById(R.id.homepage_kaisuo);
        homepage_guansuo = (ImageView) inflate.findViewById(R.id.homepage_guansuo);
        homepage_dianziweilan = (ImageView) inflate.findViewById(R.id.homepage_dianziweilan);
        homepage_bangding = (ImageView) inflate.findViewById(R.id.homepage_bangding);
        homepage_zhuanrang = (ImageView) inflate.findViewById(R.id.homepage_zhuanrang);
        homepage_fuyugongqi = (ImageView) inflate.findViewById(R.id.homepage_fuyugongqi);
        homepage_haoyouguanli = (ImageView) inflate.findViewById(R.id.homepage_haoyouguanli);
        homepage_qiehuancheliang = (ImageView) inflate.findViewById(R.id.homepage_qiehuancheliang);

        // Decoded once per initView and captured by the lock click listeners for the icon swaps.
        final Bitmap kaisuo_bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.kaisuo2, null);
        final Bitmap kaisuo3_bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.kaisuo3, null);
        final Bitmap guansuo_bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.guansuo2, null);
        final Bitmap guansuo3_bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.guansuo3, null);
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.guansuo2, null);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("firstcar", Context.MODE_PRIVATE);
        boolean check = sharedPreferences.getBoolean("check", false);
        //延迟30秒后获取车辆定位
        TimerTask tt = new TimerTask()//定时器任务
        {
            // TimerTask runs on the Timer's own thread, so it only posts to handler and touches no
            // views.
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendEmptyMessage(msg.what);
            }

        };
        //参数一，任务，参数二，定时时间，单位是毫秒
        Timer timer = new Timer();
        // schedule with a single delay runs the task once, 30000 ms after initView. It does not
        // repeat.
        timer.schedule(tt, 30000);

        //刷新
        homepage_tv_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "当前车辆Id：" + id);
                // Refresh asks for both the position and the current vehicle, so fence data and
                // cached vehicle values both update.
                if (id != 0) {
                    Log.e("sss", "111");
                    newsPresenter.onGetPosition(id + "");
                    newsPresenter.onCurCar(token);
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //开锁
        homepage_kaisuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // quangps is null only after an empty vehicle list. status_code must be set before
                // conn() because send() reads it on a background thread.
                if (quangps != null) {
                    status_code = "02";
                    conn();//连接服务端
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("vehicle_id", id + "");
                    map.put("num", num);
                    map.put("lat", nowlat);
                    map.put("lng", nowlng);
                    map.put("radius", fenceradius);
                    // The fence request is sent right away, in parallel with the socket thread,
                    // and its result is toasted by onDataSuccessThree.
                    newsPresenter.onDianziweilan(map);


                    // Redraws from the last position reply: the converted vehicle marker, plus the
                    // circle and a plain marker at the phone position once a fix exists.
                    if (!TextUtils.isEmpty(nowlat) && !TextUtils.isEmpty(nowlng)) {
                        aMap.clear();
                        LatLng desLatLng = new LatLng(Float.valueOf(nowlat), Float.valueOf(nowlng));
                        Bitmap bdA = BitmapFactory.decodeResource(getResources(), R.mipmap.hongdian3, null);
                        BitmapDescriptorFactory.fromBitmap(bdA);
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(desLatLng);
                        desLatLng = converter.convert();
                        drawMarker(desLatLng);
                        if (dangQianLatLng != null) {//手机定位已到
                            drawCircle(dangQianLatLng);
                            drawMarker2(dangQianLatLng);
                        }
                    }

                    // Icons switch at click time, before the socket result is known. conn()
                    // restores both on connection failure.
                    homepage_kaisuo.setImageBitmap(kaisuo3_bitmap);
                    homepage_guansuo.setImageBitmap(guansuo_bitmap);

                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //关锁
        homepage_guansuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quangps != null) {
                    // status_code is set when the button is pressed, before either dialog, so
                    // cancelling still leaves "01" for any later conn().
                    status_code = "01";
                    //关锁的同时添加电子围栏
                    final AlertDialog.Builder finalAlertDialogBuilder = new AlertDialog.Builder(getActivity());
                    finalAlertDialogBuilder.setTitle("提示");
                    finalAlertDialogBuilder.setMessage("在上坡或者骑行状态关锁将失去全部动力，后果自负。");
                    finalAlertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The socket command goes out as soon as the first dialog is
                            // confirmed, whichever fence option is chosen next.
                            conn();//连接服务端
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("提示");
                            alertDialogBuilder.setMessage("您是否开启电子围栏？");
                            alertDialogBuilder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", token);
                                    map.put("vehicle_id", id + "");
                                    map.put("num", num);
                                    // This request uses the fence position from the last position
                                    // reply, not the vehicle's current position.
                                    map.put("lat", fencelat);
                                    map.put("lng", fencelng);
                                    Log.e("sss", "电子围栏半径：" + kaisuoCheck);
                                    // A null kaisuoCheck means no position reply has filled fence
                                    // data yet. Then nothing is sent.
                                    if (kaisuoCheck == null) {
                                        Log.e("sss", "首页，车辆数据为空!");
                                    } else {
                                        map.put("radius", kaisuoCheck);
                                        newsPresenter.onDianziweilan(map);
                                        newsPresenter.onGetPosition(id + "");
                                        Log.e("sss", "首页，车辆数据不为空!");
                                    }

                                }
                            });
                            // Sends the same request and position refresh as "开启", but without the
                            // null test, passing kaisuoCheck as the radius whatever it holds.
                            alertDialogBuilder.setNegativeButton("不开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", token);
                                    map.put("vehicle_id", id + "");
                                    map.put("num", num);
                                    map.put("lat", fencelat);
                                    map.put("lng", fencelng);
                                    map.put("radius", kaisuoCheck);
                                    newsPresenter.onDianziweilan(map);

                                    newsPresenter.onGetPosition(id + "");
                                    Log.e("sss", "首页，车辆数据不为空!");

                                }
                            });
                            alertDialogBuilder.show();

                            // Icons change right after the first confirmation, while the fence
                            // dialog is still open.
                            homepage_kaisuo.setImageBitmap(kaisuo_bitmap);
                            homepage_guansuo.setImageBitmap(guansuo3_bitmap);

                        }
                    });
                    finalAlertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getActivity(), "您取消了该操作!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    finalAlertDialogBuilder.show();
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //电子围栏
        homepage_dianziweilan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "GPS: " + fu_gps);
                // fu_gps is null only after an empty vehicle list, or before the first vehicle
                // reply.
                if (fu_gps != null) {
                    // Tests the merged quanlat/quanlng, while the extras below carry
                    // fu_lat/fu_lng. Both come from the same merge in onDataSuccess.
                    if (!TextUtils.isEmpty(quanlat) && !TextUtils.isEmpty(quanlng)) {
                        Log.e("sss", "经纬度信息: " + fu_lat + "," + fu_lng);
                        Intent intent = new Intent(getActivity(), DianziweilanActivity.class);
                        // Each null value is replaced by the string "0", so DianziweilanActivity
                        // always receives five string extras.
                        if (fu_lat != null) {
                            intent.putExtra("lat", fu_lat);
                        } else {
                            intent.putExtra("lat", "0");
                        }
                        if (fu_lng != null) {
                            intent.putExtra("lng", fu_lng);
                        } else {
                            intent.putExtra("lng", "0");
                        }
                        if (fencelat != null) {
                            intent.putExtra("fencelat", fencelat);
                        } else {
                            intent.putExtra("fencelat", "0");
                        }
                        if (fencelng != null) {
                            intent.putExtra("fencelng", fencelng);
                        } else {
                            intent.putExtra("fencelng", "0");
                        }
                        if (fenceradius != null) {
                            intent.putExtra("fenceradius", fenceradius);
                        } else {
                            intent.putExtra("fenceradius", "0");
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "车辆经纬度信息错误!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //转让车辆
        homepage_zhuanrang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "GPS: " + fu_gps);
                if (fu_gps != null) {
                    Intent intent = new Intent(getActivity(), MakeOverActivity.class);
                    // Passed as an int extra, unlike the string coordinates sent to the fence
                    // screen.
                    intent.putExtra("car_id", fu_car_id);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆", Toast.LENGTH_SHORT).show();
                }


            }
        });
        //管理好友
        homepage_haoyouguanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "GPS: " + fu_gps);
                if (fu_gps != null) {
                    Intent intent = new Intent(getActivity(), InvitedToRideManageActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //附近共骑
        homepage_fuyugongqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "GPS: " + fu_gps);
                if (fu_gps != null) {
                    Intent intent = new Intent(getActivity(), InvitedToRideActivity.class);
                    // Name and id of the vehicle currently shown, taken from the last
                    // onDataSuccess.
                    intent.putExtra("name", fu_name);
                    intent.putExtra("car_id", fu_car_id);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //切换车辆
        homepage_qiehuancheliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("sss", "GPS: " + fu_gps);
                if (fu_gps != null) {
                    Intent intent = new Intent(getActivity(), CutCarActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "当前没有绑定车辆", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //绑定车辆
        homepage_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //绑定车辆逻辑
                goScan();
            }
        });
    }

    /**
     * Sent with startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;//Zxing Scan Code

    /**
     * The scan result comes back through onActivityResult with REQUEST_CODE_SCAN.
     */
    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        //监听权限申请结果
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goScan();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored without a message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                //返回的文本内容
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                //返回的BitMap图像
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);


                // The "codedtukuContent" extra takes priority. "codedContent" is read only when it
                // is absent, and jlh becomes "0" when both are missing.
                String tukucontent = data.getStringExtra(DECODED_CONTENTTUKU_KEY);
                if (tukucontent != null) {
                    String[] split = tukucontent.split("-");
                    if (split[0] != null) {
                        // The text before the first "-" goes into jlh and the text after it into
                        // text. A code without "-" puts the whole string into jlh.
                        jlh = split[0];
                        Log.e("sss", "jlh1: " + jlh);
                    }
                    // text is a field, so a code with no second part leaves the value from an
                    // earlier scan in place.
                    if (split.length > 1 && split[1] != null) {
                        text = split[1];
                        Log.e("sss", "Text1: " + text);
                    }

                } else {
                    if (content != null) {
                        String[] split = content.split("-");
                        if (split[0] != null) {
                            jlh = split[0];
                            Log.e("sss", "jlh2: " + jlh);
                        }
                        if (split.length > 1 && split[1] != null) {
                            text = split[1];
                            Log.e("sss", "Text2: " + text);
                        }
                    } else {
                        jlh = "0";//没有扫码内容时赋值为"0"
                    }

                }
                // A code such as "jlh-ABC123" gives jlh "jlh" and text "ABC123", which opens
                // BindingCarActivity. Any other first part shows the same error toast.
                if (jlh.equals("jlh")) {
                    Intent intent = new Intent(getActivity(), BindingCarActivity.class);
                    //传值到绑定车辆页面
                    intent.putExtra("text", text);

                    startActivity(intent);
                } else if (jlh.equals("0")) {
                    Toast.makeText(getActivity(), "扫码错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "扫码错误", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "扫描二维码为空!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //建立连接
    private Socket socket;

    /**
     * Opens the lock server socket on a new thread and calls send() once it is connected. Each
     * click opens a fresh connection and overwrites the shared socket field.
     */
    public void conn() {
        //启动一个线程连接服务器
        new Thread() {
            @Override
            public void run() {
                try {
                    // Host and port come from the system properties "jiulinghu.lock.host" and
                    // "jiulinghu.lock.port", with built-in defaults when they are unset.
                    socket = new Socket(System.getProperty("jiulinghu.lock.host", "203.0.113.10"), Integer.getInteger("jiulinghu.lock.port", 1234));//IP和端口号(设置可改)
                    Log.e("sss", "建立连接: " + socket);
                    // A Socket constructor that returns without throwing is already connected.
                    // send() then starts yet another thread to write the command.
                    if (socket.isConnected()) {
                        send();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Posting through handler moves the toast and icon reset onto the handler's
                    // thread, because this catch runs on the connecting thread.
                    handler.post(new Runnable() {//命令未发出：告知并复原开关锁图标
                        @Override
                        public void run() {
                            Toast.makeText(homepage_kaisuo.getContext(), "连接锁服务器失败!", Toast.LENGTH_SHORT).show();
                            homepage_kaisuo.setImageResource(R.mipmap.kaisuo2);
                            homepage_guansuo.setImageResource(R.mipmap.guansuo2);
                        }
                    });
                }
            }
        }.start();
    }

    //向服务器发送数据
    public void send() {
        // Writes one command on the socket opened by conn() and then closes it. Each send pairs
        // with exactly one conn.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 获取Socket的OutputStream对象用于发送数据。
                    OutputStream outputStream = socket.getOutputStream();
                    // 发送数据到服务端
                    String statuses = fu_gps + status_code;// 01 关锁，02 开锁
                    // A non-hex command, including one built from a null fu_gps, makes toBytes
                    // throw NumberFormatException, which this IOException catch does not handle.
                    outputStream.write(toBytes(statuses));
                    outputStream.flush();

                    // Closing right after flush ends the exchange. No reply is read from the
                    // server.
                    socket.close();//断开连接
                    Log.e("sss", "发送信息 ");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("sss", "Socket发送消息失败: " + e);
                }
            }
        }.start();

    }

    // 十六进制字符串转换成字节数组

    public static byte[] toBytes(String str) {
        // Null or blank input gives an empty array, so nothing is written.
        if (str == null || str.trim().equals("")) {
            return new byte[0];
        }
        // Each pair of hex digits becomes one byte. An odd trailing digit is dropped, so "1A2"
        // gives the single byte 0x1A.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(2 * i, 2 * i + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }

    // 字符串转换成以空格分隔的十六进制字符串

    public static String str2HexStr(String str) {
        // Turns each byte of the platform-default encoding into two uppercase hex digits separated
        // by spaces. For example, "AB" gives "41 42", and an empty string gives "".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // The high nibble is masked and shifted first. Byte 0x41 gives 4 here, then 1 from the
            // low mask.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    //设置地图中心点
    private void setMapCenter(LatLng selectedPoiLatLng) {
        // Centres and zooms to 13 before clearing, then draws a circle and a marker at the same
        // point. The clear removes all earlier overlays.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(selectedPoiLatLng));
        //设置缩放大小（地图放大倍数）
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.clear();
        drawCircle(selectedPoiLatLng);
        drawMarker(selectedPoiLatLng);
    }

    //添加指定位置的Marker
    public void drawMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);// 设置maker的定位点  有了这个属性才能显示上maker
        options.draggable(true);//属性：设置maker可拖动
        // The title is whatever fu_name holds at drawing time, and it may be null before the first
        // vehicle reply.
        options.title(fu_name).icon(BitmapDescriptorFactory.fromResource(R.mipmap.hongdian3));
        options.period(60);
        aMap.addMarker(options);
    }

    //圆形
    public void drawCircle(LatLng latLng) {
        //画圆
        String alphe = "50";
        StringBuilder stringBuilder = new StringBuilder("#D5F3F5");
        String color = stringBuilder.insert(1, alphe).toString();

        // Only the reference is dropped. An earlier circle stays on the map until aMap.clear()
        // runs.
        if (circle != null) {
            circle = null;
        }

        // fenceradius is parsed as metres. An empty radius draws nothing, and a non-numeric one
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(fenceradius)) {
            circle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(Double.valueOf(fenceradius))
                    .fillColor(Color.parseColor("#B3D5F3F5"))
                    .strokeColor(Color.parseColor("#B3D5F3F5"))
                    .strokeWidth(2));
        }

        Log.e("SSS", "画圆圈");

    }

    //添加指定位置的Marker
    public void drawMarker2(LatLng latLng) {
        // A plain default marker with no title or icon, used for the phone position in the
        // homepage_kaisuo handler.
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);// 设置maker的定位点  有了这个属性才能显示上maker
        options.draggable(true);//属性：设置maker可拖动
        aMap.addMarker(options);
    }
}
