/*
 * A singleton screen that draws the map world behind a panel and lists items in 16-pixel rows,
 * chosen by keys or pointer. Scroll state is static: handleInput sets targetPos within
 * 0..maxScroll, each onHide call eases scrollY toward it and advances a circular camera orbit, and
 * paint shifts the rows by scrollY. initData rebuilds the one-item list and its arrays on
 * construction, entry, show and reset, and onShow zeroes the scroll state and recomputes
 * maxScroll.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollableListScreen extends BaseScreen {
	/**
	 * Created lazily by getInstance and dropped by clearInstance; the scroll fields below are
	 * static, so they outlive it.
	 */
	private static ScrollableListScreen instance;
	private int angle;
	private int offsetX;
	private int offsetY;
	/**
	 * Orbit radius for updateCamera; width and height size the list clip in paint, and height also
	 * feeds maxScroll and row centring.
	 */
	private int radius = 200;
	private int width = 135;
	private int height = 91;
	private static int targetPos;
	private static int scrollY;
	private static int velocity;
	private static int delta;
	private static int maxScroll;
	/**
	 * -1 means no row is highlighted; a pointer drag sets it while scrolling.
	 */
	public static int selectedIndex;
	public static String[] items;
	public static String[] titles;
	public static short[] shortValues;
	public static byte[] buffer;
	private boolean dragging;
	private int dragStartY;
	private static String[] stringPool;

	static {
		Static.regClass(68);
		cinitclone();
	}

	public static ScrollableListScreen getInstance() {
		if (instance == null) {
			instance = new ScrollableListScreen();
		}
		return instance;
	}

	@Override
	public final void onEnter() {
		// updateCamera runs before onShow because onShow copies the new camera position into the
		// view that renderWorld uses.
		initData();
		super.onEnter();
		Game.display.resetView();
	    updateCamera();
	    onShow();
	}

	public ScrollableListScreen() {
		initData();
		// The right key's action also runs when a row is tapped while the list is at rest.
		leftKey = new Element(stringPool[0], new QuitAction(this));
		rightKey = new Element(stringPool[1], new SetModeAction(this));
	}

	@Override
	public final void onShow() {
		initData();
		GameScreen2.viewX = GameScreen2.cameraX2;
		GameScreen2.frameCount = GameScreen2.bannerX;
		ScrollableListScreen.targetPos = 0;
		ScrollableListScreen.scrollY = 0;
		ScrollableListScreen.velocity = 0;
		ScrollableListScreen.delta = 0;
		ScrollableListScreen.selectedIndex = 0;
		// The shift count is 8 - 4 = 4 and the subtrahend is 91 - 10 = 81, so with one item
		// maxScroll = 16 - 81 = -65, clamped to 0 below.
		ScrollableListScreen.maxScroll = (items.length << 742 - 734 - (285 - 281)) - (height - (797 - 563 - 224));
		if (ScrollableListScreen.maxScroll < 0) {
			ScrollableListScreen.maxScroll = 0;
		}
	}

	@Override
	public final void reset() {
		initData();
		this.onShow();
	}

	@Override
	public final void onHide() {
		// Ease scrollY toward targetPos
		if (ScrollableListScreen.scrollY != ScrollableListScreen.targetPos) {
	        // The gap is scaled by 4 and added to velocity; scrollY moves by velocity / 16 rounded
	        // down and the low four bits carry over. Example: target 32, scroll 0 gives delta 128,
	        // scrollY 8, velocity 0; the next call moves 6 more.
	        ScrollableListScreen.delta = ScrollableListScreen.targetPos - ScrollableListScreen.scrollY << 2;
	        ScrollableListScreen.velocity += ScrollableListScreen.delta;
	        ScrollableListScreen.scrollY += ScrollableListScreen.velocity >> 4;
	        ScrollableListScreen.velocity &= 15;
	    }
	    // The camera orbit advances on every call, whether or not the list is scrolling.
	    this.updateCamera();
	}

	@Override
	public final void handleInput() {
		int moved = 0;
		// Key 2 steps the selection back and key 8 forward, each wrapping at the ends of items.
		if (Game.isKeyPressed(2)) {
			if ((selectedIndex -= 1) < 0) {
				selectedIndex = items.length - 1;
			}
			moved = 1;
		} else if (Game.isKeyPressed(8)) {
			if ((selectedIndex += 1) >= items.length) {
				selectedIndex = 0;
			}
			moved = 1;
		}
		if (moved != 0) {
			// Centres the selected row in the viewport: row 5 gives 80 - 81 / 2 = 40, then it is
			// clamped to 0..maxScroll.
			targetPos = (selectedIndex << 4) - (height - 10) / 2;
			if (targetPos < 0) {
				targetPos = 0;
			}
			if (targetPos > maxScroll) {
				targetPos = maxScroll;
			}
		}
		super.handleInput();
		if (Game.pointerDown && Game.isPointerInRect(Game.panelX - 61, Game.panelY - 19, 120, 100)) {
			if (!dragging) {
				// Records where the list sat when the drag began, so the drag distance is added to
				// that fixed start.
				dragStartY = scrollY;
				dragging = true;
			}
			// Row under the pointer, 16 pixels per row
			int row = (targetPos + Game.pointerY - (Game.panelY - 20)) / 16;
			if (row < 0) {
				row = 0;
			}
			if (row > items.length - 1) {
				row = items.length - 1;
			}
			selectedIndex = row;
			// Any vertical movement since the press turns the gesture into a scroll and clears the
			// highlight.
			if (Math.abs(Game.pressY - Game.pointerY) != 0) {
				targetPos = dragStartY + (Game.pressY - Game.pointerY);
				if (targetPos < 0) {
					targetPos = 0;
				}
				if (targetPos > maxScroll) {
					targetPos = maxScroll;
				}
				selectedIndex = -1;
			}
		}
		if (Game.pointerReleased) {
			dragging = false;
			Game.pointerReleased = false;
			int top = Game.panelY - 19;
			int left = Game.panelX - 61;
			if (Game.pointerX >= left && Game.pointerX <= left + 120 && Game.pointerY >= top
					&& Game.pointerY <= top + 100) {
				int row = (targetPos + Game.pointerY - (Game.panelY - 20)) / 16;
				if (row < 0) {
					row = 0;
				}
				if (row > items.length - 1) {
					row = items.length - 1;
				}
				// A tap without dragging selects the row
				if (Math.abs(Game.pressY - Game.pointerY) < 10) {
					selectedIndex = row;
					// A tap fires the right key action only once easing has settled, so a tap
					// during scrolling merely selects.
					if (scrollY == targetPos && selectedIndex != -1 && rightKey != null) {
						rightKey.action.execute();
					}
				}
			}
		}
	}

	private static void initData() {
        // The list always holds one item, stringPool[2], so stringPool must be filled before this
        // runs.
        String[] items = new String[1];
        items[0] = stringPool[2];
        ScrollableListScreen.items = items;

        // Title text, built from masked character codes
        byte[] codes = new byte[15];
        codes[0] = (byte) 41;
        codes[1] = (byte) 63;
        codes[2] = (byte) 44;
        codes[3] = (byte) 63;
        codes[4] = (byte) 40;
        codes[5] = (byte) 116;
        codes[6] = (byte) 52;
        codes[7] = (byte) 61;
        codes[8] = (byte) 47;
        codes[9] = (byte) 62;
        codes[10] = (byte) 63;
        codes[11] = (byte) 116;
        codes[12] = (byte) 46;
        codes[13] = (byte) 53;
        codes[14] = (byte) 42;

        char[] chars = new char[15];
        // Each code is masked to 0..255 and XORed with 90 to give one character of the title.
        chars[0] = (char) (codes[0] & 255 ^ 90);
        chars[1] = (char) (codes[1] & 255 ^ 90);
        chars[2] = (char) (codes[2] & 255 ^ 90);
        chars[3] = (char) (codes[3] & 255 ^ 90);
        chars[4] = (char) (codes[4] & 255 ^ 90);
        chars[5] = (char) (codes[5] & 255 ^ 90);
        chars[6] = (char) (codes[6] & 255 ^ 90);
        chars[7] = (char) (codes[7] & 255 ^ 90);
        chars[8] = (char) (codes[8] & 255 ^ 90);
        chars[9] = (char) (codes[9] & 255 ^ 90);
        chars[10] = (char) (codes[10] & 255 ^ 90);
        chars[11] = (char) (codes[11] & 255 ^ 90);
        chars[12] = (char) (codes[12] & 255 ^ 90);
        chars[13] = (char) (codes[13] & 255 ^ 90);
        chars[14] = (char) (codes[14] & 255 ^ 90);
        String dataString = new String(chars);

		String[] strings = new String[1];
		strings[0] = dataString;
		titles = strings;
		short[] shorts = new short[1];
		shorts[0] = (short) 19129;
		shortValues = shorts;
		byte[] bytes = new byte[1];
		bytes[0] = (byte) 0;
		buffer = bytes;

		// Every call resets the selection, so onEnter, onShow and reset all start at the first
		// row.
		selectedIndex = 0;
	}

	private void updateCamera() {
		angle = angle + 1;
		if (angle > 360) {
			angle = 0;
		}

        offsetX = MathUtil.cos(angle) * this.radius >> 10;
        offsetY = MathUtil.sin(angle) * this.radius >> 10;
        // Each offset is the trig value times radius shifted right 10 bits, circling a centre at
        // 380, 380.
        GameScreen2.cameraX2 = this.offsetX + 380;
        GameScreen2.bannerX = this.offsetY + 380;
       	Game.display.updateView();
	}

	public static void renderWorld(Graphics graphics) {
		Game.resetGraphics(graphics);
		// Shifting by the negative view position draws world coordinates relative to the view;
		// objects follow tiles, so they appear on top.
		graphics.translate(-GameScreen2.viewX, -GameScreen2.frameCount);
		MapLoader.drawTiles(graphics);
		MapLoader.drawObjects(graphics);
	}

	public final void paint(Graphics graphics) {
		renderWorld(graphics);
		Game.resetGraphics(graphics);
		GlyphRenderer.render(graphics);
		graphics.drawImage(Game.getPanelImage(), Game.panelX, Game.panelY - 70, 3);
		GameAssets.drawClippedTiles(graphics, Game.panelX - 70, Game.panelY - 30, 140, 100);
		// Rows are clipped to a width by height window, then shifted up by scrollY so row i at
		// panelY - 19 + 16 i scrolls with the list.
		graphics.setClip(Game.panelX - 69, Game.panelY - 28, this.width, this.height);
		graphics.translate(0, -ScrollableListScreen.scrollY);
		if (ScrollableListScreen.selectedIndex != -1) {
			// The highlight is a 122 by 18 border rectangle with a 120 by 16 fill one pixel inside
			// it, aligned to the 16-pixel row.
			graphics.setColor(11908790);
			graphics.fillRect(Game.panelX - 61,
					Game.panelY - 21 + (ScrollableListScreen.selectedIndex << 4),
					122, 18);
			graphics.setColor(34949);
			graphics.fillRect(Game.panelX - 60, Game.panelY - 20 + (ScrollableListScreen.selectedIndex << 4),
					120, 16);
		}
		for (int i = 0; i < ScrollableListScreen.items.length; ++i) {
			BitmapFont.fontTable[0]
					.drawString(graphics, ScrollableListScreen.items[i],
							Game.panelX,
							Game.panelY - 19 + (i << 4), 2);
		}

		super.paint(graphics);
	}

	public static void clearInstance() {
		instance = null;
	}

	/**
	 * stringPool is filled before initData because initData reads stringPool[2]; scroll state then
	 * starts at zero.
	 */
	public static void cinitclone() {
		stringPool = new String[3];

		decodeStrings("", 11318, stringPool, 0);

		{
			char[] chars = "".toCharArray();
			chars[8] ^= 4822;
		}

		int packed = (30064 << 16) | 25586;
		initData();
		selectedIndex = 0;
		targetPos = 0;
		scrollY = 0;
		velocity = 0;
		delta = 0;
		maxScroll = 0;
	}

	private static int codeForIndex(int index) {
	    switch (index) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

	/**
	 * Same scheme as HomingSprite2.decodeStrings with its own seven masks: each char is XORed with
	 * key and a mask chosen by position mod 7, then split into length-prefixed entries from slot
	 * index.
	 */
	private static void decodeStrings(String str, int key, String[] out, int index) {
	        char[] chars = str.toCharArray();

	        for (int j = 0; j < chars.length; ++j) {
	            int mask;
	            switch (j % 7) {
	            case 0:
	                mask = 51662;
	                break;
	            case 1:
	                mask = 58532;
	                break;
	            case 2:
	                mask = 54628;
	                break;
	            case 3:
	                mask = 21741;
	                break;
	            case 4:
	                mask = 56421;
	                break;
	            case 5:
	                mask = 57762;
	                break;
	            default:
	                mask = 21876;
	            }

	            chars[j] = (char) (chars[j] ^ key ^ mask);
	        }

	        // Each entry is a length character followed by that many characters
	        int pos = 0;

	        for (int slot = index; pos < chars.length; slot++) {
	            char length = chars[pos++];
	            out[slot] = new String(chars, pos, length).intern();
	            pos += length;
	        }

	    }

	public static void clears() {}
}
