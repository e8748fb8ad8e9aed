// Stands in for the Easemob chat SDK's operation callback (EMCallBack): the outcome of a send.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);

	/** Room joins report here; message callbacks ignore it. */
	default void join(int roomType, String roomName) {
	}
}
