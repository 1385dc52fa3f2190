package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 takes a Set and clears favoritesOf, while other kinds take a List and clear categoriesOf.
 * Both then launch a fetch with a message naming the item.
 */
public final class SelectionActionLambda implements Function1 {

    public final byte kind;
    public final ProgramsController controller;
    public final PresetHolder holder;

    public SelectionActionLambda(ProgramsController controller, PresetHolder holder, byte kind) {
        this.kind = kind;
        this.controller = controller;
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
                ProgramsController controller = this.controller;
                controller.getClass();
                // The selection is cleared before the fetch is launched, so it is already null
                // when the task starts.
                controller.favoritesOf.setValue(null);
                args[0] = item.name;
                ProgramsController.launch(controller, controller.resources.getString(2131427532, args), null, null, new DataFetchContinuation(controller, item, set, null, (byte) 5), 30);
                break;
            }

            default: {
                List list = (List) obj;
                list.getClass();
                Object[] args = new Object[1];
                LayoutSpec item = this.holder.item;
                ProgramsController controller = this.controller;
                controller.getClass();
                controller.categoriesOf.setValue(null);
                args[0] = item.name;
                ProgramsController.launch(controller, controller.resources.getString(2131427529, args), null, null, new DataFetchContinuation(controller, item, list, null, (byte) 4), 30);
            }
        }

        return Unit.INSTANCE;
    }
}
