package id.zalmenix.dgpos.models.transaction

import java.io.Serializable

/**
 * A top-up of a customer's deposit, on a date (yyyy-MM-dd), made of rows.
 */
class RequestTopup : Serializable {
    var id_customer: String? = null
    var date: String? = null
    /**
     * Set from the total the view shows, not computed from items.
     */
    var total = 0.0
    var items: List<Barang> = ArrayList()

    /**
     * id is a random UUID given to each row when it is made.
     */
    class Barang : Serializable {
        var id: String? = null
        var nominal: String? = null
        var note: String? = null
    }
}
