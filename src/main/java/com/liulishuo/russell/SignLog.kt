/*
 * Fetches authentication log entries from the auth-log API and exposes the reply as Logs, a
 * map-backed view whose fields are read through Json property delegates. createStep passes
 * transport failures through as they are. It runs successful maps through mapMap and wraps any
 * remaining Right in Logs. signLog then picks the first map-shaped entry of the log list as a Log.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.map
import com.liulishuo.russell.internal.optics.MapCodec
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.network.mapMap

object SignLog : StepProcessor<Unit, SignLog.Logs>() {
  override val descriptor: Marker = object : Marker {
    override fun toString(): String = "Descriptor for $api"
  }

  val api: String = ApiPaths.INSTANCE.authLog

  @Keep
  class Logs(store: WPrism<Unit, Map<String, Any?>>) : WPrism<Unit, Map<String, Any?>> by store {
    constructor(map: Map<String, Any?>) : this(MapCodec.fromMap(map))

    @Keep
    class Log(store: WPrism<Unit, Map<String, Any?>>) : WPrism<Unit, Map<String, Any?>> by store {
      constructor(map: Map<String, Any?>) : this(MapCodec.fromMap(map))

      val ip: String? by Json.Str
      val userAgent: String? by Json.Str
      val timestampSec: String? by Json.Str
      val operate: String? by Json.Str
      val subOperate: String? by Json.Str
      val content: String? by Json.Str
      val msg: String? by Json.Str
    }

    /**
     * When logs is null, signLog is null. Entries that are not maps are skipped, so a list holding
     * only strings or numbers also gives a null signLog.
     */
    private val logs: List<*>? by Json.Arr

    // First entry of the log list that is a JSON object.
    val signLog: Log?
      get() = logs?.asSequence()
          ?.filterIsInstance<Map<String,Any?>>()
          ?.map(::Log)
          ?.firstOrNull()
  }

  override fun AuthContext.createStep(
      input: Unit,
      android: Context,
      callback: (Either<Throwable, Logs>) -> Unit
  ): () -> Unit {
    // The callback is typed on the raw map delivered by get. mapMap may turn a Right into a Left,
    // and map(::Logs) leaves such a Left untouched.
    val allCallback = { result: Either<Throwable, Map<String, Any?>> ->
      callback(when (result) {
        is Left -> result
        is Right -> mapMap(result.value).map(::Logs)
      })
    }
    // The query asks for a single entry, and signLog uses only the first map-shaped entry in any
    // case.
    return get(api, mapOf("limit" to "1"), android, allCallback)
  }
}
