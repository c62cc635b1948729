/*
 * Runnable that sends one text message: it opens a MessageConnection through Connector for the
 * stored address, builds a TextMessage of the type held in entry 0 of its static string table,
 * sets the address and text, sends it, then invokes the success callback. Any exception along the
 * way, including one thrown by the success callback itself, leads to the failure callback instead.
 * Both callbacks run on whichever thread calls run.
 */
package game.dorrara;

import b.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {
	private final String address;
	private final String text;
	private final Action successCallback;
	private final Action failureCallback;

	public SmsSender(String address, String text, Action successCallback, Action failureCallback) {
		this.address = address;
		this.text = text;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}

	public final void run() {
		try {
			MessageConnection connection = (MessageConnection) Connector.open(this.address);
			TextMessage message = (TextMessage) connection.newMessage(strings[0]);
			// The address that opened the connection also addresses the message.
			message.setAddress(this.address);
			message.setPayloadText(this.text);
			connection.send(message);

			successCallback.invoke();
		} catch (Exception e) {
			failureCallback.invoke();
		}
	}

	private static String[] strings;

	private static int indexFor(int i) {
		switch (i) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			default:
				return 0;
		}
	}

	// Unmasks data and splits it into length-prefixed strings stored from startIndex on.
	private static void decodesmssend(String data, int xorKey, String[] stringArray, int startIndex) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyMultiplier;
			switch (i % 7) {
				case 0:
					keyMultiplier = 51944;
					break;
				case 1:
					keyMultiplier = 27472;
					break;
				case 2:
					keyMultiplier = 61963;
					break;
				case 3:
					keyMultiplier = 8871;
					break;
				case 4:
					keyMultiplier = 18249;
					break;
				case 5:
					keyMultiplier = 19904;
					break;
				default:
					keyMultiplier = 37876;
					break;
			}
			// Each char is masked with xorKey and this class's own seven constants, picked by
			// position mod 7.
			chars[i] ^= xorKey ^ keyMultiplier;
		}
		int pos = 0;
		int idx = startIndex;
		while (pos < chars.length) {
			// Reads a length char, then takes that many chars as the next entry, filling slots
			// from startIndex upward.
			int length = chars[pos++];
			stringArray[idx++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodesmssend("", 45720, strings, 0);
		"".toCharArray()[6] ^= 30840;
		int keyVal = (29881 << 16) | 10186;
	}
	static {
		Static.regClass(188);

		cinitclone();
	}
	public static void clears() {
	}
}
