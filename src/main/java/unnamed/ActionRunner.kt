package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] with an [ActionScope] made of [state] and this scope's context.
 */
internal suspend fun CoroutineScope.ActionRunner(
    action: suspend (ActionScope) -> Unit,
    state: ActionState,
) {
    // Exceptions thrown by action reach the caller unchanged.
    action(ActionScope(state, coroutineContext))
}
