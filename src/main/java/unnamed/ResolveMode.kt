package unnamed

/** What dropping one preset onto another does: copy it over the other, or rearrange the two. */
enum class ResolveMode { COPY, REARRANGE }
