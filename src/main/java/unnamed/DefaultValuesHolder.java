/*
 * Shares one MutableState, created when the class loads, whose initial value wraps
 * IntValueHolder(0).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public abstract class DefaultValuesHolder implements ValueProvider {
    public static final MutableState defaultValue = StateValues.mutableOf(new IntValueHolder(0));
}
