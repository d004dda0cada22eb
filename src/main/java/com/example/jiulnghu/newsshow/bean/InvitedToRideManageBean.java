/*
 * Response with a code and a flat list of entries, each with id, name, phone and image path.
 * Unlike CutCarBean or LogisticsBean, there is no wrapper layer around the list.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 同行好友管理
 */
public class InvitedToRideManageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String phone;
        private String imageUrl;

        /**
         * The id is an int; callers that need it in a String extra must convert it.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
