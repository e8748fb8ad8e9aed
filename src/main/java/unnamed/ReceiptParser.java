package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReceiptParser implements ExtensionProvider {
	public ReceiptParser() {
	}

	@Override
	public ExtensionElement parseExtension(XmlPullParser parser) throws IOException, XmlPullParserException {
		ReceiptReceivedPacket packet = new ReceiptReceivedPacket("received");
		boolean done = false;

		String mId = parser.getAttributeValue("", "mid");
		packet.setReceiptId(mId);

		while (!done) {
			int eventType = parser.next();
			// 2, 3 and 4 are XmlPullParser START_TAG, END_TAG and TEXT. Each child's text is
			// stored as an attribute named after it, with empty tags stored as "". Parsing stops
			// only at the closing received tag.
			if (eventType == 2) {
				String name = parser.getName();
				// Empty element tag
				if (parser.isEmptyElementTag()) {
					packet.setAttribute(name, "");
				} else if (parser.next() == 4) {
					packet.setAttribute(name, parser.getText());
				}
			} else if (eventType == 3 && parser.getName().equals("received")) {
				done = true;
			}
		}

		return packet;
	}
}
