package unnamed;

public abstract class DefaultValuesHolder implements ValueProvider {
    /**
     * One static state is created at class initialization, shared by all users, and starts at an
     * IntValueHolder of 0.
     */
    public static final MutableValue defaultValue = StateValues.mutableOf(new IntValueHolder(0));
}
