package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 takes a Set and clears selection, while other kinds take a List and clear selectionList.
 * Both then launch a fetch with a message naming the item.
 */
public final class SelectionActionLambda implements SuspendFunction1 {

    public final byte kind;
    public final NameHolder nameHolder;
    public final PresetHolder holder;

    public SelectionActionLambda(NameHolder nameHolder, PresetHolder holder, byte kind) {
        this.kind = kind;
        this.nameHolder = nameHolder;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // A null argument throws NullPointerException before any state changes.
                Set set = (Set) obj;
                set.getClass();
                Object[] args = new Object[1];
                LayoutSpec item = this.holder.item;
                NameHolder nameHolder = this.nameHolder;
                nameHolder.getClass();
                // The selection is cleared before the fetch is launched, so it is already null
                // when the task starts.
                nameHolder.selection.setValue(null);
                args[0] = item.name;
                NameHolder.launch(nameHolder, nameHolder.resources.format(2131427532, args), null, null, new DataFetchContinuation(nameHolder, item, set, null, (byte) 5), 30);
                break;
            }

            default: {
                List list = (List) obj;
                list.getClass();
                Object[] args = new Object[1];
                LayoutSpec item = this.holder.item;
                NameHolder nameHolder = this.nameHolder;
                nameHolder.getClass();
                nameHolder.selectionList.setValue(null);
                args[0] = item.name;
                NameHolder.launch(nameHolder, nameHolder.resources.format(2131427529, args), null, null, new DataFetchContinuation(nameHolder, item, list, null, (byte) 4), 30);
            }
        }

        return Unit.INSTANCE;
    }
}
