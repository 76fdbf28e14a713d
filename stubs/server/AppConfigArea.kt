// Stand-in for the remote app-config source: the config of each project for the environment asked.
package server

object AppConfigArea : Area {

  override fun register(routes: Routes) {
    val data = StandInServer.data("appconfig")
    routes.get("/{project}/{env}") { call ->
      val config = data[call.param("project")]?.asJsonObject?.deepCopy()
        ?: return@get Reply(404, """{"error":"no config for ${call.param("project")}"}""")
      config.getAsJsonObject("meta").addProperty("env", call.param("env"))
      Reply.json(config)
    }
  }
}
