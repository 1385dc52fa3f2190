/*
 * Holds the notification text and offers a static copy that keeps or replaces it according to a
 * bit mask.
 */
package unnamed

/** What the notification area shows; so far only the [message] is read. */
data class NotificationUiState(val message: String? = null) {
    /**
     * Mask 2 keeps the current message whatever is passed; mask 0 takes the passed message, even
     * null.
     */
    companion object {
        /**
         * Kotlin's `copy$default` in the shape its caller uses: four field slots and a mask whose set bits
         * keep the current value. Slot 1 is the message; the other slots stand for fields no caller reads.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(state: NotificationUiState, slot0: Any?, message: String?, slot2: Any?, slot3: Any?, mask: Int): NotificationUiState =
            state.copy(message = if (mask and 2 != 0) state.message else message)
    }
}
