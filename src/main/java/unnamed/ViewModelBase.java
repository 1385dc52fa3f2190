/*
 * Abstract subclass of ViewModelRoot that adds no members of its own.
 */
package unnamed;

public abstract class ViewModelBase extends ViewModelRoot {
}
