/*
 * Wraps a list of records with a reply name, a reply URL, a creation time and content. All four
 * are strings that stay null when absent, and getList is null, not empty, if the list is missing.
 */
package com.valtaren.jishu.net.bean;

import java.util.List;

public class XuQiuXiangQingBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String replyName;
        private String replyUrl;
        private String createTime;
        private String demandContent;

        public String getReplyName() {
            return replyName;
        }

        public String getReplyUrl() {
            return replyUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDemandContent() {
            return demandContent;
        }
    }
}
