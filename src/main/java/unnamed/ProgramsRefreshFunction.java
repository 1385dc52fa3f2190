/*
 * A zero-argument function object that runs one of two actions on three captured objects, chosen
 * by $kind$. Kinds 0 and 1 come from the first constructor, and both call MiscUtils.maybeSaveState
 * with the controller, view model and state holder, then return Unit. The second constructor
 * always sets kind 2, which returns BringIntoViewResponderNode.S0 applied to a node, layout
 * coordinates and a ValueAction held in the same three fields. Each constructor passes
 * FunctionReferenceBridge an arity of 0, the owner class, a name and a signature string.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgramsRefreshFunction extends FunctionReferenceBridge implements Function0 {
    public final byte $kind$;
    /**
     * The fields are typed Object because kind 2 stores a node, coordinates and a ValueAction in
     * them instead of a controller, view model and state.
     */
    public final Object controller;
    public final Object viewModel;
    public final Object stateHolder;

    /**
     * Only kinds 0 and 1 belong here. Both branches store the same fields, and with kind 2 invoke
     * would cast these fields to lk, gh1 and ValueAction.
     */
    public ProgramsRefreshFunction(ProgramsController controller, InstrumentViewModel viewModel, MutableState stateHolder, byte kind) {
        super(0, ComposeUtils.class, "startRefresh", "ProgramsScreen$startRefresh(Lde/evdanex/software/patchpilot/ui/ProgramsController;Lde/evdanex/software/patchpilot/ui/InstrumentViewModel;Landroidx/compose/runtime/State;)V", 0);
        this.$kind$ = kind;
        switch (kind) {
            case 1:
                this.controller = controller;
                this.viewModel = viewModel;
                this.stateHolder = stateHolder;
                return;
            default:
                this.controller = controller;
                this.viewModel = viewModel;
                this.stateHolder = stateHolder;
                return;
        }
    }

    @Override
    public final Object invoke() {
        byte kind = this.$kind$;
        Unit unit = Unit.INSTANCE;
        Object third = this.stateHolder;
        Object second = this.viewModel;
        Object first = this.controller;
        switch (kind) {
            case 0:
                MiscUtils.maybeSaveState((ProgramsController) first, (InstrumentViewModel) second, (MutableState) third);
                return unit;
            case 1:
                MiscUtils.maybeSaveState((ProgramsController) first, (InstrumentViewModel) second, (MutableState) third);
                return unit;
            // Any kind other than 0 or 1 casts the fields as the second constructor stored them.
            default:
                return BringIntoViewResponderNode.S0((BringIntoViewResponderNode) first, (LayoutCoordinates) second, (ValueAction) third);
        }
    }

    public ProgramsRefreshFunction(BringIntoViewResponderNode node, LayoutCoordinates coordinates, ValueAction rectProvider) {
        super(0, ComposeUtils.class, "localRect", "bringIntoView$localRect(Landroidx/compose/foundation/relocation/BringIntoViewResponderNode;Landroidx/compose/ui/layout/LayoutCoordinates;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/geometry/Rect;", 0);
        this.$kind$ = 2;
        this.controller = node;
        this.viewModel = coordinates;
        this.stateHolder = rectProvider;
    }
}
