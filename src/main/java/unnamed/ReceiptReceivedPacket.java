package unnamed;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

public class ReceiptReceivedPacket extends DefaultPacketExtension {
	private String receiptId = "";

	public ReceiptReceivedPacket(String elementName) {
		super(elementName, "urn:xmpp:receipts");
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<").append(getElementName()).append(" xmlns=\"").append(getNamespace()).append("\" ");
		// The id comes from the "id" value, not receiptId. receiptId is kept separately and
		// starts empty.
		sb.append("id=\"").append(getValue("id")).append("\"/>");
		return sb.toString();
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public String getReceiptId() {
		return receiptId;
	}

}
