package unnamed

import kotlinx.serialization.Serializable

/** The "options" of a Motif XS catalog entry; none are read yet. */
@Serializable
class MotifXsOptions
