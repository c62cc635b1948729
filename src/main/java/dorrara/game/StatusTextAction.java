/*
 * Shows a tooltip for one status entry of a GameState3 panel. The text comes from the entry's hint
 * and label plus either its kind or a remaining-time line. An entry with an empty label shows
 * nothing. The tooltip is placed on an 18-unit grid derived from the entry's index, using the
 * owner's engine value as the number of columns.
 */
package dorrara.game;

import i.Static;

public final class StatusTextAction implements MenuAction
{
	private GameState3 owner;
	private final DrawableSprite info;
	private final int index;
	private static String[] strings;
	
	public StatusTextAction(final GameState3 owner, final DrawableSprite info, final int index) {
		super();
		this.owner = owner;
		this.info = info;
		this.index = index;
	}

	public final void perform() {
		if (!this.info.label.equals("")) {
			// At level 0 the text joins the hint with the kind, then adds the label. Any other
			// level shows the hint and label, then adds a countdown line.
			if (this.info.level == 0) {
				// Grid placement example: with engine 4, index 6 gives column 2 and row 1, so x is
				// 36 and y is 18.
				GameState3.showTooltip(this.owner, new StringBuffer(String.valueOf(InventoryItem.joinLines(new StringBuffer(String.valueOf(this.info.hint)).append(StatusTextAction.strings[0]).append(this.info.kind).toString(), StatusTextAction.strings[1]))).append(InventoryItem.joinLines(this.info.label, StatusTextAction.strings[1])).toString(), this.index % this.owner.engine * 18, this.index / this.owner.engine * 18);
				return;
			}
			// remaining minutes
			final long minutesLeft = this.info.count - (System.currentTimeMillis() - this.info.seed) / 60000L;
			// count is in minutes and seed is a millisecond timestamp, since elapsed milliseconds
			// are divided by 60000. For example, count 30 with 12.9 minutes elapsed shows 18 after
			// truncation, and the value turns negative once the time has run out.
			GameState3.showTooltip(this.owner, new StringBuffer(String.valueOf(InventoryItem.joinLines(this.info.hint, StatusTextAction.strings[1]))).append(InventoryItem.joinLines(this.info.label, StatusTextAction.strings[1])).append(InventoryItem.joinLines(new StringBuffer(StatusTextAction.strings[2]).append(minutesLeft).append(StatusTextAction.strings[3]).toString(), StatusTextAction.strings[1])).toString(), this.index % this.owner.engine * 18, this.index / this.owner.engine * 18);
		}
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
	
	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key, final String[] table, final int offset) {
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0x0:
					mask = 17455;
					break;
				case 0x1:
					mask = 52520;
					break;
				case 0x2:
					mask = 24587;
					break;
				case 0x3:
					mask = 49555;
					break;
				case 0x4:
					mask = 47591;
					break;
				case 0x5:
					mask = 34570;
					break;
				default:
					mask = 25696;
					break;
			}
			charArray[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < charArray.length) {
			final int length = charArray[pos++];
			table[slot] = new String(charArray, pos, length).intern();
			pos += length;
			++slot;
		}
	}

	public static void cinitclone() {
		StatusTextAction.strings = new String[4];
		decodeStrings("", 11080, StatusTextAction.strings, 0);
		"".toCharArray()[3] ^= 13628;
		int checkValue = 0x682B << 16 | 0x4C36;
	}
	
	public static void clears() {
	}
    
	static {
		Static.regClass(108);
		cinitclone();
	}
}
