/*
 * Answers pings on the manager's connection. Each incoming ping of type GET gets a RESULT ping
 * sent back to its sender, and every other packet is ignored.
 */
package unnamed;

import com.easemob.util.EMLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

class PingListener implements PacketListener {
	final ConnectionManager manager;
    PingListener(ConnectionManager connectionManager) {
    	manager = connectionManager;
    }
    
	@Override
	public void processPacket(Packet p) {
		EMLog.i(ConnectionManager.TAG, "received ping packet from :" + p.getFrom());
		if(p instanceof PingPacket == false)
			return;
		PingPacket ping = (PingPacket)p;
		
		if(ping.getType() ==IQ.Type.GET) {
			PingPacket pong = new PingPacket();
			pong.setType(IQ.Type.RESULT);
			pong.setTo(ping.getFrom());
			// Reusing the request's packet id lets the sender match the reply to its ping.
			pong.setPacketID(ping.getPacketID());
			manager.connection.sendPacket(pong);
		}
	}

}
