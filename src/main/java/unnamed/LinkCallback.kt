/*
 * A single-method interface, so a lambda can act as the link opener.
 */
package unnamed

/** Opens the link or page named by [text] (null: the default one). */
fun interface LinkCallback {
    fun open(text: String?)
}
