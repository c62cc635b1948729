/*
 * A singleton grid screen that lays items out in square cells, moves a selection with the
 * direction keys and scrolls smoothly to keep that selection in view. setLayout must run before
 * setItems, because the scroll limit depends on the columns and cell size that setLayout computes.
 * update sets the scroll target, and onHide eases the shared static scroll position toward it.
 * paint draws the screen that was current at show time underneath, then only the rows of items
 * that are visible.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGrid extends BaseScreen {
	private int originX;

	private int originY;

	private int offsetX, offsetY;

	private int width, height;

	private int columns, cellSize;

	public int selectedIndex;

	private BaseScreen overlay;

	public Vector items;

	private String title;

	/**
	 * These fields are static, so they are shared across uses of the grid, and setItems does not
	 * reset them.
	 */
	private static int targetScroll, scrollPos, scrollVel, scrollDelta,
			maxScroll;

	private static ItemGrid instance;

	public static ItemGrid getInstance() {
		if (instance == null)
			instance = new ItemGrid();
		return instance;
	}

	public final void show() {
		// This is read before super.show runs, so paint can draw the previously current screen
		// beneath the grid.
		this.overlay = Game3.currentScreen;
		super.show();
	}

	public ItemGrid() {
		this.rightKey = new Element(stringTable[0],
				new StateResetter(this));
		this.centerKey = new Element(stringTable[1],
				new SelectedItemAction(this));
	}

	public final void setLayout(int x, int y, int width, int height, int columns) {
		// the position arguments are not used, the grid always starts at (20, 20)
		this.originX = 20;
		this.originY = 20;
		this.width = width;
		this.height = height;
		this.columns = columns;
		// Example: width 128 with 4 columns gives (122)/4 = 30 per cell, and the 2 leftover pixels
		// give an offset of 1 on each side.
		this.cellSize = (this.width - 6) / columns;
		this.offsetX = this.offsetY = (this.width - 6 - (cellSize * columns)) / 2;
	}

	public final void setItems(Vector items, String title) {
		this.title = title;
		this.items = items;

		// A partial last row counts as a full row. Example: 10 items in 4 columns, with cell 30
		// and height 152, give 3 rows, so maxScroll = 90 - 120 = -30, which is clamped to 0.
		int rows = items.size() % columns != 0 ? 1 : 0;
		maxScroll = (rows + items.size() / columns) * cellSize
				- (height - 32);
		if (maxScroll < 0) {
			maxScroll = 0;
		}
	}

	public final void onHide() {
		// ease the scroll position towards the target
		if (scrollPos != targetScroll) {
			// Each call covers about a quarter of the gap. Example: a gap of 40 gives velocity
			// 160, so the position moves by 10. The low 4 bits of scrollVel carry the fractional
			// part over to the next call.
			scrollDelta = (targetScroll - scrollPos) << 2;
			scrollVel += scrollDelta;
			scrollPos += scrollVel >> 4;
			scrollVel &= 15;
		}
	}

	public final void update() {

		// scroll
		boolean moved = false;
		if (Game3.isKeyPressed(2)) { // up
			moved = true;
			if (selectedIndex / columns > 0) {
				selectedIndex -= columns;
			}
		} else if (Game3.isKeyPressed(4)) { // left
			moved = true;
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = 0;
			}
		} else if (Game3.isKeyPressed(6)) { // right
			moved = true;
			selectedIndex++;
			if (selectedIndex >= items.size()) {
				selectedIndex = items.size() - 1;
			}
		} else if (Game3.isKeyPressed(8)) { // down
			moved = true;
			// Down moves only when an item exists one row below. With 10 items in 4 columns, index
			// 5 moves to 9, but index 6 stays.
			if ((selectedIndex / columns) < (items.size() / columns)
					&& selectedIndex + columns < items.size()) {
				selectedIndex += columns;
			}
		}
		if (moved) {
			// Centres the selected row. Example: row 3 with cell 30 and height 151 gives 90 - 60 =
			// 30, which is then clamped to the range 0 to maxScroll.
			targetScroll = selectedIndex / columns * cellSize - (height - 31)
					/ 2;
			if (targetScroll < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}

		super.update();
	}

	public final void paint(Graphics g) {

		overlay.paint(g);

		Game3.paintBackground(g);

		Resources.drawTiledHeader(g, originX, originY, width, height);

		BitmapFont.fontSmall.drawText(g, title, originX + width / 2, originY
				+ 2, 2);
		// Moves the origin to the cell area below the title and clips drawing to the visible
		// window before the scroll shift is applied.
		g.translate(originX + 3 + offsetX, originY + 26 + offsetY);
		g.setClip(0, 0, width - (offsetX * 2), height - 30 - offsetY);
		g.translate(0, -scrollPos);

		Resources.drawBox(g, cellSize * (selectedIndex % columns), cellSize
				* (selectedIndex / columns), cellSize, cellSize);

		// draw items
		int first = scrollPos / cellSize * columns;
		if (first <= 0) {
			first = 0;
		}

		// Drawing starts at the row at the scroll top and covers the visible rows plus two, capped
		// at the item count.
		int last = first
				+ ((height - 31) / cellSize + 2) * columns;
		if (last > items.size()) {
			last = items.size();
		}

		for (int i = first; i < last; ++i) {
			final Element item;
			if ((item = (Element) items.elementAt(i)) != null) {
				g.setColor(Resources.colorRamp[0]);
				g.drawRect(i % columns * cellSize, i / columns * cellSize, cellSize,
						cellSize);
				item.paint(g, i % columns * cellSize + cellSize / 2, i / columns
						* cellSize + cellSize / 2);
			}
		}
		super.paint(g);
	}

	public static BaseScreen getOverlay(ItemGrid instance) {
		return instance.overlay;
	}

	public static void clearTitle(ItemGrid instance, String title) {
		instance.title = null;
	}

	public static void clearOverlay(ItemGrid instance, BaseScreen overlay) {
		instance.overlay = null;
	}

	/**
	 * XORs each char with salt and a seven-value position mask, then splits the result into
	 * length-prefixed entries written from offset.
	 */
	private static void fillStrings126(String source, int salt, String[] out,
			int offset) {
		char[] buf = source.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0xEE33;
				break;
			case 1:
				mask = 0x743C;
				break;
			case 2:
				mask = 0xECEC;
				break;
			case 3:
				mask = 0x7898;
				break;
			case 4:
				mask = 0x7B88;
				break;
			case 5:
				mask = 0xD2DE;
				break;
			default:
				mask = 62296;
			}
			buf[i] = (char) (buf[i] ^ salt ^ mask);
		}
		// each entry is a length character followed by that many characters
		int pos = 0;
		int idx = offset;
		while (pos < buf.length) {
			int length = buf[pos++];
			out[idx++] = (new String(buf, pos, length)).intern();
			pos += length;
		}
	}

	private static int lookupConstant(int code) {
		switch (code) {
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

	static {
		Static.regClass(42);
		cinitclone();
	}

	/* Decode static fields */
	private static String[] stringTable;

	public static void cinitclone() {
		stringTable = new String[2];
		final String programma_forti = "";
		fillStrings126(programma_forti, 9497,
				stringTable, 0);
		programma_forti.toCharArray()[13] ^= 1522;
		final int rivalry = 0x1BF1 << 16;
		final int lechery = rivalry | 0x55C4;
	}

	public static void clears() {
	}
}
