// Stands in for the Smack XMPP library's PacketExtensionProvider, as the Easemob chat SDK carries
// it. Only the unreached XMPP/MUC helpers of unnamed name it; nothing creates a connection, so the
// bodies stay empty.
package org.jivesoftware.smack.provider;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface PacketExtensionProvider {
	PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException;
}
