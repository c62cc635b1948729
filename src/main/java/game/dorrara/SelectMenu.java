/*
 * A single menu screen that lays out 5, 7 or 9 square tiles. The tiles slide from the screen
 * centre to their slots, and can be gathered back to the centre and released again. readState
 * loads the tile count and option strings, and onEnter assigns each tile a start point and a slot.
 * onExit eases the tiles toward their targets and scrolls a caption upward. Once a timed gather
 * ends, it sends the tiles home and turns on touch selection. Each tile is a Stats whose speedX is
 * its id, whose left/top are its current position and right/bottom its target, and whose
 * speedY/lives hold its home slot.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectMenu extends BaseScreen {
	
	
	
	private static SelectMenu instance;
	public Vector items = new Vector();
	private int selected;
	/**
	 * True while the tiles are gathered at the centre, which blocks key navigation and the
	 * selection highlight.
	 */
	private boolean moving;
	/**
	 * Must be set for onExit to end a gather once the deadline has passed.
	 */
	private boolean armed;
	/**
	 * When true, tapping a tile selects it and runs the left soft key's action.
	 */
	private boolean clickable;
	public UiElement leftCommand;
	private UiElement expandCommand;
	private UiElement collapseCommand;
	public UiElement centerCommand = new UiElement("", new NoOpAction2(this));
	/**
	 * Compared against the current time in whole seconds.
	 */
	public long deadline;
	public String[] options;
	public String[] lines;
	public int textX;
	public int textY;
	public int targetY;
	private static String[] stringTable;

	/**
	 * Creates the screen on the first call and returns that same object afterwards.
	 */
	public static SelectMenu getInstance() {
		if (instance == null)
			return instance = new SelectMenu();
		else
			return instance;
	}

	public final void onShow() {
		super.onShow();
		onEnter();
	}

	/**
	 * Blanks the caption and option strings in place, keeping the arrays, and drops all tiles.
	 */
	public final void reset() {
		selected = 0;
		moving = false;
		clickable = false;
		armed = false;
		leftSoftKey = leftCommand;
		rightSoftKey = centerCommand;
		textY = targetY = textX = 0;
		if (lines != null)
			for (int i = 0; i < lines.length; i = (byte) (i + 1)) {
				lines[i] = "";
			}
		items.removeAllElements();
		if (options != null)
			for (int i = 0; i < options.length; i = (byte) (i + 1)) {
				options[i] = "";
			}
	}

	/**
	 * The tile whose id matches gets score 1, which makes paint draw effect image 1 on it. Its
	 * caption is wrapped to width 100 and placed at the tile, with a target 20 pixels higher. If
	 * no tile matches, only the options are replaced.
	 */
	public final void focusItem(byte id, String s, String newOptions[]) {
		options = newOptions;
		String wrappedLines[] = BitmapFont.boldFont.wrapText(s, 100);
		for (int i = 0; i < items.size(); i++) {
			Stats item;
			if ((item = (Stats) items.elementAt(i)).speedX == id) {
				item.score = 1;
				int j = item.left;
				int k = item.top;
				int l = j;
				String wrapped[] = wrappedLines;
				SelectMenu menu = this;
				lines = wrapped;
				menu.textX = l;
				menu.textY = k;
				menu.targetY = k - 20;
				return;
			}
		}

	}

	/**
	 * Reads a tile-count byte, an option-count byte, then that many UTF strings, and builds tiles
	 * with ids 0 to count-1. If any read throws, it stops without a message, and anything already
	 * assigned stays.
	 */
	public final void readState(ByteBuffer buffer) {
		try {
			byte count = buffer.input().readByte();
			options = new String[buffer.input().readByte()];
			for (int i = 0; i < options.length; i = (byte) (i + 1))
				options[i] = buffer.input().readUTF();

			byte itemCount = count;
			SelectMenu menu = this;
			items.removeAllElements();
			for (int j = 0; j < itemCount; j++) {
				Stats item;
				(item = new Stats()).speedX = j;
				menu.items.addElement(item);
			}

			onEnter();
		} catch (Exception ex) {
		}
	}

	/**
	 * Each tile starts at the centre and gets a slot from one of three patterns. Five tiles form a
	 * dice-five, seven form rows of 3, 1 and 3, and nine form a 3x3 grid. With width 240 the
	 * columns are 120-48=72, 120 and 168.
	 */
	public final void onEnter() {
		if (items != null && items.size() > 0) {
			SelectMenu menu = this;
			int i = Game.width / 2;
			int j = Game.height / 2;
			int k = 0;
			int targetXs[][] = {
					{ Game.width / 2 - Game.width / 5,
							Game.width / 2 + Game.width / 5, Game.width / 2,
							Game.width / 2 - Game.width / 5,
							Game.width / 2 + Game.width / 5 },
					{ Game.width / 2 - Game.width / 5, Game.width / 2,
							Game.width / 2 + Game.width / 5, Game.width / 2,
							Game.width / 2 - Game.width / 5, Game.width / 2,
							Game.width / 2 + Game.width / 5 },
					{ Game.width / 2 - Game.width / 5, Game.width / 2,
							Game.width / 2 + Game.width / 5,
							Game.width / 2 - Game.width / 5, Game.width / 2,
							Game.width / 2 + Game.width / 5,
							Game.width / 2 - Game.width / 5, Game.width / 2,
							Game.width / 2 + Game.width / 5 } };
			int targetYs[][] = {
					{ Game.height / 2 - Game.height / 5,
							Game.height / 2 - Game.height / 5, Game.height / 2,
							Game.height / 2 + Game.height / 5,
							Game.height / 2 + Game.height / 5 },
					{ Game.height / 2 - Game.height / 5,
							Game.height / 2 - Game.height / 5,
							Game.height / 2 - Game.height / 5, Game.height / 2,
							Game.height / 2 + Game.height / 5,
							Game.height / 2 + Game.height / 5,
							Game.height / 2 + Game.height / 5 },
					{ Game.height / 2 - Game.height / 5,
							Game.height / 2 - Game.height / 5,
							Game.height / 2 - Game.height / 5, Game.height / 2,
							Game.height / 2, Game.height / 2,
							Game.height / 2 + Game.height / 5,
							Game.height / 2 + Game.height / 5,
							Game.height / 2 + Game.height / 5 } };
			// Any count other than 7 or 9 uses the five-slot pattern.
			if (menu.items.size() == 7)
				k = 1;
			if (menu.items.size() == 9)
				k = 2;
			for (int l = 0; l < menu.items.size(); l++) {
				Stats item;
				(item = (Stats) menu.items.elementAt(l)).left = i;
				item.top = j;
				item.right = targetXs[k][l];
				item.bottom = targetYs[k][l];
				// Keeps the slot so toggleMode can send the tile back after a gather.
				item.speedY = item.right;
				item.lives = item.bottom;
			}

		}
		super.onEnter();
	}

	/**
	 * stringTable must already be filled by the static block, since the command labels come from
	 * it.
	 */
	public SelectMenu() {
		leftCommand = new UiElement(stringTable[0], new ScheduleRetryAction(this));
		expandCommand = new UiElement(stringTable[1], new ShowMenuAction(this));
		leftSoftKey = leftCommand;
		collapseCommand = new UiElement(stringTable[2], new MenuOpener(this));
	}

	public final void paint(Graphics g) {
		Game.display.paint(g);
		AssetCache.drawBar(g, 10, 20, Game.width - 20,
				Game.height - 60);
		BitmapFont.mediumFont.drawString(g, stringTable[3], Game.bannerX,
				25, 2);
		for (int i = 0; i < items.size(); i++) {
			Stats item;
			if ((item = (Stats) items.elementAt(i)) == null)
				continue;
			Graphics g2 = g;
			Stats entry = item;
			g2.setColor(0xF1E50A);
			// A 32x32 yellow square with a 28x28 inner fill, and the effect image centred on the
			// tile.
			g2.fillRect(entry.left - 16, entry.top - 16, 32, 32);
			g2.setColor(0x8885);
			g2.fillRect(entry.left - 14, entry.top - 14, 28, 28);
			g2.drawImage(AssetCache.effectImages[entry.score], entry.left,
					entry.top, 3);
			// The white outline shows only on every fourth frame tick, so the selected tile
			// blinks, and only when the tiles are not gathered.
			if (Game.frameTick % 4 == 0 && selected == i && !moving) {
				g.setColor(0xFFFFFF);
				g.drawRect(item.left - 17, item.top - 17, 34, 34);
			}
		}

		// The caption is drawn only while it is still scrolling toward targetY, one line every 14
		// pixels.
		if (textY != targetY) {
			for (int j = 0; j < lines.length; j = (byte) (j + 1)) {
				BitmapFont.bitmapFonts[0].drawString(g, lines[j],
						textX, textY + j * 14, 2);
			}

		}
		super.paint(g);
	}

	public final void onExit() {
		for (int i = 0; i < items.size(); i++) {
			Stats item;
			if ((item = (Stats) items.elementAt(i)) == null)
				continue;
			Stats entry = item;
			// Moves half the remaining distance each call, using (right-left)>>1. From 120 toward
			// 72 the steps are 96, 84, 78, 75, 73, 72. A gap of +1 halves to 0 and snaps.
			if (item.left != entry.right) {
				if (entry.right - entry.left >> 1 == 0)
					entry.left = entry.right;
				else
					entry.left += entry.right - entry.left >> 1;
			}
			if (entry.top != entry.bottom)
				if (entry.bottom - entry.top >> 1 == 0)
					entry.top = entry.bottom;
				else
					entry.top += entry.bottom - entry.top >> 1;
		}

		// Ends a gather once the deadline has passed: the tiles return to their slots and the soft
		// keys switch to the expand and collapse commands.
		if (moving && deadline - System.currentTimeMillis() / 1000L <= 0L
				&& armed) {
			armed = false;
			toggleMode();
			leftSoftKey = expandCommand;
			rightSoftKey = collapseCommand;
			clickable = true;
		}
		SelectMenu menu = this;
		// Lifts the caption one pixel per call. When it reaches targetY, its lines are blanked.
		if (menu.textY != menu.targetY) {
			menu.textY--;
		} else {
			menu.textY = menu.targetY;
			if (menu.lines != null)
				for (int j = 0; j < menu.lines.length; j = (byte) (j + 1)) {
					menu.lines[j] = "";
				}

		}
		super.onExit();
	}

	public final void handleInput() {
		// Each key flag is cleared after it is read, so one press moves the selection once,
		// clamped to the tile range.
		if (Game.keyStates[4]) {
			Game.keyStates[4] = false;
			if (!moving) {
				selected--;
				if (selected < 0)
					selected = 0;
			}
		} else if (Game.keyStates[6]) {
			Game.keyStates[6] = false;
			if (!moving) {
				selected++;
				if (selected > items.size() - 1)
					selected = items.size() - 1;
			}
		}
		SelectMenu menu = this;
		if (Game.touchPressed && menu.items.size() > 0) {
			for (int i = 0; i < menu.items.size(); i++) {
				Stats item;
				// The hit box covers 16 pixels either side of the tile's current centre. A hit
				// consumes the touch even when tiles are not clickable.
				if ((item = (Stats) menu.items.elementAt(i)) != null
						&& Game.pointerX >= item.left - 16
						&& Game.pointerX <= item.left + 16
						&& Game.pointerY >= item.top - 16
						&& Game.pointerY <= item.top + 16) {
					Game.touchPressed = false;
					if (menu.clickable) {
						menu.selected = item.speedX;
						menu.leftSoftKey.handler.perform();
						break;
					}
				}
			}

		}
		super.handleInput();
	}

	/**
	 * Gathering aims every tile at the screen centre. Releasing restores each tile's stored slot.
	 */
	public final void toggleMode() {
		moving = !moving;
		for (int i = 0; i < items.size(); i++) {
			Stats item = (Stats) items.elementAt(i);
			if (moving) {
				item.right = Game.width / 2;
				item.bottom = Game.height / 2;
				continue;
			}
			item.right = item.speedY;
			item.bottom = item.lives;
		}

	}

	public static void setArmed(SelectMenu menu, boolean value) {
		menu.armed = value;
	}

	public static int getSelected(SelectMenu menu) {
		return menu.selected;
	}

	public static void setSelected(SelectMenu menu, int i) {
		menu.selected = 0;
	}

	public static void setMoving(SelectMenu menu, boolean value) {
		menu.moving = false;
	}

	public static void setClickable(SelectMenu menu, boolean value) {
		menu.clickable = false;
	}

	private static int codeToValue(int i) {
		switch (i) {
		case 1: // '\001'
			return 1;

		case 2: // '\002'
			return 2;

		case 3: // '\003'
			return 3;

		case 4: // '\004'
			return 4;

		case 5: // '\005'
			return 5;
		}
		return 0;
	}

	/**
	 * XORs each char with i combined with a mask picked by its position mod 7. The result is then
	 * split into entries stored from table index j.
	 */
	private static void decodeStrings7(String s, int i, String table[], int j) {
		char chars[] = s.toCharArray();
		for (int l = 0; l < chars.length; l++) {
			int mask;
			switch (l % 7) {
			default:
				mask = 12974;
				break;

			case 0: // '\0'
				mask = 26082;
				break;

			case 1: // '\001'
				mask = 12519;
				break;

			case 2: // '\002'
				mask = 45143;
				break;

			case 3: // '\003'
				mask = 5279;
				break;

			case 4: // '\004'
				mask = 2214;
				break;

			case 5: // '\005'
				mask = 62055;
				break;
			}
			chars[l] ^= i ^ mask;
		}

		// each entry is a length char followed by that many chars
		int k = 0;
		for (int i1 = j; k < chars.length;) {
			char c = chars[k];
			k++;
			table[i1] = (new String(chars, k, c)).intern();
			k += c;
			i1++;
		}

	}

	public static void cinitclone() {
		stringTable = new String[4];
		decodeStrings7("", 24566, stringTable, 0);
		"".toCharArray()[3] ^= 0x2B16;
		int seed = 0x54F41991;
	}

	public static void clears() {
	}

	static {
		// Registers this class under id 20, then builds the string table that the constructor
		// reads.
		Static.regClass(20);
		cinitclone();
	}
}
