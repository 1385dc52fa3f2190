/*
 * Bundles many small callbacks into one Function1. The constructor stores an opcode and two
 * captured objects, and invoke casts both captures and its input to the types that opcode's case
 * expects, so a mismatched argument fails with ClassCastException. The cases place children during
 * layout, draw shapes, build a selection menu, update state holders, launch coroutines, and set up
 * navigation routes and options. Cases whose input is an EffectScope do their start-up work and
 * return a dispose object. Case 22 builds a new dispatcher with opcode 23 inside the draw block it
 * returns. The dispatcher keeps no state beyond its three final fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

// Runs one of several captured lambdas, selected by opcode.
public final class LambdaDispatcher implements Function1 {

    /**
     * Every value from 0 to 28 has its own case in invoke; any other value falls to the default
     * case.
     */
    public final byte opcode;
    /**
     * The types held here depend on opcode. For example, case 3 expects a LifecycleHolder here and
     * a NavHolder in secondArg.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Builds a dispatcher for case 21, storing handle as firstArg and holder as secondArg.
     */
    public LambdaDispatcher(ScaleSource host, SocketHandle handle, MutableState holder) { this.opcode = 21; this.firstArg = handle; this.secondArg = holder; }
    /**
     * The order is crossed: lifecycleHolder goes to firstArg and navHolder to secondArg, which is
     * the order in which case 3 casts them.
     */
    public LambdaDispatcher(NavHolder navHolder, LifecycleHolder lifecycleHolder) { this.opcode = 3; this.secondArg = navHolder; this.firstArg = lifecycleHolder; }
    /**
     * General constructor: a becomes firstArg and b becomes secondArg. Case 22 uses it to build
     * its opcode-23 draw lambda.
     */
    public LambdaDispatcher(Object a, Object b, byte op) { this.opcode = op; this.firstArg = a; this.secondArg = b; }

    @Override
    public final Object invoke(Object input) {
        switch (opcode) {

            case 20: {
                PlaceableItem placeable = (PlaceableItem) firstArg; LayerNode layer = (LayerNode) secondArg;
                PlacementContext placement = (PlacementContext) input;
                // Places the child at the origin and passes the captured layer's layerBlock along
                // with it.
                PlacementContext.placeWithLayer(placement, placeable, 0, 0, layer.layerBlock, 4);
                return Unit.INSTANCE;
            }

            case 19: {
                SelectionManager manager = (SelectionManager) firstArg; Context context = (Context) secondArg;
                MenuBuilder menu = (MenuBuilder) input;
                // The menu entries built here sit between this divider and the one added after the
                // select-all step.
                menu.addDivider();
                MenuItems builder = menu.items;
                MenuItemGroup group = MenuItemGroup.Autofill;
                // canCopy is read once, before the click is built; the copy item is added only
                // when it was true.
                boolean canCopy = manager.canCopy();
                SelectionAction copyAction = new SelectionAction(manager, (byte) 7);
                Resources res = context.getResources();
                MenuClick click = new MenuClick(copyAction, null, (byte) 0);
                if (canCopy) {
                    Object icon = MenuKeys.copy;
                    String text = res.getString(android.R.string.copy);
                    builder.add(new MenuItem(icon, text, android.R.attr.actionModeCopyDrawable, click));
                }
                MenuItemGroup groupB = MenuItemGroup.Autofill;
                SelectableRegistry registry = manager.registry;
                // Selectables come from the registry for the manager's current value. The
                // registry's subselections supply each field's range, looked up by the
                // selectable's key.
                ArrayList textFields = registry.selectables(manager.currentValue());
                // "Select all" is offered unless every non-empty field is already fully selected.
                boolean allSelected; if (textFields.isEmpty()) {
                    allSelected = true;
                } else { allSelected = true;
                    for (Object f : textFields) {
                        Selectable selectable = (Selectable) f;
                        AnnotatedText fieldText = selectable.getText();
                        // Empty fields are skipped, so a list made only of empty fields also
                        // leaves allSelected true.
                        if (fieldText.text.length() == 0) continue;
                        SelectionRange range = (SelectionRange) registry.subselections().get(selectable.key);
                        if (range == null || Math.abs(range.start.offset - range.end.offset) != fieldText.text.length()) { allSelected = false; break; }
                    }
                }
                SelectionAction selectAllAction = new SelectionAction(manager, (byte) 8);
                SelectionAction selectAllAction2 = new SelectionAction(manager, (byte) 9);
                Resources res2 = context.getResources();
                // The select-all click receives both actions: op 9 first and op 8 second.
                MenuClick click2 = new MenuClick(selectAllAction2, selectAllAction, (byte) 0);
                if (!allSelected) {
                    Object icon2 = MenuKeys.selectAll;
                    String text2 = res2.getString(android.R.string.selectAll);
                    builder.add(new MenuItem(icon2, text2, android.R.attr.actionModeSelectAllDrawable, click2));
                }
                menu.addDivider();
                return Unit.INSTANCE;
            }

            case 18: {
                SelectionManager manager = (SelectionManager) firstArg;
                Function1 onShow = (Function1) secondArg;
                SelectionRange range = (SelectionRange) input;
                // The manager takes the new range before onShow is called with that same range.
                manager.updateSelection(range);
                onShow.invoke(range);
                return Unit.INSTANCE;
            }

            case 23: {
                ShapeOutline painter = (ShapeOutline) firstArg; ColorProvider color = (ColorProvider) secondArg;
                DrawContext draw = (DrawContext) input;
                // The color is read from color.ref each time this draw lambda runs, not when case
                // 22 builds the lambda.
                CommonUtils.drawOutline(draw, painter, ((ColorValue) color.ref.get()).packed);
                return Unit.INSTANCE;
            }

            case 22: {
                PainterFactory painter = (PainterFactory) firstArg; ColorProvider color = (ColorProvider) secondArg;
                DrawCacheScope scope = (DrawCacheScope) input;
                // The outline is built from the cache pass's size and layout direction. The
                // returned draw result wraps a case-23 dispatcher, holding that outline and the
                // color provider, in DrawBlock op 15 for onDrawBehind.
                ShapeOutline crossfade = painter.create(scope.cacheParams.size(), scope.cacheParams.getLayoutDirection(), scope);
                LambdaDispatcher drawLambda = new LambdaDispatcher(
                    crossfade, color, (byte) 23);
                return scope.onDrawBehind(new DrawBlock(drawLambda, (byte) 15));
            }

            case 21: {
                State scale = (State) firstArg; MutableState holder = (MutableState) secondArg;
                PackedSize size = (PackedSize) input;
                // Width is in the high 32 bits and height in the low 32 bits of both packed
                // values, each stored as a float's raw bits. For example, an input of 100 by 50
                // with a scale of 2 gives 200 by 100.
                float density = ((Number) scale.getValue()).floatValue();
                float w = Float.intBitsToFloat((int)(size.packed >> 32)) * density;
                float h = Float.intBitsToFloat((int)(size.packed & 0xFFFFFFFFL)) * density;
                float cur_w = Float.intBitsToFloat((int)(((PackedSize) holder.getValue()).packed >> 32));
                float cur_h = Float.intBitsToFloat((int)(((PackedSize) holder.getValue()).packed & 0xFFFFFFFFL));
                // The holder is written only when either scaled dimension differs from what it
                // already holds. With 200 by 100 already stored, nothing is set.
                if (cur_w != w || cur_h != h) {
                    // Width in the high 32 bits, height in the low 32 bits.
                    long packed = (long)Float.floatToRawIntBits(w) << 32 | Float.floatToRawIntBits(h) & 0xFFFFFFFFL;
                    holder.setValue(new PackedSize(packed));
                }
                return Unit.INSTANCE;
            }

            case 17: {
                CoroutineScope scope = (CoroutineScope) firstArg; RemoteChannel channel = (RemoteChannel) secondArg;
                AnnotatedText text = (AnnotatedText) input;
                // The receive work runs asynchronously in the captured scope, so this call returns
                // before the text is handled.
                AsyncRunner.launch(scope, null, new ReceiveTask(channel, text, null, (byte) 0), 1);
                return Unit.INSTANCE;
            }

            case 16: {
                SessionConfig rail = (SessionConfig) firstArg; PagerConfig state = (PagerConfig) secondArg;
                DragDelta drag = (DragDelta) input;
                // A reversed drag is flipped by scaling with -1. The offset is rebuilt by
                // PointerOffset.copyWith with a 0 component, using 1 as the last argument for a
                // horizontal pager and 2 otherwise. The scaled result is then dispatched to rail
                // with 1.
                float sign = drag.reversed ? -1.0f : 1.0f;
                long offset_mask = drag.offset;
                long offset_val = state.orientation == Orientation.Horizontal ? PointerOffset.copyWith(offset_mask, 0.0f, 1) : PointerOffset.copyWith(offset_mask, 0.0f, 2);
                rail.dispatch(1, PointerOffset.times(sign, offset_val));
                return Unit.INSTANCE;
            }

            case 13: {
                ChangeRecorder writes = (ChangeRecorder) firstArg; ValueSink sink = (ValueSink) secondArg;
                // Every input is recorded. The sink is optional and receives the same value only
                // when it is present.
                writes.record(input);
                if (sink != null) sink.add(input);
                return Unit.INSTANCE;
            }

            case 9: {
                Function1 listener = (Function1) firstArg; Integer maxLength = (Integer) secondArg;
                String text = (String) input;
                // A null maxLength passes the string on whole; otherwise it is shortened with
                // TextOps.take, using maxLength as the limit.
                listener.invoke(maxLength != null ? TextOps.take(text, maxLength.intValue()) : text);
                return Unit.INSTANCE;
            }

            case 10: {
                InstrumentViewModel vm = (InstrumentViewModel) firstArg;
                EditWarning warning = (EditWarning) secondArg;
                boolean persist = (Boolean) input;
                // The warning id is added to the selection and the suggestion is cleared
                // synchronously. Only then does ToggleJob start in the view model's scope, with
                // the persist flag taken from input.
                vm.getSelectedItems().add(warning.getId());
                vm.getSuggestionFlow().setValue(null);
                AsyncRunner.launch(CompositionUtils.scopeOf(vm), null,
                    new ToggleJob(persist, vm, warning, null), 3);
                return Unit.INSTANCE;
            }

            case 11: {
                TapCounter counter = (TapCounter) firstArg; Function0 action = (Function0) secondArg;
                Offset position = (Offset) input;
                // Keep the taps of the last three seconds; five of them fire the action.
                long now = SystemClock.uptimeMillis();
                ArrayList recent = new ArrayList<>();
                for (Object stamp : counter.timestamps) {
                    if (now - ((Number) stamp).longValue() <= 3000L) {
                        recent.add(stamp);
                    }
                }
                ArrayList updated = CollectionsJoin.plus(recent, now);
                counter.timestamps = updated;
                if (updated.size() >= 5) {
                    // The list is cleared before the action runs, so the next tap starts a new
                    // count of one.
                    counter.timestamps = EmptyCollections.LIST;
                    action.invoke();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                State view0 = (State) firstArg; ToggleState layout = (ToggleState) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // Nothing happens when the effect starts; both captured values go into the
                // returned DisposeCallback with op 4.
                return new DisposeCallback(view0, layout, (byte) 4);
            }

            case 1: {
                CollectorHolder holder = (CollectorHolder) firstArg; SlotContainer container = (SlotContainer) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // The holder is attached to the container when the effect starts. The returned
                // DisposeHandle, op 10, keeps the container.
                CollectorHolder.attach(holder, container);
                return new DisposeHandle(container, (byte) 10);
            }

            case 4: {
                OffsetNode surface = (OffsetNode) firstArg; PlaceableItem placeable = (PlaceableItem) secondArg;
                PlacementContext placement = (PlacementContext) input;
                // The provider is called with the placement on each run. Its packed result gives x
                // from the high 32 bits and y from the low 32 bits, both as ints. rtlAware chooses
                // placeRelative; otherwise placeWithLayer is called with no layer.
                long packed = ((PackedOffset) surface.offsetProvider.invoke(placement)).packed;
                if (surface.rtlAware) {
                    PlacementContext.placeRelative(placement, placeable, (int)(packed >> 32), (int)(packed & 0xFFFFFFFFL));
                } else {
                    PlacementContext.placeWithLayer(placement, placeable, (int)(packed >> 32), (int)(packed & 0xFFFFFFFFL), null, 12);
                }
                return Unit.INSTANCE;
            }

            case 24: {
                MutableState state = (MutableState) firstArg; InteractionSource interactionSource = (InteractionSource) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // Nothing runs at start; DisposeCallback op 6 keeps the state and the interaction
                // source.
                return new DisposeCallback(state, interactionSource, (byte) 6);
            }

            case 15: {
                ServiceStore store = (ServiceStore) firstArg; InsetsValue backing = (InsetsValue) secondArg;
                InsetsValue claimedOwner = (InsetsValue) input;
                // The new value is combined with the captured backing insets, not with the
                // previous result. Each call therefore replaces the stored combination instead of
                // stacking onto it.
                CombinedInsets inner = new CombinedInsets(backing, claimedOwner);
                store.state.setValue(inner);
                return Unit.INSTANCE;
            }

            case 5: {
                OffsetPxNode offsetNode = (OffsetPxNode) firstArg; PlaceableItem placeable = (PlaceableItem) secondArg;
                PlacementContext placement = (PlacementContext) input;
                if (offsetNode.rtlAware) {
                    // Both offsets are converted with placement.toPx. rtlAware selects
                    // placeRelative; otherwise placeAt is called with 0 as its last argument.
                    PlacementContext.placeRelative(placement, placeable, placement.toPx(offsetNode.x), placement.toPx(offsetNode.y));
                } else {
                    placement.placeAt(placeable, placement.toPx(offsetNode.x), placement.toPx(offsetNode.y), 0.0f);
                }
                return Unit.INSTANCE;
            }

            case 6: {
                InstrumentViewModel vm = (InstrumentViewModel) firstArg;
                NavHostController navController = (NavHostController) secondArg;
                NavGraphBuilder graph = (NavGraphBuilder) input;
                // Registers six routes. RouteContent ops 0 to 3 receive the view model and
                // controller for the devices, settings, editor and tuner routes.
                // LicenseRouteContent ops 0 and 1 receive only the controller, for the two license
                // routes. Each content is wrapped in a ComposableLambdaImpl with its own fixed
                // key.
                RouteContent devicesContent = new RouteContent(vm, navController, (byte) 0);
                ComposableLambdaImpl devices = new ComposableLambdaImpl(-949520188, true, devicesContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(DevicesRoute.class), devices);
                RouteContent settingsContent = new RouteContent(vm, navController, (byte) 1);
                ComposableLambdaImpl settings = new ComposableLambdaImpl(-1060153925, true, settingsContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(SettingsRoute.class), settings);
                RouteContent editorContent = new RouteContent(vm, navController, (byte) 2);
                ComposableLambdaImpl editor = new ComposableLambdaImpl(449867900, true, editorContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(EditorRoute.class), editor);
                RouteContent reportContent = new RouteContent(vm, navController, (byte) 3);
                ComposableLambdaImpl report = new ComposableLambdaImpl(1959889725, true, reportContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(TunerRoute.class), report);
                LicenseRouteContent licensesContent = new LicenseRouteContent(navController, (byte) 0);
                ComposableLambdaImpl licenses = new ComposableLambdaImpl(-825055746, true, licensesContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(LicensesRoute.class), licenses);
                LicenseRouteContent licenseTextContent = new LicenseRouteContent(navController, (byte) 1);
                ComposableLambdaImpl licenseText = new ComposableLambdaImpl(684966079, true, licenseTextContent);
                ShapeOutline.addRoute(graph, ClassRefs.of(LicenseTextRoute.class), licenseText);
                return Unit.INSTANCE;
            }

            case 14: {
                ShutdownState state0 = (ShutdownState) firstArg; Throwable error = (Throwable) secondArg;
                Throwable raw = (Throwable) input;
                // Setting closeCause and moving the flow to ShutDown happen together as one step
                // under state0.lock.
                synchronized (state0.lock) {
                    Throwable reference = error;
                    Throwable sealed = raw;
                    // raw is attached to error only when both are non-null. closeCause is set to
                    // the captured error in every case, so when error is null the cause is null
                    // whatever raw holds.
                    if (reference != null && sealed != null) {
                        // Cancellation is not recorded as a suppressed cause.
                        if (sealed instanceof CancellationException) {
                            sealed = null;
                        }
                        if (sealed != null) ThrowableUtils.addSuppressed(reference, sealed);
                    }
                    state0.closeCause = reference;
                    state0.stateFlow.updateState(null, LifecycleStage.ShutDown);
                }
                return Unit.INSTANCE;
            }

            case 8: {
                Throwable exception = (Exception) firstArg;
                NotificationViewModel viewModel = (NotificationViewModel) secondArg;
                NotificationUiState state1 = (NotificationUiState) input;
                // The exception's message is used when present; otherwise a string resource from
                // viewModel.storage is used. The result is a copy of the incoming state carrying
                // that message, returned as the new value.
                String msg = exception.getMessage();
                if (msg == null) {
                    msg = viewModel.storage.getString(2131427455, new Object[0]);
                }
                state1 = NotificationUiState.copy(state1, null, msg, null, null, 13);
                return state1;
            }

            case 25: {
                CoroutineScope scope = (CoroutineScope) firstArg; SocketManager manager = (SocketManager) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // The reconnect is launched in the captured scope when the effect starts. The
                // returned EmptyDisposeResult, op 3, holds no captured values.
                AsyncRunner.launch(scope, null, new ReconnectTask(manager, null), 1);
                return new EmptyDisposeResult((byte) 3);
            }

            case 26: {
                SocketManager currentSocket = (SocketManager) firstArg; SocketHandle activeSocket = (SocketHandle) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // The socket is added when the effect starts, and DisposeCallback op 9 keeps both
                // objects.
                currentSocket.activeSockets.add(activeSocket);
                return new DisposeCallback(currentSocket, activeSocket, (byte) 9);
            }

            case 27: {
                RecomposeHandle recompose = (RecomposeHandle) firstArg;
                CoroutineScope self = (CoroutineScope) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // The thread is captured when the effect starts, not when the job completes. It is
                // handed, with the scope, to AnimateCheck op 0, which the completion handler
                // wraps.
                Thread current = Thread.currentThread();
                CompletionWrapper wrapper = new CompletionWrapper(new AnimateCheck(current, self, (byte) 0));
                ((JobImpl) recompose).onComplete(wrapper);
                return new DisposeHandle(recompose, (byte) 12);
            }

            case 28: {
                SocketManager currentSocket2 = (SocketManager) firstArg; SocketManager activeSocket2 = (SocketManager) secondArg;
                EffectScope effectScope = (EffectScope) input;
                // The child manager is added to children when the effect starts, and
                // DisposeCallback op 7 keeps both managers.
                currentSocket2.children.add(activeSocket2);
                return new DisposeCallback(currentSocket2, activeSocket2, (byte) 7);
            }

            case 7: {
                LabelPrinter printer = (LabelPrinter) firstArg;
                String defaultText = (String) secondArg;
                // The input index selects an item from printer.source.items. When no item comes
                // back, or the formatter returns null, defaultText is returned; for example, a
                // formatter that gives null for the found item leaves defaultText unchanged.
                ChainLink item = (ChainLink) CollectionsJoin.getOrNull((Integer) input, printer.source.items);
                if (item != null) {
                    String label = printer.formatter.format(item);
                    if (label != null) defaultText = label;
                }
                return defaultText;
            }

            case 3: {
                NavHolder holder = (NavHolder) secondArg; LifecycleHolder owner = (LifecycleHolder) firstArg;
                NavigatorCore core = holder.controller;
                LifecycleObserver observer = core.observer;
                // The check uses equals, so an owner equal to the current one, not only the same
                // instance, leaves the observer where it is.
                if (owner.equals(core.lifecycleOwner)) {
                    // already attached, nothing to do
                } else {
                    LifecycleHolder old = core.lifecycleOwner;
                    // When the owner changes, the observer is first removed from the previous
                    // owner's lifecycle, if there was an owner and it had a lifecycle. It is then
                    // added to the new owner's lifecycle.
                    if (old != null) {
                        Lifecycle oldLifecycle = old.lifecycle();
                        if (oldLifecycle != null) oldLifecycle.removeObserver(observer);
                    }
                    core.lifecycleOwner = owner;
                    Lifecycle lifecycle = owner.lifecycle();
                    lifecycle.addObserver(observer);
                }
                // The same EmptyDisposeResult op 2 is returned whether or not the owner changed.
                return new EmptyDisposeResult((byte) 2);
            }

            case 0: {
                NavDestination destination = (NavDestination) firstArg;
                NavController navController = (NavController) secondArg;
                NavOptionsBuilder options = (NavOptionsBuilder) input;
                // Enter and exit animations are set to 0 before the graph check, so they apply
                // even when destination is not a NavGraph.
                options.anim(animation -> {
                animation.setEnter(0); animation.setExit(0); return kotlin.Unit.INSTANCE; });
                // Only a NavGraph destination gets a popUpTo. Its hierarchy is walked, and the
                // loop stops without popping as soon as one element equals the parent of the
                // current destination.
                if (destination instanceof NavGraph) {
                    NavDestination.Companion kind = NavDestination.Companion;
                    Iterator hierarchy = kind.getHierarchy(destination).iterator();
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // None matched: target the last element of the graph's sequence.
                            NavGraph.Companion graphKind = NavGraph.Companion;
                            // A null graph raises an illegal-state error before any popUpTo is
                            // added, and an empty child hierarchy raises a no-such-element error.
                            NavGraph graph = navController.getGraph();
                            if (graph == null) {
                                StateErrors.throwIllegalState("You must call setGraph() before calling getGraph()");
                                return null;
                            }
                            Iterator chain = graphKind.childHierarchy(graph).iterator();
                            if (!chain.hasNext()) {
                                ElementErrors.throwNoSuchElement("Sequence is empty.");
                                return null;
                            }
                            Object last = chain.next();
                            while (chain.hasNext()) {
                                last = chain.next();
                            }
                            // Pops up to the last destination found, keeping it on the stack and
                            // saving the state of the destinations that are popped.
                            options.popUpTo(((NavDestination) last).getId(), popUpTo -> {
                            popUpTo.setInclusive(false);
                            popUpTo.setSaveState(true); return kotlin.Unit.INSTANCE; });
                            break;
                        }
                        NavDestination value = (NavDestination) hierarchy.next();
                        NavDestination currentDestination = navController.getCurrentDestination();
                        if (ReportUi.nullSafeEquals(value, currentDestination == null ? null : currentDestination.getParent()))
                            break;
                    }
                }
                return Unit.INSTANCE;
            }

            case 12: {
                State colorState = (State) firstArg; State widthState = (State) secondArg;
                DrawContext draw = (DrawContext) input;
                // Thickness is 2 converted by toPx, and the first shape is placed on half of
                // Dimens.markerSize. For example, when that half converts to 12 px and the
                // thickness to 4 px, x is 12 - 2 = 10.
                float thickness = draw.toPx(2.0f);
                long token = ((ColorValue) colorState.getValue()).packed;
                float centerX = draw.toPx(Dimens.markerSize / 2.0f);
                DrawContext.drawShape(draw, token, centerX - thickness / 2.0f, 0L,
                    new ComposeSlot(thickness, 0.0f, 0, 0, 30), 108);
                // The second shape is drawn only for a positive width. It sits at that width in px
                // minus half the thickness and uses FillStyle.INSTANCE.
                if (DpValue.compare(((DpValue) widthState.getValue()).value, 0.0f) > 0) {
                    float secondX = draw.toPx(((DpValue) widthState.getValue()).value) - thickness / 2.0f;
                    DrawContext.drawShape(draw, ((ColorValue) colorState.getValue()).packed, secondX, 0L, FillStyle.INSTANCE, 108);
                }
                return Unit.INSTANCE;
            }

            default: {
                // Reached by any opcode without its own case. It does nothing at start and returns
                // DisposeCallback op 8 holding the manager and the listener.
                SocketManager manager = (SocketManager) firstArg; SocketListener listener = (SocketListener) secondArg;
                EffectScope effectScope = (EffectScope) input;
                return new DisposeCallback(manager, listener, (byte) 8);
            }
        }
    }
}
