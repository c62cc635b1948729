/*
 * Keeps a static cycling index into a phrase table, and the class doubles as a thread that sleeps
 * while that index is 1. run2 steps the index, wraps it to 0 past the last phrase, sets the status
 * panel state to 3, and starts the thread when the index lands on 1. currentPhrase joins the first
 * unpacked string with the phrase at the index. The static block registers the class before
 * filling the tables, so phrases exists before either method reads it.
 */
package game.dorrara6;

import g.Static;

public final class DelayThread extends Thread implements Action
{
	public static int index;
	public static String[] phrases;
	private static String[] strings;

	public static String currentPhrase()
	{
		return strings[0] + phrases[index];
	}

	public final void run2()
	{
		// With two phrases the index goes from 1 to 0, then from 0 to 1, and only the second step
		// starts the thread.
		if (++index >= phrases.length) {
			index = 0;
		}
		Game.statusPanel.state = 3;
		if (index == 1) {
			start();
		}
	}

	public static void sleepQuietly(long millis)
	{
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public final void run()
	{
		while ((index != 0) && (index < phrases.length))
			switch (index)
			{
			case 1:
				try {
					// Case 1 sleeps 300000 ms, five minutes, on each loop pass, then rechecks the
					// index.
					Thread.sleep(300000L);
				} catch (Exception e) {
				}
			}
	}

	static
	{
		Static.regClass(138);
		cinitclone();
	}

	public static void cinitclone()
	{
		String str = "";
		strings = new String[3];
		unpackStrings(str, 51019, strings, 0);
		char[] chars = "".toCharArray();
		chars[17] ^= 32183;
		int k = 0x795D << 16 | 1464;
		index = 1;
		String[] initialPhrases = {strings[1], strings[2]};
		phrases = initialPhrases;
	}

	private static int pickConstantJ(int selector)
	{
		switch (selector) {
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

	private static void unpackStrings(String packed, int key, String[] out, int start)
	{
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0x11DB;
				break;
			case 1:
				mask = 0xC52;
				break;
			case 2:
				mask = 0x206F;
				break;
			case 3:
				mask = 0x54CB;
				break;
			case 4:
				mask = 0x6304;
				break;
			case 5:
				mask = 0x2C48;
				break;
			default:
				mask = 0xF8ED;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void clears()
	{
	}
}
