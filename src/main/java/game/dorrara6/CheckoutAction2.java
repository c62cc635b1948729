/*
 * Checks whether a GameScreen3 is ready for checkout, and if it is, sends the screen's filled
 * slots and per-record amounts through PacketSender. After sending, it empties the slots and
 * records and refreshes the panel list. A failed check only shows a message. Messages come from
 * the strings table that cinitclone fills during class initialization.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class CheckoutAction2 implements Action {

	private static String strings[];

 	private GameScreen3 screen;

	static {
		Static.regClass(291);
		cinitclone();
	}

	public CheckoutAction2(GameScreen3 screen) {
		this.screen = screen;
	}

	public final void run2() {
		// The two checks run in order. Fewer than 5 items counted with true fails first. After
		// that, the count with false must reach the shared GameScreen3.requiredCount, which is
		// also inserted into the second message.
		if (this.screen.countItems(true) < 5) {
			Game.showMessage(strings[0]);
		} else if (this.screen.countItems(false) < GameScreen3.requiredCount) {
			Game.showMessage((new StringBuffer(strings[1]).append(GameScreen3.requiredCount)).append(strings[2]).toString());
		} else {
			Vector slots = new Vector();
			// slot 2 goes first, then the remaining slots in order
			if (GameScreen3.getSlots(this.screen)[2] != null) {
				slots.addElement(GameScreen3.getSlots(this.screen)[2]);
			}

			for (int i = 0; i < GameScreen3.getSlots(this.screen).length; ++i) {
				// Skipping index 2 stops the slot added above from appearing twice. Null slots are
				// left out, so the vector can be shorter than the slot array.
				if (i != 2 && GameScreen3.getSlots(this.screen)[i] != null) {
					slots.addElement(GameScreen3.getSlots(this.screen)[i]);
				}
			}

			byte[] amounts = new byte[6];
			int size = this.screen.records.size();

			// The loop starts at 81 ^ 81, which is 0, so every record is read.
			for (int i = 81 ^ 81; i < size; ++i) {
				ItemRecord record = (ItemRecord) this.screen.records.elementAt(i);
				StatBlock sprite = GameAssets.findSprite(record.spriteId);
				// The last character of the sprite's nameText (4592 ^ 4593 is 1) is parsed as a
				// number n, and the amount is stored at n - 1, so a name ending "3" fills
				// amounts[2]. A later record with the same digit overwrites an earlier one, and
				// each amount is narrowed to a byte.
				amounts[Integer.parseInt(sprite.nameText.substring(sprite.nameText.length() - (4592 ^ 4593))) - 1] = (byte) record.amount;
			}

			PacketSender.getInstance().sendListAndBytes(slots, amounts);
			Game.showNotice(strings[3], false);

			// Clearing happens only after sending, so the request above carries the slot contents
			// from before they are discarded.
			for (int i = 0; i < GameScreen3.getSlots(this.screen).length; ++i) {
				GameScreen3.getSlots(this.screen)[i] = null;
			}

			if (this.screen.records != null) {
				this.screen.records.removeAllElements();
			}

			this.screen.panel.list.refresh();
		}

	}

	private static int badAss(int n) {
		switch(n) {
			case 1:
				return 225 ^ 224;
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

	// XOR-decodes a block of length-prefixed strings into destinationArray, starting at position
	private static void decodeStrings(String encoded, int key, String[] destinationArray, int position) {
		char[] charArray = encoded.toCharArray();

		for (int i = 0; i < charArray.length; ++i) {
			int rounded;
			switch(i % 7) {
				case 0:
					rounded = 53121;
					break;
				case 1:
					rounded = 56947;
					break;
				case 2:
					rounded = 14605;
					break;
				case 3:
					rounded = 60532;
					break;
				case 4:
					rounded = 36496;
					break;
				case 5:
					rounded = 5487;
					break;
				default:
					rounded = 38849;
			}

			// Each char is XORed with one of seven fixed values, chosen by its index mod 7,
			// combined with the key.
			charArray[i] ^= rounded ^ key;
		}

		int offset = 0;
		int index = position;

		// The decoded text is a run of blocks, each a length char followed by that many chars.
		// Each block fills the next array slot, so the array needs room for every block.
		while (offset < charArray.length) {
			char size = charArray[offset];
			String temp = new String(charArray, offset + 1, size);
			destinationArray[index] = temp.intern();
			offset += size + 1;
			++index;
		}

	}

	public static void cinitclone() {
		decodeStrings("", 38252, strings = new String[4], 0);
		char[] sc = "".toCharArray();
		sc[11] ^= 17465;
		int k = 850 << 16 | 22132;
	}

	public static void clears() {
	}

}
