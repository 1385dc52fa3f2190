package unnamed

/** The model family [model] belongs to, or null for a model listed on its own. */
fun familyOf(model: CatalogModel): String? = model.family?.takeIf { it.isNotBlank() }
