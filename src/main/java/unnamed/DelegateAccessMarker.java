package unnamed;

/**
 * Marker that only selects PanelMenuCallback's public constructor; nothing creates it.
 */
public class DelegateAccessMarker {
}
