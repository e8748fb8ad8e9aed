package unnamed;

/**
 * A support action mode, as handed back by ActionBarActivityDelegateBase.a.
 */
public class ActionModeHandle {
}
