/*
 * Wraps a list of records with a double price and three strings. Here auditStatus is a String, not
 * an int as in ShuJuBean, so it must be compared as text.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class TiXianJiLuBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double price;
        private String channelType;
        private String auditStatus;
        private String createTime;

        public double getPrice() {
            return price;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
