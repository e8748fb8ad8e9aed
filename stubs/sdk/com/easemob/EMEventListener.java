// Stands in for the Easemob chat SDK's event listener (EMEventListener).
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
