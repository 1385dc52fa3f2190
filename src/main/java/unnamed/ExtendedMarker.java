package unnamed;

/**
 * Adds no members to FlowBridge; implementing it only marks a type.
 */
public interface ExtendedMarker extends FlowBridge 
{
}
