/*
 * Wraps a list of records with start and end time strings, a double price and a creation time.
 * Times stay as unparsed strings, so any date handling is up to the caller.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class XuFeiGuanLiBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String vipStartTime;
        private String vipEndTime;
        private double price;
        private String createTime;

        public String getVipStartTime() {
            return vipStartTime;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public double getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
