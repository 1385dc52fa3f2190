package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

/** Bridges kotlin's PropertyReference0Impl (a bound `receiver::property` reference). */
class PropertyRef(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags)
