/*
 * Retrofit interface for payment orders: a paged order list returned as an RxJava Observable, and
 * one order's status fetched by a suspend call.
 */
package com.liulishuo.supra.pay.order

import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.pay.model.OrderPage
import com.liulishuo.supra.pay.model.PayStatus
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    /**
     * When the caller leaves out appId, deviceId or sDeviceId, their defaults are read from
     * CenterConfig and DeviceInfo at each call.
     */
    @GET("api/payment/orders")
    fun getOrderList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("appId") appId: String = CenterConfig.projectName,
        @Query("deviceId") deviceId: String = DeviceInfo.getDeviceId(),
        @Query("sDeviceId") sDeviceId: String = DeviceInfo.sDeviceId,
    ): Observable<OrderPage>

    @GET("api/payment/orders/{id}")
    suspend fun getOrderStatus(@Path("id") orderId: String): PayStatus

}
