/*
 * Action that acts on the ItemEntry under a Board2 unit's cursor. It finds or adds that entry in
 * the unit's cart. It shows a message and stops when the held amount plus the player's count would
 * reach 999, or when the region cost exceeds the player's baseTime. Otherwise it opens the shared
 * Game2 dialog with a PurchaseCommand for the cart slot and cost. The labels array supplies the
 * texts for the two messages and the dialog; it is filled at class load.
 */
package game.dorrara3;

import d.Static;

public final class MonsterTurnCommand implements Action
{
	static
	{
		Static.regClass(201);
		cinitclone();
	}
	public final Board2 unit;
	private static String[] labels;

	public MonsterTurnCommand(final Board2 unit)
	{
		this.unit = unit;
	}

	public final void run()
	{
		// This is cleared before the blocked check, so the flag resets even when run ends early.
		this.unit.pending = false;
		if (Board2.isBlocked(this.unit)) {
			return;
		}
		final ItemEntry entry = (ItemEntry) Game2.display.candidates.elementAt(this.unit.cursor);
		int held = 0;
		int slot = -1;
		if (this.unit.cart.size() > 0)
		{
			for (int size = this.unit.cart.size(), i = 0; i < size; ++i)
			{
				if (((ItemEntry) this.unit.cart.elementAt(i)).kind == entry.kind)
				{
					held = entry.price;
					slot = i;
					break;
				}
			}
		}
		// When no cart entry has this kind, the entry is appended, slot points at it, and held
		// stays 0.
		if (slot == -1)
		{
			slot = this.unit.cart.size();
			this.unit.cart.addElement(entry);
		}
		if (held + Game2.display.player.counts[entry.kind] >= 999)
		{
			// The message is placed at the cursor's column and row on an 18-unit grid; with 5
			// columns, cursor 7 gives (36, 18).
			Board2.showMessage(this.unit, labels[0], this.unit.cursor % this.unit.columns * 18, this.unit.cursor / this.unit.columns * 18);
			return;
		}
		final short cost;
		if ((cost = GameAssets.regionTable[entry.kind].cost) > Game2.display.player.baseTime)
		{
			Board2.showMessage(this.unit, labels[1], this.unit.cursor % this.unit.columns * 18, this.unit.cursor / this.unit.columns * 18);
			return;
		}
		Game2.dialog.start(labels[2], new PurchaseCommand(this, slot, cost), 1, 10, true);
		Game2.activeDialog = Game2.dialog;
	}

	// XOR-decodes length-prefixed strings from s into out, starting at offset.
	private static void decode(String s, int key, String[] out, int offset) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 38968;
					break;
				case 1:
					mask = 36602;
					break;
				case 2:
					mask = 25841;
					break;
				case 3:
					mask = 57774;
					break;
				case 4:
					mask = 27453;
					break;
				case 5:
					mask = 839;
					break;
				default:
					mask = 52457;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Each decoded run is read as one length char followed by that many chars, and fills the
		// next out slot.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		MonsterTurnCommand.labels = new String[3];
		decode("", 44899, MonsterTurnCommand.labels, 0);
	}

	public static void clears() {
	}
}
