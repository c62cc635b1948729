/*
 * Shows a menu of square items that glide from the screen centre out to a layout of five, seven or
 * nine slots. show and readState place the items through onEnter. hide is called every frame: it
 * eases each item toward its target, runs a deadline in seconds and lifts a hint text. update
 * moves the selection by keys or pointer, and paint draws the panel, the items and the hint. While
 * locked, the items gather at the centre and the selection is frozen.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {

	/**
	 * Filled by cinitclone in the static initializer before the constructor reads entries 0 to 2;
	 * paint uses entry 3 as the title.
	 */
	private static String[] stringTable;

	private static MenuScreen instance;

	/**
	 * Holds RadarState entries: offsetX is the item's index, offsetY and span keep its slot,
	 * originX/Y is where it is drawn, and targetX/Y is where it is heading.
	 */
	public Vector items;

	private int selectedIndex;

	private boolean locked;

	private boolean timerArmed;

	/**
	 * Pointer taps trigger the left command only while this is true; it is set when the deadline
	 * fires.
	 */
	private boolean selectEnabled;

	public UiElement primaryCommand;

	private UiElement alternateCommand;

	private UiElement menuCommand;

	public UiElement defaultCommand;

	/**
	 * Compared in hide with System.currentTimeMillis() / 1000, so it is an absolute time in
	 * seconds.
	 */
	public long deadlineSeconds;

	public String[] optionTexts;

	public String[] hintTexts;

	public int textX;

	public int textY;

	/**
	 * Hint text is drawn while textY differs from this value.
	 */
	public int textBaseY;

	static {
		Static.regClass(20);
		cinitclone();
	}

	public static MenuScreen getInstance() {
		if (MenuScreen.instance == null) {
			MenuScreen.instance = new MenuScreen();
		}
		return MenuScreen.instance;
	}

	public final void show() {
		super.show();
		this.onEnter();
	}

	/**
	 * The two string arrays are blanked in place rather than replaced, and the commands go back to
	 * primary and default.
	 */
	public final void resetState() {
		this.selectedIndex = 0;
		this.locked = false;
		this.selectEnabled = false;
		this.timerArmed = false;
		this.leftCommand = this.primaryCommand;
		this.rightCommand = this.defaultCommand;
		this.textX = 0;
		this.textY = this.textBaseY = 0;
		if (this.hintTexts != null) {
			for (byte b = 0; b < this.hintTexts.length; ++b) {
				this.hintTexts[b] = "";
			}
		}
		this.items.removeAllElements();
		if (this.optionTexts != null) {
			for (byte b2 = 0; b2 < this.optionTexts.length; ++b2) {
				this.optionTexts[b2] = "";
			}
		}
	}

	/**
	 * Marks the item whose index equals b with hits 1, so paint draws tileImages[1] for it. The
	 * text is wrapped to a width of 100 and placed at that item, with its baseline 20 above, so it
	 * rises for 20 hide calls. If no item matches, only optionTexts changes.
	 */
	public final void showItemLabels(final byte b, final String s, final String[] optionTexts) {
		this.optionTexts = optionTexts;
		final String[] wrapText = BitmapFont.fontDigits.wrapText(s, 100);
		for (int i = 0; i < this.items.size(); ++i) {
			final RadarState tracker = (RadarState) this.items.elementAt(i);
			if (tracker.offsetX == b) {
				tracker.hits = 1;
				final int originX = tracker.originX;
				final int originY = tracker.originY;
				final MenuScreen screen = this;
				screen.hintTexts = wrapText;
				screen.textX = originX;
				screen.textY = originY;
				screen.textBaseY = originY - 20;
				return;
			}
		}
	}

	/**
	 * Reads an item count byte, an option count byte and that many UTF strings, then rebuilds the
	 * items numbered from 0 and lays them out. An exception ends reading silently, and fields
	 * already replaced keep their new values.
	 */
	public final void readState(final PacketStream packet) {
		try {
			final byte itemCount = packet.input().readByte();
			this.optionTexts = new String[packet.input().readByte()];
			for (int i = 0; i < this.optionTexts.length; ++i) {
				this.optionTexts[i] = packet.input().readUTF();
			}
			final byte b = itemCount;
			final MenuScreen screen = this;
			screen.items.removeAllElements();
			for (int j = 0; j < b; ++j) {
				final RadarState tracker2 = new RadarState();
				tracker2.offsetX = j;
				screen.items.addElement(tracker2);
			}
			this.onEnter();
		} catch (Exception ex) {
		}
	}

	public final void onEnter() {
		if (this.items == null || this.items.size() <= 0) {
			super.onEnter();
			return;
		}

		final MenuScreen screen = this;
		final int ox = Game2.screenWidth / 2;
		final int oy = Game2.screenHeight / 2;
		int n = 0;

		// target layouts for 5, 7 and 9 items
		final int[][] xCoords = new int[3][];
		// Columns sit at the centre and a fifth of the width to either side; a width of 240 gives
		// 72, 120 and 168. Rows use the height the same way.
		xCoords[0] = new int[] { (Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5), Game2.screenWidth / 2,
				(Game2.screenWidth / 2) - (Game2.screenWidth / 5), (Game2.screenWidth / 2) + (Game2.screenWidth / 5) };
		xCoords[1] = new int[] { (Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5)
		};
		xCoords[2] = new int[] { (Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5),
				(Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5),
				(Game2.screenWidth / 2) - (Game2.screenWidth / 5),
				Game2.screenWidth / 2,
				(Game2.screenWidth / 2) + (Game2.screenWidth / 5)
		};

		final int[][] yCoords = new int[3][];
		yCoords[0] = new int[] { (Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) - (Game2.screenHeight / 5), Game2.screenHeight / 2,
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5), (Game2.screenHeight / 2) + (Game2.screenHeight / 5) };
		yCoords[1] = new int[] { (Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				Game2.screenHeight / 2,
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5)
		};
		yCoords[2] = new int[] { (Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) - (Game2.screenHeight / 5),
				Game2.screenHeight / 2,
				Game2.screenHeight / 2,
				Game2.screenHeight / 2,
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5),
				(Game2.screenHeight / 2) + (Game2.screenHeight / 5)
		};

		// Any count other than 7 or 9 uses row n = 0, which has five slots.
		if (screen.items.size() == 7) {
			n = 1;
		}
		if (screen.items.size() == 9) {
			n = 2;
		}
		for (int i = 0; i < screen.items.size(); ++i) {
			final RadarState tracker;
			(tracker = (RadarState) screen.items.elementAt(i)).originX = ox;
			tracker.originY = oy;
			tracker.targetX = xCoords[n][i];
			tracker.targetY = yCoords[n][i];
			tracker.offsetY = tracker.targetX;
			tracker.span = tracker.targetY;

		}
		super.onEnter();
	}


	@Override
	public final void hide() {
		// Each call moves an item by half the remaining distance, using an arithmetic shift. From
		// 100 toward 140 it goes 120, 130, 135, 137, 138, 139, and it snaps to 140 once the half
		// rounds to 0. Going downward, -1 >> 1 stays -1, so the last step is a single pixel.
		for (int i = 0; i < this.items.size(); ++i) {
			final RadarState tracker;
			final RadarState tracker2 = (tracker = (RadarState) this.items.elementAt(i)) != null ? (tracker) : null;
			if (tracker2 != null) {
				if (tracker2.originX != tracker2.targetX) {
					if (tracker2.targetX - tracker2.originX >> 1 == 0) {
						tracker2.originX = tracker2.targetX;
					} else {
						tracker2.originX += tracker2.targetX - tracker2.originX >> 1;
					}
				}
				if (tracker2.originY != tracker2.targetY) {
					if (tracker2.targetY - tracker2.originY >> 1 == 0) {
						tracker2.originY = tracker2.targetY;
					} else {
						tracker2.originY += tracker2.targetY - tracker2.originY >> 1;
					}
				}
			}
		}

		// Fires once: it disarms the timer, releases the lock so the items return to their slots,
		// switches to the alternate and menu commands, and enables pointer selection.
		if (this.locked && this.deadlineSeconds - System.currentTimeMillis() / 1000L <= 0L && this.timerArmed) {
			this.timerArmed = false;
			this.toggleLocked();
			this.leftCommand = this.alternateCommand;
			this.rightCommand = this.menuCommand;
			this.selectEnabled = true;
		}

		// Raises the hint one pixel per call; at the baseline the hint strings are blanked.
		if (this.textY != this.textBaseY) {
			--this.textY;
		} else {
			this.textY = this.textBaseY;
			if (this.hintTexts != null) {
				for (byte b = 0; b < this.hintTexts.length; ++b) {
					this.hintTexts[b] = "";
				}
			}
		}
		super.hide();
	}

	public final void update() {
		final MenuScreen screen = this;
		// Each key flag is cleared when read, so one press moves the selection once. The index is
		// clamped between 0 and the last item.
		if (Game2.keyStates[4]) {
			Game2.keyStates[4] = false;
			if (!this.locked) {
				--this.selectedIndex;
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}
			}
		} else if (Game2.keyStates[6]) {
			Game2.keyStates[6] = false;
			if (!this.locked) {
				++this.selectedIndex;
				if (this.selectedIndex > this.items.size() - 1) {
					this.selectedIndex = this.items.size() - 1;
				}
			}
		}

		if (Game2.pointerPressed && screen.items.size() > 0) {
			for (int i = 0; i < screen.items.size(); ++i) {
				final RadarState tracker;
				if ((tracker = (RadarState) screen.items.elementAt(i)) != null && Game2.pointerX >= tracker.originX - 16
						&& Game2.pointerX <= tracker.originX + 16 && Game2.pointerY >= tracker.originY - 16
						&& Game2.pointerY <= tracker.originY + 16) {
					// The press is used up on any hit, even when selection is off and nothing else
					// happens.
					Game2.pointerPressed = false;
					if (screen.selectEnabled) {
						// The tapped item becomes the selection before the left command runs, so
						// its action can read it through getSelectedIndex.
						screen.selectedIndex = tracker.offsetX;
						screen.leftCommand.action.onSelect();
						break;
					}
				}
			}
		}

		super.update();
	}

	public final void toggleLocked() {
		// Locking pulls every target to the screen centre; unlocking restores the slots that
		// onEnter saved.
		this.locked = !this.locked;
		for (int i = 0; i < this.items.size(); ++i) {
			final RadarState tracker = (RadarState) this.items.elementAt(i);
			if (this.locked) {
				tracker.targetX = Game2.screenWidth / 2;
				tracker.targetY = Game2.screenHeight / 2;
			} else {
				tracker.targetX = tracker.offsetY;
				tracker.targetY = tracker.span;
			}
		}
	}

	public static void setTimerArmed(MenuScreen screen, boolean val) {
		screen.timerArmed = val;
	}

	public MenuScreen() {
		this.items = new Vector();
		this.defaultCommand = new UiElement("", new ConfirmHandler(this));
		this.primaryCommand = new UiElement(MenuScreen.stringTable[0], new ResetTradeTimerTask(this));
		this.alternateCommand = new UiElement(MenuScreen.stringTable[1], new ScreenOpener(this));
		this.leftCommand = this.primaryCommand;
		this.menuCommand = new UiElement(MenuScreen.stringTable[2], new MenuAction(this));
	}

	public final void paint(final Graphics graphics) {
		Game2.display.paint(graphics);

		final MenuScreen screen = this;
		GameAssets.drawFramePanel(graphics, 10, 20, Game2.screenWidth - 20, Game2.screenHeight - 60);
		BitmapFont.fontLarge.drawText(graphics, MenuScreen.stringTable[3], Game2.statusX, 25, 2);

		for (int i = 0; i < screen.items.size(); ++i) {
			final RadarState tracker;
			if ((tracker = (RadarState) screen.items.elementAt(i)) != null) {
				final Graphics graphics2 = graphics;
				final RadarState tracker2 = tracker;
				graphics2.setColor(15852810);
				// Draws a 32-pixel square with a 28-pixel inner square, then the tile chosen by
				// hits, centred by anchor 3.
				graphics2.fillRect(tracker2.originX - 16, tracker2.originY - 16, 32, 32);
				graphics2.setColor(35691 - 742);
				graphics2.fillRect(tracker2.originX - 14, tracker2.originY - 14, 28, 28);
				graphics2.drawImage(GameAssets.tileImages[tracker2.hits], tracker2.originX, tracker2.originY, 3);
				// Drawn on one frame in four, so the selection border blinks; it is hidden while
				// locked.
				if (Game2.frameCount % 4 == 0 && screen.selectedIndex == i && !screen.locked) {
					graphics.setColor(16778168 - 953);
					graphics.drawRect(tracker.originX - 17, tracker.originY - 17, 34, 34);
				}
			}
		}

		if (screen.textY != screen.textBaseY) {
			for (byte b3 = 0; b3 < screen.hintTexts.length; ++b3) {
				BitmapFont.mainFonts[0].drawText(graphics, screen.hintTexts[b3], screen.textX,
						screen.textY + b3 * 14, 2);
			}
		}

		super.paint(graphics);
	}

	public static int getSelectedIndex(final MenuScreen screen) {
		return screen.selectedIndex;
	}

	public static void resetSelectedIndex(final MenuScreen screen, final int selectedIndex) {
		screen.selectedIndex = 0;
	}

	public static void unlock(final MenuScreen screen, final boolean locked) {
		screen.locked = false;
	}

	public static void disableSelect(final MenuScreen screen, final boolean selectEnabled) {
		screen.selectEnabled = false;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else.
	 */
	private static int mapCode(final int n) {
		switch (n) {
		case 1: {
			return 1;
		}
		case 2: {
			return 2;
		}
		case 3: {
			return 3;
		}
		case 4: {
			return 4;
		}
		case 5: {
			return 5;
		}
		default: {
			return 0;
		}
		}
	}

	// decodes length-prefixed strings into out, starting at index start
	private static void decodeTable(final String encoded, final int key, final String[] out, final int start) {
		final char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			final int mask;
			// Each character's mask cycles through seven values by position and is XORed with key.
			switch (i % 7) {
			case 0:
				mask = 26082;
				break;
			case 1:
				mask = 12519;
				break;
			case 2:
				mask = 45143;
				break;
			case 3:
				mask = 5279;
				break;
			case 4:
				mask = 2214;
				break;
			case 5:
				mask = 62055;
				break;
			default:
				mask = 12974;
				break;
			}
			c[i] ^= key ^ mask;
		}
		int p = 0;
		int idx = start;
		// After unmasking, each string is one length character followed by that many characters.
		while (p < c.length) {
			final char length = c[p];
			p++;
			out[idx] = new String(c, p, length).intern();
			p += length;
			idx++;
		}
	}


	public static void cinitclone() {
		MenuScreen.stringTable = new String[4];

		decodeTable(
			"",
			24566,
			MenuScreen.stringTable,
			0);

		char[] dummy = "".toCharArray();
		dummy[3] ^= 11030;

		final int rawValue = (21536 ^ 0xd4) << 16 | 6545;
	}


	public static void clears() {
	}

}
