package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Builds the indication tree and then appends one SelectableElement node that carries the flags, role and
 * onClick.
 */
public final class ContentLambda implements Function3Bridge {
    public final Indication indication;
    public final boolean selected;
    public final boolean enabled;
    public final SemanticsRole role;
    public final Function0Bridge onClick;

    public ContentLambda(Indication indication,boolean selected,boolean enabled,SemanticsRole role,Function0Bridge onClick){
        this.indication=indication;
        this.selected=selected;
        this.enabled=enabled;
        this.role=role;
        this.onClick=onClick;
    }

    @Override
    public final Object f(Object receiver,Object composerObject,Object changed){
        Composer composer=(Composer)composerObject;
        composer.startReplaceGroup(-1525724089);
        // One MutableInteractionSourceImpl is remembered per composition.
        Object remembered=composer.rememberedValue();
        if(remembered==Composer.Companion.getEmpty()){
            remembered=new MutableInteractionSourceImpl();
            composer.updateRememberedValue(remembered);
        }
        MutableInteractionSourceImpl interactionSource=(MutableInteractionSourceImpl)remembered;
        Modifier indicated=Indications.a(Modifier.Companion,interactionSource,this.indication);
        SemanticsRole role=this.role;
        Function0Bridge onClick=this.onClick;
        boolean selected=this.selected;
        boolean enabled=this.enabled;
        // The same interactionSource goes to both Indications.a and SelectableElement, so the tree and the node share one
        // state.
        Modifier withModifiers=indicated.then(new SelectableElement(selected,interactionSource,null,false,enabled,role,onClick));
        // Z at the start and p(false) here bracket the body; keep any new steps between them.
        composer.endReplaceGroup();
        return withModifiers;
    }
}
