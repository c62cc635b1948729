/*
 * A command that sends the item slot's subId to the server with a zero byte, shows an alert using
 * its first decoded string, and removes the pickup entry at its stored index.
 */
package game.dorrara7;

import h.Static;

public final class RemoveItemAction implements Command2 {
	
	private GameContext context;
	private final ItemSlot item;
	private final int index;
	
	public RemoveItemAction(GameContext context, ItemSlot item, int index) {
		this.context = context;
		this.item = item;
		this.index = index;
	}
	
	public final void run3() {
		ServerSender.getInstance().sendShortByteD(this.item.subId, (byte)0);
		Game3.showAlert(stringTable[0], true);	
		// removeElementAt throws if the stored index is no longer inside the list, and it shifts
		// all later entries down by one.
		this.context.pickups.removeElementAt(index);
	}
	
	private static int lookupConstant(int code) {
		switch(code) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	
	/**
	 * XORs each char with salt and a mask that cycles through seven values by position, then
	 * splits length-prefixed entries into out starting at offset.
	 */
	private static void decodeStrings(String source, int salt, String[] out,
			int offset) {
		char[] buf = source.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0xBD31;
				break;
			case 1:
				mask = 48519;
				break;
			case 2:
				mask = 0x7FD5;
				break;
			case 3:
				mask = 35341;
				break;
			case 4:
				mask = 0xBE3F;
				break;
			case 5:
				mask = 0x8926;
				break;
			default:
				mask = 0x8F5B;
			}
			buf[i] = (char) (buf[i] ^ salt ^ mask);
		}
		// each entry is a length character followed by that many characters
		int pos = 0;
		int idx = offset;
		while (pos < buf.length) {
			int length = buf[pos++];
			out[idx++] = (new String(buf, pos, length)).intern();
			pos += length;
		}
	}
	
	static {
		Static.regClass(45);
		cinitclone();
	}
	
	/* Decode static fields */
	private static String[] stringTable;
	
	public static void cinitclone() {
		stringTable = new String[1];
		final String father =   "";
		decodeStrings(father, 0xEA0A, stringTable, 0);
		father.toCharArray()[2] ^= 8992;
		final int metaphysical = 0x5EB << 16;
		final int causing = metaphysical | 362;
	}
	
	public static void clears() {
	}
}
