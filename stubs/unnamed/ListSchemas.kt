/*
 * Both are memberless objects, unlike protobuf's list schemas, which handle repeated-field lists.
 */
package unnamed

/** Stands for protobuf-lite's ListFieldSchemas. */
object ListSchemas {
    @JvmField
    var liteLists: ListSchema = object : ListSchema {}

    @JvmField
    var fullLists: ListSchema = object : ListSchema {}
}
