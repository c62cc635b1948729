/*
 * Wraps a key and a sub-key. Each method fetches the key's ObjectInfo from ItemTemplate2.cache by
 * its decimal string and derives a type byte, a label, a special flag or a value text. Every call
 * repeats the lookup and dereferences the result, so the key must already be cached. The two
 * suffix strings in labels are decoded once during class initialization.
 */
package game.dorrara;

import b.Static;

public final class TileCode {
	private short key;
	private short subKey;
	private static String[] labels;

	static {
		Static.regClass(270);
		cinitclone();
	}

	public TileCode(short k, short sk) {
		key = k;
		subKey = sk;
	}

	public final byte lookupType(boolean showStatus) {
		ObjectInfo ti = (ObjectInfo) ItemTemplate2.cache.get(new StringBuffer(String.valueOf(key)).toString());
		boolean flag = showStatus;
		ObjectInfo ti2 = ti;
		int type = ti.flag;
		// Flag 1 (53 ^ 52) becomes 2 (295 ^ 293) only when showStatus is true; other flags pass
		// through unchanged.
		if (type == (258 - 205 ^ 0x34) && flag) {
			type = 630 - 335 ^ 0x125;
		}
		return (byte) type;
	}

	public final String getLabel(int language) {
		ObjectInfo ti = (ObjectInfo) ItemTemplate2.cache.get(new StringBuffer(String.valueOf(key)).toString());
		String s = ti.text;
		// Keys 43 to 57 replace ti.text with DataTables.labels[language][key - 43]; for example,
		// key 50 reads index 7. Either way labels[0] is appended.
		if (key >= 486 - 443 && key <= 280 - 223) {
			s = DataTables.labels[language][key - (32 - 28 ^ 0x2f)];
		}
		return new StringBuffer(String.valueOf(s)).append(labels[0x3a5 ^ 0x1d0 ^ (873 - 108 ^ 0x88)]).toString();
	}

	public final boolean isSpecial() {
		byte f = ((ObjectInfo) ItemTemplate2.cache.get(new StringBuffer(String.valueOf(key)).toString())).kind;
		// True only for kind 1 or 2: the branches compute 26 ^ 26 = 0 and 424 ^ 425 = 1.
		if (!(f == (953 - 952) || f == (362 - 360))) {
			return (44 - 18 ^ 0x1a) != 0;
		}
		return (875 - 451 ^ 0x1a9) != 0;
	}

	public final String getText() {
		String s = new StringBuffer(String.valueOf(subKey)).toString();
		ObjectInfo ti = (ObjectInfo) ItemTemplate2.cache.get(new StringBuffer(String.valueOf(key)).toString());
		// Kind 2 splits the value as subKey / 10, labels[1], subKey % 10, so 57 gives "5" +
		// labels[1] + "7"; a negative sub-key puts a minus sign on both parts.
		if (ti.kind == (0x264 ^ 0x266)) {
			s = new StringBuffer(String.valueOf(subKey / (557 - 424 ^ 0x8f)))
					.append(labels[889 - 420 ^ 0x1ba ^ 147 - 37]).append(subKey % (826 - 816)).toString();
		}

		return s;
	}

	public final short getKey() {
		return key;
	}

	private static int selectConstant(int i) {
		switch (i) {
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

	// Unmasks the packed table: each entry is a length char followed by that many chars.
	private static void decode(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		for (int pos = 139 - 139; pos < chars.length; pos++) {
			int mask;
			switch (pos % (638 - 631)) {
			case 0:
				mask = 20219 - 488 ^ 0x1c1;
				break;
			case 1:
				mask = 0x3e1 ^ 0x1722;
				break;
			case 2:
				mask = 0x27c ^ 0x376a;
				break;
			case 3:
				mask = 3459 - 1000;
				break;
			case 4:
				mask = 17191 - 869;
				break;
			case 5:
				mask = 0x1eb ^ 0x61bc;
				break;
			default:
				mask = 0x34f ^ 0x1208;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 78 - 4 ^ 0x4a;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// Length is 128 - 126 = 2 and decode writes from offset 0.
		labels = new String[171 - 43 - (0x237 ^ 0x249)];
		decode("", (0x123 ^ 0x6b26) - (239 - 85 ^ 0xe5) ^ 774 - 560, labels,
				990 - 753 ^ (350 - 205 ^ 0x7c));
		""
				.toCharArray()[9 - 3] ^= 26454 - 400 ^ 0x11e;
		int i = (0x19e ^ 0x64b0) << (267 - 193 ^ 0x5a) | 0xb8 ^ 0x598f;
	}

	public static void clears() {
	}
}
