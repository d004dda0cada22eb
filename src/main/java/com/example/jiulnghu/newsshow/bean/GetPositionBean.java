/*
 * Response with a flat list of position records. Each record holds current coordinates, fence
 * coordinates and a fence radius, all as strings.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 获取经纬度(当前位置与围栏)
 */
public class GetPositionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nowlat;
        private String nowlng;
        private String fencelat;
        private String fencelng;
        /**
         * The radius arrives as a string and must be parsed before any numeric use.
         */
        private String fenceradius;

        public String getNowlat() {
            return nowlat;
        }

        public String getNowlng() {
            return nowlng;
        }

        public String getFencelat() {
            return fencelat;
        }

        public String getFencelng() {
            return fencelng;
        }

        public String getFenceradius() {
            return fenceradius;
        }
    }
}
