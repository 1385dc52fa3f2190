package unnamed

/** The app's category-provider interface as TaggedHolder tag 12 implements it (the CategorySource role of CategoryProvider.kt). */
interface q40 {
    suspend fun a(yf: yf2): Any?

    fun b(): Int

    suspend fun e(yf: yf2, list: List<*>): Any?

    fun g(yf: yf2): Boolean

    fun h(yf: yf2): Boolean

    suspend fun l(yf: yf2, set: Set<*>): Any?

    fun m(): Boolean

    fun o(): ed0?

    fun t(): hn
}
