/*
 * Menu action that shows a text built from the countdown on GameScreen3.current. The text combines
 * the countdown's pathLength and its remaining time in minutes, with strings from the class's
 * string table. The result is passed to GameScreen3.showText together with this action's owner
 * screen. The class's static initializer fills the string table before execute can use it.
 */
package dorrara.game;

import i.Static;

public final class RemainingTimeAction implements MenuAction {
	/**
	 * Passed to showText; the countdown itself is always read from GameScreen3.current, not from
	 * this field.
	 */
	private GameScreen3 owner;
	private static String[] strings;

	static {
		// The class is registered before cinitclone fills strings, which execute indexes into.
		Static.regClass(171);
		cinitclone();
	}
	
	public RemainingTimeAction(GameScreen3 owner2) {
		super();
		this.owner = owner2;
	}

	public final void execute() {
		// With no active countdown the action does nothing, which avoids dereferencing a null
		// countdown below.
		if (GameScreen3.current.countdown != null) {
			// Remaining minutes = duration - elapsedMs / 60000, where the division happens first,
			// so duration counts minutes. For example, duration 30 with 125000 ms elapsed gives 30
			// - 2 = 28.
			GameScreen3.showText(this.owner,
					String.valueOf(String.valueOf(InventoryItem.joinLines(GameScreen3.current.countdown
					                .pathLength,
					        strings[(0x18b ^ 0x220) - (1084-345^0x148)])))
					        + InventoryItem.joinLines(new StringBuffer(strings[(4^0xce) - (0x226^0x2ef)]).append(
					                GameScreen3.current.countdown.duration
					                        - (System.currentTimeMillis() - GameScreen3.current.countdown.startTime)
					                        / 60000).append(strings[(0x199^0x94) - (477-210)]).toString(),
					        strings[1316 - 888 - (0x356^0x2fa)]), 714-373^0x105, 700-237^0x1b7);
		 }

	}
	private static int maskFor(int i) {
		switch (i) {
		case 1: return 846-845;
			case 2:	return 0x1e3^0x1e1;
			case 3:	return 0x28e^0x28d;
			case 4:	return 247-243;
			case 5:	return 257-142^0x76;
			default: return 644-355^0x121;
		}
	}
	// XOR-decodes the packed table; each entry is prefixed by its length.
	private static void decodeInto(String in, int row, String[] out, int slot) {
		char[] chars = in.toCharArray();
		for(int i=0x2f7^0x2f7; i<chars.length; i++)
		{
			int mask;
			// The XOR key cycles through seven constants by position modulo 7.
			switch(i % (957-950))
			{
			case 0:	mask = 6137-282; break;
			case 1:	mask = 4488-397^0x1c9; break;
			case 2:	mask = 0x124^0x99a8; break;
			case 3:	mask = 0xff^0x71e6; break;
			case 4:	mask = 45839-531; break;
			case 5:	mask = 0x39^0x230b; break;
			case 6:	mask = 11918-946; break;
			default: mask=0;
			}
			// Mixing row into every key lets one table decode differently per row; XOR is its own
			// inverse.
			chars[i] ^= (row^mask);
		}
		// Each record is a length char followed by that many chars, stored interned into
		// consecutive slots of out starting at slot.
		int k=0x3db^0x3db, slot2 = slot;
		while(k < chars.length)
		{
			int len = (int)chars[k++];
			out[slot2++] = new String(chars, k, len).intern();
			k += len;
		}
	}
	public static void cinitclone() {
	strings = new String[(1190-340^0x142)-(1231-914)^(0x395^0x345)];
	decodeInto("", 751-176^0x33^17941-347, strings, (0x126^0x236)-(0x23e^0x36c) ^ (0x2ef^0x351));
	""
	.toCharArray()[435-426] ^= 32163-196^0x11b;
	int num=(20830-342^0x105)<<330-314|15993-620;
	}
	public static void clears() {}
}
