/*
 * Converts UserProfile to and from JSON with Moshi, handing each field to a per-type adapter
 * obtained once at construction. fromJson matches keys by their position in options and records in
 * a bit mask which defaulted fields were read. It then builds the object through the primary
 * constructor when both were read, or otherwise through the reflective default-argument
 * constructor, which is looked up once and cached. toJson writes all seven fields in a fixed
 * order.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "image",
        "engName",
        "rankSeq",
        "gender",
        "profession",
        "premium"
    )

    /**
     * Shared by userId and engName; the last argument names the field for Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val userImageAdapter: JsonAdapter<UserImage> = moshi.adapter(UserImage::class.java, emptySet(), "image")
    /**
     * Non-null Int adapter, so a JSON null for rankSeq is rejected in fromJson rather than
     * replaced by the default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rankSeq")
    /**
     * javaObjectType asks for the boxed Integer so gender and profession can decode JSON null;
     * both fields share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")
    private val premiumAdapter: JsonAdapter<Premium?> = moshi.adapter(Premium::class.java, emptySet(), "premium")

    /**
     * Volatile so a lookup done on one thread is seen by others; two threads racing only repeat
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfile>? = null

    override fun fromJson(reader: JsonReader): UserProfile {
        var userId: String? = null
        var image: UserImage? = null
        var engName: String? = null
        // Starts at 0, but when the key is absent the mask path lets the constructor supply the
        // declared default instead.
        var rankSeq = 0
        var gender: Int? = null
        var profession: Int? = null
        var premium: Premium? = null
        // A cleared bit marks a defaulted property that was read (0x8: rankSeq, 0x40: premium)
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and fall into the else branch.
            when (reader.selectName(this.options)) {
                // A present but null userId fails here at once; an absent one fails later as a
                // missing property.
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> image = userImageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                2 -> engName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("engName", "engName", reader)
                3 -> {
                    rankSeq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankSeq", "rankSeq", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // gender and profession accept null and have no default, so reading them sets no
                // mask bit.
                4 -> gender = nullableIntAdapter.fromJson(reader)
                5 -> profession = nullableIntAdapter.fromJson(reader)
                6 -> {
                    // Clears its bit even when the value is null, so an explicit null is kept
                    // rather than replaced by the default.
                    premium = premiumAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // True only when both 0x8 and 0x40 are cleared, meaning both defaulted keys were read;
        // with rankSeq present but premium missing, mask0 is -9 rather than -73 and the reflective
        // path is taken.
        if (mask0 == (0x8 or 0x40).inv()) {
            return UserProfile(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                image ?: throw Util.missingProperty("image", "image", reader),
                engName ?: throw Util.missingProperty("engName", "engName", reader),
                rankSeq,
                gender,
                profession,
                premium
            )
        }
        // Some defaulted properties are absent: the synthetic constructor fills in their defaults
        val localConstructor: Constructor<UserProfile> = this.constructorRef
            ?: UserProfile::class.java.getDeclaredConstructor(
                String::class.java,
                UserImage::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Premium::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit in the mask makes the synthetic constructor ignore the passed value and use
        // the declared default, so an absent rankSeq becomes 0; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            image ?: throw Util.missingProperty("image", "image", reader),
            engName ?: throw Util.missingProperty("engName", "engName", reader),
            rankSeq,
            gender,
            profession,
            premium,
            mask0,
            null
        )
    }

    /**
     * Writes the same seven key names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: UserProfile?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("image")
        userImageAdapter.toJson(writer, value_.image)
        writer.name("engName")
        stringAdapter.toJson(writer, value_.engName)
        writer.name("rankSeq")
        intAdapter.toJson(writer, value_.rankSeq)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("profession")
        nullableIntAdapter.toJson(writer, value_.profession)
        writer.name("premium")
        premiumAdapter.toJson(writer, value_.premium)
        writer.endObject()
    }

    /**
     * Names this adapter in Moshi's messages and in logs.
     */
    override fun toString(): String =
            "GeneratedJsonAdapter(UserProfile)"
}
