/*
 * Read-only holder of one itemName string, which stays null unless filled reflectively.
 */
package com.valtaren.jishu.net.bean;

public class getDictItemBean {

    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
