/*
 * Picks out the active items whose catalog name contains any entry of stringTable and whose
 * category equals a fixed constant, then sends each picked item's price through ServerSender with
 * a 300 ms pause between sends. run3 and startBackground start that work on a new thread and use
 * the volatile running flag to refuse a second start while a flush is in progress. run clears the
 * flag when the flush ends. stringTable is built at class load by decodeInto and cinitclone, and
 * both matchesFilter and joinStrings read it.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MessageFlusher implements Command2, Runnable {
	public static String[] stringTable;
	private static volatile boolean running;

	private static void sleepQuietly(long delay) {
		try {
			Thread.sleep(delay);
		} catch (Exception ignored) {
		}
	}

	public final void run3() {
		// The flag is set before the thread starts and set back to false if starting it throws, so
		// a failed start does not block later calls.
		if (running) {
			return;
		}
		running = (395 - 154 ^ 240) != 0;
		try {
			new Thread(this).start();
		} catch (Exception e) {
			running = 708 - 708 != 0;
		}
	}

	public final void run() {
		try {
			flushQueue();
		} finally {
			// The flag is cleared in finally so that an exception escaping flushQueue still allows
			// a later restart.
			running = 92 - 92 != 0;
		}
	}

	public static void flushQueue() {
		try {
			if (GameState.display == null || GameState.display.current == null) {
				return;
			}
			if (CharacterSprite.activeItems == null || CharacterSprite.activeItems.size() == 0) {
				return;
			}
			// Matches are gathered first and sent in a second loop, so the 300 ms waits do not
			// happen while activeItems is being walked.
			Vector marked = new Vector();
			for (int i = 367 - 198 ^ 367 - 198; i < CharacterSprite.activeItems.size(); ++i) {
				Object obj = CharacterSprite.activeItems.elementAt(i);
				if (!(obj instanceof ItemInfo5)) {
					continue;
				}
				ItemInfo5 item = (ItemInfo5) obj;
				if (item == null) {
					continue;
				}
				String s = resolveText(item);
				// An item is kept only if its name is non-empty, contains a table entry, and its
				// category equals the constant expression, which computes to -1.
				if (s == null || s.length() == 0 || !matchesFilter(s) || item.category != (163 - 343 ^ 179)) {
					continue;
				}
				marked.addElement(item);
			}
			for (int j = 103 - 103; j < marked.size(); ++j) {
				try {
					ItemInfo5 item = (ItemInfo5) marked.elementAt(j);
					if (item == null) {
						continue;
					}
					// Each failure is caught inside the loop, so one bad send does not stop the
					// items that follow.
					ServerSender.getInstance().sendIntOnly(item.price);
					sleepQuietly(300L);
				} catch (Exception ignored) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startBackground() {
		if (running) {
			return;
		}
		running = 98 - 97 != 0;
		try {
			new Thread(new MessageFlusher()).start();
		} catch (Exception e) {
			running = (885 - 437 ^ 448) != 0;
		}
	}

	private static String resolveText(ItemInfo5 item) {
		try {
			if (item == null) {
				return null;
			}
			// The item's templateId is looked up through GameAssets.findMapLayer, and the result's
			// itemName is the text that gets matched. Any exception during the lookup yields null,
			// and the caller then skips the item.
			ItemCatalog meta = GameAssets.findMapLayer(item.templateId);
			if (meta == null || meta.itemName == null) {
				return null;
			}
			return meta.itemName;
		} catch (Exception e) {
			return null;
		}
	}

	private static String[] tempStrings;

	public static String getJoinedStrings() {
		return joinStrings();
	}

	/**
	 * Entries are trimmed, and null or blank ones are skipped. A single separator character goes
	 * between kept entries, so for entries " a ", "", "b" the result is "a", the separator, then
	 * "b".
	 */
	public static String joinStrings() {
		StringBuffer builder = new StringBuffer();
		for (int i = 699 - 699; i < stringTable.length; ++i) {
			String segment = stringTable[i];
			if (segment == null || segment.trim().length() == 0) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append((char) (612 ^ 606));
			}
			builder.append(segment.trim());
		}
		return builder.toString();
	}

	/**
	 * Returns true at the first non-blank entry that occurs as a substring of the message,
	 * comparing both sides trimmed and lower-cased. A null, blank or unmatched message returns
	 * false.
	 */
	public static boolean matchesFilter(String rawMessage) {
		if (rawMessage == null) {
			return (556 - 213 ^ 343) != 0;
		}
		String message = rawMessage.trim().toLowerCase();
		if (message.length() == 0) {
			return 817 - 817 != 0;
		}
		for (int i = 191 ^ 191; i < stringTable.length; ++i) {
			String current = stringTable[i];
			if (current == null) {
				continue;
			}
			String candidate = current.trim().toLowerCase();
			if (candidate.length() == 0) {
				continue;
			}
			if (message.indexOf(candidate) != 959 - 960) {
				return (452 - 35 ^ 425) != 0;
			}
		}
		return (385 - 324 ^ 61) != 0;
	}

	public static void cinitclone() {
		tempStrings = new String[76];
		int seed;
		String[] out;
		decodeInto("", 5030, tempStrings, 0);
		// alters only a throwaway copy of the literal
		"".toCharArray()[929 - 921] ^= 19882 - 710;
		seed = 16491 - 297 << (139 ^ 155) | 7482 - 489 ^ 253;
		// The table has 81 slots filled from 76 decoded strings. Slots 30–33 repeat decoded
		// strings 1, 2, 4 and 0, and slot 61 repeats string 3.
		stringTable = out = new String[782 - 701];
		out[0] = tempStrings[0];
		out[1] = tempStrings[1];
		out[2] = tempStrings[2];
		out[3] = tempStrings[3];
		out[4] = tempStrings[4];
		out[5] = tempStrings[5];
		out[6] = tempStrings[6];
		out[7] = tempStrings[7];
		out[8] = tempStrings[8];
		out[9] = tempStrings[9];
		out[10] = tempStrings[10];
		out[11] = tempStrings[11];
		out[12] = tempStrings[12];
		out[13] = tempStrings[13];
		out[14] = tempStrings[14];
		out[15] = tempStrings[15];
		out[16] = tempStrings[16];
		out[17] = tempStrings[17];
		out[18] = tempStrings[18];
		out[19] = tempStrings[19];
		out[20] = tempStrings[20];
		out[21] = tempStrings[21];
		out[22] = tempStrings[22];
		out[23] = tempStrings[23];
		out[24] = tempStrings[24];
		out[25] = tempStrings[25];
		out[26] = tempStrings[26];
		out[27] = tempStrings[27];
		out[28] = tempStrings[28];
		out[29] = tempStrings[29];
		out[30] = tempStrings[1];
		out[31] = tempStrings[2];
		out[32] = tempStrings[4];
		out[33] = tempStrings[0];
		out[34] = tempStrings[30];
		out[35] = tempStrings[31];
		out[36] = tempStrings[32];
		out[37] = tempStrings[33];
		out[38] = tempStrings[34];
		out[39] = tempStrings[35];
		out[40] = tempStrings[36];
		out[41] = tempStrings[37];
		out[42] = tempStrings[38];
		out[43] = tempStrings[39];
		out[44] = tempStrings[40];
		out[45] = tempStrings[41];
		out[46] = tempStrings[42];
		out[47] = tempStrings[43];
		out[48] = tempStrings[44];
		out[49] = tempStrings[45];
		out[50] = tempStrings[46];
		out[51] = tempStrings[47];
		out[52] = tempStrings[48];
		out[53] = tempStrings[49];
		out[54] = tempStrings[50];
		out[55] = tempStrings[51];
		out[56] = tempStrings[52];
		out[57] = tempStrings[53];
		out[58] = tempStrings[54];
		out[59] = tempStrings[55];
		out[60] = tempStrings[56];
		out[61] = tempStrings[3];
		out[62] = tempStrings[57];
		out[63] = tempStrings[58];
		out[64] = tempStrings[59];
		out[65] = tempStrings[60];
		out[66] = tempStrings[61];
		out[67] = tempStrings[62];
		out[68] = tempStrings[63];
		out[69] = tempStrings[64];
		out[70] = tempStrings[65];
		out[71] = tempStrings[66];
		out[72] = tempStrings[67];
		out[73] = tempStrings[68];
		out[74] = tempStrings[69];
		out[75] = tempStrings[70];
		out[76] = tempStrings[71];
		out[77] = tempStrings[72];
		out[78] = tempStrings[73];
		out[79] = tempStrings[74];
		out[80] = tempStrings[75];
		running = 246 - 246 != 0;
	}

	/**
	 * Returns switchKey unchanged for values 1 to 5 and 0 for anything else.
	 */
	private static int selectKey(int switchKey) {
		int key = 0;
		switch (switchKey) {
			case 1 :
				key = 1;
				break;
			case 2 :
				key = 2;
				break;
			case 3 :
				key = 3;
				break;
			case 4 :
				key = 4;
				break;
			case 5 :
				key = 5;
				break;
		}
		return key;
	}

	// XOR-decodes length-prefixed strings from input into output, starting at startIndex
	private static void decodeInto(String input, int bucketCount, String[] output, int startIndex) {
		char[] buffer = input.toCharArray();
		// Each char is XORed with bucketCount XOR a modifier picked by its position mod 7, so the
		// modifiers repeat every seven chars.
		for (int cursor = 0; cursor < buffer.length; ++cursor) {
			int modifier = 0;
			switch (cursor % 7) {
				case 0 :
					modifier = 2375;
					break;
				case 1 :
					modifier = 5250;
					break;
				case 2 :
					modifier = 10035;
					break;
				case 3 :
					modifier = 40040;
					break;
				case 4 :
					modifier = 65410;
					break;
				case 5 :
					modifier = 56936;
					break;
				default :
					modifier = 53906;
					break;
			}
			buffer[cursor] ^= bucketCount ^ modifier;
		}
		int cursor = 0;
		int outputIndex = startIndex;
		while (cursor < buffer.length) {
			// After the XOR pass, each char gives the length of the string that follows it.
			// Decoded strings fill consecutive output slots until the buffer is used up.
			int segmentLength = buffer[cursor];
			output[outputIndex] = new String(buffer, ++cursor, segmentLength).intern();
			cursor += segmentLength;
			++outputIndex;
		}
	}

	public static void clears() {
	}

	static {
		Static.regClass(25);
		// cinitclone runs at class load, so stringTable is assigned before matchesFilter or
		// joinStrings can read it.
		cinitclone();
	}
}
