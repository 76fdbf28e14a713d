package com.liulishuo.llspay

/**
 * Represents an item identifier identifying a generalized purchasable item. This is a sum type
 * that signals the kind of purchasable item.
 */
sealed class ProductIdentifier {

  /**
   * Constructors are internal, so code outside the module can create identifiers only through
   * these factories.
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
    fun upc(value: String): ProductIdentifier = Upc(value)
  }

  /**
   * A product identified by its product id.
   *
   * @property id the identifier of the product.
   */
  class ProductId internal constructor(val id: String) : ProductIdentifier()

  /**
   * A product identified by its in-app purchase product id.
   *
   * @property id the in-app purchase product id.
   */
  class IapProductId internal constructor(val id: String) : ProductIdentifier()

  /**
   * A product defined by its Universal Product Code.
   *
   * @property value the UPC.
   */
  class Upc internal constructor(val value: String) : ProductIdentifier()
}
