/*
 * Holds a reply with no code field, only a data object that wraps a list of records. Each record
 * keeps status, reason, money, creation time and bank card all as strings, so callers must parse
 * any numbers or times themselves. DataBeanX is also used by WithdrawDepositBean, so both replies
 * share this record shape.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Shared with WithdrawDepositBean; its list getter returns null when the list was never
     * filled.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String status;
            private String reason;
            private String money;
            private String create_time;
            private String bankcard;

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getMoney() {
                return money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getBankcard() {
                return bankcard;
            }
        }
    }
}
