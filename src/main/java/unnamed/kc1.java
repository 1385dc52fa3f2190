package unnamed;

import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

/** Bridges Compose's node Updater: f0 = Updater.set(value, block) (remember the value, apply it when it changed). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class kc1 {
    private kc1() {
    }

    public static void f0(Function2 block, Composer composer, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** The bundled Layout's check between the key hash and the modifier; this Compose version has none. */
    public static void Y(Composer composer) {
    }
}
