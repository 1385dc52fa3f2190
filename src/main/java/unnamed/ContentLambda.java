package unnamed;

/**
 * Builds the content tree and then appends one sa2 node that carries the flags, shape and
 * modifier.
 */
public final class ContentLambda implements wi0 {
    public final tn0 content;
    public final boolean enabled;
    public final boolean clipped;
    public final a62 shape;
    public final gi0 modifier;

    public ContentLambda(tn0 content,boolean enabled,boolean clipped,a62 shape,gi0 modifier){
        this.content=content;
        this.enabled=enabled;
        this.clipped=clipped;
        this.shape=shape;
        this.modifier=modifier;
    }

    @Override
    public final Object f(Object receiver,Object composerObject,Object changed){
        nj0 composer=(nj0)composerObject;
        composer.Z(-1525724089);
        // One qc1 is remembered per composition.
        Object remembered=composer.O();
        if(remembered==xt.a){
            remembered=new qc1();
            composer.j0(remembered);
        }
        qc1 reconcilerState=(qc1)remembered;
        d81 completeTree=qn0.a(a81.a,reconcilerState,this.content);
        a62 shape=this.shape;
        gi0 modifier=this.modifier;
        boolean enabled=this.enabled;
        boolean clipped=this.clipped;
        // The same reconcilerState goes to both qn0.a and sa2, so the tree and the node share one
        // state.
        d81 withModifiers=completeTree.c(new sa2(enabled,reconcilerState,null,false,clipped,shape,modifier));
        // Z at the start and p(false) here bracket the body; keep any new steps between them.
        composer.p(false);
        return withModifiers;
    }
}
