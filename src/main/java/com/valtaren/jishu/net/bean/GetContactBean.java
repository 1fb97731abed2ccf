/*
 * Read-only holder of one telephone string, which stays null unless filled reflectively.
 */
package com.valtaren.jishu.net.bean;

public class GetContactBean {
    private String telephone;

    public String getTelephone() {
        return telephone;
    }
}
