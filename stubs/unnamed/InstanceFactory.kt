package unnamed

/** Stands for protobuf-lite's NewInstanceSchema. */
interface InstanceFactory
