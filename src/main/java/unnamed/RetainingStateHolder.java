package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Registry operations go to the delegate holder; rendering and discarding go to the saver.
 */
public final class RetainingStateHolder implements SaveableRegistry, SaveableHolder {
    public final DelegateHolder delegateHolder;
    public final SaveableHolder saver;
    public final MutableScatterSet entries;

    public RetainingStateHolder(SaveableRegistry registry, Map map, SaveableHolder saver) {
        Wrapper wrapper = new Wrapper(registry, (byte) 5);
        Fallback fallback = Defaults.fallback;
        this.delegateHolder = new DelegateHolder(map, wrapper);
        this.saver = saver;
        ScatterSet empty = ScatterSetKt.emptyScatterSet();
        this.entries = new MutableScatterSet();
    }

    @Override
    public final SaveableStateRegistry.Entry resolve(String key, Function0 writer) {
        return this.delegateHolder.resolve(key, writer);
    }

    @Override
    public final void RenderContent(Object obj, ComposableLambdaImpl content, Composer composer, int changed) {
        composer.startRestartGroup(-858296452);
        int dirty;
        // Each parameter takes a group of change bits. When the caller left a group at zero, it is
        // computed here: 4 or 2 for obj, 32 or 16 for content, 256 or 128 for this.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(obj) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= composer.changed(content) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= composer.changed(this) ? 256 : 128;
        }

        // The body is skipped only when obj, content and this are all known unchanged and no
        // forced run is requested.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Masking with 126 passes on only the obj and content bits.
            this.saver.RenderContent(obj, content, composer, dirty & 126);
            boolean invalid = composer.changed(this) | composer.changed(obj);
            Object remembered = composer.rememberedValue();
            // The restore lambda is rebuilt when this or obj changed, or when nothing was
            // remembered yet.
            if (invalid || remembered == ComposerEmpty.VALUE) {
                remembered = new RestoreLambda(this, obj, (byte) 21);
                composer.updateRememberedValue(remembered);
            }

            ComposeUtils.rememberOnce(obj, (Function1) remembered, composer);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block re-invokes with the original change bits, not the computed bits.
            scopeUpdate.updateScope(new RecomposeBlock(this, obj, content, changed, (byte) 8));
        }
    }

    @Override
    public final void discard(Object value) {
        this.saver.discard(value);
    }

    @Override
    public final boolean canBeSaved(Object obj) {
        return this.delegateHolder.canBeSaved(obj);
    }

    /**
     * Every key still held in entries has its state discarded before the delegate's map is
     * returned.
     */
    @Override
    public final Map toMap() {
        MutableScatterSet slots = this.entries;
        Object[] elements = slots.elements;
        long[] metadata = slots.metadata;
        // The last metadata word is not scanned as its own group. For example, 3 words give groups
        // 0 and 1.
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;

            // Discard the state of every key still held in the slot map.
            while(true) {
                long slot = metadata[group];
                // Groups failing the mask test are skipped without reading their slots.
                if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
                    // Non-final groups read 8 slots. The final group reads 7 and then ends the
                    // loop.
                    int count = 8 - (~(group - lastIndex) >>> 31);

                    for(int index = 0; index < count; ++index) {
                        // A slot byte below 128 holds an element.
                        if ((255L & slot) < 128L) {
                            Object element = elements[(group << 3) + index];
                            this.saver.discard(element);
                        }

                        slot >>= 8;
                    }

                    if (count != 8) {
                        break;
                    }
                }

                if (group == lastIndex) {
                    break;
                }

                ++group;
            }
        }

        return this.delegateHolder.toMap();
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.delegateHolder.consumeRestored(key);
    }
}
