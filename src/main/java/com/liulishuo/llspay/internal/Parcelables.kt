/*
 * Builds readers and writers that move typed values through an Android Parcel without throwing.
 * Reads return Either with the Throwable on the Left, and writes return the Throwable or null. The
 * primitive codecs each wrap one Parcel call. The container codecs wrap other codecs and lay out
 * their parts in a fixed order, so a value must be read back by a codec built the same way as the
 * one that wrote it. They stop at the first failure and pass it up unchanged, while AnonParcel
 * carries raw Parcel bytes as a Parcelable.
 */
package com.liulishuo.llspay.internal

import android.os.Parcel
import android.os.Parcelable

object Parcelables {

  /**
   * Encodes a map as a count-prefixed list of key-value pairs, written in the map's own iteration
   * order.
   */
  fun <K : Any, V : Any> map(keyCodec: Codec<K>, valueCodec: Codec<V>): Codec<Map<K, V>> {
    val pairs = ListCodec(PairCodec(keyCodec, valueCodec))
    return MapCodec(pairs)
  }

  interface Reader<T> {
    fun read(parcel: Parcel): Either<Throwable, T>
  }

  interface Writer<T> {
    fun write(value: T, parcel: Parcel): Throwable?
  }

  interface Codec<T> : Reader<T>, Writer<T>

  object UnitCodec : Codec<Unit> {
    override fun read(parcel: Parcel): Either<Throwable, Unit> {
      return Right(Unit)
    }

    override fun write(value: Unit, parcel: Parcel): Throwable? {
      return null
    }
  }

  object IntCodec : Codec<Int> {
    override fun read(parcel: Parcel): Either<Throwable, Int> {
      return try {
        Right(parcel.readInt())
      } catch (t: Throwable) {
        Left(t)
      }
    }

    override fun write(value: Int, parcel: Parcel): Throwable? {
      return try {
        parcel.writeInt(value)
        null
      } catch (t: Throwable) {
        t
      }
    }
  }

  object FloatCodec : Codec<Float> {
    override fun read(parcel: Parcel): Either<Throwable, Float> {
      return try {
        Right(parcel.readFloat())
      } catch (t: Throwable) {
        Left(t)
      }
    }

    override fun write(value: Float, parcel: Parcel): Throwable? {
      return try {
        parcel.writeFloat(value)
        null
      } catch (t: Throwable) {
        t
      }
    }
  }

  object LongCodec : Codec<Long> {
    override fun read(parcel: Parcel): Either<Throwable, Long> {
      return try {
        Right(parcel.readLong())
      } catch (t: Throwable) {
        Left(t)
      }
    }

    override fun write(value: Long, parcel: Parcel): Throwable? {
      return try {
        parcel.writeLong(value)
        null
      } catch (t: Throwable) {
        t
      }
    }
  }

  object BooleanCodec : Codec<Boolean> {
    override fun read(parcel: Parcel): Either<Throwable, Boolean> {
      return try {
        // Any nonzero byte reads as true, while write only ever emits 1 or 0.
        Right(parcel.readByte().toInt() != 0)
      } catch (t: Throwable) {
        Left(t)
      }
    }

    override fun write(value: Boolean, parcel: Parcel): Throwable? {
      return try {
        parcel.writeByte((if (value) 1 else 0).toByte())
        null
      } catch (t: Throwable) {
        t
      }
    }
  }

  object StringCodec : Codec<String> {
    override fun read(parcel: Parcel): Either<Throwable, String> {
      return try {
        // A null string from the parcel makes the !! throw, so it comes back as a Left; optional
        // strings need NullableCodec.
        Right(parcel.readString()!!)
      } catch (t: Throwable) {
        Left(t)
      }
    }

    override fun write(value: String, parcel: Parcel): Throwable? {
      return try {
        parcel.writeString(value)
        null
      } catch (t: Throwable) {
        t
      }
    }
  }

  // A leading boolean tells whether a value follows.
  class NullableCodec<T : Any>(
    private val inner: Codec<T>
  ) : Codec<T?> {
    override fun read(parcel: Parcel): Either<Throwable, T?> {
      return when (val isValue = BooleanCodec.read(parcel)) {
        is Left -> isValue
        is Right -> if (isValue.value) {
          inner.read(parcel)
        } else {
          Right(null)
        }
      }
    }

    override fun write(value: T?, parcel: Parcel): Throwable? {
      return if (value == null) {
        BooleanCodec.write(false, parcel)
      } else {
        // The inner value is written only if the flag was written without error, and the first
        // error seen is returned.
        BooleanCodec.write(true, parcel) ?: inner.write(value, parcel)
      }
    }
  }

  // A leading boolean tells whether the right or the left side follows.
  class EitherCodec<L : Any, R : Any>(
    private val left: Codec<L>,
    private val right: Codec<R>
  ) : Codec<Either<L, R>> {
    override fun read(parcel: Parcel): Either<Throwable, Either<L, R>> {
      return when (val isRight = BooleanCodec.read(parcel)) {
        is Left -> isRight
        is Right -> if (isRight.value) {
          // The result is wrapped twice: the outer Right means the read succeeded, and the inner
          // Right or Left tells which side was decoded.
          when (val reflect = right.read(parcel)) {
            is Left -> reflect
            is Right -> Right(Right(reflect.value))
          }
        } else {
          when (val reflect = left.read(parcel)) {
            is Left -> reflect
            is Right -> Right(Left(reflect.value))
          }
        }
      }
    }

    override fun write(value: Either<L, R>, parcel: Parcel): Throwable? {
      var t: Throwable? = null
      when (value) {
        is Left -> {
          t = BooleanCodec.write(false, parcel)
          if (t == null) {
            t = left.write(value.value, parcel)
          }
        }
        is Right -> {
          t = BooleanCodec.write(true, parcel)
          if (t == null) {
            t = right.write(value.value, parcel)
          }
        }
      }
      return t
    }
  }

  class PairCodec<L, R>(
    private val first: Codec<L>,
    private val second: Codec<R>
  ) : Codec<Pair<L, R>> {
    override fun read(parcel: Parcel): Either<Throwable, Pair<L, R>> {
      return when (val l = first.read(parcel)) {
        is Left -> l
        is Right -> when (val r = second.read(parcel)) {
          is Left -> r
          is Right -> Right(
            Pair(l.value, r.value)
          )
        }
      }
    }

    override fun write(value: Pair<L, R>, parcel: Parcel): Throwable? {
      return first.write(value.first, parcel)
        ?: second.write(value.second, parcel)
    }
  }

  // The element count is written first, then each element.
  class ListCodec<T : Any>(private val element: Codec<T>) : Codec<List<T>> {
    override fun read(parcel: Parcel): Either<Throwable, List<T>> {
      return when (val l = IntCodec.read(parcel)) {
        is Left -> l
        is Right -> {
          try {
            // A failing element is thrown to break out of map and caught below as a Left. A
            // negative count gives an empty range, so it reads as an empty list.
            val list = (0 until l.value).map {
              when (val r = element.read(parcel)) {
                is Left -> throw r.value
                is Right -> r.value
              }
            }
            return Right(list)
          } catch (t: Throwable) {
            return Left(t)
          }
        }
      }
    }

    override fun write(value: List<T>, parcel: Parcel): Throwable? {
      var t: Throwable? = IntCodec.write(value.size, parcel)
      if (t == null) {
        t = null
        // After one element fails, the later elements are skipped but the loop still runs to the
        // end. The count is already written, so the parcel then holds a partial list.
        for (item in value) {
          if (t == null) {
            t = element.write(item, parcel)
          }
        }
      }
      return t
    }
  }

  class MapCodec<K : Any, V : Any>(
    private val codec: Codec<List<Pair<K, V>>>
  ) : Codec<Map<K, V>> {
    /**
     * Duplicate keys in the stream collapse into one entry, and the later pair wins, as toMap
     * does.
     */
    override fun read(parcel: Parcel): Either<Throwable, Map<K, V>> {
      return when (val list = codec.read(parcel)) {
        is Left -> list
        is Right -> Right(list.value.toMap())
      }
    }

    override fun write(value: Map<K, V>, parcel: Parcel): Throwable? {
      return try {
        // Exceptions thrown by toList or by the inner codec come back as the returned error.
        codec.write(value.toList(), parcel)
      } catch (t: Throwable) {
        t
      }
    }
  }

  /**
   * Owns a Parcel of raw bytes so that they can be nested inside another Parcel as a Parcelable.
   */
  class AnonParcel(
    private val data: Parcel
  ) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Copies all the held bytes into dest and then recycles the held parcel, so each instance
      // can be written only once.
      dest?.appendFrom(data, 0, data.dataSize())
      recycle()
    }

    override fun describeContents(): Int {
      return 0
    }

    fun recycle() {
      data.recycle()
    }

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<AnonParcel> {
        override fun createFromParcel(source: Parcel): AnonParcel {
          val parcel = Parcel.obtain()
          // writeToParcel writes no length, so the wrapped bytes are taken to run from the current
          // read position to the end of source. They are copied into a fresh parcel that the new
          // instance owns.
          parcel.appendFrom(source, source.dataPosition(), source.dataAvail())
          return AnonParcel(parcel)
        }

        override fun newArray(size: Int): Array<AnonParcel?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
