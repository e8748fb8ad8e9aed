/*
 * Room task that, when leaveRoom runs, asks its callback to exit the stored room; two such tasks
 * are equal when their room ids match.
 */
package unnamed;

class LeaveRoomTask implements RoomTask {

    String roomId = "";

    RoomCallback cb = null;

    LeaveRoomTask(String roomId, RoomCallback cb) {
        this.roomId = roomId;
        this.cb = cb;
    }

    @Override
    public void leaveRoom() throws ConnectionException {
        this.cb.exitRoom(this.roomId);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof LeaveRoomTask) && ((LeaveRoomTask) o).roomId.equals(this.roomId);
    }

    @Override
    public String toString() {
        return "EMLeaveRoom :  roomId : " + this.roomId;
    }
}
