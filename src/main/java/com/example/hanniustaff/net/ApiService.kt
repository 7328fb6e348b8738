/*
 * Declares the staff app's REST contract for Retrofit: each method names one POST path, sends its
 * input as a URL-encoded form (or as multipart for uploads), and returns an RxJava Observable of
 * HttpResult wrapping a bean type. The Observable is cold, so no request goes out until it is
 * subscribed, and each new subscription sends the request again. Several paths are declared more
 * than once with different beans, so the same server reply is parsed into whichever type the
 * chosen method names. Paths carry no leading slash, so Retrofit appends them to the full path of
 * the base URL that RetrofitManager supplies.
 */
package com.example.hanniustaff.net

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.ArticleDetialsBean
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.CustomApplyBean
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.mvp.model.bean.FanKuiBean
import com.example.hanniustaff.mvp.model.bean.FanKuiDetialsBean
import com.example.hanniustaff.mvp.model.bean.GoodsSelectClassBean
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.mvp.model.bean.ListStringBean
import com.example.hanniustaff.mvp.model.bean.LoginBean
import com.example.hanniustaff.mvp.model.bean.MineOrderLiuShuiBean
import com.example.hanniustaff.mvp.model.bean.MineZhangHuBean
import com.example.hanniustaff.mvp.model.bean.MsgBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.mvp.model.bean.MyGYSBean
import com.example.hanniustaff.mvp.model.bean.OrderBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.mvp.model.bean.PersionManageBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.example.hanniustaff.mvp.model.bean.StaffTypeBean
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.bean.UploadsBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * 网络请求接口
 */
interface ApiService {
    /**
     * 测试数据接口
     */
    @FormUrlEncoded
    @POST("user/demo")
    fun demo(
        @Field("mobile") mobile: String
    ): Observable<HttpResult<CommonBean>>


    /**
     * 测试数据接口
     */
    @FormUrlEncoded
    @POST("user/demo")
    fun demo1(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResult<CommonBean>>


    @FormUrlEncoded
    @POST("staff/common/stafftype")
    fun stafftype(
        @Field("access_token") access_token: String
    ): Observable<HttpResult<CommonBean>>
    /**
     * Three methods post to staff/order/index: this one, orderIndex2 and orderIndex. This one
     * sends only the token and reads the reply into CommonBean. The other two send a caller-built
     * map and parse into TodayBean or TaIndexBean.
     */
    @FormUrlEncoded
    @POST("staff/order/index")
    fun index(
        @Field("access_token") access_token: String
    ): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/common/login")
    fun login(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<LoginBean>>

    /**
     * Same token-only form as stafftype, but the reply is parsed into MyBean rather than the
     * generic CommonBean.
     */
    @FormUrlEncoded
    @POST("staff/staff/index")
    fun staffIndex(@Field("access_token") access_token: String): Observable<HttpResult<MyBean>>
    @FormUrlEncoded
    @POST("staff/staff/rule")
    fun staffRule(@Field("access_token") access_token: String): Observable<HttpResult<CommonBean>>
    /**
     * Each map entry becomes one key=value form field, and the value is written with toString(),
     * so an Int 3 is sent as "3". Retrofit throws while building the request if the map, a key or
     * a value is null, so nothing is sent in that case.
     */
    @FormUrlEncoded
    @POST("staff/index/art")
    fun indexArt(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ArticleDetialsBean>>
    /**
     * collectmore, historymore and meminfo all parse into ShopDetialsBean, so a change to that
     * bean's fields affects how all three replies are read.
     */
    @FormUrlEncoded
    @POST("staff/index/collectmore")
    fun indexCollectmore(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ShopDetialsBean>>
    @FormUrlEncoded
    @POST("staff/index/historymore")
    fun indexHistorymore(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ShopDetialsBean>>
    @FormUrlEncoded
    @POST("staff/index/meminfo")
    fun indexMeminfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ShopDetialsBean>>
    @Multipart
    @POST("staff/upload/upload")
    fun upload(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part partList: MultipartBody.Part): Observable<HttpResult<UploadsBean>>
    /**
     * Overload for the same path that sends only the prepared file part, with no extra named
     * parts. Kotlin tells the two apart by their parameter lists.
     */
    @Multipart
    @POST("staff/upload/upload")
    fun upload(@Part partList: MultipartBody.Part): Observable<HttpResult<UploadsBean>>
    @FormUrlEncoded
    @POST("staff/staff/addstaff")
    fun staffAddstaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * Parses into CatBean, the type feedbackCat also uses, while toclockin on the neighbouring
     * path returns only CommonBean.
     */
    @FormUrlEncoded
    @POST("staff/staff/clockin")
    fun clockin(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CatBean>>
    @FormUrlEncoded
    @POST("staff/staff/toclockin")
    fun toclockin(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/staff/mystaff")
    fun staffMystaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<StaffBean>>
    @FormUrlEncoded
    @POST("staff/staff/setpass")
    fun staffSetpass(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/staff/feedback")
    fun staffFeedback(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * emp and getarea both parse into PersionManageBean. setarea, just below, returns only
     * CommonBean.
     */
    @FormUrlEncoded
    @POST("staff/index/emp")
    fun indexEmp(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<PersionManageBean>>
    @FormUrlEncoded
    @POST("staff/index/getarea")
    fun indexGetarea(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<PersionManageBean>>
    @FormUrlEncoded
    @POST("staff/index/setarea")
    fun indexSetarea(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/staff/delstaff")
    fun staffDelstaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * Same path as orderOrder2. This variant reads the reply as OrderBean and the next one reads
     * it as TaIndexBean, so the caller picks the shape by choosing the method.
     */
    @FormUrlEncoded
    @POST("staff/order/order")
    fun orderOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<OrderBean>>
    @FormUrlEncoded
    @POST("staff/order/order")
    fun orderOrder2(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TaIndexBean>>
    @FormUrlEncoded
    @POST("staff/order/orderinfo")
    fun orderOrderinfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<OrderDetialsBean>>
    /**
     * packnum and goodslist both return PrintOrderBean. The following pack calls (confirmscan,
     * pack, deliver, cancel, delpack) read only CommonBean.
     */
    @FormUrlEncoded
    @POST("staff/pack/packnum")
    fun packPacknum(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<PrintOrderBean>>
    @FormUrlEncoded
    @POST("staff/pack/goodslist")
    fun packGoodslist(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<PrintOrderBean>>
    /**
     * The pack-side confirm scan. indexConfirmscan posts the same action under staff/index.
     */
    @FormUrlEncoded
    @POST("staff/pack/confirmscan")
    fun packConfirmscan(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/pack/pack")
    fun packPack(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/pack/deliver")
    fun packDeliver(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/pack/cancel")
    fun packCancel(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/pack/delpack")
    fun packDelpack(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * Same path as packScanCaiGoulist. This variant parses into TaIndexBean and the next into
     * CaiGouBean.
     */
    @FormUrlEncoded
    @POST("staff/pack/scanlist")
    fun packScanlist(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TaIndexBean>>
    @FormUrlEncoded
    @POST("staff/pack/scanlist")
    fun packScanCaiGoulist(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CaiGouBean>>
    @FormUrlEncoded
    @POST("staff/staff/msg")
    fun staffMsg(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<MsgBean>>
    @FormUrlEncoded
    @POST("staff/staff/read")
    fun staffRead(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * mysupplier and mymem share MyGYSBean as their result type.
     */
    @FormUrlEncoded
    @POST("staff/staff/mysupplier")
    fun staffMysupplier(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<MyGYSBean>>
    @FormUrlEncoded
    @POST("staff/staff/mymem")
    fun staffMymem(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<MyGYSBean>>
    /**
     * indexSupplier, orderSupplier and indexMem all parse into IndexBean, though they post to
     * staff/index and staff/order paths.
     */
    @FormUrlEncoded
    @POST("staff/index/supplier")
    fun indexSupplier(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<IndexBean>>
    @FormUrlEncoded
    @POST("staff/order/supplier")
    fun orderSupplier(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<IndexBean>>
    @FormUrlEncoded
    @POST("staff/staff/addsupplier")
    fun addSupplier(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * Despite the index prefix in its name, this posts to staff/order/today. packToday is the
     * staff/pack counterpart with the same TodayBean result.
     */
    @FormUrlEncoded
    @POST("staff/order/today")
    fun indexToday(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TodayBean>>
    /**
     * Reads staff/order/index as TodayBean, the same type the today endpoints return.
     */
    @FormUrlEncoded
    @POST("staff/order/index")
    fun orderIndex2(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TodayBean>>

    /**
     * Reads the same staff/order/index reply as TaIndexBean, the type orderOrder2 and packScanlist
     * also use.
     */
    @FormUrlEncoded
    @POST("staff/order/index")
    fun orderIndex(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TaIndexBean>>

    @FormUrlEncoded
    @POST("staff/pack/today")
    fun packToday(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<TodayBean>>

    /**
     * search and scan each exist under both staff/index and staff/pack, and all four parse into
     * ScanResultBean.
     */
    @FormUrlEncoded
    @POST("staff/index/search")
    fun indexSearch(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ScanResultBean>>

    @FormUrlEncoded
    @POST("staff/pack/search")
    fun packSearch(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ScanResultBean>>

    @FormUrlEncoded
    @POST("staff/index/scan")
    fun indexScan(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ScanResultBean>>

    @FormUrlEncoded
    @POST("staff/pack/scan")
    fun packScan(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ScanResultBean>>

    @FormUrlEncoded
    @POST("staff/index/confirmscan")
    fun indexConfirmscan(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>

    /**
     * Named with the index prefix but posts to staff/order/ordernum, and the reply is read as
     * ListStringBean.
     */
    @FormUrlEncoded
    @POST("staff/order/ordernum")
    fun indexOrdernum(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ListStringBean>>


    /**
     * wallet and the staff order endpoint below parse into different beans (MineZhangHuBean and
     * MineOrderLiuShuiBean).
     */
    @FormUrlEncoded
    @POST("staff/staff/wallet")
    fun staffWallet(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<MineZhangHuBean>>

    @FormUrlEncoded
    @POST("staff/staff/order")
    fun staffOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<MineOrderLiuShuiBean>>

    /**
     * addfind and addrecommend submit entries and return CommonBean. findlist and
     * recommendfindlist read lists as CustomFindGoodsBean.
     */
    @FormUrlEncoded
    @POST("staff/staff/addfind")
    fun staffAddfind(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>

    @FormUrlEncoded
    @POST("staff/staff/findlist")
    fun staffFindlist(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CustomFindGoodsBean>>

    @FormUrlEncoded
    @POST("staff/staff/addrecommend")
    fun staffAddrecommend(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>

    @FormUrlEncoded
    @POST("staff/staff/recommendfindlist")
    fun staffRecommendfindlist(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CustomFindGoodsBean>>

    @FormUrlEncoded
    @POST("staff/staff/myfeedback")
    fun staffMyfeedback(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<FanKuiBean>>

    /**
     * Both detail endpoints reuse CustomFindGoodsBean, the type of the list calls, so list and
     * detail replies are read through one bean.
     */
    @FormUrlEncoded
    @POST("staff/staff/finddetail")
    fun staffFindDetails(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CustomFindGoodsBean>>

    @FormUrlEncoded
    @POST("staff/staff/recommenddetail")
    fun staffRecommenddetails(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CustomFindGoodsBean>>

    /**
     * The only endpoint whose result is CustomApplyBean.
     */
    @FormUrlEncoded
    @POST("staff/staff/memapply")
    fun staffMemapply(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CustomApplyBean>>

    /**
     * The feedback list uses FanKuiBean, the same type as staffMyfeedback, while detail uses
     * FanKuiDetialsBean.
     */
    @FormUrlEncoded
    @POST("staff/feedback/index")
    fun feedbackIndex(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<FanKuiBean>>
    @FormUrlEncoded
    @POST("staff/feedback/detail")
    fun feedbackDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<FanKuiDetialsBean>>
    /**
     * zan and com return only CommonBean, so the caller gets no updated feedback data back from
     * these posts.
     */
    @FormUrlEncoded
    @POST("staff/feedback/zan")
    fun feedbackZan(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/feedback/com")
    fun feedbackCom(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/feedback/cat")
    fun feedbackCat(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CatBean>>
    @FormUrlEncoded
    @POST("staff/staff/work")
    fun staffWork(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * The refund index and order lists share AfterSalesBean, and both detail endpoints share
     * AfterSalesDetialsBean.
     */
    @FormUrlEncoded
    @POST("staff/refund/index")
    fun refundIndex(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<AfterSalesBean>>
    @FormUrlEncoded
    @POST("staff/refund/order")
    fun refundOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<AfterSalesBean>>
    @FormUrlEncoded
    @POST("staff/refund/orderdetail")
    fun refundOrderdetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<AfterSalesDetialsBean>>
    @FormUrlEncoded
    @POST("staff/refund/detail")
    fun refundDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<AfterSalesDetialsBean>>
    /**
     * agree and disagree each return only CommonBean.
     */
    @FormUrlEncoded
    @POST("staff/refund/agree")
    fun refundAgree(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    @FormUrlEncoded
    @POST("staff/refund/disagree")
    fun refundDisagree(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>
    /**
     * Posts under staff/index rather than staff/refund and parses into StaffTypeBean.
     */
    @FormUrlEncoded
    @POST("staff/index/refund")
    fun indexRefund(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<StaffTypeBean>>
    /**
     * categoryIndex and getBrand each parse into their own selection bean (GoodsSelectClassBean
     * and SelectPinPaiBean).
     */
    @FormUrlEncoded
    @POST("staff/category/index")
    fun categoryIndex(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<GoodsSelectClassBean>>
    @FormUrlEncoded
    @POST("staff/staff/getbrand")
    fun getBrand(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<SelectPinPaiBean>>    //地址接口
    /**
     * Posts to staff/region/index, and its ProvinceBean comes from the shared common module rather
     * than this app's bean package.
     */
    @FormUrlEncoded
    @POST("staff/region/index")
    fun regionGetprovince(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<ProvinceBean>>
    @FormUrlEncoded
    @POST("staff/index/mem")
    fun indexMem(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<IndexBean>>
    /**
     * The reply is read into the generic CommonBean, so any list it holds must fit that type's
     * fields.
     */
    @FormUrlEncoded
    @POST("staff/order/express")
    fun orderExpress(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>> //快递公司
    /**
     * Adds an entry and returns only CommonBean, like addSupplier and staffAddstaff.
     */
    @FormUrlEncoded
    @POST("staff/staff/addmem")
    fun addmem(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<CommonBean>>

}
