/*
 * Converts UserPrivilege to and from a JSON object whose single key, privileges, is handled by a
 * List<Privilege> adapter from Moshi. fromJson clears bit 0 of a mask when that key is read. With
 * the key present it uses the ordinary constructor. Otherwise it reflectively calls the cached
 * default-filling constructor, so privileges takes its empty-list default.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPrivilegeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPrivilege>() {
    private val options: JsonReader.Options = JsonReader.Options.of("privileges")

    /**
     * Types.newParameterizedType builds the List<Privilege> type, so Moshi returns a list adapter
     * that handles each element with the Privilege adapter.
     */
    private val listOfPrivilegeAdapter: JsonAdapter<List<Privilege>> =
            moshi.adapter<List<Privilege>>(Types.newParameterizedType(List::class.java,
            Privilege::class.java), emptySet(), "privileges")

    @Volatile
    private var constructorRef: Constructor<UserPrivilege>? = null

    override fun fromJson(reader: JsonReader): UserPrivilege {
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var privileges: List<Privilege>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list is rejected rather than replaced by the default; only
                    // a missing key gets the empty list.
                    privileges = listOfPrivilegeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privileges",
                            "privileges", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // The defaulted parameter was read, so the primary constructor can be used
            return UserPrivilege(
                privileges = privileges as List<Privilege>
            )
        }
        var localConstructor: Constructor<UserPrivilege>? = this.constructorRef
        if (localConstructor == null) {
            localConstructor = UserPrivilege::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Reached only when the key was absent. privileges is null and mask0 is -1, so the set bit
        // 0 tells the constructor to use emptyList().
        val result = localConstructor.newInstance(
            privileges,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserPrivilege?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privileges")
        listOfPrivilegeAdapter.toJson(writer, value.privileges)
        writer.endObject()
    }

    override fun toString(): String {
		return buildString(35) {
			append("GeneratedJsonAdapter(").append("UserPrivilege").append(')')
		}
    }
}
