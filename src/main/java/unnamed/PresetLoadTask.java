/*
 * Callable that runs PresetParser.parse for one preset id with the given context and list and
 * returns its result. If parsing throws, it returns a LoadError with code -3 instead.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PresetLoadTask implements Callable {
    public final String presetId;
    public final Context context;
    public final ArrayList presetList;

    public PresetLoadTask(String presetId, Context context, ArrayList presetList) {
        this.presetId = presetId;
        this.context = context;
        this.presetList = presetList;
    }

    @Override
    public Object call() {
        Object result;
        try {
            result = PresetParser.parse(this.presetId, this.context, this.presetList);
        } catch (Throwable failure) {
            // Every Throwable, errors included, becomes this result, so call itself does not throw
            // from parsing.
            result = new LoadError(-3);
        }
        return result;
    }
}
