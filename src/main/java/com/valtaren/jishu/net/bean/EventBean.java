package com.valtaren.jishu.net.bean;

public class EventBean {

    private int what;
    private Object date;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }
}
