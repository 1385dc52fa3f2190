package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResolveInfoAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean flagged;
    public final CharSequence label;
    public final long id;

    public ResolveInfoAction(Context context, ResolveInfo resolveInfo, boolean flagged, CharSequence label, long id) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.flagged = flagged;
        this.label = label;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object) {
        // Places the resolve info with its label, flag and id, then closes the handle passed in
        // once placement returns.
        CloseableScope handle = (CloseableScope)object;
        TextOffset zero = StringUtil.zeroOffset;
        Boolean result = flagged;
        OffsetConstants constants = new OffsetConstants(id);
        zero.place(context, resolveInfo, result, label, constants);
        handle.close();
        return Unit.INSTANCE;
    }
}
