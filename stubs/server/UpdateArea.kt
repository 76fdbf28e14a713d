// Stand-in for the app's update source on the cdn project URL (UrlConfig.getProjectUrl): the
// latest release of each project for the environment asked, and its APK, whose MD5 the release
// names. The APK is a placeholder file, not an installable app.
package server

import com.google.gson.JsonObject
import java.security.MessageDigest

object UpdateArea : Area {

  /** The release offered, from the data file; a run may publish another by changing it. */
  lateinit var release: JsonObject
  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("update")
    release = data.getAsJsonObject("release").deepCopy()
    routes.get("/{project}/{env}/app/version/android") { call ->
      if (call.param("project") != data["project"].asString) return@get notFound(call.path)
      val version = release["version"].asString
      Reply.json(release.deepCopy().apply {
        addProperty("url", "http://${call.headers["host"]}/${call.param("project")}/${call.param("env")}/apk/${apkName(version)}")
        addProperty("md5", MessageDigest.getInstance("MD5").digest(apk(version)).joinToString("") { "%02x".format(it) })
      })
    }
    routes.get("/{project}/{env}/apk/{file}") { call ->
      val version = release["version"].asString
      if (call.param("file") != apkName(version)) return@get notFound(call.path)
      Reply(200, String(apk(version), Charsets.UTF_8), "application/vnd.android.package-archive")
    }
  }

  private fun apkName(version: String) = "${data["project"].asString}-$version.apk"

  /** The APK of a version: the data file's placeholder text with the version. */
  private fun apk(version: String) = "${data["apk"].asString} $version\n".toByteArray(Charsets.UTF_8)

  private fun notFound(path: String) = Reply(404, """{"error":"not found: $path"}""")
}
