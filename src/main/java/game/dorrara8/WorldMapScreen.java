/*
 * Runs a selection screen built from a centred panel, a horizontally scrolling row of GameItem
 * entries held in the shared levels vector, a cluster of square tiles, and a box of wrapped
 * description text. enter must run before any drawing or onEvent, because it creates and positions
 * the tileX and tileY arrays; it then reloads the row through resetMenu and loadLevels. onHide
 * advances all animation by one step: rays, particles, line trails, countdown timers, and the
 * three KineticScroller pads that turn touch or key input into selections. paintSoftKeys draws
 * everything in layers, and updateInput moves the cursor, the row selection or the text scroll.
 * The panel geometry, levels, focusedLevel, chosenRecord and visibleItems are static, so every
 * instance shares them.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WorldMapScreen extends BaseScreen {
	/**
	 * Panel geometry is set by the constructor; because the fields are static, the most recently
	 * constructed screen decides the layout for all instances.
	 */
	private static int panelWidth;
	private static int panelHeight;
	private static int panelX;
	private static int panelY;
	private static Vector visibleItems;
	/**
	 * Scroller for the row of levels; a pick sets selectedIndex.
	 */
	private KineticScroller leftPad = new KineticScroller();
	/**
	 * Scroller for the wrapped text lines in the message box.
	 */
	public KineticScroller rightPad = new KineticScroller();
	/**
	 * Second row scroller; its picks set rightIndex, which is checked against visibleItems rather
	 * than levels.
	 */
	private KineticScroller jumpPad = new KineticScroller();
	private int menuX;
	private int menuY;
	private int listWidth;
	private int menuHeight;
	/**
	 * Width in pixels of one cell in the level row; cell i starts at panelX + i * moveStep.
	 */
	private int moveStep = 28;
	public int selectedIndex;
	/**
	 * On touch screens -1 means no pick yet; onHide only copies a stored index back when it is not
	 * -1.
	 */
	private int lastLeftIndex;
	private int listHeight;
	private int rightIndex;
	private int lastRightIndex;
	public BaseScreen overlay;
	public String[] lines;
	private String title;
	private Vector effects;
	public boolean active;
	/**
	 * Layout selector: 5 and 6 choose the two tile layouts, and 0, 2 and 3 choose item filters in
	 * loadLevels.
	 */
	public byte mode;
	private byte animFrame;
	public boolean scrolling;
	private boolean levelClearing;
	public boolean menuOpen;
	public boolean waiting;
	public boolean exiting;
	/**
	 * Vertical reference taken from tile 0's row; rays and sprites converge at this height.
	 */
	private int baseY;
	/**
	 * Starts at cellSize and is moved one unit at a time into shakeY while scrolling; both values
	 * offset clip windows in the drawing code.
	 */
	public int shakeX;
	public int shakeY;
	public int cellSize;
	private LabeledItem continueItem;
	public LabeledItem cancelItem;
	public LabeledItem startItem;
	private LabeledItem levelItem;
	public LabeledItem noteItem;
	/**
	 * visited and unlocked always have the same length, since resetLevel clears both in a single
	 * loop.
	 */
	private boolean[] visited;
	public boolean[] unlocked;
	private Vector pendingRemovals;
	private short currentLevel;
	private byte stage;
	private byte lives;
	private Vector particles;
	private Vector bullets;
	public static GameItem focusedLevel;
	public GameItem slotOne;
	public GameItem slotTwo;
	public GameItem slotThree;
	public GameItem slotFour;
	private static RecordEntry currentRecord;
	private static RecordEntry savedRecord;
	private static RecordEntry savedRecordTwo;
	public static RecordEntry chosenRecord;
	private int[] tileX;
	private int[] tileY;
	private int[] spawnX;
	private int[] spawnY;
	public boolean isPaused;
	private boolean flashing;
	private int endX;
	private String message;
	/**
	 * Finished trail effects are gathered here and removed after the update loop, so the loop's
	 * indices stay valid.
	 */
	private Vector doomed;
	/**
	 * Countdown in ticks used for delayed resets; every use restores it to 15 once it goes
	 * negative.
	 */
	private int timer = 15;
	/**
	 * Set by buildPath; line trails in onHide start only after this falls below zero.
	 */
	private int cooldown = -1;
	private int spawnCount;
	public byte moveState;
	public byte flashTimer;
	/**
	 * Index into tileX and tileY for the highlighted tile; updateInput wraps it within 1 to 6.
	 */
	public byte cursor = 5;
	public static Vector levels;
	public static boolean debug;
	private static short unsetLevel;
	private static short unsetStage;
	private static short unsetLives;
	private static byte defaultFilter;
	private static byte itemFilter;
	private static String[] stringTable31;

	static {
		Static.regClass(51);
		cinitclone();
	}

	/**
	 * Puts every shared static back to its starting value: empty vectors, no remembered records,
	 * and -1 or 0 defaults.
	 */
	public static void cinitclone() {
		// Nine slots, filled starting at index 0; this class reads indices 0 through 8.
		stringTable31 = new String[9];
		decodeStrings("", 55973, stringTable31, 0);
		"".toCharArray()[17] ^= 2014;
		int unused = 225672348;
		visibleItems = new Vector();
		currentRecord = null;
		savedRecord = null;
		savedRecordTwo = null;
		chosenRecord = null;
		levels = new Vector();
		debug = true;
		unsetLevel = (short) -1;
		unsetStage = (short) -1;
		unsetLives = (short) -1;
		defaultFilter = (byte) 0;
		itemFilter = (byte) 1;
	}

	/**
	 * Returns the pads, effect lists, shared visibleItems and selection indices to their idle
	 * state without touching the slots or the loaded levels.
	 */
	public final void reset() {
		leftPad.reset();
		pendingRemovals.removeAllElements();
		jumpPad.reset();
		rightPad.reset();
		particles.removeAllElements();
		bullets.removeAllElements();
		effects.removeAllElements();
		visibleItems.removeAllElements();
		selectedIndex = 0;
		rightIndex = 0;
		flashing = false;
		scrolling = false;
		moveState = 0;
		lastLeftIndex = 0;
		lastRightIndex = 0;
		// On touch screens the -1 values mark "no previous pick", which onHide tests before
		// reusing a stored index.
		if (GameCanvas.isTouchScreen) {
			moveState = -1;
			lastLeftIndex = -1;
			lastRightIndex = -1;
		}
		lastRightIndex = 0;
		if (GameCanvas.isTouchScreen) {
			lastRightIndex = -1;
		}
	}

	/**
	 * Switches to mode 5 and lays out five tiles around a centre column. Example with panelX 5,
	 * panelWidth 176 and no touch: left = 5 + 88 - 44 = 49, so tileX[0] = tileX[2] = 82, tileX[1]
	 * = 34 and tileX[3] = 130. With panelY 5, listHeight 166 and cellSize 22: centerY = 5 + 27 +
	 * 69 = 101, tileY[0] = 93, tileY[2] = 49, tileY[1] = tileY[3] = 121, and tileY[4] = 143 in
	 * portrait or 133 in landscape.
	 */
	public final void enter(byte kind, boolean reload) {
		mode = 5;
		int left = panelX + panelWidth / 2 - 44;
		if (GameCanvas.isTouchScreen) {
			// Touch layouts move the tiles into the left quarter of the panel, leaving the right
			// half for the message box set up in the constructor.
			left = panelX + panelWidth / 4 - 44;
		}
		int centerY = panelY + 27 + (listHeight - 28) / 2;
		startItem.label = stringTable31[0];
		title = stringTable31[1];
		moveState = 1;
		tileX = new int[5];
		spawnX = new int[4];
		spawnY = new int[4];
		tileY = new int[5];
		tileX[0] = left + 44 - 11;
		tileX[1] = tileX[0] - 48;
		tileX[3] = tileX[0] + 48;
		tileX[2] = tileX[0];
		tileY[0] = centerY - cellSize / 2 + 3;
		// Keeps tile 2, which sits two cells above tile 0, from rising past the panel's top
		// content row at panelY + 27.
		if (tileY[0] - 2 * cellSize < panelY + 27) {
			tileY[0] = panelY + 27 + 2 * cellSize;
		}
		tileY[2] = tileY[0] - 2 * cellSize;
		tileY[1] = tileY[0] + 28;
		tileY[3] = tileY[0] + 28;
		spawnX[0] = tileX[0];
		spawnX[1] = tileX[1];
		spawnX[2] = tileX[2];
		spawnX[3] = tileX[3];
		spawnY[0] = tileY[0];
		spawnY[1] = tileY[1];
		spawnY[2] = tileY[2];
		spawnY[3] = tileY[3];
		endX = left + 44 - 1;
		if (GameCanvas.isLandscape) {
			tileY[2] = tileY[0] - 2 * cellSize + 4;
			tileX[4] = tileX[0];
			tileY[4] = tileY[0] + 40;
		} else {
			tileX[4] = tileX[0];
			tileY[4] = tileY[0] + 50;
		}
		// Captured after any clamp of tileY[0]; onEvent and onHide aim effects at this height.
		baseY = spawnY[0];
		// The reveal offset starts fully closed; onHide moves it toward shakeY once scrolling
		// begins.
		shakeX = cellSize;
		shakeY = 0;
		new StringBuffer(stringTable31[2]).append(5).toString();
		isPaused = false;
		menuRef = startItem;
		// resetMenu clears every slot and reloads the lists. Since mode is already 5, loadLevels
		// keeps records whose kindB is 0 and fills levels from GameItem.loadAll.
		resetMenu();
		loadLevels(true, false);
	}

	/**
	 * Sizes the panel to the screen, capping it at 176 by 220 except on wide touch screens.
	 * Example: a 320-wide touch screen gets panelWidth 300 and panelX 160 - 150 = 10, and the
	 * message box then takes the right half (menuX 160, listWidth 142). A 240-wide screen without
	 * touch gets 230, clamped to 176, so panelX = 120 - 88 = 32.
	 */
	public WorldMapScreen() {
		String[] initialLines = new String[1];
		initialLines[0] = "";
		lines = initialLines;
		title = stringTable31[3];
		effects = new Vector();
		cellSize = 22;
		new Vector();
		visited = new boolean[6];
		unlocked = new boolean[6];
		pendingRemovals = new Vector();
		currentLevel = 0;
		stage = 0;
		lives = 1;
		particles = new Vector();
		bullets = new Vector();
		message = stringTable31[4];
		doomed = new Vector();
		panelWidth = GameCanvas.screenWidth - 10;
		panelHeight = GameCanvas.screenHeight - BaseScreen.lineHeight - 10;
		if (panelWidth > 176) {
			panelWidth = 176;
		}
		if (panelHeight > 220) {
			panelHeight = 220;
		}
		if (GameCanvas.screenWidth >= 320 && GameCanvas.isTouchScreen) {
			panelWidth = 300;
		}
		panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
		panelY = (GameCanvas.screenHeight - BaseScreen.lineHeight) / 2 - panelHeight / 2;
		// Keeps at least a 5-pixel margin when the screen is smaller than the capped panel.
		if (panelY < 5) {
			panelY = 5;
		}
		if (panelX < 5) {
			panelX = 5;
		}
		listWidth = panelWidth;
		if (GameCanvas.isTouchScreen && panelWidth == 300) {
			menuX = panelX + panelWidth / 2;
			menuY = panelY + 55;
			listWidth = panelWidth / 2 - 8;
			menuHeight = panelHeight - 54;
		}
		// The level row and tiles use whatever height is left after 54 pixels of frame and row.
		listHeight = panelHeight - 54;
		noteItem = new LabeledItem(stringTable31[5], new WorldMapNoteAction(this));
		levelItem = new LabeledItem(stringTable31[6], new WorldMapLevelAction(this));
		startItem = new LabeledItem(stringTable31[0], new WorldMapStartAction(this));
		continueItem = new LabeledItem(stringTable31[7], new WorldMapContinueAction(this));
		boolean touch = GameCanvas.isTouchScreen;
		cancelItem = new LabeledItem("", new WorldMapCancelAction(this));
		leftSoftKey = continueItem;
		rightSoftKey = cancelItem;
		lastLeftIndex = 0;
		if (GameCanvas.isTouchScreen) {
			lastLeftIndex = -1;
			moveState = -1;
			lastRightIndex = -1;
		}
		lastRightIndex = 0;
		if (GameCanvas.isTouchScreen) {
			lastRightIndex = -1;
		}
	}

	/**
	 * Stores the level, stage and lives values, then starts the convergence animation. The casts
	 * keep only the low bits, so a livesValue of 300 is stored as the byte 44. It needs enter to
	 * have run first, since it reads tileX and tileY.
	 */
	public final void onEvent(int levelValue, int stageValue, int livesValue) {
		GameCanvas.clearInput();
		currentLevel = (short) levelValue;
		stage = (byte) stageValue;
		lives = (byte) livesValue;
		int halfWidth = SpriteInfo.size[0][10] / 2;
		rightSoftKey = levelItem;
		startItem.label = "";
		AnimatedSprite7 sprite = new AnimatedSprite7(tileX[2] + halfWidth - 4,
				baseY + cellSize / 2 - 10, 54);
		particles.addElement(sprite);
		// Tiles whose index is a multiple of 4 (0 and 4 among the five) send no ray; the other
		// tiles each send one toward the point in the centre column at baseY height.
		for (int tile = 0; tile < tileX.length; tile++) {
			if (tile % 4 != 0) {
				RayEffect ray = new RayEffect(tileX[tile] + halfWidth - 4,
						tileY[tile] + halfWidth - 10, tileX[2] + halfWidth - 4,
						baseY + cellSize / 2 - 10, 40, 2);
				bullets.addElement(ray);
			}
		}
		// menuOpen marks that the animation has started; onHide clears it again when the mode 5
		// sequence finishes.
		menuOpen = true;
	}

	private void drawBullets(Graphics g) {
		for (int i = 0; i < bullets.size(); i++) {
			RayEffect ray = (RayEffect) bullets.elementAt(i);
			ray.draw(g);
		}
	}

	private void drawEffects(Graphics g) {
		GameCanvas.drawOverlay(g);
		for (int i = 0; i < particles.size(); i++) {
			AnimatedSprite7 sprite = (AnimatedSprite7) particles.elementAt(i);
			sprite.draw(g);
		}
	}

	/**
	 * Rebuilds lines from the current selection and, without touch, resizes the message box to
	 * fit. Both mode branches return early when SpriteActor.items is empty or selectedIndex is
	 * outside levels; in that case lines and the box layout stay as they were.
	 */
	public final void refreshSelection() {
		if (mode == 6) {
			if (SpriteActor.items.size() == 0) {
				return;
			}
			if (selectedIndex < 0 || selectedIndex > levels.size() - 1) {
				return;
			}
			// Cursor 2 is the tile that shows chosenRecord, so its text comes from the record's
			// ObjectData instead of a level entry.
			if (cursor == 2) {
				if (chosenRecord == null) {
					return;
				}
				ObjectData data = Resources.getData(chosenRecord.itemId);
				String string = GameItem.formatField(data.name, stringTable31[8]);
				String text = new StringBuffer(String.valueOf(string))
						.append(GameItem.formatField(data.description, stringTable31[8])).toString();
				lines = BitmapFont.fonts[0].wrapText(text, listWidth - 10);
			}
			if (cursor != 2) {
				GameItem item = (GameItem) levels.elementAt(selectedIndex);
				// The dirty flag ensures markSeen is sent at most once per item, however often the
				// selection is refreshed.
				if (!item.dirty) {
					item.dirty = true;
					PacketSender.getInstance().markSeen(item.bonus, GameCanvas.session.character.charId);
				}
				lines = BitmapFont.fonts[0].wrapText(item.describe(false), listWidth - 10);
			}
		}
		if (mode == 5) {
			if (SpriteActor.items.size() == 0) {
				return;
			}
			if (selectedIndex < 0 || selectedIndex > levels.size() - 1) {
				return;
			}
			GameItem item = (GameItem) levels.elementAt(selectedIndex);
			if (!item.dirty) {
				item.dirty = true;
				PacketSender.getInstance().markSeen(item.bonus, GameCanvas.session.character.charId);
			}
			lines = BitmapFont.fonts[0].wrapText(item.describe(false), listWidth - 10);
		}
		// Box sizing example with lineHeight 12: one line gives height 35, centred on the font
		// height; four lines give 4 * 12 + 8 = 56 and menuY = screenHeight / 2 - 18. The top is
		// then clamped to panelY and the height to at most 150.
		if (!GameCanvas.isTouchScreen && levels.size() > 0) {
			if (lines.length == 1) {
				menuHeight = 35;
				menuY = GameCanvas.screenHeight / 2 - BitmapFont.fonts[0].getHeight() / 2;
			} else {
				menuHeight = lines.length * BaseScreen.lineHeight + 8;
				menuY = GameCanvas.screenHeight / 2 - lines.length * (BaseScreen.lineHeight - 3) / 2;
			}
			if (menuY < panelY) {
				menuY = panelY;
			}
			if (menuHeight > 150) {
				menuHeight = 150;
			}
			menuX = panelX;
		}
		// Without touch, a refresh hands the keys to the text box: setting active makes
		// updateInput scroll the text and lets drawMessage draw the box on narrow panels.
		if (!GameCanvas.isTouchScreen) {
			active = true;
			rightSoftKey = null;
			menuRef = null;
		}
	}

	private void drawPanel(Graphics graphics) {
		graphics.setColor(0x645F);
		// Touch layouts put the box 27 pixels above menuY; key layouts put it 10 pixels below.
		int offset = GameCanvas.isTouchScreen ? -27 : 10;
		graphics.fillRect(menuX + 2, menuY + offset, listWidth, menuHeight - 8);
		graphics.setColor(0xFFF640);
		graphics.drawRect(menuX + 2, menuY + offset, listWidth, menuHeight - 8);
	}

	private void drawMessage(Graphics graphics) {
		GameCanvas.drawOverlay(graphics);
		if (panelWidth >= 300) {
			drawPanel(graphics);
			if (!active && !GameCanvas.isTouchScreen) {
				return;
			}
		} else {
			if (!active && !GameCanvas.isTouchScreen) {
				return;
			}
			drawPanel(graphics);
		}
		int offset = GameCanvas.isTouchScreen ? 24 : 0;
		rightPad.configure(lines.length, BaseScreen.lineHeight - 2, menuX, menuY - offset, listWidth - 2,
				menuHeight - 10, true, 0);
		rightPad.setClipArea(graphics, menuX, menuY + (GameCanvas.isTouchScreen ? 2 : 10) - offset,
				listWidth - 2, menuHeight - 15);
		for (int line = 0; line < lines.length; line++) {
			if (!lines[line].equals("")) {
				// the first character may select the font of the line
				int font = (byte) (lines[line].charAt(0) - 48);
				int textStart = 1;
				// Without a font code the whole line is drawn in font 0 from its first character;
				// codes of 5 or more also fall back to font 0 when drawn.
				if (!TextUtil.isFontCode(lines[line].charAt(0))) {
					font = 0;
					textStart = 0;
				}
				BitmapFont.fonts[font >= 5 ? 0 : font].drawString(graphics, lines[line].substring(textStart),
						menuX + 8,
						menuY + line * (BaseScreen.lineHeight - 3) + (GameCanvas.isTouchScreen ? 6 : 14)
								- (offset + (GameCanvas.isTouchScreen ? 2 : 0)), 0);
			}
		}
	}

	/**
	 * Draws in layers: any overlay's keys, the mode's frame and level row, the tiles, rays,
	 * particles, mode 5's revealed image, line trails, the message box, and finally the base soft
	 * keys.
	 */
	public final void paintSoftKeys(Graphics graphics) {
		if (overlay != null) {
			overlay.paintSoftKeys(graphics);
		}
		if (mode == 5) {
			Resources.drawFrame(graphics, panelX, panelY, panelWidth, panelHeight, 25, title, false,
					listHeight - 28);
			GameCanvas.drawOverlay(graphics);
			leftPad.configure(levels.size(), moveStep, panelX, panelY + 28 + listHeight, panelWidth - 2, 27,
					false, 0);
			leftPad.setClipArea(graphics, panelX + 2, panelY + 23 + listHeight, panelWidth - 4, 31);
			// Each cell gets a grey fill when selected, a gold divider on its left, and a cyan
			// double border when its bonus matches focusedLevel; with moveStep 28, cell 3 starts
			// at panelX + 84.
			for (int i = 0; i < levels.size(); i++) {
				if (selectedIndex == i) {
					graphics.setColor(0x636363);
					graphics.fillRect(panelX + moveStep * i, panelY + 23 + listHeight, moveStep, 28);
				}
				GameItem item = (GameItem) levels.elementAt(i);
				item.draw(graphics, panelX + moveStep * i + moveStep / 2, panelY + 36 + listHeight);
				graphics.setColor(0xDDAC0E);
				graphics.fillRect(panelX + moveStep * i, panelY + 22 + listHeight, 1, 29);
				if (focusedLevel != null && focusedLevel.bonus == item.bonus) {
					graphics.setColor(0x31DFFF);
					graphics.drawRect(panelX + moveStep * i + 1, panelY + 23 + listHeight, moveStep - 2, 28);
					graphics.drawRect(panelX + moveStep * i + 2, panelY + 24 + listHeight, moveStep - 4, 26);
				}
			}
			graphics.setColor(0xDDAC0E);
			// A closing divider after the last cell, at panelX + moveStep * levels.size().
			graphics.fillRect(panelX + moveStep * levels.size(), panelY + 22 + listHeight, 1, 29);
			GameCanvas.drawOverlay(graphics);
		} else if (mode == 6) {
			Resources.drawFrame(graphics, panelX, panelY, panelWidth, panelHeight, 25, title, false,
					listHeight - 28);
			GameCanvas.drawOverlay(graphics);
			if (cursor != 2) {
				leftPad.configure(levels.size(), moveStep, panelX, panelY + 28 + listHeight, panelWidth - 2, 27,
						false, 0);
				leftPad.setClipArea(graphics, panelX + 2, panelY + 23 + listHeight, panelWidth - 4, 31);
				for (int i = 0; i < levels.size(); i++) {
					if (selectedIndex == i) {
						graphics.setColor(0x636363);
						graphics.fillRect(panelX + moveStep * i, panelY + 23 + listHeight, moveStep, 28);
					}
					GameItem item = (GameItem) levels.elementAt(i);
					item.draw(graphics, panelX + moveStep * i + moveStep / 2, panelY + 36 + listHeight);
					graphics.setColor(0xDDAC0E);
					graphics.fillRect(panelX + moveStep * i, panelY + 22 + listHeight, 1, 29);
				}
				graphics.setColor(0xDDAC0E);
				graphics.fillRect(panelX + moveStep * levels.size(), panelY + 22 + listHeight, 1, 29);
			}
			// With the record tile selected, the row is replaced by one cell showing the record's
			// icon and its quantity.
			if (chosenRecord != null && cursor == 2) {
				graphics.setColor(0x636363);
				graphics.fillRect(panelX + 3, panelY + 23 + listHeight, moveStep - 3, 28);
				Resources.drawIcon(graphics, Resources.getData(chosenRecord.itemId).icon,
						panelX + moveStep / 2, panelY + 36 + listHeight);
				BitmapFont.numberFonts[3].drawString(graphics,
						new StringBuffer(String.valueOf(chosenRecord.quantity)).toString(),
						panelX + moveStep / 2 + cellSize / 2,
						panelY + 50 + listHeight - BitmapFont.numberFonts[3].getHeight(), 1);
				graphics.setColor(0xDDAC0E);
				graphics.fillRect(panelX + moveStep, panelY + 22 + listHeight, 1, 29);
			}
			GameCanvas.drawOverlay(graphics);
			graphics.setColor(0xEA0D0D);
			// Red highlight behind the tile the cursor points at, drawn one pixel larger on each
			// side than the tile box.
			graphics.fillRect(tileX[cursor] - 1, tileY[cursor] - 11, cellSize + 2, cellSize + 2);
		}
		GameCanvas.drawOverlay(graphics);
		drawTiles(graphics);
		drawBullets(graphics);
		drawEffects(graphics);
		if (mode == 5) {
			drawBullets(graphics);
			// The clip top is tileY[4] - 12 + shakeX. It starts at tileY[4] + 10 while shakeX
			// equals cellSize, and rises as shakeX shrinks, gradually uncovering the image.
			graphics.setClip(tileX[4] + 4, tileY[4] - 15 + shakeX + 3, cellSize, cellSize);
			if (stage == 0) {
				Resources.drawImage(graphics, Inventory.templates[currentLevel].image, tileX[4] + 4,
						tileY[4] - 6, 0);
			} else {
				// With a non-zero stage, the sprite id is offset from currentLevel, so level 3
				// draws sprite 6503, with the lives count beside it.
				SpriteCache.drawSprite(graphics, (short) (currentLevel + 6500), tileX[4] + 12, tileY[4] + 2, 3);
				BitmapFont.numberFonts[3].drawString(graphics, new StringBuffer(String.valueOf(lives)).toString(),
						tileX[4] + 18, tileY[4] + 2, 1);
			}
		}
		for (int i = 0; i < effects.size(); i++) {
			AnimatedSprite7 effect = (AnimatedSprite7) effects.elementAt(i);
			effect.draw(graphics);
		}
		drawMessage(graphics);
		super.paintSoftKeys(graphics);
	}

	/**
	 * Draws the tile boxes and any items placed in them. In mode 5, tiles 0 and 4 are plain boxes
	 * and the rest show frame animFrame of image 10, read from a vertical strip; frame 2 starts at
	 * source y = 2 * frame height.
	 */
	private void drawTiles(Graphics graphics) {
		if (mode == 5) {
			for (int tile = 0; tile < tileX.length; tile++) {
				if (tile % 4 == 0) {
					graphics.setColor(0xFFFFFF);
					graphics.fillRect(tileX[tile], tileY[tile] - 10, cellSize, cellSize);
					graphics.setColor(0x636363);
					graphics.fillRect(tileX[tile] + 1, tileY[tile] - 9, cellSize - 2, cellSize - 2);
				} else if (Resources.getImage(10) != null) {
					graphics.drawRegion(Resources.getImage(10), 0, animFrame * SpriteInfo.size[1][10],
							SpriteInfo.size[0][10], SpriteInfo.size[1][10], 0, tileX[tile] - 3, tileY[tile] - 10, 0);
				}
			}
		} else if (mode == 6) {
			for (int tile = 0; tile < tileX.length; tile++) {
				graphics.setColor(0xFFFFFF);
				graphics.fillRect(tileX[tile], tileY[tile] - 10, cellSize, cellSize);
				graphics.setColor(0x636363);
				graphics.fillRect(tileX[tile] + 1, tileY[tile] - 9, cellSize - 2, cellSize - 2);
			}
		}
		if (mode != 1) {
			if (focusedLevel != null && mode != 5 && mode != 6) {
				focusedLevel.draw(graphics, tileX[0] + 10, tileY[0]);
			}
			// Each filled slot marks its visited entry, so allVisited becomes true only after all
			// six slots have been drawn filled.
			if (mode == 6) {
				if (focusedLevel != null) {
					focusedLevel.draw(graphics, tileX[5] + cellSize / 2, tileY[5] + 1);
					visited[5] = true;
				}
				if (slotOne != null) {
					slotOne.draw(graphics, tileX[1] + cellSize / 2, tileY[1] + 1);
					visited[0] = true;
				}
				if (unlocked[1]) {
					Resources.drawIcon(graphics, Resources.getData(chosenRecord.itemId).icon,
							tileX[2] + cellSize / 2, tileY[2]);
					visited[1] = true;
				}
				if (slotTwo != null) {
					slotTwo.draw(graphics, tileX[3] + cellSize / 2, tileY[3] + 1);
					visited[2] = true;
				}
				if (slotThree != null) {
					slotThree.draw(graphics, tileX[4] + cellSize / 2, tileY[4] + 1);
					visited[3] = true;
				}
				if (slotFour != null) {
					slotFour.draw(graphics, tileX[6] + cellSize / 2, tileY[6] + 1);
					visited[4] = true;
				}
			}
			if (focusedLevel != null && mode == 5) {
				GameCanvas.drawOverlay(graphics);
				// The clip top is tileY[0] - 10 + shakeY, which lines up with the tile box at
				// first; as shakeY grows, the window slides down and hides the level from the top.
				graphics.setClip(tileX[0], tileY[0] - cellSize / 4 + shakeY - 5, cellSize, cellSize);
				focusedLevel.draw(graphics, tileX[0] + 11, tileY[0] + 1);
			}
		}
	}

	/**
	 * Advances one animation step for rays, particles, trails, timers and the input pads, then
	 * forwards to any overlay and to the base class.
	 */
	public final void onHide() {
		// Every second tick one unit moves from shakeX to shakeY; starting from a cellSize of 22,
		// the transfer finishes after 44 ticks.
		if (scrolling && GameCanvas.tick % 2 == 0 && shakeX > 0) {
			shakeX -= 1;
			shakeY += 1;
		}
		int halfWidth = SpriteInfo.size[0][10] / 2;
		for (int i = 0; i < bullets.size(); i++) {
			RayEffect ray = (RayEffect) bullets.elementAt(i);
			if (ray != null && mode == 5) {
				// While the reveal is still mostly closed (shakeX above 4), every ray emits two
				// drops per step from the convergence point toward tile 4.
				if (shakeX > 4) {
					int dropOffset = SpriteInfo.size[0][10] / 2;
					for (int j = 0; j < 2; j++) {
						Drop drop = new Drop(tileX[2] + dropOffset - 4, baseY + cellSize / 2 - 10, j * 2,
								tileY[4] + cellSize / 2 - 10, 0);
						particles.addElement(drop);
					}
				}
				if (GameCanvas.tick % 2 == 0) {
					AnimatedSprite7 sprite = new AnimatedSprite7(tileX[2] + halfWidth - 4,
							baseY + cellSize / 2 - 10, 54);
					particles.addElement(sprite);
				}
			}
			ray.update();
			if (GameCanvas.tick % 2 == 0) {
				AnimatedSprite7 sprite = new AnimatedSprite7(ray.x, ray.y, 54);
				particles.addElement(sprite);
			}
			// A finished ray both starts the mode 5 clearing countdown and arms the mode 6 trail
			// spawning below.
			if (ray.done) {
				bullets.removeElement(ray);
				levelClearing = true;
				waiting = true;
			}
		}
		for (int i = 0; i < particles.size(); i++) {
			AnimatedSprite7 sprite = (AnimatedSprite7) particles.elementAt(i);
			if (sprite != null) {
				sprite.update();
			}
			// A finished particle of kind -1 is what starts the shakeX to shakeY transfer.
			if (sprite.done && sprite.kind == -1) {
				scrolling = true;
				particles.removeElement(sprite);
			}
			if (sprite.done) {
				particles.removeElement(sprite);
			}
		}
		// Timer example: from 15 it takes 16 steps to go negative, and the reset then still waits
		// until no rays remain.
		if (mode == 6 && exiting) {
			rightSoftKey = levelItem;
			noteItem.label = "";
			if (timer >= 0) {
				timer -= 1;
			}
			if (timer < 0 && bullets.size() <= 0) {
				timer = 15;
				resetLevel();
				exiting = false;
			}
		}
		if (GameCanvas.isTouchScreen && levels.size() > 0) {
			refreshSelection();
		}
		if (cooldown >= 0) {
			cooldown -= 1;
		}
		// In mode 6, after the cooldown, every 15th tick sends one trail from each outer tile to
		// tile 0, for at most three rounds.
		if (cooldown < 0 && waiting && GameCanvas.tick % 15 == 0 && spawnCount < 3 && mode == 6) {
			for (int tile = 1; tile < tileX.length; tile++) {
				LineTrail trail = new LineTrail(tileX[tile] + cellSize / 2, tileY[tile],
						tileX[0] + cellSize / 2, tileY[0]);
				effects.addElement(trail);
			}
			spawnCount += 1;
		}
		for (int i = 0; i < effects.size(); i++) {
			AnimatedSprite7 effect = (AnimatedSprite7) effects.elementAt(i);
			effect.update();
			// A trail that reaches tile 0 bursts into ten drops and one sprite there, and is
			// queued for removal after the loop.
			if (effect.done) {
				for (int j = 0; j < 10; j++) {
					Drop drop = new Drop(tileX[0] + cellSize / 2, tileY[0], 0, tileY[0] + 80, -1);
					particles.addElement(drop);
				}
				AnimatedSprite7 burst = new AnimatedSprite7(tileX[0] + cellSize / 2, tileY[0], 50);
				particles.addElement(burst);
				doomed.addElement(effect);
			}
		}
		for (int i = 0; i < doomed.size(); i++) {
			effects.removeElement(doomed.elementAt(i));
		}
		doomed.removeAllElements();
		if (mode == 5 || mode == 6) {
			moveState = 1;
		}
		animFrame += 1;
		if (animFrame >= 3) {
			animFrame = 0;
		}
		// After the rays finish and every particle is gone, a 16-step delay restores the idle mode
		// 5 state and reloads the lists through resetMenu.
		if (levelClearing && particles.size() <= 0 && mode == 5) {
			if (timer >= 0) {
				timer -= 1;
			}
			if (timer < 0) {
				focusedLevel = null;
				levelClearing = false;
				menuOpen = false;
				timer = 15;
				startItem.label = stringTable31[0];
				rightSoftKey = cancelItem;
				resetMenu();
			}
		}
		if (overlay != null) {
			overlay.onHide();
		}
		if (flashTimer > 0) {
			flashTimer -= 1;
		}
		// Clamps flashTimer at zero; touch picks are accepted only while it is zero.
		if (flashTimer <= 0) {
			flashTimer = 0;
		}
		int leftPicked = 0;
		int rightPicked = 0;
		// Input is handled only while no other screen is pending.
		if (GameCanvas.pendingScreen == null) {
			if (GameCanvas.isTouchScreen) {
				// Only one pad keeps its finished flag, in the priority order right, left, jump,
				// so a single gesture cannot select in two pads at once.
				if (rightPad.finished) {
					leftPad.finished = false;
					jumpPad.finished = false;
				} else if (leftPad.finished) {
					rightPad.finished = false;
					jumpPad.finished = false;
				} else if (jumpPad.finished) {
					leftPad.finished = false;
					rightPad.finished = false;
				}
				if (leftPad.finished && !GameCanvas.hud.visible && flashTimer == 0) {
					moveState = 1;
					ScrollEvent event = leftPad.update();
					if (event.selected || event.confirmed) {
						selectedIndex = event.index;
						lastLeftIndex = event.index;
						leftPicked = 1;
						if (leftSoftKey != null && active && GameCanvas.isSoundReady()) {
							leftSoftKey.action.perform();
						}
					}
				}
				leftPad.stepPhysics();
				if (jumpPad.finished && !GameCanvas.hud.visible && flashTimer == 0) {
					moveState = 0;
					ScrollEvent event = jumpPad.update();
					if (event.selected || event.confirmed) {
						rightIndex = event.index;
						lastRightIndex = event.index;
						rightPicked = 1;
						if (leftSoftKey != null && active && GameCanvas.isSoundReady()) {
							leftSoftKey.action.perform();
						}
					}
				}
				jumpPad.stepPhysics();
				if (rightPad.finished && !GameCanvas.hud.visible) {
					rightPad.update();
				}
				rightPad.stepPhysics();
				// Unless paused, a valid pick runs the cancel item's action, and all finished
				// flags are cleared after this, whether a pick happened or not.
				if (!GameCanvas.paused) {
					if (leftPad.finished && leftPicked != 0) {
						if (selectedIndex > -1 && selectedIndex <= levels.size() - 1) {
							if (lastLeftIndex != -1) {
								selectedIndex = lastLeftIndex;
							}
							cancelItem.action.perform();
						}
					} else if (jumpPad.finished && rightPicked != 0 && rightIndex > -1
							&& rightIndex <= visibleItems.size() - 1) {
						if (lastRightIndex != -1) {
							rightIndex = lastRightIndex;
						}
						cancelItem.action.perform();
					}
					rightPad.finished = false;
					leftPad.finished = false;
					jumpPad.finished = false;
				}
			} else if (!active) {
				ScrollEvent event = leftPad.update();
				if (event.selected || event.confirmed) {
					selectedIndex = event.index;
					// Key scrolling here uses moveStep + 2 per index, so index 3 scrolls to 90.
					leftPad.scrollTo(selectedIndex * (moveStep + 2));
				}
				leftPad.stepPhysics();
				ScrollEvent jumpEvent = jumpPad.update();
				if (jumpEvent.selected || jumpEvent.confirmed) {
					rightIndex = jumpEvent.index;
					jumpPad.scrollTo(rightIndex * (moveStep + 2));
				}
				jumpPad.stepPhysics();
			} else {
				rightPad.update();
				rightPad.stepPhysics();
			}
		}
		// The hit box matches the tile box drawn by drawTiles: x from tileX to tileX + cellSize, y
		// from tileY - 10 across cellSize pixels. Tile 0 is never hit-tested.
		if (GameCanvas.pointerPressed && mode == 6) {
			GameCanvas.pointerPressed = false;
			for (int tile = 1; tile < tileX.length; tile++) {
				if (GameCanvas.pointerX >= tileX[tile] && GameCanvas.pointerX <= tileX[tile] + cellSize
						&& GameCanvas.pointerY >= tileY[tile] - 10
						&& GameCanvas.pointerY <= tileY[tile] - 10 + cellSize) {
					cursor = (byte) tile;
					selectedIndex = 0;
					leftPad.scrollTo(moveStep);
				}
			}
		}
		super.onHide();
	}

	/**
	 * While the text box is active, keys[2] and keys[8] scroll it by 50 pixels, clamped to the
	 * range 0 to maxPos. Otherwise they move the cursor and keys[4] and keys[6] move the row
	 * selection. keys[2] is ignored in mode 5.
	 */
	public final void updateInput() {
		if (active) {
			if (GameCanvas.keys[2] && mode != 5) {
				GameCanvas.keys[2] = false;
				rightPad.pos -= 50;
				if (rightPad.pos < 0) {
					rightPad.pos = 0;
				}
			} else if (GameCanvas.keys[8]) {
				GameCanvas.keys[8] = false;
				rightPad.pos += 50;
				if (rightPad.pos > rightPad.maxPos) {
					rightPad.pos = rightPad.maxPos;
				}
			}
		} else {
			if (GameCanvas.keys[2] && mode != 5) {
				GameCanvas.keys[2] = false;
				// The cursor wraps within 1 to 6, so moving back from 1 gives 6 and moving forward
				// from 6 gives 1. Every filled slot is queued in pendingRemovals each time the
				// cursor moves.
				cursor -= 1;
				if (slotOne != null) {
					pendingRemovals.addElement(slotOne);
				}
				if (slotTwo != null) {
					pendingRemovals.addElement(slotTwo);
				}
				if (slotThree != null) {
					pendingRemovals.addElement(slotThree);
				}
				if (focusedLevel != null) {
					pendingRemovals.addElement(focusedLevel);
				}
				if (slotFour != null) {
					pendingRemovals.addElement(slotFour);
				}
				if (cursor < 1) {
					cursor = 6;
				}
				if (mode == 6) {
					selectedIndex = 0;
					leftPad.scrollTo(moveStep);
				}
			} else if (GameCanvas.keys[8]) {
				GameCanvas.keys[8] = false;
				if (slotOne != null) {
					pendingRemovals.addElement(slotOne);
				}
				if (slotTwo != null) {
					pendingRemovals.addElement(slotTwo);
				}
				if (slotThree != null) {
					pendingRemovals.addElement(slotThree);
				}
				if (focusedLevel != null) {
					pendingRemovals.addElement(focusedLevel);
				}
				if (slotFour != null) {
					pendingRemovals.addElement(slotFour);
				}
				cursor += 1;
				if (cursor > 6) {
					cursor = 1;
				}
				if (mode == 6) {
					selectedIndex = 0;
					leftPad.scrollTo(moveStep);
				}
			}
			if (GameCanvas.keys[4]) {
				GameCanvas.keys[4] = false;
				selectedIndex -= 1;
				// The row selection wraps at both ends. With an empty levels list, keys[4] leaves
				// selectedIndex at -1 and keys[6] leaves it at 0.
				if (selectedIndex < 0) {
					selectedIndex = levels.size() - 1;
				}
				leftPad.scrollTo(selectedIndex * moveStep);
			} else if (GameCanvas.keys[6]) {
				GameCanvas.keys[6] = false;
				selectedIndex += 1;
				if (selectedIndex > levels.size() - 1) {
					selectedIndex = 0;
				}
				leftPad.scrollTo(selectedIndex * moveStep);
			}
		}
		super.updateInput();
	}

	/**
	 * Rebuilds visibleItems from the bag and equipped inventories, filtered by kindB according to
	 * mode (0, 2 and 3 use the named kinds; any other mode uses kind 0). Remembered records are
	 * re-pointed to the fresh entry with the same itemId and the same equipped state. levels is
	 * then replaced by the loader for the mode, and the first entry with bonus 0 becomes
	 * focusedLevel.
	 */
	private void loadLevels(boolean refresh, boolean animate) {
		visibleItems.removeAllElements();
		levels.removeAllElements();
		Vector bag = Inventory.bagItems;
		int bagSize = bag.size();
		int currentInBag = 0;
		int savedInBag = 0;
		int savedTwoInBag = 0;
		for (int i = 0; i < bagSize; i++) {
			RecordEntry record = (RecordEntry) bag.elementAt(i);
			ObjectData data = Resources.getData(record.itemId);
			if (mode == 0) {
				if (data.kindB == ObjectData.KIND_B) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && !currentRecord.equipped) {
						currentRecord = record;
						currentInBag = 1;
					}
					visibleItems.addElement(record);
				}
			} else if (mode == 2) {
				if (data.kindB == ObjectData.KIND_C) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && !currentRecord.equipped) {
						currentRecord = record;
					}
					visibleItems.addElement(record);
				}
			} else if (mode == 3) {
				if (data.kindB == ObjectData.KIND_D) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && !currentRecord.equipped) {
						currentRecord = record;
					}
					visibleItems.addElement(record);
				}
			} else if (data.kindB == 0) {
				if (currentRecord != null && currentRecord.itemId == record.itemId && !currentRecord.equipped) {
					currentRecord = record;
					currentInBag = 1;
				}
				if (savedRecord != null && savedRecord.itemId == record.itemId && !savedRecord.equipped) {
					savedRecord = record;
					savedInBag = 1;
				}
				if (savedRecordTwo != null && savedRecordTwo.itemId == record.itemId && !savedRecordTwo.equipped) {
					savedRecordTwo = record;
					savedTwoInBag = 1;
				}
				// In mode 6, chosenRecord ends up as the last qualifying bag record, since each
				// match overwrites it.
				if (mode == 6) {
					chosenRecord = record;
				}
				visibleItems.addElement(record);
			}
		}
		Vector equippedList = Inventory.equippedItems;
		int equippedSize = equippedList.size();
		int currentEquipped = 0;
		int savedEquipped = 0;
		int savedTwoEquipped = 0;
		for (int i = 0; i < equippedSize; i++) {
			RecordEntry record = (RecordEntry) equippedList.elementAt(i);
			ObjectData data = Resources.getData(record.itemId);
			if (mode == 0) {
				if (data.kindB == ObjectData.KIND_B) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && currentRecord.equipped) {
						currentRecord = record;
						currentEquipped = 1;
					}
					visibleItems.addElement(record);
					// Entries from the equipped list are flagged here, and the matching tests
					// above compare against this flag.
					record.equipped = true;
				}
			} else if (mode == 2) {
				if (data.kindB == ObjectData.KIND_C) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && currentRecord.equipped) {
						currentRecord = record;
					}
					visibleItems.addElement(record);
					record.equipped = true;
				}
			} else if (mode == 3) {
				if (data.kindB == ObjectData.KIND_D) {
					if (currentRecord != null && currentRecord.itemId == record.itemId && currentRecord.equipped) {
						currentRecord = record;
					}
					visibleItems.addElement(record);
					record.equipped = true;
				}
			} else if (data.kindB == 0) {
				if (currentRecord != null && currentRecord.itemId == record.itemId && currentRecord.equipped) {
					currentRecord = record;
					currentEquipped = 1;
				}
				if (savedRecord != null && savedRecord.itemId == record.itemId && savedRecord.equipped) {
					savedRecord = record;
					savedEquipped = 1;
				}
				if (savedRecordTwo != null && savedRecordTwo.itemId == record.itemId && savedRecordTwo.equipped) {
					savedRecordTwo = record;
					savedTwoEquipped = 1;
				}
				visibleItems.addElement(record);
				record.equipped = true;
			}
		}
		// In mode 0, a remembered record with no match in either list is dropped.
		if (mode == 0) {
			if (currentInBag == 0 && currentEquipped == 0) {
				currentRecord = null;
			}
			if (savedInBag == 0 && savedEquipped == 0) {
				savedRecord = null;
			}
			if (savedTwoInBag == 0 && savedTwoEquipped == 0) {
				savedRecordTwo = null;
			}
		}
		if (mode == 0) {
			levels = GameItem.loadOwned(itemFilter);
		} else if (mode == 2) {
			levels = GameItem.loadFiltered(itemFilter, 1);
		} else if (mode == 3) {
			levels = GameItem.loadByType(0);
		} else {
			levels = GameItem.loadAll();
		}
		// The loop stops at the first bonus 0 entry; if there is none, focusedLevel keeps its
		// previous value.
		for (int i = 0; i < levels.size(); i++) {
			GameItem item = (GameItem) levels.elementAt(i);
			if (0 == item.bonus) {
				focusedLevel = item;
				return;
			}
		}
	}

	/**
	 * Empties every slot, clears chosenRecord, visited and unlocked, restores the note label and
	 * the cancel soft key, and reloads the lists.
	 */
	private void resetLevel() {
		currentRecord = null;
		noteItem.label = stringTable31[5];
		rightSoftKey = cancelItem;
		waiting = false;
		spawnCount = 0;
		slotOne = null;
		chosenRecord = null;
		slotTwo = null;
		slotThree = null;
		slotFour = null;
		pendingRemovals.removeAllElements();
		for (int i = 0; i < visited.length; i++) {
			visited[i] = false;
			unlocked[i] = false;
		}
		focusedLevel = null;
		loadLevels(true, false);
	}

	/**
	 * Does everything resetLevel does, and also clears the saved records, the exit flag and the
	 * menu flag, and puts the cursor back on tile 5.
	 */
	private void resetMenu() {
		if (mode == 5) {
			rightSoftKey = cancelItem;
		}
		waiting = false;
		spawnCount = 0;
		exiting = false;
		resetLevel();
		cursor = 5;
		menuOpen = false;
		savedRecord = null;
		savedRecordTwo = null;
		focusedLevel = null;
		// The second load runs after the saved records are cleared, so it cannot re-point them the
		// way the load inside resetLevel could.
		loadLevels(true, false);
	}

	public final void onEnter() {
		super.onEnter();
	}

	public final void onSwitch(BaseScreen screen) {
		// The stored overlay is drawn first by paintSoftKeys and stepped by onHide.
		this.overlay = screen;
		super.onSwitch(screen);
	}

	/**
	 * True only if every entry of visited is true; drawTiles sets the entries in mode 6 and
	 * resetLevel clears them.
	 */
	public static boolean allVisited(WorldMapScreen screen) {
		for (int i = 0; i < screen.visited.length; i++) {
			if (!screen.visited[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Queues one ray from tile 6 back to tile 1 and a chain of segments from each tile to the
	 * next. Segment i gets the value 6 + 2i, so segment 3 gets 12, and cooldown is left at the
	 * last segment's value, which holds off trail spawning in onHide.
	 */
	public static void buildPath(WorldMapScreen screen) {
		RayEffect ray = new RayEffect(screen.tileX[6] + screen.cellSize / 2, screen.tileY[6],
				screen.tileX[1] + screen.cellSize / 2, screen.tileY[1], 100, 3, 3);
		screen.bullets.addElement(ray);
		for (int i = 1; i < screen.tileX.length - 1; i++) {
			RayEffect segment = new RayEffect(screen.tileX[i] + screen.cellSize / 2, screen.tileY[i],
					screen.tileX[i + 1] + screen.cellSize / 2, screen.tileY[i + 1], 100, 3, 6 + (i << 1));
			screen.bullets.addElement(segment);
			screen.cooldown = 6 + (i << 1);
		}
	}

	/**
	 * Reports whether the item's bonus is already held by a slot other than the one under the
	 * cursor. The cursor-to-slot mapping is 1 for slotOne, 3 for slotTwo, 4 for slotThree, 5 for
	 * focusedLevel and 6 for slotFour; cursor 2 or any other value always gives false.
	 */
	public static boolean isOccupied(WorldMapScreen screen, GameItem item) {
		switch (screen.cursor) {
			case 1:
				if (focusedLevel != null && focusedLevel.bonus == item.bonus
						|| screen.slotTwo != null && screen.slotTwo.bonus == item.bonus
						|| screen.slotThree != null && screen.slotThree.bonus == item.bonus
						|| screen.slotFour != null && screen.slotFour.bonus == item.bonus) {
					return true;
				}
				break;
			case 3:
				if (focusedLevel != null && focusedLevel.bonus == item.bonus
						|| screen.slotOne != null && screen.slotOne.bonus == item.bonus
						|| screen.slotThree != null && screen.slotThree.bonus == item.bonus
						|| screen.slotFour != null && screen.slotFour.bonus == item.bonus) {
					return true;
				}
				break;
			case 4:
				if (focusedLevel != null && focusedLevel.bonus == item.bonus
						|| screen.slotTwo != null && screen.slotTwo.bonus == item.bonus
						|| screen.slotOne != null && screen.slotOne.bonus == item.bonus
						|| screen.slotFour != null && screen.slotFour.bonus == item.bonus) {
					return true;
				}
				break;
			case 5:
				if (screen.slotOne != null && screen.slotOne.bonus == item.bonus
						|| screen.slotTwo != null && screen.slotTwo.bonus == item.bonus
						|| screen.slotThree != null && screen.slotThree.bonus == item.bonus
						|| screen.slotFour != null && screen.slotFour.bonus == item.bonus) {
					return true;
				}
				break;
			case 6:
				if (focusedLevel != null && focusedLevel.bonus == item.bonus
						|| screen.slotTwo != null && screen.slotTwo.bonus == item.bonus
						|| screen.slotThree != null && screen.slotThree.bonus == item.bonus
						|| screen.slotOne != null && screen.slotOne.bonus == item.bonus) {
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	// Maps the values 1 to 5 to themselves and anything else to 0.
	private static int tableValue(int index) {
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

	// Unpacks length-prefixed strings from the XOR-masked input into output, starting at startIndex.
	private static void decodeStrings(String input, int key, String[] output, int startIndex) {
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask repeats every seven characters and is combined with key before each XOR.
			switch (i % 7) {
				case 0:
					mask = 50175;
					break;
				case 1:
					mask = 0xACE5;
					break;
				case 2:
					mask = 4887;
					break;
				case 3:
					mask = 0x4A4F;
					break;
				case 4:
					mask = 0x2A01;
					break;
				case 5:
					mask = 0x600B;
					break;
				default:
					mask = 0x8960;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = startIndex;
		// Each string is preceded by one character holding its length; a length character of 3
		// yields one three-character string and moves pos forward by four.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			output[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {}
}
