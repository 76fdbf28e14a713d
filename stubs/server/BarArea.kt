// Stand-in for the pie bar's chat-event server: the events (halls) with their zones, the tables
// (channels) with their four seats, stages, rounds, votes, likes and durations, the players'
// profiles and coins. Every app request is made by the signed-in user (the account stand-in's owner
// of its token; each player starts with the data's coins); seat() is how another player sits down at a table. Like the real server it tells a table's
// members of each change through the voice room's messaging (the RTM stand-in's server send):
// type 1 members, type 2 status. It also serves the complaint page that a table opens and the
// invite card's cover (data/bar_cover.png, a plain placeholder).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.agora.rtm.RtmChannel

object BarArea : Area {

  private const val BASE = "/api/v1/supra"
  private const val PREPARE = 1
  private const val TALK = 2
  private const val VOTE = 3
  private const val DISABLED = 6
  private const val FINISHED = 7

  class Seat(val userId: String, var roleType: Int, var vote: Int = 0)

  class Table(val id: Int, val eventId: Int, val zoneId: Int, var seq: Int, var status: Int) {
    val seats = mutableListOf<Seat>()
    var round = 0
    var playedAt = 0L
  }

  private lateinit var data: JsonObject
  private val coins = mutableMapOf<String, Int>()
  private val favours = mutableMapOf<String, Int>()
  private val durations = mutableMapOf<String, Long>()
  val tables = mutableListOf<Table>()
  private var nextMaterial = 0
  private var nextId = 1000

  override fun register(routes: Routes) {
    synchronized(this) { load() }
    routes.get("$BASE/chat_events/detail") { call -> event(call)?.let { detail(it) } ?: notFound() }
    routes.get("$BASE/chat_events/cost") { call -> obj { addProperty("costCoins", cost(call.query["eventId"]?.toInt())) } }
    routes.get("$BASE/user_coins/summary") { call -> obj { addProperty("coinsCnt", coins(me(call))) } }
    routes.get("$BASE/chat_events/member_profile") { call -> obj { add("item", profile(call.query["userId"].orEmpty())) } }
    routes.get("$BASE/chat_events/user_channels") { call -> userChannels(call) }
    routes.get("$BASE/chat_events/dashboard") { call -> dashboard(call) }
    routes.get("$BASE/chat_events/channels") { call -> channels(call) }
    routes.get("$BASE/chat_events/channels/detail") { call -> table(call.query["channelId"])?.let { channelDetail(it) } ?: notFound() }
    routes.get("$BASE/chat_events/random_channel") { call -> randomChannel(call) }
    routes.post("$BASE/chat_events/channel") { call -> createChannel(call) }
    routes.get("$BASE/chat_events/access") { call -> access(call) }
    routes.get("$BASE/chat_events/can_access") { call -> canAccess(me(call), call.query["eventId"]?.toInt()) }
    routes.put("$BASE/chat_events/start") { call -> change(call) { start(it) } }
    routes.put("$BASE/chat_events/prepare_voting") { call -> change(call) { stage(it, VOTE) } }
    routes.put("$BASE/chat_events/channel/refresh_ttl") { call -> change(call) { } }
    routes.post("$BASE/chat_events/vote") { call -> change(call) { vote(it, me(call), call.json()["voteType"].asInt) } }
    routes.put("$BASE/chat_events/count") { call -> change(call) { count(it) } }
    routes.put("$BASE/chat_events/kick_member") { call -> change(call) { leave(it, call.json()["userId"].asString) } }
    routes.post("$BASE/chat_events/decr_favours") { call -> change(call) { leave(it, me(call)) } }
    routes.post("$BASE/chat_events/incr_favours") { call ->
      synchronized(this) { favours.merge(call.json()["targetUserId"].asString, 1) { a, b -> a + b } }
      ok()
    }
    routes.post("$BASE/chat_events/duration") { call ->
      val body = call.json()
      synchronized(this) { durations.merge(body["userId"].asString, body["durationInSecs"].asLong) { a, b -> a + b } }
      ok()
    }
    routes.post("$BASE/chat_events/audio_track") { ok() }
    routes.get("$BASE/chat_events/pick_material") { call -> pickMaterial(call) }
    // The cover of the mini program card that invites a friend to a private table.
    routes.get("/share/mini_program_cover.png") {
      Reply(200, "", "image/png", bytes = BarArea::class.java.getResourceAsStream("/server/data/bar_cover.png")!!.readBytes())
    }
    // The customer service's complaint page that the table opens for a player.
    routes.get("/supra/chat-report") { Reply(200, data["reportPage"].asString, "text/html; charset=utf-8") }
  }

  private fun load() {
    data = StandInServer.data("bar")
    coins.clear()
    favours.clear()
    durations.clear()
    data.getAsJsonArray("users").forEach {
      val user = it.asJsonObject
      favours[user["userId"].asString] = user["favours"].asInt
      durations[user["userId"].asString] = user["duration"].asLong
    }
    tables.clear()
    data.getAsJsonArray("channels").forEach {
      val c = it.asJsonObject
      val table = Table(c["id"].asInt, c["eventId"].asInt, c["zoneId"].asInt, 0, c["status"].asInt)
      table.seq = tables.count { t -> t.eventId == table.eventId && t.zoneId == table.zoneId } + 1
      c.getAsJsonArray("players").forEachIndexed { i, p -> table.seats += Seat(p.asString, if (i == 0) 1 else 2) }
      tables += table
    }
    nextMaterial = 0
    nextId = 1000
  }

  /** Another player takes a free seat at the table, as their own app's access request does. */
  @Synchronized
  fun seat(channelId: Int, userId: String) {
    val table = tables.first { it.id == channelId }
    if (table.seats.none { it.userId == userId }) table.seats += Seat(userId, if (table.seats.isEmpty()) 1 else 2)
    announceMembers(table)
  }

  @Synchronized
  fun coins(userId: String, amount: Int) {
    coins[userId] = amount
  }

  private fun coins(userId: String) = synchronized(this) { coins[userId] ?: data["coins"].asInt }

  /** The signed-in user who makes the request. */
  private fun me(call: Call) = AccountArea.user(call)?.id.orEmpty()

  // ---- the hall

  private fun event(call: Call): JsonObject? = event(call.query["eventId"]?.toIntOrNull())

  private fun event(id: Int?): JsonObject? =
    data.getAsJsonArray("events").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

  private fun cost(eventId: Int?) = if (event(eventId) != null) data["cost"].asInt else 0

  private fun detail(event: JsonObject) = obj {
    addProperty("isOpen", event["isOpen"].asBoolean)
    add("item", JsonObject().apply {
      listOf("id", "name", "type", "extra").forEach { add(it, event[it]) }
    })
    add("zones", event["zones"])
  }

  private fun profile(userId: String): JsonObject {
    val user = data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["userId"].asString == userId }
    val rank = user?.get("rank")?.asInt ?: 1
    return JsonObject().apply {
      add("rank", JsonObject().apply {
        addProperty("id", rank); addProperty("seq", rank); addProperty("coinsCnt", 0); addProperty("medalsCnt", 0)
      })
      add("user", JsonObject().apply {
        addProperty("userId", userId)
        addProperty("engName", (user?.get("engName") ?: LoginArea.profiles[userId]?.get("engName"))?.asString ?: "Player $userId")
        addProperty("rankSeq", rank)
        add("image", JsonObject().apply { addProperty("id", 0); addProperty("bodyShot", ""); addProperty("avatar", "") })
      })
      addProperty("favoursCnt", synchronized(this@BarArea) { favours[userId] ?: 0 })
      addProperty("durationInSecs", synchronized(this@BarArea) { durations[userId] ?: 0L })
    }
  }

  @Synchronized
  private fun userChannels(call: Call): Reply {
    val eventId = call.query["eventId"]?.toInt()
    val me = me(call)
    val list = JsonArray()
    tables.filter { it.eventId == eventId && it.status < DISABLED && it.seats.any { s -> s.userId == me } }.forEach {
      list.add(JsonObject().apply {
        addProperty("eventId", it.eventId); addProperty("channelId", it.id); addProperty("chatZoneId", it.zoneId)
      })
    }
    return obj { add("channels", list) }
  }

  private fun openTables(eventId: Int?) = tables.filter { it.eventId == eventId && it.status < DISABLED }

  private fun card(table: Table) = JsonObject().apply {
    addProperty("id", table.id)
    addProperty("seq", table.seq)
    addProperty("status", table.status)
    add("playerProfiles", JsonArray().apply { table.seats.forEach { add(profile(it.userId)) } })
  }

  /** One page of a zone's tables after lastSeq, in seq order. */
  @Synchronized
  private fun dashboard(call: Call): Reply {
    val zone = call.query["chatZoneId"]?.toIntOrNull()
    val lastSeq = call.query["lastSeq"]?.toIntOrNull() ?: 0
    val rest = openTables(call.query["eventId"]?.toIntOrNull())
      .filter { (zone == null || it.zoneId == zone) && it.seq > lastSeq }
      .sortedBy { it.seq }
    val page = rest.take(data["pageSize"].asInt)
    return obj {
      add("items", JsonArray().apply { page.forEach { add(card(it)) } })
      // The last page's cursor is 0: no more pages.
      addProperty("lastSeq", if (rest.size > page.size) page.last().seq else 0)
    }
  }

  /** The tables shown already, again, by their seqs. */
  @Synchronized
  private fun channels(call: Call): Reply {
    val zone = call.query["chatZoneId"]?.toIntOrNull()
    val seqs = call.query["seqs"].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
    val list = openTables(call.query["eventId"]?.toIntOrNull()).filter { (zone == null || it.zoneId == zone) && it.seq in seqs }
    return obj { add("items", JsonArray().apply { list.sortedBy { it.seq }.forEach { add(card(it)) } }) }
  }

  @Synchronized
  private fun randomChannel(call: Call): Reply {
    val zone = call.query["chatZoneId"]?.toIntOrNull()
    val table = openTables(call.query["eventId"]?.toIntOrNull())
      .filter { (zone == null || it.zoneId == zone) && it.status == PREPARE && it.seats.size < 4 }
      .maxByOrNull { it.seats.size } ?: return notFound()
    return obj { addProperty("channelId", table.id) }
  }

  // ---- a table

  private fun table(id: String?) = tables.firstOrNull { it.id == id?.toIntOrNull() }

  @Synchronized
  private fun createChannel(call: Call): Reply {
    val eventId = call.json()["eventId"].asInt
    val event = event(eventId) ?: return notFound()
    if (!event["isOpen"].asBoolean) return error(200001, "The hall is closed")
    return obj { addProperty("channelId", open(eventId, me(call))) }
  }

  /** A player opens a table in the event's first zone, as their own app's create request does; its id. */
  @Synchronized
  fun open(eventId: Int, userId: String): Int {
    val zoneId = event(eventId)!!.getAsJsonArray("zones")[0].asJsonObject["id"].asInt
    val table = Table(++nextId, eventId, zoneId, tables.count { it.eventId == eventId && it.zoneId == zoneId } + 1, PREPARE)
    table.seats += Seat(userId, 1)
    tables += table
    return table.id
  }

  /** Seats me at a preparing table with a free seat; a started table is watched (role 3). */
  @Synchronized
  private fun access(call: Call): Reply {
    val event = event(call) ?: return notFound()
    if (!event["isOpen"].asBoolean) return error(200001, "The hall is closed")
    val table = table(call.query["channelId"]) ?: return notFound()
    val me = me(call)
    val seat = table.seats.firstOrNull { it.userId == me }
    val role = when {
      seat != null -> seat.roleType
      table.status >= DISABLED -> return error(200002, "The table is closed")
      table.status != PREPARE -> 3
      table.seats.size >= 4 -> return error(200006, "The table is full")
      else -> (if (table.seats.isEmpty()) 1 else 2).also { table.seats += Seat(me, it) }
    }
    if (seat == null && role != 3) announceMembers(table)
    return obj {
      addProperty("appId", "stand-in-app")
      addProperty("rtcToken", "rtc-${table.id}-$me")
      addProperty("rtmToken", "rtm-${table.id}-$me")
      addProperty("roleType", role)
    }
  }

  @Synchronized
  private fun canAccess(me: String, eventId: Int?): Reply =
    if (coins(me) < cost(eventId)) error(200007, "Not enough coins") else ok()

  private fun change(call: Call, block: (Table) -> Unit): Reply {
    synchronized(this) {
      val table = table(call.json()["channelId"]?.asString) ?: return notFound()
      block(table)
    }
    return ok()
  }

  /** The master starts the talk: each player pays the cost and the round's clock runs. */
  private fun start(table: Table) {
    if (table.status != PREPARE || table.seats.size < 2) return
    val cost = cost(table.eventId)
    table.seats.forEach { coins[it.userId] = coins(it.userId) - cost }
    table.playedAt = System.currentTimeMillis() / 1000
    stage(table, TALK)
  }

  private fun stage(table: Table, status: Int) {
    table.status = status
    if (status == VOTE) table.seats.forEach { it.vote = 0 }
    val ttl = event(table.eventId)!!["extra"].asJsonObject["roundDurationInSecs"].asInt
    send(table, 2, "statusMsg", JsonObject().apply {
      addProperty("channelStatus", status)
      addProperty("playedAtInSecs", table.playedAt)
      addProperty("ttlInSecs", ttl)
    })
  }

  /** Vote 2 goes on to another round, vote 3 leaves the table. */
  private fun vote(table: Table, me: String, voteType: Int) {
    val seat = table.seats.firstOrNull { it.userId == me } ?: return
    if (voteType == 3) leave(table, me) else seat.vote = voteType
  }

  /** The vote's count: the players who chose to go on start the next round, if they are two. */
  private fun count(table: Table) {
    if (table.status != VOTE) return
    table.seats.removeAll { it.vote != 2 }
    if (table.seats.size < 2) {
      stage(table, DISABLED)
      return
    }
    if (table.seats.none { it.roleType == 1 }) table.seats[0].roleType = 1
    announceMembers(table)
    table.status = PREPARE
    table.round++
    start(table)
  }

  private fun leave(table: Table, userId: String) {
    val seat = table.seats.firstOrNull { it.userId == userId } ?: return
    table.seats.remove(seat)
    if (seat.roleType == 1) table.seats.firstOrNull()?.roleType = 1
    announceMembers(table)
  }

  private fun members(table: Table) = JsonObject().apply {
    addProperty("masterUserId", table.seats.firstOrNull { it.roleType == 1 }?.userId ?: "0")
    addProperty("noticeType", 0)
    addProperty("channelStatus", table.status)
    add("players", JsonArray().apply {
      table.seats.forEach {
        add(JsonObject().apply { addProperty("userId", it.userId); addProperty("status", 1); addProperty("roleType", it.roleType) })
      }
    })
    addProperty("ttlInSecs", event(table.eventId)!!["extra"].asJsonObject["roundDurationInSecs"].asInt)
  }

  @Synchronized
  private fun channelDetail(table: Table) = obj { addProperty("seq", table.seq); add("item", members(table)) }

  private fun announceMembers(table: Table) = send(table, 1, "memberMsg", members(table))

  private var lastActionAt = 0L

  private fun send(table: Table, type: Int, name: String, body: JsonObject) {
    lastActionAt = maxOf(System.currentTimeMillis() * 1000, lastActionAt + 1)
    val message = JsonObject().apply {
      addProperty("type", type)
      addProperty("round", table.round)
      addProperty("seq", table.seq)
      addProperty("actionAtInUsec", lastActionAt.toString())
      add(name, body)
    }
    RtmChannel.sendFromServer(table.id.toString(), message.toString())
  }

  /** The zone's next material: a topic, or a word bundle for a word event. */
  @Synchronized
  private fun pickMaterial(call: Call): Reply {
    val type = if (event(call)?.get("type")?.asInt == 3) 2 else 1
    val list = data.getAsJsonArray("materials").map { it.asJsonObject }.filter { it["type"].asInt == type }
    return obj { add("item", list[nextMaterial++ % list.size]) }
  }

  private fun obj(block: JsonObject.() -> Unit) = Reply.json(JsonObject().apply(block))

  private fun ok() = Reply(200, "{}")

  private fun notFound() = Reply(404, """{"errorCode":404,"errorMsg":"not found"}""")

  private fun error(code: Int, message: String) = Reply.json(JsonObject().apply {
    addProperty("errorCode", code); addProperty("errorMsg", message)
  }, 400)
}
