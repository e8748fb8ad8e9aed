// Stands in for the Easemob chat SDK's VoiceMessageBody: a voice clip file and its length.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
	private final int length;

	public VoiceMessageBody(File file, int length) {
		super(file);
		this.length = length;
	}

	/** Length in seconds. */
	public int getLength() {
		return length;
	}
}
