/*
 * Base for screens with three soft keys along the bottom edge. paint draws the shared game state,
 * each key label, a border icon while ScrollMenu.mode is positive, and the background only while
 * the chat list is empty. update turns pointer taps and hardware keys into calls to the matching
 * key's listener, clearing the consumed input flag. A tap on the top-center strip toggles
 * GameState.toggled and calls sizeChanged.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SoftKeyBar {

	/**
	 * Each key's name is drawn and its listener, when set, runs on press; a null key is neither
	 * drawn nor triggered.
	 */
	public Element leftKey;
	public Element rightKey;
	public Element centerKey;
	/**
	 * Shared by all instances; when set, it also makes the top strip tappable in update.
	 */
	public static Image background;
	/**
	 * Records that multi-tap input was switched off on entering the toggled state, so leaving it
	 * can switch multi-tap back on.
	 */
	public boolean pendingClose;
	private static String[] strings;

	public void paint(Graphics g) {
		GameState.paint(g);
		if (this.leftKey != null) {
			BitmapFont.fontBold.drawText(g, this.leftKey.name, 5, GameState.screenHeight - BaseScreen.margin, 0);
		}

		if (this.centerKey != null) {
			BitmapFont.fontBold.drawText(g, this.centerKey.name, GameState.centerX, GameState.screenHeight - BaseScreen.margin, 2);
		}

		if (this.rightKey != null) {
			BitmapFont.fontBold.drawText(g, this.rightKey.name, GameState.screenWidth - 5, GameState.screenHeight - BaseScreen.margin, 1);
		}

		if (ScrollMenu.mode > 0) {
			// Anchor 3 is HCENTER|VCENTER, centering the icon at 7 px from the top-right corner;
			// 17 on the background is HCENTER|TOP.
			g.drawImage(GameAssets.imgBorder, GameState.screenWidth - 7, 7, 3);
		}

		if (GameScreen.chatMessages.size() <= 0) {
			if (background != null) {
				g.drawImage(background, GameState.centerX, 0, 17);
			}

		}
	}

	public void update() {
		// Pointer handling runs only while GameState.dirty is set, and each action taken clears it
		// so one tap is not handled twice.
		if (GameState.dirty) {
			// tap on the top-center strip toggles the screen mode
			if (background != null && GameState.hitTest(GameState.centerX - 40, 0, 80, 20)) {
				if (GameState.current == GameState.display) {
					// On the display screen, entering the toggled state offers a two-item menu
					// (strings[0] resets, strings[1] resizes) rather than toggling at once, and
					// leaves dirty set.
					if (!GameState.toggled) {
						Vector items;
						(items = new Vector()).addElement(new Element(strings[0], new ScreenResetTask(this)));
						items.addElement(new Element(strings[1], new ScreenResizeTask(this)));
						GameState.menu.showItems(items, 3);
					} else {
						if (this.pendingClose) {
							TextInput.multiTapActive = true;
						}

						GameState.toggled = !GameState.toggled;
						GameState.canvas.sizeChanged(0, 0);
						GameState.dirty = false;
					}
				} else {
					// On other screens, entering the toggled state saves and disables active
					// multi-tap input; leaving it restores multi-tap when pendingClose is set.
					if (!GameState.toggled) {
						if (TextInput.multiTapActive) {
							this.pendingClose = true;
							TextInput.multiTapActive = false;
						}
					} else if (this.pendingClose) {
						TextInput.multiTapActive = true;
					}

					GameState.toggled = !GameState.toggled;
					GameState.canvas.sizeChanged(0, 0);
					GameState.dirty = false;
				}
			}

			// A tap counts only if the pointer stayed within 10 px of the target on both axes; a
			// 12 px horizontal drag is ignored. pressedKey 0, 1 and 2 mean left, center and right.
			if (Math.abs(GameState.pointerX - GameState.targetX) <= 10 && Math.abs(GameState.pointerY - GameState.targetY) <= 10) {
				switch(GameState.pressedKey()) {
				case 0:
					if (this.leftKey != null && this.leftKey.listener != null) {
						this.leftKey.listener.run3();
						GameState.dirty = false;
					}
					break;
				case 1:
					if (this.centerKey != null && this.centerKey.listener != null) {
						// Only the center key closes the menu, and it does so before its listener
						// runs.
						GameState.closeMenu();
						this.centerKey.listener.run3();
						GameState.dirty = false;
					}
					break;
				case 2:
					if (this.rightKey != null && this.rightKey.listener != null) {
						this.rightKey.listener.run3();
						GameState.dirty = false;
					}
				}
			}
		}

		// The else-if chain handles at most one key per call, checking 5, then 12, then 13. A flag
		// is cleared only when a listener ran, so pressing an empty key leaves it set.
		if (GameState.keys[5]) {
			if (this.centerKey != null && this.centerKey.listener != null) {
				this.centerKey.listener.run3();
				GameState.keys[5] = false;
			}

		} else if (GameState.keys[12]) {
			if (this.leftKey != null && this.leftKey.listener != null) {
				this.leftKey.listener.run3();
				GameState.keys[12] = false;
			}

		} else if (GameState.sideHeld) {
			// While sideHeld is set, the right key reads keyFlags[13] instead of keys[13].
			if (GameState.keyFlags[13] && this.rightKey != null && this.rightKey.listener != null) {
				this.rightKey.listener.run3();
				GameState.keyFlags[13] = false;
			}

		} else {
			if (GameState.keys[13] && this.rightKey != null && this.rightKey.listener != null) {
				this.rightKey.listener.run3();
				GameState.keys[13] = false;
			}

		}
	}

	private static int codeFor(int value) {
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
		default:
			return 0;
		}
	}

	// XOR-decodes a block of length-prefixed strings into the target array
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();

		int pos;
		// The same seven-step mask cycle as in ActionMenu, with its own mask values.
		for(pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch(pos % 7) {
			case 0:
				mask = 16959;
				break;
			case 1:
				mask = 29793;
				break;
			case 2:
				mask = 1860;
				break;
			case 3:
				mask = 1188;
				break;
			case 4:
				mask = 61708;
				break;
			case 5:
				mask = 59570;
				break;
			default:
				mask = 58306;
			}

			chars[pos] = (char)(chars[pos] ^ key ^ mask);
		}

		pos = 0;

		// Splits the decoded chars into length-prefixed records, storing one string per record
		// from offset upward.
		for(int index = offset; pos < chars.length; ) {
			char length = chars[pos++];
			target[index] = (new String(chars, pos, length)).intern();
			pos += length;
			++index;
		}

	}

	public SoftKeyBar() {
		this.pendingClose = false;
	}

	public static void cinitclone() {
		// The two labels for the screen-mode menu built in update.
		strings = new String[2];
		decodeStrings("", 30911, strings, 0);
		"".toCharArray()[7] ^= 22826;
		int packed = 28377 << 16 | 1775;
	}

	public static void clears() {}

	static {
		// Registration runs before the strings are decoded.
		Static.regClass(232);
		cinitclone();
	}
}
