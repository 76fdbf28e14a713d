// Stand-in for the Thanos log server: hands out the log config and keeps the log and crash files
// that the app uploads.
package server

object ThanosArea : Area {

  /** The uploaded files (the `thanos_bytes` part of each upload), newest last. */
  val uploads = mutableListOf<ByteArray>()
  val crashUploads = mutableListOf<ByteArray>()

  override fun register(routes: Routes) {
    val data = StandInServer.data("thanos")
    uploads.clear()
    crashUploads.clear()
    routes.get("/config/v2") { Reply.json(data["config"]) }
    routes.post("/upload") { call -> keep(call, uploads) }
    routes.post("/upload/crash") { call -> keep(call, crashUploads) }
  }

  private fun keep(call: Call, into: MutableList<ByteArray>): Reply {
    val file = call.parts()["thanos_bytes"] ?: return Reply(400, """{"error":"no thanos_bytes part"}""")
    synchronized(into) { into += file }
    return Reply(200, "{}")
  }
}
