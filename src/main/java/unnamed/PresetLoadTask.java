package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs PresetParser.parse as a Callable that never throws.
 */
public final class PresetLoadTask implements Callable {
    public final String presetId;
    public final Context context;
    public final ArrayList presetList;

    public PresetLoadTask(String str, Context context2, ArrayList arrayList) {
        this.presetId = str;
        this.context = context2;
        this.presetList = arrayList;
    }

    @Override
    public Object call() {
        Object a;
        try {
            a = PresetParser.parse(this.presetId, this.context, this.presetList);
        } catch (Throwable th) {
            // Every throwable, including errors, becomes a LoadError(-3) result instead of
            // propagating.
            a = new LoadError(-3);
        }
        return a;
    }
}
