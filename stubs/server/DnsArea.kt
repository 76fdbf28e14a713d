// Stand-in for the HTTP-DNS services that the network check asks (DNSPod enterprise, BaiShan Cloud,
// Aliyun): each resolves the asked name on this machine and answers in its service's format. DNSPod's
// name and answer are DES-encrypted with the key of the account id (data/dns.json).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.Inet4Address
import java.net.InetAddress
import java.util.HexFormat
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DnsArea : Area {

  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("dns")
    // DNSPod sends its account id beside the encrypted name; BaiShan sends the name alone.
    routes.get("/d") { call -> call.query["id"]?.let { dnspod(it, call.query["dn"].orEmpty()) } ?: baiShan(call.query["dn"].orEmpty()) }
    routes.get("/{account}/d") { call ->
      val host = call.query["host"].orEmpty()
      Reply.json(JsonObject().apply { addProperty("host", host); add("ips", ips(host)); addProperty("ttl", data["ttl"].asInt) })
    }
  }

  /** The name's IPv4 addresses on this machine; none when it doesn't resolve. */
  private fun ips(name: String) = JsonArray().apply {
    runCatching { InetAddress.getAllByName(name) }.getOrDefault(emptyArray()).filterIsInstance<Inet4Address>().forEach { add(it.hostAddress) }
  }

  private fun baiShan(name: String): Reply = Reply.json(JsonObject().apply {
    addProperty("retCode", "0")
    addProperty("msg", "ok")
    add("data", JsonObject().apply { add(name, JsonObject().apply { add("ips", ips(name)); addProperty("ttl", data["ttl"].asInt) }) })
  })

  private fun dnspod(id: String, encrypted: String): Reply {
    val key = data.getAsJsonObject("dnspodKeys")[id]?.asString ?: return Reply(403, "")
    fun des(mode: Int, bytes: ByteArray) =
      Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key.toByteArray(), "DES")) }.doFinal(bytes)
    val name = String(des(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(encrypted)), Charsets.UTF_8)
    // The answer: the addresses separated by ';', a comma, the TTL.
    val answer = ips(name).joinToString(";") { it.asString } + "," + data["ttl"].asInt
    return Reply(200, HexFormat.of().formatHex(des(Cipher.ENCRYPT_MODE, answer.toByteArray())), "text/plain")
  }
}
