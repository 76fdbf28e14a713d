// Stand-in for the message center (each user's IM account, and the system accounts that write to
// users) and for the IM service's own server, which the Hyphenate stand-in logs in to and fetches
// its messages from (the backlog, then long polls). A new IM account gets the data file's welcome
// messages; send() is how a system account writes to a user.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ImArea : Area {

  private val lock = Object()
  private lateinit var data: JsonObject
  /** IM accounts by the access token of the app user they belong to. */
  private val users = mutableMapOf<String, JsonObject>()
  /** Every message sent, oldest first, each with its sequence number. */
  private val messages = mutableListOf<JsonObject>()
  // Never reset: the IM client keeps each user's messages for the life of the process.
  private var lastUser = 0
  private var lastSeq = 0L

  override fun register(routes: Routes) {
    data = StandInServer.data("im")
    synchronized(lock) {
      users.clear()
      messages.clear()
      lock.notifyAll()
    }
    routes.get("/api/v1/supra/message_center/user") { call ->
      synchronized(lock) { users[owner(call)] }?.let { item(it) } ?: Reply(404, """{"error":"no IM user"}""")
    }
    routes.post("/api/v1/supra/message_center/user") { call -> item(createUser(owner(call))) }
    routes.post("/api/v1/supra/message_center/supra_users") { call ->
      val names = call.json().getAsJsonArray("easemobUsernames")?.map { it.asString }.orEmpty()
      Reply.json(JsonObject().apply {
        add("items", JsonArray().apply {
          accounts().filter { it["username"].asString in names }.forEach { account ->
            add(JsonObject().apply {
              add("imUser", imUser(account["username"].asString, ""))
              add("profile", account["profile"])
            })
          }
        })
      })
    }
    routes.get("/api/v1/supra/message_center/supra_user") { call ->
      val account = accounts().firstOrNull { it["username"].asString == call.query["easemobUsername"] }
        ?: return@get Reply(404, """{"error":"no such account"}""")
      Reply.json(JsonObject().apply { add("login", account["login"]); add("profile", account["profile"]) })
    }
    routes.post("/easemob/token") { call ->
      val json = call.json()
      val known = synchronized(lock) {
        users.values.any {
          it["username"].asString == json["username"]?.asString && it["pwd"].asString == json["password"]?.asString
        }
      }
      if (known) Reply.json(JsonObject().apply { add("user", json["username"]) }) else Reply(401, """{"error":"invalid password"}""")
    }
    routes.get("/easemob/users/{username}/messages") { call -> poll(call) }
  }

  /** A system account writes to the user: the message ({type: txt | img | custom, ...}) as sent. */
  fun send(from: String, to: String, message: JsonObject): JsonObject = synchronized(lock) {
    message.deepCopy().apply {
      addProperty("seq", ++lastSeq)
      addProperty("id", "msg-$lastSeq")
      addProperty("from", from)
      addProperty("to", to)
      if (!has("timestamp")) addProperty("timestamp", System.currentTimeMillis())
      messages += this
      lock.notifyAll()
    }
  }

  private fun accounts() = data.getAsJsonArray("accounts").map { it.asJsonObject }

  private fun owner(call: Call) = call.headers["authorization"].orEmpty()

  private fun imUser(username: String, pwd: String) = JsonObject().apply {
    addProperty("type", 1)
    add("easemobUser", JsonObject().apply { addProperty("username", username); addProperty("pwd", pwd) })
  }

  private fun item(user: JsonObject) = Reply.json(JsonObject().apply { add("item", imUser(user["username"].asString, user["pwd"].asString)) })

  private fun createUser(owner: String): JsonObject {
    val (user, created) = synchronized(lock) {
      users[owner]?.let { it to false } ?: run {
        val number = ++lastUser
        JsonObject().apply {
          addProperty("username", "user_$number")
          addProperty("pwd", "pwd-$number-${owner.hashCode()}")
        }.also { users[owner] = it } to true
      }
    }
    if (created) data.getAsJsonArray("welcome").forEach {
      val welcome = it.asJsonObject
      send(welcome["from"].asString, user["username"].asString, welcome.deepCopy().apply { remove("from") })
    }
    return user
  }

  /** The user's messages after `since`, waiting up to `wait` ms for one to come. */
  private fun poll(call: Call): Reply {
    val since = call.query["since"]?.toLongOrNull() ?: 0
    val deadline = System.currentTimeMillis() + (call.query["wait"]?.toLongOrNull() ?: 0)
    val username = call.param("username")
    val found = synchronized(lock) {
      var found = messages.filter { it["to"].asString == username && it["seq"].asLong > since }
      while (found.isEmpty() && System.currentTimeMillis() < deadline) {
        lock.wait(maxOf(1, deadline - System.currentTimeMillis()))
        found = messages.filter { it["to"].asString == username && it["seq"].asLong > since }
      }
      found
    }
    return Reply.json(JsonObject().apply { add("messages", JsonArray().apply { found.forEach { add(it) } }) })
  }
}
