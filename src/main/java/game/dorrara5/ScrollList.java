/*
 * A single shared screen that shows a set of 32x32 tiles and lets the player pick one by key or
 * pointer. readState builds the tiles, and onEnter places them at screen centre with home targets
 * from fixed layouts. Each onExit call eases the tiles toward their targets, scrolls the caption
 * set by focusItem, and, once deadline passes with a switch pending, brings the tiles home and
 * enables selection. toggleMode sends the tiles to the centre and back, and it changes the moving
 * flag that blocks key navigation and the highlight.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends BaseScreen {
	private static ScrollList instance;
	public Vector items = new Vector();
	private int selected;
	private boolean moving;
	private boolean pendingSwitch;
	private boolean canSelect;
	public MenuItem okCommand;
	private MenuItem optionsCommand;
	private MenuItem menuCommand;
	public MenuItem backCommand = new MenuItem("", new NoOpAction2(this));
	public long deadline;
	public String[] labels;
	public String[] subtitles;
	public int originX;
	public int originY;
	public int targetY;
	private static String[] strings;

	static {
		Static.regClass(20);
		cinitclone();
	}

	/**
	 * Creates the screen lazily on first request and returns the same object after that.
	 */
	public static ScrollList getInstance() {
		if (instance == null) {
			return instance = new ScrollList();
		}
		return instance;
	}

	public ScrollList() {
		// The static block fills strings before any constructor runs, so entries 0 to 2 are ready
		// here as command labels.
		this.okCommand = new MenuItem(strings[0], new TimerResetTask(this));
		this.leftItem = this.okCommand;
		this.optionsCommand = new MenuItem(strings[1], new MenuOpener(this));
		this.menuCommand = new MenuItem(strings[2], new MenuOpenTask2(this));
	}

	public final void show() {
		super.show();
		onEnter();
	}

	/**
	 * Blanks the caption and label arrays in place rather than dropping them, so a later paint or
	 * reset can still walk them.
	 */
	public final void reset() {
		this.selected = 0;
		this.moving = false;
		this.canSelect = false;
		this.pendingSwitch = false;
		this.leftItem = this.okCommand;
		this.rightItem = this.backCommand;
		this.originY = this.targetY = this.originX = 0;

		if (this.subtitles != null) {
			for (byte b = 0; b < this.subtitles.length; ++b) {
				this.subtitles[b] = "";
			}
		}

		this.items.removeAllElements();
		if (this.labels != null) {
			for (byte b = 0; b < this.labels.length; ++b) {
				this.labels[b] = "";
			}

		}
	}

	/**
	 * Looks the tile up by its gravity id, not by list position. A match gets flags 1, which paint
	 * uses as the image index. The text, wrapped to 100 pixels, becomes a caption that starts at
	 * the tile and is set to rise 20 pixels. With no match, only labels changes.
	 */
	public final void focusItem(byte id, String text, String[] labels) {
		this.labels = labels;
		String[] lines = BitmapFont.fontMenu.wrapText(text, 100);

		for (int index = 0; index < this.items.size(); ++index) {
			WheelState item;
			if ((item = (WheelState) this.items.elementAt(index)).gravity == id) {
				item.flags = 1;
				int x = item.x;
				int y = item.y;
				this.subtitles = lines;
				this.originX = x;
				this.originY = y;
				this.targetY = y - 20;
				return;
			}
		}
	}

	/**
	 * Expects a tile count byte, a label count byte, then that many UTF labels. Any exception is
	 * swallowed, which leaves whatever had been read before the failure.
	 */
	public final void readState(DataBuffer buffer) {
		try {
			byte count = buffer.getInput().readByte();
			this.labels = new String[buffer.getInput().readByte()];

			for (byte i = 0; i < this.labels.length; ++i) {
				this.labels[i] = buffer.getInput().readUTF();
			}

			this.items.removeAllElements();

			for (int i = 0; i < count; ++i) {
				WheelState item;
				(item = new WheelState()).gravity = i;
				this.items.addElement(item);
			}

			onEnter();
			return;
		} catch (Exception e) {
		}
	}

	public final void onEnter() {
		// Every tile starts at screen centre. velocity and angle take the layout target, and age
		// and spin keep it as the home position that toggleMode restores.
		if (this.items != null && this.items.size() > 0) {
			int centerX = Game.screenWidth / 2;
			int centerY = Game.screenHeight / 2;
			int layout = 0;
			// Target positions: row 0 is used by default, row 1 for seven items, row 2 for nine.
			int[][] targetXs = new int[][] {
					{ Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2 + Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2 + Game.screenWidth / 5 },
					{ Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 + Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 + Game.screenWidth / 5 },
					{ Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 + Game.screenWidth / 5, Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 + Game.screenWidth / 5, Game.screenWidth / 2 - Game.screenWidth / 5, Game.screenWidth / 2, Game.screenWidth / 2 + Game.screenWidth / 5 } };
			// On a 240x320 screen, row 0 gives x 72, 168, 120, 72, 168 and y 96, 96, 160, 224,
			// 224: two tiles on top, one in the middle and two below.
			int[][] targetYs = new int[][] {
					{ Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2, Game.screenHeight / 2 + Game.screenHeight / 5, Game.screenHeight / 2 + Game.screenHeight / 5 },
					{ Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2, Game.screenHeight / 2 + Game.screenHeight / 5, Game.screenHeight / 2 + Game.screenHeight / 5, Game.screenHeight / 2 + Game.screenHeight / 5 },
					{ Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2 - Game.screenHeight / 5, Game.screenHeight / 2, Game.screenHeight / 2, Game.screenHeight / 2, Game.screenHeight / 2 + Game.screenHeight / 5, Game.screenHeight / 2 + Game.screenHeight / 5, Game.screenHeight / 2 + Game.screenHeight / 5 } };
			// Counts other than 7 or 9 use row 0.
			if (this.items.size() == 7) {
				layout = 1;
			}

			if (this.items.size() == 9) {
				layout = 2;
			}

			for (int i = 0; i < this.items.size(); ++i) {
				WheelState item;
				(item = (WheelState) this.items.elementAt(i)).x = centerX;
				item.y = centerY;
				item.velocity = targetXs[layout][i];
				item.angle = targetYs[layout][i];
				item.age = item.velocity;
				item.spin = item.angle;
			}
		}

		super.onEnter();
	}

	public final void paint(Graphics graphics) {
		Game.display.paint(graphics);
		Resources.drawHeaderBar(graphics, (byte) 10, 20, Game.screenWidth - 20, Game.screenHeight - 60);
		BitmapFont.fontCaps.drawString(graphics, strings[3], Game.centerX, 25, 2);

		for (int i = 0; i < this.items.size(); ++i) {
			WheelState item = (WheelState) this.items.elementAt(i);
			if (item != null) {
				graphics.setColor(15852810);
				graphics.fillRect(item.x - 16, item.y - 16, 32, 32);
				graphics.setColor(34949);
				graphics.fillRect(item.x - 14, item.y - 14, 28, 28);
				// Anchor 3 centres the slot image on the tile. The 28-pixel inner square leaves a
				// 2-pixel border of the outer colour.
				graphics.drawImage(Resources.slotImages[item.flags], item.x, item.y, 3);
				// The highlight shows only on every fourth tick, so it blinks, and it is hidden
				// while tiles are moving.
				if (Game.tickCount % 4 == 0 && this.selected == i && !this.moving) {
					graphics.setColor(16777215);
					graphics.drawRect(item.x - 17, item.y - 17, 34, 34);
				}
			}
		}

		// The caption is drawn only while it is still rising. In this class that happens only
		// after focusItem has set subtitles.
		if (this.originY != this.targetY) {
			for (byte line = 0; line < this.subtitles.length; ++line) {
				BitmapFont.fontVariants[0].drawString(graphics, this.subtitles[line], this.originX, this.originY + line * 14, 2);
			}
		}

		super.paint(graphics);
	}

	public final void onExit() {
		// Ease every item halfway towards its target position each frame.
		for (int i = 0; i < this.items.size(); ++i) {
			WheelState item;
			if ((item = (WheelState) this.items.elementAt(i)) != null) {
				if (item.x != item.velocity) {
					// An arithmetic shift halves the gap, rounding down. From 120 toward 168 the
					// steps are 144, 156, 162, 165, 166, 167, then a gap of 1 halves to 0 and the
					// tile snaps to 168. A negative gap of -1 shifts to -1, so moving left ends by
					// a one-pixel step instead.
					if (item.velocity - item.x >> 1 == 0) {
						item.x = item.velocity;
					} else {
						item.x += item.velocity - item.x >> 1;
					}
				}

				if (item.y != item.angle) {
					if (item.angle - item.y >> 1 == 0) {
						item.y = item.angle;
					} else {
						item.y += item.angle - item.y >> 1;
					}
				}
			}
		}

		// deadline is in seconds, matching currentTimeMillis divided by 1000. The switch needs
		// moving and pendingSwitch to both be true. toggleMode then clears moving, so the tiles
		// return home, and the options and menu commands take the soft keys.
		if (this.moving && this.deadline - System.currentTimeMillis() / 1000L <= 0L && this.pendingSwitch) {
			this.pendingSwitch = false;
			this.toggleMode();
			this.leftItem = this.optionsCommand;
			this.rightItem = this.menuCommand;
			this.canSelect = true;
		}

		// The caption climbs one pixel per call, taking 20 calls from focusItem's start. Once it
		// arrives its lines are blanked.
		if (this.originY != this.targetY) {
			this.originY -= 1;
		} else {
			this.originY = this.targetY;
			if (this.subtitles != null) {
				for (byte line = 0; line < this.subtitles.length; ++line) {
					this.subtitles[line] = "";
				}
			}
		}

		super.onExit();
	}

	public final void update() {
		// Keys 4 and 6 step the selection down and up through list positions, clamped to the first
		// and last tile. Each press is consumed even while moving, when it is ignored.
		if (Game.keys[4]) {
			Game.keys[4] = false;
			if (!this.moving) {
				--this.selected;
				if (this.selected < 0) {
					this.selected = 0;
				}
			}
		} else if (Game.keys[6]) {
			Game.keys[6] = false;
			if (!this.moving) {
				++this.selected;
				if (this.selected > this.items.size() - 1) {
					this.selected = this.items.size() - 1;
				}
			}
		}

		if (Game.pointerPressed && this.items.size() > 0) {
			for (int i = 0; i < this.items.size(); ++i) {
				WheelState item;
				if ((item = (WheelState) this.items.elementAt(i)) != null && Game.pointerX >= item.x - 16 && Game.pointerX <= item.x + 16 && Game.pointerY >= item.y - 16 && Game.pointerY <= item.y + 16) {
					// The press is consumed on any tile hit, even when selection is not yet
					// allowed. When it is allowed, the left soft-key command runs for that tile.
					Game.pointerPressed = false;
					if (this.canSelect) {
						this.selected = item.gravity;
						this.leftItem.handler.execute();
						break;
					}
				}
			}
		}

		super.update();
	}

	public final void toggleMode() {
		// Flipping to moving sends every tile to the centre. Flipping back sends each tile to the
		// home position saved in age and spin.
		this.moving = !this.moving ? true : false;

		for (int i = 0; i < this.items.size(); ++i) {
			WheelState item = (WheelState) this.items.elementAt(i);
			if (this.moving) {
				item.velocity = Game.screenWidth / 2;
				item.angle = Game.screenHeight / 2;
			} else {
				item.velocity = item.age;
				item.angle = item.spin;
			}
		}

	}

	/**
	 * Static accessors for other classes; a pending switch is acted on by onExit once deadline
	 * passes.
	 */
	public static void setPendingSwitch(ScrollList screen, boolean value) {
		screen.pendingSwitch = value;
	}

	public static int getSelected(ScrollList screen) {
		return screen.selected;
	}

	public static void resetSelected(ScrollList screen, int index) {
		screen.selected = 0;
	}

	public static void clearMoving(ScrollList screen, boolean value) {
		screen.moving = false;
	}

	public static void clearCanSelect(ScrollList screen, boolean value) {
		screen.canSelect = false;
	}

	private static int indexOrZero(int index) {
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

	// Unpacks the XOR-encoded string table; each entry is a length char followed by its characters.
	private static void decodeStrings(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask repeats every seven characters and is XORed together with key for each
			// character.
			switch (pos % 7) {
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
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			// Each entry's first decoded char gives its length. out must have a slot for every
			// entry from offset on.
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// Four slots hold the three command labels and the title drawn in paint.
		strings = new String[4];
		decodeStrings("", 24566, strings, 0);
		int packed = 21748 << 16 | 6545;
	}

	public static void clears() {}
}
