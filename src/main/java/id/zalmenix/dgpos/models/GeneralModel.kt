package id.zalmenix.dgpos.models

/**
 * The store's privileges.
 */
class GeneralModel {
    /**
     * Kept as the backend's text. Its values are not parsed here.
     */
    var cancel_order: String? = null
}
