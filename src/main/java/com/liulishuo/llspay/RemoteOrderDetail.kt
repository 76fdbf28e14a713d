package com.liulishuo.llspay

class RemoteOrderDetail(map: Map<String, Any?>) {
    private val rawMap: Map<String, Any?> = map

    // Keys missing from the map read as null instead of throwing. Gson reads a map's numbers as
    // doubles: whole ones are the Ints of the fields below.
    private val default = map.mapValues { (_, v) -> if (v is Double && v % 1.0 == 0.0) v.toInt() else v }.withDefault { null }

    /**
     * Each property reads the map key of the same name; a differently typed value fails on read.
     */
    val amount_cents: Int? by default
    val status: Int? by default
    val order_number: String? by default
    val payment_amount_cents: Int? by default

    override fun toString(): String {
        return rawMap.toString()
    }
}
