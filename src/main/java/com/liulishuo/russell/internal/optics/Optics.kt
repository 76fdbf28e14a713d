package com.liulishuo.russell.internal.optics

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import kotlin.reflect.KProperty

/**
 * Reads a B out of an A. The first of the pair is the log written on the way.
 */
interface WGetter<A, B> {
  fun wget(o: A): Pair<String, Either<Throwable, B>>
}

/**
 * Writes a B into an A (or into nothing, when A is not there yet) and gives back the new A.
 */
interface WSetter<A, B> {
  fun wset(o: A?, b: B): Pair<String, Either<Throwable, A>>
}

interface WPrism<A, B> : WGetter<A, B>, WSetter<A, B> {
  val thisPrism: WPrism<A, B>
    get() = this
}

fun <A, B> WPrism(getter: WGetter<A, B>, setter: WSetter<A, B>): WPrism<A, B> =
  object : WPrism<A, B>, WGetter<A, B> by getter, WSetter<A, B> by setter {}

operator fun <A, B> WGetter<A, B>.invoke(a: A): Pair<String, Either<Throwable, B>> = wget(a)

infix fun <A, B, C> WGetter<A, B>.compose(other: WGetter<B, C>): WGetter<A, C> {
  val outer = this
  return object : WGetter<A, C> {
    override fun wget(o: A): Pair<String, Either<Throwable, C>> {
      val (log, b) = outer.wget(o)
      return when (b) {
        is Left -> log to b
        is Right -> other.wget(b.value).let { (log2, c) -> log + log2 to c }
      }
    }
  }
}

/**
 * Reads through both prisms; a write reads the inner A's B first (nothing when it can't be read),
 * writes C into it, then writes the new B back into A.
 */
infix fun <A, B, C> WPrism<A, B>.compose(other: WPrism<B, C>): WPrism<A, C> {
  val outer = this
  val getter = (outer as WGetter<A, B>) compose (other as WGetter<B, C>)
  return WPrism(getter, object : WSetter<A, C> {
    override fun wset(o: A?, b: C): Pair<String, Either<Throwable, A>> {
      val current = o?.let { outer.wget(it).second.right() }
      val (log, inner) = other.wset(current, b)
      return when (inner) {
        is Left -> log to inner
        is Right -> outer.wset(o, inner.value).let { (log2, a) -> log + log2 to a }
      }
    }
  })
}

fun <T> nonNull(): WGetter<T?, T> = object : WGetter<T?, T> {
  override fun wget(o: T?): Pair<String, Either<Throwable, T>> =
    "" to if (o == null) Left(NullPointerException("value is null")) else Right(o)
}

fun <A, B, C> WGetter<A, B>.map(f: (B) -> C): WGetter<A, C> {
  val outer = this
  return object : WGetter<A, C> {
    override fun wget(o: A): Pair<String, Either<Throwable, C>> =
      outer.wget(o).let { (log, b) -> log to b.map(f) }
  }
}

/** A prism of B seen as C through get one way and set the other. */
fun <A, B, C> prismOf(prism: WPrism<A, B>, get: (B) -> C, set: (C) -> B): WPrism<A, C> =
  WPrism(prism.map(get), object : WSetter<A, C> {
    override fun wset(o: A?, b: C): Pair<String, Either<Throwable, A>> = prism.wset(o, set(b))
  })

/** Reads the focused value; a value that can't be read reads as null. */
@Suppress("UNCHECKED_CAST")
operator fun <B> WGetter<Unit, B>.getValue(thisRef: Any?, property: KProperty<*>): B =
  wget(Unit).second.right() as B

operator fun <B> WPrism<Unit, B>.setValue(thisRef: Any?, property: KProperty<*>, value: B) {
  val (log, result) = wset(Unit, value)
  if (result is Left) throw IllegalArgumentException("could not set ${property.name}: $log", result.value)
}

/** A map held in memory; writes replace it. */
class MapStore<M : Map<String, *>>(var map: M) : WPrism<Unit, M> {
  override fun wget(o: Unit): Pair<String, Either<Throwable, M>> = "" to Right(map)

  override fun wset(o: Unit?, b: M): Pair<String, Either<Throwable, Unit>> {
    map = b
    return "" to Right(Unit)
  }

  companion object {
    fun <M : Map<String, *>> of(map: M): WPrism<Unit, M> = MapStore(map)
  }
}

/** A prism that reads and writes its value unchanged. */
fun <A> mapIso(): WPrism<A, A> = object : WPrism<A, A> {
  override fun wget(o: A): Pair<String, Either<Throwable, A>> = "" to Right(o)
  override fun wset(o: A?, b: A): Pair<String, Either<Throwable, A>> = "" to Right(b)
}

/** The whole value held by a store, as the reflective accessors read it. */
val WPrism<Unit, out Map<String, *>>.store: Any?
  get() = wget(Unit).second.right()

object MapCodec {
  /** A store of a decoded JSON object; null stands for an empty one. */
  fun prism(map: Map<String, Any?>?): WPrism<Unit, Map<String, Any?>> = MapStore(map ?: emptyMap())
  fun <M : Map<String, *>> fromMap(map: M): WPrism<Unit, M> = MapStore(map)
  fun <M : Map<String, *>> decode(map: M): WPrism<Unit, M> = MapStore(map)
}

object MapPrism {
  fun <M : Map<String, *>> of(map: M): WPrism<Unit, M> = MapStore(map)
}
