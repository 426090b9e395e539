/*
 * A backend reply that carries only a text message.
 */
package id.zalmenix.dgpos.models

class Message {
    var message: String? = null
}
