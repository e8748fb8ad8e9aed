/*
 * Runs one video call from start to teardown on whatever thread executes it: it initialises the
 * session's native engine, starts video with camera dimensions matched to the screen orientation,
 * then quits the engine and releases the camera. The steps run in sequence within run, so
 * nativeInit always precedes nativeStartVideo and camera release comes last.
 */
package unnamed;

import com.easemob.util.EMLog;

class VideoStartTask implements Runnable {

    final VideoCallSession session;

    private final VideoCallListener callback;

    private final VideoCallParams params;

    VideoStartTask(VideoCallSession videoCallSession, VideoCallListener videoCallListener, VideoCallParams videoCallParams) {
        this.session = videoCallSession;
        this.callback = videoCallListener;
        this.params = videoCallParams;
    }

    @Override
    public void run() {

        this.session.engine.nativeInit(this.session.engineConfig);
        EMLog.i(VideoCallSession.TAG, "start native video");
        ScreenOrientation orientation = OrientationManager.getInstance().getOrientation();
        int deviceWidth, deviceHeight;
        // Swap the camera dimensions when not in portrait
        if (orientation == ScreenOrientation.EMPortrait) {
            deviceWidth = CameraHelper.getInstance().getWidth();
            deviceHeight = CameraHelper.getInstance().getHeight();
        } else {
            // For a 640x480 camera outside portrait, deviceWidth becomes 480 and deviceHeight 640.
            deviceHeight = CameraHelper.getInstance().getWidth();
            deviceWidth = CameraHelper.getInstance().getHeight();
        }
        this.session.engine.nativeStartVideo(this.callback, this.params.callId, this.params.localId, this.params.peerId, this.params.frameRate, this.params.codec, this.params.keyFrameInterval, "12345678", deviceWidth, deviceHeight, CameraHelper.getInstance().getRotation(), this.params.extra);

        if (this.session.engine != null) {
            EMLog.i(VideoCallSession.TAG, "quit video call");
            // Exceptions from nativeQuit are caught so the camera release below still runs.
            try {
                this.session.engine.nativeQuit();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        CameraHelper.getInstance().release();
    }
}
