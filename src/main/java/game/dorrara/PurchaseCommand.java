/*
 * Completes a purchase of a unit into the stack held by a BuyQuantityAction. perform first merges
 * the bought quantity into an existing stack entry with the same spriteIndex, refusing if the
 * total would pass 300, or else appends a new entry. It then charges cost.price times quantity
 * against one of two player balances chosen by cost.level and shows a result message. Message
 * texts come from a two-entry static table filled at class load.
 */
package game.dorrara;

import b.Static;

public final class PurchaseCommand
implements Action {

	private BuyQuantityAction action;
	private final UnitData unit;
	/**
	 * Added to the existing entry's range and the quantity for the 300 cap; it is not stored
	 * anywhere.
	 */
	private final int baseCount;
	private final int quantity;
	private final UnitData cost;

	private static String[] strings;

    static { Static.regClass(276); cinitclone(); }


	public PurchaseCommand(BuyQuantityAction action, UnitData unit, int baseCount, int quantity, UnitData cost) {
		this.action = action;
		this.unit = unit;
		this.baseCount = baseCount;
		this.quantity = quantity;
		this.cost = cost;
	}

	public final void perform() {
		// Starts as 0 from the char literal and becomes 1 once a matching entry has been updated.
		int found = '\000';
		SelectTileTask stack = action.stack;
		int index = 0;

		// Add to an existing entry with the same sprite, at most 300 in total.
		for(int count = stack.map.items.size(); index < count; ++index) {
			SelectTileTask current = action.stack;
			UnitData skill = ((UnitData)current.map.items.elementAt(index));
			if(skill.spriteIndex == unit.spriteIndex) {
				// Example: baseCount 50, existing range 200, quantity 60 gives 310, so the message
				// shows and nothing is added or charged; quantity 50 gives exactly 300 and is
				// allowed.
				if(baseCount + skill.range + quantity > 300) {
					Game.showMessage(strings[0]);
					return;
				}

				skill.range = (short)(skill.range + quantity);
				found = 1;
				break;
			}
		}

		// No matching sprite: a new entry is appended with range set to the quantity; the 300 cap
		// is only tested on the merge path.
		if(found == 0) {
			UnitData added = new UnitData();
			added.spriteIndex = unit.spriteIndex;
			added.range = (short)quantity;
			SelectTileTask target = action.stack;
			target.map.items.addElement(added);
		}

		// The level of the cost entry selects which balance is charged.
		if(cost.level == 0) {
			// Level 0 charges the long blockSize balance; any other level charges gridOffsetX.
			Game.world.player.blockSize -= (long)(cost.price * quantity);
		} else {
			Game.world.player.gridOffsetX -= cost.price * quantity;
		}

		Game.showMessage(strings[1]);
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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

	// Unmasks the packed table, then reads entries as a length char followed by that many chars.
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
		// Each char is XORed with key ^ mask, mask chosen from seven constants by pos % 7.
		char[] chars = packed.toCharArray();
		int pos = 0;
		while(pos < chars.length) {
			int mask;
			switch(pos % 7) {
		             case 0:
		                 mask = 0xDFAE;
		                 break;
		             case 1: 
		                 mask = 1879;
		                 break;
		             case 2: 
		                 mask = 44235;
		                 break;
		             case 3: 
		                 mask = 0x2B23;
		                 break;
		             case 4:
		                 mask = 0x1872;
		                 break;
		             case 5:
		                 mask = 0xCEC8;
		                 break;
		             default:
		                 mask = 0x5A5B;
		                 break;
			}
			chars[pos] = (char)(chars[pos] ^ (key ^ mask));
			pos++;
		}
		pos = 0;
		int slot = offset;
		while(pos < chars.length) 
		{
			// Entries are a length char followed by that many chars, stored from target[offset]
			// upward and interned.
			char length = chars[pos++];
			String decoded = new String(chars, pos, ((int) (length)));
			target[slot] = decoded.intern();
			pos += length;
			slot++;
		}

	}

	public static void cinitclone() {
		// Two slots: 0 for the over-limit message, 1 for the completion message; decoded with key
		// 0x0CB9.
		strings = new String[2];
		decodeStrings("", 0x0CB9, strings, 0);
		"".toCharArray()[5] ^= 0x771B;
		int value = 0x4F2C << 16 | 0x44F3;
	}
    public static void clears() {
    }
}
