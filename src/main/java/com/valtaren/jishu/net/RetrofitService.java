/*
 * Declares every HTTP endpoint in one Retrofit interface and exposes each as a static method that
 * builds a proxy through RetrofitManager and applies the shared schedulers. Each returned
 * Observable is cold: nothing is sent until a subscriber attaches. Gson parses each answer into
 * ResponseBean with the data type given in that endpoint's declaration. The code field is never
 * checked here, so subscribers must inspect it themselves. RetrofitManager.init has to run before
 * any of these methods is called.
 */
package com.valtaren.jishu.net;

import com.valtaren.jishu.net.api.Conn;
import com.valtaren.jishu.net.bean.AlipayCodeBean;
import com.valtaren.jishu.net.bean.AppListsBean;
import com.valtaren.jishu.net.bean.GetContactBean;
import com.valtaren.jishu.net.bean.GoodsHotListBean;
import com.valtaren.jishu.net.bean.HtmlBean;
import com.valtaren.jishu.net.bean.KaiTongHuiYuanBean;
import com.valtaren.jishu.net.bean.ShuJuBean;
import com.valtaren.jishu.net.bean.TiXianJiLuBean;
import com.valtaren.jishu.net.bean.UserBean;
import com.valtaren.jishu.net.bean.XuFeiGuanLiBean;
import com.valtaren.jishu.net.bean.XuQiuBean;
import com.valtaren.jishu.net.bean.XuQiuXiangQingBean;
import com.valtaren.jishu.net.bean.YiGouShangPinBean;
import com.valtaren.jishu.net.bean.ZhiFuBaoBangDingBean;
import com.valtaren.jishu.net.bean.getDictItemBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 所有接口：请求在 io 线程执行，结果回到主线程
 */
public class RetrofitService {

    /**
     * Each path comes from a Conn constant, and each POST sends the caller's RequestBody
     * unchanged, content type included. A non-2xx status reaches subscribers as an HttpException
     * through onError, never as a ResponseBean.
     */
    interface Api {
        @POST(Conn.getContact)
        Observable<ResponseBean<GetContactBean>> getContact(@Body RequestBody body);

        //登录
        @POST(Conn.appUserLogin)
        Observable<ResponseBean<UserBean>> appUserLogin(@Body RequestBody body);

        /**
         * Parsed into UserBean, like the login answer.
         */
        @POST(Conn.getAppUserInfo)
        Observable<ResponseBean<UserBean>> getAppUserInfo(@Body RequestBody body);

        /**
         * With String as the data type, Gson accepts a JSON string, number, boolean or null in
         * data. An object or array there fails parsing, and the Observable errors.
         */
        @POST(Conn.updateAppUserInfo)
        Observable<ResponseBean<String>> updateAppUserInfo(@Body RequestBody body);

        @POST(Conn.updateAppUserPhoneandUnionIdById)
        Observable<ResponseBean<String>> updateAppUserPhoneandUnionIdById(@Body RequestBody body);

        @POST(Conn.bindAppUserInfo)
        Observable<ResponseBean<String>> bindAppUserInfo(@Body RequestBody body);

        @POST(Conn.unBindAppUser)
        Observable<ResponseBean<String>> unBindAppUser(@Body RequestBody body);

        @POST(Conn.getUserInfoByCode)
        Observable<ResponseBean<ZhiFuBaoBangDingBean>> getUserInfoByCode(@Body RequestBody body);

        @POST(Conn.appUserLocation)
        Observable<ResponseBean<String>> getappUserLocationData(@Body RequestBody body);

        @POST(Conn.homeUrl)
        Observable<ResponseBean<HtmlBean>> gethomeUrlData(@Body RequestBody body);

        //会员
        @POST(Conn.appVipList)
        Observable<ResponseBean<KaiTongHuiYuanBean>> getappVipList(@Body RequestBody body);

        /**
         * Both order-creating calls, this one and insertOrders, answer with AlipayCodeBean data.
         */
        @POST(Conn.insertVipOrder)
        Observable<ResponseBean<AlipayCodeBean>> insertVipOrder(@Body RequestBody body);

        @POST(Conn.getList)
        Observable<ResponseBean<XuFeiGuanLiBean>> getList(@Body RequestBody body);

        //需求
        @POST(Conn.demand)
        Observable<ResponseBean<String>> demand(@Body RequestBody body);

        /**
         * DELETE without a body. Retrofit URL-encodes id into the {id} placeholder of the Conn
         * path, and throws on first use of this method if the path lacks that placeholder.
         */
        @DELETE(Conn.deletedemand)
        Observable<ResponseBean<String>> deletedemand(@Path("id") String id);

        /**
         * Shares XuQiuBean data with getAppDemandByUser.
         */
        @POST(Conn.getDemand)
        Observable<ResponseBean<XuQiuBean>> getDemand(@Body RequestBody body);

        @POST(Conn.getAppDemandByUser)
        Observable<ResponseBean<XuQiuBean>> getAppDemandByUser(@Body RequestBody body);

        @POST(Conn.getDemandPlayById)
        Observable<ResponseBean<XuQiuXiangQingBean>> getDemandPlayById(@Body RequestBody body);

        @POST(Conn.demandReply)
        Observable<ResponseBean<String>> demandReply(@Body RequestBody body);

        //提现
        @POST(Conn.getDepositOrder)
        Observable<ResponseBean<TiXianJiLuBean>> getDepositOrder(@Body RequestBody body);

        @POST(Conn.depositOrder)
        Observable<ResponseBean<String>> depositOrder(@Body RequestBody body);

        @POST(Conn.getAppLists)
        Observable<ResponseBean<AppListsBean>> getAppLists(@Body RequestBody body);

        /**
         * data must be a JSON array. Gson builds the List from the generic type kept in this
         * declaration.
         */
        @POST(Conn.getDictItem)
        Observable<ResponseBean<List<getDictItemBean>>> getDictItem(@Body RequestBody body);

        //商品
        @POST(Conn.goods)
        Observable<ResponseBean<String>> goods(@Body RequestBody body);

        /**
         * getgoodsList, selectGoodsByPublisherId and getGoodsByTitle all parse into ShuJuBean.
         */
        @POST(Conn.goodsList)
        Observable<ResponseBean<ShuJuBean>> getgoodsList(@Body RequestBody body);

        /**
         * Same path-parameter handling as deletedemand.
         */
        @DELETE(Conn.goodsDelete)
        Observable<ResponseBean<String>> goodsDelete(@Path("id") String id);

        @POST(Conn.updateGoods)
        Observable<ResponseBean<String>> updateGoods(@Body RequestBody body);

        @POST(Conn.updateGoodsStatus)
        Observable<ResponseBean<String>> updateGoodsStatus(@Body RequestBody body);

        @POST(Conn.selectGoodsByPublisherId)
        Observable<ResponseBean<ShuJuBean>> selectGoodsByPublisherId(@Body RequestBody body);

        @POST(Conn.getGoodsByTitle)
        Observable<ResponseBean<ShuJuBean>> getGoodsByTitle(@Body RequestBody body);

        /**
         * Another list answer: data must be a JSON array.
         */
        @POST(Conn.goodsHotList)
        Observable<ResponseBean<List<GoodsHotListBean>>> goodsHotList(@Body RequestBody body);

        //订单
        @POST(Conn.insertOrders)
        Observable<ResponseBean<AlipayCodeBean>> insertOrders(@Body RequestBody body);

        @POST(Conn.confirmReceipt)
        Observable<ResponseBean<String>> confirmReceipt(@Body RequestBody body);

        @POST(Conn.sendGoods)
        Observable<ResponseBean<String>> sendGoods(@Body RequestBody body);

        /**
         * Shares YiGouShangPinBean data with goodsOrderList.
         */
        @POST(Conn.getAppOrder)
        Observable<ResponseBean<YiGouShangPinBean>> getAppOrder(@Body RequestBody body);

        @POST(Conn.goodsOrderList)
        Observable<ResponseBean<YiGouShangPinBean>> goodsOrderList(@Body RequestBody body);

        /**
         * With Object as the data type, Gson maps data to its default types: maps, lists, strings,
         * doubles, booleans or null.
         */
        @POST(Conn.updateReadStatus)
        Observable<ResponseBean<Object>> updateReadStatus(@Body RequestBody body);

        /**
         * data is read as an Integer and stays null when missing, so callers that unbox it must
         * check first.
         */
        @POST(Conn.selectReadStatus)
        Observable<ResponseBean<Integer>> selectReadStatus(@Body RequestBody body);
    }

    /**
     * Builds a new proxy on each call from whatever Retrofit RetrofitManager holds, so a re-init
     * with another base URL applies to the next request. Retrofit caches parsed method annotations
     * per instance, which keeps this cheap. Before the first init it fails with
     * NullPointerException.
     */
    private static Api api() {
        return RetrofitManager.create(Api.class);
    }

    /**
     * onError is switched to the main thread as well as onNext and onComplete, so subscribers may
     * update views in any callback. Disposing the subscription cancels the underlying HTTP call.
     */
    private static <T> Observable<ResponseBean<T>> schedule(Observable<ResponseBean<T>> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each wrapper only pairs an Api method with schedule; building the Observable sends nothing.
     */
    public static Observable<ResponseBean<GetContactBean>> getContact(RequestBody body) {
        return schedule(api().getContact(body));
    }

    /**
     * Login answers with UserBean data, the same type getAppUserInfo returns.
     */
    public static Observable<ResponseBean<UserBean>> appUserLogin(RequestBody body) {
        return schedule(api().appUserLogin(body));
    }

    public static Observable<ResponseBean<UserBean>> getAppUserInfo(RequestBody body) {
        return schedule(api().getAppUserInfo(body));
    }

    public static Observable<ResponseBean<String>> updateAppUserInfo(RequestBody body) {
        return schedule(api().updateAppUserInfo(body));
    }

    public static Observable<ResponseBean<String>> updateAppUserPhoneandUnionIdById(RequestBody body) {
        return schedule(api().updateAppUserPhoneandUnionIdById(body));
    }

    public static Observable<ResponseBean<String>> bindAppUserInfo(RequestBody body) {
        return schedule(api().bindAppUserInfo(body));
    }

    public static Observable<ResponseBean<String>> unBindAppUser(RequestBody body) {
        return schedule(api().unBindAppUser(body));
    }

    public static Observable<ResponseBean<ZhiFuBaoBangDingBean>> getUserInfoByCode(RequestBody body) {
        return schedule(api().getUserInfoByCode(body));
    }

    public static Observable<ResponseBean<String>> getappUserLocationData(RequestBody body) {
        return schedule(api().getappUserLocationData(body));
    }

    public static Observable<ResponseBean<HtmlBean>> gethomeUrlData(RequestBody body) {
        return schedule(api().gethomeUrlData(body));
    }

    public static Observable<ResponseBean<KaiTongHuiYuanBean>> getappVipList(RequestBody body) {
        return schedule(api().getappVipList(body));
    }

    /**
     * Same AlipayCodeBean data as insertOrders.
     */
    public static Observable<ResponseBean<AlipayCodeBean>> insertVipOrder(RequestBody body) {
        return schedule(api().insertVipOrder(body));
    }

    public static Observable<ResponseBean<XuFeiGuanLiBean>> getList(RequestBody body) {
        return schedule(api().getList(body));
    }

    public static Observable<ResponseBean<String>> demand(RequestBody body) {
        return schedule(api().demand(body));
    }

    /**
     * id goes into the URL path as given. A null id makes Retrofit fail the request with
     * IllegalArgumentException instead of sending it.
     */
    public static Observable<ResponseBean<String>> deletedemand(String id) {
        return schedule(api().deletedemand(id));
    }

    /**
     * getDemand and getAppDemandByUser differ only in their Conn path; both return XuQiuBean.
     */
    public static Observable<ResponseBean<XuQiuBean>> getDemand(RequestBody body) {
        return schedule(api().getDemand(body));
    }

    public static Observable<ResponseBean<XuQiuBean>> getAppDemandByUser(RequestBody body) {
        return schedule(api().getAppDemandByUser(body));
    }

    public static Observable<ResponseBean<XuQiuXiangQingBean>> getDemandPlayById(RequestBody body) {
        return schedule(api().getDemandPlayById(body));
    }

    public static Observable<ResponseBean<String>> demandReply(RequestBody body) {
        return schedule(api().demandReply(body));
    }

    public static Observable<ResponseBean<TiXianJiLuBean>> getDepositOrder(RequestBody body) {
        return schedule(api().getDepositOrder(body));
    }

    public static Observable<ResponseBean<String>> depositOrder(RequestBody body) {
        return schedule(api().depositOrder(body));
    }

    public static Observable<ResponseBean<AppListsBean>> getAppLists(RequestBody body) {
        return schedule(api().getAppLists(body));
    }

    /**
     * The List element type survives at runtime because it is part of the declared return type of
     * the Api method.
     */
    public static Observable<ResponseBean<List<getDictItemBean>>> getDictItem(RequestBody body) {
        return schedule(api().getDictItem(body));
    }

    public static Observable<ResponseBean<String>> goods(RequestBody body) {
        return schedule(api().goods(body));
    }

    public static Observable<ResponseBean<ShuJuBean>> getgoodsList(RequestBody body) {
        return schedule(api().getgoodsList(body));
    }

    /**
     * Same id handling as deletedemand.
     */
    public static Observable<ResponseBean<String>> goodsDelete(String id) {
        return schedule(api().goodsDelete(id));
    }

    public static Observable<ResponseBean<String>> updateGoods(RequestBody body) {
        return schedule(api().updateGoods(body));
    }

    public static Observable<ResponseBean<String>> updateGoodsStatus(RequestBody body) {
        return schedule(api().updateGoodsStatus(body));
    }

    public static Observable<ResponseBean<ShuJuBean>> selectGoodsByPublisherId(RequestBody body) {
        return schedule(api().selectGoodsByPublisherId(body));
    }

    public static Observable<ResponseBean<ShuJuBean>> getGoodsByTitle(RequestBody body) {
        return schedule(api().getGoodsByTitle(body));
    }

    public static Observable<ResponseBean<List<GoodsHotListBean>>> goodsHotList(RequestBody body) {
        return schedule(api().goodsHotList(body));
    }

    /**
     * The AlipayCodeBean answer arrives on the main thread, like every answer here.
     */
    public static Observable<ResponseBean<AlipayCodeBean>> insertOrders(RequestBody body) {
        return schedule(api().insertOrders(body));
    }

    public static Observable<ResponseBean<String>> confirmReceipt(RequestBody body) {
        return schedule(api().confirmReceipt(body));
    }

    public static Observable<ResponseBean<String>> sendGoods(RequestBody body) {
        return schedule(api().sendGoods(body));
    }

    public static Observable<ResponseBean<YiGouShangPinBean>> getAppOrder(RequestBody body) {
        return schedule(api().getAppOrder(body));
    }

    /**
     * Same data type as getAppOrder; only the path differs.
     */
    public static Observable<ResponseBean<YiGouShangPinBean>> goodsOrderList(RequestBody body) {
        return schedule(api().goodsOrderList(body));
    }

    /**
     * Subscribers get the Object data in the Gson default form described on the Api method.
     */
    public static Observable<ResponseBean<Object>> updateReadStatus(RequestBody body) {
        return schedule(api().updateReadStatus(body));
    }

    /**
     * This is the only call whose data is a bare number rather than a bean.
     */
    public static Observable<ResponseBean<Integer>> selectReadStatus(RequestBody body) {
        return schedule(api().selectReadStatus(body));
    }
}
