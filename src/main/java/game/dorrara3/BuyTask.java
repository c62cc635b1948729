/*
 * Action that deducts a cost held in item.owner.expTable from Game2.display.player.baseX: when
 * baseX is below that cost it only shows the first lookup message, otherwise it subtracts the
 * cost, sends byte 1 through PacketSender2 and refreshes the game. The static block fills
 * lookupStrings before run can use it.
 */
package game.dorrara3;

import d.Static;

public final class BuyTask implements Action {
	private PromptTask item;

	static {
		Static.regClass(107);
		cinitclone();
	}

	public BuyTask(PromptTask item) {
		this.item = item;
	}

	public final void run() {
		PromptTask hwd;
		if (Game2.display.player.baseX < (hwd = item).owner.expTable) {
			Game2.showMessage(lookupStrings[0]);
		} else {
			Game2.display.player.baseX -= hwd.owner.expTable;
			// A cell value of 21 under Board2.cursor picks the flushed send; any other value sends
			// the same byte without flushing.
			if (Board2.cells[Board2.cursor] == 21)
				PacketSender2.getInstance().sendByteFlushed(1);
			else
				PacketSender2.getInstance().sendByteNoFlush(1);
			Game2.refreshGame();
		}
	}

	private static String[] lookupStrings;

	/**
	 * Every char is XORed with key and with one of seven masks picked by its index mod 7, so index
	 * 8 uses the case-1 mask.
	 */
	private static void decodeBuyStrings(String encoded,
			int key, String[] out, int offset) {
		char[] cpt = encoded.toCharArray();
		for (int i = 0; i < cpt.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 34494;
				break;
			case 1:
				mask = 15430;
				break;
			case 2:
				mask = 36948;
				break;
			case 3:
				mask = 9704;
				break;
			case 4:
				mask = 46348;
				break;
			case 5:
				mask = 65394;
				break;
			default:
				mask = 2539;
			}
			cpt[i] = ((char) (cpt[i] ^ key ^ mask));
		}
		// each entry is a length char followed by that many chars
		for (int i = 0; i < cpt.length;) {
			int len = cpt[(i++)];
			out[(offset++)] = new String(cpt, i, len)
					.intern();
			i += len;
		}
	}

	public static void cinitclone() {
		lookupStrings = new String[1];
		decodeBuyStrings(
				"",
				15934,
				lookupStrings,
				0);
		char[] cpt = "".toCharArray();
		cpt[13] = ((char) (cpt[13]
				^ 22915));
		int kv = 0x6531 << 16 | 0x114E;
	}

	public static void clears() {
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int switchValue(int n) {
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
}
