package unnamed

/** Stands for A Compose text style a copied wrapper provides (identity unknown). */
class lr2
