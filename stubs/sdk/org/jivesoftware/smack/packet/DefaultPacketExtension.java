// Stands in for the Smack XMPP library's DefaultPacketExtension (an extension of named values), as
// the Easemob chat SDK carries it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing
// creates a connection, so the bodies stay empty.
package org.jivesoftware.smack.packet;

import java.util.HashMap;
import java.util.Map;

public class DefaultPacketExtension implements PacketExtension {
	private final String elementName;
	private final String namespace;
	private final Map<String, String> values = new HashMap<String, String>();

	public DefaultPacketExtension(String elementName, String namespace) {
		this.elementName = elementName;
		this.namespace = namespace;
	}

	public String toXML() {
		return "";
	}

	public String getElementName() {
		return elementName;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getValue(String name) {
		return values.get(name);
	}

	public void setValue(String name, String value) {
		values.put(name, value);
	}
}
