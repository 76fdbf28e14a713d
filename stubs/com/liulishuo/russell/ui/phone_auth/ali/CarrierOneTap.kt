package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

// Stand-in for the carrier one-tap (mobile number auth) SDK, which no registry serves; a sign-in
// service is not rebuilt. It reads the SIM's number and carrier from the device's TelephonyManager.
// preLogin gives the masked number with the carrier's terms; loginToken asks the carrier's gateway
// (the stand-in server's OneTapArea, at the `supra.server` setting) for a one-time token of the
// number, which the account server redeems. Answer codes: SUCCESS, or NO_NUMBER / TOKEN_FAILED.
object CarrierOneTap {
    const val SUCCESS = "600000"
    const val NO_NUMBER = "600008"
    const val TOKEN_FAILED = "600011"

    private fun telephony(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private fun number(context: Context): String? =
        telephony(context).line1Number?.filter(Char::isDigit)?.takeLast(11)?.takeIf { it.length == 11 }

    private fun carrier(context: Context): String = telephony(context).simOperatorName.orEmpty()

    fun preLogin(context: Context): Pair<LoginPhoneInfo?, TokenRet> {
        val number = number(context) ?: return null to TokenRet().setCode(NO_NUMBER)
        val carrier = carrier(context)
        val gateway = System.getProperty("supra.server").orEmpty()
        return LoginPhoneInfo(
            "${number.take(3)}****${number.takeLast(4)}",
            carrier,
            "${carrier}认证服务条款",
            "$gateway/carrier/terms"
        ) to TokenRet().setCode(SUCCESS)
    }

    fun loginToken(context: Context): TokenRet {
        val number = number(context) ?: return TokenRet().setCode(NO_NUMBER)
        val gateway = System.getProperty("supra.server") ?: return TokenRet().setCode(TOKEN_FAILED)
        val connection = URL("$gateway/carrier/token").openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JsonObject().apply { addProperty("mobile", number) }.toString().toByteArray()) }
            if (connection.responseCode != 200) return TokenRet().setCode(TOKEN_FAILED)
            val body = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
            TokenRet().setCode(SUCCESS).setToken(body["token"].asString).apply {
                processId = body["processId"].asString
                setCarrier(carrier(context))
            }
        } catch (e: java.io.IOException) {
            TokenRet().setCode(TOKEN_FAILED)
        } finally {
            connection.disconnect()
        }
    }
}
