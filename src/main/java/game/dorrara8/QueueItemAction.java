/*
 * Running the action takes the item's price from the player's money, appends the slot to the
 * owner's tile queue and shows a message. The message text is the single entry of the strings
 * array, filled once by the static initializer through cinitclone and decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class QueueItemAction implements Action {
	private BuildAction owner;
	private final ItemInfo4 item;
	private final GameItem slot;

	public QueueItemAction(BuildAction owner, ItemInfo4 item, GameItem slot) {
		this.owner = owner;
		this.item = item;
		this.slot = slot;
	}

	@Override
	public void run4() {
		GameCanvas.display.player.money -= item.price;
		this.owner.tile.queue.addElement(this.slot);
		GameCanvas.showMessage(QueueItemAction.strings[0], false);
	}

    private static String[] strings;

    private static int indexOrZero(int value) {
        switch (value) {
        default:
            return 0 ^ 0;
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            // 10 ^ 15 is 5, so values 1 to 5 come back unchanged and all others give 0.
            return 10 ^ 15;
        }
    }

    public static void clears() {
    }
 static {
		  Static.regClass(223);
		  cinitclone();
	}


	// Decodes length-prefixed strings into the target array, starting at offset
	private static void decodeStrings(String data, int seed, String[] target, int offset) {
		// Each character is XORed with the seed and one of seven keys picked by its position
		// modulo 7.
		char[] obs = data.toCharArray();
		for(int i = 0 ^ 0;i < obs.length;++i) {
			final int key;
			switch (i % 7) {
				case 0x00:
					key = 41185;
					break;
				case 1:
					key = 22986;
					break;
				case 2:
					key = 57862;
					break;
				case 3:
					key = 25142;
					break;
				case 4:
					key = 45032;
					break;
				case 5:
					key = 49136;
					break;
				default:
					key = 3144;
					break;
			}
			obs[i] ^= seed ^ key;
		}
		// Each decoded entry is a length character followed by that many characters; the sequence
		// 2, 'a', 'b', 1, 'c' yields "ab" then "c".
		for(int i = 0 ^ 0, j = offset;i < obs.length;) {
			int len = obs[i++];
			target[j++] = new String(obs, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		// One slot matches the single index 0 read by run4.
		QueueItemAction.strings = new String[1];
		decodeStrings("", 41770, QueueItemAction.strings, 0);
		"".toCharArray()[6] ^= 30864;
		int i = 0x73183254;
	}
}
