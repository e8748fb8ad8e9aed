/*
 * Holds a VideoCallSession for a VideoCallListener; it adds no behaviour of its own.
 */
package unnamed;

class VideoCallCallback implements VideoCallListener {

    final VideoCallSession session;

    VideoCallCallback(VideoCallSession videoCallSession) {

        this.session = videoCallSession;

    }
}
