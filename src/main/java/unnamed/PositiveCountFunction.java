package unnamed;

import kotlin.coroutines.Continuation;

public final class PositiveCountFunction extends ym2 implements Function2Bridge {
    public int count;

    public PositiveCountFunction(int arity,Continuation continuation){
        super(arity,continuation);
    }

    @Override
    public final Object g(Object obj,Object obj2){
        int intValue=((Number)obj).intValue();
        // Each call builds a fresh instance through q, which carries the count.
        return ((PositiveCountFunction)this.q(((Continuation)obj2),intValue)).s(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation,Object obj){
        PositiveCountFunction function=new PositiveCountFunction(2,continuation);
        function.count=((Number)obj).intValue();
        return function;
    }

    @Override
    public final Object s(Object obj){
        int result=this.count;
        jb1.I(obj);
        // Zero or a negative count yields false.
        return Boolean.valueOf(result>0);
    }
}
