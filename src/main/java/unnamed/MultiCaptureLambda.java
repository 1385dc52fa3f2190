package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * One Function1 class serves five lambda bodies chosen by kind. Each kind casts the four captured
 * objects to its own types, so a kind must be constructed with captures of matching types or
 * invoke throws ClassCastException.
 */
public final class MultiCaptureLambda implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiCaptureLambda(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Session session = (Session)first;
                Scope scope = (Scope)second;
                Request request = (Request)third;
                Options options = (Options)fourth;
                Input input = (Input)obj;
                // An inactive session returns the same result without dispatching or touching any
                // handle.
                if (!session.isActive()) {
                    return new EffectResult((byte) 1);
                }

                TaggedHolder key = session.tag;
                Transform transformWithKey = session.primaryTransform;
                Transform transform = session.secondaryTransform;
                // The ref is handed to the binding while still empty and is filled only after
                // dispatch returns, so anything reading it during dispatch sees it unset.
                ValueRef dispatcher = new ValueRef();
                ComposeBinding dispatchRoot = new ComposeBinding(key, transformWithKey, dispatcher, (byte)21);
                PlatformTextInput dispatcher2 = scope.dispatcher;
                dispatcher2.dispatch(request, options, dispatchRoot, transform);
                ScopeHandle composeDispatcher = new ScopeHandle(scope, dispatcher2);
                // The same handle is stored in three places: the scope's current handle, the ref
                // and the session. Replacing one without the others leaves them out of step.
                scope.currentHandle.set(composeDispatcher);
                dispatcher.value = composeDispatcher;
                session.handle = composeDispatcher;
                return new EffectResult((byte) 1);
            }

            case 1: {
                SeekState lastPosition = (SeekState)first;
                Curve curve = (Curve)second;
                SeekState target = (SeekState)third;
                Callback callback = (Callback)fourth;

                Animation state = (Animation)obj;
                // This is the movement since the last recorded position. For example, position
                // 10.0 against a stored 9.2 gives 0.8.
                float oldValue = ((Number)state.position.getValue()).floatValue() - lastPosition.value;
                float adjustedDelta = curve.adjust(oldValue);
                // The stored position is updated only after the delta was taken from the previous
                // value.
                lastPosition.value = ((Number) state.position.getValue()).floatValue();
                target.value = ((Number)state.owner.mapper.map(state.target)).floatValue();
                // The adjusted and raw movement differ by more than half a unit, so the animation
                // is marked unsettled and its action is rerun.
                if (Math.abs(oldValue - adjustedDelta) > 0.5f) {
                    state.settled.setValue(false);
                    state.action.invoke();
                }
                callback.getClass();
                return Unit.INSTANCE;
            }

            case 2: {
                MutableState transform = (MutableState)first;
                AnimationState key = (AnimationState)second;
                SeekState dispatcher = (SeekState)third;
                CoroutineScope frameScope = (CoroutineScope)fourth;
                long frame = (Long)obj;
                State record = (State) transform.getValue();
                // A value in the record takes precedence over the frame time passed in.
                long frameNanos = record != null ? ((Number) record.getValue()).longValue() : frame;
                long previousStart = key.startTime;
                ItemList items = key.entries;

                boolean allEntriesEnded;
                // Long.MIN_VALUE in startTime marks a state that has not started yet.
                if (previousStart == Long.MIN_VALUE || dispatcher.value != InsetsUtils.computeFrame(frameScope.getCoroutineContext())) {
                    // First frame, or the scale changed: restart every entry.
                    key.startTime = frame;
                    Object[] entries = items.content;
                    int size = items.size;
                    for (int index = 0; index < size; index++) {
                        AnimationEntry animationEntry = (AnimationEntry) entries[index];
                        animationEntry.pendingReset = true;
                    }

                    dispatcher.value = InsetsUtils.computeFrame(frameScope.getCoroutineContext());
                }

                float clampedScale = dispatcher.value;
                // A zero scale snaps every entry to its target and flags it for reset. This also
                // keeps the division below from running with a zero divisor.
                if (clampedScale == 0f) {
                    Object[] entries = items.content;
                    int size = items.size;
                    for (int index = 0; index < size; index++) {
                        AnimationEntry animationEntry = (AnimationEntry) entries[index];
                        animationEntry.valueState.setValue(animationEntry.animation.targetValue);
                        animationEntry.pendingReset = true;
                    }

                } else {
                    // Elapsed time is divided by the scale. For example, 1,000,000 ns elapsed at
                    // scale 2 gives an offset of 500,000.
                    long clampedOffset = (long)((float)(frameNanos - key.startTime) / clampedScale);

                    allEntriesEnded = true;
                    Object[] entries = items.content;
                    int size = items.size;
                    for (int index = 0; index < size; index++) {
                        AnimationEntry animationEntry = (AnimationEntry) entries[index];
                        if (!animationEntry.finished) {
                            animationEntry.owner.activeState.setValue(Boolean.FALSE);
                            // An entry flagged for reset restarts its play time at the current
                            // offset, so it begins again from 0.
                            if (animationEntry.pendingReset) {
                                animationEntry.pendingReset = false;
                                animationEntry.startOffset = clampedOffset;
                            }

                            long playTime = clampedOffset - animationEntry.startOffset;
                            Object value = animationEntry.animation.valueAt(playTime);
                            animationEntry.valueState.setValue(value);
                            animationEntry.finished = animationEntry.animation.isFinishedAt(playTime);
                        }

                        // Finished entries still count here. With an empty list this stays true,
                        // and running becomes false.
                        allEntriesEnded = allEntriesEnded && animationEntry.finished;
                    }

                    key.running.setValue(!allEntriesEnded);
                }

                return Unit.INSTANCE;
            }

            case 3: {
                RangeQueue queue = (RangeQueue)first;
                Estimate resultEst = (Estimate)second;
                Velocity resultVel = (Velocity)third;
                Status status = (Status)fourth;
                Input input = (Input) obj;
                // The estimate is stored on the queue before the dispose action over that queue is
                // returned; the input argument is not used.
                queue.callback = new EstimateResult(resultEst, resultVel, status);
                return new DisposeAction(queue, (byte)8);
            }

            case 4: {
                SeekState lastSeek = (SeekState)first;
                Throttle adaptiveThrottle = (Throttle)second;
                Predictor predictor = (Predictor)third;
                StopCondition stopCondition = (StopCondition)fourth;
                Animation strategy = (Animation) obj;
                MutableState position = strategy.position;
                Function0 action = strategy.action;
                MutableState settled = strategy.settled;
                float currentPosition = ((Number) position.getValue()).floatValue();
                // Movement since the last seek value; near-zero movement skips the throttle
                // entirely.
                float delta = currentPosition - lastSeek.value;
                if (!MathUtil.isNearZero(delta)) {
                    // If the throttle does not take up the whole delta, the seek value is left
                    // unchanged and the action reruns.
                    if (!MathUtil.isNearZero(delta - adaptiveThrottle.consume(predictor, delta))) {
                        settled.setValue(false);
                        action.invoke();
                        return Unit.INSTANCE;
                    }
                    lastSeek.value += delta;
                }
                // The stop condition is checked even when nothing moved.
                if ((Boolean)stopCondition.invoke(lastSeek.value)) {
                    settled.setValue(Boolean.FALSE);
                    action.invoke();
                }
                return Unit.INSTANCE;
            }

            default: {
                FlagHolder dispatcher = (FlagHolder)first;
                ContentAttacher attachContent = (ContentAttacher)second;
                ViewContent attachViewContent = (ViewContent)third;
                Bundle activityState = (Bundle)fourth;
                AttachCallback callback = (AttachCallback) obj;
                callback.getClass();
                // The flag is set before attaching, so it is already true during attach.
                dispatcher.handled = true;
                attachContent.attach(attachViewContent, activityState, callback, AttachMode.DEFAULT);
                return Unit.INSTANCE;
            }
        }
    }
}
