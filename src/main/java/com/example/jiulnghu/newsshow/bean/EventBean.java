package com.example.jiulnghu.newsshow.bean;

/**
 * 车辆位置与围栏信息
 */
public class EventBean {
    /**
     * Positions and the fence radius are all held as strings, not numbers.
     */
    public String  car_nowlng;//当前位置的经度
    public String car_nowlat;//当前位置的纬度
    public String car_fencelng;//中心点
    public String car_fencelat;
    public String car_fenceradius;//半径

    public  String Respon;//返回值  是否响应
}
