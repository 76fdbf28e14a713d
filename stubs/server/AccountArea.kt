// Stand-in for the account (sign-in) server that the login SDK (com.liulishuo.russell) talks to under
// /api/v2. Sign-in is not rebuilt: it runs the SMS login as the SDK expects it (initiate_auth answers
// a Geetest challenge, the captcha answer brings an SMS code challenge (binding a mobile brings it at
// once), the right code brings tokens
// and a user), keeps the users, sessions and tokens it made, and decrypts the RSA-encrypted fields
// with its own private key from data/account.json; a one-tap token is redeemed at OneTapArea. No SMS is sent: the code it makes is kept in
// [lastSmsCode] and written to the log.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.KeyFactory
import java.text.SimpleDateFormat
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import kotlin.random.Random

object AccountArea : Area {

  class User(val id: String, var mobile: String, val profile: JsonObject)

  private class Session(val id: String, var mobile: String, val flow: String, val token: String?) {
    var challenge: String? = null
    var code: String? = null
    /** The third-party identity ("PROVIDER:id") a VERIFY_MOBILE session binds to the verified mobile. */
    var identity: String? = null
  }

  /** The SMS code of the latest challenge, as a text message would have brought it. */
  @Volatile
  var lastSmsCode: String? = null
    private set

  val users = mutableListOf<User>()
  private val sessions = mutableMapOf<String, Session>()
  private val accessTokens = mutableMapOf<String, User>()
  private val refreshTokens = mutableMapOf<String, User>()
  /** Each user's sign-ins, newest first, as the auth log lists them. */
  private val authLogs = mutableMapOf<String, MutableList<JsonObject>>()
  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("account")
    users.clear(); sessions.clear(); accessTokens.clear(); refreshTokens.clear(); authLogs.clear()
    lastSmsCode = null
    data.getAsJsonArray("users").forEach { u ->
      val o = u.asJsonObject
      users += User(o["id"].asString, o["mobile"].asString, o)
    }
    routes.post("/api/v2/initiate_auth") { call -> initiate(call.json()) }
    routes.post("/api/v2/respond_to_auth_challenge") { call -> respond(call.json()) }
    routes.post("/api/v2/sign_out") { call ->
      val body = call.json().let { it.getAsJsonObject("signOutParams") ?: it }
      (body["token"]?.asString ?: bearer(call))?.let { accessTokens.remove(it) }
      body["refreshToken"]?.asString?.let { refreshTokens.remove(it) }
      Reply.json(JsonObject())
    }
    routes.get("/api/v2/auth_log") { call ->
      val user = user(call) ?: return@get unauthorized()
      val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
      Reply.json(JsonObject().apply { add("logs", JsonArray().apply { authLogs[user.id].orEmpty().take(limit).forEach(::add) }) })
    }
    routes.get("/api/v2/user/real_name") { call -> realName(call) }
    routes.post("/api/v2/user/real_name") { call -> realName(call) }
    routes.get("/api/v2/user") { call -> user(call)?.let { Reply.json(userJson(it)) } ?: unauthorized() }
    routes.post("/api/v2/set_password") { call ->
      val body = call.json()
      val user = user(call) ?: body["token"]?.asString?.let { accessTokens[it] } ?: return@post unauthorized()
      val password = field(body, "password") ?: return@post error("1001", "密码不能为空")
      // A session, where one is sent, is the one that binding an email gave: good once.
      body["session"]?.asString?.let { sessions.remove(it) ?: return@post error("1204", "页面停留时间过长，请重新登录") }
      passwords[user.id] = password
      user.profile.addProperty("pwdExist", true)
      Reply.json(JsonObject())
    }
    routes.post("/api/v2/bind_mobile") { call ->
      val body = call.json()
      val session = sessions[body["session"]?.asString] ?: return@post error("1204", "页面停留时间过长，请重新登录")
      if (code(body) != session.code) return@post error("1011", "验证码错误")
      val user = session.token?.let { accessTokens[it] } ?: return@post unauthorized()
      sessions.remove(session.id)
      user.mobile = session.mobile
      Reply.json(JsonObject().apply { addProperty("mobile", user.mobile) })
    }
    registerAccountFlows(routes)
  }

  private fun initiate(body: JsonObject): Reply {
    val flow = body["authFlow"]?.asString
    if (flow == "REFRESH_TOKEN") {
      val user = refreshTokens.remove(field(body, "refreshToken") ?: body.getAsJsonObject("refreshTokenParams")?.get("refreshToken")?.asString)
        ?: return error("1204", "登录已过期，请重新登录")
      return Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, false)) })
    }
    initiateMore(flow, body)?.let { return it }
    val params = body.getAsJsonObject("smsCodeParams") ?: return error("1001", "不支持的登录方式: $flow")
    val mobile = field(params, "mobile") ?: return error("1001", "手机号不能为空")
    val session = Session(UUID.randomUUID().toString(), mobile, flow ?: "BIND_MOBILE", body["token"]?.asString)
    session.challenge = UUID.randomUUID().toString().replace("-", "")
    sessions[session.id] = session
    // Binding a mobile to a signed-in account sends the SMS code at once; a login asks a Geetest round first.
    if (flow == "BIND_MOBILE") return issueCode(session).let {
      Reply.json(JsonObject().apply {
        addProperty("challengeType", "SMS_CODE")
        addProperty("session", session.id)
        add("challengeInfo", JsonObject().apply { addProperty("mobile", session.mobile) })
      })
    }
    return geetest(session)
  }

  private fun geetest(session: Session) = Reply.json(JsonObject().apply {
    addProperty("challengeType", "GEETEST")
    addProperty("session", session.id)
    add("challengeParams", JsonObject().apply {
      addProperty("challenge", session.challenge)
      addProperty("gt", data.getAsJsonObject("geetest")["gt"].asString)
    })
  })

  private fun respond(body: JsonObject): Reply {
    val session = sessions[body["session"]?.asString] ?: return error("1204", "页面停留时间过长，请重新登录")
    return when (body["challengeType"]?.asString) {
      "GEETEST" -> {
        val resp = body.getAsJsonObject("geetestResp") ?: return error("1010", "请完成验证")
        if (resp["geetestChallenge"]?.asString != session.challenge) return error("1010", "验证失败，请重试")
        issueCode(session)
        Reply.json(JsonObject().apply {
          // A third-party login's mobile is verified by code; a login by SMS answers with the code.
          addProperty("challengeType", if (session.identity != null) "VERIFY_CODE" else "SMS_CODE")
          addProperty("session", session.id)
          add("challengeInfo", JsonObject().apply { addProperty("mobile", session.mobile) })
        })
      }
      "SMS_CODE" -> {
        if (code(body) != session.code) return error("1011", "验证码错误")
        sessions.remove(session.id)
        val (user, isNew) = userFor(session.mobile)
        Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, isNew)) })
      }
      else -> respondMore(session, body) ?: error("1001", "不支持的验证方式")
    }
  }

  /** Makes the session's code, kept in [lastSmsCode] as the text message or email would bring it. */
  private fun issueCode(session: Session) {
    session.code = (1..6).joinToString("") { Random.nextInt(10).toString() }
    lastSmsCode = session.code
    println("AccountArea: code for ${session.mobile} is ${session.code}")
  }

  /** The user with [mobile], however it is written (+86 or not), or a new one when nobody has it (then true). */
  private fun userFor(mobile: String): Pair<User, Boolean> = users.firstOrNull { national(it.mobile) == national(mobile) }?.let { it to false }
    ?: (User((10001 + users.size).toString(), mobile, data.getAsJsonObject("newUser").deepCopy()).also { users += it } to true)

  /** A Chinese mobile's 11 digits, without the country code that the SMS login sends and a SIM's number may lack. */
  private fun national(mobile: String) = mobile.filter(Char::isDigit).let { if (it.length == 13 && it.startsWith("86")) it.drop(2) else it }

  private fun signIn(user: User, isNewRegister: Boolean): JsonObject {
    val access = UUID.randomUUID().toString()
    val refresh = UUID.randomUUID().toString()
    accessTokens[access] = user
    refreshTokens[refresh] = user
    // The sign-in goes to the user's auth log, its message from the data file's entry with the time.
    val now = System.currentTimeMillis() / 1000
    authLogs.getOrPut(user.id) { mutableListOf() }.add(0, data.getAsJsonObject("authLog").deepCopy().apply {
      addProperty("timestampSec", now.toString())
      addProperty("msg", this["msg"].asString.replace("{time}", SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date(now * 1000))))
    })
    val lifetime = data["tokenLifetimeSec"].asLong
    return userJson(user).apply {
      addProperty("accessToken", access)
      addProperty("refreshToken", refresh)
      addProperty("expiresInSec", lifetime)
      addProperty("expiresAtSec", (System.currentTimeMillis() / 1000 + lifetime).toString())
      addProperty("isNewRegister", isNewRegister)
    }
  }

  private fun userJson(user: User) = JsonObject().apply {
    addProperty("id", user.id)
    addProperty("mobile", user.mobile)
    listOf("nick", "avatar", "pwdExist").forEach { k -> user.profile[k]?.let { add(k, it) } }
    // Every account has a login name; a new one gets one made from its id.
    addProperty("login", user.profile["login"]?.asString ?: "user${user.id}")
  }

  private fun realName(call: Call): Reply {
    val user = user(call) ?: return unauthorized()
    return Reply.json(user.profile.getAsJsonObject("realName").deepCopy().apply { addProperty("mobile", user.mobile) })
  }

  private fun code(body: JsonObject): String? =
    (body.getAsJsonObject("smsResp") ?: body.getAsJsonObject("bindCode") ?: body)["code"]?.asString

  private fun bearer(call: Call) = call.headers["authorization"]?.removePrefix("Bearer ")

  fun user(call: Call): User? = bearer(call)?.let { accessTokens[it] }

  /** A field as sent in plain text, or as `<name>Encrypted` (RSA, Base64) decrypted with the private key. */
  private fun field(body: JsonObject, name: String): String? =
    body[name]?.takeUnless(JsonElement::isJsonNull)?.asString ?: body["${name}Encrypted"]?.takeUnless(JsonElement::isJsonNull)?.asString?.let(::decrypt)

  private fun decrypt(value: String): String {
    val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(data["privateKey"].asString)))
    return String(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
      .doFinal(Base64.getMimeDecoder().decode(value)), Charsets.UTF_8)
  }

  private fun unauthorized() = error("1401", "请先登录", 401)

  private fun error(code: String, msg: String, status: Int = 400) =
    Reply.json(JsonObject().apply { addProperty("code", code); addProperty("msg", msg) }, status)

  // ---- The SDK's other flows: password login and reset, third-party login, bind account and
  // email, unbind. Passwords are kept by user id, third-party identities as "PROVIDER:id", where a
  // code stands for the identity that the provider's app granted. An identity no user has bound
  // answers the VERIFY_MOBILE challenge; the verified mobile's user gets the identity bound.
  private val passwords = mutableMapOf<String, String>()
  private val oauthAccounts = mutableMapOf<String, User>()

  private fun registerAccountFlows(routes: Routes) {
    passwords.clear(); oauthAccounts.clear()
    data.getAsJsonObject("passwords")?.entrySet()?.forEach { (id, pwd) -> passwords[id] = pwd.asString }
    routes.post("/api/v2/bind_account") { call ->
      val body = call.json()
      val user = body["token"]?.asString?.let { accessTokens[it] } ?: return@post unauthorized()
      val params = body.getAsJsonObject("oauthCodeParams")
      val key = "${params["provider"].asString}:${params["code"].asString}"
      if (oauthAccounts[key].let { it != null && it != user }) return@post error("1202", "该账号已绑定其他用户")
      oauthAccounts[key] = user
      Reply.json(JsonObject())
    }
    routes.post("/api/v2/unbind_account") { call ->
      val user = user(call) ?: return@post unauthorized()
      val provider = call.json()["provider"]?.asString
      if (!oauthAccounts.entries.removeIf { it.key.startsWith("$provider:") && it.value == user }) return@post error("1203", "未绑定该账号")
      Reply.json(JsonObject())
    }
    routes.post("/api/v2/bind_email") { call ->
      val body = call.json()
      val session = sessions[body["session"]?.asString] ?: return@post error("1204", "页面停留时间过长，请重新登录")
      if (body["code"]?.asString != session.code) return@post error("1011", "验证码错误")
      val user = body["token"]?.asString?.let { accessTokens[it] } ?: return@post unauthorized()
      sessions.remove(session.id)
      user.profile.addProperty("email", session.mobile)
      // The email is bound; the answer's session lets the user set a password next.
      val next = Session(UUID.randomUUID().toString(), user.mobile, "SET_PASSWORD", body["token"].asString).also { sessions[it.id] = it }
      Reply.json(JsonObject().apply { addProperty("session", next.id) })
    }
  }

  private fun initiateMore(flow: String?, body: JsonObject): Reply? = when (flow) {
    "LOGIN_BY_PWD" -> {
      val params = body.getAsJsonObject("pwdParams")
      val uid = field(params, "uid")
      val user = users.firstOrNull { uid == it.id || uid == it.mobile || uid == it.profile["login"]?.asString }
      if (user == null || passwords[user.id] == null || passwords[user.id] != field(params, "pwd")) error("1005", "账号或密码错误")
      else Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, false)) })
    }
    "OAUTH_AUTH_CODE", "OAUTH_IMPLICIT" -> {
      val params = body.getAsJsonObject("oauthCodeParams") ?: body.getAsJsonObject("oauthImplicitParams")
      val provider = params["provider"].asString
      val user = oauthAccounts["$provider:${(params["code"] ?: params["openId"]).asString}"]
      if (user != null) Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, false)) })
      else Session(UUID.randomUUID().toString(), "", flow.orEmpty(), null).let { session ->
        session.identity = "$provider:${(params["code"] ?: params["openId"]).asString}"
        sessions[session.id] = session
        Reply.json(JsonObject().apply {
          addProperty("challengeType", "VERIFY_MOBILE")
          addProperty("session", session.id)
          add("challengeInfo", JsonObject().apply { addProperty("provider", provider) })
        })
      }
    }
    "BIND_EMAIL" -> {
      val email = field(body.getAsJsonObject("codeParams"), "email")
      if (email == null) error("1001", "邮箱不能为空")
      else Session(UUID.randomUUID().toString(), email, flow.orEmpty(), body["token"]?.asString).let { session ->
        issueCode(session)
        sessions[session.id] = session
        Reply.json(JsonObject().apply {
          addProperty("challengeType", "VERIFY_CODE")
          addProperty("session", session.id)
          add("challengeInfo", JsonObject().apply { addProperty("email", email) })
        })
      }
    }
    "MOBILE_ONE_TAP_LOGIN" -> oneTapSignIn(body.getAsJsonObject("oneTapLoginParams"))
    "RESET_PASSWORD" -> {
      val account = field(body.getAsJsonObject("codeParams"), "account")
      val user = users.firstOrNull { account == it.mobile || account == it.profile["email"]?.asString }
      if (user == null) error("1006", "用户不存在")
      else Session(UUID.randomUUID().toString(), user.mobile, flow.orEmpty(), null).let { session ->
        issueCode(session)
        sessions[session.id] = session
        Reply.json(JsonObject().apply {
          addProperty("challengeType", "VERIFY_CODE")
          addProperty("session", session.id)
        })
      }
    }
    else -> null
  }

  /**
   * One-tap: the carrier's gateway ([OneTapArea]) vouches with a one-time token for the number of
   * the device's SIM; its user (a new one when nobody has the number) is signed in.
   */
  private fun oneTapSignIn(params: JsonObject?): Reply {
    val token = listOf("geetestParams", "aliyunParams").firstNotNullOfOrNull { params?.getAsJsonObject(it)?.get("accessToken")?.asString }
    val mobile = OneTapArea.redeem(token) ?: return error("1020", "一键登录失败，请使用其他方式登录")
    val (user, isNew) = userFor(mobile)
    return Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, isNew)) })
  }

  /**
   * VERIFY_MOBILE: the mobile for a third-party login, checked by a Geetest round and a code;
   * VERIFY_CODE: the code of a session, which signs that mobile's user (a new one when nobody has
   * it) in with the identity bound, or allows a new password; SET_PASSWORD: the new password.
   */
  private fun respondMore(session: Session, body: JsonObject): Reply? = when (body["challengeType"]?.asString) {
    "VERIFY_MOBILE" -> {
      val mobile = field(body, "mobile")
      if (session.identity == null || mobile == null) error("1001", "手机号不能为空")
      else {
        session.mobile = mobile
        session.challenge = UUID.randomUUID().toString().replace("-", "")
        geetest(session)
      }
    }
    "VERIFY_CODE" -> {
      if (session.code == null || body.getAsJsonObject("codeResp")?.get("code")?.asString != session.code) error("1011", "验证码错误")
      else if (session.identity != null) {
        sessions.remove(session.id)
        val (user, isNew) = userFor(session.mobile)
        oauthAccounts[session.identity!!] = user
        Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, isNew)) })
      }
      else Session(UUID.randomUUID().toString(), session.mobile, "SET_PASSWORD", null).let { next ->
        sessions.remove(session.id)
        sessions[next.id] = next
        Reply.json(JsonObject().apply { addProperty("challengeType", "SET_PASSWORD"); addProperty("session", next.id) })
      }
    }
    "ONETAP_VERIFY_MOBILE" -> oneTapSignIn(body.getAsJsonObject("oneTapParams")).also { sessions.remove(session.id) }
    "SET_PASSWORD" -> {
      val password = body.getAsJsonObject("pwdResp")?.let { field(it, "password") }
      val user = users.firstOrNull { it.mobile == session.mobile }
      if (session.flow != "SET_PASSWORD" || password.isNullOrEmpty()) error("1001", "密码不能为空")
      else if (user == null) error("1006", "用户不存在")
      else {
        sessions.remove(session.id)
        passwords[user.id] = password
        user.profile.addProperty("pwdExist", true)
        Reply.json(JsonObject().apply { add("authenticationResult", signIn(user, false)) })
      }
    }
    else -> null
  }
}
