/*
 * A customer as the backend returns it, with the balance as text.
 */
package id.zalmenix.dgpos.models.customer

import java.io.Serializable

class Customer : Serializable {
    var id_customer: String? = null
    var name_customer: String? = null
    var balance: String? = null
}
