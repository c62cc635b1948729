/*
 * Runs a singleton overlay screen that draws a panel with two horizontal strips, a row of slot
 * boxes and a scrollable description box. The upper strip lists template entries filtered from the
 * inventory by the current mode, and the lower strip lists inventory items. setMode lays out the
 * slots, and resetSelection and rebuildLists rebind the static slot references (firstSlot,
 * secondSlot, thirdSlot, selectedItem) to the freshly filtered entries. Each frame, onLeave
 * advances the slide animation and routes taps through three DragScroller instances, updateInput
 * handles keys, and paint draws the parent screen, strips, slots and description in that order.
 * The offset field records which strip has focus, and visible switches input over to description
 * scrolling.
 */
package i.dorrara;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MapScreen extends BaseScreen {

	/**
	 * Lazily created by getInstance; the layout fields below are static, so every instance shares
	 * one panel geometry.
	 */
	private static MapScreen instance;

	/**
	 * Panel width, set in the constructor: screen width minus 10, capped at 176, or forced to 300
	 * on screens at least 320 wide in combo layout.
	 */
	private static int width;

	private static int height;

	/**
	 * Top-left corner of the panel, centred on the screen and clamped to at least 5 so the frame
	 * never touches the edge.
	 */
	private static int originX;

	private static int originY;

	/**
	 * Entries shown in the upper strip; rebuildLists refills it with main-list matches first and
	 * extra-list matches after them.
	 */
	public static Vector entries;

	/**
	 * Scroller for the lower (item) strip.
	 */
	private DragScroller s1 = new DragScroller();

	/**
	 * Scroller for the description text, reset whenever setMode is called with push set.
	 */
	public DragScroller s3 = new DragScroller();

	/**
	 * Scroller for the upper (entry) strip.
	 */
	private DragScroller s2 = new DragScroller();

	/**
	 * Description box rectangle; in the wide combo layout it is fixed to the right half, otherwise
	 * showDescription sizes it to the wrapped text.
	 */
	private int bBoxX;

	private int bBoxY;

	private int bBoxW;

	private int bBoxH;

	/**
	 * Width in pixels of one cell in either strip; cell i starts at originX + cellW * i.
	 */
	private int cellW = 28;

	public int itemIndex;

	/**
	 * Index captured when an item tap is reported, or -1 in combo layout when nothing is saved;
	 * onLeave restores itemIndex from it before running the b3 action.
	 */
	private int savedA;

	/**
	 * Vertical offset of the strips inside the panel, height - 54; the item strip sits at titleH +
	 * 23 and the entry strip 28 pixels above it.
	 */
	private int titleH;

	public int entryIndex;

	/**
	 * Same as savedA, but for entryIndex and the entry strip.
	 */
	private int savedB;

	public BaseScreen parentScreen;

	public String[] lines;

	public String title;

	public boolean visible;

	/**
	 * Current slot layout: 0 two side-by-side slots, 1 four slots, 4 three slots, any other value
	 * two stacked slots.
	 */
	public byte mode;

	private SceneElement b1;

	private SceneElement b2;

	public SceneElement b3;

	public SceneElement b4;

	public SceneElement b5;

	/**
	 * Frame countdown: onLeave lowers it by one per frame and holds the slot slide while it is
	 * above zero, and drawSlots blinks the slot fill on its parity.
	 */
	private int time;

	/**
	 * Shared across screens: the item shown in slot 0; rebuildLists sets it to the item whose
	 * stackLimit equals defaultItemId.
	 */
	public static InventoryItem selectedItem;

	/**
	 * Shared slot references; rebuildLists replaces each with the live entry object that has the
	 * same code and extra flag.
	 */
	public static TemplateEntry firstSlot;

	public static TemplateEntry secondSlot;

	public static TemplateEntry thirdSlot;

	/**
	 * Current slot positions; onLeave slides the first two toward the dstX targets.
	 */
	private int[] xOffsets;

	private int[] yOffsets;

	private int[] dstX;

	public boolean refresh;

	public boolean hintVisible;

	private int descX;

	public String detailText;

	/**
	 * Focus: 1 means the item strip, 0 the entry strip, -1 (combo start) neither; keys 2 and 8
	 * clamp it to 0..1.
	 */
	public byte offset;

	/**
	 * Frames left before a tap on a strip is honoured; onLeave counts it down to 0.
	 */
	public byte touchDelay;

	private int slotIndex;

	public static Vector items;

	/**
	 * Per-slot defaults used only when reloadList auto-selects: a null slot takes the entry whose
	 * code matches and whose list (main or extra) matches this flag.
	 */
	public static boolean firstDefaultExtra;

	public static boolean thirdDefaultExtra;

	public static boolean secondDefaultExtra;

	public static boolean enableY;

	/**
	 * -1 as the initial value, so no auto-selection happens until a caller sets a code.
	 */
	public static short firstDefaultCode;

	public static short thirdDefaultCode;

	public static short secondDefaultCode;

	public static short defaultItemId;

	/**
	 * Kind values handed to InventoryItem.listByKinds and listCraftable when the item list is
	 * rebuilt.
	 */
	private static byte baseKind;

	private static byte firstKind;

	private static byte secondKind;

	private static String[] strings;

	static {
		Static.regClass(164);
		// Runs at class load, so the strings table is filled before the constructor reads it.
		initStatics();
	}

	public static void initStatics() {
		strings = new String[8];
		decodeStrings("", 44586, strings, 0);
		"".toCharArray()[19] ^= 13922;
		int unusedMask = 0x7af4 << 16 | 25661;
		// Both lists start empty; rebuildLists clears and refills them in place or replaces items
		// outright.
		entries = new Vector();
		firstSlot = null;
		secondSlot = null;
		thirdSlot = null;
		items = new Vector();
		enableY = true;
		firstDefaultCode = (short) -1;
		thirdDefaultCode = (short) -1;
		secondDefaultCode = (short) -1;
		baseKind = (byte) 0;
		firstKind = (byte) 1;
		secondKind = (byte) 4;
	}

	/**
	 * Not synchronized; the first caller creates the shared instance.
	 */
	public static MapScreen getInstance() {
		if (instance == null) {
			instance = new MapScreen();
		}
		return instance;
	}

	/**
	 * Resets scrollers, cursors and focus, then re-applies the current mode without push, which
	 * clears every slot through resetSelection.
	 */
	public final void init() {
		this.s1.init();
		this.s2.init();
		this.s3.init();
		entries = new Vector();
		this.itemIndex = 0;
		this.entryIndex = 0;
		this.hintVisible = false;
		setMode(this.mode, false);
		this.offset = (byte) 0;
		this.savedA = 0;
		this.savedB = 0;
		// Combo layout starts with no focus and no saved indexes, so the first tap decides which
		// strip is active.
		if (Game.combo) {
			this.offset = (byte) -1;
			this.savedA = -1;
			this.savedB = -1;
		}
		this.savedB = 0;
		if (Game.combo) {
			this.savedB = -1;
		}
	}

	/**
	 * Lays out the slot boxes for mode x around a base point 44 left and 35 above the panel
	 * centre, then clears and rebuilds the lists for that mode. Example: width 176 and originX 32
	 * give baseX 76, so mode 0 places its slots at x 76 and 142.
	 */
	public final void setMode(byte x, boolean push) {
		int baseX = originX + width / 2 - 44;
		int baseY = originY + height / 2 - 35;
		// Combo layout centres the slots in the left quarter, leaving the right half to the
		// description box.
		if (Game.combo) {
			baseX = originX + width / 4 - 44;
		}
		if (x == 0) {
			this.xOffsets = new int[2];
			this.dstX = new int[2];
			this.yOffsets = new int[2];
			this.xOffsets[0] = baseX;
			this.xOffsets[1] = baseX + 44 + 22;
			this.yOffsets[0] = baseY;
			this.yOffsets[1] = baseY;
			// Targets equal the start positions, so nothing slides until resetAnimation moves the
			// targets.
			this.dstX[0] = this.xOffsets[0];
			this.dstX[1] = this.xOffsets[1];
		} else if (x == 1) {
			// Mode 1 keeps slot 0 raised 18 pixels above the centre line and spreads slots 1 to 3
			// in a row 11 pixels below it.
			this.b4.name = strings[0];
			this.xOffsets = new int[4];
			this.dstX = new int[4];
			this.yOffsets = new int[4];
			this.xOffsets[1] = baseX - 22;
			this.xOffsets[2] = baseX + 44 - 11;
			this.xOffsets[3] = baseX + 44 + 22 + 22;
			this.xOffsets[0] = baseX + 44 - 11;
			this.yOffsets[1] = baseY + 11;
			this.yOffsets[2] = baseY + 11;
			this.yOffsets[3] = baseY + 11;
			this.yOffsets[0] = baseY - 18;
			this.dstX[0] = this.xOffsets[0];
			this.dstX[1] = this.xOffsets[1];
			this.dstX[2] = this.xOffsets[2];
			this.dstX[3] = this.xOffsets[3];
			// descX is the horizontal centre of the hint box drawn by drawSlots.
			this.descX = baseX + 44 - 1;
		} else if (x == 4) {
			this.b4.name = strings[0];
			this.xOffsets = new int[3];
			this.dstX = new int[3];
			this.yOffsets = new int[3];
			this.xOffsets[1] = baseX + 44 + 20;
			this.xOffsets[0] = baseX + 44 - 11;
			this.xOffsets[2] = baseX + 44 - 42;
			this.yOffsets[1] = baseY + 22;
			this.yOffsets[0] = baseY - 11;
			this.yOffsets[2] = baseY + 22;
			this.dstX[0] = this.xOffsets[0];
			this.dstX[1] = this.xOffsets[1];
			this.dstX[2] = this.xOffsets[1];
			this.descX = baseX + 44 - 1;
		} else {
			this.b4.name = strings[1];
			this.xOffsets = new int[2];
			this.dstX = new int[2];
			this.yOffsets = new int[2];
			this.xOffsets[1] = baseX + 44 - 11;
			this.xOffsets[0] = baseX + 44 - 11;
			this.yOffsets[1] = baseY + 11;
			this.yOffsets[0] = baseY - 18;
			this.dstX[0] = this.xOffsets[0];
			this.dstX[1] = this.xOffsets[1];
			this.descX = baseX + 44 - 1;
		}
		new StringBuffer(strings[2]).append(x).toString();
		this.time = 0;
		// With push, the screen is treated as freshly shown: focus and description scroll are
		// reset and the description is hidden.
		if (push) {
			this.offset = (byte) 0;
			if (Game.combo) {
				this.offset = (byte) -1;
			}
			this.currentCommand = this.b4;
			this.visible = false;
			this.s3.init();
			this.refresh = false;
		} else {
			this.refresh = false;
			this.currentCommand = this.b4;
		}
		// mode must be stored before resetSelection, because rebuildLists filters by this.mode.
		this.mode = x;
		resetSelection();
		rebuildLists(true, false);
	}

	public MapScreen() {
		String[] initialLines = new String[1];
		initialLines[0] = "";
		this.lines = initialLines;
		this.title = strings[3];
		this.detailText = strings[4];
		// Example: a 240-pixel-wide screen gives 230, capped to 176, and originX = 120 - 88 = 32.
		width = Game.screenWidth - 10;
		height = Game.screenHeight - BaseScreen.itemHeight - 10;
		if (width > 176) {
			width = 176;
		}
		if (height > 220) {
			height = 220;
		}
		if (Game.screenWidth >= 320 && Game.combo) {
			width = 300;
		}

		originX = Game.screenWidth / 2 - width / 2;
		if ((originY = (Game.screenHeight - BaseScreen.itemHeight) / 2
				- height / 2) < 5) {
			originY = 5;
		}

		if (originX < 5) {
			originX = 5;
		}

		this.bBoxW = width;
		// Wide combo layout: the description box takes the right half of the panel, 8 pixels
		// narrower, starting 55 below the top.
		if (Game.combo && width == 300) {
			this.bBoxX = originX + width / 2;
			this.bBoxY = originY + 55;
			this.bBoxW = width / 2 - 8;
			this.bBoxH = height - 54;
		}

		this.titleH = height - 54;
		// The b-elements are soft-key commands; b1 and b3 start as the left and right commands, b4
		// becomes current in setMode, and b2 replaces them when a description opens.
		this.b1 = new SceneElement(strings[5],
				new SelectionCommand(this));

		boolean combo = Game.combo;
		this.b3 = new SceneElement("", new MainMenu(this));
		this.b4 = new SceneElement(strings[0],
				new ToggleAction(this));
		this.b5 = new SceneElement(strings[6], new NullAction(this));
		this.b2 = new SceneElement("", new StateUpdater(this));

		this.leftCommand = this.b1;
		this.rightCommand = this.b3;
		this.savedA = 0;
		if (Game.combo) {
			this.savedA = -1;
			this.offset = (byte) -1;
			this.savedB = -1;
		}
		this.savedB = 0;
		if (Game.combo) {
			this.savedB = -1;
		}
	}

	/**
	 * Moves the targets of slots 0 and 1 to the same point and delays the slide by 10 frames,
	 * during which the slots blink.
	 */
	public final void resetAnimation() {
		int baseX = originX + width / 2 - 44;
		if (Game.combo) {
			baseX = originX + width / 4 - 44;
		}
		// Example: baseX 76 gives target 109; onLeave then halves the gap each frame, so slot 0
		// moves 76, 92, 100, 104, 106, 107, 108 and then snaps to 109.
		int target = baseX + 44 - 11;
		this.dstX[1] = target;
		this.dstX[0] = target;
		this.time = 10;
		this.refresh = true;
	}

	/**
	 * Fills lines with the wrapped text for the focused cell and opens the description box; it
	 * returns early, leaving the box closed, when the focused list is empty or the index is out of
	 * range.
	 */
	public final void showDescription() {
		if (this.offset == 1) {
			if (ItemStore.catalog.size() == 0) {
				return;
			}
			if (this.itemIndex < 0 || this.itemIndex > items.size() - 1) {
				return;
			}
			InventoryItem item;
			// The first view of an item marks it seen and reports it to ItemService once, with the
			// player's id.
			if (!(item = (InventoryItem) items.elementAt(this.itemIndex)).seen) {
				item.seen = true;
				ItemService.getInstance().viewItem(item.stackLimit,
						Game.player.info.id);
			}
			this.lines = BitmapFont.extraFonts[0].wrapText(
					item.getDescription(false), this.bBoxW - 10);
		} else if (this.offset == 0) {
			if (entries.size() <= 0) {
				return;
			}
			// For an entry, the text is its formatted name followed by its formatted description.
			TemplateEntry entry = (TemplateEntry) entries.elementAt(this.entryIndex);
			CharacterData data = GameBase.findEntryByCode(entry.code);
			String name = InventoryItem.formatText(data.name, strings[7]);
			String text = new StringBuffer(String.valueOf(name))
					.append(InventoryItem.formatText(data.description, strings[7]))
					.toString();
			this.lines = BitmapFont.extraFonts[0].wrapText(text, this.bBoxW - 10);
		}
		// In the narrow layout the box fits the text: one line gives height 35, n lines give n *
		// itemHeight + 8, capped at 150 and kept below originY.
		if (!Game.combo) {
			if (this.lines.length == 1) {
				this.bBoxH = 35;
				this.bBoxY = Game.screenHeight / 2
						- BitmapFont.extraFonts[0].getCharHeight() / 2;
			} else {
				this.bBoxH = this.lines.length * BaseScreen.itemHeight + 8;
				this.bBoxY = Game.screenHeight / 2 - this.lines.length
						* (BaseScreen.itemHeight - 3) / 2;
			}
			if (this.bBoxY < originY) {
				this.bBoxY = originY;
			}
			if (this.bBoxH > 150) {
				this.bBoxH = 150;
			}
			this.bBoxX = originX;
		}
		this.visible = true;
		// The narrow layout also replaces the right soft-key so the box can be closed; combo keeps
		// its right command.
		if (!Game.combo) {
			this.rightCommand = this.b2;
		}
		this.currentCommand = this.b2;
	}

	/**
	 * Draws the filled and outlined frame of the description box, shifted 27 pixels up in combo
	 * layout or 10 down otherwise.
	 */
	private void drawDescBox(Graphics g) {
		g.setColor(25695);
		int offsetY = Game.combo ? -27 : 10;
		g.fillRect(this.bBoxX + 2, this.bBoxY + offsetY, this.bBoxW,
				this.bBoxH - 8);
		g.setColor(16774720);
		g.drawRect(this.bBoxX + 2, this.bBoxY + offsetY, this.bBoxW,
				this.bBoxH - 8);
	}

	private void renderDesc(Graphics g) {
		Game.render(g);
		// The wide layout always shows the empty box frame; the narrow layout draws nothing until
		// a description is open.
		if (width >= 300) {
			drawDescBox(g);
			if (!this.visible) {
				return;
			}
		} else {
			if (!this.visible) {
				return;
			}

			drawDescBox(g);
		}

		int offsetY = Game.combo ? 24 : 0;
		// The scroller is reconfigured every frame from the current line count, so its scroll
		// range follows newly wrapped text.
		this.s3.init(this.lines.length, BaseScreen.itemHeight - 2, this.bBoxX,
				this.bBoxY - offsetY, this.bBoxW - 2, this.bBoxH - 10,
				true, 0);
		this.s3.applyClip(g, this.bBoxX,
				this.bBoxY + (Game.combo ? 2 : 10) - offsetY,
				this.bBoxW - 2, this.bBoxH - 15);

		for (int i = 0; i < this.lines.length; i++) {
			if (!this.lines[i].equals("")) {
				// A leading style character selects the font and is not drawn
				int fontIndex = (byte) (this.lines[i].charAt(0) - 48);
				int pad = 1;

				if (!TextUtil.isStyleChar(this.lines[i].charAt(0))) {
					fontIndex = 0;
					pad = 0;
				}

				// Style digits 5 and above fall back to font 0; lines step down by itemHeight - 3
				// pixels.
				BitmapFont.extraFonts[fontIndex >= 5 ? 0 : fontIndex].drawString(g,
						this.lines[i].substring(pad), this.bBoxX + 8,
						this.bBoxY + i * (BaseScreen.itemHeight - 3)
								+ (Game.combo ? 6 : 14)
								- (offsetY + (Game.combo ? 2 : 0)), 0);
			}
		}
	}

	/**
	 * Draws bottom to top: parent screen, panel, item strip, entry strip, slots and finally the
	 * description box over them.
	 */
	public final void paint(Graphics g) {
		if (this.parentScreen != null) {
			this.parentScreen.paint(g);
		}
		GameBase.drawPanel(g, originX, originY, width, height, 25,
				this.title, true, this.titleH - 28);
		Game.render(g);
		this.s1.init(ItemStore.catalog.size(), this.cellW, originX,
				originY + 28 + this.titleH, width - 2, 27, false, 0);
		this.s1.applyClip(g, originX + 2, originY + 23 + this.titleH,
				width - 4, 31);

		for (int i = 0; i < items.size(); i++) {
			// The focus highlight shows only while the item strip has focus (offset 1).
			if (this.itemIndex == i && this.offset == 1) {
				g.setColor(6513507);
				g.fillRect(originX + this.cellW * i, originY + 23 + this.titleH,
						this.cellW, 28);
			}

			InventoryItem item = (InventoryItem) items.elementAt(i);
			item.drawIcon(g, originX + this.cellW * i + this.cellW / 2,
					originY + 36 + this.titleH);
			g.setColor(14527502);
			g.fillRect(originX + this.cellW * i, originY + 22 + this.titleH,
					1, 29);
			// Items are matched by stackLimit, not identity, because rebuildLists creates a new
			// items list.
			if (selectedItem != null && selectedItem.stackLimit == item.stackLimit) {
				g.setColor(3268607);
				g.drawRect(originX + this.cellW * i + 1, originY + 23
						+ this.titleH, this.cellW - 2, 28);
				g.drawRect(originX + this.cellW * i + 2, originY + 24
						+ this.titleH, this.cellW - 4, 26);
			}
		}

		g.setColor(14527502);
		// Closing divider after the last cell, so n cells get n + 1 dividers.
		g.fillRect(originX + this.cellW * items.size(), originY + 22
				+ this.titleH, 1, 29);

		Game.render(g);
		// In combo layout the entry strip stops where the description box begins.
		int listWidth = !Game.combo ? width - 2 : width - 2 - this.bBoxW;
		this.s2.init(entries.size(), this.cellW + 2, originX, originY
				+ this.titleH, listWidth, 27, false, 0);
		this.s2.applyClip(g, originX + 2, originY + 23 + this.titleH - 28,
				listWidth - 2, 31);

		for (int i = 0; i < entries.size(); i++) {
			if (this.entryIndex == i && this.offset == 0) {
				g.setColor(6513507);
				g.fillRect(originX + this.cellW * i,
						originY + 24 + this.titleH - 28, this.cellW, 26);
			}

			TemplateEntry entry = (TemplateEntry) entries.elementAt(i);
			// Entries from the extra list get a separate background, with the focus highlight
			// repainted on top so focus stays visible.
			if (entry.extra) {
				g.setColor(3276851);
				g.fillRect(originX + this.cellW * i,
						originY + 24 + this.titleH - 28, this.cellW, 26);
				if (this.entryIndex == i && this.offset == 0) {
					g.setColor(6513507);
					g.fillRect(originX + this.cellW * i,
							originY + 24 + this.titleH - 28, this.cellW, 26);
				}
			}

			// A slot matches an entry only when both code and extra flag agree, since the same
			// code can sit in both lists.
			if ((firstSlot != null) && (firstSlot.code == entry.code)
					&& (firstSlot.extra == entry.extra)) {
				g.setColor(3268607);
				g.drawRect(originX + this.cellW * i + 1,
						originY + 24 + this.titleH - 28, this.cellW - 2, 25);
				g.drawRect(originX + this.cellW * i + 2,
						originY + 24 + this.titleH - 27, this.cellW - 4, 23);
			}

			if ((secondSlot != null) && (secondSlot.code == entry.code)
					&& (secondSlot.extra == entry.extra)) {
				g.setColor(238149631);
				g.drawRect(originX + this.cellW * i + 1,
						originY + 24 + this.titleH - 28, this.cellW - 2, 25);
				g.drawRect(originX + this.cellW * i + 2,
						originY + 24 + this.titleH - 27, this.cellW - 4, 23);
			}

			if ((thirdSlot != null) && (thirdSlot.code == entry.code)
					&& (thirdSlot.extra == entry.extra)) {
				g.setColor(238149631);
				g.drawRect(originX + this.cellW * i + 1,
						originY + 24 + this.titleH - 28, this.cellW - 2, 25);
				g.drawRect(originX + this.cellW * i + 2,
						originY + 24 + this.titleH - 27, this.cellW - 4, 23);
			}

			GameBase.drawFrame(g, GameBase.findEntryByCode(entry.code).icon,
					originX + this.cellW * i + this.cellW / 2,
					originY + 24 + this.titleH - 28 + 13);
			// Each entry shows its count at the right edge of its cell, just above the strip.
			BitmapFont.digitFonts[3].drawString(g,
					new StringBuffer(String.valueOf(entry.count)).toString(),
					originX + this.cellW * i + this.cellW - 1, originY + 22
							+ this.titleH
							- BitmapFont.digitFonts[3].getCharHeight(), 1);
			g.setColor(14527502);
			g.fillRect(originX + this.cellW * i, originY + 22 + this.titleH
					- 28, 1, 29);
		}

		g.fillRect(originX + this.cellW * entries.size(), originY + 22
				+ this.titleH - 28, 1, 28);
		Game.render(g);
		drawSlots(g);
		renderDesc(g);
		super.paint(g);
	}

	/**
	 * Draws every slot box, the icons bound to them for the current mode, and the hint box.
	 */
	private void drawSlots(Graphics g) {
		for (int i = 0; i < this.xOffsets.length; i++) {
			g.setColor(16777215);
			g.fillRect(this.xOffsets[i], this.yOffsets[i], 22, 22);
			// While time counts down its parity alternates, so the inner fill blinks every other
			// frame.
			if (this.time % 2 == 0) {
				g.setColor(6513507);
				g.fillRect(this.xOffsets[i] + 1, this.yOffsets[i] + 1, 20, 20);
			}
		}

		// Outside mode 1, slot 0 holds the item and slot 1 the first entry; mode 4 also puts the
		// second entry in slot 2.
		if (this.mode != 1) {
			if (firstSlot != null) {
				GameBase.drawFrame(g,
						GameBase.findEntryByCode(firstSlot.code).icon,
						this.xOffsets[1] + 10, this.yOffsets[1] + 10);
			}

			if (selectedItem != null) {
				selectedItem.drawIcon(g, this.xOffsets[0] + 10,
						this.yOffsets[0] + 10);
			}

			if ((this.mode == 4) && (secondSlot != null)) {
				GameBase.drawFrame(g,
						GameBase.findEntryByCode(secondSlot.code).icon,
						this.xOffsets[2] + 10, this.yOffsets[2] + 10);
			}
		} else if (this.mode == 1) {
			if (firstSlot != null) {
				GameBase.drawFrame(g,
						GameBase.findEntryByCode(firstSlot.code).icon,
						this.xOffsets[2] + 10, this.yOffsets[2] + 10);
			}

			if (secondSlot != null) {
				GameBase.drawFrame(g,
						GameBase.findEntryByCode(secondSlot.code).icon,
						this.xOffsets[1] + 10, this.yOffsets[1] + 10);
			}

			if (thirdSlot != null) {
				GameBase.drawFrame(g,
						GameBase.findEntryByCode(thirdSlot.code).icon,
						this.xOffsets[3] + 10, this.yOffsets[3] + 10);
			}

			if (selectedItem != null) {
				selectedItem.drawIcon(g, this.xOffsets[0] + 10,
						this.yOffsets[0] + 10);
			}
		}

		// The hint box needs a mode other than 0, hintVisible (set by reloadList) and non-empty
		// detailText.
		if ((this.mode != 0) && (this.hintVisible) && (!this.detailText.equals(""))) {
			int y = originY + this.titleH - 24;
			g.setColor(16777215);
			g.fillRect(this.descX - 60, y - 3, 120, 20);
			g.setColor(3222312);
			g.fillRect(this.descX - 59, y - 2, 118, 18);
			BitmapFont.extraFonts[0].drawString(g, this.detailText,
					this.descX, y, 2);
			return;
		}
	}

	/**
	 * Per-frame update: advances the parent, the blink countdown, the slot slide and the touch
	 * delay, then routes touch input unless Game.loaded is set.
	 */
	public final void onLeave() {
		if (this.parentScreen != null) {
			this.parentScreen.onLeave();
		}
		this.time -= 1;
		if (this.time < 0) {
			this.time = 0;
		}

		// Slide the first two slots toward their targets
		if (this.time <= 0) {
			if (this.xOffsets[0] != this.dstX[0]) {
				// When half the remaining gap rounds to 0 the slot snaps to its target, so the
				// halving always ends.
				if ((this.dstX[0] - this.xOffsets[0]) >> 1 == 0) {
					this.xOffsets[0] = this.dstX[0];
				} else {
					this.xOffsets[0] += (this.dstX[0] - this.xOffsets[0]) >> 1;
				}
			}

			if (this.xOffsets[1] != this.dstX[1]) {
				if ((this.dstX[1] - this.xOffsets[1]) >> 1 == 0) {
					this.xOffsets[1] = this.dstX[1];
				} else {
					this.xOffsets[1] += (this.dstX[1] - this.xOffsets[1]) >> 1;
				}
			}
		}

		if (this.touchDelay > 0) {
			this.touchDelay -= 1;
		}

		if (this.touchDelay <= 0) {
			this.touchDelay = (byte) 0;
		}

		int wasA = 0;
		int wasB = 0;
		if (Game.loaded == null) {
			// Only one scroller's tap is kept per frame, in priority s3, then s1, then s2.
			if (Game.combo) {
				if (this.s3.tapped) {
					this.s1.tapped = false;
					this.s2.tapped = false;
				} else if (this.s1.tapped) {
					this.s3.tapped = false;
					this.s2.tapped = false;
				} else if (this.s2.tapped) {
					this.s1.tapped = false;
					this.s3.tapped = false;
				}

				// A tap on the item strip moves focus there; a reported click or hold selects that
				// cell and, if the description is open, runs the left command.
				if ((this.s1.tapped) && (!Game.touchState.dragging)
						&& (this.touchDelay == 0)) {
					this.offset = (byte) 1;
					PlayerFlags trigger;
					if ((trigger = this.s1.update()).clicked || trigger.held) {
						this.itemIndex = trigger.index;
						this.savedA = trigger.index;
						wasA = 1;
						if ((this.leftCommand != null) && (this.visible)
								&& (Game.canAct())) {
							this.leftCommand.action.perform();
						}
					}
				}

				this.s1.tick();
				if ((this.s2.tapped) && (!Game.touchState.dragging)
						&& (this.touchDelay == 0)) {
					this.offset = (byte) 0;
					PlayerFlags trigger;
					if ((trigger = this.s2.update()).clicked || trigger.held) {
						this.entryIndex = trigger.index;
						this.savedB = trigger.index;
						wasB = 1;
						if ((this.leftCommand != null) && (this.visible)
								&& (Game.canAct())) {
							this.leftCommand.action.perform();
						}
					}
				}

				this.s2.tick();
				Object pending = null;
				if ((this.s3.tapped) && (!Game.touchState.dragging)) {
					this.s3.update();
				}

				this.s3.tick();
				// While paused, taps stay set and are handled on a later unpaused frame.
				if (!Game.paused) {
					// A resolved tap restores the saved index and runs the b3 action for that
					// strip; the item branch takes precedence over the entry branch.
					if ((this.s1.tapped) && (wasA != 0)) {
						if ((this.itemIndex > -1) && (this.itemIndex <= items.size() - 1)) {
							if (this.savedA != -1) {
								this.itemIndex = this.savedA;
							}

							this.b3.action.perform();
						}
					} else if ((this.s2.tapped) && (wasB != 0)
							&& (this.entryIndex > -1)
							&& (this.entryIndex <= entries.size() - 1)) {
						if (this.savedB != -1) {
							this.entryIndex = this.savedB;
						}

						this.b3.action.perform();
					}

					this.s3.tapped = false;
					this.s1.tapped = false;
					this.s2.tapped = false;
				}
			} else if (!this.visible) {
				PlayerFlags first;
				if ((first = this.s1.update()).clicked || first.held) {
					this.itemIndex = first.index;
					this.s1.scrollTo(this.itemIndex * (this.cellW + 2));
				}

				this.s1.tick();
				PlayerFlags second;
				if ((second = this.s2.update()).clicked || second.held) {
					this.entryIndex = second.index;
					this.s2.scrollTo(this.entryIndex * (this.cellW + 2));
				}

				this.s2.tick();
			} else {
				this.s3.update();
				this.s3.tick();
			}
		}

		super.onLeave();
	}

	/**
	 * With the description open, keys 2 and 8 scroll it by 50 pixels within [0, maxX]; otherwise
	 * they switch focus and keys 4 and 6 move the focused cursor.
	 */
	public final void updateInput() {
		if (this.visible) {
			if (Game.keyPressed[2]) {
				Game.keyPressed[2] = false;
				this.s3.targetX -= 50;
				if (this.s3.targetX < 0) {
					this.s3.targetX = 0;
				}
			} else if (Game.keyPressed[8]) {
				Game.keyPressed[8] = false;
				this.s3.targetX += 50;
				if (this.s3.targetX > this.s3.maxX) {
					this.s3.targetX = this.s3.maxX;
				}
			}
		} else {
			if (Game.keyPressed[2]) {
				Game.keyPressed[2] = false;
				this.offset -= 1;
				if (this.offset < 0) {
					this.offset = (byte) 0;
				}
			} else if (Game.keyPressed[8]) {
				Game.keyPressed[8] = false;
				this.offset += 1;
				if (this.offset > 1) {
					this.offset = (byte) 1;
				}
			}

			if (Game.keyPressed[4]) {
				Game.keyPressed[4] = false;
				// The cursor wraps around: with 5 items, moving left from 0 gives 4. On an empty
				// list the index becomes -1.
				if (this.offset == 1) {
					this.itemIndex -= 1;
					if (this.itemIndex < 0) {
						this.itemIndex = items.size() - 1;
					}

					this.s1.scrollTo(this.itemIndex * this.cellW);
				} else if (this.offset == 0) {
					this.entryIndex -= 1;
					if (this.entryIndex < 0) {
						this.entryIndex = entries.size() - 1;
					}

					this.s2.scrollTo(this.entryIndex * this.cellW);
				} else {
					this.slotIndex -= 1;
					if (this.slotIndex < 0) {
						this.slotIndex = this.xOffsets.length - 1;
					}
				}
			} else if (Game.keyPressed[6]) {
				Game.keyPressed[6] = false;
				if (this.offset == 1) {
					this.itemIndex += 1;
					if (this.itemIndex > items.size() - 1) {
						this.itemIndex = 0;
					}

					this.s1.scrollTo(this.itemIndex * this.cellW);
				} else if (this.offset == 0) {
					this.entryIndex += 1;
					if (this.entryIndex > entries.size() - 1) {
						this.entryIndex = 0;
					}

					this.s2.scrollTo(this.entryIndex * this.cellW);
				} else {
					this.slotIndex -= 1;
					if (this.slotIndex < 0) {
						this.slotIndex = this.xOffsets.length - 1;
					}
				}
			}
		}

		super.updateInput();
	}

	/**
	 * True for 0 through 4 inclusive.
	 */
	public static boolean isLowTier(int number) {
		if ((number >= 0) && (number <= 4)) {
			return true;
		}

		return false;
	}

	/**
	 * True for 5 through 7, 155 and 156.
	 */
	public static boolean isAlphaKey(int keyCode) {
		if ((keyCode >= 5) && (keyCode <= 7) || (keyCode == 155)
				|| (keyCode == 156)) {
			return true;
		}

		return false;
	}

	/**
	 * True for 8 through 11, 66, 157, 158 and 245.
	 */
	public static boolean isSpecialKey(int keyCode) {
		if ((keyCode >= 8) && (keyCode <= 11) || (keyCode == 66)
				|| (keyCode == 245) || (keyCode == 157) || (keyCode == 158)) {
			return true;
		}

		return false;
	}

	/**
	 * True only for the main armour type used by mode 4.
	 */
	public static boolean isPrimaryKey(int type) {
		if (type == CharacterData.modeFourMainType) {
			return true;
		}

		return false;
	}

	/**
	 * True only for the extra armour type used by mode 4.
	 */
	public static boolean isSecondaryKey(int type) {
		if (type == CharacterData.modeFourExtraType) {
			return true;
		}

		return false;
	}

	/**
	 * Refills entries from Inventory.mainItems and then Inventory.extraItems, keeping those whose
	 * armour type fits the mode, rebinds the slots to the live entries and rebuilds the item list.
	 * autoSelect lets empty slots in mode 1 and higher modes take their default codes.
	 */
	private void rebuildLists(boolean clearList, boolean autoSelect) {
		entries.removeAllElements();
		if (clearList) {
			items.removeAllElements();
		}

		Vector list = Inventory.mainItems;
		int size = list.size();
		int foundW = 0;
		int foundE = 0;
		int foundQ = 0;

		for (int i = 0 + 0 + 0 + 0; i < size; i++) {
			TemplateEntry entry = (TemplateEntry) list.elementAt(i);
			CharacterData data = GameBase.findEntryByCode(entry.code);
			// Main-list entries match a slot only if the slot is not flagged extra; the extra-list
			// loop below requires the flag.
			if (this.mode == 0) {
				if (data.armorType == CharacterData.modeZeroType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (!firstSlot.extra)) {
						firstSlot = entry;
						foundW = 1;
					}

					entries.addElement(entry);
				}
			} else if (this.mode == 2) {
				if (data.armorType == CharacterData.modeTwoType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (!firstSlot.extra)) {
						firstSlot = entry;
					}

					entries.addElement(entry);
				}
			} else if (this.mode == 3) {
				if (data.armorType == CharacterData.modeThreeType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (!firstSlot.extra)) {
						firstSlot = entry;
					}

					entries.addElement(entry);
				}
			} else if (this.mode == 4) {
				if ((data.armorType == CharacterData.modeFourMainType)
						|| (data.armorType == CharacterData.modeFourExtraType)) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (!firstSlot.extra)
							&& (data.armorType == CharacterData.modeFourMainType)) {
						firstSlot = entry;
						foundW = 1;
					}

					if ((secondSlot != null) && (secondSlot.code == entry.code)
							&& (!secondSlot.extra)
							&& (data.armorType == CharacterData.modeFourExtraType)) {
						secondSlot = entry;
						foundE = 1;
					}

					entries.addElement(entry);
				}
			} else {
				// Modes other than 0, 2, 3 and 4 accept armour type 0 and can fill all three
				// slots.
				if (data.armorType == 0) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (!firstSlot.extra)) {
						firstSlot = entry;
						foundW = 1;
					} else if ((firstSlot == null) && (autoSelect)
							&& (firstDefaultCode == entry.code) && (!firstDefaultExtra)) {
						firstSlot = entry;
						foundW = 1;
					}

					if ((secondSlot != null) && (secondSlot.code == entry.code)
							&& (!secondSlot.extra)) {
						secondSlot = entry;
						foundE = 1;
					} else if ((secondSlot == null) && (autoSelect)
							&& (secondDefaultCode == entry.code) && (!secondDefaultExtra)) {
						secondSlot = entry;
						foundE = 1;
					}

					if ((thirdSlot != null) && (thirdSlot.code == entry.code)
							&& (!thirdSlot.extra)) {
						thirdSlot = entry;
						foundQ = 1;
					} else if ((thirdSlot == null) && (autoSelect)
							&& (thirdDefaultCode == entry.code) && (!thirdDefaultExtra)) {
						thirdSlot = entry;
						foundQ = 1;
					}

					entries.addElement(entry);
				}
			}
		}

		Vector hiddenList = Inventory.extraItems;
		int size2 = hiddenList.size();
		int foundW2 = 0;
		int foundE2 = 0;
		int foundQ2 = 0;

		for (int i = 0 + 0 + 0 + 0; i < size2; i++) {
			TemplateEntry entry = (TemplateEntry) hiddenList.elementAt(i);
			CharacterData data = GameBase.findEntryByCode(entry.code);
			if (this.mode == 0) {
				if (data.armorType == CharacterData.modeZeroType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (firstSlot.extra)) {
						firstSlot = entry;
						foundW2 = 1;
					}

					entries.addElement(entry);
					// The flag is set after the entry is added, marking it as coming from the
					// extra list for drawing and slot matching.
					entry.extra = true;
				}
			} else if (this.mode == 2) {
				if (data.armorType == CharacterData.modeTwoType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (firstSlot.extra)) {
						firstSlot = entry;
					}

					entries.addElement(entry);
					entry.extra = true;
				}
			} else if (this.mode == 3) {
				if (data.armorType == CharacterData.modeThreeType) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (firstSlot.extra)) {
						firstSlot = entry;
					}

					entries.addElement(entry);
					entry.extra = true;
				}
			} else if (this.mode == 4) {
				if ((data.armorType == CharacterData.modeFourMainType)
						|| (data.armorType == CharacterData.modeFourExtraType)) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (firstSlot.extra)
							&& (data.armorType == CharacterData.modeFourMainType)) {
						firstSlot = entry;
						foundW2 = 1;
					}

					if ((secondSlot != null) && (secondSlot.code == entry.code)
							&& (secondSlot.extra)
							&& (data.armorType == CharacterData.modeFourExtraType)) {
						secondSlot = entry;
						foundE2 = 1;
					}

					entries.addElement(entry);
					entry.extra = true;
				}
			} else {
				if (data.armorType == 0) {
					if ((firstSlot != null) && (firstSlot.code == entry.code)
							&& (firstSlot.extra)) {
						firstSlot = entry;
						foundW2 = 1;
					} else if ((firstSlot == null) && (autoSelect)
							&& (firstDefaultCode == entry.code) && (firstDefaultExtra)) {
						firstSlot = entry;
						foundW2 = 1;
					}

					if ((secondSlot != null) && (secondSlot.code == entry.code)
							&& (secondSlot.extra)) {
						secondSlot = entry;
						foundE2 = 1;
					} else if ((secondSlot == null) && (autoSelect)
							&& (secondDefaultCode == entry.code) && (secondDefaultExtra)) {
						secondSlot = entry;
						foundE2 = 1;
					}

					if ((thirdSlot != null) && (thirdSlot.code == entry.code)
							&& (thirdSlot.extra)) {
						thirdSlot = entry;
						foundQ2 = 1;
					} else if ((thirdSlot == null) && (autoSelect)
							&& (thirdDefaultCode == entry.code) && (thirdDefaultExtra)) {
						thirdSlot = entry;
						foundQ2 = 1;
					}

					entries.addElement(entry);
					entry.extra = true;
				}
			}
		}

		// Only mode 0 drops slots that found no match; it never sets the second- and third-slot
		// flags, so those two are always cleared here.
		if (this.mode == 0) {
			if ((foundW == 0) && (foundW2 == 0)) {
				firstSlot = null;
			}

			if ((foundE == 0) && (foundE2 == 0)) {
				secondSlot = null;
			}

			if ((foundQ == 0) && (foundQ2 == 0)) {
				thirdSlot = null;
			}
		}

		// Each mode draws its items from a different InventoryItem query, which replaces items
		// even when clearList was false.
		if ((this.mode == 0) || (this.mode == 4)) {
			items = InventoryItem.listByKinds(firstKind, secondKind);
		} else if (this.mode == 2) {
			items = InventoryItem.listCraftable(firstKind, 1);
		} else if (this.mode == 3) {
			items = InventoryItem.listOtherKinds(0);
		} else {
			items = InventoryItem.listVisible();
		}

		for (int i = 0; i < items.size(); i++) {
			InventoryItem item = (InventoryItem) items.elementAt(i);
			// Only the first match is taken; with no match selectedItem keeps its earlier value.
			if (defaultItemId == item.stackLimit) {
				selectedItem = item;
				return;
			}
		}
	}

	/**
	 * Rewraps the description only if the focused item still has the given stackLimit, so a reply
	 * for another item leaves the text unchanged.
	 */
	public final void refreshSelection(int stackLimit) {
		InventoryItem item;
		if (this.itemIndex < items.size()
				&& (item = (InventoryItem) items.elementAt(this.itemIndex)) != null
				&& item.stackLimit == stackLimit) {
			this.lines = BitmapFont.extraFonts[0].wrapText(
					item.getDescription(false), this.bBoxW - 10);
		}
	}

	/**
	 * Rebuilds without clearing items first and with auto-selection on, then shows the hint box.
	 */
	public final void reloadList() {
		rebuildLists(false, true);
		this.hintVisible = true;
	}

	/**
	 * Drops every slot and the selected item before rebuilding, so nothing carries over from the
	 * previous mode.
	 */
	public final void resetSelection() {
		firstSlot = null;
		secondSlot = null;
		thirdSlot = null;
		selectedItem = null;
		rebuildLists(true, false);
	}

	public final void show() {
		super.show();
	}

	public final void onEnterFrom(BaseScreen prev) {
		// Stored so paint and onLeave draw and advance the previous screen underneath this one.
		this.parentScreen = prev;
		super.onEnterFrom(prev);
	}

	/**
	 * Maps armour types 1 through 5 to themselves and any other value to 0.
	 */
	private static int getTemplateId(int armorType) {
		switch (armorType) {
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

	// Unpacks length-prefixed strings from the XOR-encoded block into the table
	private static void decodeStrings(String obfuscated, int decryptKey,
			String[] lookupTable, int firstIndex) {
		// Each char is XORed with decryptKey combined with one of seven constants chosen by
		// position modulo 7. Empty input writes nothing.
		char[] segment = obfuscated.toCharArray();
		for (int byteIdx = 0; byteIdx < segment.length; byteIdx++) {
			int keyByte;
			switch (byteIdx % 7) {
			case 0:
				keyByte = 30882;
				break;
			case 1:
				keyByte = 38041;
				break;
			case 2:
				keyByte = 50725;
				break;
			case 3:
				keyByte = 18086;
				break;
			case 4:
				keyByte = 40399;
				break;
			case 5:
				keyByte = 26320;
				break;
			default:
				keyByte = 64738;
				break;
			}

			segment[byteIdx] ^= decryptKey ^ keyByte;
		}
		int pos = 0;
		int strIdx = firstIndex;
		while (pos < segment.length) {
			// The first char of each record gives its length; the next that many chars become one
			// interned string, stored from firstIndex onward.
			char chunkLen = segment[pos];
			pos++;
			lookupTable[strIdx] = new String(segment, pos, chunkLen)
					.intern();
			pos += chunkLen;
			strIdx++;
		}
	}

	public static void clearStatics() {
	}
}
