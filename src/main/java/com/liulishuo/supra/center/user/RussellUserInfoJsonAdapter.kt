/*
 * Converts RussellUserInfo to and from JSON with thirteen keys, one per constructor parameter,
 * sharing four Moshi adapters by value type. Reading stores each key in a local, accepts absent
 * keys for the nullable fields, and tracks in a bit mask whether firstUsedAt, the only parameter
 * with a default, was present. When it was, the class is built by a plain constructor call;
 * otherwise a Kotlin defaults constructor is looked up once by reflection and cached. Writing
 * emits all thirteen keys in constructor order.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RussellUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RussellUserInfo>() {
    /**
     * Positions in this list are the indices the when branches match on, so adding or reordering
     * keys needs matching branch changes.
     */
    private val options = JsonReader.Options.of("accessToken", "refreshToken", "expiresAtSec", "nick", "avatar",
        "login", "expiresInSec", "id", "mobile", "appId", "pwdExist", "isNewRegister", "firstUsedAt")
    /**
     * One String adapter serves all nine string keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "expiresInSec")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "pwdExist")
    /**
     * Primitive Int adapter for firstUsedAt, whose null result is rejected below rather than
     * stored.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "firstUsedAt")
    @Volatile
    private var constructorRef: Constructor<RussellUserInfo>? = null
    override fun fromJson(reader: JsonReader): RussellUserInfo {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresAtSec: String? = null
        var nick: String? = null
        var avatar: String? = null
        var login: String? = null
        var expiresInSec: Int? = null
        var id: String? = null
        var mobile: String? = null
        var appId: String? = null
        var pwdExist: Boolean? = null
        var isNewRegister: Boolean? = null
        var firstUsedAt: Int = 0
        // Bit n set means parameter n should take its default; starting at -1 marks every
        // parameter, and only bit 12 (firstUsedAt) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                }
                2 -> {
                    expiresAtSec = stringAdapter.fromJson(reader)
                }
                3 -> {
                    nick = stringAdapter.fromJson(reader)
                }
                4 -> {
                    avatar = stringAdapter.fromJson(reader)
                }
                5 -> {
                    login = stringAdapter.fromJson(reader)
                }
                6 -> {
                    expiresInSec = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    id = stringAdapter.fromJson(reader)
                }
                8 -> {
                    mobile = stringAdapter.fromJson(reader)
                }
                9 -> {
                    appId = stringAdapter.fromJson(reader)
                }
                10 -> {
                    pwdExist = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    isNewRegister = nullableBooleanAdapter.fromJson(reader)
                }
                // A JSON null here throws rather than falling back to the default 0; a present
                // value clears bit 12 so the default is not applied.
                12 -> {
                    // Wrap for nullness checks only.
                    firstUsedAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstUsedAt", "firstUsedAt", reader)
                    // Unset the mask bit.
                    mask0 = mask0 and 0xFFFFEFFF.toInt() // 12: 0b1110 1111 1111 1111
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, name and value, so extra fields in the input do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with firstUsedAt leaves mask0 at 0xFFFFEFFF and takes this branch; input
        // without it leaves -1, with bit 12 set, and falls through to the reflective path.
        if (mask0 == 0xFFFFEFFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RussellUserInfo(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresAtSec = expiresAtSec,
                nick = nick,
                avatar = avatar,
                login = login,
                expiresInSec = expiresInSec,
                id = id,
                mobile = mobile,
                appId = appId,
                pwdExist = pwdExist,
                isNewRegister = isNewRegister,
                firstUsedAt = firstUsedAt
            )
        }
        // There are default parameters, use the constructor with DefaultConstructorMarker
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RussellUserInfo> = this.constructorRef ?:
                RussellUserInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The lookup above runs only until constructorRef is set, and its parameter list must
        // match the thirteen properties plus the int mask and marker; here the local firstUsedAt
        // of 0 is passed but ignored because its mask bit is set, so the class default applies.
        return localConstructor.newInstance(accessToken, refreshToken, expiresAtSec, nick, avatar,
                login, expiresInSec, id, mobile, appId, pwdExist, isNewRegister, firstUsedAt, mask0, null)
    }
    override fun toJson(writer: JsonWriter, value: RussellUserInfo?) {
        // Passing null throws; callers needing nullable values wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("expiresAtSec")
        stringAdapter.toJson(writer, value.expiresAtSec)
        writer.name("nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("expiresInSec")
        nullableIntAdapter.toJson(writer, value.expiresInSec)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.name("pwdExist")
        nullableBooleanAdapter.toJson(writer, value.pwdExist)
        writer.name("isNewRegister")
        nullableBooleanAdapter.toJson(writer, value.isNewRegister)
        writer.name("firstUsedAt")
        intAdapter.toJson(writer, value.firstUsedAt)
        writer.endObject()
    }
    /**
     * 37 = 21 prefix characters + 15 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RussellUserInfo").append(')')
    }
}
