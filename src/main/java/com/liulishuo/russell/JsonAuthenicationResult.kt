/*
 * Reads the named fields of an authentication result map through property delegates. The class
 * forwards WPrism to its store, and the Json.Str, Json.Num and Json.Bool delegates read each
 * property from it. Every property is nullable.
 */
package com.liulishuo.russell

import androidx.annotation.Keep
import com.liulishuo.russell.internal.optics.MapStore
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate

// Typed view over the fields of an authentication result map.
@Keep
class JsonAuthenicationResult(store: WPrism<Unit, Map<String, *>>) :
    WPrism<Unit, Map<String, *>> by store {

    /**
     * A plain map is first wrapped in MapStore so the delegates can read it through WPrism.
     */
    constructor(map: Map<String, *>) : this(MapStore.of(map))

    val accessToken: String? by Json.Str

    val refreshToken: String? by Json.Str

    val expiresAtSec: String? by Json.Str

    val nick: String? by Json.Str

    val avatar: String? by Json.Str

    val login: String? by Json.Str

    /**
     * expiresInSec is read as a Number, but expiresAtSec is read as a String.
     */
    val expiresInSec: Number? by Json.Num

    val id: String? by Json.Str

    val mobile: String? by Json.Str

    val appId: String? by Json.Str

    val pwdExist: Boolean? by Json.Bool

    val isNewRegister: Boolean? by Json.Bool

    val securityMessage: String? by Json.Str
}
