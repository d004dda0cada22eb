/*
 * Response for a login: a code plus one data object describing the account. It includes ids, name,
 * type status, image path, three float balances, phone, timestamps, ip, score, binding fields, id
 * card, token, last login time and bank card.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 登录
 */
public class LoginBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int typestatus;
        private int business_id;
        private String imageUrl;
        /**
         * Same three float balances as BalanceBean.DataBean: withdrawedm, money and nwithdrawm.
         */
        private float withdrawedm;
        private float money;
        private float nwithdrawm;
        private String phone;
        /**
         * create_time is an int while update_time and lastlogintime are strings, so these times
         * cannot be compared without converting them first.
         */
        private int create_time;
        private String update_time;
        private String ip;
        private int score;
        private String password;
        /**
         * bindid and topbindid are strings while topbindnum is an int, so each needs a different
         * getter type.
         */
        private String bindid;
        private String topbindid;
        private int topbindnum;
        private String idcard;
        /**
         * The token comes back as part of the account data, next to the password and idcard
         * strings, and is read through getToken.
         */
        private String token;
        private String lastlogintime;
        private String bankcard;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTypestatus() {
            return typestatus;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public float getWithdrawedm() {
            return withdrawedm;
        }

        public float getMoney() {
            return money;
        }

        public float getNwithdrawm() {
            return nwithdrawm;
        }

        public String getPhone() {
            return phone;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getIp() {
            return ip;
        }

        public int getScore() {
            return score;
        }

        public String getPassword() {
            return password;
        }

        public String getBindid() {
            return bindid;
        }

        public String getTopbindid() {
            return topbindid;
        }

        public int getTopbindnum() {
            return topbindnum;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getToken() {
            return token;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public String getBankcard() {
            return bankcard;
        }
    }
}
