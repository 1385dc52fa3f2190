/*
 * A Job extended with cancellation by exception, a result getter, a suspending await, a sequence
 * accessor and a select-clause hook.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause1;

public interface TaskHandle extends Job {
    /**
     * The same key object as Job.Key.
     */
    public static final Job.Key KEY = Job.Key;

    public void cancel(CancellationException cancellationException);

    public Sequence iterator();

    public Object getResult();

    public Object await(Continuation continuation);

    public Object select(SelectClause1 selectClause1);
}
