/*
 * Holds relative request paths as public string constants, grouped into account and login, product
 * and payment, video browsing and search, and location and friend endpoints. Each value starts
 * with a slash and has no scheme or host, so it has to be joined to a base address before use.
 */
package com.ray.common.util;

public class Constance {
    public static final String getSmsCode = "/public/getSmsCode";
    public static final String loginByPhone = "/user/public/loginBySMS";
    public static final String logout = "/user/logout";
    public static final String getUserInfo = "/user/getUserInfo";
    public static final String getAppProductListV3 = "/public/getAppProductListV3";

    public static final String getAppProductListV4 = "/public/getAppProductListV4";
    public static final String getAppInitialData = "/public/getAppInitialData";
    public static final String createPreOrder = "/order/createPreOrder";
    /**
     * The two payment paths differ only in the provider segment between /order/ and /payOrder.
     */
    public static final String wechatPayOrder = "/order/wechat/payOrder";
    public static final String alipayPayOrder = "/order/alipay/payOrder";
    public static final String addUserFeedback = "/public/addUserFeedback";
    public static final String loginByWechat = "/user/public/loginByWechat";
    public static final String reportActivate = "/promote/douyin/public/reportActivate";
    public static final String cancelAccount = "/user/cancelAccount";


    /**
     * Video paths share the /apps/showOff prefix, and getVideoById is the only one of them without
     * a /public/ segment.
     */
    public static final String videoList = "/apps/showOff/public/video/list";
    public static final String categoryList = "/apps/showOff/public/category/list";
    public static final String videoInfo = "/apps/showOff/getVideoById";
    public static final String searchKeyWords = "/apps/showOff/public/search/keywords";
    /**
     * Differs from searchKeyWords by the extra /post/searching/ segments after /public/.
     */
    public static final String searchingKeyWords = "/apps/showOff/public/post/searching/keywords";
    public static final String videoSearch = "/apps/showOff/public/video/search";


    // 情侶軌跡定位，好友接口
    public static final String entityRegister = "/apps/loverLocation/location/entity/register";
    /**
     * Holds the same value as friendRequestList, so either name reaches one endpoint.
     */
    public static final String requestList = "/apps/loverLocation/friend/request/list";
    /**
     * Holds the same value as friendRequestDeal.
     */
    public static final String requestDeal = "/apps/loverLocation/friend/request/deal";
    public static final String friendList = "/apps/loverLocation/friend/list";
    public static final String friendRequestList = "/apps/loverLocation/friend/request/list";
    public static final String friendRequestDeal = "/apps/loverLocation/friend/request/deal";
    public static final String friendLocationEntity = "/apps/loverLocation/friend/location/entity";
    /**
     * The only path in this location and friend group with a /public/ segment.
     */
    public static final String locationConfig = "/apps/loverLocation/public/location/config";
    public static final String locationPointAdd = "/apps/loverLocation/location/point/add";
    public static final String friendDelete = "/apps/loverLocation/friend/delete";
    /**
     * Unlike the other friend paths, this one and addFriendByPhone do not start with
     * /apps/loverLocation/friend/.
     */
    public static final String addFriendRemark = "/apps/loverLocation/add/friend/remark";
    public static final String addFriendByPhone = "/apps/loverLocation/addFriendByPhone";

}
