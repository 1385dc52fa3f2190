/*
 * A composable body that emits one layout node tagged "Container" and composes its content lambda
 * inside it. The node's modifier binds a reader of state.value, the style shape and STATE_KEY
 * through CallbackBinding. The measure policy, composition locals, compound hash and modifier are
 * written onto the node before the content runs. When the changed flags show nothing changed and
 * Compose allows skipping, the whole group is skipped.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final MutableState state;
    public final ScrollState scrollState;
    public final Shape style;
    public final ComposableLambdaImpl content;

    public SectionComposable(MutableState state, ScrollState scrollState, Shape style, ComposableLambdaImpl composeState) {
        this.state = state;
        this.scrollState = scrollState;
        this.style = style;
        this.content = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed flags equal 2 when the caller's inputs are unchanged;
        // only in that case can the group be skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier onlyTestTag = StringUtil.withTestTag(Modifier.Companion, "Container");
            PropertyRef callbackGetter = new PropertyRef(state, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);
            // scrollState must be non-null or this throws.
            kotlin.jvm.internal.Intrinsics.checkNotNull(scrollState);
            ValueKey stateKey = KeyConstants.STATE_KEY;
            Modifier configWithReader = CompositionUtils.provideFor(onlyTestTag, new CallbackBinding(callbackGetter, style, stateKey, (byte) 13));

            MeasurePolicy modifierChain = BoxLayout.policy(KeyConstants.CHAIN_KEY, true);
            // Read before startNode, then written into the node by the updaters below.
            int currentCompoundHash = ComposerHelper.currentCompoundKeyHash(composer);
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contextAfterFlush = Collections2.resolve(composer, configWithReader);
            ComposeGroup.INSTANCE.getClass();
            composer.startNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(ComposeEffect.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            Updaters.set(KeyConstants.SET_MEASURE_POLICY, composer, modifierChain);
            Updaters.set(KeyConstants.SET_COMPOSITION_LOCALS, composer, compositionLocalMap);
            Function2 setCompoundHash = KeyConstants.SET_COMPOUND_HASH;
            // the hash is only written when inserting or when it changed
            if (composer.getInserting() || !StringUtil.areEqual(composer.rememberedValue(), currentCompoundHash)) {
                Hashing.applyHash(currentCompoundHash, composer, currentCompoundHash, setCompoundHash);
            }
            Updaters.set(KeyConstants.SET_MODIFIER, composer, contextAfterFlush);
            Integer position = 0;
            // Content is invoked with changed flags 0 between the node's setters and endNode, so
            // whatever it emits becomes children of this node.
            this.content.invoke(composer, position);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
