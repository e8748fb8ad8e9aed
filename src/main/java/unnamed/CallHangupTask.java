/*
 * Hangs up, when run, the call whose id is in the session's call info, through the CallController
 * singleton.
 */
package unnamed;

class CallHangupTask implements Runnable {

    final VideoCallSession session;

    CallHangupTask(VideoCallSession videoCallSession) {

        this.session = videoCallSession;

    }

    @Override
    public void run() {

        CallController.getInstance().hangupCall(this.session.callInfo.callId);
    }
}
