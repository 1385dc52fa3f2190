package unnamed

/** Stands for Compose UI text's LinkInteractionListener. */
fun interface LinkListener {
    fun onClick(link: LinkAnnotation)
}
