// Stand-in for the live-lesson (Alix) servers: the lesson page (a plain page), the lesson server's
// signal account for an app (the RTM user that runs its lessons), the config CDN's RTC network
// config of each environment, a form endpoint that keeps what a lesson page posts with its
// Basic-auth user, and the web cache's packages of the lesson pages' resources (their list, and
// each one as a zip of its files named by their urls without the scheme).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AlixArea : Area {

  /** The forms posted, oldest first: the user of their Basic auth and their fields. */
  val forms = mutableListOf<Pair<String, JsonObject>>()

  override fun register(routes: Routes) {
    val data = StandInServer.data("alix")
    forms.clear()
    routes.get("/alix/lesson") { Reply(200, data["page"].asString, "text/html; charset=utf-8") }
    routes.get("/agora/signal_server_account") { call ->
      val account = data.getAsJsonObject("accounts")[call.query["appId"].orEmpty()]
        ?: return@get Reply(404, """{"error":"no lesson server for app ${call.query["appId"]}"}""")
      Reply.json(JsonPrimitive(account.asString))
    }
    routes.get("/alix_network/{env}/rtc") { call ->
      data.getAsJsonObject("network")[call.param("env")]?.let { Reply.json(it) }
        ?: Reply(404, """{"error":"no network config for ${call.param("env")}"}""")
    }
    routes.post("/lesson/forms") { call -> postForm(call) }
    val packages = data.getAsJsonArray("packages").map { it.asJsonObject }
    val zips = packages.associate { it["pid"].asString to zip(it.getAsJsonObject("files")) }
    routes.get("/lingoweb/{env}/prefetch") {
      val list = JsonArray()
      packages.forEach { p ->
        list.add(p.deepCopy().apply {
          remove("files")
          addProperty("md5", MessageDigest.getInstance("MD5").digest(zips.getValue(p["pid"].asString)).joinToString("") { "%02x".format(it) })
        })
      }
      Reply.json(JsonObject().apply { add("packages", list) })
    }
    // The whole package, also when the client holds an older version (?base=): no patches here.
    routes.get("/lingoweb/{env}/packages/{pid}") { call ->
      zips[call.param("pid")]?.let { Reply(200, "", "application/zip", bytes = it) }
        ?: Reply(404, """{"error":"no package ${call.param("pid")}"}""")
    }
  }

  private fun zip(files: JsonObject): ByteArray = ByteArrayOutputStream().also { bytes ->
    ZipOutputStream(bytes).use { zip ->
      files.entrySet().forEach { (name, content) ->
        zip.putNextEntry(ZipEntry(name))
        zip.write(content.asString.toByteArray())
        zip.closeEntry()
      }
    }
  }.toByteArray()

  @Synchronized
  private fun postForm(call: Call): Reply {
    val auth = call.headers["authorization"]?.removePrefix("Basic ")
      ?: return Reply(401, """{"error":"no credentials"}""")
    val user = String(Base64.getDecoder().decode(auth)).substringBefore(':')
    forms += user to call.json()
    return Reply.json(JsonObject().apply { addProperty("id", forms.size) })
  }
}
