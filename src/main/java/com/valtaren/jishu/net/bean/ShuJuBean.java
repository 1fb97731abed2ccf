/*
 * Wraps a list of records holding an id, a title, detail text, cover and detail image URLs, two
 * prices, three data strings, a sales count and an audit status. Fields are private and have only
 * getters, so they are set reflectively.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class ShuJuBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String detail;
        private String coverImg;
        private String detailImg;
        /**
         * price and vipPrice are primitive doubles. A missing value reads as 0.0, so an item with
         * price 0 and an item with no price look the same.
         */
        private double price;
        private double vipPrice;
        private String dataType;
        private String dataAddr;
        private String dataPvw;
        /**
         * sellNum and auditStatus are primitives and read as 0 when absent, so 0 cannot be told
         * apart from no value.
         */
        private int sellNum;
        private int auditStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDetailImg() {
            return detailImg;
        }

        public double getPrice() {
            return price;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataAddr() {
            return dataAddr;
        }

        public String getDataPvw() {
            return dataPvw;
        }

        public int getSellNum() {
            return sellNum;
        }

        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
