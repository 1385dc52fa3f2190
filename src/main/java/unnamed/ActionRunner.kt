package unnamed

/**
 * Runs [action] with an [ActionScope] made of [state] and this scope's context.
 */
internal suspend fun TaskScope.ActionRunner(
    action: suspend (ActionScope) -> Unit,
    state: ActionState,
) {
    // Exceptions thrown by action reach the caller unchanged.
    action(ActionScope(state, context()))
}
