package com.sytarix.baselib.net;

import com.sytarix.baselib.entity.BannerBean;
import com.sytarix.baselib.entity.BaseBean;
import com.sytarix.baselib.entity.BusynessAreaBean;
import com.sytarix.baselib.entity.CheckPayConfigBean;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.entity.HotKeyBean;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.baselib.entity.HouseListBean;
import com.sytarix.baselib.entity.ImageBean;
import com.sytarix.baselib.entity.MetroCityBean;
import com.sytarix.baselib.entity.MetroLineBean;
import com.sytarix.baselib.entity.PayInfoBean;
import com.sytarix.baselib.entity.ResponseModel;
import com.sytarix.baselib.entity.ScreenAreaBean;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.baselib.entity.SoftTextBean;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.baselib.entity.login.LoginBean;
import com.sytarix.baselib.entity.map.MapForHouseBean;
import com.sytarix.baselib.entity.map.MapForHouseSecondBean;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.baselib.entity.mine.HouseKeeperBean;
import com.sytarix.baselib.entity.mine.MemberInfoBean;
import com.sytarix.baselib.entity.mine.MyContractDetailBean;
import com.sytarix.baselib.entity.mine.MyHomeItemBean;
import com.sytarix.baselib.entity.mine.MyLocksBean;
import com.sytarix.baselib.entity.mine.MyMessageBean;
import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.baselib.entity.mine.MyRecommendCodeBean;
import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.baselib.entity.mine.UserInfoBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Each call is a POST whose "urlname" header ("api" or "img") tells MoreBaseUrlInterceptor which
 * host to use. The interceptor strips that header before sending and replaces only the scheme,
 * host and port, so the absolute paths here are kept as written. Two calls show the ways responses
 * come back. JSON calls return a ResponseModel that HttpResultFunc unwraps; any status code other
 * than "200" becomes a JesException. uploadImg is multipart and returns a bare ImageBean with no
 * ResponseModel around it, so HttpResultFunc cannot unwrap it. getAreaList and getTownList post to
 * the same path and both read the reply as ScreenAreaBean.
 */
public interface APIService {


    /**
     * 登录、注册
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user/app_login")
    Observable<ResponseModel<LoginBean>> login(@Body RequestBody route);

    /**
     * 更新用户省市信息、昵称、头像
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user/set_user_info")
    Observable<ResponseModel<LoginBean>> setUserInfo(@Body RequestBody route);

    /**
     * 获取区域数据
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_town_list")
    Observable<ResponseModel<ScreenAreaBean>> getAreaList(@Body RequestBody route);

    /**
     * 文件上传接口
     * @param route
     * @return
     */
    @Headers("urlname:img")
    @Multipart
    @POST("/UploadHouseServlet")
    Observable<ImageBean> uploadImg(@Part MultipartBody.Part route);

    /**
     * 获取验证码
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user/get_code")
    Observable<ResponseModel<LoginBean>> getCode(@Body RequestBody route);

    /**
     * 获取主页信息
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house_choiceness/get_app_list")
    Observable<ResponseModel<HouseBean>> getHomeList(@Body RequestBody route);

    /**
     * 软文列表接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/advertorial/get_list")
    Observable<ResponseModel<SoftTextBean>> getSoftText(@Body RequestBody route);

    /**
     * 主页banner接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/cotton_banner/get_list")
    Observable<ResponseModel<BannerBean>> getBanner(@Body RequestBody route);

    /**
     * 首页搜索列表接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_search_area_list")
    Observable<ResponseModel<SearchAreaBean>> getSearchList(@Body RequestBody route);

    /**
     * 搜索页获取热词接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_hot_search")
    Observable<ResponseModel<HotKeyBean>> getHotKey(@Body RequestBody route);

    /**
     * 房源详情接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_detail")
    Observable<ResponseModel<HouseDetailBean>> getHouseDetail(@Body RequestBody route);

    /**
     * 商圈筛选接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_business_area_list")
    Observable<ResponseModel<BusynessAreaBean>> getBusinessAreaList(@Body RequestBody route);

    /**
     * 热门区域筛选接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_town_list")
    Observable<ResponseModel<ScreenAreaBean>> getTownList(@Body RequestBody route);

    /**
     * 收藏和取消收藏接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/collect")
    Observable<ResponseModel<BaseBean>> collect(@Body RequestBody route);

    /**
     * 我的服务接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/web/customerform/work_config/get_list")
    Observable<ResponseModel<ServiceForMineBean>> getServiceData(@Body RequestBody route);

    /**
     * 房源列表
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_district_house_list")
    Observable<ResponseModel<HouseListBean>> getHouseList(@Body RequestBody route);

    /**
     * 我的预约接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_book_list_by_phone")
    Observable<ResponseModel<ReserveDetailBean>> getReserveList(@Body RequestBody route);

    /**
     * 预定房源接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/house_reserve")
    Observable<ResponseModel<PayInfoBean>> reserveHouse(@Body RequestBody route);

    /**
     * 我的收藏接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_collection_list")
    Observable<ResponseModel<CollectionDetailBean>> getCollectionList(@Body RequestBody route);

    /**
     * 取消预约接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/cancle_book")
    Observable<ResponseModel<BaseBean>> cancelReserve(@Body RequestBody route);

    /**
     * 检查支付配置接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/my_home/check_pay_config")
    Observable<ResponseModel<CheckPayConfigBean>> checkPayConfig(@Body RequestBody route);

    /**
     * 我的租约接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user_center/get_compact_house_list")
    Observable<ResponseModel<MyHomeItemBean>> getContractHouseList(@Body RequestBody route);

    /**
     * 版本信息接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/update/get")
    Observable<ResponseModel<EditionInfoBean>> getEditionInfo(@Body RequestBody route);

    /**
     * 按区域获取房源数量接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_town_house_num")
    Observable<ResponseModel<MapForHouseSecondBean>> getHouseNumByAreaId(@Body RequestBody route);

    /**
     * 按城市获取房源数量接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_city_house_num")
    Observable<ResponseModel<MapForHouseBean>> getHouseNumByCityId(@Body RequestBody route);

    /**
     * 我的房管接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/my_home/get_my_houseKeeper")
    Observable<ResponseModel<HouseKeeperBean>> getHouseKeeper(@Body RequestBody route);

    /**
     * 获取会员信息
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user/get_memberList")
    Observable<ResponseModel<MemberInfoBean>> getMemberInfo(@Body RequestBody route);

    /**
     * 上传崩溃日志接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/crashLog/listReport")
    Observable<ResponseModel<BaseBean>> uploadBugInfo(@Body RequestBody route);

    /**
     * 获取筛选条件字典信息
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/web/resource/get_list_by_mark")
    Observable<ResponseModel<ZiDianBean>> getScreenZiDian(@Body RequestBody route);

    /**
     * 获取有地铁的城市
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_subway")
    Observable<ResponseModel<MetroCityBean>> getMetroCity(@Body RequestBody route);

    /**
     * 获取城市的地铁线路
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/location/get_city_subway")
    Observable<ResponseModel<MetroLineBean>> getMetroByCity(@Body RequestBody route);

    /**
     * 保存委托信息
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/owner_entrustment/saveContent")
    Observable<ResponseModel<BaseBean>> saveEntrustInfo(@Body RequestBody route);

    /**
     * 获取看房预约列表
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/get_customer_list")
    Observable<ResponseModel<AppointmentDetailBean>> getAppointmentList(@Body RequestBody route);

    /**
     * 获取我的账单的内容
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/my_home/getMyBill")
    Observable<ResponseModel<BillBean>> getMyBill(@Body RequestBody route);

    /**
     * 获取个人中心的内容
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user_center/get_info")
    Observable<ResponseModel<UserInfoBean>> getUserInfo(@Body RequestBody route);

    /**
     * 获取合同详情
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user_center/get_compact_house_info")
    Observable<ResponseModel<MyContractDetailBean>> getMyContract(@Body RequestBody route);

    /**
     * 获取锁列表
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/user_center/get_lock_info")
    Observable<ResponseModel<MyLocksBean>> getMyLocks(@Body RequestBody route);

    /**
     * 获取个人收益
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/my_home/myGains")
    Observable<ResponseModel<MyProfitBean>> getMyProfit(@Body RequestBody route);

    /**
     * 获取信息列表
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/cotton_user_circlering/get_message_tips")
    Observable<ResponseModel<MyMessageBean>> getMyMessage(@Body RequestBody route);

    /**
     * 支付我的账单接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/my_home/bill_payment")
    Observable<ResponseModel<PayInfoBean>> billPayment(@Body RequestBody route);

    /**
     * 获取个人推荐信息
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/friend_recommendation/queryMyRecommendUser")
    Observable<ResponseModel<RecommendListBean>> getRecommendList(@Body RequestBody route);

    /**
     * 获取个人推荐码
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/friend_recommendation/queryMyRecommendCode")
    Observable<ResponseModel<MyRecommendCodeBean>> getRecommendCode(@Body RequestBody route);

    /**
     * 看房预约接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/order_look_house")
    Observable<ResponseModel<BaseBean>> appointmentHouse(@Body RequestBody route);

    /**
     * 取消看房预约接口
     * @param route
     * @return
     */
    @Headers({"Content-Type: application/json; charset=utf-8","urlname:api"})
    @POST("/v2/cotton/house/cancel_order")
    Observable<ResponseModel<BaseBean>> cancelAppointment(@Body RequestBody route);

}
