/*
 * Response for past orders, nested as code, wrapper and list, so orders are read as
 * getData().getData(). Each order carries a nested goods object with image path and name, a string
 * creation time, an int status, an order number and an express number.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 购买记录
 */
public class PurchasehistoryBean {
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
            private GoodsBean goods;
            private String create_time;
            /**
             * status is a bare int; what each value means is decided by the code that reads it.
             */
            private int status;
            private String ordernum;
            /**
             * A string, so leading zeros in the number are kept.
             */
            private String expressnum;

            public GoodsBean getGoods() {
                return goods;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getStatus() {
                return status;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getExpressnum() {
                return expressnum;
            }

            public static class GoodsBean {
                private String imageUrl;
                private String name;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
