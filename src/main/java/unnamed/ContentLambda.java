package unnamed;

import androidx.compose.foundation.Indication;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Builds the content tree and then appends one sa2 node that carries the flags, shape and
 * modifier.
 */
public final class ContentLambda implements wi0 {
    public final Indication content;
    public final boolean enabled;
    public final boolean clipped;
    public final SemanticsRole shape;
    public final gi0 modifier;

    public ContentLambda(Indication content,boolean enabled,boolean clipped,SemanticsRole shape,gi0 modifier){
        this.content=content;
        this.enabled=enabled;
        this.clipped=clipped;
        this.shape=shape;
        this.modifier=modifier;
    }

    @Override
    public final Object f(Object receiver,Object composerObject,Object changed){
        Composer composer=(Composer)composerObject;
        composer.startReplaceGroup(-1525724089);
        // One qc1 is remembered per composition.
        Object remembered=composer.rememberedValue();
        if(remembered==xt.a){
            remembered=new qc1();
            composer.updateRememberedValue(remembered);
        }
        qc1 reconcilerState=(qc1)remembered;
        Modifier completeTree=qn0.a(a81.a,reconcilerState,this.content);
        SemanticsRole shape=this.shape;
        gi0 modifier=this.modifier;
        boolean enabled=this.enabled;
        boolean clipped=this.clipped;
        // The same reconcilerState goes to both qn0.a and sa2, so the tree and the node share one
        // state.
        Modifier withModifiers=completeTree.then(new sa2(enabled,reconcilerState,null,false,clipped,shape,modifier));
        // Z at the start and p(false) here bracket the body; keep any new steps between them.
        composer.endReplaceGroup();
        return withModifiers;
    }
}
