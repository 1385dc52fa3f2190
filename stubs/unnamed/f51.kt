package unnamed

/** Stands for a kotlinx.coroutines.flow upstream (onCompletion's source) under this obfuscated name. */
class f51(x: Int, y: Int) : ye0 {
    override suspend fun d(k: ze0) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
