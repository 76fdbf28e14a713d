// Stand-in for the trade (billing) server. Billing is not rebuilt: it sells the bundles of its data
// file and creates orders, but no order it makes is ever paid, and the payment parameters it hands
// out complete no payment.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object TradeArea : Area {

  class Order(val id: Int, val number: String, val upc: String, val amountCents: Long, val createdAt: Long, val userId: String?) {
    /** "unpaid" for every order this server makes; "paid" and "completed" (paid and delivered) come from tests alone. */
    var status: String = "unpaid"
  }

  val orders = mutableListOf<Order>()
  private lateinit var data: JsonObject

  override fun register(routes: Routes) {
    data = StandInServer.data("trade")
    orders.clear()
    routes.get("/laixpay/v1/bundles/{upc}") { call ->
      bundle(call.param("upc"))?.let { Reply.json(it) } ?: notFound(call.param("upc"))
    }
    routes.post("/api/payment/orders") { call -> createOrder(call.json().get("upc")?.asString, AccountArea.user(call)?.id) }
    routes.post("/laixpay/v1/create_order") { call -> createOrder(call.json().get("upc")?.asString, AccountArea.user(call)?.id) }
    routes.get("/api/payment/orders") { call -> orderPage(call) }
    routes.get("/api/payment/orders/{id}") { call ->
      val order = find(call.param("id")) ?: return@get notFound(call.param("id"))
      Reply.json(JsonObject().apply {
        add("order", JsonObject().apply { addProperty("status", order.status); addProperty("isVerified", false) })
      })
    }
    routes.get("/laixpay/v1/get_order_details") { call ->
      val order = find(call.query["order_id"].orEmpty()) ?: orders.firstOrNull { it.number == call.query["order_number"] }
        ?: return@get notFound(call.query["order_number"].orEmpty())
      Reply.json(JsonObject().apply {
        addProperty("amount_cents", order.amountCents)
        addProperty("status", statusCode(order))
        addProperty("order_number", order.number)
        addProperty("payment_amount_cents", 0)
      })
    }
    routes.post("/api/payway/{way}/{id}/params_with_sign") { call ->
      val order = find(call.param("id")) ?: return@post notFound(call.param("id"))
      Reply.json(payParams(call.param("way"), order) ?: return@post notFound(call.param("way")))
    }
    routes.post("/laixpay/v1/wechatcontractorder/{id}") { call ->
      Reply.json(payParams("wechat", find(call.param("id")) ?: return@post notFound(call.param("id")))!!)
    }
    routes.post("/laixpay/v1/entrust") { call ->
      Reply.json(JsonObject().apply { addProperty("appid", "wx-stand-in"); addProperty("upc", call.json().get("upc")?.asString) })
    }
    routes.get("/laixpay/v1/wechat_contract_check") { Reply(200, """{"result":"FAIL"}""") }
    routes.get("/laixpay/v1/wechat_contract_delete_check") { Reply(200, """{"result":"FAIL"}""") }
  }

  private fun bundle(upc: String): JsonObject? =
    data.getAsJsonArray("bundles").map { it.asJsonObject }.firstOrNull { it["bundle_upc"].asString == upc }

  private fun find(id: String): Order? = synchronized(orders) { orders.firstOrNull { it.id.toString() == id } }

  private fun statusCode(order: Order) = data.getAsJsonObject("statusCodes")[order.status].asInt

  private fun createOrder(upc: String?, userId: String?): Reply {
    val bundle = upc?.let(::bundle) ?: return Reply(200, """{"code":"16002","error":"bundle $upc does not exist"}""")
    val order = synchronized(orders) {
      val id = data["firstOrderId"].asInt + orders.size
      Order(id, "SO%08d".format(id), upc, bundle["price_cents"].asLong, System.currentTimeMillis() / 1000, userId).also { orders += it }
    }
    return Reply.json(JsonObject().apply { addProperty("orderId", order.id); addProperty("orderNumber", order.number) })
  }

  private fun orderPage(call: Call): Reply {
    val page = call.query["page"]?.toIntOrNull() ?: 1
    val size = call.query["pageSize"]?.toIntOrNull() ?: 25
    val statuses = call.query["orderStatus"]?.split(',')?.mapNotNull { it.toIntOrNull() }
    // The asking user's orders only.
    val userId = AccountArea.user(call)?.id ?: return Reply(401, """{"error_code":401,"error":"not signed in"}""")
    val all = synchronized(orders) { orders.toList() }.filter { it.userId == userId }.sortedByDescending { it.id }
      .filter { statuses == null || statusCode(it) in statuses }
    val list = JsonArray()
    all.drop((page - 1) * size).take(size).forEach { order ->
      val bundle = bundle(order.upc)!!
      list.add(JsonObject().apply {
        addProperty("id", order.id)
        add("bundles", JsonArray().apply { add(JsonObject().apply { addProperty("name", bundle["name"].asString); addProperty("upc", order.upc) }) })
        addProperty("orderNumber", order.number)
        addProperty("orderStatus", statusCode(order))
        addProperty("upc", order.upc)
        addProperty("amountCents", order.amountCents)
        addProperty("paymentAmountCents", 0)
        addProperty("displayPaymentAmount", "%.2f".format(order.amountCents / 100.0))
        addProperty("paymentMode", 0)
        addProperty("paymentModeName", "")
        addProperty("createdAt", order.createdAt)
        addProperty("userId", order.userId)
        // Whether an invoice can be asked for (-1: not for this order), by the order's status.
        addProperty("invoiceStatus", data.getAsJsonObject("invoiceStatus")[order.status].asInt)
      })
    }
    return Reply.json(JsonObject().apply {
      addProperty("currentPage", page)
      addProperty("total", all.size)
      add("orders", list)
    })
  }

  /** The parameters a payment app would be started with; they pay nothing here. */
  private fun payParams(way: String, order: Order): JsonObject? = JsonObject().apply {
    val nonce = "n${order.id}"
    when (way) {
      "alipay" -> addProperty("signedString", "out_trade_no=${order.number}&total_amount=${order.amountCents / 100.0}&sign=stand-in")
      "wechat" -> {
        addProperty("appid", "wx-stand-in"); addProperty("partnerid", 1); addProperty("prepayid", "prepay-${order.number}")
        addProperty("package", "Sign=WXPay"); addProperty("noncestr", nonce)
        addProperty("timestamp", System.currentTimeMillis() / 1000); addProperty("sign", "stand-in")
      }
      "qpay" -> {
        addProperty("appId", "qq-stand-in"); addProperty("bargainorId", 1); addProperty("tokenId", "token-${order.number}")
        addProperty("nonce", nonce); addProperty("sig", "stand-in"); addProperty("sigType", "HMAC-SHA1")
        addProperty("timeStamp", System.currentTimeMillis() / 1000); addProperty("serialNumber", order.number)
      }
      "huawei" -> {
        addProperty("merchantName", "stand-in"); addProperty("merchantId", "1"); addProperty("applicationId", "1")
        addProperty("amount", "%.2f".format(order.amountCents / 100.0)); addProperty("productName", order.upc)
        addProperty("productDesc", order.upc); addProperty("requestId", order.number); addProperty("sign", "stand-in")
        addProperty("sdkChannel", 1); addProperty("urlver", "2"); addProperty("signType", "RSA256")
      }
      else -> return null
    }
  }

  private fun notFound(what: String) = Reply(404, """{"error_code":404,"error":"$what not found"}""")
}
