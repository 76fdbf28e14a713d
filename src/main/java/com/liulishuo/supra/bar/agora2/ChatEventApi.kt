/*
 * Declares the HTTP endpoints of the chat-event feature for Retrofit, which builds the
 * implementation at runtime and resolves each relative path against the base URL of the Retrofit
 * instance that creates it. Every call returns an RxJava Single that emits one response or an
 * error, and with Retrofit's RxJava adapter the request is sent only when the Single is
 * subscribed. GET calls pass their inputs as query parameters, while PUT and POST calls send a
 * model object as the request body. Calls typed ResponseBody hand back the raw body, so any
 * reading of it is left to the caller.
 */
package com.liulishuo.supra.bar.agora2

import com.liulishuo.supra.bar.model.AlreadyHasChannels
import com.liulishuo.supra.bar.model.ChannelAccessDetail
import com.liulishuo.supra.bar.model.ChannelCount
import com.liulishuo.supra.bar.model.ChannelDetail
import com.liulishuo.supra.bar.model.ChannelInfo
import com.liulishuo.supra.bar.model.ChannelKick
import com.liulishuo.supra.bar.model.ChannelMember
import com.liulishuo.supra.bar.model.ChannelMemberDuration
import com.liulishuo.supra.bar.model.ChannelQuit
import com.liulishuo.supra.bar.model.ChannelUserAudioTrack
import com.liulishuo.supra.bar.model.ChannelVote
import com.liulishuo.supra.bar.model.ChatBoard
import com.liulishuo.supra.bar.model.ChatChannelList
import com.liulishuo.supra.bar.model.ChatCost
import com.liulishuo.supra.bar.model.ChatEventDetail
import com.liulishuo.supra.bar.model.ChatMemberProfile
import com.liulishuo.supra.bar.model.EventInfo
import com.liulishuo.supra.bar.model.PickMaterial
import com.liulishuo.supra.bar.model.RandomChannel
import com.liulishuo.supra.bar.model.UserCoins

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ChatEventApi {

  /**
   * Only success or failure and the raw body come back here, and nothing is parsed into a model.
   */
  @GET("chat_events/can_access")
  fun canAccess(@Query("eventId") eventId: Int): Single<ResponseBody>

  @GET("chat_events/access")
  fun getChannelAccess(@Query("eventId") eventId: Int,
    @Query("channelId") channelId: Int): Single<ChannelAccessDetail>

  @GET("chat_events/detail")
  fun getChatEventDetail(@Query("eventId") eventId: Int): Single<ChatEventDetail>

  /**
   * seqs is sent as one query value, so a list must already be joined into a string, and Retrofit
   * drops a null chatZoneId from the URL.
   */
  @GET("chat_events/channels")
  fun getChannelList(@Query("seqs") seqs: String,
    @Query("eventId") eventId: Int,
    @Query("chatZoneId") chatZoneId: Int?): Single<ChatChannelList>

  @GET("chat_events/channels/detail")
  fun getChannelDetail(@Query("channelId") channelId: Int): Single<ChannelDetail>

  @GET("chat_events/member_profile")
  fun getMemberProfile(@Query("userId") userId: String): Single<ChatMemberProfile>

  @GET("chat_events/pick_material")
  fun getPickMaterial(@Query("eventId") eventId: Int, @Query("chatZoneId") chatZoneId: Int): Single<PickMaterial>

  @GET("chat_events/user_channels")
  fun getUserChannels(@Query("eventId") eventId: Int): Single<AlreadyHasChannels>

  @GET("chat_events/random_channel")
  fun getRandomChannel(@Query("eventId") eventId: Int, @Query("chatZoneId") chatZoneId: Int?): Single<RandomChannel>

  /**
   * lastSeq and chatZoneId default to null, and Retrofit leaves null query parameters out, so
   * chatDashboard(5) requests chat_events/dashboard?eventId=5 only.
   */
  @GET("chat_events/dashboard")
  fun chatDashboard(@Query("eventId") eventId: Int,
    @Query("lastSeq") lastSeq: Int? = null,
    @Query("chatZoneId") chatZoneId: Int? = null): Single<ChatBoard>

  @PUT("chat_events/count")
  fun updateCount(@Body channelCount: ChannelCount): Single<ResponseBody>

  @POST("chat_events/audio_track")
  fun updateAudioTrack(@Body data: ChannelUserAudioTrack): Single<ResponseBody>

  @POST("chat_events/duration")
  fun updateDuration(@Body duration: ChannelMemberDuration): Single<ResponseBody>

  @PUT("chat_events/kick_member")
  fun kickMember(@Body channelMember: ChannelKick): Single<ResponseBody>

  @PUT("chat_events/start")
  fun startChannel(@Body channelStart: ChannelInfo): Single<ResponseBody>

  @PUT("chat_events/prepare_voting")
  fun prepareVoting(@Body channelInfo: ChannelInfo): Single<ResponseBody>

  @POST("chat_events/vote")
  fun vote(@Body channelVote: ChannelVote): Single<ResponseBody>

  @PUT("chat_events/channel/refresh_ttl")
  fun refreshChannelTtl(@Body channelInfo: ChannelInfo): Single<ResponseBody>

  @POST("chat_events/incr_favours")
  fun incrFavours(@Body channelMember: ChannelMember): Single<ResponseBody>

  @POST("chat_events/decr_favours")
  fun decrFavours(@Body channelQuit: ChannelQuit): Single<ResponseBody>

  /**
   * This is the only write call whose response is parsed into a model, and the ChannelInfo it
   * returns is the type that startChannel, prepareVoting and refreshChannelTtl take as their body.
   */
  @POST("chat_events/channel")
  fun createChannel(@Body data: EventInfo): Single<ChannelInfo>

  /**
   * This is the one call outside the chat_events path, and the only one with no parameters.
   */
  @GET("user_coins/summary")
  fun getUserCoins(): Single<UserCoins>

  @GET("chat_events/cost")
  fun getChatCost(@Query("eventId") eventId: Int): Single<ChatCost>
}
