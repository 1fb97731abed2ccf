/*
 * Wraps a list of entries with an int id, a name and a double price. Absent numbers read as 0 and
 * 0.0 rather than null, so a missing price looks the same as a zero price.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class KaiTongHuiYuanBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
