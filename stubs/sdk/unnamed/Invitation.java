// Stands in for the Easemob chat SDK's room invitation, as its invitation listener receives it
// (beside Xmpp.java). Only the unreached MUC helpers of unnamed name it.
package unnamed;

import org.jivesoftware.smack.packet.Packet;

public class Invitation extends Packet {
	public String getMessage() {
		return null;
	}
}
