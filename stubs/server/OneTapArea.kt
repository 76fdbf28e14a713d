// Stand-in for the carrier's one-tap gateway and for the app config's one-tap part. The carrier SDK
// stand-in (CarrierOneTap) asks POST /carrier/token for a one-time token of the SIM's number; the
// account server redeems it once ([redeem]) for the number. GET /config/production/app.json is the
// config AliOneTapConfig reads (its "aliyunOneTap" object), /carrier/terms the carrier's terms,
// both from data/onetap.json.
package server

import com.google.gson.JsonObject
import java.util.UUID

object OneTapArea : Area {

  /** The numbers of the tokens given and not yet redeemed. */
  private val tokens = mutableMapOf<String, String>()
  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("onetap")
    synchronized(tokens) { tokens.clear() }
    routes.get("/config/production/app.json") { Reply.json(data.getAsJsonObject("config")) }
    routes.get("/carrier/terms") { Reply(200, data["terms"].asString, "text/html; charset=utf-8") }
    routes.post("/carrier/token") { call ->
      val mobile = call.json()["mobile"]?.asString ?: return@post Reply(400, """{"error":"no mobile"}""")
      val token = UUID.randomUUID().toString()
      synchronized(tokens) { tokens[token] = mobile }
      Reply.json(JsonObject().apply {
        addProperty("token", token)
        addProperty("processId", UUID.randomUUID().toString().replace("-", ""))
      })
    }
  }

  /** The number a token was given for; each token is good once. */
  fun redeem(token: String?): String? = synchronized(tokens) { tokens.remove(token) }
}
