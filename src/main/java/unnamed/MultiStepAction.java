/*
 * Holds one of five callbacks, picked by opcode, which share an int index and two captured objects
 * cast per case. Case 0 matches incoming byte arrays against index. Case 1 prunes a scope's
 * tracked values whose stored index differs. Case 2 and the default case shift a child by scroll
 * state during placement, and case 3 rewrites the ChainLink at index. Opcodes 0 to 3 have their
 * own cases; any other value, including the 4 set by the FieldScrollInfo constructor, runs the
 * cursor-scrolling placement. Only case 0 returns something other than Unit: the Boolean match.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.DerivedState;
import androidx.compose.ui.geometry.Rect;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Runs one of several captured lambdas, selected by opcode.
public final class MultiStepAction implements Function1 {

    public final byte opcode;
    public final Object owner;
    /**
     * Its meaning depends on the case. Case 0 compares it as index >> 7 and index & 127, case 1
     * uses it as the scope token and the kept value, case 2 as the largest shift, case 3 as the
     * list position, and the default case passes it to the scroller.
     */
    public final int index;
    public final Object target;

    /**
     * Sets opcode 4, which has no case of its own and so runs the default cursor placement.
     */
    public MultiStepAction(FieldScrollInfo owner, PlaceableItem target, int index) { this.opcode = 4; this.owner = owner; this.target = target; this.index = index; }
    public MultiStepAction(byte opcode, int index, Object owner, Object target) { this.opcode = opcode; this.owner = owner; this.index = index; this.target = target; }

    @Override
    public final Object invoke(Object ctx) {
        switch (opcode) {

            case 0: {
                Flag otherFlag = (Flag) owner; Function1 onFlagChanged = (Function1) target;
                byte[] data = (byte[]) ctx;
                SysexUtil sysexUtil = SysexUtil.INSTANCE;
                Integer functionId = SysexUtil.getFunctionId(data);
                // Until the flag is set, only function id 119 with data bytes matching index is accepted
                // (and sets it); afterwards function ids 120 and 121 are accepted.
                boolean match; if (!otherFlag.active) {
                    Integer headerFunctionId = SysexUtil.getFunctionId(data);
                    match = false;
                    // For example, index 300 expects data byte 0 to be 2 (300 >> 7) and data byte
                    // 1 to be 44 (300 & 127).
                    if (headerFunctionId != null && headerFunctionId == 119) {
                        Integer d0 = SysexUtil.getDataByte(0, data);
                        if (d0 != null && d0 == index >> 7) {
                            Integer d1 = SysexUtil.getDataByte(1, data);
                            if (d1 != null && d1 == (index & 127)) {
                                match = true;
                            }
                        }
                    }
                    otherFlag.active = match;
                } else {
                    // This branch never writes active, so once set the flag stays set as far as
                    // this case is concerned.
                    match = functionId != null && functionId == 120
                        || functionId != null && functionId == 121;
                }

                // onFlagChanged is optional. When present, it receives the raw array for every
                // match, including the 119 message that sets the flag.
                if (match && onFlagChanged != null) {
                    onFlagChanged.invoke(data);
                }
                return match;
            }

            case 1: {
                ScopeRecord scope = (ScopeRecord) owner; IntValueMap trackedValues = (IntValueMap) target;
                CompositionBase composition = (CompositionBase) ctx;
                // Pruning runs only when the scope's token equals index, trackedValues is the
                // scope's own map, and the composition is a ChangeRecorder; otherwise nothing
                // changes.
                if (scope.token == index && StringUtil.nullSafeEquals(trackedValues, scope.trackedValues)
                    && composition instanceof ChangeRecorder) {
                    // Walk the table group by group and drop entries whose stored index differs from index.
                    long[] groups = trackedValues.metadata;
                    Object[] keys = trackedValues.keys;
                    int[] hashes = trackedValues.values;
                    // lastGroup is the index of the last group that is scanned.
                    int lastGroup = groups.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long controlWord = groups[group];
                            // A group is skipped when all of its slots are empty or deleted.
                            long groupBits = ~controlWord << 7 & controlWord & -9187201950435737472L;
                            if (groupBits != -9187201950435737472L) {
                                // Every group has 8 slots except the last, which has 7; for
                                // example, group group equal to lastGroup gives 7.
                                int iterations = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < iterations; slot++) {
                                    // Only slots whose low control byte is below 128 are read.
                                    // Shifting controlWord right by 8 then brings the next slot's
                                    // byte down.
                                    long controlByte = controlWord & 255L;
                                    if (controlByte < 128L) {
                                        int slotIndex = (group << 3) + slot;
                                        Object value = keys[slotIndex];
                                        // For example, with index 5, an entry stored with 4 is
                                        // stale and is removed from the recorder's scopes and from
                                        // the map, while an entry stored with 5 stays.
                                        boolean stale = hashes[slotIndex] != index;
                                        if (stale) {
                                            ChangeRecorder writes = (ChangeRecorder) composition;
                                            ScatterMultiMap scopes = writes.scopes;
                                            CommonUtils.removeValue(scopes, value, scope);
                                            // A derived state also leaves writes.derivedStates
                                            // once no scope refers to it. It is dropped from the
                                            // scope's dependencies when those exist.
                                            if (value instanceof DerivedState) {
                                                DerivedState derived = (DerivedState) value;
                                                if (!scopes.contains(derived)) CommonUtils.removeValueEverywhere(writes.derivedStates, derived);
                                                ScatterMultiMap dependencies = scope.dependencies;
                                                if (dependencies != null) dependencies.remove(value);
                                            }
                                        }
                                        if (stale) {
                                            // Removing the entry does not disturb the scan,
                                            // because the control bytes were already copied into
                                            // controlWord.
                                            trackedValues.removeValueAt(slotIndex);
                                        }
                                    }
                                    controlWord >>= 8;
                                }
                                // Only the last group has fewer than 8 slots, so returning here
                                // ends the scan.
                                if (iterations != 8) return Unit.INSTANCE;
                            }
                            if (group == lastGroup) return Unit.INSTANCE;
                            group++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                ScrollNode adapter = (ScrollNode) owner; PlaceableItem canvas = (PlaceableItem) target;
                PlacementContext layout = (PlacementContext) ctx;
                // The shift is the scroll offset clamped to the range 0 to index, then negated.
                // For example, offset 150 with index 100 gives -100, and offset -20 gives 0. The
                // child moves along y when vertical and along x otherwise.
                int layout_size = adapter.state.offset.current();
                if (layout_size < 0) layout_size = 0;
                int drawable_idx = -(layout_size <= index ? layout_size : index);
                boolean vertical = adapter.isVertical;
                int draw_x = vertical ? 0 : drawable_idx;
                int draw_y = !vertical ? 0 : drawable_idx;
                // inPlacement is true only around the placeRelative call.
                layout.inPlacement = true;
                PlacementContext.placeRelative(layout, canvas, draw_x, draw_y);
                layout.inPlacement = false;
                return Unit.INSTANCE;
            }

            case 3: {
                SnapshotList validator = (SnapshotList) owner; ChainLink rule = (ChainLink) target;
                int old_value = (Integer) ctx;
                // For example, 3 becomes an end of 2, while 0 gives a null end. The ChainLink at
                // index is replaced with one that keeps rule.base.
                Integer chain_end = old_value != 0 ? Integer.valueOf(old_value - 1) : null;
                validator.set(index, new ChainLink(rule.base, chain_end));
                return Unit.INSTANCE;
            }

            default: {
                FieldScrollInfo box = (FieldScrollInfo) owner; PlaceableItem canvas = (PlaceableItem) target;
                PlacementContext caller = (PlacementContext) ctx;
                int cmd = box.cursorOffset;
                ScrollerState scroll_state = box.scroller;
                TransformedValue observer = box.transform;
                LayoutResultHolder node_layout = (LayoutResultHolder) box.layoutCache.get();
                // The caret rectangle comes from the cursor offset, the transform, the cached
                // layout (null when the cache holds nothing) and the child's width.
                Rect caret = CommonUtils.cursorRectFor(
                    caller,
                    cmd, observer,
                    node_layout != null ? node_layout.layout : null,
                    false,
                    canvas.width);
                // The scroller is updated vertically from the caret, index and child height before
                // its offset is read for placement. For example, an offset of 12.6 places the
                // child at y -13.
                scroll_state.update(Orientation.Vertical, caret, index, canvas.height);
                PlacementContext.place(caller, canvas, 0, Math.round(-scroll_state.offset.current()));

                return Unit.INSTANCE;
            }
        }
    }
}
