/*
 * Holds the fields of a deposit row, each as text.
 */
package id.zalmenix.dgpos.models.transaction

/**
 * A customer's deposit top-up.
 */
class Deposit {
    var no_invoice: String? = null
    var name_customer: String? = null
    var date: String? = null
    var total: String? = null
}
