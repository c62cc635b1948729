/*
 * Shows a modal grid of MenuItems as square cells that scroll, drawn over whatever screen was
 * current when it was shown. setLayout fixes the cell size and margins. setItems stores the items
 * and computes the scroll limit. update moves selectedIndex with direction keys and sets a clamped
 * scroll target. onExit eases the shared scrollY toward that target, and paint draws only the rows
 * near the visible window. setLayout must run before setItems, because setItems divides by columns
 * and uses cellSize.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PageGridView extends BaseScreen {

	static {
		Static.regClass(42);
		cinitclone();
	}

	public static BaseScreen getScreen(PageGridView param) {
		return param.screen;
	}
    
    public static void clearTitle(PageGridView param, String title) {
        param.title = null;
    }
    
    public static void clearScreen(PageGridView param, BaseScreen currentScreen) {
        param.screen = null;
    }
    
    private int originX;
    
    private int originY, offsetX, offsetY;
    
    private int viewWidth;
    private int viewHeight, columns, cellSize;

    public int selectedIndex;
    
    public Vector items;
    
    private String title;
    
	private BaseScreen screen;

	/**
	 * The scroll state is static, so it carries over between uses of the single instance.
	 */
	private static int scrollY, scrollDelta, scrollVelocity, targetScroll,
			maxScroll;
    
	private static PageGridView instance;

	public static PageGridView getInstance() {
		if (instance == null) {
			instance = new PageGridView();
		}
		return instance;
	}

    public final void show() {
    	// Records the screen underneath before showing, because paint draws it first as the
    	// background.
    	screen = Game.currentScreen;
    	super.show();
    }
    
	public final void setLayout(int originX, int originY, int rect_width,
			int rect_height, int columns) {
		this.originX = 20;
		this.originY = 20;
		this.viewWidth = rect_width;
		this.viewHeight = rect_height;
		this.columns = columns;
		// Subtracts a 6-pixel margin and divides by columns. For example, width 100 and 4 columns
		// gives 94/4 = 23, and the leftover 94 - 92 = 2 gives an offset of 1 on each side. offsetY
		// takes the same value.
		cellSize = (this.viewWidth - 6) / columns;
		offsetX = offsetY = (this.viewWidth - 6 - cellSize * columns) / 2;
	}

    public final void setItems(Vector items, String title) {
        this.title = title;
        this.items = items;
    	int addX = 0;
        // Rounds the row count up. For example, 10 items in 4 columns make 2 + 1 = 3 rows; with
        // cellSize 23 and viewHeight 100, maxScroll is 69 - 68 = 1.
        if (items.size() % columns != 0)
        	addX = 1;
        maxScroll = (items.size() / columns + addX) * cellSize
            - (viewHeight - 32);
        if (maxScroll < 0)
        	maxScroll = 0;
    }

    /**
     * The right key runs a ResetAction3 and the centre key an ActionHandler2, both bound to this
     * view. The static block has already filled strings for their labels.
     */
    public PageGridView() {
        rightItem = new MenuItem(strings[0], new ResetAction3(this));
        centerItem = new MenuItem(strings[1], new ActionHandler2(this));
    }

    // eases scrollY toward targetScroll
    public final void onExit() {
        // Four times the gap is added to a velocity whose low 4 bits keep a fraction. scrollY
        // moves by velocity/16 and the remainder carries over: a gap of 10 gives 40, a move of 2
        // and a remainder of 8.
        if (scrollY != targetScroll) {
            scrollDelta = (targetScroll - scrollY) << 2;
            scrollVelocity += scrollDelta;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

    public final void update() {
        boolean useItem = false;
        if (Game.isKeyPressed(2)) {
            // up
            useItem = true;
            // Up moves a full row, but only when the selection is below row 0.
            if (selectedIndex / columns > 0) {
            	selectedIndex -= columns;
            }
        } else if (Game.isKeyPressed(4)) {
            // left
            useItem = true;
            selectedIndex -= 1;
            if (selectedIndex < 0) {
            	selectedIndex = 0;
            }
        } else if (Game.isKeyPressed(6)) {
            // right
            useItem = true;
            selectedIndex += 1;
            if (selectedIndex >= items.size()) {
            	selectedIndex = items.size() - 1;
            }
        } else if (Game.isKeyPressed(8)) {
            // down
            useItem = true;
            // Down needs a lower row that has an item in the same column. With 10 items in 4
            // columns, index 5 moves to 9, but index 6 stays because 10 is past the end.
            if (selectedIndex / columns < items.size() / columns) {
            	if (selectedIndex + columns < items.size()) {
            		selectedIndex += columns;
            	}
            }
        }
        
        if (useItem) {
            // Aims to centre the selected row in the visible area, then clamps the target to 0
            // through maxScroll.
            targetScroll = (selectedIndex / columns) * cellSize - ((viewHeight - 31) / 2);

            if (targetScroll < 0) targetScroll = 0;

            if (targetScroll > maxScroll) targetScroll = maxScroll;
        }
        
        super.update();
    }

    public final void paint(Graphics g) {
    	screen.paint(g);
    	Game.dimScreen(g);
        Resources.drawHeaderBar(g, originX, originY, viewWidth, viewHeight);
        BitmapFont.fontSymbols.drawString(g, title, originX + (viewWidth / 2), originY + 2, 2);
        // Moves the origin to the grid's top-left inside the header bar and clips to the grid area
        // before scrolling up by scrollY.
        g.translate(originX + 3 + offsetX, originY + 26 + offsetY);
        g.setClip(0, 0, viewWidth - (offsetX * 2), viewHeight - 30 - offsetY);
        g.translate(0, -scrollY);
        
        Resources.fillBox(g, (selectedIndex % columns) * cellSize, (selectedIndex / columns) * cellSize, cellSize, cellSize);
        
        // vi tri bat dau
        int startIndex = ((int) (scrollY / cellSize)) * columns;
        
        if (startIndex <= 0) {
        	startIndex = 0;
        }
        
        int endIndex = startIndex + ((viewHeight - 31) / cellSize + 2) * columns;
        
        if (endIndex > items.size()) {
            endIndex = items.size();
        }

        MenuItem item;
        for (int i = startIndex; i < endIndex; i ++) {
            // Null entries leave their cell empty and without a frame.
            if ((item = (MenuItem) items.elementAt(i)) != null) {
                g.setColor(Resources.palette[0]);
                g.drawRect((i % columns) * cellSize, (i / columns) * cellSize, cellSize, cellSize);
                item.paint(g, (i % columns) * cellSize + cellSize / 2, (i / columns) * cellSize + cellSize / 2);
            }
        }
               
        super.paint(g);
    }
    
	public static void clears() {
	}

	private static String[] strings;

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 9497, strings, 0);
		int i = 0x1bf155c4;
	}
	
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 60979; break;
			case 1: mask = 29756; break;
			case 2: mask = 60652; break;
			case 3: mask = 30872; break;
			case 4: mask = 31624; break;
			case 5: mask = 53982; break;
			default: mask = 62296; break;
			}
			chars[i] ^= key ^ mask;
		}

		// each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}
}
