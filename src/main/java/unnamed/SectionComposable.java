package unnamed;

public final class SectionComposable implements SuspendFunction2 {
    public final StateHolder state;
    public final ScrollState scrollState;
    public final ComposeStyle style;
    public final ComposeState content;

    public SectionComposable(StateHolder callbackHolder, ScrollState scrollState, ComposeStyle attextStyle, ComposeState composeState) {
        this.state = callbackHolder;
        this.scrollState = scrollState;
        this.style = attextStyle;
        this.content = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 is passed on, and rendering is requested unless bits 0 and 1 read exactly 2.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ComposeContext onlyTestTag = StringUtil.withTestTag(ContainerTag.INSTANCE, "Container");
            PropertyRef callbackGetter = new PropertyRef(state, StateHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
            ResultKt.checkNotNull(scrollState);
            ValueKey stateKey = KeyConstants.STATE_KEY;
            ComposeContext configWithReader = CompositionUtils.provideFor(onlyTestTag, new CallbackBinding(callbackGetter, style, stateKey, (byte) 13));

            ModifierChain modifierChain = ModifierUtils.modifierFor(KeyConstants.CHAIN_KEY, true);
            // Hash and composition locals are captured before startNode; the node updates below
            // write these values.
            int currentCompoundHash = ComposerHelper.currentCompoundKeyHash(composer);
            PersistentMap compositionLocalMap = composer.getCompositionLocals();
            ComposeContext contextAfterFlush = Collections2.resolve(composer, configWithReader);
            ComposeGroup.INSTANCE.getClass();
            composer.startNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(ComposeEffect.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            // Modifier, locals, hash and context are set in this order, after the node exists.
            Updaters.set(KeyConstants.SET_MODIFIER, composer, modifierChain);
            Updaters.set(KeyConstants.SET_COMPOSITION_LOCALS, composer, compositionLocalMap);
            UpdateOperation setCompoundHash = KeyConstants.SET_COMPOUND_HASH;
            // the hash is only written when inserting or when it changed
            if (composer.inserting || !StringUtil.areEqual(composer.rememberedValue(), currentCompoundHash)) {
                Hashing.applyHash(currentCompoundHash, composer, currentCompoundHash, setCompoundHash);
            }
            Updaters.set(KeyConstants.SET_COMPOSITION_CONTEXT, composer, contextAfterFlush);
            Integer position = 0;
            // Content is invoked with change bits 0.
            this.content.invoke(composer, position);
            // Closes the node opened by startNode; each startNode needs this matching end.
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
