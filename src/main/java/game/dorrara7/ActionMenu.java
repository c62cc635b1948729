/*
 * Runs one step of the selection logic for the screen held by context.owner. If the owner is busy
 * in mode 5, or confirming in mode 6, it only shows a message. Otherwise, in mode 6, the item at
 * owner.selected in MapScreen.items goes into the slot that cursorIndex picks, and
 * MapScreen.isBlocked can veto it. In mode 5 the dirty flag and shake offsets are reset. Finally
 * the selected item becomes MapScreen.focusItem, or mode 1 first asks for confirmation through
 * ConfirmAction3.
 */
package game.dorrara7;

import h.Static;

public final class ActionMenu implements Command2 {
	public final CloseHandler context;
	/**
	 * Holds three texts filled by cinitclone from the static initializer; run3 reads indexes 0 to
	 * 2.
	 */
	private static String[] strings;

	static {
		// Registration runs before cinitclone, and both finish before any instance exists, so
		// strings is filled before run3 can read it.
		Static.regClass(233);
		cinitclone();
	}

	public ActionMenu(CloseHandler context) {
		this.context = context;
	}

	public final void run3() {
		// Both blocking states show strings[0] and skip every later step of this call.
		if (this.context.owner.mode == 5 && this.context.owner.busy) {
			GameState.showText(strings[0]);
		} else if (this.context.owner.mode == 6 && this.context.owner.confirming) {
			GameState.showText(strings[0]);
		} else {
			// Only emptiness is checked here, so owner.selected must already be a valid index into
			// MapScreen.items.
			if (this.context.owner.mode == 6 && MapScreen.items.size() > 0) {
				// cursorIndex picks the target: 1 left, 2 a flag, 3 right, 4 top, 5
				// MapScreen.focusItem, 6 bottom. A blocked item is assigned, then reverted to null
				// with strings[1], so it never stays in a slot.
				if (this.context.owner.cursorIndex == 1) {
					this.context.owner.leftSlot = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
					if (MapScreen.isBlocked(this.context.owner, this.context.owner.leftSlot)) {
						GameState.showText(strings[1]);
						this.context.owner.leftSlot = null;
					}
				}

				// Index 2 takes no item; it only sets flags[1], and only when
				// MapScreen.selectedEntry exists.
				if (this.context.owner.cursorIndex == 2 && MapScreen.selectedEntry != null) {
					this.context.owner.flags[1] = true;
				}

				if (this.context.owner.cursorIndex == 3) {
					this.context.owner.rightSlot = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
					if (MapScreen.isBlocked(this.context.owner, this.context.owner.rightSlot)) {
						GameState.showText(strings[1]);
						this.context.owner.rightSlot = null;
					}
				}

				if (this.context.owner.cursorIndex == 4) {
					this.context.owner.topSlot = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
					if (MapScreen.isBlocked(this.context.owner, this.context.owner.topSlot)) {
						GameState.showText(strings[1]);
						this.context.owner.topSlot = null;
					}
				}

				if (this.context.owner.cursorIndex == 5) {
					MapScreen.focusItem = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
					if (MapScreen.isBlocked(this.context.owner, MapScreen.focusItem)) {
						GameState.showText(strings[1]);
						MapScreen.focusItem = null;
					}
				}

				if (this.context.owner.cursorIndex == 6) {
					this.context.owner.bottomSlot = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
					if (MapScreen.isBlocked(this.context.owner, this.context.owner.bottomSlot)) {
						GameState.showText(strings[1]);
						this.context.owner.bottomSlot = null;
					}
				}
			}

			if (this.context.owner.mode == 5) {
				if (this.context.owner.dirty) {
					this.context.owner.dirty = false;
				}

				// Forces shakeX positive and shakeY to at most zero. For example, shakeX -3
				// becomes cellSize, shakeY 4 becomes 0, and shakeY -2 stays.
				if (this.context.owner.shakeX <= 0) {
					this.context.owner.shakeX = this.context.owner.cellSize;
				}

				if (this.context.owner.shakeY > 0) {
					this.context.owner.shakeY = 0;
				}
			}

			if (GameState.keyActive) {
				// Restarts the blink countdown at 5 on every call while a key is active.
				this.context.owner.blinkTimer = 5;
			}

			// selected -1 means nothing is chosen. With 3 items, selected 3 fails the upper bound,
			// because 3 > 2. Mode 6 is excluded because its selection was handled above.
			if (this.context.owner.cursorState == 1 && this.context.owner.mode != 6 && MapScreen.items.size() > 0 && this.context.owner.selected != -1 && this.context.owner.selected <= MapScreen.items.size() - 1 && !this.context.owner.confirming) {
				if (this.context.owner.mode == 1 && !MapScreen.flagSet) {
					// Returns before focusItem is set; if the prompt is accepted, ConfirmAction3
					// runs the owner's right soft key instead.
					GameState.showConfirm(strings[2], new ConfirmAction3(this));
					return;
				}

				MapScreen.focusItem = (ItemInfo5)MapScreen.items.elementAt(this.context.owner.selected);
			}

		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value; for example, 7 gives 0.
	 */
	private static int codeFor(int value) {
		switch (value) {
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

	// XOR-decodes a block of length-prefixed strings into the target array
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();

		int pos;
		// Each char is XORed with key and with a mask chosen by its position mod 7, so the mask
		// pattern repeats every seven chars.
		for (pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 51034;
					break;
				case 1:
					mask = 3405;
					break;
				case 2:
					mask = 16744;
					break;
				case 3:
					mask = 21791;
					break;
				case 4:
					mask = 61387;
					break;
				case 5:
					mask = 33883;
					break;
				default:
					mask = 28872;
			}

			chars[pos] = (char) (chars[pos] ^ key ^ mask);
		}

		pos = 0;

		// The decoded chars form [length][that many chars] records. Each record becomes an
		// interned string at target[offset], then offset+1, and so on, until pos reaches the end.
		for (int index = offset; pos < chars.length; ) {
			char length = chars[pos++];
			target[index] = (new String(chars, pos, length)).intern();
			pos += length;
			++index;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 4547, strings, 0);
		"".toCharArray()[5] ^= 11038;
		int packed = 28674 << 16 | 2429;
	}

	public static void clears() {}


}
