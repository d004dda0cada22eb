/*
 * Response for the user's vehicle list, nested as a code plus a wrapper whose data field holds the
 * records, so they are read as getData().getData(). Each record carries ids, num, name, color,
 * gps, an expiry time, create and update times, and lat and lng coordinates.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 当前车辆(车辆列表)
 */
public class CutCarBean {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private int user_id;
            private String num;
            private String name;
            private String color;
            private String gps;
            /**
             * A string, copied unchanged into the "firstcar" preferences when the vehicle is
             * selected.
             */
            private String expire_time;
            private String create_time;
            private String update_time;
            /**
             * lat and lng are strings; CurCar_Adapter stores them unchanged, so any numeric use
             * must parse them first.
             */
            private String lat;
            private String lng;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }

            public String getGps() {
                return gps;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
