// Stand-in for the servers the app talks to (its API, the account, trade and log servers, the app
// config source, ...), which can't be had here: one small in-process HTTP server on 127.0.0.1 and a
// free port. Each area of the app registers its endpoints in its own file beside this one; their
// content comes from the data files in data/ and their state changes with the requests.
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object StandInServer {

  /** The system property that points every server URL of the app at this server. */
  const val SETTING = "supra.server"

  /** The areas whose endpoints this server answers. */
  private val areas: List<Area> = listOf(
    ThanosArea,
    TradeArea,
    AccountArea,
    ImArea,
    MapArea,
    UpdateArea,
    QiniuArea,
    VocabularyArea,
    BarArea,
    ProfileArea,
    AlixArea,
    LoginArea,
    OneTapArea,
    DnsArea,
    AppConfigArea, // last: its /{project}/{env} would match the others
  )

  private var http: HttpServer? = null
  private val routes = mutableListOf<Route>()

  /** Every request answered, newest last, for a run to look at (safe to read while requests arrive). */
  val requests: MutableList<Call> = java.util.concurrent.CopyOnWriteArrayList()

  /** Starts the server once (later calls return the same address) and sets [SETTING]. */
  @Synchronized
  fun start(): String {
    http?.let { return baseUrl(it) }
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.executor = Executors.newCachedThreadPool { Thread(it, "stand-in-server").apply { isDaemon = true } }
    server.createContext("/") { exchange -> answer(exchange) }
    server.start()
    http = server
    reset()
    return baseUrl(server).also { System.setProperty(SETTING, it) }
  }

  /** Forgets every request and change: each area starts again from its data file. */
  @Synchronized
  fun reset() {
    requests.clear()
    routes.clear()
    areas.forEach { it.register(Routes(routes)) }
  }

  private fun baseUrl(server: HttpServer) = "http://127.0.0.1:${server.address.port}"

  private fun answer(exchange: HttpExchange) {
    val call = Call(exchange)
    requests += call
    val reply = try {
      routes.firstNotNullOfOrNull { route -> route.match(call)?.let { route.handler(call.copy(params = it)) } }
        ?: Reply(404, """{"error":"no such endpoint: ${call.method} ${call.path}"}""")
    } catch (e: Exception) {
      Reply(500, """{"error":"${e.javaClass.simpleName}: ${e.message}"}""")
    }
    val bytes = reply.bytes ?: reply.body.toByteArray()
    exchange.responseHeaders.add("Content-Type", reply.contentType)
    reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
    exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    exchange.close()
  }

  /** Reads data/<name>.json beside this file; `${server}` in it stands for this server's address. */
  fun data(name: String): JsonObject =
    StandInServer::class.java.getResourceAsStream("/server/data/$name.json")!!.reader().use {
      JsonParser.parseString(it.readText().replace("\${server}", http?.let(::baseUrl) ?: "")).asJsonObject
    }
}

/** One area of the app's servers: registers its endpoints, with state kept from its data file. */
interface Area {
  fun register(routes: Routes)
}

data class Call(
  val method: String,
  val path: String,
  val query: Map<String, String>,
  val headers: Map<String, String>,
  val bytes: ByteArray,
  val params: Map<String, String> = emptyMap(),
) {
  val body: String get() = bytes.toString(Charsets.UTF_8)

  constructor(exchange: HttpExchange) : this(
    exchange.requestMethod,
    exchange.requestURI.rawPath,
    parseForm(exchange.requestURI.rawQuery),
    exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
    exchange.requestBody.readBytes(),
  )

  /** The body as JSON, or the form fields of a form body as a JSON object. */
  fun json(): JsonObject = when {
    body.isBlank() -> JsonObject()
    body.trimStart().startsWith("{") -> JsonParser.parseString(body).asJsonObject
    else -> JsonObject().apply { parseForm(body).forEach { (k, v) -> addProperty(k, v) } }
  }

  fun param(name: String): String = params.getValue(name)

  /** The parts of a multipart/form-data body by name. */
  fun parts(): Map<String, ByteArray> {
    val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val text = String(bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
      val head = part.substringBefore("\r\n\r\n", "")
      val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
      name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
  }
}

data class Reply(
  val status: Int,
  val body: String,
  val contentType: String = "application/json; charset=utf-8",
  val headers: Map<String, String> = emptyMap(),
  /** A binary body, sent instead of [body]. */
  val bytes: ByteArray? = null,
) {
  companion object {
    fun json(value: JsonElement, status: Int = 200) = Reply(status, value.toString())
  }
}

class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
  private val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
  private val regex = Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)").trimEnd('/') + "/?")

  fun match(call: Call): Map<String, String>? {
    if (call.method != method) return null
    val m = regex.matchEntire(call.path) ?: return null
    return names.zip(m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
  }
}

class Routes(private val list: MutableList<Route>) {
  fun get(pattern: String, handler: (Call) -> Reply) { list += Route("GET", pattern, handler) }
  fun post(pattern: String, handler: (Call) -> Reply) { list += Route("POST", pattern, handler) }
  fun put(pattern: String, handler: (Call) -> Reply) { list += Route("PUT", pattern, handler) }
  fun delete(pattern: String, handler: (Call) -> Reply) { list += Route("DELETE", pattern, handler) }
}

private fun parseForm(text: String?): Map<String, String> =
  text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
  }
