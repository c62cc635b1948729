package dorrara.game;

import i.Static;

// ListUpdateAction — moves one unit of an entry into the owner's items2 list.
public final class ListUpdateAction implements MenuAction {

	private ActorSprite2 owner;
	private final TemplateEntry job;


	static {
		Static.regClass(245);
		cinitclone();
	}

	public static void cinitclone() {
		encodedStrings = new String[1];
		decodeStrings("", 0x235B, encodedStrings, 0);
		String str = "";
		char[] chars = str.toCharArray();
		chars[13] = (char)(chars[13] ^ 17571);
		int seed = 0x6A31492C;
	}

	// Decodes length-prefixed strings: each char is XOR-ed with a per-position key and the base key.
	private static void decodeStrings(String strText, int baseKey, String[] outArray, int someInt) {
		char chars[];
		int i;
		int result;
		chars = strText.toCharArray();
		for (i = 0; i < chars.length; i++) {
			switch (i % 7) {
				case 0:
				result = 0x38B9;
				break;
				case 1:
				result = 0x95EE;
				break;
				case 2:
				result = 0x4BF4;
				break;
				case 3:
				result = 0x6DFF;
				break;
				case 4:
				result = 0xA669;
				break;
				case 5:
				result = 0x214C;
				break;
				default:
				result = 0x9040;
				break;
			}
			chars[i] = (char)(chars[i] ^ result);
		}
		for (i = 0; i < chars.length; i++) {
			chars[i] = (char)(chars[i] ^ baseKey);
		}
		int pos = 0;
		int outIdx = someInt;
		while (pos < chars.length) {
			int length = chars[pos++];
			outArray[outIdx] = new String(chars, pos, length).intern();
			pos += length;
			outIdx++;
		}
	}

	// Returns 1 to 5 unchanged and 0 for any other value.
	private static int mapIndex(int index) {
		switch (index) {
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

	private static String encodedStrings[];

	public ListUpdateAction(ActorSprite2 owner, TemplateEntry job) {
		this.owner = owner;
		this.job = job;
	}


	// If items2 holds fewer than 6 entries: when countItems(false) is not negative, shows a
	// message and stops; otherwise takes one unit from the job (removing it from bullets
	// when used up) and adds a copy to items2.
	// Then increments the count of the first items2 entry with the job's code, removes
	// entries whose count is 0, and adds a new copy with count 1 if none matched.
	public final void execute() {
		if (owner.items2.size() < 6) {
			if (owner.countItems(false) >= 0) {
				Game.showMessage(encodedStrings[0]);
				return;
			}
			if (--job.count <= 0) {
				owner.bullets.removeElement(job);
			}

			// Create a new TemplateEntry using the job's level and code
			TemplateEntry maxSlots = new TemplateEntry(job.level);
			maxSlots.code = job.code;
			owner.items2.addElement(maxSlots);
		}

		boolean found = false;
		int nextSlot = owner.items2.size();
		for (int i = 0; i < nextSlot; i++) {
			TemplateEntry maxSlots = (TemplateEntry)owner.items2.elementAt(i);
			if (maxSlots.code == job.code) {
				maxSlots.count++;
				found = true;
				break;
			}
		}

		for (int i = 0; i < nextSlot; i++) {
			TemplateEntry maxSlots = (TemplateEntry)owner.items2.elementAt(i);
			if (maxSlots.count == 0) {
				owner.items2.removeElement(maxSlots);
			}
		}

		if (!found) {
			TemplateEntry maxSlots = new TemplateEntry(job.code);
			TemplateEntry.copyInto(job, maxSlots);
			maxSlots.count = 1;
			owner.items2.addElement(maxSlots);
		}
	}

	public static void clears() {
	}
}
