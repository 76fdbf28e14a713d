// Stand-in for the app API's medals and rank (the Mine tab): the user's acquired medals, newest
// first and paged by a cursor (the id of the last medal sent, 0 when none is left), the medals of
// the user's rank still to get, the rank progress counted from the acquired medals and the rank
// thresholds, and one medal's detail with the user's play counts towards its rules. The medals'
// pictures are plain placeholders: data/medal.png (gold) once acquired, data/medal_pending.png (grey) before.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ProfileArea : Area {

  private const val BASE = "/api/v1/supra"

  private var medals = listOf<JsonObject>()
  /** Medals needed for each rank, the first rank's first. */
  private var ranks = listOf<Int>()
  private var pageSize = 0
  /** Acquired medal id → the time it was acquired, in seconds. */
  private val acquired = mutableMapOf<String, Long>()

  override fun register(routes: Routes) {
    val data = StandInServer.data("profile")
    medals = data.getAsJsonArray("medals").map { it.asJsonObject }
    ranks = data.getAsJsonArray("ranks").map { it.asInt }
    pageSize = data["pageSize"].asInt
    acquired.clear()
    data.getAsJsonObject("acquired").entrySet().forEach { (id, time) -> acquired[id] = time.asLong }
    routes.get("$BASE/user/rank_progress") { rankProgress() }
    routes.get("$BASE/medals/pending") { pending() }
    routes.get("$BASE/medals/acquired") { call -> acquiredPage(call.query["lastId"]?.toInt() ?: 0) }
    routes.get("$BASE/medals/detail") { call -> detail(call.query["id"].orEmpty()) }
    routes.get("/medals/{file}") { call -> picture(call.param("file").removeSuffix(".png")) }
  }

  /** The user gets the medal now, as a game won would give it. */
  @Synchronized
  fun award(id: String) {
    acquired[id] = System.currentTimeMillis() / 1000
  }

  @Synchronized
  private fun picture(id: String): Reply {
    if (medals.none { it["id"].asString == id }) return Reply(404, """{"error":"no medal $id"}""")
    val file = if (id in acquired) "medal" else "medal_pending"
    return Reply(200, "", "image/png", bytes = ProfileArea::class.java.getResourceAsStream("/server/data/$file.png")!!.readBytes())
  }

  /** The user's rank: 1 for the first threshold reached. */
  private fun rank() = ranks.count { it <= acquired.size }

  @Synchronized
  private fun rankProgress(): Reply = Reply.json(JsonObject().apply {
    addProperty("curRankMedalsCnt", ranks[rank() - 1])
    // 0: the top rank, no next one.
    addProperty("nextRankMedalsCnt", ranks.getOrElse(rank()) { 0 })
    addProperty("acquiredMedalsCnt", acquired.size)
  })

  private fun medal(m: JsonObject) = JsonObject().apply {
    listOf("id", "title", "picUrl").forEach { add(it, m[it]) }
  }

  @Synchronized
  private fun pending(): Reply {
    val items = medals.filter { it["rankId"].asInt == rank() && it["id"].asString !in acquired }
    return Reply.json(JsonObject().apply { add("items", JsonArray().apply { items.forEach { add(medal(it)) } }) })
  }

  @Synchronized
  private fun acquiredPage(lastId: Int): Reply {
    val order = medals.filter { it["id"].asString in acquired }
      .sortedByDescending { acquired.getValue(it["id"].asString) }
    val from = if (lastId == 0) 0 else order.indexOfFirst { it["id"].asInt == lastId } + 1
    val page = order.drop(from).take(pageSize)
    val more = from + page.size < order.size
    return Reply.json(JsonObject().apply {
      addProperty("lastId", if (more) page.last()["id"].asInt else 0)
      add("items", JsonArray().apply { page.forEach { add(medal(it)) } })
    })
  }

  @Synchronized
  private fun detail(id: String): Reply {
    val m = medals.firstOrNull { it["id"].asString == id }
      ?: return Reply(404, """{"error":"no medal $id"}""")
    val item = m.deepCopy().apply { remove("achievedStats") }
    return Reply.json(JsonObject().apply {
      add("item", item)
      addProperty("acquiredTimeInSecs", acquired[id] ?: 0L)
      add("achievedStats", m.getAsJsonArray("achievedStats"))
    })
  }
}
