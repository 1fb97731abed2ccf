/*
 * Read-only holder of one name string, which stays null unless filled reflectively.
 */
package com.valtaren.jishu.net.bean;

public class GoodsHotListBean {

    private String name;

    public String getName() {
        return name;
    }
}
