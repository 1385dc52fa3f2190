package unnamed;

/**
 * Adds no members to ye0; implementing it only marks a type.
 */
public interface ExtendedMarker extends ye0 
{
}
