/*
 * Implementors supply one millisecond timeout, stored or computed on each read.
 */
package unnamed

/** Something that carries its own timeout, in milliseconds. */
interface TimedNode {
    val timeout: Long
}
