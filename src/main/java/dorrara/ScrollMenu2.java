/*
 * Runs a popup screen that lays out up to eight item slots around a central icon and shows wrapped
 * detail text in a scrollable side panel. Items are RecordInfo entries in a Vector, and each
 * entry's rank and score serve as the x and y of its slot. Input moves selectedIndex by key or
 * touch and sends numbered item actions through PacketSender, while setText fills the panel and
 * sets detailsShown, which changes what render10 and handleInput do. initLayout, called by the
 * constructor, resets the slot positions, the scroller, the items and the text.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollMenu2 extends BaseScreen {

	// --- Options panel data ---
	public String label;
	private int selectedIndex;
	public Vector items;
	private String[] lines;
	private boolean detailsShown;
	private int panelX, panelY;
	private int panelWidth, panelHeight;

	// --- Buttons and layout ---
	public Widget selectButton;
	public int[] buttonX, buttonY;
	public Widget confirmButton;
	private Widget cancelButton;
	public Widget helpButton;
	public Widget menuButton;
	public BaseScreen overlay;
	private Widget emptyButton;
	private int originX, originY;
	private int originalWidth, originalHeight;
	private String tooltip;
	private int iconOffset;
	public ScrollPhysics scroller;

	private static ScrollMenu2 instance;

	/**
	 * Creates the shared instance on first call; the constructor stays public, so other instances
	 * can still be built directly.
	 */
	public static ScrollMenu2 getInstance() {
		if (instance == null) {
			instance = new ScrollMenu2();
		}
		return instance;
	}

	public ScrollMenu2() {
		this.label = "";
		// The scroller must exist before initLayout runs, because initLayout calls
		// scroller.reset().
		this.scroller = new ScrollPhysics();
		this.items = new Vector();
		this.lines = new String[] { "" };
		this.tooltip = null;
		this.iconOffset = 76;
		this.initLayout();
		this.cancelButton = new Widget(strings[0], new StateUpdateTask(this));
		this.confirmButton = new Widget(strings[1], new CloseHandler(this));
		this.selectButton = new Widget(strings[2], new RefreshTask2(this));
		this.helpButton = new Widget(GameMidlet.largeScreen ? "" : strings[3], new ForwardAction2(this));
		this.menuButton = new Widget(strings[4], new InventoryCommand(this));
		this.emptyButton = new Widget("", new NoopAction(this));
		leftCommand = cancelButton;

		centerCommand = helpButton;
		rightCommand = menuButton;
		this.originalWidth = 300;
		this.originalHeight = 180;
		if (!GameMidlet.largeScreen) {
			this.originalWidth = 180;
		}
		// Centres the frame, e.g. screenWidth 240 with width 180 gives originX 120 - 90 = 30.
		this.originX = GameMidlet.screenWidth / 2 - this.originalWidth / 2;
		this.originY = GameMidlet.screenHeight / 2 - this.originalHeight / 2;
		this.panelWidth = 140;
		// originalWidth is 300 only on large screens, so on small screens panelX, panelY and
		// panelHeight stay 0 until setText sets them.
		if (GameMidlet.largeScreen && this.originalWidth == 300) {
			this.panelX = this.originX + this.originalWidth / 2;
			this.panelY = this.originY + 25;
			this.panelWidth = this.originalWidth / 2 - 6;
			this.panelHeight = this.originalHeight - 36;
		}
	}

	public final void selectCurrent() {
		// With no items the upper bound is -1, so nothing is sent; the same check stops a
		// selectedIndex of -1.
		if (this.selectedIndex >= 0 && this.selectedIndex <= this.items.size() - 1) {
			PacketSender.getInstance().sendItemAction(this.selectedIndex, 1);
			this.items.elementAt(this.selectedIndex);
		}
	}

	public final void setText(String s) {
		// On large screens panelWidth is 300 / 2 - 6 = 144, so lines wrap at 128 pixels.
		int maxWidth = GameMidlet.largeScreen ? panelWidth - 16 : 120;
		String[] paragraphs = GeometryUtils.split(s, strings[5]);
		int totalLines = 0;
		int idx = 0;
		// A first pass counts the wrapped lines so the array can be sized; the second pass wraps
		// each paragraph again and copies the lines in order.
		for (int i = 0; i < paragraphs.length; i++) {
			totalLines += BitmapFont.fontTable[0].wrapLines(paragraphs[i], maxWidth).length;
		}
		String[] wrappedLines = new String[totalLines];
		for (int i = 0; i < paragraphs.length; i++) {
			String[] posLines = BitmapFont.fontTable[0].wrapLines(paragraphs[i], maxWidth);
			for (int j = 0; j < posLines.length; j++) {
				wrappedLines[idx++] = posLines[j];
			}
		}

		lines = wrappedLines;

		if (!GameMidlet.largeScreen) {
			if (lines.length == 1) {
				this.panelHeight = 35;
				this.panelY = GameMidlet.screenHeight / 2 - BitmapFont.fontTable[0].getHeight() / 2;
			} else {
				// Rows are lineHeight - 3 apart, the same step drawContent uses; with a lineHeight
				// of 15, four lines give 4 * 12 + 5 = 53 and a panel centred on the screen.
				this.panelHeight = (BaseScreen.lineHeight - 3) * lines.length + 5;
				this.panelY = GameMidlet.screenHeight / 2 - lines.length * (BaseScreen.lineHeight - 3) / 2;
			}
			if (this.panelY < 5) {
				this.panelY = 5;
			}
			// Capping the height leaves any extra lines to the scroller rather than growing the
			// panel.
			if (this.panelHeight > 150) {
				this.panelHeight = 150;
			}
			this.panelX = GameMidlet.screenWidth / 2 - 75;
		}

		detailsShown = true;
		if (!GameMidlet.largeScreen) {
			// While details are up on a small screen, the centre and right soft keys are swapped
			// for the no-op button.
			centerCommand = emptyButton;
			rightCommand = emptyButton;
		}
	}

	public final void scrollUp() {
		PacketSender.getInstance().sendItemAction(selectedIndex, 2);
	}

	public final void scrollDown() {
		PacketSender.getInstance().sendItemAction(selectedIndex, 3);
	}

	/**
	 * Slot offsets are relative to a 150 by 150 box centred on the screen, moved down 12 pixels.
	 */
	public final void initLayout() {
		buttonX = new int[8];
		buttonY = new int[8];
		int startX = GameMidlet.screenWidth / 2 - 75;
		int startY = GameMidlet.screenHeight / 2 - 75;
		buttonX[0] = 10;
		buttonY[0] = 72;
		buttonX[1] = 43;
		buttonY[1] = 62;
		buttonX[2] = 20;
		buttonY[2] = 28;
		buttonX[3] = 52;
		buttonY[3] = 17;
		buttonX[4] = 70;
		buttonY[4] = 56;
		buttonX[5] = 82;
		buttonY[5] = 7;
		buttonX[6] = 106;
		buttonY[6] = 22;
		buttonX[7] = 112;
		buttonY[7] = 64;
		startY += 12;

		if (!GameMidlet.largeScreen) {
			iconOffset = 0;
		}
		for (int j = 0; j < buttonX.length; j++) {
			// Large screens move the slots 76 pixels left, e.g. screenWidth 640 gives startX 245
			// and slot 0 at 10 + 245 - 76 = 179.
			buttonX[j] += startX - iconOffset;
			buttonY[j] += startY;
		}
		this.scroller.reset();
		this.items = new Vector();
		this.selectedIndex = 0;
		this.lines = new String[] { "" };
	}

	private void drawDetails(Graphics g) {
		g.setColor(0x645F);
		g.fillRect(panelX - 5, panelY + 10, panelWidth, panelHeight - 10);
		g.setColor(0xFFF640);
		g.drawRect(panelX - 5, panelY + 10, panelWidth, panelHeight - 10);
		// The selected item's tooltip goes inside the panel only on large screens and only when no
		// detail text is showing.
		if (!detailsShown && tooltip != null && GameMidlet.largeScreen) {
			String[] tmp = GeometryUtils.split(tooltip, strings[5]);
			for (int i = 0; i < tmp.length; i++) {
				BitmapFont.fontTable[0].drawString(g, tmp[i], panelX, panelY + i * 14 + 14, 0);
			}
		}
	}

	private void drawContent(Graphics g) {
		GameMidlet.superClear(g);
		// The wide layout always draws the panel, even when empty, but the text only when details
		// are shown; the narrow layout draws nothing until setText has run.
		if (originalWidth >= 300) {
			this.drawDetails(g);
			if (!detailsShown) {
				return;
			}
		} else {
			if (!detailsShown) {
				return;
			}
			drawDetails(g);
		}

		// The scroller is set up again each frame from the current line count, so new text from
		// setText takes effect on the next render.
		this.scroller.configure(this.lines.length, BaseScreen.lineHeight, panelX, panelY, panelWidth - 2,
				panelHeight - 10, true, 0);
		this.scroller.applyClip(g, panelX - 3, panelY + 10, panelWidth - 2, panelHeight - 15);
		int curY = panelY + 14;
		for (int i = 0; i < this.lines.length; i++) {
			BitmapFont.fontTable[0].drawString(g, this.lines[i], panelX, curY, 0);
			curY += BaseScreen.lineHeight - 3;
		}
	}

	@Override
	public final void render10(Graphics g) {
		// The screen this one was entered from is drawn first, so it shows behind the popup.
		if (this.overlay != null) {
			this.overlay.render10(g);
		}
		GameResources.drawPanel(g, originX, originY, originalWidth, originalHeight, 0, label, false, 0);
		int offsetX = GameMidlet.largeScreen ? iconOffset : originalWidth / 2;
		SpriteManager.drawIconEx(g, (short) 8214, originX + offsetX, GameMidlet.screenHeight / 2 + 12, 3);
		// The tooltip is cleared each frame and rebuilt only for the selected item, so it is null
		// when the selection matches no non-null entry.
		this.tooltip = null;
		int curX = 0;
		int curY = 0;
		for (int i = 0; i < this.items.size(); i++) {
			RecordInfo recordinfo = (RecordInfo) this.items.elementAt(i);
			if (recordinfo == null) {
				continue;
			}
			if (this.selectedIndex == i) {
				g.setColor(25695);
				g.fillRect(recordinfo.rank, recordinfo.score, 16, 30);
				g.setColor(16774720);
				g.drawRect(recordinfo.rank, recordinfo.score, 16, 30);
				curX = recordinfo.rank;
				curY = recordinfo.score;
				String typeLabel = "";
				if (recordinfo.flags == 1) {
					typeLabel = strings[6];
				}
				if (recordinfo.flags == 0) {
					typeLabel = strings[7];
				}
				if (recordinfo.flags == 2) {
					typeLabel = strings[8];
				}
				this.tooltip = (new StringBuffer()).append(String.valueOf(recordinfo.label))
						.append(strings[9]).append(typeLabel).toString();
			}
			// Each slot icon id is 8200 plus the entry's count.
			SpriteManager.drawIconEx(g, (short) (8200 + recordinfo.count), recordinfo.rank, recordinfo.score, 0);
		}

		this.drawContent(g);
		// The small-screen popup reads tipLines[1], so the tooltip must split on strings[5] into
		// at least two pieces.
		if (tooltip != null && !GameMidlet.largeScreen && !detailsShown) {
			String tipText = tooltip;
			int tipY = curY;
			int tipX = curX;
			String tipSource = tipText;
			Graphics tipGraphics = g;
			String[] tipLines = GeometryUtils.split(tipSource, strings[5]);
			int w1 = BitmapFont.fontTable[0].stringWidth(tipLines[0]);
			int w2 = BitmapFont.fontTable[0].stringWidth(tipLines[1]);
			int w3 = w1 >= w2 ? w1 : w2;
			tipGraphics.setColor(0x185238);
			// The box is centred on the slot's midpoint, x + 16, and is as wide as the wider line
			// plus 5.
			tipGraphics.fillRect((tipX + 16 - 3) - w3 / 2, tipY - 16, w3 + 5, 30);
			tipGraphics.setColor(16772608);
			tipGraphics.drawRect((tipX + 16 - 3) - w3 / 2, tipY - 16, w3 + 5, 30);
			BitmapFont.fontTable[0].drawString(tipGraphics, tipLines[0], tipX + 16, tipY - 15, 2);
			BitmapFont.fontTable[0].drawString(tipGraphics, tipLines[1], tipX + 16, tipY, 2);
		}
		super.render10(g);
	}

	@Override
	public final void onPause() {
		if (this.overlay != null) {
			this.overlay.onPause();
		}
		// Scroll physics advances only while no dialog is active.
		if (GameMidlet.activeDialog == null) {
			this.scroller.computeState();
			this.scroller.stepPhysics();
		}
		super.onPause();
	}

	/**
	 * Each key flag is cleared when read, so one press moves the text 50 pixels once, held within
	 * 0 to maxOffsetX; an offset of 30 moved back by 50 becomes 0.
	 */
	private void handleScrollKeys() {
		if (GameMidlet.keyStates[2]) {
			GameMidlet.keyStates[2] = false;
			this.scroller.offsetX -= 50;
			if (this.scroller.offsetX < 0) {
				this.scroller.offsetX = 0;
			}
		} else if (GameMidlet.keyStates[8]) {
			GameMidlet.keyStates[8] = false;
			this.scroller.offsetX += 50;
			if (this.scroller.offsetX > this.scroller.maxOffsetX) {
				this.scroller.offsetX = this.scroller.maxOffsetX;
			}
		}
	}

	@Override
	public final void handleInput() {
		if (detailsShown && !GameMidlet.largeScreen) {
			handleScrollKeys();
		} else {
			// Selection wraps at both ends; with no items, moving back from 0 leaves -1, and
			// moving forward from -1 gives 0.
			if (GameMidlet.keyStates[4]) {
				GameMidlet.keyStates[4] = false;
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = items.size() - 1;
				}
				// On large screens a new selection hides the detail text and rewinds the scroll,
				// since the text belonged to the old item.
				if (GameMidlet.largeScreen) {
					detailsShown = false;
					scroller.reset();
				}
			}
			if (GameMidlet.keyStates[6]) {
				GameMidlet.keyStates[6] = false;
				selectedIndex++;
				if (selectedIndex > items.size() - 1) {
					selectedIndex = 0;
				}
				if (GameMidlet.largeScreen) {
					detailsShown = false;
					scroller.reset();
				}
			}
			if (GameMidlet.largeScreen) {
				handleScrollKeys();
			}
		}
		ScrollMenu2 self = this;
		// Touch hit-tests the eight layout slots, each 15 by 30 pixels, and picks the slot's index
		// even when the items list is shorter.
		if ((GameMidlet.largeScreen || !self.detailsShown) && GameMidlet.touched) {
			for (int i = 0; i < self.buttonX.length; i++) {
				if (GameMidlet.touchX >= self.buttonX[i] && GameMidlet.touchX <= self.buttonX[i] + 15
						&& GameMidlet.touchY >= self.buttonY[i] && GameMidlet.touchY <= self.buttonY[i] + 30) {
					GameMidlet.touched = false;
					// detailsShown is cleared just before the check below, so the centre command
					// runs whenever one is set.
					self.detailsShown = false;
					self.scroller.reset();
					self.selectedIndex = i;
					if (!self.detailsShown && self.centerCommand != null) {
						self.centerCommand.listener.run5();
					}
					break;
				}
			}

		}
		super.handleInput();
	}

	@Override
	public final void onEnter() {
		super.onEnter();
	}

	@Override
	public final void onEnterFrom(BaseScreen basescreen) {
		// Keeps the previous screen so render10 and onPause can drive it underneath this one.
		this.overlay = basescreen;
		super.onEnterFrom(basescreen);
	}

	public static boolean isDetailsShown(ScrollMenu2 instance) {
		return instance.detailsShown;
	}

	public static void setDetailsShown(ScrollMenu2 instance, boolean b) {
		instance.detailsShown = false;
	}

	public static int getSelectedIndex(ScrollMenu2 instance) {
		return instance.selectedIndex;
	}

	private static int oneToFiveOrZero(int param) {
		switch (param) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

	/**
	 * Filled once by the static initializer, before any constructor reads entries 0 to 4.
	 */
	private static String[] strings;

	static {
		Static.regClass(187);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[10];
		decodeStrings("", 23366, strings, 0);
		"".toCharArray()[5] ^= 10360;
		int i = 0x602A7F87;
	}

	public static void clears() {
	}

	/**
	 * @param s_ encoded strings
	 * @param k_ key mixed into every character
	 * @param ss array to put split strings to
	 * @param off offset
	 */
	private static void decodeStrings(String s_, int k_, String[] ss, int off) {
		char[] s = s_.toCharArray();
		for (int j = 0; j < s.length; j++) {
			int i;
			// The value mixed into each character cycles through seven constants by position,
			// combined with k_.
			if (j % 7 == 0) {
				i = 20693;
			} else if (j % 7 == 1) {
				i = 35246;
			} else if (j % 7 == 2) {
				i = 19546;
			} else if (j % 7 == 3) {
				i = 25772;
			} else if (j % 7 == 4) {
				i = 40802;
			} else if (j % 7 == 5) {
				i = 41579;
			} else {
				i = 33793;
			}

			s[j] ^= k_ ^ i;
		}
		// each entry is a length character followed by that many characters
		for ( int i = 0, r = 0, n = s.length; i < n; r++ ) {
			int l_ = s[i++];
			// r counts entries, so ss must have room from off for every entry in the decoded text.
			ss[off+r] = new String(s, i, l_).intern();
			i += l_;
		}

	}
}
