// Stands in for the Easemob chat SDK's event listener (EMEventListener).
package unnamed;

public interface EventListener {
	void onEvent(Event event);
}
