package unnamed;

class PingListener implements PacketListener {
	final ConnectionManager manager;
    PingListener(ConnectionManager connectionManager) {
    	manager = connectionManager;
    }
    
	@Override
	public void processPacket(Packet p) {
		Logger2.info(ConnectionManager.TAG, "received ping packet from :" + p.getFrom());
		if(p instanceof PingPacket == false)
			return;
		PingPacket ping = (PingPacket)p;
		
		// Only GET pings are answered. The RESULT goes back to the sender with the same packet ID
		// so it matches the request.
		if(ping.getType() ==IqType.GET) {
			PingPacket pong = new PingPacket();
			pong.setType(IqType.RESULT);
			pong.setTo(ping.getFrom());
			pong.setPacketID(ping.getPacketID());
			manager.connection.sendPacket(pong);
		}
	}

}
