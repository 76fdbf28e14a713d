/*
 * Declares the Retrofit endpoints for the message center: creating or reading the current IM user,
 * listing users from a request body, and fetching one user's detail by easemob username; each call
 * is a suspend function that returns the parsed response.
 */
package com.liulishuo.supra.im.network

import com.liulishuo.supra.im.api.data.remote.GetIMSupraUsersReq
import com.liulishuo.supra.im.api.data.remote.IMSupraUserDetailResp
import com.liulishuo.supra.im.api.data.remote.IMSupraUsersResp
import com.liulishuo.supra.im.api.data.remote.IMUserResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * used for create im user and get im user info.
 */
internal interface ImUserApi {

    /**
     * Posts to the same path as getImUser below, so only the HTTP method tells creating from
     * reading.
     */
    @POST("message_center/user")
    suspend fun createImUser(): IMUserResp

    @GET("message_center/user")
    suspend fun getImUser(): IMUserResp

    /**
     * list the supra users
     */
    @POST("message_center/supra_users")
    suspend fun listUsers(@Body imSupraUsersReq: GetIMSupraUsersReq): IMSupraUsersResp

    /**
     * Retrofit resolves a path with a leading slash against the host of the base URL, not against
     * its path.
     */
    @GET("/api/v1/supra/message_center/supra_user")
    suspend fun getUserDetail(@Query("easemobUsername") easemobUsername: String): IMSupraUserDetailResp
}
