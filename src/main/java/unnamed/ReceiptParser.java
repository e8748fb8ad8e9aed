package unnamed;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReceiptParser implements PacketExtensionProvider {
	public ReceiptParser() {
	}

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
		ReceiptReceivedPacket packet = new ReceiptReceivedPacket("received");
		boolean done = false;

		String receiptId = parser.getAttributeValue("", "mid");
		packet.setReceiptId(receiptId);

		while (!done) {
			int eventType = parser.next();
			// Each child's text is stored as a value named after it, with empty tags stored
			// as "". Parsing stops only at the closing received tag.
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Empty element tag
				if (parser.isEmptyElementTag()) {
					packet.setValue(name, "");
				} else if (parser.next() == XmlPullParser.TEXT) {
					packet.setValue(name, parser.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG && parser.getName().equals("received")) {
				done = true;
			}
		}

		return packet;
	}
}
