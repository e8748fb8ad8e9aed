/*
 * Builds a RESULT IQ that answers a jabber:iq:version query with a fixed client name, the given
 * version and android as the OS.
 */
package unnamed;

import org.jivesoftware.smack.packet.IQ;

public class VersionQuery extends IQ {
	String version;
	public VersionQuery(String version)
	{
		this.version = version;
		// The type is set to RESULT at construction, so each instance is a reply.
		setType(IQ.Type.RESULT);
	}
	@Override
	public String toXML() {
		StringBuilder builder = new StringBuilder();

		builder.append("<query xmlns=\"").append("jabber:iq:version").append("\">");
		
		builder.append("<name>examplechat</name>");
		builder.append("<version>" + this.version + "</version>");
		builder.append("<os>android</os>");
		builder.append("</query>");
		
		return builder.toString();
	}
}
