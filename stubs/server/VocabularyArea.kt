// Stand-in for the gateway's Cambridge dictionary lookup (vocabulary/cambridge/lookup): the entries
// of the data file by word, in any case; briefOnly answers without the full entries; a word not in
// the data answers 404. A lookup with needRecord adds the word to the user's looked-up words. The
// entries' audio is a short silent WAV.
package server

import com.google.gson.JsonObject

object VocabularyArea : Area {

  /** The words looked up with needRecord, oldest first. */
  val recorded = mutableListOf<String>()

  override fun register(routes: Routes) {
    val words = StandInServer.data("vocabulary").getAsJsonObject("words")
    recorded.clear()
    routes.get("/api/v1/ncc/vocabulary/cambridge/lookup") { call -> lookup(call, words) }
    routes.get("/vocabulary/audio/{file}") { Reply(200, silentWav(), "audio/wav") }
  }

  @Synchronized
  private fun lookup(call: Call, words: JsonObject): Reply {
    val word = call.query["word"]?.trim()?.lowercase().orEmpty()
    val entry = words.getAsJsonObject(word) ?: return Reply(404, """{"error":"word not found: $word"}""")
    if (call.query["needRecord"] == "true") recorded += word
    val answer = entry.deepCopy()
    if (call.query["briefOnly"] == "true") answer.remove("wordEntry")
    return Reply.json(answer)
  }

  /** About 0.07 s of silence, 11025 Hz mono 16-bit: every byte is below 0x80, so the text body is the bytes. */
  private fun silentWav(): String {
    val bytes = 1600
    fun le(v: Int, n: Int) = (0 until n).map { ((v shr (8 * it)) and 0xff).toChar() }.joinToString("")
    return "RIFF" + le(36 + bytes, 4) + "WAVEfmt " + le(16, 4) + le(1, 2) + le(1, 2) + le(11025, 4) + le(22050, 4) +
      le(2, 2) + le(16, 2) + "data" + le(bytes, 4) + "\u0000".repeat(bytes)
  }
}
