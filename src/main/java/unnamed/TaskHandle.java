package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A ParentJob that can be cancelled, awaited or selected on; KEY is JobKey.INSTANCE.
 */
public interface TaskHandle extends ParentJob {
    public static final JobKey KEY = JobKey.INSTANCE;

    public void cancel(CancellationException cancellationException);

    public Sequence iterator();

    public Object getResult();

    public Object await(Continuation continuation);

    public Object select(SelectClause1 selectClause1);
}
