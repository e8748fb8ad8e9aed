// Stands in for the Easemob chat SDK's FileMessageBody: a message body backed by a local file.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public class FileMessageBody {
	private final File localFile;

	FileMessageBody(File localFile) {
		this.localFile = localFile;
	}

	public File getLocalFile() {
		return localFile;
	}

	/**
	 * Listens to the download of the file. Messages arrive here with their file already local, so
	 * no download is ever pending and the callback is not kept.
	 */
	public void setDownloadCallback(EMCallBack callback) {
	}
}
