package unnamed

/** Stands for A Compose value a copied wrapper provides (identity unknown). */
class dc2
