/*
 * Wraps a list of entries, each with a title, content text, a banner URL and an integer
 * showStatus. Only getters exist, so the values come from a reflective reader or stay at their
 * defaults.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class AppListsBean {

    /**
     * This is null, not an empty list, when the data has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String announcementTitle;
        private String announcementContent;
        private String bannerUrl;
        private int showStatus;

        public String getAnnouncementTitle() {
            return announcementTitle;
        }

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public int getShowStatus() {
            return showStatus;
        }
    }
}
