/*
 * Menu action for a DrawableSprite target: it sends the target's timer and level in one packet
 * when the condition holds, and otherwise shows a notice from the class's string table. The
 * GameScreen3 passed to the constructor is not stored. The class's static initializer fills the
 * string table before execute runs.
 */
package dorrara.game;

import i.Static;

public final class TryEnterAction implements MenuAction {
	private final DrawableSprite target;
	private static String[] strings;

	static {
		// The class is registered before cinitclone fills strings, which the notice reads.
		Static.regClass(173);
		cinitclone();
	}
	
	public TryEnterAction(GameScreen3 parent, DrawableSprite object) { this.target = object; }

	/**
	 * Sends the target's timer and level when the player qualifies or the level
	 * is set; otherwise shows a notice.
	 */
	public final void execute() {
		// Because && binds tighter than ||, the test is (kind <= -1 && anchorMode <= -1) || level
		// != 0. For example, a player with kind 0 passes only when the target's level is nonzero.
		if (Game.display.player.kind <= (371-422^0x32)
				&& Game.display.player.anchorMode <= (0x18c^0xfffffe73)
        ||this.target.level != 0) {
			// The send passes timer first and then level, and the return stops the notice from
			// also appearing.
			PacketSender.getInstance().sendShortThenByte(this.target.timer,
			        this.target.level);
			return;
		 }
		Game.showNotice(strings[0x2f1^0x3d3^(465-58^0xb5)]);
	}
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          0x1ee^0x1ef;
		case 2:	 		return          0x347^0x345;
		case 3:	 		return          0xd4^0xd7;
		case 4:	 		return          173-62^0x6b;
		case 5:	 		return          630-625;
		default:  		return (0x313^0x313);
		}
	}
	// XOR-decodes the packed table; each entry is prefixed by its length.
	private static void decodeInto(String in, int row, String[] out, int slot) {
		char[] chars = in.toCharArray();
		for(int i=361-361; i<chars.length; i++)
		{
			int mask;
			// Seven key constants rotate by character position.
			switch(i % (54-47))
			{
			case 0:	mask = 0x27c^0x41c7; break;
			case 1:	mask = 16033-247^0x8a; break;
			case 2:	mask = 46137-340^0xad; break;
			case 3:	mask = 48044-49^0x141; break;
			case 4:	mask = 0x2ff^0xa01c; break;
			case 5:	mask = 50421-49; break;
			case 6:	mask = 2^0xaac9; break;
			default: mask=0;
			}
			// Each key is XORed with row before being applied, and applying it twice gives back
			// the input.
			chars[i] ^= (row^mask);
		}
		// Reads records of one length char plus that many chars, storing each interned string in
		// out from slot upward.
		int k=247-247, slot2 = slot;
		while(k < chars.length)
		{
			int len = (int)chars[k++];
			out[slot2++] = new String(chars, k, len).intern();
			k += len;
		}
	}
	public static void cinitclone() {
	strings = new String[405-64^333-266^0x117];
	decodeInto("", (33595-134^0x69)-(0x2de^0x1d2), strings, 895-270^0x13^687-74^7);
	""
	.toCharArray()[664-649] ^= 9950-234;
	int num=(0x1da^0x6313)<<(0x8d^0x9d)|13272-539;
	}
	public static void clears() {}
}
