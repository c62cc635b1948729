/*
 * Action that checks whether the player can afford a build before confirming it. If player.baseX
 * is below buildOptions(2), it shows a refusal message. Otherwise it shows a confirm dialog naming
 * the cost, with an UpdateTask and a ResetCommand, each bound to this action, as the two handlers.
 * Texts come from a three-slot static table filled at class initialisation under Static id 304.
 */
package game.dorrara8;

import j.Static;

public final class PurchaseAction5 implements Action {

    public PurchaseAction5(MenuBuilder2 menu) {
        super();
        this.menu = menu;
    }

    public void run4() {
        // The threshold is buildOptions(2), and the same value is printed in the confirm text
        // below. A balance equal to it passes.
        if(menu.screen.player.baseX < menu.screen.player.buildOptions(0x35 ^ 0x37))
        {
            GameCanvas.showMessage(strings[1602-908^(733-57^0x12)]);
        } else
        {
            // The text is strings[1] + buildOptions(2) + strings[2] + GameAssets.defaultLabel. The
            // refusal above uses strings[0], so all three slots are used.
            GameCanvas.showConfirm((new StringBuffer(strings[(530-278^0x198)-(0x328^0x24b)])).append(menu.screen.player.buildOptions(417-415)).append(strings[1218-348-(0x3a^0x35e)]).append(GameAssets.defaultLabel).toString(), new UpdateTask(this), new ResetCommand(this));
        }
    }

	public final MenuBuilder2 menu;
	private static String[] strings;

	static {
		Static.regClass(304);
		cinitclone();
	}

	private static int lookupConstant(int value) {
		switch (value) {
		case 0:
		default:
			return 0x254 ^ 0x254;
		case 1:
			return 898 - 897;
		case 2:
			return 580 - 189 ^ 0x185;
		case 3:
			return 383 - 322 ^ 0x3e;
		case 4:
			return 176 - 172;
		case 5:
			return 754 - 749;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		// Same scheme as elsewhere in the package: a positional XOR with period 7, then
		// length-prefixed records written from offset.
		char[] chars = encoded.toCharArray();
		for (int i = 832 - 465 ^ 0x16f; i < chars.length; i++) {
			int j;
			switch (i % (232 - 225)) {
			case 0:
				j = 0x2be ^ 0x964d;
				break;
			case 1:
				j = 0x2ef ^ 0x359f;
				break;
			case 2:
				j = 0x285 ^ 0x2417;
				break;
			case 3:
				j = 31374 - 448 ^ 0x15b;
				break;
			case 4:
				j = 0x235 ^ 0x83ce;
				break;
			case 5:
				j = 2775 - 119 ^ 0x97;
				break;
			default:
				j = 52849 - 240 ^ 0x1b6;
			}
			chars[i] ^= (key ^ j);
		}
		int i = 314 - 216 ^ 0x62;
		int j = offset;
		while (i < chars.length) {
			char c = chars[i];
			i++;
			target[j] = new String(chars, i, c).intern();
			i += c;
			j++;
		}
	}

	public static void cinitclone() {
		// Size evaluates to 3 and the offset below to 0.
		strings = new String[(859 - 330 ^ 0x74) - (0x351 ^ 0x273) ^ (0x1ce ^ 0x8e)];
		decodeStrings("",
				2184 - 40 - (1077 - 729),
				strings,
				(640 - 373) - (367 - 334 ^ 0x45) ^ (384 - 252 ^ 0x23));
		("".toCharArray())[480 - 313 ^ 0xa0] ^= (0x2cb ^ 0x498b);
		int i = (13455 - 64 ^ 0xe2) << (0x10b ^ 0x11b) | 10325 - 749;
	}

	public static void clears() {
	}
}
