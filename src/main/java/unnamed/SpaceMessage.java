/*
 * A packet whose XML is just a single space character.
 */
package unnamed;

import org.jivesoftware.smack.packet.Packet;

public class SpaceMessage extends Packet {
	public SpaceMessage() {
	}

	@Override
	public String toXML() {
		return " ";
	}
}
