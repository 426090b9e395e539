/*
 * A product with its price and current discount, all as text.
 */
package id.zalmenix.dgpos.models.product

import java.io.Serializable

class Product : Serializable {
    var id_product: String? = null
    var name_product: String? = null
    var selling_price: String? = null
    var discount: String? = null
}
