/*
 * Response with a code and one data object giving a float money balance, a name and an image path.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 个人主页
 */
public class PersonalInformatioBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A float, the same type as the balances in BalanceBean and LoginBean.
         */
        private float money;
        private String name;
        private String imageUrl;

        public float getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
