// Stand-in for the app API's daily clock-in (the map tab's coin check-in): one punch a day awards
// that day's coins; another the same day is refused (answered as already punched, nothing awarded);
// a punch withdrawn (DELETE, the body's date) gives its coins back; the streak of days in a row and
// its seven-day award calendar; and the online map page.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

object MapArea : Area {

  private const val BASE = "/api/v1/supra"

  /** The days punched in. */
  val punchDays = mutableSetOf<LocalDate>()
  private var coins = 0
  private var awards = listOf<Int>()

  override fun register(routes: Routes) {
    val data = StandInServer.data("map")
    awards = data.getAsJsonArray("awards").map { it.asInt }
    coins = data["coins"].asInt
    punchDays.clear()
    routes.post("$BASE/punch_in") { punchIn() }
    routes.delete("$BASE/punch_in") { call -> withdraw(LocalDate.parse(call.json()["date"].asString)) }
    routes.get("$BASE/punch_in/duration_awards") { calendar() }
    // The online map page (a development build's switch): a plain page, as the bundled one.
    routes.get("/") { Reply(200, data["page"].asString, "text/html; charset=utf-8") }
  }

  @Synchronized
  private fun punchIn(): Reply {
    val today = LocalDate.now()
    // punched: whether today was punched already before this call.
    val punched = !punchDays.add(today)
    if (!punched) coins += awards[(streak(today) - 1) % awards.size]
    return Reply.json(JsonObject().apply { addProperty("punched", punched); addProperty("totalAmount", coins) })
  }

  /** Takes back the punch of [day] and the coins it awarded; answered as a punch is (whether [day] was punched). */
  @Synchronized
  private fun withdraw(day: LocalDate): Reply {
    val punched = day in punchDays
    if (punched) coins -= awards[(streak(day) - 1) % awards.size]
    punchDays -= day
    return Reply.json(JsonObject().apply { addProperty("punched", punched); addProperty("totalAmount", coins) })
  }

  /** The days in a row punched in, up to today or, while today has no punch yet, up to yesterday. */
  private fun streak(today: LocalDate): Int {
    var day = if (today in punchDays) today else today.minusDays(1)
    var count = 0
    while (day in punchDays) {
      count++
      day = day.minusDays(1)
    }
    return count
  }

  @Synchronized
  private fun calendar(): Reply {
    val today = LocalDate.now()
    val streak = streak(today)
    // The days of the streak's current week of seven that are punched, today's included.
    val punched = if (today in punchDays) (streak - 1) % awards.size + 1 else streak % awards.size
    val list = JsonArray()
    awards.forEachIndexed { i, amount ->
      list.add(JsonObject().apply { addProperty("punched", i < punched); addProperty("coinAmount", amount) })
    }
    return Reply.json(JsonObject().apply { addProperty("durationDays", streak); add("punchInDurationAwards", list) })
  }
}
