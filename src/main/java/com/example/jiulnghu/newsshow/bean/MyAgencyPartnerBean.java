/*
 * Response with a code, a message and a data object holding two user lists, firstLeverUser and
 * otherLeverUser. Both element types carry the same three fields, name, image path and an int
 * create_time. They are separate classes, though, so they cannot share one typed list without
 * conversion.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 我的代理(初级高级)
 */
public class MyAgencyPartnerBean {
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
        /**
         * Each list maps the JSON array under its key; if the key is missing, Gson leaves the list
         * null.
         */
        private List<FirstLeverUserBean> firstLeverUser;
        private List<OtherLeverUserBean> otherLeverUser;

        public List<FirstLeverUserBean> getFirstLeverUser() {
            return firstLeverUser;
        }

        public List<OtherLeverUserBean> getOtherLeverUser() {
            return otherLeverUser;
        }

        public static class FirstLeverUserBean {
            private String name;
            private String imageUrl;
            /**
             * create_time is an int here, unlike the string timestamps in PurchasehistoryBean and
             * CutCarBean.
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

        public static class OtherLeverUserBean {
            private String name;
            private String imageUrl;
            /**
             * Same field types as FirstLeverUserBean, so rows from both lists can be displayed the
             * same way.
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
