/*
 * Models JSON values as a sealed class with one case per kind. Each case has a companion prism
 * whose getter extracts the payload and whose setter rebuilds a Json from it. AnyJsonPrism
 * converts between raw values and Json, and Utilities.fieldPrism focuses one key of an object map.
 * Accessors chains these so that reading a field runs from Json to Obj, then to its map, then to
 * that field's Json.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.asApplyFn
import com.liulishuo.russell.internal.stringWriterM
import com.liulishuo.russell.internal.optics.FunctionGetter
import com.liulishuo.russell.internal.optics.WGetter
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.compose
import com.liulishuo.russell.internal.optics.invoke
import com.liulishuo.russell.internal.optics.nonNull
import kotlin.reflect.KProperty0

sealed class Json {

  object NullJson : Json()

  /**
   * The map defaults to empty, so Obj() is an empty object.
   */
  data class Obj(val map: Map<String, Any?> = emptyMap()) : Json() {
    /**
     * The companion delegates to a WPrism built from ObjGetter and ObjSetter, both given
     * ObjConstructor. The other cases below follow the same pattern with their own getter, setter
     * and constructor.
     */
    companion object : WPrism<Json, Map<String, Any?>?> by (Utilities.run {
      val d = asApplyFn(stringWriterM)
      WPrism(ObjGetter(d, ObjConstructor), ObjSetter(d, ObjConstructor))
    })
  }

  data class Arr(val arr: List<Any?> = emptyList()) : Json() {
    companion object : WPrism<Json, List<Any?>?> by (Utilities.run {
      val d = asApplyFn(stringWriterM)
      WPrism(ArrGetter(d, ArrConstructor), ArrSetter(d, ArrConstructor))
    })
  }

  data class Str(val str: String) : Json() {
    companion object : WPrism<Json, String?> by (Utilities.run {
      val d = asApplyFn(stringWriterM)
      WPrism(StrGetter(d, StrConstructor), StrSetter(d, StrConstructor))
    })
  }

  data class Num(val num: Number) : Json() {
    companion object : WPrism<Json, Number?> by (Utilities.run {
      val d = asApplyFn(stringWriterM)
      WPrism(NumGetter(d, NumConstructor), NumSetter(d, NumConstructor))
    })
  }

  data class Bool(val bool: Boolean) : Json() {
    companion object : WPrism<Json, Boolean?> by (Utilities.run {
      val d = asApplyFn(stringWriterM)
      WPrism(BoolGetter(d, BoolConstructor), BoolSetter(d, BoolConstructor))
    })
  }

  /**
   * Unlike the case prisms, which use stringWriterM, fieldPrism passes RefFieldFunction to
   * asApplyFn.
   */
  object Utilities {
    // Prism focusing on a single field of a JSON object map.
    fun fieldPrism(f: String): WPrism<Map<String, Any?>, Json> =
      asApplyFn(RefFieldFunction).let { d ->
        WPrism(FieldGetter(d, f), FieldSetter(d, f))
      }
  }


  companion object AnyJsonPrism : WPrism<Any?, Json> {
    /**
     * Returns each case's payload, e.g. unwrap(Num(3)) is 3 and unwrap(NullJson) is null. The when
     * is exhaustive over the sealed class, so a new case needs a branch here.
     */
    fun unwrap(j: Json): Any? = j.run {
      when(this) {
        is Obj -> map
        is Arr -> arr
        is Str -> str
        is Num -> num
        is Bool -> bool
        NullJson -> null
      }
    }

    /**
     * core holds the real getter and setter, and the three overrides below forward to it.
     */
    private val core = asApplyFn(stringWriterM).let { d ->
      WPrism(
      AnyJsonGetter(d),
      AnyJsonSetter(d))
    }
    override fun wset(o: Any?, b: Json): Pair<String, Either<Throwable, Any?>> = core.wset(o, b)
    override val thisPrism: WPrism<Any?, Json> get() = core.thisPrism
    override fun wget(o: Any?): Pair<String, Either<Throwable, Json>> = core.wget(o)
  }

  object Accessors {

    /**
     * ObjMapFunction turns get's Obj into its map. The result is viewed as a getter and composed
     * with Utilities.fieldPrism(f), so it reads field f as Json.
     */
    fun <A> getField(get: WGetter<A, Obj>, f: String) : WGetter<A, Json> =
      (FunctionGetter(ObjMapFunction(get::wget)) as WGetter<A, Map<String, Any?>>).compose(Utilities.fieldPrism(f))

    val Reflect: ReflectAccessors
      get() = ReflectAccessors

    val Json: NullableAccessors
      get() = NullableAccessors

    object ReflectAccessors {
      /**
       * Reads the property through PropertyGetter and converts its value with AnyJsonPrism, then
       * hands the field lookup to NullableAccessors.getField.
       */
      fun getField(get: KProperty0<Any?>, f: String) : WGetter<Unit, Json> =
        NullableAccessors.getField(PropertyGetter(asApplyFn(stringWriterM), get).compose(AnyJsonPrism), f)
    }

    object NullableAccessors {
      /** Field f of the object get reads (a missing or null object reads as a failure). */
      fun <A> objCaseGetter(get: WGetter<A, Json>, f: String): WGetter<A, Json> = getField(get, f)

      /**
       * Narrows get's Json with ObjCaseGetter and applies nonNull() before Accessors.getField sees
       * it.
       */
      fun <A> getField(get: WGetter<A, Json>, f: String) : WGetter<A, Json> =
        Accessors.getField(get.compose(ObjCaseGetter(asApplyFn(stringWriterM)).compose(nonNull())), f)
    }
  }

}
