/*
 * Reads the input text field as a whole number and, when it is zero or more, submits it through
 * the session for the held item and slot, with true as the last argument. Empty text is ignored,
 * and any exception shows strings[0]. The table is filled during class initialization, after
 * Static.regClass(152).
 */
package game.dorrara4;

import e.Static;

public final class SubmitNumberTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(final int info) {
		switch(info) {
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
		}
		return 0;
	}

	public SubmitNumberTask(Session com, ShopItem c, short s) {
		this.session = com;
		this.item = c;
		this.slot = s;
	}

	private final ShopItem item;
	private final short slot;
	private Session session;

	@Override
	public final void run() {
		try {
			String val = Game.input.textField.getText();
			// Empty input returns quietly and shows no message.
			if(val.equals("")) return;
			// For example, "12" gives 12 and is submitted, "-3" parses but fails the check below,
			// and "abc" throws NumberFormatException, which is caught below.
			int amt = Integer.parseInt(val);
			if(amt >= 0)	{
				this.session.submit(this.item,(short)this.slot,(int)amt,true);
			}
		} catch(Exception e) {
			// Any Exception lands here, including a null text or a throwing submit.
			Game.showMessage(strings[ 0 ]);
		}
	}

	private static String strings[];

	public static void cinitclone(){
		strings = new String[1];
		decode("", 42344, strings, 0);
		"".toCharArray()[6] ^= 1955;
		int i = 3358 << 16 | 1008;
	}

	public static void clears() {
	}

	// Unmasks the blob and splits it into length-prefixed strings
	private static void decode(final String msg, final int key, final String[] buffer, final int startIndex) {
		final char[] src = msg.toCharArray();
		// Char i is XORed with key ^ mask, where the mask is picked by i mod 7 from this class's
		// seven values.
		for (int i = 0; i < src.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 55363;
				break;
			case 1:
				mask = 5478;
				break;
			case 2:
				mask = 25224;
				break;
			case 3:
				mask = 32719;
				break;
			case 4:
				mask = 23709;
				break;
			case 5:
				mask = 38925;
				break;
			default:
				mask = 45242;
				break;
			}
			src[i] ^= ( key ^ mask );
		}
		// Evaluates to 0, because byte 0 masked and ORed with zero stays zero.
		int cur = (byte)0x0& 0x00000b |0x0000000;
		for (int idx = startIndex; cur < src.length; ) {
			final char strLen = src[cur];
			// The offset of one skips the length char, so each string starts right after its
			// prefix.
			buffer[idx] = new String(src, cur + (byte)1, strLen).intern();
			cur += strLen + 1;
			idx++;
		}
	}

	static {
		Static.regClass(152);
		cinitclone();
	}
}
