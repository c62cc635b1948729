/*
 * Wraps an item id and count and answers questions about that item. Each answer comes from looking
 * up the item's ItemData3 in ItemDef.cache under the id written as a decimal string. Each lookup
 * dereferences the result directly, so the id must be present in the cache. The static initializer
 * registers the class and builds a two-slot string table. getLabel appends slot 0 and
 * getAmountText uses slot 1.
 */
package game.dorrara3;

import d.Static;

public final class ItemInfo3 {
    private short itemId;
    private short count;
    private static String[] strings;

        

    public ItemInfo3(short itemId, short count) {
        this.itemId = itemId;
        this.count = count;
    }

    /**
     * Returns the cached level unchanged, except that level 1 is reported as 2 when raise is true.
     * Level 1 with raise false stays 1.
     */
    public final byte getLevel(boolean raise) {
        ItemData3 data = (ItemData3) ItemDef.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString());
        int level = data.level;
        if (level == (258 - 205 ^ 0x34) && raise) {
            level = 630 - 335 ^ 0x125;
        }

        return (byte) level;
    }

    public final String getLabel(int row) {
        String label = ((ItemData3) ItemDef.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).label;
        // Ids 43 through 57 take their label from stringTableB instead, at column itemId - 43. Id
        // 50 with row 0 reads stringTableB[0][7], so row must index that table.
        if (this.itemId >= 486 - 443 && this.itemId <= 280 - 223) {
            label = LookupTables.stringTableB[row][this.itemId - (32 - 28 ^ 0x2F)];
        }

        // Whichever source supplied the label, the result always ends with strings[0].
        return (new StringBuffer(String.valueOf(label))).append(strings[0x3A5 ^ 0x1D0 ^ (873 - 108 ^ 0x88)]).toString();
    }

    public final boolean isActive() {
        byte kind = ((ItemData3) ItemDef.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).kind;
        // Only kinds 1 and 2 count as active; kind 0 and every other kind do not.
        return kind == (953 - 952 ^ 359 - 359) || kind == (362 - 360 ^ 985 - 985);
    }

    public final String getAmountText() {
        String text = (new StringBuffer(String.valueOf(this.count))).toString();
        // For kind 2 the count is split into tens and units around strings[1]. A count of 25 gives
        // "2", then strings[1], then "5". Every other kind shows the plain count.
        if (((ItemData3) ItemDef.cache.get((new StringBuffer(String.valueOf(this.itemId))).toString())).kind == (0x264 ^ 0x266)) {
            text = (new StringBuffer(String.valueOf(this.count / (557 - 424 ^ 0x8F)))).append(strings[889 - 420 ^ 0x1BA ^ 147 - 37]).append(this.count % (826 - 816)).toString();
        }

        return text;
    }

    public final short getItemId() {
        return this.itemId;
    }
    private static int pickCode(int code) {
		switch (code) {
			case 1:
				return 7 ^ 6;
			case 2:
				return 0x171 ^ 0x173;
			case 3:
				return 355 - 352;
			case 4:
				return 666 - 662;
			case 5:
				return 0x396 ^ 0x393;
			default:
				return 138 - 138;
		}
	}

static {
		// The class is registered before cinitclone runs, and both run during class
		// initialisation, so the table exists before any instance method reads it.
		Static.regClass(270);
		cinitclone();
	}

	/**
	 * XORs every character of enc with level combined with one of seven position keys, chosen by
	 * index modulo 7. It then splits the decoded characters into entries and interns them into
	 * consecutive slots of tbl, starting at base. tbl must have room for every entry, or the store
	 * throws.
	 */
	private static void decodeStrings(String enc, int level, String[] tbl,
			int base) {
		char[] chars = enc.toCharArray();
		int fin = 139 - 139;
		while (fin < chars.length) {
			int key = 0;
			switch (fin % (638 - 631)) {
			case 0:
				key = 20219 - 488 ^ 0x1c1;
				break;
			case 1:
				key = 0x3e1 ^ 0x1722;
				break;
			case 2:
				key = 0x27c ^ 0x376a;
				break;
			case 3:
				key = 3459 - 1000;
				break;
			case 4:
				key = 17191 - 869;
				break;
			case 5:
				key = 0x1eb ^ 0x61bc;
				break;
			default:
				key = 0x34f ^ 0x1208;
				break;
			}
			chars[fin] ^= (char) (level ^ key);
			++fin;
		}
		// each entry is stored as a length character followed by its text
		int pos = 78 - 4 ^ 0x4a, slot = base;
		while (pos < chars.length) {
			char tmp = chars[pos];
			pos = pos + 1;
			tbl[slot] = (new String(chars, pos, tmp)).intern();
			pos += tmp;
			++slot;
		}
	}

	public static void cinitclone() {
		{
			// The table is sized to exactly two slots and filled from base 0, matching the indices
			// 0 and 1 that the instance methods read.
			strings = new String[171 - 43 - (0x237 ^ 0x249)];
			decodeStrings(
					"",
					(0x123 ^ 0x6b26) - (239 - 85 ^ 0xe5) ^ 774 - 560, strings,
					990 - 753 ^ (350 - 205 ^ 0x7c));
			"".toCharArray()[9 - 3] ^= 26454 - 400 ^ 0x11e;
			int i = (0x19e ^ 0x64b0) << (267 - 193 ^ 0x5a) | 0xb8 ^ 0x598f;
		}
	}

	public static void clears() {
	}
}
