/*
 * Draws the report screen's body from state holders the screen passes in. At each composition it
 * shows the loaded report, an error, an imported file, or the start controls. content opens a
 * reusable column node, gives it its policy, locals, hash and modifier, emits the children, then
 * closes the node. Every click handler is kept in the slot table and is rebuilt only when
 * something it captures changes. The detail buttons pass their name, index and state holders to
 * DetailAction, and the name, items and error states are shown below them as a result list.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Scrolling column showing an optional message, then exactly one of these: the primary result, the
 * primary error, the secondary error, the secondary file, or the selection controls.
 */
public final class ReportScreenContent implements ComposableFunction {

    /**
     * StateToggle gets this in both result sections; in ReportScreen the report dialog shows while
     * it holds true.
     */
    public final MutableState pickerState;

    /**
     * The save launcher for the primary report, called with the payload and primaryLabel.
     */
    public final Launcher primaryLauncher;

    public final String primaryLabel;

    /**
     * The description button runs through this. Both result sections pass it to ChooserAction
     * together with linkCallback.
     */
    public final ChooserHost chooser;

    /**
     * The title button runs through this; in ReportScreen it is the same object as chooser.
     */
    public final LinkCallback linkCallback;

    public final Launcher secondaryLauncher;

    public final String secondaryLabel;

    /**
     * When off, the title button is always disabled, and its text is hidden once a selection
     * exists.
     */
    public final boolean showTitleSection;

    public final String title;

    public final ScreenStyle buttonStyle;

    public final String description;

    public final boolean showDetails;

    /**
     * Pairs of an Integer index and a String name; each element is cast to Pair, so any other type
     * throws.
     */
    public final List details;

    /**
     * The highest-priority message. Each DetailAction also receives this holder so it can write
     * into it.
     */
    public final MutableState messageState;

    /**
     * Read only when messageState holds null.
     */
    public final State savedMessageState;

    /**
     * Read only when both messages above hold null. If it is also null, no message line is shown.
     */
    public final State defaultMessageState;

    public final MutableState secondaryResultState;

    public final State primaryResultState;

    /**
     * Must hold a SelectionValue. A non-null value enables the description button and, with the
     * title section off, hides the title block.
     */
    public final State selectionState;

    /**
     * A String here disables the title, description and detail buttons, and is shown under the
     * details.
     */
    public final MutableState errorState;

    public final CoroutineScope scope;

    public final String sourceName;

    public final InstrumentViewModel viewModel;

    public final MutableState nameState;

    /**
     * A null list shows nothing, an empty one a no-results line, and a non-empty one a header with
     * one line per String.
     */
    public final MutableState itemsState;

    /**
     * Every holder arrives as a MutableState, but saved, default, primary and selection are stored
     * as read-only State, so this class cannot write them through those fields.
     */
    public ReportScreenContent(MutableState pickerState, Launcher primaryLauncher, String primaryLabel, ChooserHost chooser, LinkCallback linkCallback, Launcher secondaryLauncher, String secondaryLabel, boolean showTitleSection, String title, ScreenStyle buttonStyle, String description, boolean showDetails, List details, MutableState messageState, MutableState savedMessageState, MutableState defaultMessageState, MutableState secondaryResultState, MutableState primaryResultState, MutableState selectionState, MutableState errorState, CoroutineScope coroutineScope, String sourceName, InstrumentViewModel instrumentViewModel, MutableState nameState, MutableState itemsState) {
        this.pickerState = pickerState;
        this.primaryLauncher = primaryLauncher;
        this.primaryLabel = primaryLabel;
        this.chooser = chooser;
        this.linkCallback = linkCallback;
        this.secondaryLauncher = secondaryLauncher;
        this.secondaryLabel = secondaryLabel;
        this.showTitleSection = showTitleSection;
        this.title = title;
        this.buttonStyle = buttonStyle;
        this.description = description;
        this.showDetails = showDetails;
        this.details = details;
        this.messageState = messageState;
        this.savedMessageState = savedMessageState;
        this.defaultMessageState = defaultMessageState;
        this.secondaryResultState = secondaryResultState;
        this.primaryResultState = primaryResultState;
        this.selectionState = selectionState;
        this.errorState = errorState;
        this.scope = coroutineScope;
        this.sourceName = sourceName;
        this.viewModel = instrumentViewModel;
        this.nameState = nameState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object content(Object obj, Object obj2, Object obj3) {
        // The arguments are the Scaffold's padding, the composer and the change flags, in that
        // order; the casts depend on it.
        PaddingValues innerPadding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        // A null padding throws here, before any group or node is opened.
        innerPadding.getClass();
        // If the caller left the parameter's change bits (mask 6) empty, they are computed here: 4
        // means changed, 2 means unchanged.
        if ((flags & 6) == 0) {
            flags |= composer.changed(innerPadding) ? 4 : 2;
        }
        // The body runs unless the flags show an unchanged input without forced recomposition.
        // Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            // The scroll state is remembered, so the scroll position survives recomposition.
            Modifier columnModifier = ReportUi.scrollable(ModifierUtil.padded(ModifierUtil.inScope(Sizing.fillSize, innerPadding), 16.0f, 0.0f, 2), ReportUi.rememberScroll(composer));
            MeasurePolicy columnPolicy = ColumnLayout.policy(Arrangements.top, UiNodes.start, composer, 0);
            // The composite key hash names this node's place in the composition and is set on the
            // node further down.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Collections2.materialize(composer, columnModifier);
            ComposeGroup.INSTANCE.getClass();
            // Creates the layout node on first composition and reuses it afterwards. The setters
            // below must run before the node closes at endGroup(true).
            composer.startReusableNode();
            Integer num = hashCode;
            if (composer.getInserting()) {
                composer.createNode(ComposeEffect.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            // The node gets its measure policy, composition locals, key hash and modifier, in that
            // order.
            NodeUpdater.set(UiNodes.setPolicy, composer, columnPolicy);
            NodeUpdater.set(UiNodes.setLocals, composer, locals);
            NodeUpdater.set(UiNodes.setHash, composer, num);
            NodeUpdater.reuseHash(composer);
            NodeUpdater.set(UiNodes.setModifier, composer, materialized);
            // Kept in a local because each DetailAction later receives this same holder.
            MutableState messageHolder = this.messageState;
            String message = (String) messageHolder.getValue();
            // The message falls back from live to saved to default. If all three are null, nothing
            // is shown.
            if (message == null && (message = (String) this.savedMessageState.getValue()) == null) {
                message = (String) this.defaultMessageState.getValue();
            }
            Modifier base = Modifier.Companion;
            if (message == null) {
                // Both branches open a group with distinct keys, so the slot layout after this
                // point stays aligned whichever branch ran.
                composer.startReplaceGroup(193332327);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(193332328);
                // The message is formatted into a resource string and shown in the scheme's
                // highlight colour, with a spacer of height 8 after it.
                Texts.show(ResourceText.format(2131427549, new Object[]{message}, composer), null, ((ColorSet) composer.consume(ColorLocals.scheme)).highlight, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                Spacers.spacer(composer, Sizing.height(base, 8.0f));
                composer.endReplaceGroup();
            }
            // Both results are read on every pass, so a change in either state recomposes this
            // body.
            LoadResult secondaryResult = (LoadResult) this.secondaryResultState.getValue();
            LoadResult primaryResult = (LoadResult) this.primaryResultState.getValue();
            // Only LoadSuccess values are unwrapped. Loading or failed results leave these null.
            LoadSuccess primarySuccess = primaryResult instanceof LoadSuccess ? (LoadSuccess) primaryResult : null;
            // A LoadSuccess in primary must wrap a ReportPayload, and one in secondary an
            // ImportedFile; anything else fails the cast.
            ReportPayload payload = primarySuccess != null ? (ReportPayload) primarySuccess.value : null;
            LoadSuccess secondarySuccess = secondaryResult instanceof LoadSuccess ? (LoadSuccess) secondaryResult : null;
            ImportedFile importedFile = secondarySuccess != null ? (ImportedFile) secondarySuccess.value : null;
            MutableState pickerState = this.pickerState;
            ChooserHost chooserHost = this.chooser;
            LinkCallback linkCallback = this.linkCallback;
            // The empty sentinel marks a slot that has not yet been written, and every remember
            // check below compares against it.
            Object empty = ComposerEmpty.VALUE;
            // Branch priority: primary success, primary failure, secondary failure, secondary
            // success, then the controls. A secondary error is therefore hidden while a primary
            // result exists.
            if (payload != null) {
                composer.startReplaceGroup(-686475730);
                // Byte length under Charsets.defaultCharset. It can exceed text.length() for
                // non-ASCII text, e.g. "é" is 1 char but 2 bytes in UTF-8.
                byte[] bytes = payload.getJson().getBytes(kotlin.text.Charsets.UTF_8);
                bytes.getClass();
                // The primary section receives this byte count, not the character count.
                int length = bytes.length;
                List list = payload.getEntries();
                boolean changed = composer.changed(pickerState);
                Object remembered = composer.rememberedValue();
                // The callback is rebuilt only on first composition (EMPTY sentinel) or when a
                // captured input changed. Otherwise the same instance is reused, so children can
                // skip.
                if (changed || remembered == empty) {
                    // In this section the picker callback is a StateToggle with kind 6; the
                    // imported-file section builds one with kind 7.
                    remembered = new StateToggle(pickerState, (byte) 6);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onPick = (Function0) remembered;
                Launcher launcher = this.primaryLauncher;
                // Bitwise | rather than || makes every changed call run. Each call records a slot,
                // and short-circuiting would misalign later slots.
                boolean changedInstance = composer.changedInstance(launcher) | composer.changedInstance(payload);
                String label = this.primaryLabel;
                boolean changed2 = changedInstance | composer.changed(label);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    // The action captures the payload instance, so a new ReportPayload in primary
                    // rebuilds it even when the label is the same.
                    remembered2 = new LaunchAction(launcher, payload, label, (byte) 3);
                    composer.updateRememberedValue(remembered2);
                }
                Function0 onLaunch = (Function0) remembered2;
                boolean changedInstance2 = composer.changedInstance(chooserHost) | composer.changedInstance(linkCallback);
                Object remembered3 = composer.rememberedValue();
                if (changedInstance2 || remembered3 == empty) {
                    // ChooserAction has kind 0 here and kind 1 in the imported-file section. Both
                    // capture the same chooser and link callback.
                    remembered3 = new ChooserAction(chooserHost, linkCallback, (byte) 0);
                    composer.updateRememberedValue(remembered3);
                }
                // The primary section receives the body size, the entries, and the callbacks in
                // the order pick, launch, choose.
                ReportUi.primarySection(length, list, onPick, onLaunch, (Function0) remembered3, composer, 0);
                composer.endReplaceGroup();
            } else if (primaryResult instanceof LoadFailure) {
                composer.startReplaceGroup(-686462472);
                // A primary failure hides the imported file and any secondary error. Its message
                // is shown under a heading from the resources.
                ReportUi.errorSection(ResourceText.get(2131427418, composer), ((LoadFailure) primaryResult).message, composer, 0);
                composer.endReplaceGroup();
            } else if (secondaryResult instanceof LoadFailure) {
                composer.startReplaceGroup(-686457960);
                // A secondary failure shows only while primary holds neither a report nor a
                // failure, for example before any report is built.
                ReportUi.errorSection(ResourceText.get(2131427409, composer), ((LoadFailure) secondaryResult).message, composer, 0);
                composer.endReplaceGroup();
            } else if (importedFile != null) {
                composer.startReplaceGroup(-686454141);
                FileContent fileContent = importedFile.content;
                boolean changed3 = composer.changed(pickerState);
                Object remembered4 = composer.rememberedValue();
                if (changed3 || remembered4 == empty) {
                    remembered4 = new StateToggle(pickerState, (byte) 7);
                    composer.updateRememberedValue(remembered4);
                }
                Function0 onPick2 = (Function0) remembered4;
                Launcher launcher2 = this.secondaryLauncher;
                boolean changedInstance3 = composer.changedInstance(launcher2) | composer.changedInstance(importedFile);
                String label2 = this.secondaryLabel;
                boolean changed4 = changedInstance3 | composer.changed(label2);
                Object remembered5 = composer.rememberedValue();
                if (changed4 || remembered5 == empty) {
                    remembered5 = new LaunchAction(launcher2, importedFile, label2, (byte) 4);
                    composer.updateRememberedValue(remembered5);
                }
                Function0 onLaunch2 = (Function0) remembered5;
                boolean changedInstance4 = composer.changedInstance(chooserHost) | composer.changedInstance(linkCallback);
                Object remembered6 = composer.rememberedValue();
                if (changedInstance4 || remembered6 == empty) {
                    remembered6 = new ChooserAction(chooserHost, linkCallback, (byte) 1);
                    composer.updateRememberedValue(remembered6);
                }
                // Same remember-then-show pattern as the primary branch, with the secondary
                // launcher, file and label.
                ReportUi.secondarySection(fileContent, onPick2, onLaunch2, (Function0) remembered6, composer, 8);
                composer.endReplaceGroup();
            } else {
                // Reached when primary holds no success or failure and secondary no failure or
                // file, for example after Close sets both to null.
                composer.startReplaceGroup(195231884);
                boolean showTitle = this.showTitleSection;
                ScreenStyle style = this.buttonStyle;
                State selection = this.selectionState;
                MutableState errorHolder = this.errorState;
                // The title block is hidden only when the title section is off and a selection
                // already exists.
                if (!showTitle && ((SelectionValue) selection.getValue()).value != null) {
                    composer.startReplaceGroup(196188916);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(195377832);
                    Texts.show(ResourceText.get(2131427413, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TextStyleLocals.styles)).body, composer, 0, 0, 131070);
                    Spacers.spacer(composer, Sizing.height(base, 8.0f));
                    // The title button needs the title section on and no error showing.
                    boolean titleEnabled = showTitle && ((String) errorHolder.getValue()) == null;
                    Modifier fillWidth = Sizing.fillWidth;
                    boolean changedInstance5 = composer.changedInstance(linkCallback);
                    String titleText = this.title;
                    boolean changed5 = changedInstance5 | composer.changed(titleText);
                    Object remembered7 = composer.rememberedValue();
                    if (changed5 || remembered7 == empty) {
                        // Kind 15 wraps linkCallback with the title, which in ReportScreen builds
                        // the device report. The description button wraps the chooser with kind
                        // 16.
                        remembered7 = new LinkAction(linkCallback, titleText, (byte) 15);
                        composer.updateRememberedValue(remembered7);
                    }
                    ButtonRow.show((Function0) remembered7, fillWidth, titleEnabled, ButtonContents.titleContent, style, composer, 3120, 0);
                    Spacers.spacer(composer, Sizing.height(base, 24.0f));
                    composer.endReplaceGroup();
                }
                String descriptionLabel = ResourceText.get(2131427408, composer);
                CompositionLocal stylesKey = TextStyleLocals.styles;
                // The description block always shows in this branch; only its button's enabled
                // state changes.
                Texts.show(descriptionLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stylesKey)).body, composer, 0, 0, 131070);
                Spacers.spacer(composer, Sizing.height(base, 8.0f));
                // The description button needs a selection and no error showing.
                boolean descriptionEnabled = ((SelectionValue) selection.getValue()).value != null && ((String) errorHolder.getValue()) == null;
                Modifier fillWidth2 = Sizing.fillWidth;
                boolean changedInstance6 = composer.changedInstance(chooserHost);
                String descriptionText = this.description;
                boolean changed6 = changedInstance6 | composer.changed(descriptionText);
                Object remembered8 = composer.rememberedValue();
                if (changed6 || remembered8 == empty) {
                    // The chooser receives the description text. In ReportScreen a non-null text
                    // starts the self-test, while null would share.
                    remembered8 = new LinkAction(chooserHost, descriptionText, (byte) 16);
                    composer.updateRememberedValue(remembered8);
                }
                ButtonRow.show((Function0) remembered8, fillWidth2, descriptionEnabled, ButtonContents.descriptionContent, style, composer, 3120, 0);
                // The detail buttons, the error line and the result list all depend on this flag.
                // With it off, the error and items states are never shown.
                if (this.showDetails) {
                    composer.startReplaceGroup(197178312);
                    Spacers.spacer(composer, Sizing.height(base, 24.0f));
                    Texts.show(ResourceText.get(2131427422, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(stylesKey)).body, composer, 0, 0, 131070);
                    Spacers.spacer(composer, Sizing.height(base, 8.0f));
                    composer.startReplaceGroup(-686367151);
                    // Each detail is an (index, name) pair that produces one button. Every button
                    // is disabled while an error is showing.
                    for (Object item : this.details) {
                        Pair pair = (Pair) item;
                        int index = ((Number) pair.getFirst()).intValue();
                        String name = (String) pair.getSecond();
                        // Read for each item, but from the same holder, so all detail buttons are
                        // enabled or disabled together.
                        boolean itemEnabled = ((String) errorHolder.getValue()) == null;
                        Modifier fillWidth3 = Sizing.fillWidth;
                        boolean changed7 = composer.changed(name);
                        CoroutineScope coroutineScope = this.scope;
                        boolean changedInstance7 = changed7 | composer.changedInstance(coroutineScope);
                        String source = this.sourceName;
                        boolean changed8 = changedInstance7 | composer.changed(source);
                        InstrumentViewModel instrumentViewModel = this.viewModel;
                        // The index is part of the key, so the action is rebuilt when an item's
                        // position changes even if its name does not.
                        boolean changedInstance8 = changed8 | composer.changedInstance(instrumentViewModel) | composer.changed(index);
                        Object remembered9 = composer.rememberedValue();
                        if (changedInstance8 || remembered9 == empty) {
                            // The action receives the state holders themselves, not their current
                            // values.
                            remembered9 = new DetailAction(name, index, this.nameState, coroutineScope, source, instrumentViewModel, messageHolder, this.itemsState, errorHolder);
                            composer.updateRememberedValue(remembered9);
                        }
                        // Each button shows the item's name as its label.
                        UiKit.button((Function0) remembered9, fillWidth3, itemEnabled, null, null, null, null, UiKit.lambda(1221463647, new LabelContent(name, (byte) 3), composer), composer, 805306416, 504);
                    }
                    composer.endReplaceGroup();
                    // Read again after the buttons, from the same holder that every DetailAction
                    // received.
                    String error = (String) errorHolder.getValue();
                    // The error is shown under a divider, in caption style.
                    if (error == null) {
                        composer.startReplaceGroup(198061997);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(198061998);
                        Spacers.spacer(composer, Sizing.height(base, 8.0f));
                        Dividers.line(Sizing.fillWidth, 0L, 0L, 0, 0.0f, composer, 6);
                        Spacers.spacer(composer, Sizing.height(base, 4.0f));
                        Texts.show(error, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TextStyleLocals.styles)).caption, composer, 0, 0, 131070);
                        composer.endReplaceGroup();
                    }
                    // The list must hold Strings, because each item is cast when its caption line
                    // is drawn.
                    List list2 = (List) this.itemsState.getValue();
                    // A null list shows nothing. An empty list shows a no-results line with the
                    // name ("" when null). Otherwise a header and one caption line per item are
                    // shown.
                    if (list2 == null) {
                        composer.startReplaceGroup(198459603);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(198459604);
                        Spacers.spacer(composer, Sizing.height(base, 8.0f));
                        if (list2.isEmpty()) {
                            composer.startReplaceGroup(326870184);
                            String queryName = (String) this.nameState.getValue();
                            if (queryName == null) {
                                queryName = "";
                            }
                            Texts.show(ResourceText.format(2131427423, new Object[]{queryName}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TextStyleLocals.styles)).body, composer, 0, 0, 131070);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(327180804);
                            int size = list2.size();
                            String queryName = (String) this.nameState.getValue();
                            Object[] objArr = new Object[2];
                            if (queryName == null) {
                                queryName = "";
                            }
                            objArr[0] = queryName;
                            objArr[1] = Integer.valueOf(list2.size());
                            // The count selects the plural form and is also the second format
                            // argument; e.g. 3 items give the plural form with "3" in it.
                            String header = ResourceText.plural(2131361793, size, objArr, composer);
                            TextStyle bodyStyle = ((TextStyles) composer.consume(TextStyleLocals.styles)).body;
                            // The header uses the highlight colour, unlike the caption lines below
                            // it.
                            Texts.show(header, null, ((ColorSet) composer.consume(ColorLocals.scheme)).highlight, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                            for (Object line : list2) {
                                Texts.show((String) line, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TextStyleLocals.styles)).caption, composer, 0, 0, 131070);
                            }
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(199896020);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // Closes the reusable layout node opened by startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
