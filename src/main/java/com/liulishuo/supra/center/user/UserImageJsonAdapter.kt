/*
 * Converts UserImage to and from JSON, handing each field to an adapter for its type. fromJson
 * records in a bit mask which defaulted fields (avatar, bodyShot) were present. When both were
 * read, it calls the ordinary constructor. Otherwise it calls, through reflection, the constructor
 * that takes the mask plus a marker and fills in the Kotlin defaults for every field whose bit is
 * still set. That reflective constructor is looked up once and cached in constructorRef.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "avatar",
            "bodyShot", "image3d", "mesh")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "avatar")

    /**
     * image3d and mesh use nullable adapters, so an explicit null is accepted, and an absent key
     * also leaves them null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "image3d")

    private val nullableImageMeshAdapter: JsonAdapter<ImageMesh?> =
            moshi.adapter<ImageMesh?>(ImageMesh::class.java, emptySet(), "mesh")

    /**
     * Filled on first use. Threads racing on it may each look it up, but they store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserImage>? = null

    override fun fromJson(reader: JsonReader): UserImage {
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var id: Int? = null
        var avatar: String? = null
        var bodyShot: String? = null
        var image3d: String? = null
        var mesh: ImageMesh? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    // Clears bit 1, which is avatar's position among the constructor parameters.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bodyShot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyShot",
                            "bodyShot", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> image3d = nullableStringAdapter.fromJson(reader)
                4 -> mesh = nullableImageMeshAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 means bits 1 and 2 are both cleared, so avatar and bodyShot both came from
        // the JSON. Bit 0 for id is never cleared because id has no default.
        if (mask0 == 0xfffffff9.toInt()) {
            // All defaulted parameters were read, so the primary constructor can be used
            return UserImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                avatar = avatar as String,
                bodyShot = bodyShot as String,
                image3d = image3d,
                mesh = mesh
            )
        }
        var localConstructor: Constructor<UserImage>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter types mirror the primary constructor, followed by the Int mask and the
            // marker type. The trailing null passed below fills the marker slot.
            localConstructor = UserImage::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, String::class.java, String::class.java, ImageMesh::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Example: JSON with only id and avatar leaves mask0 at 0xfffffffd. Bit 2 is then still
        // set, so bodyShot, passed as null, is replaced by its empty-string default.
        val result = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            avatar,
            bodyShot,
            image3d,
            mesh,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("bodyShot")
        stringAdapter.toJson(writer, value.bodyShot)
        writer.name("image3d")
        nullableStringAdapter.toJson(writer, value.image3d)
        writer.name("mesh")
        nullableImageMeshAdapter.toJson(writer, value.mesh)
        writer.endObject()
    }

    override fun toString(): String {
		return buildString(31) {
			append("GeneratedJsonAdapter(").append("UserImage").append(')')
		}
    }
}
