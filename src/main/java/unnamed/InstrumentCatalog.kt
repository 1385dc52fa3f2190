/*
 * A single-method interface, so a lambda returning the model list can implement it.
 */
package unnamed

/** The catalog of supported instrument models. */
fun interface InstrumentCatalog {
    fun load(): List<CatalogModel>
}
