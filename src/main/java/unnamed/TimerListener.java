package unnamed;

/**
 * Told on every tick of MapTracker's clock.
 */
public interface TimerListener {
	void onTick();
}
