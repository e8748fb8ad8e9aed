package unnamed;

/**
 * Marker that only selects ActionMenuCallback's public constructor; nothing creates it.
 */
public class DelegateAccessTag {
}
