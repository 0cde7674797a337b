/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit interface whose implementation
 * is generated at runtime from the annotations alone. Each method names one verb and relative
 * path, and its parameters become URL query parameters (@Query), form-encoded body fields
 * (@FormUrlEncoded with @Field) or a whole object body (@Body) written by the adapter's converter.
 * Every method returns an rx Observable of a response bean, and that bean type decides how the
 * reply is parsed. The interface holds no state, so base URL, converter and threading all come
 * from whatever builds the implementation. Several paths are reached by more than one method with
 * different parameter types or result beans, so choosing a method chooses the parse shape as well
 * as the request.
 */
package com.tortelin.goodeasy.netutil;

import com.tortelin.goodeasy.bean.BalanceBean;
import com.tortelin.goodeasy.bean.BaseBean;
import com.tortelin.goodeasy.bean.BaseDataBean;
import com.tortelin.goodeasy.bean.CListBean;
import com.tortelin.goodeasy.bean.CartInfoBean;
import com.tortelin.goodeasy.bean.CityBean;
import com.tortelin.goodeasy.bean.CountBean;
import com.tortelin.goodeasy.bean.CourseBean;
import com.tortelin.goodeasy.bean.CourseClassBean;
import com.tortelin.goodeasy.bean.CourseListBean;
import com.tortelin.goodeasy.bean.DelCratBean;
import com.tortelin.goodeasy.bean.HotPostPhotoBean;
import com.tortelin.goodeasy.bean.IntegralDBean;
import com.tortelin.goodeasy.bean.IntegreationGoodsBean;
import com.tortelin.goodeasy.bean.InteralBean;
import com.tortelin.goodeasy.bean.JsxOrderDetailBean;
import com.tortelin.goodeasy.bean.LogisticQueryBean;
import com.tortelin.goodeasy.bean.LogisticsCompanyBean;
import com.tortelin.goodeasy.bean.MaterialExchangeBean;
import com.tortelin.goodeasy.bean.MaterialExchangeReturnFactoryBean;
import com.tortelin.goodeasy.bean.MaterialRequestAcceptBean;
import com.tortelin.goodeasy.bean.MaterialRequestBean;
import com.tortelin.goodeasy.bean.ModifyPwBean;
import com.tortelin.goodeasy.bean.MyDealerRepBean;
import com.tortelin.goodeasy.bean.NewAddressBean;
import com.tortelin.goodeasy.bean.NoticesBean;
import com.tortelin.goodeasy.bean.OrderInfoBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;
import com.tortelin.goodeasy.bean.OrderPreproessingBean;
import com.tortelin.goodeasy.bean.PostBean;
import com.tortelin.goodeasy.bean.PriductClassBean;
import com.tortelin.goodeasy.bean.ProductsParamBean;
import com.tortelin.goodeasy.bean.SalesNoticeBean;
import com.tortelin.goodeasy.bean.SignListBean;
import com.tortelin.goodeasy.bean.TopicBean;
import com.tortelin.goodeasy.bean.UploadBean;
import com.tortelin.goodeasy.bean.WXRedBean;
import com.tortelin.goodeasy.bean.YWDealerBean;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.HTTP;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Only the annotation strings reach the wire; Java parameter names do not. The same value can
 * therefore go out under different keys depending on the method: a member id is sent as "memberId"
 * in most queries, but as "MemberId" in most form bodies and in the cart queries. When adding a
 * method, copy the exact key spelling the server expects rather than the Java name.
 */
public interface TestApi {

    /**
     * Has no parameters, so the request is a bare GET on the path. The result is parsed into
     * PostBean, the same bean many forum, order and address endpoints below use. Changes to
     * PostBean's fields therefore affect how all of those replies are read, not only this one.
     */
    @GET("/api/AppApi/GetCarousel")
    Observable<PostBean> GetCarousel();

    @GET("/api/AppApi/GetPostById")
    Observable<PostBean> GetPostById(@Query("memberId") String MemberId, @Query("postId") String postId);

    /**
     * The paging values are Strings and are sent exactly as passed. The caller therefore decides
     * whether pages count from 0 or 1, and this interface does no checking or conversion. getPosts
     * takes the same curpage and pageSize as ints, which Retrofit turns into the same decimal
     * text. For example, "2" here and 2 there both give curpage=2.
     */
    @GET("/api/AppApi/GetComments")
    Observable<PostBean> GetComments(@Query("postId") String postId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    //用户注册接口
    @FormUrlEncoded
    @POST("api/AppApi/Register")
    Observable<BaseBean> register(@Field("Password") String password, @Field("MemberPhone") String memberPhone,
                                  @Field("MemberName") String MemberName,
                                  @Field("Address") String address, @Field("UserType") int user_type,
                                  @Field("Province") String Province, @Field("City") String City,
                                  @Field("District") String District,
                                  @Field("Superior") String Superior,
                                  @Field("Images") String Images);


    //经销商用户注册接口
    @FormUrlEncoded
    @POST("api/AppApi/Register")
    Observable<BaseBean> registerJXS(@Field("Password") String password, @Field("MemberPhone") String memberPhone,
                                     @Field("MemberName") String MemberName,
                                     @Field("Address") String address, @Field("UserType") int user_type,
                                     @Field("Province") String Province, @Field("City") String City,
                                     @Field("District") String District);

    //修改密码接口
    @FormUrlEncoded
    @POST("api/UpGradeApi/ResetPassword")
    Observable<ModifyPwBean> setModifyPw(@Field("MemberPhone") String MemberPhone,
                                         @Field("OldPassword") String OldPassword,
                                         @Field("Password") String Password);


    /**
     * orderStatus is a String here, but GetOrders below takes it as an int under the same key.
     * Both send the same query text: "3" here and 3 there each give orderStatus=3. The results
     * differ, though: this one parses into PostBean and GetOrders into BaseBean, and the paths
     * differ too (GetMyOrders vs GetOrders).
     */
    @GET("/api/AppApi/GetMyOrders")
    Observable<PostBean> GetMyOrders(@Query("memberId") String MemberId, @Query("orderStatus") String orderStatus, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    /**
     * GETINSTALLORDERS targets this same path with the same four parameters and types but parses
     * the reply into PostBean instead of BaseBean. The request on the wire is identical for
     * identical arguments, so which method to call depends only on which bean the calling code
     * reads. The primitive int orderStatus is always sent, because it can never be null.
     */
    @GET("/api/AppApi/GetOrders")
    Observable<BaseBean> GetOrders(@Query("memberId") String MemberId, @Query("orderStatus") int orderStatus, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    //订单详情
    @GET("api/AppApi/GetOrderDetail")
    Observable<BaseBean> GetOrderDetail(@Query("memberId") String MemberId, @Query("orderId") String orderId);


    /**
     * Submits one product per call as a form POST. ProductNum is an int written as decimal text,
     * so 3 becomes ProductNum=3. A null String field such as Memo is dropped from the form rather
     * than sent empty. SubmitNewOrder further down posts a whole OrderInfoBean as the body to a
     * different path instead of separate fields.
     */
    @FormUrlEncoded
    @POST("/api/AppApi/SubmitOrder")
    Observable<PostBean> SubmitOrder(@Field("ProductId") String ProductId,
                                     @Field("MemberId") String MemberId,
                                     @Field("ProductNum") int ProductNum,
                                     @Field("ConsigneeName") String ConsigneeName,
                                     @Field("ConsigneePhone") String ConsigneePhone,
                                     @Field("ConsigneeAddress") String ConsigneeAddress,
                                     @Field("Memo") String Memo);

    /**
     * Mixes String paging with int filters. productType and sortType are primitives, so they are
     * always present in the query. A null keyword is omitted, which lets a caller list products
     * without a search term by passing null instead of an empty string. For example, productType
     * 1, sortType 0 and keyword null give ...&productType=1&sortType=0 with no keyword key.
     */
    @GET("/api/AppApi/GetProducts")
    Observable<PostBean> GetProducts(@Query("memberId") String MemberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize,
                                     @Query("productType") int productType, @Query("sortType") int sortType, @Query("keyword") String keyword);

    /**
     * Sends only the member id and the new number as form fields. Nothing in this request carries
     * a verification code, so any check of the new number has to happen before this call, for
     * example through the getCode methods at the end of the interface.
     */
    @FormUrlEncoded
    @POST("/api/AppApi/UpdateMemberPhone")
    Observable<BaseBean> UpdateMemberPhone(@Field("MemberId") String MemberId, @Field("MemberNewPhone") String MemberNewPhone);

    //获取会员信息
    @GET("/api/AppApi/GetMemberInfo")
    Observable<BaseBean> GetMemberInfo(@Query("memberId") String MemberId);


    /**
     * Uses the same three query keys as GetCollectionPosts below and GetComments above, all as
     * Strings. The two post lists differ only by path: GetMyPosts for the member's own posts and
     * GetCollectionPosts for saved ones. Both parse into PostBean, so one list-reading routine on
     * the caller side can serve both.
     */
    @GET("/api/AppApi/GetMyPosts")
    Observable<PostBean> GetMyPosts(@Query("memberId") String MemberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);


    /**
     * Same memberId, curpage and pageSize keys as GetMyPosts. A null memberId is left out of the
     * query instead of being sent empty, so the caller should pass a real id when it expects
     * member-specific results.
     */
    @GET("/api/AppApi/GetCollectionPosts")
    Observable<PostBean> GetCollectionPosts(@Query("memberId") String MemberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    /**
     * Takes no arguments, so no member id goes into this request. Its reply is parsed into
     * InteralBean, a different type from the IntegralDBean that getIntegralDetails wraps in
     * BaseDataBean. The two integral endpoints are not interchangeable on the reading side.
     */
    @GET("/api/AppApi/GetIntegral")
    Observable<InteralBean> GetIntegral();

    /**
     * Images is a single String form field, so any set of images has to be combined into one
     * string by the caller before this call; Retrofit sends it as-is. The field keys are
     * capitalised (Title, Content, CreateMember, Images, CategoryId) even though the Java
     * parameters are camel-case.
     */
    @FormUrlEncoded
    @POST("/api/AppApi/PostOnForum")
    Observable<PostBean> postOnForum(@Field("Title") String title, @Field("Content") String content, @Field("CreateMember") String createMember, @Field("Images") String Images, @Field("CategoryId") String categoryId);

    /**
     * The method is named FeedBack but posts to the Feedback path. Only the path string in the
     * annotation matters, so renaming the method would not change the request. Both fields are
     * Strings, and a null Content is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/AppApi/Feedback")
    Observable<PostBean> FeedBack(@Field("MemberId") String memberId, @Field("Content") String content);

    /**
     * 获取所有论坛帖子
     *
     * @param MemberId
     * @param curpage
     * @param pageSize
     */
    @GET("/api/AppApi/GetPosts")
    Observable<PostBean> getPosts(@Query("memberId") String MemberId,
                                  @Query("curpage") int curpage,
                                  @Query("pageSize") int pageSize,
                                  @Query("categoryId") String category);

    /**
     * 上传会员头像
     *
     * @param MemberId
     * @param Avatar
     */
    @FormUrlEncoded
    @POST("api/AppApi/UploadMemberAvatar")
    Observable<UploadBean> uploadPhoto(@Field("MemberId") String MemberId, @Field("Avatar") String Avatar);

    /**
     * 发布评论接口
     *
     * @param postId
     * @param memberId
     * @param parentCommentId
     * @param content
     */
    @FormUrlEncoded
    @POST("/api/AppApi/SaveComment")
    Observable<PostBean> SaveComment(@Field("PostId") String postId, @Field("MemberId") String memberId,
                                     @Field("ParentCommentId") String parentCommentId, @Field("Content") String content);

    /**
     * 删除评论
     *
     * @param CommentId
     */
    @FormUrlEncoded
    @POST("/api/AppApi/DeleteComment")
    Observable<PostBean> DeleteComment(@Field("CommentId") String CommentId);

    /**
     * 排行榜
     *
     * @param rankType
     * @param MemberId
     */
    @GET("/api/AppApi/GetRanking")
    Observable<PostBean> GetRanking(@Query("type") int rankType, @Query("memberId") String MemberId);

    /**
     * 获取最新版本
     */
    @GET("/api/AppApi/GetLatestEdittion")
    Observable<BaseBean> GetLatestEdittion();

    /**
     * 获取经销商商品
     */
    @GET("/api/AppApi/GetDistributorProducts")
    Observable<PostBean> GetDistributorProducts(@Query("memberId") String MemberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);


    /**
     * 获得收藏课程
     */
    @GET("/api/AppApi/GetCollectionCourses")
    Observable<CourseBean> GetCollectionCourses(@Query("category") String category, @Query("memberId") String memberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    /**
     * 得到安装/投诉 订单
     */

    @GET("/api/AppApi/GetOrders")
    Observable<PostBean> GETINSTALLORDERS(@Query("memberId") String MemberId, @Query("orderStatus") int orderStatus, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    /**
     * 获取订单的安装图片
     */
    @GET("/api/AppApi/GetOrderInstalledPhoto")
    Observable<HotPostPhotoBean> GetOrderInstalledPhoto(@Query("orderId") String orderId);

    /**
     * 获取消息
     *
     * @param MemberId
     */
    @GET("/api/AppApi/GetMessages")
    Observable<PostBean> GetMessages(@Query("memberId") String MemberId, @Query("curpage") String curpage, @Query("pageSize") String pageSize);

    /**
     * 安装工完成订单,上传图片
     */
    @FormUrlEncoded
    @POST("/api/AppApi/InstallerCompleteOrder")
    Observable<PostBean> InstallerCompleteOrder(@Field("MemberId") String memberId, @Field("OrderId") String orderId, @Field("Images") String Images);


    /**
     * 安装工领取订单接口 /api/AppApi/InstallerGetOrder
     */
    @FormUrlEncoded
    @POST("/api/AppApi/InstallerGetOrder")
    Observable<PostBean> InstallerGetOrder(@Field("MemberId") String MemberId, @Field("OrderId") String OrderId);


    /**
     * 经销商的订单完成接口
     *
     * @param memberId
     * @param orderId
     */

    @FormUrlEncoded
    @POST("/api/AppApi/DistributorCompleteOrder")
    Observable<PostBean> DistributorCompleteOrder(@Field("MemberId") String memberId, @Field("OrderId") String orderId);


    /**
     * 安装工订单取消接口 /api/AppApi/InstallerCancelOrder
     *
     * @param memberId
     * @param orderId
     */
    @FormUrlEncoded
    @POST("/api/AppApi/InstallerCancelOrder")
    Observable<PostBean> InstallerCancelOrder(@Field("MemberId") String memberId, @Field("OrderId") String orderId);

    /**
     * 获取课程列表
     */

    @GET("api/SecondEditionApi/GetCourses")
    Observable<CListBean> GetCourses(@Query("category") String category,
                                     @Query("categoryId") String categoryId,
                                     @Query("memberId") String memberId,
                                     @Query("pageIndex") String pageIndex,
                                     @Query("pageSize") String pageSize,
                                     @Query("keyword") String keyword);

    /**
     * count is a String here but an int in getRecommendedCourses. Both send the same query text,
     * e.g. "6" and 6 each give count=6.
     */
    @GET("/api/AppApi/GetRecommendedProducts")
    Observable<PostBean> GetRecommendedProducts(@Query("count") String count, @Query("memberId") String memberId);

    /**
     * 获取推荐课程
     */
    @GET("api/AppApi/GetRecommendedCourses")
    Observable<CourseListBean> getRecommendedCourses(@Query("count") int count, @Query("memberId") String memberId);


    /**
     * 通过收货地址获取到城市信息
     *
     * @param parentId
     */
    @GET("api/AppApi/GetRegional")
    Observable<CityBean> getCity(@Query("parentId") String parentId);

    /**
     * 提交订单
     *
     * @param orderInfoBean
     */
    @POST("api/SecondEditionApi/Order")
    Observable<PostBean> SubmitNewOrder(@Body OrderInfoBean orderInfoBean);

    /**
     * 订单取消
     */
    @FormUrlEncoded
    @POST("/api/AppApi/CancelOrder")
    Observable<PostBean> CancleOrder(@Field("MemberId") String MemberId, @Field("OrderId") String orderId);

    /**
     * 保存或更新客户地址
     *
     * @param Id
     * @param Province
     * @param City
     * @param Area
     * @param consignee
     * @param consignee_phone
     * @param memberId
     */
    @FormUrlEncoded
    @POST("/api/AppApi/SaveCustomAddress")
    Observable<PostBean> SaveCustomAddress(@Field("Id") String Id, @Field("Province") String Province, @Field("City") String City,
                                           @Field("Area") String Area, @Field("Address") String address, @Field("ConsigneeName") String consignee,
                                           @Field("MobilePhone") String consignee_phone, @Field("CreateMemberId") String memberId);

    /**
     * @param id
     * @param memberId
     */
    @FormUrlEncoded
    @POST("/api/AppApi/DeleteCustomAddress")
    Observable<PostBean> DeleteCustomAddress(@Field("Id") String id, @Field("MemberId") String memberId);


    /**
     * 获取单个商品信息
     */

    @GET("api/UpGradeApi/GetSingleProducts")
    Observable<BaseBean> GetSingleProducts(@Query("productId") String id, @Query("memberId") String MemberId);

//-----------------事件区----------------------------------------------------------------------
    /**
     * 获取消息数量
     */
    @GET("/api/AppApi/GetInfoCount")
    Observable<CountBean> GetInfoCount(@Query("memberId") String MemberId);

    /**
     * Shares the SetRead endpoint with SetRead below, whose path adds a trailing slash, so the two
     * send literally different URLs. This one orders its arguments as (id, memberId, type) and
     * parses into BaseBean. The form keys are the same in both, and form fields are matched by
     * name, so key order does not change the request meaning.
     */
    @FormUrlEncoded
    @POST("api/AppApi/SetRead")
    Observable<BaseBean> setReaded(@Field("ForeignKey") String id,
                                   @Field("MemberId") String memberId, @Field("Type") String type);

    /**
     * Argument order is (id, type, memberId), unlike setReaded's (id, memberId, type). All three
     * are Strings, so swapping one method for the other without reordering the arguments compiles
     * silently but sends the member id as Type. The reply is parsed into PostBean rather than
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("api/AppApi/SetRead/")
    Observable<PostBean> SetRead(@Field("ForeignKey") String id, @Field("Type") String type, @Field("MemberId") String memberId);

    //-----------------经销商新接口-----------------------------------------------------

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/AppApi/UserLogin")
    Observable<BaseBean> login(@Field("MemberPhone") String memberPhone, @Field("Password") String password, @Field("DeviceToken") String deviceToken, @Field("Validate") boolean Validate);

    /**
     * 修改新密码
     */

    @FormUrlEncoded
    @POST("api/AppApi/UpdateMemberPassword")
    Observable<BaseBean> resetPsd(@Field("MemberPhone") String memberPhone, @Field("Password") String password);

    /**
     * 获取积分明细
     */

    @GET("api/SecondEditionApi/IntegralDetails")
    Observable<BaseDataBean<IntegralDBean>> getIntegralDetails(@Query("memberId") String MemberId, @Query("pageIndex") String curpage, @Query("pageSize") String pageSize);

    /**
     * 获取积分商品列表
     */

    @GET("api/SecondEditionApi/IntegralGoods")
    Observable<BaseDataBean<IntegreationGoodsBean>> integralGoods(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 兑换积分商品
     */
    @FormUrlEncoded
    @POST("api/SecondEditionApi/ExchangeGoods")
    Observable<BaseBean> exchangeGoods(@Field("memberId") String MemberId, @Field("GoodsId") String goodsId,
                                       @Field("ConsigneeName") String ConsigneeName,
                                       @Field("ConsigneePhone") String ConsigneePhone,
                                       @Field("ConsigneeAddress") String ConsigneeAddress,
                                       @Field("Remark") String Remark);

    /**
     * 兑换记录列表
     */

    @GET("api/SecondEditionApi/ExchangeOrders")
    Observable<BaseBean> exchangeGoodsList(@Query("memberId") String MemberId,
                                           @Query("pageIndex") String pageIndex,
                                           @Query("pageSize") String pageSize);

    /**
     * 签到列表
     */
    @GET("api/AppApi/GetCheckinList")
    Observable<SignListBean> getSignList(@Query("year") int year, @Query("month") int month, @Query("memberId") String MemberId);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("api/AppApi/Checkin")
    Observable<BaseBean> sign(@Field("MemberId") String memberId);


    /**
     * Returns the address list without paging, as PostBean. getCustomerAddresseList below serves a
     * similar purpose under UpGradeApi but adds int pageIndex and pageSize and parses into
     * NewAddressBean. Callers moving between them must handle both the paging and the different
     * bean.
     */
    @GET("api/AppApi/GetCustomAddress")
    Observable<PostBean> GetCustomAddress(@Query("memberId") String MemberId);

    /**
     * 获取最新客户信息
     */

    @GET("api/UpGradeApi/GetCustomerAddresseList")
    Observable<NewAddressBean> getCustomerAddresseList(@Query("memberId") String MemberId,
                                                       @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 专业版经销商订单列表
     */
    @GET("api/UpGradeApi/GetDealerOrderList")
    Observable<PostBean> getDealerOrderList(@Query("memberId") String memberId,@Query("curpage") int curpage, @Query("pageSize") int pageSize);


    /**
     * 获取公告列表
     */
    @GET("api/AppApi/GetNotices")
    Observable<NoticesBean> getNotices(@Query("memberId") String MemberId, @Query("curpage") int curpage, @Query("pageSize") int pageSize);


    /**
     * 首页广告商品图
     */
    @GET("api/SecondEditionApi/StartDiagram")
    Observable<BaseBean> getStartDiagram();

    /**
     * 问题分类
     */

    @GET("api/SecondEditionApi/HotTopicCategories")
    Observable<BaseDataBean<List<TopicBean>>> getHotTopicCategories();

    /**
     * 代理列表
     */
    @GET("api/SecondEditionApi/Distributors")
    Observable<BaseDataBean<List<YWDealerBean>>> getEditionDistributors(@Query("memberId") String MemberId, @Query("phone") String phone, @Query("name") String name);

    /**
     * 获取单个代理的商品接口
     */
    @GET("api/SecondEditionApi/DistributorProducts")
    Observable<BaseDataBean<MyDealerRepBean>> GetMyDealerDistributorProducts(@Query("memberId") String MemberId, @Query("distributorId") String distributorId, @Query("productName") String productName, @Query("pageIndex") String pageIndex
            , @Query("pageSize") String pageSize);



    /**
     * 商品目录类别
     */

    @GET("api/SecondEditionApi/ProductCategory")
    Observable<PriductClassBean> productCategory();

    /**
     * 获取物流公司
     */

    @GET("api/SecondEditionApi/LogisticsCompanies")
    Observable<BaseDataBean<List<LogisticsCompanyBean>>> getLogisticsCompanies();

    /**
     * 获取订单商品信息页面
     */

    @GET("api/SecondEditionApi/DistributorProducts")
    Observable<BaseBean> GetMyDealerDistributorProductsD(@Query("memberId") String MemberId, @Query("distributorId") String distributorId, @Query("productId") String productId);

    /**
     * 金额流向明细
     */

    @FormUrlEncoded
    @POST("api/SecondEditionApi/Wallet")
    Observable<BalanceBean> getMyJxsWallet(@Field("MemberId") String MemberId, @Field("DistributorId") String DistributorId,
                                           @Field("BalanceType") String BalanceType, @Field("Amount") String Amount,
                                           @Field("pageIndex") String pageIndex,
                                           @Field("pageSize") String pageSize);

    /**
     * 钱包记录获取
     */

    @GET("api/SecondEditionApi/Wallet")
    Observable<BalanceBean> Wallet(@Query("memberId") String MemberId,
                                   @Query("pageIndex") String pageIndex,
                                   @Query("pageSize") String pageSize);

    /**
     * 首页弹窗提示
     */

    @GET("api/SecondEditionApi/SalesNotice")
    Observable<SalesNoticeBean> getSalesNotice();

    /**
     * 经销商订单详情
     */
    @GET("api/SecondEditionApi/Order")
    Observable<BaseDataBean<JsxOrderDetailBean>> getJxsOrderDetail(@Query("memberId") String MemberId, @Query("orderId") String orderId);

    /**
     * 获取物流 公司信息,通过物流公司编号,查询物流信息
     */

    @GET("api/SecondEditionApi/OrderLogistics")
    Observable<BaseDataBean<LogisticQueryBean>> getOrderLogistics(@Query("orderId") String orderId, @Query("logisticsNumber") String logisticsNumber);


    /**
     * 获取经销商订单列表
     */

    @GET("api/SecondEditionApi/Orders")
    Observable<BaseDataBean<OrderListNewBean>> GetJXSMyOrders(@Query("memberId") String MemberId, @Query("orderStatus") String orderStatus, @Query("pageIndex") String curpage, @Query("pageSize") String pageSize);

    /**
     * 获取课程分类
     */

    @GET("api/SecondEditionApi/ArticleCategories")
    Observable<CourseClassBean> articleCategories(@Query("type") String type);

    /**
     * 点赞取消皆可点赞
     */
    @FormUrlEncoded
    @POST("api/SecondEditionApi/SetLike")
    Observable<BaseBean> setLike(@Field("MemberId") String memberID, @Field("Type") String type, @Field("ForeignKey") String ForeignKey);

    /**
     * Takes exactly the same three form fields, in the same order, as setLike above and differs
     * only by path. Code that stores one argument set can therefore undo a like by calling this
     * method with the values it passed to setLike.
     */
    @FormUrlEncoded
    @POST("api/SecondEditionApi/DeleteLike")
    Observable<BaseBean> deleteLike(@Field("MemberId") String memberID, @Field("Type") String type, @Field("ForeignKey") String ForeignKey);

    /**
     * 前期准备
     */

    @POST("api/SecondEditionApi/OrderPreprocessing")
    Observable<BaseDataBean<OrderPreproessingBean>> orderPreprocessing(@Body ProductsParamBean productsParamBean);

    /**
     * 确认清核
     */

    @FormUrlEncoded
    @POST("api/SecondEditionApi/OrderProductReceipt")
    Observable<BaseBean> orderProductReceipt(@Field("MemberId") String MemberId, @Field("OrderId") String orderId, @Field("ProductId") String productId, @Field("SingleProductId") String singleProductId);

    /**
     * 热点列表接口获取
     */
    @GET("api/SecondEditionApi/GetCourses")
    Observable<CourseBean> getCourses(@Query("category") int category,
                                      @Query("memberId") String memberId,
                                      @Query("pageIndex") int pageIndex,
                                      @Query("pageSize") int pageSize);

    /**
     * 换货列表
     */

    @GET("api/MaterialReturn/List")
    Observable<BaseBean> getMaterialExchangeList(@Query("memberId") String memberId,@Query("state") int state,@Query("curpage") int curpage, @Query("pageSize") int pageSize);

    /**
     * 积分及理由
     */

    @GET("api/SecondEditionApi/WeixinTips")
    Observable<BaseDataBean<WXRedBean>> weixinTips(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 微信标签
     */

    @FormUrlEncoded
    @POST("api/SecondEditionApi/ExchangeWeixinTip")
    Observable<BaseBean> exchangeWeixinTip(@Field("memberId") String MemberId, @Field("GoodsId") String goodsId);

    /**
     * 获取验证码 图形 验证码
     *
     * @param memberId
     * @param token
     */
    @GET("api/SecondEditionApi/GetVerificationCode")
    Observable<BaseBean> getVerificationCode(@Query("memberId") String memberId, @Query("token") String token);

    /**
     * 促销分享
     */

    @GET("Home/ProductShare")
    Observable<BaseBean> getProductShare(@Query("id") String id, @Query("plat") String plat);

    /**
     * 引导注册
     */

    @FormUrlEncoded
    @POST("api/UpGradeApi/Register")
    Observable<BaseBean> guideRegister(@Field("MemberName") String memberName, @Field("MemberPhone") String MemberPhone
            , @Field("Password") String Password, @Field("Province") String Province, @Field("City") String City
            , @Field("District") String District, @Field("Address") String address, @Field("Dealers") String dealers,
                                       @Field("Distributor") String distributor, @Field("Images") String images,
                                       @Field("DeviceToken") String deviceToken);

    /**
     * 退换货申请
     */
    @POST("api/MaterialRequest/Create")
    Observable<BaseBean> newMaterialRequest(@Body MaterialRequestBean materialRequest);

    /**
     * Pages through material requests filtered by an int state. It uses the same memberId, state,
     * curpage and pageSize keys as getMaterialExchangeList, which reads MaterialReturn/List
     * instead. The reply is a plain BaseBean, so any typed list must be pulled out of it by the
     * caller.
     */
    @GET("api/MaterialRequest/List")
    Observable<BaseBean> getMaterialRequestList(@Query("memberId") String memberId,@Query("state") int state,@Query("curpage") int curpage, @Query("pageSize") int pageSize);

    /**
     * id is a long and is sent as decimal text, so 1024L gives id=1024. Being primitive, it is
     * always present in the query. getMaterialExchange further down has the identical signature
     * for the MaterialReturn path, so the path is the only thing telling the two detail lookups
     * apart.
     */
    @GET("api/MaterialRequest/Detail")
    Observable<BaseBean> getMaterialRequest(@Query("memberId") String memberId,@Query("id") long id);

    /**
     * 厂家确认收货
     */

    @POST("api/MaterialRequest/ConfirmAccept")
    Observable<BaseBean> confirmAcceptMaterialRequest(@Body MaterialRequestAcceptBean materialRequestAccept);

    /**
     * 换货申请
     */
    @POST("api/MaterialReturn/Create")
    Observable<BaseBean> newMaterialExchange(@Body MaterialExchangeBean materialExchange);

    /**
     * Mirrors getMaterialRequest but reads from MaterialReturn. Its listing counterpart is
     * getMaterialExchangeList, and the confirm and return-to-factory calls that follow post to the
     * same MaterialReturn prefix. The id passed here should come from that family rather than from
     * MaterialRequest.
     */
    @GET("api/MaterialReturn/Detail")
    Observable<BaseBean> getMaterialExchange(@Query("memberId") String memberId,@Query("id") long id);

    /**
     * 厂家确认收货
     */

    @POST("api/MaterialReturn/ConfirmAccept")
    Observable<BaseBean> confirmAcceptMaterialExchange(@Body MaterialRequestAcceptBean materialRequestAccept);

    /**
     * 厂家寄回
     */
    @POST("api/MaterialReturn/ReturnFactory")
    Observable<BaseBean> returnMaterialExchange(@Body MaterialExchangeReturnFactoryBean materialExchangeReturnFactory);

    /**
     * 获取售后物流 公司信息,通过物流公司编号,查询物流信息
     */

    @GET("api/MaterialLogistics/Detail")
    Observable<BaseDataBean<LogisticQueryBean>> getMaterialLogistics(@Query("reqNo") String reqNo, @Query("logisticsNumber") String logisticsNumber);


    /**
     * 清除被删除的购物车产品
     */

    @HTTP(method = "DELETE", path = "api/SecondEditionApi/Cart", hasBody = true)
    Observable<BaseBean> delCartGoods(@Body DelCratBean delCart);

    //加入购物车

    @FormUrlEncoded
    @POST("api/SecondEditionApi/Cart")
    Observable<BaseBean> addShoppingCart(@Field("MemberId") String memberId,
                                         @Field("SingleProductId") String singleProductId, @Field("Num") int num);

    //编辑购物车数量

    @PATCH("api/SecondEditionApi/Cart")
    Observable<BaseBean> editionCartCount(@Body DelCratBean delCart);

    //购物车列表

    @GET("api/SecondEditionApi/CartList")
    Observable<BaseDataBean<List<CartInfoBean>>> getShoppingCartList(@Query("MemberId") String memberId);

    /**
     * 购物车产品数量
     */

    @GET("api/SecondEditionApi/CartCount")
    Observable<BaseBean> getCartCount(@Query("MemberId") String memberId);

    /**
     * 获取电话本
     */
    @GET("api/AppApi/GetPhonebook")
    Observable<BaseBean> getPhoneBook(@Query("memberId") String memberId);

    /**
     * 添加收藏
     */

    @FormUrlEncoded
    @POST("api/AppApi/AddCollection")
    Observable<BaseBean> addCollection(@Field("ForeignKey") String code, @Field("MemberId") String memberId, @Field("Type") String type);

    /**
     * Mirrors addCollection with the same three fields and argument order. The Java parameter
     * named code is what goes out as ForeignKey, and Type together with that key is what the two
     * collection calls have in common. Passing the same values to both lets a caller add and then
     * remove a collection entry.
     */
    @FormUrlEncoded
    @POST("api/AppApi/DeleteCollection")
    Observable<BaseBean> deleteCollection(@Field("ForeignKey") String code, @Field("MemberId") String memberId, @Field("Type") String type);

    /**
     * 设置已读
     */

    @FormUrlEncoded
    @POST("api/AppApi/SetMessageRead")
    Observable<BaseBean> setMessageRead(@Field("MessageId") String message, @Field("MemberId") String memberId);

    /**
     * 获取验证码,带校验
     */

    @GET("api/AppApi/GetVerificationCodeWithExistsVerify")
    Observable<BaseBean> getCodeWithCheck(@Query("phone") String phone,@Query("token") String token);
    /**
     * 获取验证码不带校验
     */

    @GET("api/AppApi/GetVerificationCode")
    Observable<BaseBean> getCode(@Query("phone") String phone,@Query("token") String token);

    /**
     * 获取找回密码输入验证码
     */

    @GET("api/AppApi/GetVerificationCodeForPassword")
    Observable<BaseBean> getCodeForPsd(@Query("phone") String phone,@Query("token") String token);

}
