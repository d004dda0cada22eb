/*
 * Holds a reply with a code and a list of entries, each with a name and an int numstatus. The
 * nested name is the only field in the file with a setter, so callers can change it in place after
 * the object is filled.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 店铺管理
 */
public class StoreListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int numstatus;

        public String getName() {
            return name;
        }

        /**
         * Replaces only the local copy; nothing here sends the new name anywhere.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getNumstatus() {
            return numstatus;
        }
    }
}
