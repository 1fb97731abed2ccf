/*
 * Holds one user record: identity, contact and avatar strings, two int status codes, a VIP
 * validity time, and payout channel accounts with their names. Only getters exist, so the values
 * come from a reflective reader.
 */
package com.valtaren.jishu.net.bean;

public class UserBean {

    private int id;
    private String phone;
    private String nickName;
    private String avatarUrl;
    private String email;
    private String unionId;
    private String createTime;
    /**
     * status and userStatus are primitives, so an absent value reads as 0.
     */
    private int status;
    private String vipValidTime;
    private int userStatus;
    /**
     * This is a boxed Double, unlike the other numbers, so it is null when absent. Unboxing it to
     * a double in that case throws NullPointerException.
     */
    private Double balanceTax;
    private String channelWx;
    private String channelWxName;
    private String channelAlipay;
    private String channelAlipayName;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getVipValidTime() {
        return vipValidTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public Double getBalanceTax() {
        return balanceTax;
    }

    public String getChannelWx() {
        return channelWx;
    }

    public String getChannelWxName() {
        return channelWxName;
    }

    public String getChannelAlipay() {
        return channelAlipay;
    }

    public String getChannelAlipayName() {
        return channelAlipayName;
    }
}
