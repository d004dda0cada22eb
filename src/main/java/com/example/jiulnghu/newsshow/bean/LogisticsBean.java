/*
 * Response for logistics tracking, nested as code, wrapper and list. MessListAdapter shows each
 * record's time and context text.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 查询物流
 */
public class LogisticsBean {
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
            private String time;
            /**
             * context here is a text field of the record and has nothing to do with Android's
             * Context.
             */
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
