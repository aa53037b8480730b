/*
 * Holds the server's base address and the relative paths of its endpoints as String constants,
 * loosely grouped by area: mall products, orders and returns, cart, addresses, distribution, home
 * page, login and registration, member profile, and a few page addresses. No path has a leading
 * slash, and BASEURL ends with one, so appending a path to BASEURL gives a full address with a
 * single separator. Fields of an interface are implicitly public, static and final, and these
 * compile-time constants are copied into the classes that use them, so changing a value means
 * rebuilding those classes too.
 */
package com.welmenix.goodflowerred.net;

public interface Url {

    //接口基地址
    String BASEURL = "https://www.api-host.example/out/index.php/";

    /**
     * 商品分享 H5地址
     */
    String GOODSHARE = "app/details?id=";


    /*******************************************************************************************************/
    /**
     * 微商城接口
     */
    String GOODSDETAIL="appproduct/details";// 商品详情
    /**
     * Most paths are a controller prefix such as appproduct or appshoporder followed by an action,
     * and the prefix matters: the same action name can appear under two prefixes.
     */
    String GETGOODSLIST="appproduct/plist";// 获取商品列表
    String SUBBUNOWORDERINFO="appshoporder/sub_bunoworderinfo";//提交立即购买订单信息
    String BUYNOWPRO="appshoporder/get_buynowpro";//立即购买商品查询
    String GETCATEBYID="appproduct/getCateByCateid";
    String SUBORDERINFO="appshoporder/sub_orderinfo";// 提交购物车订单信息
    String BUYPRO="appshoporder/get_buypro";//-- 购物车商品查询
    String RSASIGN="appshoporder/rsaSign";//获取rsa加密
    String PAYORDER="appshoporder/pay_order"; //获取支付宝参数
    String ORDERUPDATE="appshoporderreturn/sub_orderupdate";//退换货编辑
    String SUBORDERWL="appshoporderreturn/sub_orderwl";//申请换货填写物流单号
    String RETURNORDERLIST="appshoporderreturn/return_orderlist";//退换货详单
    String RETURNORDERINFO="appshoporderreturn/return_orderinfo";//退货单详情
    /**
     * Ends in the same sub_orderinfo action as SUBORDERINFO; only the appshoporderreturn prefix
     * separates the return request from the cart order submission, so the two must not be swapped.
     */
    String SUBORDERINFORETURN="appshoporderreturn/sub_orderinfo";//发起退货申请
    String CANCELREFUND="appshoporderreturn/sub_orderdel";//取消退换货
    /**
     * Cart paths use the appshopcart prefix, but the cart count, SHOPCARTNUM, is under appproduct.
     */
    String ADDSHOPCART="appshopcart/add_shopcart";//加入购物车
    String EDITSHOPCART="appshopcart/edit_shopcart";//编辑购物车
    String SHOPCARTLIST="appshopcart/list_shopcart";//查询购物车列表
    String DELETESHOPCART="appshopcart/del_shopcart";//删除购物车列表
    /**
     * Address paths share the appmebaddr prefix, and setting the default address has its own
     * action rather than going through EDITADDRESS.
     */
    String ADDADDRESS="appmebaddr/add_addr";//添加收货地址
    String DELADDRESS="appmebaddr/del_addr";//删除收货地址
    String EDITADDRESS="appmebaddr/edit_addr";//修改收货地址
    String EDITDEFAULT="appmebaddr/edit_default_addr";//修改默认收货地址
    String ADDRESSLIST="appmebaddr/get_addrlist";//获取收货地址列表
    /**
     * Listing, deleting, confirming receipt, comments and delivery reminders use apporder, but
     * cancelling an order (CANCELORDER) uses appshoporder.
     */
    String ORDERLIST="apporder/orderList";//获取订单列表
    String DELORDER="apporder/delorder";//删除订单
    String CONFIRMGET="apporder/confirmGet";//确认收货
    String MYCOMMENT="apporder/mycomment";//评论列表
    String ORDERSENDCOMMENT="apporder/orderSendComment";//发表评论
    String REMINDDELIVER="apporder/remindDeliver";//提醒发货
    String ORDERDETAIL="apporder/orderDetail";//订单详情
    String MYTEAM="appdistribution/myteam";//我的团队
    String TEAMINTEGRAL="appdistribution/teamIntegral";//团队积分
    String INTEGRALDECLARATION="appdistribution/integralDeclaration";//积分说明
    String COMMISSION="appdistribution/commission";//我的收益
    String CANCELORDER="appshoporder/cancel_order";//取消订单
    String GETALLCATE="appproduct/getAllCate";//商品类别
    String PARTNER = "app/share";     /****************合作伙伴**************/
    String HAVEONLINE="apphomepage/zhiboimage";
    String HELP = "appshare/abouturl" ;  /****************帮助。*************/
    /*******************************************************************************************************/



    String LOADING = "apphomepage/startting";
    /**
     * Both vote paths use the appvote prefix with camel-case action names.
     */
    String GET_APPVOTE_HOME_VOTE ="appvote/homeVote" ; /*************************投票详情数据**********************************/
    String GET_VOTE_LIST ="appvote/voteList"; /*************************投票列表数据*******************************/


    String HOMEMAIN = "apphomepage/getimage";
    String HOMEBANNER = "apphomepage/banners";
    String HOMEAD = "apphomepage/getCarouselAdvertise";/*********************banner轮播图***************************/
    String HOMEFIND = "apphomepage/findPro";/*********************猜你喜欢***************************/
    String HOMEHOT = "apphomepage/recHot";
    String HOMENEW = "apphomepage/newPro";/*********************最新商品***************************/
    /**
     * HOMETIMELIMITBUY and LIMITTIMEBUY are different endpoints: the first is under apphomepage,
     * and the second, for the full list, is under appproduct.
     */
    String HOMETIMELIMITBUY="apphomepage/recLimitTimeBuy";   //限时抢购
    String LIMITTIMEBUY="appproduct/limitTimeBuy";   //限时抢购全部


    String VERSION = "apphomepage/getVersion";/*********************版本更新***************************/
    String HOMEHOTHOUSE = "apphomepage/hotHouse";/*********************会议热定***************************/

    String ONLINE = "apponline/get_url";
    String ONLINETYPE = "apponline/get_typelist";

    String REGISTER = "appregist/go";/***********************注册**************************************/
    /**
     * GETCODE and LOGINGETCODE both go to apptelcaptchas and differ only in the action, post
     * versus post_fot; LOGIN and LOGINDYNAMIC likewise differ only by post versus post_login.
     */
    String GETCODE = "apptelcaptchas/post";/***********************注册验证码**************************************/
    String LOGINGETCODE="apptelcaptchas/post_fot";//启用登录的动态密码
    String LOGIN = "applogin/post";/***********************登录**************************************/
    String LOGINDYNAMIC="applogin/post_login";//登录动态密码
    String FORGETPWD = "appforgot/post";/***********************忘记密码**************************************/

    /**
     * PHOTO is the only path with the bare upload prefix; UPLOADFILE, further down, goes to
     * appmember.
     */
    String PHOTO = "upload/photo";/**********************上传头像*************************************************/
    String DOCOLLECTION = "appcollection/collection";/**********************收藏或取消收藏*************************************************/
    String FOOTPRINTER = "appbrowse/plist";/**********************我的足迹*************************************************/
    String DELETEFOOTPRINTER = "appbrowse/delete";/**********************删除我的足迹*************************************************/
    String COLLECTIONLIST = "appcollection/plist";/**********************我的收藏*************************************************/
    /**
     * INTEGRAL uses appintegral/plist, which is separate from TEAMINTEGRAL under appdistribution
     * and GETINTEGRALINFO under appgetlist.
     */
    String INTEGRAL = "appintegral/plist";/**********************积分*************************************************/
    String MODIFYNAME = "appmember/changename";/**********************修改昵称*************************************************/
    String MODIFYPHONE = "appmember/changephone";/**********************修改手机号first*************************************************/
    String BINDPHONE = "appmember/bindnewphone";/**********************修改手机号second*************************************************/
    String MODIFYPWD = "appmember/pwdchange";/**********************修改密码*************************************************/
    /**
     * NEWSINFO, NEWSINFODETAIL and JUDGENEWS are under appproduct rather than a news prefix of
     * their own.
     */
    String NEWSINFO = "appproduct/newsinfo";/**********************新闻*************************************************/
    String UPLOADFILE = "appmember/upload_file";//上传图片
    String USERINFO = "appmember/userinfo";//用户信息
    String CHANGEGENDER = "appmember/changegender";//修改性别
    String CHANGEBIRTH = "appmember/changebirth";//修改生日
    String NEWSINFODETAIL = "appproduct/newsinfodetail";/**********************新闻详情*************************************************/
    String JUDGENEWS = "appproduct/judgenews";/**********************是否关注新闻*************************************************/


    /*******************************************************************************************************/
    String ECOLOGY_DETAIL = "ecological_detail?id=";

    /**
     * Ends with a query key and an equals sign, so the value is placed directly after it with no
     * separator; GOODSDETAILH5, GOODSHARE and ECOLOGY_DETAIL work the same way.
     */
    String LOGISTICS = "app/logistics?danhao=";

    //堂食预定支付完成h5
    String RESERVE ="app/reserve";

    String GOODSDETAILH5= "app/gift_info?id=";

    String CLIENT = "app/client";//联系客服h5

    String GETINTEGRALINFO= "appgetlist/list_integralinfo";



    String ECOLOGY = "appfind/ecology";//生态园招商列表
    /**
     * Not the same as ECOLOGY_DETAIL: this is an appfind API action, while ECOLOGY_DETAIL is an
     * address with an id query key and no controller prefix.
     */
    String ECOLOGYDETAIL = "appfind/ecologydetail";//生态园招商详情
    String ECOLOGYTYPE = "appfind/ecology_type";//生态园招商列表获取当前仓库分类
    String GETTHREEICON = "appproduct/getThreeIcon";   //获取横向三个支付icon
    String ORDERHOUSE = "appfind/order";   //预定房间下单接口
    String GET_HOUSE_DETAILS = "appfind/housedetails";
/*******************************************************************************************************/

    String GETGOODSHOSTITYSEARCH= "appproduct/selectKey";//根据关键词搜索

    /**
     * Lives under appproduct, unlike the other cart paths, which use appshopcart.
     */
    String SHOPCARTNUM = "appproduct/shopcart_num";
    String GETHOTHOUSE="appfind/gethothouse";   //会议热定推荐位

    String SET_BANNER_CLICK = "apphomepage/setbannerclick";//banner点击量
    String SET_CLICK="apphomepage/setclick";//首页图片点击量
    String GET_FINDADVERTISE = "apphomepage/getFindAdvertise";/*********************CP底部推荐位***************************/

    /**
     * COMMENTLIST is an appproduct action, unlike MYCOMMENT and ORDERSENDCOMMENT, which are under
     * apporder.
     */
    String COMMENTLIST="appproduct/commentlist";//商品评论条数;

}
