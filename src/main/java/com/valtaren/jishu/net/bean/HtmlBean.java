/*
 * Wraps a list of entries, each with a name, a page URL, a banner URL and a remark, all strings.
 * With no setters, each value is null until a reflective reader fills it, and getList is null when
 * the list is absent.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class HtmlBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String homeName;
        private String homeUrl;
        private String bannerUrl;
        private String remark;

        public String getHomeName() {
            return homeName;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getRemark() {
            return remark;
        }
    }
}
