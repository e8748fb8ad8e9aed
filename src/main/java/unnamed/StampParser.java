/*
 * Turns an element's stamp attribute into a delay-information extension, parsing the stamp with
 * DateUtil.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.xmlpull.v1.XmlPullParser;

public class StampParser implements PacketExtensionProvider {
	public StampParser() {
	}

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) {
		String stamp = parser.getAttributeValue("", "stamp");

		Date date = null;
		try {
			date = DateUtil.parse(stamp);
		} catch (ParseException e) {
			// A stamp that cannot be parsed becomes the epoch time, so the parse does not fail.
			date = new Date(0);
		}
		return new DelayInformation(date);
	}

}
