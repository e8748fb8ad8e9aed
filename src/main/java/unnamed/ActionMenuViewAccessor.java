package unnamed;

/**
 * Marker that only selects the public constructors of ActionMenuNoopCallback and
 * ActionMenuViewCallback; nothing creates it.
 */
public class ActionMenuViewAccessor {
}
