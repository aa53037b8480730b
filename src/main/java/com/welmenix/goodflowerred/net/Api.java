package com.welmenix.goodflowerred.net;

import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.entity.response.UploadResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/*
 * api封装类
 */
public interface Api {

    /**
     * 账号登录
     */
    @POST("applogin/post")
    @FormUrlEncoded
    Observable<BaseResponse<String>> login(@FieldMap Map<String, Object> params);

    /**
     * 动态登录
     */
    @POST("applogin/post_login")
    @FormUrlEncoded
    Observable<BaseResponse<String>> loginDynamic(@FieldMap Map<String, Object> params);

    /**
     * 登录接口（登录页获取验证码）
     */
    @POST("apptelcaptchas/post_fot")
    @FormUrlEncoded
    Observable<BaseResponse<String>> loginGetCode(@FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     */
    @POST("apptelcaptchas/post")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getCode(@FieldMap Map<String, Object> params);

    /**
     * 忘记密码
     */
    @POST("appforgot/post")
    @FormUrlEncoded
    Observable<BaseResponse<String>> forgetPwd(@FieldMap Map<String, Object> params);

    /**
     * 注册
     */
    @POST("appregist/go")
    @FormUrlEncoded
    Observable<BaseResponse<String>> register(@FieldMap Map<String, Object> params);

    /**
     * 设为头像
     */
    @POST("appmember/upload_file")
    Observable<BaseResponse<String>> uploadFile(@Body RequestBody requestBody);

    /**
     * 获取首页轮播图
     */
    @GET("apphomepage/getimage")
    Observable<BaseResponse<String>> getHomeMain();

    /**
     * 获取公告
     */
    @GET("apphomepage/banners")
    Observable<BaseResponse<String>> getHomeBanner();

    /**
     * 获取轮播广告
     */
    @GET("apphomepage/getCarouselAdvertise")
    Observable<BaseResponse<String>> getHomeAd();

    /**
     * 获取首页热卖商品
     */
    @GET("apphomepage/recHot")
    Observable<BaseResponse<String>> getHomeHot();

    /**
     * 获取首页新品推荐
     */
    @GET("apphomepage/newPro")
    Observable<BaseResponse<String>> getHomeNew();

    /**
     * 获取首页会议热定
     */
    @GET("apphomepage/hotHouse")
    Observable<BaseResponse<String>> getHomeHotHouse();

    /**
     * 获取首页限时抢购
     */
    @GET("apphomepage/recLimitTimeBuy")
    Observable<BaseResponse<String>> getHomeTimeLimitBuy();

    /**
     * 获取首页投票
     */
    @POST("appvote/homeVote")
    Observable<BaseResponse<String>> getHomeVote();

    /**
     * 发现(自然生态)
     */
    @POST("appfind/ecology")
    @FormUrlEncoded
    Observable<BaseResponse<String>> ecology(@FieldMap Map<String, Object> params);

    /**
     * 发现-生态条目id
     */
    @POST("appfind/ecologydetail")
    @FormUrlEncoded
    Observable<BaseResponse<String>> ecologyDetail(@Field("id") String id);

    /**
     * 发现(热门自营房or新楼盘)
     */
    @POST("appfind/gethothouse")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getHotHouse(@FieldMap Map<String, Object> params);

    /**
     * 资讯
     */
    @POST("appproduct/newsinfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getNewsInfo(@FieldMap Map<String, Object> params);

    /**
     * 发现(户型,需要id)
     */
    @POST("appfind/housedetails")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getHouseDetails(@Field("id") String id);


    /**
     * 资讯详情
     */
    @POST("appproduct/newsinfodetail")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getNewsDetail(@Field("id") String id,@Field("uid") String uid);

    /**
     * 发现(预约)
     */
    @POST("appfind/order")
    @FormUrlEncoded
    Observable<BaseResponse<String>> orderHouse(@FieldMap Map<String, Object> params);

    /**
     * 限时抢购列表
     */
    @POST("appproduct/limitTimeBuy")
    @FormUrlEncoded
    Observable<BaseResponse<String>> limitTimeBuy(@FieldMap Map<String, Object> params);

    /**
     * 商品列表
     */
    @POST("appproduct/plist")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getGoodsList(@FieldMap Map<String, Object> params);

    /**
     * 获取分类
     */
    @GET("appproduct/getAllCate")
    Observable<BaseResponse<String>> getAllCate();

    /**
     * 通过父id获取子分类
     */
    @POST("appproduct/getCateByCateid")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getCateById(@Field("cate_id") String cateId);

    /**
     * 商品详情
     */
    @POST("appproduct/details")
    @FormUrlEncoded
    Observable<BaseResponse<String>> goodsDetail(@FieldMap Map<String, Object> params);

    /**
     * 商品收藏/已收藏 取消收藏
     */
    @POST("appcollection/collection")
    @FormUrlEncoded
    Observable<BaseResponse<String>> doCollection(@FieldMap Map<String, Object> params);

    /**
     * 收藏列表
     */
    @POST("appcollection/plist")
    @FormUrlEncoded
    Observable<BaseResponse<String>> collectionList(@FieldMap Map<String, Object> params);

    /**
     * 加入购物车
     */
    @POST("appshopcart/add_shopcart")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addShopCart(@FieldMap Map<String, Object> params);

    /**
     * 购物车列表
     */
    @POST("appshopcart/list_shopcart")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getShopCartList(@FieldMap Map<String, Object> params);

    /**
     * 编辑购物车
     */
    @POST("appshopcart/edit_shopcart")
    @FormUrlEncoded
    Observable<BaseResponse<String>> editShopCart(@FieldMap Map<String, Object> params);

    /**
     * 删除购物车
     */
    @POST("appshopcart/del_shopcart")
    @FormUrlEncoded
    Observable<BaseResponse<String>> deleteShopCart(@FieldMap Map<String, Object> params);

    /**
     * 购物车(结算)确认订单
     */
    @POST("appshoporder/sub_orderinfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> shoppingCartBuy(@Field("shopids[]") List<String> shopIds,
                                                     @FieldMap Map<String, Object> params);

    /**
     * 商品(立即购买)确认订单
     */
    @POST("appshoporder/sub_bunoworderinfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> goodsBuy(@FieldMap Map<String, Object> params);

    /**
     * 获取支付签名
     */
    @POST("appshoporder/rsaSign")
    @FormUrlEncoded
    Observable<BaseResponse<String>> rsaSign(@FieldMap Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET("appmember/userinfo")
    Observable<BaseResponse<String>> getUserInfo();

    /**
     * 修改昵称
     */
    @POST("appmember/changename")
    @FormUrlEncoded
    Observable<BaseResponse<String>> modifyNickName(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @POST("appmember/pwdchange")
    @FormUrlEncoded
    Observable<BaseResponse<String>> modifyPwd(@FieldMap Map<String, Object> params);

    /**
     * 修改性别
     */
    @POST("appmember/changegender")
    @FormUrlEncoded
    Observable<BaseResponse<String>> changeGender(@FieldMap Map<String, Object> params);

    /**
     * 修改生日
     */
    @POST("appmember/changebirth")
    @FormUrlEncoded
    Observable<BaseResponse<String>> changeBirth(@FieldMap Map<String, Object> params);


    /**
     * 收货地址列表
     */
    @GET("appmebaddr/get_addrlist")
    Observable<BaseResponse<String>> addressList();

    /**
     * 添加收货地址
     */
    @POST("appmebaddr/add_addr")
    @FormUrlEncoded
    Observable<BaseResponse<String>> addAddress(@FieldMap Map<String, Object> params);

    /**
     * 编辑收货地址
     */
    @POST("appmebaddr/edit_addr")
    @FormUrlEncoded
    Observable<BaseResponse<String>> editAddress(@FieldMap Map<String, Object> params);

    /**
     * 删除收货地址
     */
    @POST("appmebaddr/del_addr")
    @FormUrlEncoded
    Observable<BaseResponse<String>> deleteAddress(@Field("id") String id);

    /**
     * 编辑默认收货地址
     */
    @POST("appmebaddr/edit_default_addr")
    @FormUrlEncoded
    Observable<BaseResponse<String>> editDefault(@FieldMap Map<String, Object> params);

    /**
     * 绑定手机号
     */
    @POST("appmember/bindnewphone")
    @FormUrlEncoded
    Observable<BaseResponse<String>> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * 商品(立即购买)下单
     */
    @POST("appshoporder/get_buynowpro")
    @FormUrlEncoded
    Observable<BaseResponse<String>> goodsPlaceOrder(@FieldMap Map<String, Object> params);

    /**
     * 购物车下单
     */
    @POST("appshoporder/get_buypro")
    @FormUrlEncoded
    Observable<BaseResponse<String>> shoppingCartPlaceOrder(@Field("shopids[]") List<String> shopIds,
                                                            @FieldMap Map<String, Object> params);

    /**
     * 订单列表
     */
    @POST("apporder/orderList")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getOrderList(@FieldMap Map<String, Object> params);

    /**
     * 订单详情
     */
    @POST("apporder/orderDetail")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getOrderDetails(@FieldMap Map<String, Object> params);

    /**
     * 获取底部导航图标
     */
    @GET("appproduct/getThreeIcon")
    Observable<BaseResponse<String>> getThreeIcon();

    /**
     * 取消订单
     * <p>
     * id	Y	订单id
     */
    @POST("appshoporder/cancel_order")
    @FormUrlEncoded
    Observable<BaseResponse<String>> cancelOrder(@Field("id") String id);

    /**
     * 提醒发货orderid
     */
    @POST("apporder/remindDeliver")
    @FormUrlEncoded
    Observable<BaseResponse<String>> remindDeliver(@FieldMap Map<String, Object> params);

    /**
     * 确认收货orderid
     */
    @POST("apporder/confirmGet")
    @FormUrlEncoded
    Observable<BaseResponse<String>> confirmGet(@FieldMap Map<String, Object> params);

    /**
     * 删除订单orderid
     */
    @POST("apporder/delorder")
    @FormUrlEncoded
    Observable<BaseResponse<String>> delorder(@FieldMap Map<String, Object> params);

    /**
     * 提交退货申请
     */
    @POST("appshoporderreturn/sub_orderinfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> sunOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * 我的评论orderid
     */
    @POST("apporder/mycomment")
    @FormUrlEncoded
    Observable<BaseResponse<String>> mycomment(@FieldMap Map<String, Object> params);

    /**
     * 提交退货物流
     */
    @POST("appshoporderreturn/sub_orderwl")
    @FormUrlEncoded
    Observable<BaseResponse<String>> subOrderwl(@FieldMap Map<String, Object> params);

    /**
     * 提交退货物流
     */
    @POST("appshoporderreturn/sub_orderwl")
    @FormUrlEncoded
    Observable<BaseResponse<String>> applyFreight(@FieldMap Map<String, Object> params);

    /**
     * 取消退货申请
     * id	Y	id
     */
    @POST("appshoporderreturn/sub_orderdel")
    @FormUrlEncoded
    Observable<BaseResponse<String>> cancelRefund(@Field("id") String id);

    /**
     * 订单评价
     */
    @POST("apporder/orderSendComment")
    @FormUrlEncoded
    Observable<BaseResponse<String>> orderSendComment(@FieldMap Map<String, Object> params);

    /**
     * 在线图片上传
     */
    @POST("upload/photo")
    Observable<BaseResponse<UploadResponse>> photo(@Body RequestBody requestBody);

    /**
     * 足迹列表
     */
    @POST("appbrowse/plist")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getFootPrinter(@FieldMap Map<String, Object> params);

    /**
     * 删除足迹
     */
    @POST("appbrowse/delete")
    @FormUrlEncoded
    Observable<BaseResponse<String>> deleteFootPrinter(@FieldMap Map<String, Object> params);

    /**
     * 最新版本
     */
    @POST("apphomepage/getVersion")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getVersion(@Field("type") String type);

    /**
     * 配置信息
     */
    @GET("apphomepage/startting")
    Observable<BaseResponse<String>> loading();

    /**
     * 热搜关键字
     */
    @GET("appproduct/selectKey")
    Observable<BaseResponse<String>> getGoodsHistorySearch();

    /**
     * 获取在线推广列表
     */
    @GET("apponline/get_typelist")
    Observable<BaseResponse<String>> onlineType();

    /**
     * 在线推广内容
     */
    @POST("apponline/get_url")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getOnLine(@FieldMap Map<String, Object> params);

    /**
     * 生态分类
     */
    @GET("appfind/ecology_type")
    Observable<BaseResponse<String>> ecologyType();

    /**
     * 直播间图片
     */
    @GET("apphomepage/zhiboimage")
    Observable<BaseResponse<String>> haveOnLine();

    /**
     * 设置点击量
     */
    @FormUrlEncoded
    @POST("apphomepage/setclick")
    Observable<BaseResponse<String>> setClick(@Field("id") String id);

    /**
     * 设置banner点击
     */
    @FormUrlEncoded
    @POST("apphomepage/setbannerclick")
    Observable<BaseResponse<String>> setbannerclick(@Field("id") String id);

    /**
     * 修改手机
     */
    @FormUrlEncoded
    @POST("appmember/changephone")
    Observable<BaseResponse<String>> modifyPhone(@Field("code") String code);

    /**
     * 公益投票列表
     */
    @FormUrlEncoded
    @POST("appvote/voteList")
    Observable<BaseResponse<String>> getVoteList(@Field("page") String page,@Field("limit") String limit);

    /**
     * 获取首页发现商品
     */

    @GET("apphomepage/findPro")
    Observable<BaseResponse<String>> getHomeFind();

    /**
     * 获取内容
     */
    @FormUrlEncoded
    @POST("appshare/abouturl")
    Observable<BaseResponse<String>> getContent(@Field("type") String type);

    /**
     * 获取发现页广告
     */
    @GET("apphomepage/getFindAdvertise")
    Observable<BaseResponse<String>> getFindAdvertise();

    /**
     * 我的团队
     */
    @FormUrlEncoded
    @POST("appdistribution/myteam")
    Observable<BaseResponse<String>> getMyTeam(@Field("uid") String uid);

    /**
     * 我的团队佣金
     */
    @FormUrlEncoded
    @POST("appdistribution/commission")
    Observable<BaseResponse<String>> getCommission(@Field("uid") String uid);

    /**
     * 积分管理
     */
    @FormUrlEncoded
    @POST("appintegral/plist")
    Observable<BaseResponse<String>> getIntegral(@Field("uid") String uid);

    /**
     * 积分声明
     */
    @GET("appdistribution/integralDeclaration")
    Observable<BaseResponse<String>> getIntegralDeclaration();

    /**
     * 战友管理
     */
    @FormUrlEncoded
    @POST("appdistribution/teamIntegral")
    Observable<BaseResponse<String>> getTeamIntegral(@Field("uid") String uid);

    /**
     * 积分详情
     */
    @GET("appgetlist/list_integralinfo")
    Observable<BaseResponse<String>> getIntegralinfo(@Query("id") String id);

    /**
     * 判断是否收藏资讯
     */
    @FormUrlEncoded
    @POST("appproduct/judgenews")
    Observable<BaseResponse<String>> judgeNews(@Field("id") String id);

    /**
     * 商品评论页面
     */
    @FormUrlEncoded
    @POST("appproduct/commentlist")
    Observable<BaseResponse<String>> getCommentList(@FieldMap Map<String, Object> params);

    /**
     * 购物车中数量
     */
    @FormUrlEncoded
    @POST("appproduct/shopcart_num")
    Observable<BaseResponse<String>> shopCartNum(@Field("uid") String uid,@Field("tmpid") String tmpid);

    /**
     * 我的退货订单(退款列表)
     */
    @POST("appshoporderreturn/return_orderlist")
    @FormUrlEncoded
    Observable<BaseResponse<String>> returnOrderList(@FieldMap Map<String, Object> params);

    /**
     * 根据id退货订单
     */
    @FormUrlEncoded
    @POST("appshoporderreturn/return_orderinfo")
    Observable<BaseResponse<String>> returnOrderInfo(@Field("id") String id);

    /**
     * 我的退款（退货，退款）
     */
    @POST("appshoporderreturn/sub_orderupdate")
    @FormUrlEncoded
    Observable<BaseResponse<String>> UpdateRefund(@FieldMap Map<String, Object> params);

    /**
     * 我的退款列表（退款管理）
     */
    @POST("appshoporderreturn/return_orderlist")
    @FormUrlEncoded
    Observable<BaseResponse<String>> RefundList(@FieldMap Map<String, Object> params);
}
