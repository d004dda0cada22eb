/*
 * Response with a code, a message and a data object holding one list, allLowLevelUser. Its entries
 * have name, image path and an int create_time, the same shape as the entries in
 * MyAgencyPartnerBean's lists.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 我的代理(VIP会员)
 */
public class MyAgencyVIPBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AllLowLevelUserBean> allLowLevelUser;

        public List<AllLowLevelUserBean> getAllLowLevelUser() {
            return allLowLevelUser;
        }

        public static class AllLowLevelUserBean {
            private String name;
            private String imageUrl;
            /**
             * An int timestamp, matching the partner beans rather than the string times used
             * elsewhere.
             */
            private int create_time;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getCreate_time() {
                return create_time;
            }
        }
    }
}
