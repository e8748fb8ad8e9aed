package com.zalriro.skidding.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.SkiddingHttpImp;

/** Logs a phone number in on the backend stand-in and waits for the app's asynchronous work. */
final class ProfileTestSupport {

	static final List<Message> replies = new ArrayList<>();

	static Handler handler;

	/** Runs the main looper until the condition holds, asking it once per round (it may take an intent). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 500);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The obj of the handler's next message. */
	static String reply() throws InterruptedException {
		await(() -> !replies.isEmpty());
		return String.valueOf(replies.remove(0).obj);
	}

	static String login(String phone) throws InterruptedException {
		BackendServer.start();
		replies.clear();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(Message.obtain(msg));
			}
		};
		new SkiddingHttpImp().login(phone, "1234", handler);
		reply();
		return SkiddingHttpImp.uid;
	}
}
