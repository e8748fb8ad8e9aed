/*
 * A one-method contract through which a caller passes an int id for the action bar description.
 */
package unnamed;

public interface ActionBarDescriptionSetter {
    void setActionBarDescription(int desId);
}
