// Stands in for the Easemob chat SDK's connection layer (connection manager, online state, error
// handler, XMPP time stamps; its message state events are in MessageStateEvent.java, its
// connection listener is Smack's ConnectionListener). Only the unreached XMPP helpers of unnamed
// name these types; no connection is ever made.
package unnamed;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class ConnectionManager {
	static final String TAG = "ConnectionManager";
	private static ConnectionManager instance;

	XMPPConnection connection;
	Thread reconnectionThread;
	boolean stopped;
	Context context;
	org.jivesoftware.smack.ConnectionListener connectionListener;
	org.jivesoftware.smack.ConnectionListener countdownListener;

	static synchronized ConnectionManager getInstance() {
		if (instance == null)
			instance = new ConnectionManager();
		return instance;
	}

	XMPPConnection getConnection() {
		return connection;
	}

	boolean isConnected() {
		return false;
	}

	void connect() {
	}

	void reconnect() throws ConnectionException {
	}

	void closeConnection() {
	}

	void cleanup() {
	}

	void prepareReconnect() {
	}

	void startReconnection() {
	}

	void handleReconnectSuccess() {
	}

	int getReconnectionDelay() {
		return 0;
	}
}

class ConnectionException extends Exception {
}

class AppState {
	private static final AppState instance = new AppState();

	boolean online;

	static AppState getInstance() {
		return instance;
	}
}

class ChatErrorHandler {
	static final String TAG = "ChatErrorHandler";
}

class MessageUtils {
	static boolean isLocal(String messageId) {
		return false;
	}
}

class DateUtil {
	/** An XMPP time stamp (UTC). */
	static Date parse(String stamp) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.parse(stamp);
	}
}
