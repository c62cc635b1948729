/*
 * Modal grid picker drawn over the screen that was current when it opened. layout sets the cell
 * size and columns, setItems supplies the items and computes the scroll limit, handleInput moves
 * the selection and picks a scroll target, onPause eases the scroll toward that target, and render
 * draws only the rows in view. The scroll fields are static, so they are shared through the single
 * instance that getInstance hands out. layout has to run before setItems or handleInput, because
 * both divide by columns.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ItemGridView extends BaseScreen {

	private BaseScreen owner;
	public Vector items;
	public int selectedIndex;
	private int cellSize;
	private int columns;
	private int width;
	private int offsetX;
	private int height;
	private int offsetY;
	/**
	 * targetScroll, scrollPos and maxScroll are vertical pixel offsets into the grid;
	 * scrollVelocity holds the sixteenths left over between easing steps.
	 */
	private static int targetScroll;
	private static int scrollPos;
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	
	private int padX;
	private int padY;
	private String title;
	private static ItemGridView instance;
	private static String[] strings;
	static {
        Static.regClass(42);
        cinitclone();
    }

	/**
	 * Creates the view on first call; later calls return that same instance.
	 */
	public static ItemGridView getInstance() {
		if (instance == null) {
			instance = new ItemGridView();
			return instance;
		}
		return instance;
	}

	public final void onEnter() {
		// The screen being covered is recorded so render can draw it underneath the grid.
		this.owner = Game.currentScreen;
		super.onEnter();
	}

	public ItemGridView() {
		// Labels come from the decoded string table, which the static initialiser fills before any
		// instance exists.
		leftCommand = new Widget(strings[0], new ResetTask(this));
		rightCommand = new Widget(strings[1], new SelectItemCommand(this));
	}

	/**
	 * Example: w 100 and cols 4 give cellSize (94)/4 = 23 and padX (94 - 92)/2 = 1, which centres
	 * the grid. The frame is always placed at 20,20.
	 */
	public final void layout(int x, int y, int w, int h, int cols) {
		offsetX = 20;
		offsetY = 20;
		width = w;
		height = h;
		columns = cols;
		cellSize = (width - 6) / cols;
		padX = (width - 6 - cellSize * cols) / 2;
		padY = padX;
	}

	public final void setItems(Vector items, String title) {
		this.title = title;
		this.items = items;
		int extraRow = 0;
		if (items.size() % columns != 0) {
			extraRow = 1;
		}
		// Row count is rounded up; with 10 items, 4 columns, cellSize 23 and height 100 that gives
		// 3 rows, so maxScroll = 69 - 68 = 1. A grid shorter than the view clamps to 0.
		maxScroll = (items.size() / columns + extraRow) * cellSize - (height - 32);
		if (maxScroll < 0) {
			maxScroll = 0;
		}
	}

	// Eases scrollPos toward targetScroll, keeping the fractional part in scrollVelocity.
	public final void onPause() {
		// The shift applies to the difference, so each step moves by about a quarter of the
		// remaining distance. Example: from 0 toward 40 the first step adds 160 to the velocity
		// and moves 10; the next adds 120, moves 7 to reach 17 and keeps 8 as the remainder.
		if (scrollPos != targetScroll) {
			scrollDelta = targetScroll - scrollPos << 2;
			scrollVelocity += scrollDelta;
			scrollPos = scrollPos + (scrollVelocity >> 4);
			scrollVelocity &= 15;
		}
	}

	public final void handleInput() {
		boolean isSelected = false;
		if (Game.isKeyPressed(2)) {
			isSelected = true;
			// Key 2 moves back one row unless the selection is already in the first row.
			if (selectedIndex / columns > 0) {
				selectedIndex = selectedIndex - columns;
			}
		} else if (Game.isKeyPressed(4)) {
			isSelected = true;
			selectedIndex = selectedIndex - 1;
			if (selectedIndex < 0) {
				selectedIndex = 0;
			}
		} else if (Game.isKeyPressed(6)) {
			isSelected = true;
			selectedIndex = selectedIndex + 1;
			if (selectedIndex >= items.size()) {
				selectedIndex = items.size() - 1;
			}
		} else if (Game.isKeyPressed(8)) {
			isSelected = true;
			// Key 8 moves forward one row only when the cell directly below exists.
			if (selectedIndex / columns < items.size() / columns
					&& selectedIndex + columns < items.size()) {
				selectedIndex = selectedIndex + columns;
			}
		}
		if (isSelected) {
			// Centres the selected row; with cellSize 23, height 100 and row 5 the target is 115 -
			// 34 = 81, then it is clamped to the range from 0 to maxScroll.
			targetScroll = selectedIndex / columns * cellSize - (height - 31) / 2;
			if (targetScroll < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}
		super.handleInput();
	}

	public final void render(Graphics graphics) {
		owner.render(graphics);
		Game.drawBackdrop(graphics);
		GameResources.drawFrame(graphics, offsetX, offsetY, width, height);
		BitmapFont.titleFont.drawString(graphics, title, offsetX + width / 2, offsetY + 2, 2);
		// Moves the origin into the content area below the title, then clips to it so scrolled
		// cells do not spill over the frame.
		graphics.translate(offsetX + 3 + padX, offsetY + 26 + padY);
		graphics.setClip(0, 0, width - (padX << 1), height - 30 - padY);
		graphics.translate(0, -scrollPos);
		GameResources.drawBox(graphics, selectedIndex % columns * cellSize, selectedIndex / columns * cellSize, cellSize, cellSize);
		// Drawing starts at the first row touched by scrollPos. endIndex covers the rows that fit
		// in the view plus two more, so partly visible rows at the top and bottom are drawn too.
		int startIndex = scrollPos / cellSize * columns;
		if (startIndex <= 0) {
			startIndex = 0;
		}
		int endIndex = startIndex + ((height - 31) / cellSize + 2) * columns;
		if (endIndex > items.size()) {
			endIndex = items.size();
		}
		Widget item;
		for (int i = startIndex; i < endIndex; i++) {
			// Null entries leave their cell empty, without a border or an item.
			if ((item = (Widget) items.elementAt(i)) != null) {
				graphics.setColor(GameResources.colorPalette[0]);
				graphics.drawRect(i % columns * cellSize, i / columns * cellSize, cellSize, cellSize);
				item.render(
						graphics,
						i % columns * cellSize + cellSize / 2,
						i / columns * cellSize + cellSize / 2);
			}
		}
		super.render(graphics);
	}

	/**
	 * Static accessor for the screen captured in onEnter.
	 */
	public static BaseScreen getOwner(ItemGridView view) {
		return view.owner;
	}

	/**
	 * The value argument is ignored; the title is always set to null.
	 */
	public static void clearTitle(ItemGridView view, String value) {
		view.title = null;
	}

	/**
	 * The value argument is ignored; the owner is always set to null.
	 */
	public static void clearOwner(ItemGridView view, BaseScreen value) {
		view.owner = null;
	}

	public static void clears() {
		
	}

	/**
	 * Returns i for 1 through 5 and 0 for anything else.
	 */
	private static int pickConstant(int i) {
        switch (i) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        // Each char is XORed with the key and a mask chosen by position modulo 7; the result is
        // then split into length-prefixed entries.
        char[] chars = s.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 60979;
                    break;
                case 1:
                    mask = 29756;
                    break;
                case 2:
                    mask = 60652;
                    break;
                case 3:
                    mask = 30872;
                    break;
                case 4:
                    mask = 31624;
                    break;
                case 5:
                    mask = 53982;
                    break;
                default:
                    mask = 62296;
                    break;
            }
            chars[idx] ^= key ^ mask;
        }
        int idx = 0;
        int pos = offset;
        while (idx < chars.length) {
            char len = chars[idx];
            idx++;
            out[pos] = new String(chars, idx, len).intern();
            idx += len;
            pos++;
        }
    }

    /**
     * Allocates the two command-label slots and fills them through decodeStrings.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 9497, strings, 0);
        "".toCharArray()[13] ^= 1522;
        int mixState = 0x1bf155c4;
    }
}
