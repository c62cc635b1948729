/*
 * Sends one text message when run: it opens a message connection to the stored address through
 * lib.Connector, creates a message of the type named by the first table string, fills in address
 * and body, and sends it. The outcome is reported by calling run3 on one of the two commands given
 * to the constructor. The static initializer fills the string table once, after registering the
 * class under number 188.
 */
package game.dorrara7;

import h.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {
	private final String address;
	private final String body;
	private final Command2 onSuccess;
	private final Command2 onFailure;

	public SmsSender(String address, String body, Command2 onSuccess, Command2 onFailure) {
		this.address = address;
		this.body = body;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	public final void run() {
		try {
			MessageConnection connection = null;
			// open returns a general connection, so either cast can throw ClassCastException; the
			// catch treats that like a failed send.
			TextMessage message = (TextMessage) (connection = (MessageConnection) Connector
					.open(address)).newMessage(strings[0]);
			message.setAddress(address);
			message.setPayloadText(body);
			connection.send(message);
			// This call sits inside the try, so an exception from the success command also runs
			// the failure command.
			this.onSuccess.run3();
		} catch (Exception e) {
			this.onFailure.run3();
		}
	}

	private static String[] strings;

	static {
		Static.regClass(188);
		cinitclone();
	}

	private static int pickConstant(int key) {
		switch (key) {
			case 1:
				return 580 - 579;
			case 2:
				return 665 - 663;
			case 3:
				return 50 - 47;
			case 4:
				return 552 ^ 556;
			case 5:
				return 5;
			default:
				return 0;
		}
	}

	// XORs the data with a key that rotates over seven values, then splits it into length-prefixed strings
	private static void decodeStrings(String encoded, final int key,
			final java.lang.String[] output, final int startIndex) {
		char[] data = encoded.toCharArray();
		for (int j = 948 - 948; j < data.length; j++) {
			// The mask depends on the index modulo 7; for example, char 9 falls in case 2 and is
			// XORed with key ^ 61963.
			switch (j % (979 - 972)) {
				case 0:
					data[j] ^= key ^ 51944;
					break;
				case 1:
					data[j] ^= key ^ 27472;
					break;
				case 2:
					data[j] ^= key ^ 61963;
					break;
				case 3:
					data[j] ^= key ^ 8871;
					break;
				case 4:
					data[j] ^= key ^ 18249;
					break;
				case 5:
					data[j] ^= key ^ 19904;
					break;
				default:
					data[j] ^= key ^ 37876;
					break;
			}
		}
		int j = 117 - 117;
		int i = startIndex;
		while (j < data.length) {
			int length = data[j++];
			output[i++] = new String(data, j, length).intern();
			j += length;
		}
	}

	public static void cinitclone() {
		strings = new java.lang.String[1];
		decodeStrings("", 45720, strings, 0);
		"".toCharArray()[6] ^= 30840;
		int packed = 29881 << 16 | 10186;
	}

	public static void clears() {
	}
}
