/*
 * Wraps a list of records with their own id and a userId, the goods' title, detail text, two image
 * URLs and three data strings, a price, a priceTax, an orderStatus and a creation time. All values
 * are read-only and set reflectively.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class YiGouShangPinBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id and userId are separate ints, and both read as 0 when absent.
         */
        private int id;
        private int userId;
        private String goodsTitle;
        private String goodsDetail;
        private String goodsCoverImg;
        private String goodsDetailImg;
        private String goodsDataType;
        private String goodsDataAddr;
        private String goodsDataPvw;
        /**
         * price and priceTax are independent primitive doubles, and nothing here derives one from
         * the other. Either one reads as 0.0 when missing.
         */
        private double price;
        private double priceTax;
        /**
         * orderStatus is a primitive, so a missing status reads as 0.
         */
        private int orderStatus;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public String getGoodsCoverImg() {
            return goodsCoverImg;
        }

        public String getGoodsDetailImg() {
            return goodsDetailImg;
        }

        public String getGoodsDataType() {
            return goodsDataType;
        }

        public String getGoodsDataAddr() {
            return goodsDataAddr;
        }

        public String getGoodsDataPvw() {
            return goodsDataPvw;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceTax() {
            return priceTax;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
