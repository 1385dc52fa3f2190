package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.SharingCommand;

/**
 * One suspend lambda serves three predicates. Kind 0 is true for a mode other than IdleState, kind
 * 1 when the stage is ShutDown, and kind 2 when the phase is not START.
 */
public final class StatePredicateLambda extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public final byte kind;

    public Object value;

    public StatePredicateLambda(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation c, Object value) {
        switch (kind) {
            case 0: {
                StatePredicateLambda lambda = new StatePredicateLambda(2, c, (byte)0);
                lambda.value = value;
                return lambda;
            }
            case 1: {
                StatePredicateLambda lambda = new StatePredicateLambda(2, c, (byte)1);
                lambda.value = value;
                return lambda;
            }
            default: {
                StatePredicateLambda lambda = new StatePredicateLambda(2, c, (byte)2);
                lambda.value = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0: {
                ResultWrapper mode = (ResultWrapper)value;
                Continuation completion = (Continuation)continuation;
                return ((StatePredicateLambda) create(completion, mode)).invokeSuspend(Unit.INSTANCE);
            }

            case 1: {
                LifecycleStage stage = (LifecycleStage)value;
                Continuation completion = (Continuation)continuation;
                return ((StatePredicateLambda) create(completion, stage)).invokeSuspend(Unit.INSTANCE);
            }

            default: {
                SharingCommand phase = (SharingCommand)value;
                Continuation completion = (Continuation)continuation;
                return ((StatePredicateLambda) create(completion, phase)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                // A failed resume result is rethrown before the value is tested.
                ResultKt.throwOnFailure(obj);
                return !((ResultWrapper) this.value instanceof IdleState);
            }

            case 1: {
                ResultKt.throwOnFailure(obj);
                return (LifecycleStage) this.value == LifecycleStage.ShutDown;
            }

            default: {
                SharingCommand phase = (SharingCommand) this.value;
                ResultKt.throwOnFailure(obj);
                return phase != SharingCommand.START;
            }
        }
    }
}
