package game.dorrara5;

import java.util.Random;
import java.util.Vector;

// Game screen: floating labels, on-screen buttons, map view and camera.
public final class GameWorld extends BaseScreen {

	public int cursorX;

	public int cursorY;

	private int offsetX;

	private int offsetY;

	public int cursorWidth;

	public int cursorHeight;

	private int[] spriteXs;

	private int[] spriteYs;

	private int spriteCount;

	public static int frameCount2;

	public static int frameCount3;

	private static int springForceX;

	private static int shakeTimer;

	private static int flashTimer;

	private static int fadeTimer;

	public static int cameraX3;

	public static int cameraY2;

	private static int comboCount;

	private static int bonusCount;

	private static boolean lockX;

	private static boolean lockY;

	public Vector units;
	public Vector sprites;
	public Vector effects2;
	public int selectedIndex;
	public GameCanvas player;
	public boolean active2;
	public boolean ready;
	public boolean enabled2;
	public Vector enemies;

	public static int animFrame;
	public static int frameCount11;
	private static int bitState;
	private static int halfHeight;

	public static String title;
	public MessageSender network;
	private String[] labels2;
	private int[] labelX;
	private int[] labelY;
	private int[] labelDX;
	private int[] colIndex;
	private int[] frameIndex;
	private int[] animOffsets;

	public short health;
	public boolean paused4;
	private boolean chargeReady;
	public TextInputField dialog;
	private Vector chatLines;
	public short level;
	public short ammo;
	private int dialogStep;
	public short energy;
	public boolean finished;
	private String[] hints;
	private int messageOffset;
	private int messageHeight;
	public int autoLevel;

	public static Random random;

	private int hpBarWidth;
	private int barWidth;
	private EntityState barLabel;

	public static int viewWidth;

	public static int viewHeight;

	private EntityState[] buttons;
	private int cursor2;
	private int[] animFrames;
	private int[] animDelays;
	private int[] animOrder;
	private int countdown;
	private Vector candidateList;
	private byte level2;
	private short cursorX2;
	private short cursorY2;
	private int[] heights;
	private int comboIndex;
	private long lastSaveTime;
	private byte[] bufferIn;
	private byte[] bufferOut;
	private int[] counts;
	private boolean warnedNoMana;
	private int[] colors;
	public AiController banner;

	public short attackMode2, combatState;

	public short gridRows, cellWidth, cellHeight;

	private Vector itemNames;
	private Vector itemIds, itemPayloads;
	private PointData currentView;
	private Vector dialogPages;
	private Vector activeEffects;
	private Vector bubbles;

	public final void show() {
		Game.flags[510 - 276 ^ 232] = (411 - 411) != 0;
		super.show();
		layoutControls();
	}

	public final void addMessage(NamedKey monster2) {
		// The check runs before the add, so the list tops out at 51 lines. Dropping the oldest
		// line shifts both scroll values by its 18-pixel height so the remaining lines stay in
		// place.
		if (this.chatLines.size() > 50) {
			this.chatLines.removeElementAt(725 - 725);
			this.messageOffset -= 18;
			this.messageHeight -= 18;
		}
		this.chatLines.addElement(monster2);
		this.messageHeight += 18;
	}

	private void initLabels() {
		// Max number of floating labels
		this.labelX = new int[15];
		this.labelY = new int[15];
		this.labelDX = new int[15];
		this.colIndex = new int[15];
		this.frameIndex = new int[15];
		this.animOffsets = new int[15];
		this.labels2 = new String[15];

		for (int idx = 0; idx < 15; idx++) {
			// A frameIndex of -1 marks a free slot. addLabel and updateLabels both rely on this.
			this.frameIndex[idx] = -1;
		}
	}

	public final void addLabel(String text, int animOffset, int x,
			int y, int dx, int colorIndex) {
		int slot;
		try {
			slot = 0;
			int parseInt;
			// A label whose number after the first character is 2000000 is not shown
			if ((parseInt = Integer.parseInt(text
					.substring(1))) == 2000000)
				return;
		} catch (Exception ex) {
		}
		slot = -1;

		for (int idx = 0; idx < 15; idx++) {
			if (this.frameIndex[idx] == -1) {
				slot = idx;
				break;
			}
		}

		// When all 15 slots are busy, the new label is dropped.
		if (slot == -1)
			return;

		this.labels2[slot] = text.toLowerCase();
		this.labelX[slot] = x;
		this.labelY[slot] = y;
		// The horizontal drift gets a random sign, so labels spread to both sides.
		this.labelDX[slot] = dx
				* (random.nextInt(2) == 1 ? -1 : 1);
		this.colIndex[slot] = colorIndex;
		this.frameIndex[slot] = 0;
		this.animOffsets[slot] = animOffset;
	}

	private void updateLabels() {
		for (int idx = 0; idx < 15; idx++) {
			if (this.frameIndex[idx] == -1)
				continue;

			// Age grows by the vertical speed, so faster labels expire sooner. With colIndex -3, a
			// label is freed on its 11th tick (33 > 30), and it still moves on that tick.
			this.frameIndex[idx] += GeometryMath.abs(this.colIndex[idx]);

			if (this.frameIndex[idx] > 30) {
				this.frameIndex[idx] = -1;
			}

			this.labelX[idx] += this.labelDX[idx];
			this.labelY[idx] += this.colIndex[idx];
		}
	}

	public final void layoutControls() {
		// Panel nhap chat
		dialog.x = 2; // Shift from edge of screen
		dialog.y = Game.screenHeight - 40;
		dialog.width = Game.screenWidth - 4;

		// The buttons are created once and repositioned on every layout, keeping their positions
		// in step with the current screen size.
		if (buttons == null) {
			buttons = new EntityState[5];

			for (int idx = 0; idx < 5; idx++)
				buttons[idx] = new EntityState();
		}

		// Tinh chinh ban phim
		buttons[0].posX = Game.centerX - 47;
		buttons[0].posY = Game.screenHeight - 19;

		buttons[1].posX = Game.centerX - 28;
		buttons[1].posY = Game.screenHeight - 19;

		buttons[2].posX = Game.centerX - 8;
		buttons[2].posY = Game.screenHeight - 20;

		buttons[3].posX = Game.centerX + 12;
		buttons[3].posY = Game.screenHeight - 19;

		buttons[4].posX = Game.centerX + 31;
		buttons[4].posY = Game.screenHeight - 19;

		// The panel and camera depend on the screen size, so they are recomputed here too.
		layoutPanel();
		this.updateCamera();
	}

	public GameWorld() {
		int[] spriteXs = new int[4];
		spriteXs[0] = -1;
		spriteXs[1] = 2;
		spriteXs[2] = 1;
		spriteXs[3] = -2;
		this.spriteXs = spriteXs;
		int[] spriteYs = new int[4];
		spriteYs[0] = -3;
		spriteYs[1] = 2;
		spriteYs[2] = -1;
		spriteYs[3] = 1;
		this.spriteYs = spriteYs;
		this.spriteCount = -1;
		this.units = new Vector();
		this.sprites = new Vector();
		this.effects2 = new Vector();
		this.selectedIndex = 102 - 102;
		this.player = new GameCanvas();
		this.active2 = 344 - 345 != 0;
		this.enabled2 = false;
		this.enemies = new Vector();
		new Vector();
		this.network = MessageSender.getInstance();
		this.health = (short) -1;
		this.paused4 = false;
		this.dialog = new TextInputField();
		this.chatLines = new Vector();
		this.level = (short) 1;
		this.ammo = (short) -1;
		this.dialogStep = 342 - 343;
		this.energy = (short) 5;
		this.finished = false;
		this.hints = null;
		this.messageOffset = 0;
		// This starts one line height below zero, so the first message brings it to 0.
		this.messageHeight = -18;
		this.autoLevel = -1;
		this.cursor2 = 10;

		int[] animFrames = new int[4];
		animFrames[2] = -20;
		animFrames[3] = 20;
		this.animFrames = animFrames;
		int[] animDelays = new int[4];
		animDelays[0] = 20;
		animDelays[1] = -20;
		this.animDelays = animDelays;
		int[] animOrder = new int[3];
		animOrder[0] = 4;
		animOrder[2] = -4;
		this.animOrder = animOrder;
		this.countdown = 0;
		this.candidateList = new Vector();
		this.level2 = (byte) (1 - 1 >> 1);
		this.cursorX2 = (short) (489 - 489 ^ 0);
		this.cursorY2 = (short) 0;

		int[] heights = new int[5];
		heights[0] = 1;
		heights[1] = 3;
		heights[2] = 5;
		heights[3] = 7;
		heights[4] = 9;
		this.heights = heights;
		this.comboIndex = 1;
		System.currentTimeMillis();
		this.lastSaveTime = 0L;
		byte[] bufferIn = new byte[4];
		bufferIn[2] = (byte) -17;
		bufferIn[3] = (byte) 17;
		this.bufferIn = bufferIn;
		byte[] bufferOut = new byte[4];
		bufferOut[0] = (byte) 17;
		bufferOut[1] = (byte) -17;
		this.bufferOut = bufferOut;
		int[] counts = new int[10];
		counts[3] = 1;
		counts[5] = 2;
		counts[7] = 3;
		counts[9] = 4;
		this.counts = counts;
		this.warnedNoMana = false;
		int[] colors = new int[4];
		colors[0] = 0xFC1605;
		colors[1] = 0xFBC406;
		colors[2] = 0x060CFF;
		colors[3] = 0x10D053;
		this.colors = colors;
		this.banner = null;
		this.attackMode2 = (short) -1;
		this.combatState = (short) 0;
		this.gridRows = 1 ^ 1;
		this.cellWidth = (short) 0;
		this.cellHeight = (short) 0;

		this.itemNames = new Vector();
		this.itemIds = new Vector();
		this.itemPayloads = new Vector();

		this.currentView = new PointData();
		this.dialogPages = new Vector();

		this.activeEffects = new Vector();
		this.bubbles = new Vector();

		this.dialog = new TextInputField();
		this.dialog.frameCount = BaseScreen.frameCount + 2;
		this.dialog.visible = true;
		this.dialog.setMaxLength(80);

		// This must come after dialog is created, because layoutControls positions it.
		this.layoutControls();
		this.chargeReady = false;
		this.initLabels();
		this.layoutPanel();

		this.hpBarWidth = 45;
		this.barWidth = 50;
		if (this.barWidth < 30) {
			this.barWidth = 30;
		}
		leftCommand = new MenuItem("", new ResourceChecker(this));
		rightCommand = new MenuItem("", new FlagCommand(this));
		countdown = Game.screenWidth - 20;
	}

	public final void layoutPanel() {
		// Without a map image there is nothing to size the panel against, so barLabel and the view
		// size keep their previous values.
		if (TileMap.mapImage == null)
			return;
		// The panel is a fifth of the screen height, capped at 100 and at the map image size.
		viewHeight = Game.screenHeight / 5;
		if (viewHeight > 100)
			viewHeight = 100;
		this.barLabel = new EntityState((50 + Game.centerX),
				(Game.screenHeight - BaseScreen.fontSize)
						- viewHeight);

		viewWidth = Game.screenWidth - this.barLabel.posX
				- 1;
		if (viewWidth > 100)
			viewWidth = 100;
		if (TileMap.mapImage != null) {
			if (viewWidth > TileMap.mapImage.getWidth())
				viewWidth = TileMap.mapImage.getWidth();
			if (viewHeight > TileMap.mapImage.getHeight())
				viewHeight = TileMap.mapImage.getHeight();
		}

		// The panel is right-aligned 1 pixel from the edge after capping. On a 400-wide screen
		// with centerX 200, the width drops from 149 to 100 and posX moves from 250 to 299.
		this.barLabel.posX = Game.screenWidth - viewWidth
				- 1;
		this.barLabel.posY = (Game.screenHeight - BaseScreen.fontSize) - viewHeight;
	}

	public final void updateCamera() {
		animFrame = Game.screenWidth;
		frameCount11 = Game.screenHeight;
		bitState = animFrame >> 1;
		halfHeight = frameCount11 >> 1;
		// This is the number of 16-pixel tiles across the screen plus a margin of 2, so columns
		// that are only partly visible still get drawn.
		this.offsetX = (animFrame >> 4)
				+ 2;

		this.offsetY = (frameCount11 >> 4)
				+ 2;

		if (animFrame % 24 != 0) {
			this.offsetX = this.offsetX + 1;
		}
		// The highest camera position is the map size times 16 minus the screen size. For
		// pixelWidth 40 and a 240-wide screen, that is 640 - 240 = 400.
		comboCount = (TileMap.pixelWidth << 4)
				- animFrame;
		bonusCount = (TileMap.pixelHeight << 4)
				- frameCount11;

		if (this.player != null) {
			// The target puts the player at the screen centre. frameCount2 and frameCount3 keep
			// the unclamped target that tickCamera eases toward, while the camera itself is
			// clamped below.
			frameCount2 = (cameraX3 = this.player.idX - bitState);
			frameCount3 = (cameraY2 = this.player.idY
					- halfHeight);
		}

		if (cameraX3 < 0) {
			cameraX3 = 0;
		}

		if (cameraX3 > comboCount) {
			cameraX3 = comboCount;
		}

		if (cameraY2 < 0) {
			cameraY2 = 0;
		}

		if (cameraY2 > bonusCount) {
			cameraY2 = bonusCount;
		}

		// Drawing starts one tile left of the camera, but never before column 0.
		this.cursorX = (cameraX3 >> 4)
				- 1;

		if (this.cursorX < 0) {
			this.cursorX = 0;
		}
		this.cursorY = cameraY2 >> 4;

		this.cursorWidth = this.cursorX + this.offsetX;
		this.cursorHeight = this.cursorY + this.offsetY;

		if (this.cursorY < 0) {
			this.cursorY = 0;
		}
		if (this.cursorHeight > TileMap.pixelHeight - 1) {
			this.cursorHeight = TileMap.pixelHeight - 1;
		}

		lockY = lockX = false;

		// Center the view when the map is smaller than the screen
		if (TileMap.tileWidth < animFrame + 32) {
			lockX = true;
			// The negation binds before the shift. For a 240-wide screen and tileWidth 200, this
			// gives -40 >> 1 = -20, and lockX stops tickCamera from moving it.
			cameraX3 = -(animFrame - TileMap.tileWidth)
					>> 1;
		}

		if (TileMap.tileHeight < frameCount11) {
			lockY = true;
			cameraY2 = -(frameCount11 - TileMap.tileHeight)
					>> 1;
		}
	}

	public final void tickCamera() {
		// Ease the camera toward its target, keeping the fractional remainder
		if (cameraX3 != frameCount2 && !lockX) {
			// The camera moves a quarter of the remaining distance per tick, measured in
			// sixteenths so the carried remainder is not lost. For a distance of 10, 40 is added,
			// the camera moves 2 and 8 carries to the next tick.
			springForceX = (frameCount2 - cameraX3)
					<< 2;
			flashTimer += springForceX;
			cameraX3 += flashTimer >> 4;
			// Masking keeps the remainder in 0..15 even for negative steps, because the shift
			// above rounds toward negative infinity.
			flashTimer &= 15;
			if (cameraX3 < 0) {
				cameraX3 = 0;
			}
			if (cameraX3 > comboCount) {
				cameraX3 = comboCount;
			}
		}
		if (cameraY2 != frameCount3 && !lockY) {
			shakeTimer = (frameCount3 - cameraY2)
					<< 2;
			fadeTimer += shakeTimer;
			cameraY2 += fadeTimer >> 4;
			fadeTimer &= 15;
			if (cameraY2 < 0) {
				cameraY2 = 0;
			}
			if (cameraY2 > bonusCount) {
				cameraY2 = bonusCount;
			}
		}
		// Step through the offset sequence; -1 when it is done
		if (this.spriteCount >= 0) {
			// Each of the four steps is clamped like the eased movement, so it cannot push the
			// view past the map edges.
			cameraX3 += this.spriteXs[this.spriteCount];
			cameraY2 += this.spriteYs[this.spriteCount];
			this.spriteCount += 1;
			if (this.spriteCount == 4) {
				this.spriteCount = -1;
			}
			if (cameraX3 < 0) {
				cameraX3 = 0;
			}
			if (cameraX3 > comboCount) {
				cameraX3 = comboCount;
			}
			if (cameraY2 < 0) {
				cameraY2 = 0;
			}
			if (cameraY2 > bonusCount) {
				cameraY2 = bonusCount;
			}
		}
		this.cursorX = (cameraX3 >> 4)
				- 1;
		if (this.cursorX < 0) {
			this.cursorX = 0;
		}
		this.cursorY = cameraY2 >> 4;
		this.cursorWidth = this.cursorX + this.offsetX;
		if (this.cursorWidth > TileMap.pixelWidth) {
			this.cursorWidth = TileMap.pixelWidth;
		}
		if (this.cursorHeight > TileMap.pixelHeight) {
			this.cursorHeight = TileMap.pixelHeight;
		}
		this.cursorHeight = this.cursorY + this.offsetY;
		if (this.cursorY < 0) {
			this.cursorY = 0;
		}
		if (this.cursorHeight > TileMap.pixelHeight - 1) {
			this.cursorHeight = TileMap.pixelHeight
					- 1;
		}
	}
}
