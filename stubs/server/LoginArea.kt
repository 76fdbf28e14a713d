// Stand-in for the app API's login-time calls: the signed-in user's profile (with the image mesh),
// the newbie-guide flag and the privileges. The user is the account stand-in's owner of the Bearer
// token; a user without a profile gets 404 (a new account), one the guide is still due to gets
// isGuide. Profiles are kept per user id, from data/login.json.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object LoginArea : Area {

  private const val BASE = "/api/v1/supra"

  /** The profiles by user id; a user missing here has none yet. */
  val profiles = mutableMapOf<String, JsonObject>()
  /** The users the newbie guide is still due to. */
  val guideDue = mutableSetOf<String>()
  /** While set, the profile endpoint fails as a server in trouble does. */
  var profileDown = false
  /** The privileges every signed-in user has. */
  var privileges = JsonArray()
    private set
  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("login")
    profiles.clear()
    data.getAsJsonObject("profiles").entrySet().forEach { (id, profile) -> profiles[id] = profile.asJsonObject }
    guideDue.clear()
    profileDown = false
    data.getAsJsonArray("guideDue").forEach { guideDue += it.asString }
    privileges = data.getAsJsonArray("privileges")
    routes.get("$BASE/user_profiles") { call ->
      val id = AccountArea.user(call)?.id ?: return@get unauthorized()
      if (profileDown) return@get Reply(500, """{"error":"internal"}""")
      profiles[id]?.let { Reply.json(it) } ?: Reply(404, """{"error":"no profile"}""")
    }
    routes.get("$BASE/newbie/guide") { call ->
      val id = AccountArea.user(call)?.id ?: return@get unauthorized()
      Reply.json(JsonObject().apply {
        addProperty("isGuide", id in guideDue)
        addProperty("isExistedProfile", id in profiles)
      })
    }
    routes.get("$BASE/privileges") { call ->
      AccountArea.user(call) ?: return@get unauthorized()
      Reply.json(JsonObject().apply { add("privileges", privileges) })
    }
  }

  private fun unauthorized() = Reply(401, """{"error":"unauthorized"}""")
}
