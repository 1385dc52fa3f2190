/*
 * Fills a table, once at class load, that lets a switch on Lifecycle.Event work from the event's
 * ordinal. Each assignment sits in its own try block, so a constant missing at run time leaves
 * only its slot at 0 and class initialisation still succeeds.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;

/* Maps each Event ordinal to its switch case number. */
public abstract class LifecycleEventSwitchMap {
    /**
     * Index the table with event.ordinal(). For example, ON_PAUSE gives 4, while an ordinal left
     * unmapped gives 0 and falls to the switch's default branch.
     */
    public static final int[] $SwitchMap$unnamed$Event;

    static {
        int[] caseIndexes = new int[Event.values().length];
        try {
            caseIndexes[Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Event = caseIndexes;
    }
}
