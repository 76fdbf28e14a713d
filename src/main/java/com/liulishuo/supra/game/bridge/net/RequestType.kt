/*
 * HTTP verbs the bridge accepts; the request's method string must name one, in any case.
 */
package com.liulishuo.supra.game.bridge.net

enum class RequestType {
    GET,
    POST,
    PATCH,
    PUT,
    DELETE
}
