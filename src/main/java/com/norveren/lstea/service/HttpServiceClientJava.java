/*
 * Describes the app's HTTP API to Retrofit and hands out one shared proxy for it. Callers get the
 * proxy from getInstance, call one interface method with a timestamp, an md5Value and that
 * endpoint's own fields, and subscribe to the Observable it returns. Retrofit then encodes the
 * arguments, sends the request to the annotated path resolved against URLRoot, and Gson turns the
 * JSON reply into the declared result class. The proxy sits in a static field, so every caller
 * shares it, and URLRoot must hold its final value before the first getInstance call.
 */
package com.norveren.lstea.service;

import com.google.gson.Gson;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.checkTradeParams;
import com.norveren.lstea.service.pojo.createOrder;
import com.norveren.lstea.service.pojo.getAddressFirst;
import com.norveren.lstea.service.pojo.getAllAddressList;
import com.norveren.lstea.service.pojo.getAllBlogs;
import com.norveren.lstea.service.pojo.getAllCargoList;
import com.norveren.lstea.service.pojo.getAllNoticeList;
import com.norveren.lstea.service.pojo.getAppVersion;
import com.norveren.lstea.service.pojo.getBusinessUsersByParam;
import com.norveren.lstea.service.pojo.getCreateUser;
import com.norveren.lstea.service.pojo.getLevelValueByAd;
import com.norveren.lstea.service.pojo.getMyHistories;
import com.norveren.lstea.service.pojo.getMyTasks;
import com.norveren.lstea.service.pojo.getMyTeams;
import com.norveren.lstea.service.pojo.getOrderDetailsById;
import com.norveren.lstea.service.pojo.getOrderListByStatus;
import com.norveren.lstea.service.pojo.getTaskDetailsList;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.service.pojo.getTeaHistoryList;
import com.norveren.lstea.service.pojo.getTeamPoint;
import com.norveren.lstea.service.pojo.getUserTeaHistoryList;
import com.norveren.lstea.service.pojo.getVerifyRZCode;
import com.norveren.lstea.service.pojo.getVerifyStatus;
import com.norveren.lstea.service.pojo.lastLogin;
import com.norveren.lstea.views.exchange.Trace;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds the base address, the cached proxy and the interface Retrofit implements; it has no
 * instance state, and everything getInstance touches is static.
 */
public class HttpServiceClientJava {

    /**
     * Base address given to Retrofit; each relative path in the interface is resolved against it,
     * and Retrofit's baseUrl rejects a value that does not end in a slash. It is mutable but read
     * only when the proxy is first built, so later writes do not change where requests go.
     */
    public static  String URLRoot = "https://service.tea-app.example:18443/api/";
    public static  String RECOMMEND = "http://tea-app.example:18080/";
    /**
     * Cached proxy; null until the first getInstance call, then returned unchanged for the rest of
     * the process.
     */
    private static PSApiInterface mPSService;

    public interface PSApiInterface {

        /**
         * The only GET: its three values travel as URL query parameters instead of a form body, so
         * timestamp 1000 and phoneNum 555 appear in the query string as timestamp=1000 and
         * phoneNum=555.
         */
        @GET("smsHandler/getVerifyCode")
        @Headers("Accept: application/json")
        Observable<Result> getVerifyCode(
                @Query("timestamp") long timestamp,
                @Query("md5Value") String md5,
                @Query("phoneNum") String phoneNum
        );

        @POST("userHandler/lastLogin")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<lastLogin> lastLogin(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId);

        /**
         * Sends the user's id and parses the reply into getTeamPoint.
         */
        @POST("userHandler/getTeamPoint")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTeamPoint> getTeamPoint(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id);

        /**
         * Same three fields as getTeamPoint, but the reply is read only as the generic Result
         * class.
         */
        @POST("userHandler/getTimemils")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> getTimemils(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id);


        /**
         * Forwards userId, type and key exactly as given; nothing on the client checks type or key
         * before sending.
         */
        @POST("userHandler/getLevelValueByAd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getLevelValueByAd> getLevelValueByAd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("type") String type,
                @Field("key") String key);


        /**
         * Paged request: startIndex and length are ints written as decimal text, so startIndex 20
         * and length 10 become startIndex=20&length=10 in the body; the client does not check
         * their ranges.
         */
        @POST("userHandler/getAllNoticeList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getAllNoticeList> getAllNoticeList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("startIndex") int startIndex,
                @Field("length") int length);



        /**
         * Carries seven fields beyond the timestamp pair, the password among them as a plain form
         * value; the reply class getCreateUser is shared with getLogin, so a change to that class
         * affects both.
         */
        @POST("userHandler/getCreateUser")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getCreateUser> getCreateUser(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("vCode") String vCode,
                @Field("iCode") String iCode,
                @Field("phone") String phone,
                @Field("province") String province,
                @Field("city") String city,
                @Field("area") String area,
                @Field("passwd") String passwd);

        /**
         * Field order differs from the rest: type comes before timestamp, so the body starts with
         * type=…; the reply is parsed by the same getCreateUser mapping as getCreateUser.
         */
        @POST("userHandler/getLogin")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getCreateUser> getLogin(
                @Field("type") int type,
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("passwd") String passwd
        );


        /**
         * Sends phone and vCode and reads back only the generic Result.
         */
        @POST("userHandler/checkVCode")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> checkVCode(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("vCode") String vCode);


        /**
         * First of two forgetPwd overloads; Java chooses by argument count, so this five-argument
         * form posts to userHandler/forgetPwd while the six-argument form posts to
         * businessHandler/businessUserforgetPwd. Here vCode precedes phone, the reverse of the
         * other overload.
         */
        @POST("userHandler/forgetPwd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> forgetPwd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("vCode") String vCode,
                @Field("phone") String phone,
                @Field("passwd") String passwd
        );

        /**
         * Sends id with oldPwd and newPwd; the reply is the generic Result.
         */
        @POST("userHandler/updatePwd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> updatePwd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id,
                @Field("oldPwd") String oldPwd,
                @Field("newPwd") String newPwd
        );

        /**
         * Sends id and nickName; the reply is the generic Result.
         */
        @POST("userHandler/updateNickname")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> updateNickname(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id,
                @Field("nickName") String nickName
        );


        /**
         * Carries only the timestamp pair; the reply is parsed into getAppVersion.
         */
        @POST("userHandler/getAppVersion")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getAppVersion> getAppVersion(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5
        );

        /**
         * Sends five fields beyond the timestamp pair: oldPhone, vCode, newPhone, name and idcard.
         */
        @POST("userHandler/changePhone")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> changePhone(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("oldPhone") String oldPhone,
                @Field("vCode") String vCode,
                @Field("newPhone") String newPhone,
                @Field("name") String name,
                @Field("idcard") String idcard
        );

        /**
         * Five-argument updatePaypwd, keyed by id and sending the field paypwd; the six-argument
         * overload goes to a businessHandler path, keys by phone and idcard, and names its
         * password field passwd.
         */
        @POST("userHandler/updatePaypwd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> updatePaypwd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id,
                @Field("vCode") String vCode,
                @Field("paypwd") String paypwd
        );

        /**
         * This and the next two methods send identical field sets and parse into the same
         * getTeaHistoryList class; only the path differs, so a change to that class reaches all
         * three.
         */
        @POST("userHandler/getTeaHistoryList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTeaHistoryList> getTeaHistoryList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );


        /**
         * Same fields and reply class as getTeaHistoryList, posted to getLevelHistoryList.
         */
        @POST("userHandler/getLevelHistoryList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTeaHistoryList> getLevelHistoryList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Same fields and reply class as getTeaHistoryList, posted to getActivityHistoryList.
         */
        @POST("userHandler/getActivityHistoryList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTeaHistoryList> getActivityHistoryList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Paged list keyed by id rather than phone; the reply is parsed into getMyTeams.
         */
        @POST("userHandler/getMyTeams")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getMyTeams> getMyTeams(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("id") String id,
                @Field("startIndex") int startIndex,
                @Field("length") int length

        );

        /**
         * Sends userId and parses the reply into getVerifyStatus.
         */
        @POST("userHandler/getVerifyStatus")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getVerifyStatus> getVerifyStatus(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId
        );
        /**
         * Lives under the smsHandler path like getVerifyCode, but is a form POST keyed by userId
         * rather than a GET with query parameters.
         */
        @POST("smsHandler/getVerifyRZCode")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getVerifyRZCode> getVerifyRZCode(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId
        );
        /**
         * Keyed by phone; the reply is parsed into getMyTasks.
         */
        @POST("taskHandler/getMyTasks")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getMyTasks> getMyTasks(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone
        );

        /**
         * Singular getTaskParam, posting to taskHandler and returning the generic Result; the
         * plural getTaskParams further down posts to userHandler and returns getTaskParams, so the
         * two are easy to swap by mistake.
         */
        @POST("taskHandler/getTaskParam")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> getTaskParam(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("type") String type
        );

        /**
         * Sends phone only and reads back the generic Result.
         */
        @POST("taskHandler/getTodayStatus")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> getTodayStatus(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone
        );

        /**
         * Adds an int status filter ahead of the paging pair; all three ints go out as decimal
         * text.
         */
        @POST("taskHandler/getTaskDetailsList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTaskDetailsList> getTaskDetailsList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("status") int status,
                @Field("startIndex") int startIndex,
                @Field("length") int length

        );

        /**
         * The image travels as a single Base64 form field; form encoding escapes Base64's plus,
         * slash and equals characters, so the body is larger than the Base64 text. The reply is
         * parsed with the same lastLogin class as the lastLogin endpoint.
         */
        @POST("userHandler/uploadAvatar")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<lastLogin> uploadAvatar(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("imgBase64Str") String imgBase64Str
        );

        /**
         * Plural getTaskParams, keyed by phone.
         */
        @POST("userHandler/getTaskParams")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTaskParams> getTaskParams(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone
        );


        /**
         * Posts to a businessHandler path yet parses its reply with the getTaskParams class, so
         * that class must also fit this endpoint's JSON.
         */
        @POST("businessHandler/getTeaValueByBUserId")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getTaskParams> getTeaValueByBUserId(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("businessUserId") String businessUserId
        );

        /**
         * count is sent as a String, so the caller decides its formatting; the reply is parsed
         * into checkTradeParams.
         */
        @POST("businessHandler/checkTradeParams")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<checkTradeParams> checkTradeParams(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("businessUserId") String businessUserId,
                @Field("userId") String userId,
                @Field("count") String count,
                @Field("payPwd") String payPwd,
                @Field("idcard") String idcard,
                @Field("macIp") String macIp
        );


        /**
         * Sends phone, vCode and macIp; transactionTeaStep2 posts exactly the same field list to a
         * different path.
         */
        @POST("businessHandler/doTrade")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> doTrade(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("vCode") String vCode,
                @Field("macIp") String macIp
        );

        /**
         * Paged list filtered by name; a null name is left out of the body.
         */
        @POST("businessHandler/getBusinessUsersByParam")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getBusinessUsersByParam> getBusinessUsersByParam(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("name") String name,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Six-argument forgetPwd overload; sends phone, vCode, idcard and passwd in that order to
         * the businessHandler path.
         */
        @POST("businessHandler/businessUserforgetPwd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> forgetPwd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("vCode") String vCode,
                @Field("idcard") String idcard,
                @Field("passwd") String passwd

        );

        /**
         * Six-argument updatePaypwd overload; its password goes in a field named passwd, not
         * paypwd as in the five-argument form.
         */
        @POST("businessHandler/businessUserUpdatePaypwd")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> updatePaypwd(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("vCode") String vCode,
                @Field("idcard") String idcard,
                @Field("passwd") String passwd

        );

        /**
         * Has the same parameter list as bindDevice and differs only in path prefix, so calling
         * the wrong one still compiles; check the path when choosing.
         */
        @POST("businessHandler/businessUserbindDevice")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> busBindDevice(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("macIp") String macIp,
                @Field("idcard") String idcard,
                @Field("vCode") String vCode,
                @Field("type") String type
        );
        /**
         * Same field list as busBindDevice, posted under userHandler.
         */
        @POST("userHandler/bindDevice")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> bindDevice(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone,
                @Field("macIp") String macIp,
                @Field("idcard") String idcard,
                @Field("vCode") String vCode,
                @Field("type") String type
        );

        /**
         * Sends phone only and reads back the generic Result.
         */
        @POST("userHandler/getReward")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> getReward(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("phone") String phone
        );

        /**
         * content goes out as one form field, URL-encoded by Retrofit.
         */
        @POST("blogHandler/createBlog")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> createBlog(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("content") String content
        );

        /**
         * Paged list with no user field; the reply is parsed into getAllCargoList.
         */
        @POST("mallHandler/getAllCargoList")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getAllCargoList> getAllCargoList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * getAllBlogs and getMyBlogs send the same fields and share the getAllBlogs reply class;
         * only the path differs.
         */
        @POST("blogHandler/getAllBlogs")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getAllBlogs> getAllBlogs(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );


        /**
         * Same fields and reply class as getAllBlogs, posted to getMyBlogs.
         */
        @POST("blogHandler/getMyBlogs")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getAllBlogs> getMyBlogs(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Sends userId and blogId and reads back the generic Result.
         */
        @POST("blogHandler/updateParam1")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> updateParam1(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("blogId") String blogId
        );

        /**
         * Sends userId, blogId and content and reads back the generic Result.
         */
        @POST("blogHandler/createComment")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<Result> createComment(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("userId") String userId,
                @Field("blogId") String blogId,
                @Field("content") String content
        );

        /**
         * type is a String here while the paging pair stays int; both ids are passed through as
         * given.
         */
        @POST("businessHandler/getMyHistories")
        @Headers("Accept: application/json")
        @FormUrlEncoded
        Observable<getMyHistories> getMyHistories(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5,
                @Field("businessUserId") String businessUserId,
                @Field("sysUserId") String sysUserId,
                @Field("type") String type,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );


        @FormUrlEncoded
        @POST("userHandler/createCityAgent")
        @Headers("Accept: application/json")
        Observable<Result> createCityAgent(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("province") String province,
                @Field("city") String city,
                @Field("area") String area);

        /**
         * Sends userId only and reads back the generic Result.
         */
        @FormUrlEncoded
        @POST("userHandler/updateVerifyStatus")
        @Headers("Accept: application/json")
        Observable<Result> updateVerifyStatus(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId
        );

        /**
         * count and paypwd are both Strings sent verbatim; receivePhone and receiveSysId are
         * separate fields and both go out when non-null.
         */
        @FormUrlEncoded
        @POST("businessHandler/transactionTea")
        @Headers("Accept: application/json")
        Observable<Result> transactionTea(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("phone") String phone,
                @Field("receivePhone") String receivePhone,
                @Field("receiveSysId") String receiveSysId,
                @Field("paypwd") String paypwd,
                @Field("count") String count,
                @Field("idcard") String idcard
        );

        /**
         * Same field list as doTrade, posted to transactionTeaStep2.
         */
        @FormUrlEncoded
        @POST("businessHandler/transactionTeaStep2")
        @Headers("Accept: application/json")
        Observable<Result> transactionTeaStep2(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("phone") String phone,
                @Field("vCode") String vCode,
                @Field("macIp") String macIp
        );

        /**
         * addressId is an int here but a String in deleteAddress and updateAddress; on the wire
         * both are text, so id 7 becomes addressId=7 either way, though the String forms also
         * accept non-numeric values.
         */
        @FormUrlEncoded
        @POST("mallHandler/setAddressFirst")
        @Headers("Accept: application/json")
        Observable<Result> setAddressFirst(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("addressId") int addressId

        );

        /**
         * addressId is a String here; a null value is left out of the body.
         */
        @FormUrlEncoded
        @POST("mallHandler/deleteAddress")
        @Headers("Accept: application/json")
        Observable<Result> deleteAddress(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("addressId") String addressId
        );

        /**
         * Keyed by userId and parsed into getAddressFirst; getAllAddressList sends the same fields
         * to another path.
         */
        @FormUrlEncoded
        @POST("mallHandler/getAddressFirst")
        @Headers("Accept: application/json")
        Observable<getAddressFirst> getAddressFirst(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId
        );

        /**
         * Same fields as getAddressFirst; the reply is parsed into getAllAddressList.
         */
        @FormUrlEncoded
        @POST("mallHandler/getAllAddressList")
        @Headers("Accept: application/json")
        Observable<getAllAddressList> getAllAddressList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId
        );


        /**
         * Keyed by userId, while updateAddress is keyed by addressId; both send address, phone and
         * name.
         */
        @FormUrlEncoded
        @POST("mallHandler/createAddress")
        @Headers("Accept: application/json")
        Observable<Result> createAddress(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("address") String address,
                @Field("phone") String phone,
                @Field("name") String name
        );

        /**
         * Keyed by addressId; sends the same address, phone and name fields as createAddress.
         */
        @FormUrlEncoded
        @POST("mallHandler/updateAddress")
        @Headers("Accept: application/json")
        Observable<Result> updateAddress(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("addressId") String addressId,
                @Field("address") String address,
                @Field("phone") String phone,
                @Field("name") String name
        );

        /**
         * Paged list keyed by userId; the reply is parsed into getUserTeaHistoryList.
         */
        @FormUrlEncoded
        @POST("mallHandler/getUserTeaHistoryList")
        @Headers("Accept: application/json")
        Observable<getUserTeaHistoryList> getUserTeaHistoryList(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Five-argument createOrder posts to aliPayHandler/createOrder and parses into the
         * createOrder class; the nine-argument overload posts to mallHandler/makeUserOrder and
         * returns Result, with Java picking by argument count.
         */
        @FormUrlEncoded
        @POST("aliPayHandler/createOrder")
        @Headers("Accept: application/json")
        Observable<createOrder> createOrder(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("name") String name,
                @Field("idcard") String idcard
        );

        /**
         * Sends orderId and parses the reply into getOrderDetailsById.
         */
        @FormUrlEncoded
        @POST("mallHandler/getOrderDetailsById")
        @Headers("Accept: application/json")
        Observable<getOrderDetailsById> getOrderDetailsById(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("orderId") String orderId
        );

        /**
         * Sends orderId only and reads back the generic Result.
         */
        @FormUrlEncoded
        @POST("mallHandler/tuikuan")
        @Headers("Accept: application/json")
        Observable<Result> tuikuan(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("orderId") String orderId
        );

        /**
         * The reply is parsed into Trace from the views.exchange package, so that class's fields
         * must follow this endpoint's JSON.
         */
        @FormUrlEncoded
        @POST("mallHandler/getWuliuMsg")
        @Headers("Accept: application/json")
        Observable<Trace> getWuliuMsg(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("orderId") String orderId
        );

        /**
         * int status filter plus paging, keyed by userId.
         */
        @FormUrlEncoded
        @POST("mallHandler/getOrderListByStatus")
        @Headers("Accept: application/json")
        Observable<getOrderListByStatus> getOrderListByStatus(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("userId") String userId,
                @Field("status") int status,
                @Field("startIndex") int startIndex,
                @Field("length") int length
        );

        /**
         * Nine-argument createOrder: the path is makeUserOrder, and count and orderPrice are
         * Strings sent exactly as formatted by the caller, for example "2" and "19.90".
         */
        @FormUrlEncoded
        @POST("mallHandler/makeUserOrder")
        @Headers("Accept: application/json")
        Observable<Result> createOrder(
                @Field("timestamp") long timestamp,
                @Field("md5Value") String md5Value,
                @Field("addressId") String addressId,
                @Field("cargoId") String cargoId,
                @Field("userId") String userId,
                @Field("count") String count,
                @Field("orderPrice") String orderPrice,
                @Field("payPasswd") String payPasswd,
                @Field("vCode") String vCode
        );

    }

    /**
     * Builds the proxy when the cached field is null and otherwise returns the cached one, so
     * every caller after the first build shares the same proxy and the same OkHttp client.
     */
    public static PSApiInterface getInstance() {


        // Builder with no options: no interceptors and OkHttp's default timeouts, so requests
        // through the proxy built here get only those defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // Sets a process-wide system property on every call, before the cache check; anything in
        // the process that reads http.keepAlive, such as the JDK's HttpURLConnection, sees the
        // change.
        System.setProperty("http.keepAlive", "false");

        // Only the call that finds the field null builds anything; later calls go straight to the
        // return, which is why URLRoot and the client are fixed at that moment.
        if (null == mPSService) {
            // Gson fills each result class from the JSON body, ignoring keys with no matching
            // field and leaving fields absent from the JSON at Java defaults.
            // RxJava2CallAdapterFactory.create() gives Observables that run the call on the
            // subscribing thread, so callers choose a scheduler with subscribeOn. Retrofit checks
            // a method's annotations when that method is first invoked, so a bad annotation fails
            // then, not here.
            mPSService = new Retrofit.Builder()
                    .baseUrl(URLRoot)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(PSApiInterface.class);
        }

        // Returns the shared proxy, whether built in this call or earlier.
        return mPSService;
    }

}
