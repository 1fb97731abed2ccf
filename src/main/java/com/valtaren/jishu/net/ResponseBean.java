package com.valtaren.jishu.net;

/**
 * 接口返回的统一格式：code 为 0 时成功，data 为数据
 */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;
}
