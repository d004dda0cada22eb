/*
 * Lets the user set a circular electronic fence for the current vehicle on an AMap 2D map and
 * submit it. The center lives in latitude/longitude and comes from a map tap, or else the previous
 * fence center passed in the intent, or else the first location fix. The radius in metres lives in
 * juli, and the seekbar sets it in steps of 10. fenceradius holds the same value as text for
 * drawing. setMapCenter clears and redraws the map with the fence circle, a marker at the device
 * fix and a marker at the vehicle position taken from the lat/lng extras. Next sends token,
 * vehicle id, num, center and radius through NewsPresenter.onDianziweilan, and the reply arrives
 * in onDataSuccessThree. The MapView lifecycle calls are forwarded from the matching Activity
 * callbacks.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.DianziweilanBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 电子围栏
 */
public class DianziweilanActivity extends AppCompatActivity implements AMap.OnMapClickListener,
        SeekBar.OnSeekBarChangeListener,IBaseView<Object, Object,DianziweilanBean>{

    private MapView mMapView;
    private ImageView dianziweilan_iv_back;
    private TextView dianziweilan_tv_next,dianziweilan_tv_num;
    private AMap aMap = null;
    private SeekBar dianziweilan_sb;
    private LatLng dangqianLatLng;

    double latitude;
    double longitude;
    private Circle circle;
    private int state = 1;
    private NewsPresenter newsPresenter;
    private int juli;
    private String fenceradius = "0";
    private String lat,lng;
    private String fencelat;
    private String fencelng;
    //单次定位
    private AMapLocationClient mLocationClient;

    ArrayList<MarkerOptions> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(251, 199, 1));
        }
        setContentView(R.layout.activity_dianziweilan);
        Intent intent = getIntent();
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        fencelat = intent.getStringExtra("fencelat");
        fencelng = intent.getStringExtra("fencelng");
        //radius
        fenceradius = intent.getStringExtra("fenceradius");
        mMapView = (MapView) findViewById(R.id.mMapView);
        // The MapView must receive onCreate with the saved bundle before getMap is used in iniMap.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (lat != null && lng != null){
            // Float.valueOf throws NumberFormatException if the extra is not numeric text.
            float v = Float.valueOf(lat);
            float v1 = Float.valueOf(lng);
            new LatLng(v, v1);
        }
        initView();
    }

    private void iniMap() {
        // The map and its click listener are set up once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapClickListener(this);//地图的点击监听。
        }
        //定位点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // The accuracy ring is drawn transparent and the blue dot hidden, so the fence circle is
        // the only circle the user sees.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A failed fix is dropped silently, leaving dangqianLatLng null, so the seekbar
                // will not redraw anything until a fix succeeds.
                if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {//定位失败
                    return;
                }
                //地图点对象
                dangqianLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Zero in both coordinates means no tap and no previous fence center, so only then
                // does the fix become the fence center; a real point at exactly 0,0 would also
                // count as unset.
                if (latitude == 0 && longitude == 0) {//未点地图且没有原围栏中心时，以画圈的当前位置为中心
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                }
                //地址、到地图
                setMapCenter(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

            }
        });
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        //获取一次定位结果：
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()
        mMapView.onDestroy();
        // mLocationClient is created in iniMap, which initView calls from onCreate, so it exists
        // by the time onDestroy runs.
        mLocationClient.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void initView() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        dianziweilan_iv_back = (ImageView) findViewById(R.id.dianziweilan_iv_back);
        dianziweilan_tv_next = (TextView) findViewById(R.id.dianziweilan_tv_next);
        dianziweilan_sb = (SeekBar) findViewById(R.id.dianziweilan_sb);
        dianziweilan_tv_num = (TextView) findViewById(R.id.dianziweilan_tv_num);
        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String token = jiulinghu.getString("token","");
        SharedPreferences firstcar = getSharedPreferences("firstcar", MODE_PRIVATE);
        int id = firstcar.getInt("id", 0);
        String num = firstcar.getString("num", "");
        Log.e("SSS", "fenceradius=" + fenceradius);
        //设置围栏
        if (fenceradius!=null && !TextUtils.isEmpty(fenceradius) && !fenceradius.equals("0")){
            // The seekbar works in units of 10 m, e.g. "500" gives progress 50; Integer.valueOf
            // throws on text such as "500.0".
            int progress = Integer.valueOf(fenceradius) / 10;
            // The listener is attached only later at setOnSeekBarChangeListener, so this
            // setProgress does not call onProgressChanged; juli is set directly instead.
            dianziweilan_sb.setProgress(progress);
            // The initial text is the bare number, while onProgressChanged later appends the metre
            // unit.
            dianziweilan_tv_num.setText(fenceradius);
            juli = Integer.valueOf(fenceradius);//不拖动滑块时保留原半径
        }else{
            dianziweilan_sb.setProgress(0);
        }
        if (fencelat != null && fencelng != null) {
            latitude = Double.valueOf(fencelat);//不点地图时保留原围栏中心
            longitude = Double.valueOf(fencelng);
        }
        // Runs after the stored center is read, so the location callback sees nonzero coordinates
        // and keeps that center.
        iniMap();
        dianziweilan_sb.setOnSeekBarChangeListener(this);
        //下一步
        dianziweilan_tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Doubles are sent through string concatenation. With no prior radius and no
                // slider move, radius is "0". A missing id preference is sent as "0".
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                params.put("vehicle_id",id+"");
                params.put("num",num);
                params.put("lat",latitude+"");
                params.put("lng",longitude+"");
                params.put("radius",juli+"");
                Log.e("sss", "电子围栏=" + juli);
                Log.e("sss", "2车辆Id=" + id);
                newsPresenter.onDianziweilan(params);
            }
        });

        //返回键
        dianziweilan_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing removes the circle and both markers, leaving only the tap marker until the next
        // redraw.
        aMap.clear();
        // The tapped point becomes the fence center that Next submits; the circle itself is still
        // redrawn around dangqianLatLng by setMapCenter.
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        Log.e("sss", latitude + "");
        Log.e("sss", longitude + "");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 37 gives juli 370 m.
        juli = progress * 10;
        // The default-locale DecimalFormat groups thousands, so 1500 may show as "1,500米".
        DecimalFormat df = new DecimalFormat();
        String format = df.format(juli);
        dianziweilan_tv_num.setText(format + "米");
        aMap.clear();
        // Keeps the text radius in step so drawCircle uses the new value.
        fenceradius = juli + "";
        // Before the first successful fix the map stays cleared after a slider move.
        if (dangqianLatLng != null) {//首次定位前不画
            setMapCenter(dangqianLatLng);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDataSuccess(Object o) {

    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(DianziweilanBean dianziweilanBean) {
        // There is no return after finish, so the server message toast below is still shown for
        // these codes.
        if (dianziweilanBean.getCode() == 1000 || dianziweilanBean.getCode() == 1001
                || dianziweilanBean.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }
        Toast.makeText(this, dianziweilanBean.getMsg(), Toast.LENGTH_SHORT).show();
        // Only code 200 closes the screen; other codes leave the user on the map with the message
        // shown.
        if (dianziweilanBean.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailed(String s) {
        Log.e("sss", "设置电子围栏失败: " + s);
    }

    public void drawCircle(LatLng latlng) {
        String sBefore = "#D5F3F5";
        new StringBuilder(sBefore).insert(1, "50");

        if (circle !=null){
            circle = null;
        }
        // TextUtils.isEmpty also covers null, so no circle is drawn when no radius is known; the
        // radius is read as metres.
        if (!TextUtils.isEmpty(fenceradius)) {
            circle = aMap.addCircle(
                    new CircleOptions()
                            .center(latlng)
                            .radius(Double.valueOf(fenceradius))
                            .fillColor(Color.parseColor("#B3D5F3F5"))
                            .strokeColor(Color.parseColor("#B3D5F3F5"))
                            .strokeWidth(2));
        }
    }

    /**
     * 设置地图中心以及绘制标记点
     *
     * @param dangqianLatLng
     */

    private void setMapCenter(LatLng dangqianLatLng) {
        //移动到中心点
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(dangqianLatLng));
        // Zoom is reset to 15 on every call, so any zoom the user chose is replaced when the
        // slider moves or a fix arrives.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Clearing first means at most one fence circle and one pair of markers are on the map
        // after each redraw.
        aMap.clear();
        //绘制标记
        drawCircle(dangqianLatLng);
        //绘制当前标记
        drawMarker2(dangqianLatLng);
        //绘制标记
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            Log.e("SSS", "lat=" + lat);
            float v = Float.valueOf(lat);
            float v1 = Float.valueOf(lng);
            LatLng latLng = new LatLng(v, v1);
            drawMarker(latLng);
        }else{
            Toast.makeText(DianziweilanActivity.this, "车辆经纬度为空！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 绘制标记点方法
     *
     * @param latlng
     */
    public void drawMarker(LatLng latlng) {
        MarkerOptions makerOptions = new MarkerOptions();
        makerOptions.position(latlng);
        makerOptions.draggable(true);
        // Vehicle marker uses the hongdian3 icon, which sets it apart from the default-icon device
        // marker drawn by drawMarker2.
        makerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.hongdian3));
        makerOptions.period(60);

        //添加Marker到地图上
        aMap.addMarker(makerOptions);

    }

    /**
     * 绘制标记点方法
     *
     * @param latlng
     */

    public void drawMarker2(LatLng latlng) {
        // Device-position marker using the default icon.
        MarkerOptions makerOptions = new MarkerOptions();
        makerOptions.position(latlng);
        makerOptions.draggable(true);

        //添加Marker到地图上
        aMap.addMarker(makerOptions);
    }

}
