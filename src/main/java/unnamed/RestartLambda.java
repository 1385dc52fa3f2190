/*
 * Stores the arguments of one of five render calls and replays that call whenever it is invoked
 * with a Composer as its first argument. Each constructor fixes kind and fills the shared slots in
 * its own layout. invoke switches on kind, casts the slots back, and calls the matching render
 * function. In kinds 0 to 3, the stored flags pass through MiscUtils.compressBits with bit 0
 * forced on. All fields are final, so one instance always replays the same call with the same
 * arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class for five render lambdas; kind records which constructor filled the fields and selects
 * the render call in invoke.
 */
public final class RestartLambda implements Function2 {
    /**
     * Set to 0 to 4 by the constructors; invoke treats any value outside 0 to 3 as the kind 4
     * case.
     */
    public final byte kind;
    /**
     * In kinds 0 to 3, this value only becomes the last, compressed argument. Kind 4 passes it
     * unchanged as an ordinary argument instead.
     */
    public final int flags;
    /**
     * arg1 and arg3 to arg6 hold different types depending on kind; only invoke's matching branch
     * knows what each slot contains.
     */
    public final Object arg1;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * Handed unchanged to every render call, in the same position the constructor's boolean took.
     */
    public final boolean flag;

    /**
     * Kind 4: flags is passed to renderVoiceList as an ordinary argument, not as change bits.
     */
    public RestartLambda(PresetInfo preset, CategoryAssignment categories, CategoryTree tree, int i, boolean z, Function1 suspendFunction1, Function0 composableAction, int i2) {
        // Kind 4 keeps the preset, categories and tree in arg1, arg3 and arg4, and the two
        // functions in arg5 and arg6. The default branch of invoke reads them back in that order.
        this.kind = (byte) 4;
        this.arg1 = preset;
        this.arg3 = categories;
        this.arg4 = tree;
        this.flags = i;
        this.flag = z;
        this.arg5 = suspendFunction1;
        this.arg6 = composableAction;
    }

    /**
     * Slot types differ per kind, e.g. arg1 is the action here but a String in kind 1; invoke must
     * cast each slot as its constructor stored it.
     */
    public RestartLambda(ComposeContext attxtComposeContext, Function0 composableAction, boolean z, PainterFactory attxtPainter, ComposeSource attxtSource, ComposableLambdaImpl attxtState, int i) {
        // Kind 2 keeps the action in arg1 and the lambda state in arg6.
        this.kind = (byte) 2;
        this.arg3 = attxtComposeContext;
        this.arg1 = composableAction;
        this.flag = z;
        this.arg4 = attxtPainter;
        this.arg5 = attxtSource;
        this.arg6 = attxtState;
        this.flags = i;
    }

    public RestartLambda(ComposableLambdaImpl attxtComposeState, Function0 composableAction, ComposeContext attxtComposeContext, boolean z, ComposeMapper attxtMapper, ComposeStyle attxtStyle, int i) {
        // Kind 3 stores the lambda state in arg1 and the action in arg4, so its cases cannot share
        // casts with kind 2.
        this.kind = (byte) 3;
        this.arg1 = attxtComposeState;
        this.arg4 = composableAction;
        this.arg3 = attxtComposeContext;
        this.flag = z;
        this.arg5 = attxtMapper;
        this.arg6 = attxtStyle;
        this.flags = i;
    }

    public RestartLambda(String str, boolean z, ToolbarInfo coreToolbar, ComposeContext attxtComposeContext, ComposableFunction composableFunction, Function0 composableAction, int i) {
        // Kind 1 is the only layout that stores a String, in arg1.
        this.kind = (byte) 1;
        this.arg1 = str;
        this.flag = z;
        this.arg4 = coreToolbar;
        this.arg3 = attxtComposeContext;
        this.arg5 = composableFunction;
        this.arg6 = composableAction;
        this.flags = i;
    }

    public RestartLambda(boolean z, ComposeNode attextComposeNode, ComposeContext attxtComposeContext, ComposeInfo attxtInfo, ComposeSlot slot, ComposeSlot slot2, int i) {
        // Kind 0 keeps both ComposeSlot values, arg5 first and arg6 second, and they reach
        // renderSection in that order.
        this.kind = (byte) 0;
        this.flag = z;
        this.arg1 = attextComposeNode;
        this.arg3 = attxtComposeContext;
        this.arg4 = attxtInfo;
        this.arg5 = slot;
        this.arg6 = slot2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer in every branch; obj2 is never read.
        switch (this.kind) {
            case 0:
                ComposeNode attextComposeNode = (ComposeNode) this.arg1;
                ComposeContext attxtComposeContext = (ComposeContext) this.arg3;
                ComposeInfo attxtInfo = (ComposeInfo) this.arg4;
                ComposeSlot slot = (ComposeSlot) this.arg5;
                ComposeSlot slot2 = (ComposeSlot) this.arg6;
                // Bit 0 is always set on the flags handed on, whatever the constructor received;
                // kinds 1 to 3 do the same.
                int compressBits = MiscUtils.compressBits(this.flags | 1);
                // The boolean leads here because renderSection takes it first, as kind 0's
                // constructor does.
                Collections2.renderSection(this.flag, attextComposeNode, attxtComposeContext, attxtInfo, slot, slot2, (Composer) obj, compressBits);
                break;
            case 1:
                String str = (String) this.arg1;
                ToolbarInfo coreToolbar = (ToolbarInfo) this.arg4;
                ComposeContext attxtComposeContext2 = (ComposeContext) this.arg3;
                ComposableFunction composableFunction = (ComposableFunction) this.arg5;
                Function0 composableAction = (Function0) this.arg6;
                // For flags 6, compressBits receives 7; flags 7 stays 7. Forcing the bit cannot
                // clear any bit already set.
                int compressBits2 = MiscUtils.compressBits(this.flags | 1);
                // Here the boolean comes second, after the string, in the same order as kind 1's
                // constructor.
                TextFieldUtils.renderField(str, this.flag, coreToolbar, attxtComposeContext2, composableFunction, composableAction, (Composer) obj, compressBits2);
                break;
            case 2:
                ComposeContext attxtComposeContext3 = (ComposeContext) this.arg3;
                Function0 composableAction4 = (Function0) this.arg1;
                PainterFactory painterFactory = (PainterFactory) this.arg4;
                ComposeSource attxtSource = (ComposeSource) this.arg5;
                ComposableLambdaImpl attxtState = (ComposableLambdaImpl) this.arg6;
                int compressBits3 = MiscUtils.compressBits(this.flags | 1);
                // The context from arg3 leads for kind 2 but is the third argument for kind 3. The
                // slot number says nothing about the parameter position.
                BreathingOrb.renderRow(attxtComposeContext3, composableAction4, this.flag, painterFactory, attxtSource, attxtState, (Composer) obj, compressBits3);
                break;
            case 3:
                ComposableLambdaImpl attxtComposeState = (ComposableLambdaImpl) this.arg1;
                Function0 composableAction2 = (Function0) this.arg4;
                ComposeContext attxtComposeContext4 = (ComposeContext) this.arg3;
                ComposeMapper mapper = (ComposeMapper) this.arg5;
                ComposeStyle attxtStyle = (ComposeStyle) this.arg6;
                int compressBits4 = MiscUtils.compressBits(this.flags | 1);
                // The boolean sits fourth for kind 3 but third for kind 2, following each render
                // function's own parameter list.
                CompositionUtils.renderDecorated(attxtComposeState, composableAction2, attxtComposeContext4, this.flag, mapper, attxtStyle, (Composer) obj, compressBits4);
                break;
            default:
                PresetInfo attextPresetInfo = (PresetInfo) this.arg1;
                CategoryAssignment attextLayoutState = (CategoryAssignment) this.arg3;
                CategoryTree attextLayoutHelper = (CategoryTree) this.arg4;
                Function1 suspendFunction1 = (Function1) this.arg5;
                Function0 composableAction3 = (Function0) this.arg6;
                // Kind 4 passes the fixed value 513 (bits 0 and 9) instead of flags, which goes in
                // separately.
                int compressBits5 = MiscUtils.compressBits(513);
                // flags goes in after the tree, and the last int is compressed from 513 alone. For
                // example, a stored flags of 6 reaches renderVoiceList as 6, with no bit forced
                // on.
                MiscUtils.renderVoiceList(attextPresetInfo, attextLayoutState, attextLayoutHelper, this.flags, this.flag, suspendFunction1, composableAction3, (Composer) obj, compressBits5);
                break;
        }
        // Always returns Unit whatever the kind.
        return Unit.INSTANCE;
    }
}
