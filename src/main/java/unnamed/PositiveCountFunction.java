/*
 * Suspend function of one int that resolves to whether the int is greater than zero. g creates a
 * fresh instance bound to the completion through q, which stores the count, then runs s on it. s
 * passes the incoming result to jb1.I before returning the Boolean.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PositiveCountFunction extends SuspendLambdaBridge implements Function2Bridge {
    public int count;

    public PositiveCountFunction(int arity,Continuation continuation){
        super(arity,continuation);
    }

    @Override
    public final Object g(Object count,Object completion){
        int intValue=((Number)count).intValue();
        return ((PositiveCountFunction)this.q(((Continuation)completion),intValue)).s(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation,Object count){
        PositiveCountFunction function=new PositiveCountFunction(2,continuation);
        function.count=((Number)count).intValue();
        return function;
    }

    @Override
    public final Object s(Object result){
        // The count is captured before jb1.I runs; for example, 3 yields true, and 0 or -1 yields
        // false.
        int count=this.count;
        jb1.I(result);
        return Boolean.valueOf(count>0);
    }
}
