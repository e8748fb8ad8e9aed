/*
 * Runs a room join off the caller's thread: the constructor captures the engine, room type and
 * room name, and run() passes them to join().
 */
package unnamed;

import com.easemob.EMCallBack;

class AsyncRoomJoin extends Thread {
    private final EMCallBack engine;
    private final int roomType;
    private final String roomName;

    AsyncRoomJoin(EMCallBack engine, int roomType, String roomName) {
        super();
        this.engine = engine;
        this.roomType = roomType;
        this.roomName = roomName;
    }

    @Override
    public void run() {
        this.engine.join(this.roomType, this.roomName);
    }
}
