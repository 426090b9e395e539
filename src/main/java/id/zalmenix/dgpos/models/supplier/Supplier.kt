/*
 * A supplier with its name and phone number, as text.
 */
package id.zalmenix.dgpos.models.supplier

import java.io.Serializable

class Supplier : Serializable {
    var id_supplier: String? = null
    var name_supplier: String? = null
    var phone: String? = null
}
