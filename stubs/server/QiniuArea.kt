// Stand-in for the app API's Qiniu upload tokens (qiniu/upload on the gateway) and for Qiniu's
// form upload host: a token is issued for one bucket and key; an upload with a known token for its
// key, whose CRC32 matches when one is sent, is stored under the key.
package server

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.CRC32

object QiniuArea : Area {

  /** Token → "bucket:key" it was issued for. */
  private val tokens = mutableMapOf<String, String>()

  /** Stored files by "bucket:key". */
  val files = mutableMapOf<String, ByteArray>()

  override fun register(routes: Routes) {
    val data = StandInServer.data("qiniu")
    tokens.clear()
    files.clear()
    routes.post("/api/v1/ncc/qiniu/upload") { call -> token(call, data["buckets"].asJsonArray.map { it.asString }) }
    routes.post("/") { call -> upload(call) }
  }

  @Synchronized
  private fun token(call: Call, buckets: List<String>): Reply {
    val request = call.json()
    val bucket = request["bucket"]?.asString
    val key = request["key"]?.asString
    if (bucket !in buckets || key.isNullOrEmpty()) return Reply(400, """{"error":"bad bucket or key"}""")
    val token = UUID.randomUUID().toString()
    tokens[token] = "$bucket:$key"
    return Reply.json(JsonObject().apply { addProperty("uploadToken", token) })
  }

  @Synchronized
  private fun upload(call: Call): Reply {
    val parts = call.parts()
    val scope = parts["token"]?.let { tokens[String(it)] } ?: return Reply(401, """{"error":"bad token"}""")
    val key = parts["key"]?.let { String(it) }
    if (scope.substringAfter(':') != key) return Reply(403, """{"error":"key doesn't match token scope"}""")
    val file = parts["file"] ?: return Reply(400, """{"error":"file is missing"}""")
    val crc = parts["crc32"]?.let { String(it) }
    if (crc != null && crc != CRC32().apply { update(file) }.value.toString()) {
      return Reply(406, """{"error":"crc32 doesn't match"}""")
    }
    files[scope] = file
    val hash = MessageDigest.getInstance("SHA-1").digest(file).joinToString("") { "%02x".format(it) }
    return Reply.json(JsonObject().apply { addProperty("key", key); addProperty("hash", hash) })
  }
}
