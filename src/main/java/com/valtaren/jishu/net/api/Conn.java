/*
 * Gathers the server base address and the relative endpoint paths as interface constants, which
 * are implicitly public static final, so any class reads them as Conn.NAME without an instance;
 * being compile-time constants they are inlined into the classes that use them, so those classes
 * must be recompiled after a value changes.
 */
package com.valtaren.jishu.net.api;

public interface Conn {
    /**
     * Scheme, host and port only, with no trailing slash, while most paths below begin with their
     * own slash and /api/ prefix.
     */
    String HOST = "https://backend.example:7142";

    String appUserLogin = "/api/appUser/appUserLogin";
    String appVipList = "/api/appVip/appVipList";
    String getUserInfoByCode = "/api/appUser/getUserInfoByCode";
    String insertVipOrder = "/api/appVipOrder/insertVipOrder";
    String getList = "/api/appVipOrder/getList";
    String getAppUserInfo = "/api/appUser/getAppUserInfo";
    String bindAppUserInfo = "/api/appUser/bindAppUserInfo";
    String unBindAppUser = "/api/appUser/unBindAppUser";
    String demand = "/api/demand/demand";
    /**
     * The {id} segment is a placeholder, so the path is only usable once a concrete id replaces
     * it.
     */
    String deletedemand = "api/demand/demand/{id}";
    String getDemand = "/api/demand/getDemand";
    String getAppDemandByUser = "/api/demand/getAppDemandByUser";
    String demandReply = "/api/demandReply/demandReply";
    String getDemandPlayById = "/api/demandReply/getDemandPlayById";
    String getDepositOrder = "/api/depositOrder/getDepositOrder";
    String depositOrder = "/api/depositOrder/depositOrder";
    String getAppLists = "/api/announcement/getAppLists";
    String getContact = "/api/contactUs/getContact";
    String getDictItem = "/api/sysDictItem/getDictItem";

    /**
     * goodsDelete below is this same path with an {id} segment added, so the two differ only by
     * that placeholder.
     */
    String goods = "/api/goods/goods";
    String goodsList = "/api/goods/goodsList";
    //删除
    String goodsDelete = "/api/goods/goods/{id}";
    //表单更新
    String updateGoods = "/api/goods/updateGoods";
    //状态更新
    String updateGoodsStatus = "/api/goods/updateGoodsStatus";
    //获取我发布的
    String selectGoodsByPublisherId = "/api/goods/selectGoodsByPublisherId";
    //获取商品列表
    String getGoodsByTitle = "/api/goods/getGoodsByTitle";
    //获取热门商品列表
    String goodsHotList = "/api/goodsHot/goodsHotList";
    //插入订单
    String insertOrders = "/api/goodsOrder/insertOrders";
    //确认收货
    String confirmReceipt = "/api/goodsOrder/confirmReceipt";
    //确认发货
    String sendGoods = "/api/goodsOrder/sendGoods";
    //查看订单
    String getAppOrder = "/api/goodsOrder/getAppOrder";
    //更新已读状态
    String updateReadStatus = "/api/goodsOrder/updateReadStatus";
    //查看未读数量
    String selectReadStatus = "/api/goodsOrder/selectReadStatus";
    //更新用户手机号和微信号
    String updateAppUserPhoneandUnionIdById = "/api/appUser/updateAppUserPhoneandUnionIdById";
    //更新用户信息
    String updateAppUserInfo = "/api/appUser/updateAppUserInfo";
    //查看订单列表
    String goodsOrderList = "/api/goodsOrder/goodsOrderList";
    //插入用户位置信息
    String appUserLocation = "/api/appUserLocation/appUserLocation";
    /**
     * Paths are grouped loosely, so entries for one resource segment such as appUser or goodsOrder
     * appear in more than one place in this list.
     */
    String homeUrl = "/api/homeUrl/homeUrl";

}
