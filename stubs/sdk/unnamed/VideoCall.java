// Stands in for the Easemob chat SDK's video call engine (session, native engine, camera,
// orientation, call controller). Only the unreached video helpers of unnamed name these types.
package unnamed;

class VideoCallSession {
	static final String TAG = "VideoCallSession";

	VideoEngine engine;
	EngineConfig engineConfig;
	CallInfo callInfo;
}

class VideoEngine {
	void nativeInit(EngineConfig config) {
	}

	void nativeStartVideo(VideoCallListener listener, String callId, String localId, String peerId,
			int frameRate, int codec, int keyFrameInterval, String key, int width, int height, int rotation,
			String extra) {
	}

	void nativeQuit() {
	}
}

class EngineConfig {
}

class CallInfo {
	String callId;
}

interface VideoCallListener {
}

class VideoCallParams {
	String callId;
	String localId;
	String peerId;
	int frameRate;
	int codec;
	int keyFrameInterval;
	String extra;
}

enum ScreenOrientation {
	EMPortrait
}

class OrientationManager {
	private static final OrientationManager instance = new OrientationManager();

	static OrientationManager getInstance() {
		return instance;
	}

	ScreenOrientation getOrientation() {
		return ScreenOrientation.EMPortrait;
	}
}

class CameraHelper {
	private static final CameraHelper instance = new CameraHelper();

	static CameraHelper getInstance() {
		return instance;
	}

	int getWidth() {
		return 0;
	}

	int getHeight() {
		return 0;
	}

	int getRotation() {
		return 0;
	}

	void release() {
	}
}

class CallController {
	private static final CallController instance = new CallController();

	static CallController getInstance() {
		return instance;
	}

	void hangupCall(String callId) {
	}
}
