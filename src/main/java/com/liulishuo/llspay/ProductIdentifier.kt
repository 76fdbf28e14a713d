package com.liulishuo.llspay

/**
 * Represents an item identifier identifying a generalized purchasable item. This is a sum type
 * that signals the kind of purchasable item.
 */
sealed class ProductIdentifier {

  /**
   * Factories for the three kinds of identifier.
   */
  companion object {
    /**
     * JvmStatic exposes each factory as a static method to Java callers.
     */
    @JvmStatic
    fun productId(value: String): ProductIdentifier = ProductId(value)

    @JvmStatic
    fun iapProductId(value: String): ProductIdentifier = IapProductId(value)

    @JvmStatic
    fun fromUpc(value: String): ProductIdentifier = Upc(value)
  }
}
