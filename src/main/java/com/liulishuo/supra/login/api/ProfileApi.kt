/*
 * Retrofit declarations for three GET endpoints, each giving a one-shot RxJava Single: the user
 * profile with image mesh requested, the newbie guide and the user's privileges.
 */
package com.liulishuo.supra.login.api

import com.liulishuo.supra.center.user.NewbieGuide
import com.liulishuo.supra.center.user.UserPrivilege
import com.liulishuo.supra.center.user.UserProfile
import io.reactivex.Single
import retrofit2.http.GET

interface ProfileApi {
  @GET("user_profiles?withImageMesh=1")
  fun getUserProfile(): Single<UserProfile>

  @GET("newbie/guide")
  fun getNewbieGuide(): Single<NewbieGuide>

  @GET("privileges")
  fun getPrivileges(): Single<UserPrivilege>
}
