/*
 * A mutable event with an int code and an untyped payload, sent over EventBus. Receivers check
 * what before casting data.
 */
package com.valtaren.jishu.net.bean;

public class EventBean {

    private int what;
    private Object data;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
