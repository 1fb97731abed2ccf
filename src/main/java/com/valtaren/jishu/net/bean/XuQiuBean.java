/*
 * Wraps a list of records with an int id, a name, a URL, a creation time, info text, an image URL
 * and an int status. getList is null when the list is absent.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class XuQiuBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id and status default to 0 when absent, so a real 0 and a missing value look the same.
         */
        private int id;
        private String demandName;
        private String demandUrl;
        private String createTime;
        private String needInfo;
        private String needImgurl;
        private int status;

        public int getId() {
            return id;
        }

        public String getDemandName() {
            return demandName;
        }

        public String getDemandUrl() {
            return demandUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNeedInfo() {
            return needInfo;
        }

        public String getNeedImgurl() {
            return needImgurl;
        }

        public int getStatus() {
            return status;
        }
    }
}
