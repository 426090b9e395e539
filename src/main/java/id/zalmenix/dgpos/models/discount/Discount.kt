package id.zalmenix.dgpos.models.discount

/**
 * One discount of a product; is_active is "Y" while it runs, "N" before and "X" after.
 */
class Discount {
    var name_discount: String? = null
    /**
     * current_price holds the selling price that was sent when the discount was added.
     */
    var current_price: String? = null
    var nominal: String? = null
    var effective_date: String? = null
    var exp_date: String? = null
    var note: String? = null
    var is_active: String? = null
    var created_dt: String? = null
    var createdby: String? = null
}
