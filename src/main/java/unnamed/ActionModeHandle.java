package unnamed;

/**
 * A support action mode, as handed back by ActionBarActivityDelegateBase.startSupportActionMode.
 */
public class ActionModeHandle {
}
