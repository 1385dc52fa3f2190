/*
 * Both factories are memberless objects, so unlike protobuf's schemas they create no instances.
 */
package unnamed

/** Stands for protobuf-lite's NewInstanceSchemas. */
object InstanceFactories {
    @JvmField
    var liteFactory: InstanceFactory = object : InstanceFactory {}

    @JvmField
    var fullFactory: InstanceFactory = object : InstanceFactory {}
}
