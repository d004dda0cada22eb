/*
 * Response for the product list: a code plus a wrapper whose own data field holds the list, so
 * items are read as getData().getData(). Each item carries id, name, price, integral and
 * reintegral counts, an image path, content text and a color string.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 商城物品展示
 */
public class CommodityShowBean {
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
            private String name;
            private double price;
            private int integral;
            private int reintegral;
            /**
             * A path, not a full address; CommodityShow_Adapter puts a host in front before
             * loading it.
             */
            private String imageUrl;
            private String content;
            /**
             * Can be null; CommodityShow_Adapter passes "" instead in that case.
             */
            private String color;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getIntegral() {
                return integral;
            }

            public int getReintegral() {
                return reintegral;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getContent() {
                return content;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
