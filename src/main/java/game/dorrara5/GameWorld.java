package game.dorrara5;

import f.Static;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import lib.Canvas;
import javax.microedition.lcdui.Graphics;
import java.io.IOException;

/**
 * Final, so no subclass can override the BaseScreen behaviour given here. Every static field below
 * is shared by all instances of this screen.
 */
public final class GameWorld
extends BaseScreen
{
    static {
        // Keep this block above any static field initializer. Java runs static initializers and
        // this block in textual order, so an initializer added below would run after cinitclone()
        // and replace whatever it had assigned to that field.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * No field here has an initializer, so until something assigns them, references are null,
     * numbers are 0 and booleans are false.
     */
    public static String title;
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
    /**
     * Each call on a java.util.Vector is synchronized, so a single add, remove or get is atomic.
     * Iterating while another thread changes the vector still needs an outer lock on that vector.
     */
    public Vector units;
    public Vector sprites;
    public static Vector effects;
    public Vector effects2;
    public int selectedIndex;
    public GameCanvas player;
    public Sprite3 target;
    public boolean active2;
    public boolean ready;
    public boolean enabled2;
    public static boolean editMode;
    public Vector enemies;
    public static Vector rankings;
    public EntityState camera;
    public int cameraX;
    public static int animFrame;
    public static int frameCount11;
    private static int bitState;
    private static int halfHeight;
    public static Vector messages;
    public MessageSender network;
    private String[] labels2;
    private int[] labelX;
    private int[] labelY;
    private int[] labelDX;
    private int[] colIndex;
    private int[] frameIndex;
    private int[] animOffsets;
    /**
     * Short fields hold -32768 to 32767. A sum above 32767 that is cast back to short wraps to a
     * negative value, so 32767 + 1 stores -32768.
     */
    public short health;
    public boolean paused4;
    private boolean chargeReady;
    public TextInputField dialog;
    private Vector chatLines;
    public static int mode;
    public short level;
    public short ammo;
    private int dialogStep;
    public short energy;
    public static byte difficulty;
    public static EntityState highlight;
    public boolean finished;
    private String[] hints;
    public static Image hudPanel;
    public static Image hudBar;
    public static Image[] frameImages;
    public static Image imgBar;
    public static Image iconImage;
    public EntityState cursor;
    private int messageOffset;
    private int messageHeight;
    private static Vector actors;
    public int autoLevel;
    private static long countdownEnd;
    public static int attackMode;
    private static int cooldown;
    public static int limit;
    public static int pendingAction;
    private static Sprite3 currentSprite;
    public static Sprite3 defaultSprite;
    /**
     * These bounds are bytes, so they can only span -128 to 127. Larger map coordinates cannot be
     * stored in them.
     */
    public static byte areaMinX;
    public static byte areaMinY;
    public static byte areaMaxX;
    public static byte areaMaxY;
    public static int[] buffDurations;
    public static int[] buffStartTimes;
    public static short[] buffIds;
    public static Image[] icons;
    public static String[] playerNames;
    public static String[] messageTexts;
    private static boolean enabled;
    private static boolean busy;
    private static boolean dirty;
    public static Vector animators;
    public static Vector decorations;
    public static Vector chatQueue;
    public static Vector listD;
    private static StageView[] handlers;
    public static String[] labels;
    public static byte mode2;
    /**
     * One Random instance is shared by all screens. It stays null until something assigns it.
     */
    public static Random random;
    private int hpBarWidth;
    private int barWidth;
    private EntityState barLabel;
    public static int viewWidth;
    public static int viewHeight;
    private EntityState[] buttons;
    private long lastRespawnTime;
    private int cursor2;
    private int[] animFrames;
    private int[] animDelays;
    private static long nextPromptTime;
    public static short dragOffset;
    private int[] animOrder;
    private int jitterIndex;
    private int countdown;
    private static int[][] directionOffsets;
    private Vector candidateList;
    private byte level2;
    private short targetX;
    private short targetY;
    public static long nextActionTime;
    private int[] heights;
    public static boolean autoAttack;
    public static boolean autoPending;
    private static boolean isFirstC;
    private static boolean isPlayerDeadC;
    private static boolean isPlayerDeadD;
    public static boolean autoFollow;
    private boolean attacking;
    public static long recoveryItemDelay;
    public static OptionMenu config;
    private int comboIndex;
    private long lastSaveTime;
    public static int maxLevel;
    private byte[] bufferIn;
    private byte[] bufferOut;
    public static boolean active;
    private int[] counts;
    private boolean warnedNoMana;
    public static int highScore;
    private int attackCooldown;
    private int[] colors;
    private static int[] gradientColors;
    public MenuItem5 banner;
    public static byte netState;
    public static byte phase;
    public static byte skillC;
    private static int[] teamColors;
    public short attackMode2;
    public boolean autoMode;
    public static short[] levelIds;
    public static short[][] levelTiles;
    private static short[] blockedTiles;
    private static int maxDepth;
    public short combatState;
    public short gridRows;
    public short cellWidth;
    public short cellHeight;
    private Vector itemNames;
    private Vector itemIds;
    private Vector itemPayloads;
    public static int delay;
    private static int baseY;
    private static int cameraY;
    private static int cameraVelocityY;
    private static int cameraStepY;
    private static int baseX;
    private static int cameraX2;
    private static int cameraVelocityX;
    private static int cameraStepX;
    private EntityState currentTarget;
    private PointData currentView;
    public static byte[][] mapData;
    public static byte gridOriginX;
    public static byte gridOriginY;
    private static boolean flagG;
    private int savedAction;
    private Vector dialogPages;
    private Vector dialogLines;
    public PacketHeader[] buttonsA;
    public PacketHeader[] bottomTiles;
    private static CountdownBar activeCutscene;
    private Vector activeEffects;
    private Vector bubbles;
    public static OptionMenu panelA;
    public static OptionMenu panelB;
    public static OptionMenu panelC;
    private static Vector listJ;
    private static Vector inbox;
    public static byte[][] bonusTypes;
    public static int[][] bonusValues;
    private static String[] strings;

	public final void show() {
		Game.keys[510 - 276 ^ 232] = (411 - 411) != 0;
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

		this.labels2[slot] = String.valueOf(text).toLowerCase();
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
		dialog.left = 2; // Shift from edge of screen
		dialog.top = Game.screenHeight - 40;
		dialog.right = Game.screenWidth - 4;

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
		this.targetX = (short) (489 - 489 ^ 0);
		this.targetY = (short) 0;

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
		this.dialog.bottom = BaseScreen.frameCount + 2;
		this.dialog.active = true;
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
		leftItem = new MenuItem("", new ResourceChecker(this));
		rightItem = new MenuItem("", new FlagCommand(this));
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

    /**
     * Fixed-step update. Steps all entities one frame.
     */
     public final void onExit() {
        for (int i = 505 - 214 ^ 0x123; i < bubbles.size(); i++) {
            SpriteAnimation2 b;
            if ((b = (SpriteAnimation2) bubbles.elementAt(i)) != null) {
                b.advance();
                if (b.finished) {
                    bubbles.removeElementAt(i);
                }
            }
        }
        for (int i2 = 875 - 875; i2 < activeEffects.size(); i2++) {
            TimedItem t;
            if ((t = (TimedItem) activeEffects.elementAt(i2)) != null) {
                t.updateExpired();
                if (t.expired) {
                    activeEffects.removeElement(t);
                }
            }
        }
        // Counts down by 1 per tick and stays at 0.
        highScore -= 0x3ae ^ 0x3af;
        if (highScore < 0) {
             highScore = 599 - 286 ^ 0x139;
        }
        for (int i3 = 0x2d5 ^ 0x2d5; i3 < actors.size(); i3++) {
             ((AnimatedSprite5) actors.elementAt(i3)).update();
             if (((AnimatedSprite5) actors.elementAt(i3)).finished) {
                  actors.removeElementAt(i3);
             }
        }
        if (banner != null) {
             MenuItem5 f;
             // Scrolls the banner left 2 per tick. Once it is 10 past the left edge the index
             // drops by 2, and below -18 the banner is marked visible and dropped.
             if ((f = banner).width + BitmapFont.fontVariants[0x2f5 ^ 0x2f5].measureWidth(f.label) + (290 - 280) < 0) {
                  f.index -= 125 - 123;
             }
             if (f.index < (154 - 241 ^ 0x47)) {
                  f.visible = 62 - 61 != 0;
             }
             f.width -= 570 - 81 ^ 0x1eb;
             if (banner.visible) {
                  banner = null;
             }
        }
        if (activeCutscene != null) {
             activeCutscene.update();
             if (activeCutscene.done) {
                  activeCutscene = null;
                  currentSprite = null;
             }
        }
        if (currentView != null) {
             PointData f2 = currentView;
             // Every 2 ticks, type counts down and wraps from 0 to 8.
             if (Game.tickCount % (391 - 238 ^ 0x9b) == 0) {
                  f2.radius -= 0x7b ^ 0x7a;
                  if (f2.radius < 0) {
                        f2.radius = (byte) (440 - 74 ^ 0x166);
                  }
             }
        }
        tickCamera();
        frameCount2 = player.idX - bitState + animFrames[player.direction];
        frameCount3 = player.idY - halfHeight + animDelays[player.direction] - (445 - 425);
        if (TileMap.pixelWidth >= viewWidth || TileMap.pixelHeight >= viewHeight) {
             if (cameraY != baseY) {
                  // Eases the camera toward baseY in fixed point with 4 fraction bits. The gap
                  // times 4 is added to the velocity, the velocity divided by 16 is applied, and
                  // the low 4 bits carry over to the next tick. A gap of 100 gives a step of 400
                  // and moves 25, about a quarter of the gap per tick.
                  cameraStepY = baseY - cameraY << 577 - 575;
                  cameraVelocityY += cameraStepY;
                  cameraY += cameraVelocityY >> 94 - 90;
                  // Keeps only the remainder below 16 as carry, because the whole part has already
                  // been applied.
                  cameraVelocityY &= 0x356 ^ 0x359;
             }
             if (cameraX2 != baseX) {
                  // Uses the same easing as the vertical axis, toward baseX.
                  cameraStepX = baseX - cameraX2 << (398 - 123 ^ 0x111);
                  cameraVelocityX += cameraStepX;
                  cameraX2 += cameraVelocityX >> (461 - 128 ^ 0x149);
                  cameraVelocityX &= 0x3d2 ^ 0x3dd;
             }
        }
        // Walks backwards so removeElementAt does not shift elements still to visit.
        for (int i4 = effects.size() - (391 - 390); i4 >= 0; i4--) {
            Effect u = (Effect) effects.elementAt(i4);
            u.update();
            if (u.finished) {
                effects.removeElementAt(i4);
            }
        }
        for (int i5 = effects2.size() - (0x217 ^ 0x216); i5 >= 0; i5--) {
             ((Effect) effects2.elementAt(i5)).update();
        }
        for (int i6 = sprites.size() - (497 - 496); i6 >= 0; i6--) {
            Sprite3 s4 = (Sprite3) sprites.elementAt(i6);
            if (s4 != null && s4.phase == 378 - 377) {
                s4.update();
            }
        }
        inbox.removeAllElements();
        Vector v = new Vector();
        // Walks backwards and only collects removals in v. Units is changed after all the other
        // updates.
        for (int i7 = units.size() - (319 - 258 ^ 0x3c); i7 >= 0; i7--) {
            Sprite3 f3 = (Sprite3) units.elementAt(i7);
            if (f3.isActive()) {
                checkEntryClick(f3);
            }
            if (f3.isRemovable() && f3.visible) {
                v.addElement(f3);
            }
            // Kinds 2, 10, 11 and 12 are only updated and never reach the removal checks.
            if (f3.frameIndex2 != (0x1e4 ^ 0x1e6) && f3.frameIndex2 != (380 - 91 ^ 0x12b) && f3.frameIndex2 != (571 - 396 ^ 0xa4)
                    && f3.frameIndex2 != 107 - 95) {
                f3.update();
                if (!GeometryMath.isNear(f3, player) && f3 != defaultSprite && f3.frameIndex2 != 767 - 640 && f3.frameIndex2 != 0
                        && f3.moveState == (0x30b ^ 0xfffffcf4)) {
                    f3.visible = (0x377 ^ 0x376) != 0;
                }
                // Flagged sprites with moveState -1 are queued for removal, and the target is
                // cleared so it never points at a removed sprite. Kind 100 stays, and so does any
                // sprite while enabled, busy or dirty is set.
                if (f3.visible && f3.moveState == (0x2a8 ^ 0xfffffd57)) {
                    if (target == f3) {
                        target = null;
                    }
                    if (!enabled && !busy && !dirty && f3.frameIndex2 != (0x29a ^ 0x2fe)) {
                        if (f3.frameIndex2 == 0) {
                            f3.flashed = (355 - 93 ^ 0x107) != 0;
                        }
                        v.addElement(f3);
                    }
                }
            } else {
                f3.update();
            }
        }
        if (!(defaultSprite == null)) {
            defaultSprite.update();
        }
        GeometryMath.sortByKey(units);
        // Picks a new target every 10 ticks.
        if (Game.tickCount % (804 - 794) == 0) {
            target = findNextTarget();
        }
        // Kind 100 never stays targeted.
        if (target != null && target.frameIndex2 == (640 - 336 ^ 0x154)) {
            target = null;
        }
        EffectList.frontList.update();
        EffectList.backList.update();
        updateLabels();
        if (cursor2 > 0) {
            // When cursor2 reaches 0, the time is recorded and flushEmpty is sent once.
            cursor2 -= 375 - 270 ^ 0x68;
            if (cursor2 == 0) {
                lastRespawnTime = System.currentTimeMillis();
                network.flushEmpty();
            }
        }
        if (paused4) {
            dialog.tick();
        }
        // A countdownEnd of -1 means no countdown is running. When the countdown passes, autoLevel
        // returns to -1.
        if (autoLevel != (365 - 366) && countdownEnd != -1L && System.currentTimeMillis() > countdownEnd) {
            autoLevel = -145 - 192 ^ 0x150;
            countdownEnd = -1L;
        }
        if (cooldown > 0) {
            // Drops by pointerMode / 10 per tick, clamped at 0.
            cooldown -= Resources.pointerMode / (0x2a8 ^ 0x2a2);
            if (cooldown < 0) {
                cooldown = 0x25d ^ 0x25d;
            }
        }
        if ((TileMap.pixelWidth >= viewWidth) || (TileMap.pixelHeight >= viewHeight)) {
            long t2 = System.currentTimeMillis() / 0x64;
            if (t2 > 20L) {
                // Player position divided by 16, shifted left by half the view, then clamped to 0
                // through pixelWidth - viewWidth. With idX 1600 and viewWidth 176, the base is 100
                // - 88 = 12.
                baseX = player.idX / (483 - 474 ^ 0x19);
                baseY = player.idY / (31 - 15);
                // The upper bound is tested before the half-view shift, while for baseY it is
                // tested after.
                if (baseX > TileMap.pixelWidth - viewWidth / (359 - 357)) {
                    baseX = TileMap.pixelWidth - viewWidth;
                } else if (baseX < viewWidth / (148 - 146)) {
                    baseX = 0x314 ^ 0x314;
                } else {
                    baseX -= viewWidth / (565 - 378 ^ 0xb9);
                }
                if (baseY < viewHeight / (211 - 114 ^ 0x63)) {
                    baseY = 605 - 163 ^ 0x1ba;
                } else {
                    baseY -= viewHeight / (0x39 ^ 0x3b);
                }
                if (baseY > TileMap.pixelHeight - viewHeight) {
                    baseY = TileMap.pixelHeight - viewHeight;
                }
            }
        }
        try {
            if (cursor != null && pendingAction == 727 - 725) {
                updateTarget();
                Game.closeDialog();
            }
        } catch (Exception e2) {
            player.path = null;
            player.stepCount = 0x16 ^ 0x16;
        }
        if (animators.size() > 0) {
             ParticleEffect.updateWind();
             for (int i8 = 553 - 304 ^ 0xf9; i8 < animators.size(); i8++) {
                  ParticleEffect m = (ParticleEffect) animators.elementAt(i8);
                  m.update();
             }
        }
        if (decorations != null) {
            for (int i9 = 580 - 167 ^ 0x19d; i9 < decorations.size(); i9++) {
                ((ShotSpawner) decorations.elementAt(i9)).update();
            }
        }
        // Removals happen after every update, so no loop above sees units shrink. A sprite queued
        // twice is removed once, and the second call finds nothing.
        for (int i10 = 975 - 975; i10 < v.size(); i10++) {
             units.removeElement(v.elementAt(i10));
        }
        // The first dialog line scrolls left 4 per tick. When it is fully past, it is removed and
        // the next line starts at Game.screenWidth - 20.
        if (dialogLines != null && dialogLines.size() > 0) {
            countdown -= 306 - 302;
            String f5 = (String) dialogLines.elementAt(878 - 878);
            if (countdown + BitmapFont.fontMenu.measureWidth(f5) < 0) {
                  dialogLines.removeElementAt(0x26 ^ 0x26);
                  countdown = Game.screenWidth - (0x2c6 ^ 0x2d2);
            }
        }
        purgeStaleCache();
        expireCachedEntries();
        if (buttonsA != null) {
            // Runs once, for buttonsA[0] only.
            for (int i11 = 0x276 ^ 0x276; i11 < (0x204 ^ 0x205); i11++) {
                if (buttonsA[0x63 ^ 0x63].spriteIndex > 0) {
                    PacketHeader m4 = buttonsA[772 - 772];
                    // spriteIndex is a duration in seconds counted from timestamp, and it is reset
                    // to 0 once reached.
                    if (System.currentTimeMillis() / 0x3e8L - m4.timestamp >= m4.spriteIndex) {
                          m4.spriteIndex = (short) (559 - 559);
                    }
                }
            }
        }
        if (cameraX > 0) {
             cameraX -= 0x15d ^ 0x15c;
        } else {
             cameraX = 556 - 556;
        }
        // Applies only on maps with events and only when attackMode2 is 29.
        if (!(!TileMap.hasEvents || (attackMode2 != (650 - 432 ^ 199)))) {
            // Outside the box from combatState - 16 to cellWidth + 40 and from gridRows - 16 to
            // cellHeight + 40, every kind-10 sprite is deselected. Inside it, findMonsterAt picks
            // one.
            if (player.idX < combatState - (436 - 420) || player.idX > cellWidth + (857 - 429 ^ 0x184)
                    || player.idY < gridRows - (467 - 379 ^ 0x48) || player.idY > cellHeight + (435 - 57 ^ 0x152)) {
                int s5 = units.size();
                for (int i12 = 0x1ea ^ 0x1ea; i12 < s5; i12++) {
                    Sprite3 v2 = (Sprite3) units.elementAt(i12);
                    if (v2.frameIndex2 == (662 - 460 ^ 0xc0)) {
                        v2.cY = (762 - 453 ^ 0x135) != 0;
                    }
                }
            } else {
                target = findMonsterAt(player);
            }
        }
        if (chatQueue.size() > 0) {
            TimedText u4 = (TimedText) chatQueue.elementAt(505 - 505);
            u4.update();
        }
        // Holds listD near 30 entries by dropping the oldest one per tick.
        if (listD.size() > (540 - 392 ^ 0x8a)) {
             listD.removeElementAt(288 - 288);
        }
        // Clears Game.loaded under autoAttack unless the role is 3, the player is flashed, or the
        // map is 0, 201, 70 or 80.
        if (player.role != 222 - 219
                && (autoAttack && (Game.currentScreen instanceof GameWorld) && Game.loaded != null && !player.flashed && TileMap.mapId != 0 && TileMap.mapId != 1076 - 875 && TileMap.mapId != 493 - 423 && TileMap.mapId != (272 - 121 ^ 0xc7))) {
             Game.loaded = null;
        }
        if (!(autoAttack)) {
            attacking = (218 - 70 ^ 0x94) != 0;
        } else if (nextPromptTime - System.currentTimeMillis() / 1000L <= 0L) {
            sendMoveRequest(player.idX, player.idY);
            nextPromptTime = System.currentTimeMillis() / 0x3e8L + 0x0aL;
        }
        // autoAttack is forced off on maps 0, 70 and 80.
        if (TileMap.mapId == 0 || TileMap.mapId == 624 - 554 || TileMap.mapId == 280 - 200) {
             autoAttack = (629 - 144 ^ 0x1e5) != 0;
        }
        // Runs every 200 ticks.
        if (Game.tickCount % (0x337 ^ 0x3ff) == 0) {
             Actor2.purgeExpiredCache();
        }
        // One-shot. The anchors are reset to the current spot, and a path is requested toward the
        // map center plus the next animOrder offset, cycling through that array.
        if (flagG) {
             flagG = (0x261 ^ 0x261) != 0;
             player.prevX = player.idX;
             player.prevY = player.idY;
             player.anchorX = player.idX;
             player.anchorY = player.idY;
             jitterIndex += 905 - 904;
             if (jitterIndex > animOrder.length - (980 - 979)) {
                  jitterIndex = 255 - 200 ^ 0x37;
             }
             int i13 = TileMap.pixelWidth / (669 - 375 ^ 0x124) + animOrder[jitterIndex];
             int j = TileMap.pixelHeight / (0x3b8 ^ 0x3ba) + animOrder[jitterIndex];
             // The start point is given in units of 16.
             player.path = findPath(player.idX / (0xe5 ^ 0xf5), player.idY / (0x91 ^ 0x81), i13, j);
             player.stepCount = 0x39a ^ 0x39a;
             // Restores the action saved before the jump.
             pendingAction = savedAction;
        }
    }

    /**
     * Marks the kind-10 sprites whose area holds the actor as selected and returns the last of them.
     * Returns null if the current map has no events.
     */
    private Sprite3 findMonsterAt(Actor actor) {
        Sprite3 found = null;
        if (TileMap.hasEvents) {
            for (int i = 687 - 687; i < units.size(); i++) {
                Sprite3 s = (Sprite3) units.elementAt(i);
                if (s.frameIndex2 == 544 - 534) {
                    // The sprite's area spans x from idX + 2 to idX + 30 and y from idY to idY +
                    // 30, and the actor's y plus 2 must lie inside it.
                    if (actor.idX >= (s.idX + (0x2d2 ^ 0x2d0)) && actor.idX <= (s.idX + (0x1ee ^ 0x1f0)) && actor.idY >= s.idY && actor.idY + (0x3e7 ^ 0x3e5) <= s.idY + (0x1df ^ 0x1c1)) {
                        s.cY = (0x178 ^ 0x179) != 0;
                        found = s;
                        continue;
                    }
                    s.cY = (0x288 ^ 0x288) != 0;
                }
            }
            return found;
        }
        return found;
    }
    
/**
 * Drops cached images that are not visible and older than two minutes.
 */
    private static void purgeStaleCache() {
        Hashtable h = SpriteManager.spriteCache;
        Enumeration e = h.keys();
        while(e.hasMoreElements()) {
            String k = (String)e.nextElement();
            ImageSlot desc = (ImageSlot)SpriteManager.spriteCache.get( k );
            if (!desc.visible && System.currentTimeMillis()/1000-desc.frame > 0x78L) {
                SpriteManager.spriteCache.remove( k );
            }
        }
    }
	
/**
 * Hands received bytes to the cached entry stored under the given index in the given table.
 */
    public static void routeMessage(byte[] data, byte tabId, byte index) {
        Hashtable table = (Hashtable)Resources.hashCaches.elementAt(tabId);
        // The key is the decimal text of index, so index 5 looks up "5". If no entry exists, the
        // data is ignored.
        String key = new StringBuffer().append(index).toString();
        SpriteSheet entry = (SpriteSheet)table.get(key);
        if (entry != null) {
            entry.loadFromBytes(data, tabId);
        }
    }

    /**
     * Drops, from every table, each SpriteSheet whose flags time in seconds is more than 60
     * seconds old.
     */
    private static void expireCachedEntries() {
        for (int i = Resources.hashCaches.size()-(430 - 185 ^ 0xf4); i>=0; i-- ) {
            Hashtable t = (Hashtable)Resources.hashCaches.elementAt(i);
            Enumeration e = t.keys();
            while(e.hasMoreElements()) {
                String k = (String)e.nextElement();
                SpriteSheet desc = (SpriteSheet)t.get( k );
                if (System.currentTimeMillis()/0x3e8L-desc.flags > 0x3cL) {
                    t.remove( k );
                }
            }
        }
    }

    private Sprite3 findNextTarget() {
        int minX, maxX, minY, maxY;
        // The box comes from directionOffsets for the player's facing, and its bounds are
        // exclusive.
        minX = player.idX + directionOffsets[player.direction][279 - 279];
        maxX = player.idX + directionOffsets[player.direction][675 - 674];
        minY = player.idY + directionOffsets[player.direction][858 - 856];
        maxY = player.idY + directionOffsets[player.direction][0xf0 ^ 0xf3];
        // Starts at 10000, so a candidate at that Manhattan distance or more is never picked.
        int bestDist = 0x2b2 ^ 0x25a2;
        int bestIdx = 594 - 595;
        // Rebuilt on each search; cycleTarget steps through this list.
        candidateList.removeAllElements();

        int size = units.size();
        for (int i = 403 - 319 ^ 0x54; i < size; i++) {
            Sprite3 s;
            s = (Sprite3)units.elementAt(i);
            if (s.idX > minX && s.idX < maxX && s.idY > minY && s.idY < maxY) {
                // Excludes kinds 127, 10, 11 and 12, and the player himself. With
                // autoAttack on, a sprite passes only if the auto screen's first option is on, the map
                // is 0, 201, 70 or 80, the map has events, or the sprite is not available and is not
                // kind 126, 2 or 0.
                if (s.frameIndex2 != (0x373 ^ 0x30c) && s.active
                        && (s.frameIndex2 != 0 || s.cursorRow2 != player.cursorRow2)
                        && s.frameIndex2 != (0x108 ^ 0x102)
                        && s.frameIndex2 != (268 - 257)
                        && s.frameIndex2 != (663 - 487 ^ 0xbc)
                        && (!autoAttack || Game.chatScreen.soundEnabled
                        || TileMap.mapId == 0
                        || TileMap.mapId == (0x2d9 ^ 0x210)
                        || TileMap.mapId == (0x304 ^ 0x342)
                        || TileMap.mapId == (789 - 456 ^ 0x11d)
                        || TileMap.hasEvents
                        || !s.isAvailable()
                        && s.frameIndex2 != (67 - 60 ^ 0x79)
                        && s.frameIndex2 != (0x67 ^ 0x65)
                        && s.frameIndex2 != 0)) {
                    // Kind 1 with role 8 never passes. With autoAttack on, role 3 and busy sprites
                    // are also skipped.
                    if ((s.frameIndex2 != 169 - 168 || s.role != 623 - 615)
                            && (!autoAttack || s.role != (0x1b8 ^ 0x1bb) && !s.isBusy())) {
                        boolean skip;
                        // mode2 picks the filter. Mode 1 skips kind 0 that is not engaged or is
                        // active, and mode 2 skips inactive sprites. Modes 3 and 4 skip kind 0 in
                        // the player's lane or team, and otherwise skip active sprites. Any other
                        // value skips none.
                        if (mode2 == 307 - 306) {
                            skip = s.frameIndex2 == 0 && (!s.engaged || s.isActive())
                                    || s.frameIndex2 != 277 - 276 && (s.frameIndex2 == 0 && !s.engaged);
                        } else if (mode2 == 643 - 641) {
                            skip = !s.isActive();
                        } else if (mode2 == 237 - 234) {
                            if (s.frameIndex2 == 0 && s.lane == player.lane) {
                                skip = true;
                            } else {
                                skip = s.isActive();
                            }
                        } else if (mode2 == (0x3db ^ 0x3df)) {
                            if (s.frameIndex2 == 0 && s.team == player.team) {
                                skip = true;
                            } else {
                                skip = s.isActive();
                            }
                        } else {
                            skip = false;
                        }
                        if (skip) {
                            continue;
                        }
                        candidateList.addElement(s);
                        int dist = GeometryMath.abs(player.idX - s.idX) + GeometryMath.abs(player.idY - s.idY);
                        // Kinds 3 and 4 count at double distance, so one that is 30 away ranks as
                        // 60.
                        if (s.frameIndex2 == (0x20b ^ 0x208) || s.frameIndex2 == (385 - 16 ^ 0x175)) {
                            dist <<= 0x118 ^ 0x119;
                        }
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestIdx = i;
                        }
                    }
                } else if ((autoAttack || autoFollow) && s.frameIndex2 == 999 - 997) {
                    showFloatingText(player, strings[647 - 35 - (687 - 196 ^ 0x3e) ^ 620 - 479], 0x288 ^ 0x2ec);
                }
            }
        }
        // -1 means no sprite in the box passed.
        if (bestIdx == (106 - 469 ^ 0x16a)) {
            return null;
        }
        // With the auto screen's first option on, the first engaged candidate wins regardless of
        // distance.
        if (autoAttack && Game.chatScreen.soundEnabled) {
            for (int i2 = 0x172 ^ 0x172; i2 < candidateList.size(); i2++) {
                Sprite3 s2;
                s2 = (Sprite3)candidateList.elementAt(i2);
                if (!(s2 == null || !s2.engaged)) {
                    return s2;
                }
            }
        }
        if (target == null && bestIdx < units.size()) {
            return (Sprite3)units.elementAt(bestIdx);
        }
        // Without pointer input, the current target is kept while it is still a candidate;
        // otherwise the nearest is taken.
        if (!((Canvas)Game.canvas).hasPointerEvents() && bestIdx < units.size()) {
            if (candidateList.contains(target)) {
                return target;
            }
            return (Sprite3)units.elementAt(bestIdx);
        }
        // With pointer input, the current target is kept until it is farther than half of
        // Game.screenWidth.
        if (GeometryMath.distance(player.idX, player.idY, target.idX, target.idY) > Game.screenWidth / (354 - 352)) {
            target = null;
        }
        return target;
    }

    /**
     * Find the kind-0 object with the given id.
     */
    private Sprite3 findObjectByKey(int key) {
        for (int i = 459 - 127 ^ 0x14c; i < units.size(); i++) {
            Sprite3 t;
            if ((t = (Sprite3) units.elementAt(i)) != null && t.frameIndex2 == 0 && t.cursorRow2 == key) {
                return t;
            }
        }
        return null;
    }

    /**
     * Cycle to the next candidate object, or pick one when there is no target.
     */
    public final void cycleTarget(boolean forward) {
        if (target == null) {
            target = findNextTarget();
            // Kind 100 is never kept as the target.
            if (target != null && target.frameIndex2 == 360 - 260) {
                target = null;
            }
            return;
        }
        // Going forward with autoAttack in mode 1 and an unengaged target, the search runs anew,
        // and an engaged result is kept.
        if (forward && !target.engaged && autoAttack && mode2 == 195 - 194) {
            target = findNextTarget();
            if (target != null && target.engaged) {
                return;
            }
        }
        // A target not in the list gives indexOf -1, so the step lands on the first candidate.
        // Past the end it wraps to 0.
        int idx = candidateList.indexOf(target) + (650 - 649);
        if (idx >= candidateList.size() || idx < 0) {
            idx = 781 - 781;
        }
        // With no candidates, the target stays as it is.
        if (candidateList.size() > 0) {
            target = (Sprite3)candidateList.elementAt(idx);
        }
        if (target != null && target.frameIndex2 == (0x3a3 ^ 0x3c7)) {
            target = null;
        }
    }

    /**
     * Show floating text above a sprite's head.
     */
    public static void showFloatingText(Sprite3 target, String text, int duration) {
        // Replaces any existing bubble and places it bubbleOffset above the sprite.
        target.speechBubble = new MessageBox(duration, text, 0x2ad ^ 0x2ac);
        target.speechBubble.setPosition(target.idX, target.idY - target.bubbleOffset);
    }

    /**
     * Point the cursor at the spawn object with the given id.
     */
    public final void jumpToSpawn(short spawnId) {
        // An energy other than -1 overrides the requested id. Otherwise the request is stored in
        // ammo.
        if (energy != (272 - 273)) {
            spawnId = energy;
        } else {
            ammo = spawnId;
        }
        // The first Creature with the id wins. If none matches, the cursor is unchanged.
        int size = units.size();
        for (int i = 0x2a3 ^ 0x2a3; i < size; i++) {
            Sprite3 s;
            if ((s = (Sprite3) units.elementAt(i)) instanceof Creature) {
                if (((Creature) s).sequence == spawnId) {
                    cursor = new EntityState(s.idX, s.idY);
                    return;
                }
            }
        }
    }

    public int               autoItemId;

    private void paintSprites(Graphics g)
    {
        for (int i = 0; i < inbox.size(); i++) {
            EntityState marker = (EntityState)inbox.elementAt(i);
            drawMarker(g, marker, marker.targetId);
        }
    }

    private void autoMove()
    {
        // Return values are ignored. The branches below read Game.keyHeld, and only one
        // direction is taken, checked in the order up, down, left, right.
        Game.isKeyPressed(2);
        Game.isKeyPressed(4);
        Game.isKeyPressed(6);
        Game.isKeyPressed(8);
        boolean moved = false;
        boolean tryTap = false;
        short startX = player.idX;
        short startY = player.idY;
        short direction = player.direction;
        int offsetX = 0;
        int offsetY = 0;
        short heightOffset = player.priority;
        if (Game.keyHeld[2])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetY = -16;
            // Moving up only counts as a step when there is no currentSprite or the player is more
            // than 40 px below it. Otherwise the player just turns.
            if (currentSprite == null || player.idY > currentSprite.idY + 40)
            {
                tryTap = moved = true;
            }
            player.direction = 1;
            targetX = player.idX;
            targetY = (short)(player.idY - heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetY = player.idY;
                    // When the step is blocked, tileLayer may take over the move. In that case the
                    // method returns before the clamp and the network send.
                    if (player.tileLayer(0, -8))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetY = player.idY;
                e.printStackTrace();
            }
        }
        else if (Game.keyHeld[8])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetY = 16;
            tryTap = moved = true;
            player.direction = 0;
            targetX = player.idX;
            targetY = (short)(player.idY + heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetY = player.idY;
                    if (player.tileLayer(0, 8))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetY = player.idY;
                e.printStackTrace();
            }
        }
        else if (Game.keyHeld[4])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetX = -16;
            tryTap = moved = true;
            player.direction = 2;
            targetX = (short)(player.idX - heightOffset);
            targetY = player.idY;
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetX = player.idX;
                    if (player.tileLayer(-8, 0))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetX = player.idX;
                e.printStackTrace();
            }
        }
        else if (Game.keyHeld[6])
        {
            player.isMoving = false;
            this.clearAttackTarget();
            autoAttack = false;
            offsetX = 16;
            tryTap = moved = true;
            player.direction = 3;
            targetY = player.idY;
            targetX = (short)(player.idX + heightOffset);
            try
            {
                if (TileMap.isSolidAt(targetX, targetY, 2) || this.isBlockedByMonster(targetX, targetY))
                {
                    targetX = player.idX;
                    if (player.tileLayer(8, 0))
                    {
                        player.turnDone = false;
                        return;
                    }
                    moved = false;
                }
            }
            catch (Exception e)
            {
                targetX = player.idX;
                e.printStackTrace();
            }
        }
        // Nothing below runs unless isBlocked() reports true, including the position send.
        if (!player.isBlocked())
        {
            return;
        }
        // Uses the position and facing from before this call changed direction, offset 16 px
        // toward the pressed key.
        if (tryTap && this.handleTileTap(startX + offsetX, startY + offsetY, direction))
        {
            return;
        }
        if (moved)
        {
            // A negative result, including one wrapped by the short cast, or a point past the
            // map's width or height times 16 keeps the current coordinate.
            if (targetX < 0)
            {
                targetX = player.idX;
            }
            if (targetY < 0)
            {
                targetY = player.idY;
            }
            if (targetX > TileMap.pixelWidth << 4)
            {
                targetX = player.idX;
            }
            if (targetY > TileMap.pixelHeight << 4)
            {
                targetY = player.idY;
            }
            player.moveTo(targetX, targetY);
            // During a pending type-1 command the step target is mirrored into the display
            // player's homeX and counter.
            if (autoPending && mode2 == 1)
            {
                Game.display.player.homeX = targetX;
                Game.display.player.counter = targetY;
            }
            player.turnDone = false;
            // A byte counter, so it wraps from 127 to -128.
            level2 += 1;
        }

        // Position updates go out at most once per dragOffset ms, and only while the player is
        // not moving.
        if (System.currentTimeMillis() - nextActionTime >= 0L && !player.isMoving)
        {
            nextActionTime = System.currentTimeMillis() + dragOffset;
            network.sendIfInRange(targetX, targetY);
        }
    }

    public final boolean isBlockedByMonster(int x, int y)
    {
		if (sprites.size() == 0)
		{
			return false;
		}
		int spritesSize = sprites.size();
		Sprite3 ActionS = null;
		for (int idxSpt = 0; idxSpt < spritesSize; ++idxSpt)
		{
			// Null entries are skipped. Every other entry is cast to AnimatedSprite2, and autoMove
			// catches any exception thrown here.
			if ((ActionS = (Sprite3)sprites.elementAt(idxSpt)) != null)
			{
				AnimatedSprite2 sprit = (AnimatedSprite2) ActionS;
				// Hit box is the middle of the sprite's width and a band above its anchor. For
				// example, idX 100, shapeHalfW 60, idY 200 and accHeight 80 give x from 80 to 120
				// and y from 110 to 160.
				if (x >= sprit.idX - sprit.deferredQueue / 2 + 10
						&&  x <= sprit.idX + sprit.deferredQueue / 2 - 10
						&&  y >= sprit.idY - sprit.eventQueue * 3 / 4 - 30)
				{
					if (y <= sprit.idY - 40)
					{
						return true;
					}
				}
			}
		}
        return false;
    }

	private void clearAttackTarget()
	{
		// The target is only dropped in combat mode 17 with the player enabled.
		if (attackMode2 == 17 && player.enabled)
		{
			target = null;
			attackCooldown = 0;
		}
	}

	public final void update()
	{
		// While paused, event 0 leaves the pause, 1 submits the chat line and 2 deletes a
		// character. Other codes fall through and the frame then ends at the paused check.
		if (paused4 && Game.pointerReleased)
		{
			switch (Game.touchedSoftKey())
			{
			case 0:
				Game.clearKeyStates();
				Game.clearSoftKeys();
				paused4 = false;
				Game.pointerReleased = false;
				return;
			case 1:
				// Text is read before the field is cleared so submitChat gets it.
				String s = dialog.getText();
				dialog.setText("");
				submitChat(s);
				Game.pointerReleased = false;
				return;
			case 2:
				dialog.backspace();
				Game.pointerReleased = false;
				return;
			default:
				break;
			}
		}
		if (Game.keys[11])
		{
			active = !active;
		}
		GameWorld self = this;
		boolean skip = false;
		// scripted conversation on map 105
		if (TileMap.mapId == 105)
		{
			String[] lines = new String[]{
					strings[3],
					strings[4],
					strings[5],
					strings[6],
					strings[7],
					strings[8],
					strings[9],
					strings[10],
					strings[11],
					strings[12],
					strings[13],
					strings[14],
					strings[15],
					strings[16],
					strings[17]
			};
            if (self.target != null && self.target instanceof Creature
                    || Game.loaded != null)
            {
                Game.keyHeld[2] = false;
                int d = GeometryMath.abs(self.player.idY - self.target.idY);
                if (d <= 32)
                {
                    // -1 means the conversation has not started, and firing action 5 opens it.
                    if (self.dialogStep == -1)
                    {
                        Game.keys[5] = true;
                    }
                    if (Game.pointerReleased)
                    {
                        Game.pointerReleased = false;
                        // A tap within 20 px horizontally and 40 px vertically of a point 20 px
                        // above the target counts as action 5.
                        int x = cameraX3 + Game.pointerX;
                        int y = cameraY2 + Game.pointerY;
                        if (GeometryMath.abs(self.target.idX - x) < 20
                                && GeometryMath
                                        .abs(self.target.idY - 20 - y) < 40)
                        {
                            Game.keys[5] = true;
                        }
                    }
                    if (Game.isKeyPressed(5)
                            && self.dialogStep < lines.length)
                    {
                        ++self.dialogStep;
                        if (self.dialogStep >= lines.length)
                        {
                            self.player.moveState = (byte) 0;
                            Random random = new Random(System.currentTimeMillis());
                            // nextInt() can be negative, so nextInt() % 5 lies in -4..4 and the
                            // spawn point is x 9..17, y 7..15 on map 0.
                            int x = 13 + random.nextInt() % 5;
                            int y = 11 + random.nextInt() % 5;
                            MessageSender.getInstance().sendMapTransition(
                                    0, x, y);
                            Game.keyHeld[2] = false;
                            Game.showMessage(strings[18], true);
                        }
                        else
                        {
                            self.player.pendingAction = null;
                            self.target.pendingAction = null;
                            // Lines with the strings[19] prefix are said by the target, others by
                            // the player. The first character is dropped in both cases.
                            if (lines[self.dialogStep].startsWith(strings[19]))
                            {
                                showFloatingText(self.target, lines[self.dialogStep]
                                        .substring(1), 500);
                            }
                            else
                            {
                                showFloatingText(self.player, lines[self.dialogStep]
                                        .substring(1), 700);
                            }
                        }
                    }
                    // While in range of the speaker, the rest of the update is skipped.
                    skip = true;
                }
            }
            // Out of range of the speaker, the player is walked upward by faking a held up key,
            // and the dialog restarts from -1.
            if (!skip)
            {
                Game.keyHeld[2] = true;
                self.dialogStep = -1;
                self.autoMove();
            }
		}
		if (skip)
		{
			return;
		}
		if (paused4)
		{
			return;
		}
		if (config != null && config.busy)
		{
			config.handleSelect(player, target);
			return;
		}
		boolean hasBuff = false;
		if (buffIds != null)
		{
			for (int i = 0; i < buffIds.length; ++i)
			{
				// Buff times are in seconds. For example, buffStartTimes 1000, buffDurations 30 and a
				// current time of 1020 s leave 10, so the buff still counts. An active buff turns
				// off pointer input and walking.
				if (buffIds[i] == player.buffId
						&& buffDurations[i] - (System.currentTimeMillis() / 1000L - buffStartTimes[i]) >= 0L)
				{
					hasBuff = true;
				}
			}
		}
		if (((Canvas) Game.canvas).hasPointerEvents() && !hasBuff)
		{
			handlePointer();
		}
		super.update();
		// Re-issues a walk to the current position after a redraw request.
		if (player.needsRedraw)
		{
			player.needsRedraw = false;
			player.isMoving = false;
            sendMoveRequest(player.idX, player.idY);
		}
		if (Game.isKeyPressed(10))
		{
			buildMenu();
			Game.clearKeyStates();
			return;
		}
		if (Game.isKeyPressed(11))
		{
			Vector items = new Vector();
			items.addElement(new MenuItem(strings[20],
					new ResetAction12(this)));
			items.addElement(new MenuItem(strings[21],
					new ConfirmCommand(this)));
			items.addElement(new MenuItem(strings[22],
					new ResumeCommand(this)));
			Game.hud.setItems(items, 3);
			return;
		}

		if (autoAttack)
		{
			// While an item countdown runs, isFirstC suppresses the command 1/3/5 fallback below.
			if (autoItemId != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0L)
			{
                isFirstC = true;
			}
			else
			{
                isFirstC = false;
			}
		}
		// Auto modes never run on maps 0, 201, 70 and 80, during map events, or while frozen or in
		// move state 3.
		if (player.moveState != 3 && (autoAttack || autoFollow) && !player.frozen
                && TileMap.mapId != 0 && TileMap.mapId != 201
                && TileMap.mapId != 70
                && TileMap.mapId != 80
                && !TileMap.hasEvents) {
            if (autoFollow && (Game.chatScreen.showSecondPanel || Game.chatScreen.showThirdPanel)
                    && recoveryItemDelay - System.currentTimeMillis() / 1000L <= 0L)
			{
                // Percentages of the maximum. For example, health 45 of 150 gives 30. energy and
                // maxMana must not be zero. Each flag is set below its Session2 threshold while
                // not full and cleared at or above it.
                int ratioX = player.health * 100 / player.energy;
                int ratioY = player.mana * 100 / player.maxMana;
                if (ratioX < Canvas2.firstValue
                        && player.health < player.energy)
                {
                    isPlayerDeadC = true;
				}
                if (ratioY < Canvas2.secondValue
                        && player.mana < player.maxMana)
                {
                    isPlayerDeadD = true;
				}
                if (ratioX >= Canvas2.firstValue)
                {
                    isPlayerDeadC = false;
				}
                if (ratioY >= Canvas2.secondValue)
                {
                    isPlayerDeadD = false;
				}
                if (isPlayerDeadC && !player.locked)
                {
                    handleCommand(7, attackMode);
                }
                if (isPlayerDeadD && !player.locked)
                {
                    handleCommand(9, attackMode);
                }
                // Recovery is checked at most once per second.
                recoveryItemDelay = System.currentTimeMillis() / 1000L + 1L;
            }
            if (autoAttack && (Game.chatScreen.showFirstPanel || Game.chatScreen.showThirdPanel)
                    && Canvas2.frameTime - System.currentTimeMillis() / 100L <= 0L)
			{
                if (player.enabled)
                {
                    if (target != null && target.frameIndex2 != 2
                            && target.frameIndex2 != 0
                            && target.frameIndex2 != 126)
                    {
                        Game.keys[5] = true;
                    }
                    else
                    {
                        cycleTarget(false);
                    }
				}
				else
				{
					if (target != null && target.frameIndex2 != 2 && target.frameIndex2 != 126)
					{
						boolean retargeted = false;
						// A target of kind 0 (a player) that is not ready is skipped for the next one.
						if (target.frameIndex2 == 0 && !target.ready)
						{
							cycleTarget(false);
							retargeted = true;
						}
						if (!retargeted)
						{
							Game.keys[comboIndex] = true;
							// Steps by 2 and wraps to 1. From the initial 0 this fires 0, 2, 4 and
							// then repeats 1, 3, 5.
							comboIndex += 2;
							if (comboIndex > 5)
							{
								comboIndex = 1;
							}
						}
					}
					else
					{
						cycleTarget(false);
					}
					if (!isFirstC)
					{
						// The fallback fires outside combat state 2, or inside it when no slot is
						// usable.
						if (player.combatState != 2)
						{
							handleCommand(1, 1);
							handleCommand(3, 1);
							handleCommand(5, 1);
						}
						else if (!hasUsableSkill())
						{
							handleCommand(1, 1);
							handleCommand(3, 1);
							handleCommand(5, 1);
						}
					}
				}
				// frameTime is in tenths of a second, so auto-attack acts at most once per second.
				Canvas2.frameTime = (int) (System.currentTimeMillis() / 100L + 10L);
			}
			if (Game.keys[7])
			{
				Game.keys[7] = false;
				handleCommand(7, attackMode);
			}
            if (Game.keys[9]) {
                Game.keys[9] = false;
                handleCommand(9, attackMode);
            }
		}
		int index = 0;
		// heights holds key codes, and only the first one pressed this frame is handled.
		while (index < heights.length)
		{
			if (Game.isKeyPressed(heights[index]))
			{
				if (!player.locked)
				{
					handleCommand(heights[index], attackMode);
				}
				break;
			}
			++index;
		}
		// An open menu swallows action 5.
		if (Game.hud.enabled)
		{
			Game.keys[5] = false;
			return;
		}
        // Walking is handled unless a direction key was pressed while in move state 3.
        if (!Game.isKeyPressed(2)
                && !Game.isKeyPressed(4)
                && !Game.isKeyPressed(6)
                && !Game.isKeyPressed(8)
                || player.moveState != 3)
        {
            if ((player.moveState == 1 || player.moveState == 0 || player.moveState == 4) && !hasBuff) {
                autoMove();
            }
            return;
        }
        player.isMoving = false;
	}

    private boolean hasUsableSkill()
    {
        byte[] skillSlots =
            { 1, 3, 5, };
        boolean usable = false;

        for (int k = 0; k < skillSlots.length; ++k)
        {
            // counts must hold at least six entries. A slot is usable when its effect shows frame
            // 6 in combat state 2.
            CooldownEffect sk = GameCanvas.tiles[1][counts[skillSlots[k]]];

            if (player.combatState == 2 && sk.getFrame() == 6)
            {
                usable = true;
                break;
            }
        }

        return usable;
    }


    /**
     * Held in seconds and compared with currentTimeMillis / 1000.
     */
    /**
     * Held in tenths of a second.
     */

    /**
     * Runs only while the player has no path, and only when saveData[0] is 0; otherwise it clears
     * pendingAction.
     */
    private void updateTarget() {
        if (this.player.path != null) {
            return;
        }
        if (Actor2.saveData[0] == 0) {
            // Tiles are 16 pixels, so a cursor on tile (6, 7) is moved to x = 160, which is tile
            // column 10.
            if (this.cursor != null && this.cursor.posX / 16 == 6 && this.cursor.posY / 16 == 7) {
                this.cursor.posX = 160;
            }
            // When more than 32 pixels (two tiles) away, a path is built toward the cursor's tile,
            // aiming two rows below it, and stepCount restarts for the new path.
            if (GeometryMath.distance(this.player.idX, this.player.idY, this.cursor.posX, this.cursor.posY) > 32) {
                this.player.path = this.findPath(this.player.idX / 16, this.player.idY / 16, this.cursor.posX / 16, this.cursor.posY / 16 + 2);
                this.player.stepCount = 0;
            } else {
                this.player.moveMode = (short) 1;
                // The throttle is in tenths of a second. After the first pass the gap is 3, so a
                // new target search needs at least 4 tenths (about 400 ms) since lastSaveTime.
                if (System.currentTimeMillis() / 100L - this.lastSaveTime > this.maxLevel) {
                    this.maxLevel = 3;
                    Object n = null;
                    for (int i = 0; i < this.units.size(); ++i) {
                        Sprite3 v = (Sprite3) this.units.elementAt(i);
                        if (v instanceof Creature && ((Creature) v).sequence == this.energy) {
                            this.target = v;
                            break;
                        }
                    }
                    this.lastSaveTime = System.currentTimeMillis() / 100L;
                    if (Game.hud.enabled) {
                        Game.hud.rightItem.handler.execute();
                        Game.hud.enabled = false;
                    } else {
                        Game.keys[5] = true;
                    }
                }
            }
        } else {
            pendingAction = 0;
        }
    }

    public final boolean handleTileTap(final int cellX, final int cellY, final int nameId) {
        TimedPoint info;
        // The bufferIn and bufferOut offsets for nameId shift the tapped cell. The method returns
        // true whenever a tile exists there, whatever branch follows.
        if ((info = TileMap.getTileInfoAt(cellX + this.bufferIn[nameId], cellY + this.bufferOut[nameId])) != null) {
            ParticleEmitter.getInstance().setOrigin(this.attackMode2, info.posY, info.age);
            this.player.moveState = (byte) 0;
            // While TileMap.hasEvents is set, the transition uses the saved maxDepth instead of
            // the tile's posX.
            if (!TileMap.hasEvents) {
                int m = info.posX;
                boolean j = false;
                int i = 0;
                while (true) {
                    if (i >= blockedTiles.length) {
                        break;
                    }
                    if (m == blockedTiles[i]) {
                        j = true;
                        break;
                    }
                    ++i;
                }
                boolean within = j && j;
                if (!within) {
                    GameWorld m1 = this;
                    int index = -1;
                    // index stays -1 when attackMode2 is in no row of levelTiles.
                    outer9:
                    for (int i1 = 0; i1 < levelTiles.length; ++i1) {
                        for (int nm = 0; nm < levelTiles[i1].length; ++nm) {
                            if (m1.attackMode2 == levelTiles[i1][nm]) {
                                index = levelIds[i1];
                                break outer9;
                            }
                        }
                    }
                    int lookupKey = index;
                    String[] names = Resources.getEntryNames(index, info.posX);
                    final short[] values = Resources.getEntryValues(lookupKey, info.posX);
                    Vector menu = new Vector();
                    final String[] fnames = names;
                    for (int i2 = 0; i2 < names.length; ++i2) {
                        final int idx = i2;
                        // Blank names are left out of the menu, but idx keeps its position in the
                        // full array, so values[idx] and fnames[idx] still refer to the same
                        // entry.
                        if (!fnames[i2].equals("")) {
                            menu.addElement(new MenuItem(fnames[i2], new TextTask(this, values, idx, fnames)));
                        }
                    }
                    Game.hud.setItems(menu, 3);
                    Game.hud.refresh();
                } else {
                    // Keeps attackMode2 so that a later tap while TileMap.hasEvents is set sends
                    // this value in place of the tile's posX.
                    maxDepth = this.attackMode2;
                    MessageSender.getInstance().sendMapTransition(info.posX, info.posY, info.age);
                    ParticleEmitter.getInstance().show();
                    Resources.resetAll();
                }
            } else {
                MessageSender.getInstance().sendMapTransition(maxDepth, info.posY, info.age);
                ParticleEmitter.getInstance().show();
                Resources.resetAll();
            }
            return true;
        }
        return false;
    }

    private void handleCommand(final int slotId, final int idx) {
        // In mode 3 no slot is used. The auto state is cleared, and the method then either flushes
        // and clears both auto flags or opens the three-choice dialog.
        if (this.player.moveState == 3) {
            Game.x.showIcon = false;
            this.autoLevel = -1;
            countdownEnd = 0L;
            this.player.resetState();
            // autoPending, if set, turns autoAttack on.
            if (autoPending) {
                GameWorld.autoAttack = GameWorld.autoPending;
            }
            if (Canvas2.showGrid && GameWorld.autoAttack) {
                MessageSender.getInstance().sendFlushNoCatch();
                ParticleEmitter.getInstance().show();
                ParticleEmitter.getInstance().setOrigin(this.attackMode2, 0, 0);
                GameWorld.autoPending = false;
                GameWorld.autoAttack = false;
                return;
            }
            Game.x.load(GameWorld.strings[23], new MenuItem(GameWorld.strings[24], new ResetCommand2(this)), new MenuItem(GameWorld.strings[25], new CloseAction(this)), new MenuItem(GameWorld.strings[26], new ClearWidgetTask(this)));
            Game.loaded = Game.x;
            return;
        }
        // This is only recorded when the player is not in mode 3.
        this.player.lastCommandTime = System.currentTimeMillis();
        if (this.player.moveState == 3) {
            Game.x.showIcon = false;
            this.autoLevel = -1;
            countdownEnd = 0L;
            this.player.resetState();
            if (autoPending) {
                GameWorld.autoAttack = GameWorld.autoPending;
            }
            if (Canvas2.showGrid && GameWorld.autoAttack) {
                MessageSender.getInstance().sendFlushNoCatch();
                ParticleEmitter.getInstance().show();
                ParticleEmitter.getInstance().setOrigin(this.attackMode2, 0, 0);
                GameWorld.autoPending = false;
                GameWorld.autoAttack = false;
                return;
            }
            Game.x.load(GameWorld.strings[23], new MenuItem(GameWorld.strings[24], new ResetAction9(this)), new MenuItem(GameWorld.strings[25], new ChatFlushTask(this)), new MenuItem(GameWorld.strings[26], new ClearCommand2(this)));
            Game.loaded = Game.x;
            return;
        } else {
            if (this.target != null && this.target.isReady()) {
                final Vector menu;
                // A ready target with entries gets a menu with one extra entry; with none, its id
                // is sent directly.
                if ((menu = this.buildEntryList(this.target.getType())).size() > 0 && this.target.isReady()) {
                    Vector vector = menu;
                    menu.addElement(new MenuItem(GameWorld.strings[27], new ScoreboardAction(this)));
                    Game.hud.setItems(vector, 3);
                    return;
                }
                MessageSender.getInstance().sendByteL(((Actor2) this.target).cursorRow2);
                return;
            }
            // counts maps slotId to a column in the idx row. alpha 2 marks an item slot, which is
            // handled by useAbility.
            final CooldownEffect viewEntry = GameCanvas.tiles[idx][this.counts[slotId]];
            if (viewEntry.alpha != 2) {
                if (viewEntry.active && !(this.target instanceof Creature)) {
                    byte byte0;
                    // A non-positive saveData entry for this frame blocks the cast.
                    if ((byte0 = Actor2.saveData[viewEntry.getFrame()]) <= 0) {
                        return;
                    }
                    // Active entries must have getFrame() of at least 4, because these tables are
                    // indexed by frame - 4.
                    final byte byte2 = LookupTables.byteValues[Game.display.player.stage][viewEntry.getFrame() - 4];
                    int scaledShortAt;
                    if ((scaledShortAt = LookupTables.scaledShortAt(viewEntry.getFrame(), Actor2.saveData[viewEntry.getFrame()])) > Game.display.player.mana) {
                        // The no-mana message is shown once per run of refusals; a successful cast
                        // clears the flag.
                        if (!this.warnedNoMana) {
                            this.addMessage(new NamedKey("", GameWorld.strings[28]));
                            this.warnedNoMana = true;
                        }
                        return;
                    }
                    this.warnedNoMana = false;
                    if (this.target != null && this.target.type == 0) {
                        // Frame 6 on a type 0 target is sent to that target's ownerId and leaves
                        // autoLevel untouched.
                        if (viewEntry.getFrame() == 6) {
                            MessageSender.getInstance().sendFourFields(this.target.ownerId, (byte) 0, byte2, (short) 0);
                            this.player.mana -= scaledShortAt;
                            return;
                        }
                        this.player.mana -= scaledShortAt;
                        this.autoLevel = viewEntry.getFrame();
                        Board2.getInstance().apply(this.player, this.target, byte2, LookupTables.byteTableD[this.player.stage][viewEntry.getFrame() - 4] == 1);
                        return;
                    } else {
                        // Without a type 0 target, frame 6 only shows a message.
                        if (viewEntry.getFrame() != 6) {
                            this.player.mana -= scaledShortAt;
                            // autoLevel is only claimed when it is unset (-1) or already this
                            // frame, so another skill's auto level is not overwritten.
                            if (viewEntry.active && (Game.display.autoLevel == -1 || Game.display.autoLevel == viewEntry.getFrame())) {
                                Game.display.autoLevel = viewEntry.getFrame();
                            }
                            long ui28_0 = System.currentTimeMillis() - this.player.frameTimes[viewEntry.getFrame()];
                            // Once countdownEnd (held in seconds) has passed and chargeReady is
                            // set, auto attack may fire one skill early. The elapsed time is
                            // pushed just past the cooldown, so a 1500 ms duration gives 1501, and
                            // chargeReady is spent.
                            if (GameWorld.autoAttack && ui28_0 <= Game.display.player.frameDurations[viewEntry.getFrame()] && GameWorld.countdownEnd - System.currentTimeMillis() / 1000L < 0L && this.chargeReady) {
                                ui28_0 = Game.display.player.frameDurations[viewEntry.getFrame()] + 1L;
                                this.chargeReady = false;
                            }
                            if (ui28_0 > Game.display.player.frameDurations[viewEntry.getFrame()]) {
                                MessageSender.getInstance().sendFourFields(Game.display.player.ownerId, (byte) 0, byte2, (short) 0);
                                // The next cooldown comes from shortAt of this frame's saveData
                                // entry and starts now.
                                this.player.frameDurations[viewEntry.getFrame()] = LookupTables.shortAt(viewEntry.getFrame(), Actor2.saveData[viewEntry.getFrame()]);
                                this.player.frameTimes[viewEntry.getFrame()] = System.currentTimeMillis();
                                return;
                            }
                        } else {
                            Game.showMessage(GameWorld.strings[29]);
                        }
                        return;
                    }
                }
                if (this.target != null && this.target.frameIndex2 == 2 && Actor2.saveData[viewEntry.getFrame()] >= 0) {
                    this.autoAttackTarget(viewEntry.getFrame());
                }
                if (this.target == null) {
                    return;
                }
                long ui29_0;
                // Type 2 targets only go through the autoAttackTarget call above. This call needs the
                // cooldown to have passed, and also a positive saveData entry unless the target is
                // type 10.
                if ((ui29_0 = System.currentTimeMillis() - this.player.frameTimes[viewEntry.getFrame()]) > Game.display.player.frameDurations[viewEntry.getFrame()] && this.target.frameIndex2 != 2 && (Actor2.saveData[viewEntry.getFrame()] > 0 || this.target.frameIndex2 == 10)) {
                    this.autoAttackTarget(viewEntry.getFrame());
                    return;
                }
            } else if (viewEntry.alpha == 2) {
                this.useAbility(viewEntry.getIndex());
            }
        }
    }

    public final void useAbility(int idx) {
        if (Game.display.player.hitCounts[idx] <= 0) {
            // Out of stock: move the matching quick slots to another item of the same kind.
            int midX = GameCanvas.tiles[this.attackMode].length;
            // These are fallbacks, tried after ids 1-3 (or 4-6), and cover the same ids as the hp
            // and mana checks below. idx itself is never picked because its stock is not positive.
            // If nothing is in stock, the slot stays hidden.
            int[] orderA = {94, 93, 22, 21, 3, 2, 1};
            int[] orderB = {96, 95, 24, 23, 6, 5, 4};
            int n = 0;
            while (n < midX) {
                if (GameCanvas.tiles[this.attackMode][n].alpha == 2 && GameCanvas.tiles[this.attackMode][n].getIndex() == idx) {
                    GameCanvas.tiles[this.attackMode][n].hide();
                    if (idx == 1 || idx == 2 || idx == 3 || idx == 21 || idx == 22 || idx == 93 || idx == 94) {
                        boolean itemOk = false;
                        for (int i = 1; i <= 3; ++i) {
                            if (i != idx && Game.display.player.hitCounts[i] > 0) {
                                GameCanvas.tiles[this.attackMode][n].setIndex(i);
                                itemOk = true;
                                break;
                            }
                        }
                        if (!itemOk) {
                            for (int i = 0; i < orderA.length; ++i) {
                                if (Game.display.player.hitCounts[orderA[i]] > 0) {
                                    GameCanvas.tiles[this.attackMode][n].setIndex(orderA[i]);
                                    break;
                                }
                            }
                        }
                    }
                    if (idx == 4 || idx == 5 || idx == 6 || idx == 23 || idx == 24 || idx == 95 || idx == 96) {
                        boolean manaOk = false;
                        for (int i = 4; i <= 6; ++i) {
                            if (i != idx && Game.display.player.hitCounts[i] > 0) {
                                GameCanvas.tiles[this.attackMode][n].setIndex(i);
                                manaOk = true;
                                break;
                            }
                        }
                        if (!manaOk) {
                            for (int i = 0; i < orderB.length; ++i) {
                                if (Game.display.player.hitCounts[orderB[i]] > 0) {
                                    GameCanvas.tiles[this.attackMode][n].setIndex(orderB[i]);
                                    break;
                                }
                            }
                        }
                    }
                }
                ++n;
            }
            // Slot changes are saved at once; no item is used on this call.
            RecordIO.saveGame();
            return;
        }
        long ui9_0;
        // This is a per-item delay in milliseconds since the last use of idx.
        if ((ui9_0 = System.currentTimeMillis()) - this.player.tickTable[idx] < GameCanvas.npcs[idx].cooldown) {
            return;
        }
        // Healing-group items are refused at full hp and mana-group items at full mana, so no
        // stock is spent.
        if (this.player.health >= this.player.energy && (idx == 1 || idx == 2 || idx == 3 || idx == 21 || idx == 22 || idx == 93 || idx == 94)) {
            return;
        }
        if (this.player.mana >= this.player.maxMana && (idx == 4 || idx == 5 || idx == 6 || idx == 23 || idx == 24 || idx == 95 || idx == 96)) {
            return;
        }
        // Id 19 is refused while attackMode2 is 0; otherwise it puts the player in mode 4 with a
        // fresh start time.
        if (idx == 19) {
            if (this.attackMode2 == 0) {
                Game.showMessage(GameWorld.strings[30]);
                return;
            }
            Game.display.player.startTime = System.currentTimeMillis();
            Game.display.player.canAct = true;
            Game.display.player.moveState = 4;
        }
        // Ids 10 through 20 keep their stock and last-use time; all other ids spend one unit and
        // restart their delay.
        if (idx < 10 || idx > 20) {
            final GameCanvas player = this.player;
            --player.hitCounts[idx];
            this.player.tickTable[idx] = ui9_0;
        }
        // The local hp and mana gain is applied only under these conditions and is clamped to the
        // maxima. The message below is sent either way.
        if (this.player.moveState != 3 && GameWorld.autoAttack && !this.player.frozen && TileMap.mapId != 0 && TileMap.mapId != 201 && TileMap.mapId != 70 && TileMap.mapId != 80 && !TileMap.hasEvents) {
            this.player.health += getEffectValue(0, idx);
            this.player.mana += getEffectValue(1, idx);
            if (this.player.health >= this.player.energy) {
                this.player.health = this.player.energy;
            }
            if (this.player.mana >= this.player.maxMana) {
                this.player.mana = this.player.maxMana;
            }
        }
        MessageSender.getInstance().sendByteFlushK(idx);
    }

    private static int getEffectValue(final int rowIndex, final int value) {
        // Row 0 holds hp gains and row 1 holds mana gains, matched by item id; ids without an
        // entry give 0. Entries are bytes, so only ids from -128 to 127 can match.
        for (int i = 0; i < bonusTypes[rowIndex].length; ++i) {
            if (bonusTypes[rowIndex][i] == value) {
                return bonusValues[rowIndex][i];
            }
        }
        return 0;
    }

    /**
     * A type 0 target gets the unit menu, any other target clears flags[5], and no target falls
     * through to showHelp.
     */
    private void showUnitMenu() {
        if (this.target != null) {
            if (this.target.type == 0) {
                Vector m;
                (m = new Vector()).addElement(new MenuItem(GameWorld.strings[31], new MoveCommand(this)));
                m.addElement(new MenuItem(GameWorld.strings[32], new HudRefresher(this)));
                m.addElement(new MenuItem(GameWorld.strings[33], new ChatFlushTask(this)));
                if (this.target instanceof Actor2) {
                    m.addElement(new MenuItem(GameWorld.strings[34], new ActionTask2(this)));
                }
                m.addElement(new MenuItem(GameWorld.strings[35], new FriendListener(this)));
                if ((Game.display.player.clanRole == 0 || Game.display.player.clanRole == 1 || Game.display.player.clanRole == 2) && ((Actor2) this.target).clanId == -1) {
                    m.addElement(new MenuItem(GameWorld.strings[36], new ScreenRefreshTask2(this)));
                }
                if (((Actor2) this.target).clanId != -1) {
                    m.addElement(new MenuItem(GameWorld.strings[37], new NotifyAction(this)));
                }
                m.addElement(new MenuItem(GameWorld.strings[38], new SaveStateCommand(this)));
                m.addElement(new MenuItem(GameWorld.strings[39], new RefreshTask4(this)));
                Game.hud.setItems(m, 2);
            } else {
                Game.keys[5] = false;
            }
            return;
        }
        this.showHelp();
    }

    public final void showHelp() {
        // The confirm appears only while statusCode is not -1 or statusLevel is above -1.
        if (this.player.statusCode != -1 || this.player.statusLevel > -1) {
            Game.showConfirm(GameWorld.strings[40], new CancelAction(this));
        }
    }

    private Vector findNearbyUnits(final Sprite3 sprite3, int n) {
        Vector vector;
        (vector = new Vector()).addElement(sprite3);
        final int size = this.units.size();
        for (int i = 0; i < size; ++i) {
            final Sprite3 sprite4;
            // Only type 1 units that are not in mode 8 and have a different ownerId count, and
            // only when absValue of each axis difference is at most n.
            if ((sprite4 = (Sprite3) this.units.elementAt(i)).type == 1 && sprite4.mode != 8 && sprite4.ownerId != sprite3.ownerId && absValue(sprite4.idX - sprite3.idX) <= n && absValue(sprite4.idY - sprite3.idY) <= n) {
                vector.addElement(sprite4);
                // The result holds sprite3 plus at most ten others.
                if (vector.size() > 10) {
                    break;
                }
            }
        }
        return vector;
    }

    /**
     * Any previous box on the sprite is dropped, and the new one is placed at the sprite's
     * position.
     */
    public static void showFloatingText(final String s, final Sprite3 sprite3) {
        sprite3.messageBox = null;
        final int n = 50;
        final String s2 = s;
        final Sprite3 sprite4 = sprite3;
        sprite3.messageBox = new MessageBox(50, s2, 0);
        sprite4.messageBox.setPosition(sprite4.idX, sprite4.idY);
    }


	/**
	 * The same TimedText object is put in both lists, so a change made through one list shows in
	 * the other.
	 */
	public static void queueChatMessage(String s) {
		TimedText o = new TimedText(s);
		chatQueue.addElement(o);
		listD.addElement(o);
	}
	public final void sendMoveRequest(int x, int y) {
		// Throttle: a request goes out only once the clock reaches nextActionTime, and the next
		// one is then allowed dragOffset ms later. Calls inside that window are dropped, not
		// queued.
		if ((System.currentTimeMillis() - nextActionTime) >= 0L) {
			nextActionTime = System.currentTimeMillis() + dragOffset;
			network.sendIfInRange(x, y);
			player.turnDone = true;
		}
	}
	final void autoAttackTarget(byte b) {
		int skill = b;
		try {
			if (target == null) {
				return;
			}
			if (autoAttack && (target.isActive() || target.isReady())) {
				return;
			}
			// Unless difficulty is 2 or highScore is positive, every call clears the selection and
			// resets the view to -1, -1.
			if (difficulty != 2 && highScore <= 0) {
				player.selection = null;
				currentView.y = -1;
				currentView.x = -1;
			}
			// leaving attackBlock skips the attack; leaving friendCheck runs it
			attackBlock: {
				friendCheck: {
					if (!target.isVisible() && (player.faction == target.faction || !target.isActor())
							&& (!target.isActor() || (mode != TileMap.mapId || player.zone == ((Actor2) target).zone)
							&& (target.ownerId <= 0 || player.ownerId <= 0 || target.ownerId == player.ownerId))
							&& (!player.hostile || !target.isActor())) {
						if (target.isActor()) {
							// Area bounds are stored shifted right by 4, so areaMinX 10 means posX
							// must be above 160. The comparisons are strict, so the edge itself
							// counts as outside.
							if (((player.posX > areaMinX << 4 && player.posY > areaMinY << 4 && player.posX < areaMaxX << 4
									&& player.posY < areaMaxY << 4 || editMode) && target.frameIndex2 != 2 && TileMap.mapId == 201)
									|| TileMap.mapId == 112 || TileMap.mapId == 2541 || TileMap.mapId == 2542
									|| TileMap.mapId == 2543 || TileMap.mapId == 2544) {
								// Reaching here runs the attack even though the friend test
								// passed: inside the shifted area box on map 201, or anywhere on
								// maps 112 and 2541 to 2544.
								break friendCheck;
							}
							if (((Actor2) target).hostile) {
								break friendCheck;
							}
						}
						if ((!target.isActor() || !((Actor2) target).hasEffect) && (!player.hasEffect || !target.isVisible() && !target.isActor())) {
							// A friendly target with no effect on either side gets no attack and
							// falls through to the interaction checks below.
							break attackBlock;
						}
					}
				}
				int closeRange = 0;
				// A static monster (isVisible) is always hit with skill 0 at a fixed range of 30,
				// whatever skill was passed in.
				if (target.isVisible() && target.isStatic()) {
					closeRange = 1;
					skill = 0;
				}
				if (!target.isActor() || !target.isActive()) {
					int manaNeeded = LookupTables.scaledShortAt(skill, Actor2.saveData[skill]);
					if (manaNeeded > player.mana) {
						// The no-mana warning is shown once and is shown again only after an
						// attack has had enough mana.
						if (!warnedNoMana) {
							addMessage(new NamedKey("", strings[28]));
							warnedNoMana = true;
						}
						return;
					}
					warnedNoMana = false;
					Actor actor1 = (Actor) target;
					if ((actor1.timer <= 0 || actor1.health <= 0) && actor1.frameIndex2 == 0) {
						return;
					}
					int range = LookupTables.lookupFlag((byte) skill);
					if (closeRange == 1) {
						range = 30;
					}
					// Each out-of-range attempt raises attackCooldown, which approachTarget uses
					// to give up on a target in attack mode 17.
					if (GeometryMath.distance(player.idX, player.idY, actor1.idX, actor1.idY) > range) {
						attackCooldown++;
						approachTarget(actor1, range);
						attacking = true;
					}
					else {
						attacking = false;
						attackCooldown = 0;
						if (player.hostile && target.frameIndex2 == 0 && ((Actor2) target).stock < 10 && player.faction == target.faction) {
							return;
						}
						if (target.frameIndex2 == 1 && ((Enemy) target).mode == 5) {
							return;
						}
						long currentTimeMillis = System.currentTimeMillis();
						// The cooldown must be strictly exceeded, so a cast exactly
						// frameDurations[skill] ms after the last one is refused.
						if ((currentTimeMillis - player.frameTimes[skill]) > player.frameDurations[skill]) {
							player.direction = GeometryMath.directionOf(player, actor1);
							Messages message1;
							(message1 = new Messages()).kind = 2000000;
							// Mana is taken locally before anything is sent.
							player.mana -= manaNeeded;
							player.attack(actor1, message1, (byte) skill, Actor2.saveData[skill]);
							// A combo against a kind 1 target hits every target collected nearby.
							// Against kind 0 it hits only that one target.
							boolean combo = LookupTables.containsExcluded(player.combatState, skill);
							Vector v = new Vector();
							if (combo) {
								if (actor1.frameIndex2 == 1) {
									player.animator.clearEntries(v = findNearbyUnits(actor1, LookupTables.checkExcluded(player.combatState, skill)));
								}
								else if (actor1.frameIndex2 == 0) {
									v.addElement(actor1);
									player.animator.clearEntries(v);
								}
							}
							switch (actor1.frameIndex2) {
							case 0:
								network.sendShortByteC(actor1.cursorRow2, (byte) skill);
								player.clearSelection();
								return;
							case 1:
								if (!combo) {
									network.sendShortByteNoFlushB(actor1.cursorRow2, (byte) skill);
								}
								else {
									network.sendItemIds((byte) skill, v);
								}
								player.clearSelection();
								return;
							default:
								return;
							}
						}
					}
				}
			}
			// Interactive targets are used only within 35 units. Otherwise the player walks toward
			// them and the checks below still run.
			if (target != null && target.isInteractive()) {
				MovingActor movingActor = (MovingActor) target;
				if (GeometryMath.distance(player.idX, player.idY, movingActor.idX, movingActor.idY) <= 35) {
					int allowed = 1;
					String title = "";
					if (movingActor.frameIndex2 == 4) {
						if (movingActor.count == 0 && player.elapsedTime > 100000000L) {
							allowed = 0;
							title = strings[41];
						}
					}
					else if (movingActor.frameIndex2 == 3 && Game.display.player.isSatisfied()) {
						title = strings[42];
						allowed = 0;
					}
					if (allowed == 0) {
						addMessage(new NamedKey("", title));
						cycleTarget(false);
						return;
					}
					player.direction = GeometryMath.directionOf(player, movingActor);
					// The move goes through the throttle, but the pick-up is sent every time.
					sendMoveRequest(player.idX, player.idY);
					network.sendTypedShort(movingActor.frameIndex2, movingActor.cursorRow2);
					return;
				}
				approachTarget(movingActor, 35);
			}
			if (target.isActive()) {
				if (target.getLayer() == 1) {
					MessageSender.getInstance().sendByteL(target.getType());
					return;
				}
				if (!TileMap.hasEvents) {
					Vector entries;
					if ((entries = buildEntryList(target.getType())).size() > 0 && !target.isReady()) {
						Vector menu = entries;
						if (highlight != null && ((Creature) target).type == highlight.targetId) {
							menu.addElement(new MenuItem(strings[43], new ResetAction10(this)));
						}
						menu.addElement(new MenuItem(strings[27], new ObjectOptionAction(this)));
						Game.hud.setItems(menu, 3);
						return;
					}
					target.pendingMenu = null;
					// Types 7, 10, 21, 22, 25 and 31 open a menu. Other types only show their
					// entry as floating text for 500.
					if (!target.isReady() && target.getType() != 7 && target.getType() != 10 && target.getType() != 22 && target.getType() != 31 && target.getType() != 21 && target.getType() != 25) {
						showFloatingText(target, Resources.pickPhrase(target.getType()), 500);
					}
					else if (!target.isReady()) {
						openItemMenuList(target.getType(), new Vector());
					}
				}
				else if (target.getType() != 2 && (target.getType() <= 10 || target.getType() == 29 || target.getType() == 24
						|| target.getType() == 26 || target.getType() == 30) && target.getType() != 3
						&& target.getType() != 27 && target.getType() != 28) {
					MessageSender.getInstance().sendByteL(target.getType());
				}
				else {
					openItemMenuList(target.getType(), new Vector());
				}
			}
			// Only kind 10 targets get the countdown menu. Its options depend on whether the label
			// is highlighted.
			if (target.frameIndex2 != 10) {
				return;
			}
			Vector items = new Vector();
			if (target != null) {
				CountdownLabel label = (CountdownLabel) target;
				if (label.highlighted) {
					items.addElement(new MenuItem(strings[38], new DeployAction(this)));
					items.addElement(new MenuItem(strings[44], new StatusUpdater(this)));
					items.addElement(new MenuItem(strings[45], new ItemSendAction2(this)));
					items.addElement(new MenuItem(strings[46], new SendCommandAction(this)));
					items.addElement(new MenuItem(strings[47], new DialogAction2(this)));
				}
				else {
					items.addElement(new MenuItem(strings[48], new SendAckAction(this)));
				}
			}
			Game.hud.setItems(items, 3);
			return;
		} catch (Exception ex) {
			return;
		}

	}
	/**
	 * Moves the player one step toward the point range units short of the sprite. Each axis is
	 * clamped to ±50. For example, distance 100 and range 30 leave 70, and with a cosine of 1024
	 * (scaled by 1 << 10) dx becomes 70, which is clamped to 50.
	 */
	private void approachTarget(Sprite3 sprite, int range) {
		if (autoAttack && mode2 == 1 && player.selection != null) {
			return;
		}
		if (player.selection == null && (!editMode || attackMode2 != 201)) {
			// y is negated into angleOf and negated again for dy, so the angle uses y-up while
			// positions keep y-down.
			int facing = GeometryMath.atan2Degrees(sprite.idX - player.idX, -(sprite.idY - player.idY));
			int lenToTarget = GeometryMath.distance(player.idX, player.idY, sprite.idX, sprite.idY);
			int remaining = lenToTarget - range;
			int dx = remaining * GeometryMath.cos(facing) >> 10;
			int dy = -(remaining * GeometryMath.sin(facing)) >> 10;
			int leashed = 0;
			if (dx > 0) {
				if (dx > 50) {
					dx = 50;
				}
			}
			else if (dx < 0 && dx < -50) {
				dx = -50;
			}
			if (dy > 0) {
				if (dy > 50) {
					dy = 50;
				}
			}
			else if (dy < 0 && dy < -50) {
				dy = -50;
			}
			// The leash applies only to auto-attack in mode2 1 against a hostile target.
			if (autoAttack && mode2 == 1 && target != null && target.hostile) {
				leashed = 1;
			}
			// In mode 17, auto-attack drops the target after more than 10 out-of-range tries while
			// loaded. In any other mode, an unleashed auto-attack never moves and switches target
			// at once.
			if (attackMode2 == 17) {
				if (autoAttack && player.loaded && attackCooldown > 10) {
					cycleTarget(false);
					attackCooldown = 0;
				}
			}
			else if (autoAttack && leashed == 0) {
				dx = dy = 0;
				cycleTarget(false);
			}
			// too far from home: stop chasing and walk back
			if (leashed != 0 && highScore <= 0 && (Math.abs(player.idX - player.homeX) > 120 || Math.abs(player.idY - player.homeY) > 120)) {
				dx = dy = 0;
				cycleTarget(true);
				player.endStamp = System.currentTimeMillis() - 1L;
				forceMoveTo(player.homeX, player.homeY);
			}
			player.moveTo((short) (player.idX + dx), (short) (player.idY + dy));
			// During auto-attack only leashed moves reach the server. Manual moves are always
			// sent, subject to the throttle.
			if (!autoAttack || leashed != 0) {
				sendMoveRequest((short) (player.idX + dx), (short) (player.idY + dy));
			}
		}
	}
	/**
	 * Appends to the given vector. Types 3 and 27 get one entry per hint label, types 2 and 28 get
	 * the full command list, and each other type gets its own pair of entries.
	 */
	private void openItemMenuList(int n, Vector items) {
		Vector v = items;
		if (n == 3 || n == 27) {
			int k = 0;
			while (k < Resources.namesC.length) {
				v.addElement(new MenuItem(Resources.namesC[k], new SetValueAction(this, n, k)));
				k++;
			}
			Game.hud.setItems(v, 3);
		}
		else if (n != 2 && n != 28) {
			if (n == 7) {
				v.addElement(new MenuItem(strings[61], new ResumeTask(this)));
				v.addElement(new MenuItem(strings[62], new SetValueCommand(this, n)));
			}
			else if (n == 10) {
				v.addElement(new MenuItem(strings[63], new RefreshAction3(this)));
				v.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[64])).append(delay).append(strings[65]).append(strings[66]).append(strings[67]).toString(), new CheckLifeAction(this)));
				v.addElement(new MenuItem(strings[27], new SendSlotAction(this, n)));
			}
			else if (n != 22 && n != 31) {
				if (n == 25) {
					v.addElement(new MenuItem(strings[62], new ObjectSelectAction(this, n)));
					v.addElement(new MenuItem(strings[69], new ResetAction11(this)));
				}
				else if (n == 21) {
					v.addElement(new MenuItem(strings[70], new ResetGameAction3(this)));
					v.addElement(new MenuItem(strings[27], new ShowPhraseCommand(this, n)));
				}
				else if (n > 10 && n != 30) {
					v.addElement(new MenuItem(strings[71], new ObjectPrimaryAction(this, n)));
					v.addElement(new MenuItem(strings[72], new ObjectSecondaryAction(this, n)));
				}
			}
			else {
				v.addElement(new MenuItem(strings[68], new ScreenRefreshAction(this)));
				v.addElement(new MenuItem(strings[27], new ShowTextAction2(this, n)));
			}
		}
		else {
			v.addElement(new MenuItem(strings[49], new SetLevelAction(this, n)));
			v.addElement(new MenuItem(strings[50], new PanelOpenTask(this)));
			v.addElement(new MenuItem(strings[51], new ShowMenuCommand(this)));
			v.addElement(new MenuItem(strings[52], new RestartAction(this)));
			v.addElement(new MenuItem(strings[53], new SessionFinisher(this)));
			v.addElement(new MenuItem(strings[54], new InitCommand(this)));
			v.addElement(new MenuItem(strings[55], new ShowPanelCommand(this)));
			v.addElement(new MenuItem(strings[56], new ResetOptionsAction(this)));
			v.addElement(new MenuItem(strings[57], new CommandMenu(this)));
			v.addElement(new MenuItem(strings[58], new ResetStateTask(this)));
			v.addElement(new MenuItem(strings[59], new ResetStateAction(this)));
			v.addElement(new MenuItem(strings[60], new ClearTask(this)));
		}
		Game.hud.setItems(v, 3);
	}
	public final void openItemMenu(int m, int n) {
		int n5 = m;
		int n6 = levelTiles.length;
		// -1 when the tile belongs to no level
		int n8 = -1;
		// The first level in array order whose tile list holds m wins.
		search:
		for (int n7 = 0; n7 < n6; n7++) {
			for (int i = 0; i < levelTiles[n7].length; i++) {
				if (n5 == levelTiles[n7][i]) {
					n8 = levelIds[n7];
					break search;
				}
			}
		}
		String[] array = Resources.labelGrid[n8];
		short[] values = Resources.shortGrid[n8];
		Vector items = new Vector();
		int j = 0;
		while (j < array.length) {
			items.addElement(new MenuItem(array[j], new SetNameAction(this, n, values, j, array)));
			++j;
		}
		Game.hud.setItems(items, 3);
		Game.hud.refresh();
	}

    /**
     * Builds one menu entry per item from three parallel vectors read at the same index, so
     * itemIds and itemPayloads must hold at least as many elements as itemNames. An empty list
     * shows a message and opens no menu.
     */
    public final void buildItemList() {
        Vector items;
        if (itemNames.size() == 0) {
            Game.showMessage(strings[73]);
            return;
        }
        items = new Vector();
        int itemCount = itemNames.size();

        for (int i = 0; i < itemCount; ++i) {
            String id = (String) itemIds.elementAt(i);
            String payload = (String) itemPayloads.elementAt(i);
            String label = (String) itemNames.elementAt(i);

            // Payloads of four or more characters go to a confirmation action that gets the
            // payload; shorter ones get a deferred command that gets the label instead.
            if (payload.length() >= 4) {
                items.addElement(new MenuItem((String) itemNames.elementAt(i), new ConfirmDialogAction3(this, id, payload)));
            } else {
                items.addElement(new MenuItem((String) itemNames.elementAt(i), new DeferredCommand(this, id, label)));
            }
        }
        Game.hud.setItems(items, 3);
    }

    public final void showOptions(String id) {
        Vector items = new Vector();
        items.addElement(new MenuItem(strings[74], new MessageSendTask2(this, id)));
        items.addElement(new MenuItem(strings[68], new LabelAction(this, id)));
        Game.hud.setItems(items, 3);
    }

    // Draws a small marker for the entity on the map, kept inside the visible area
    private void drawMarker(Graphics g, EntityState target, int colorIndex) {
        if (target != null) {
            int markerX = target.posX / 16;
            int markerY = target.posY / 16;
            // Clamps the marker to stay 4 pixels inside the left/top edge and 6 inside the
            // right/bottom edge. With cameraX2 = 10 and markerX = 12, the marker moves to 14.
            if (markerX - 4 <= cameraX2) {
                markerX = cameraX2 + 4;
            } else if (markerX + 6 > cameraX2 + viewWidth) {
                markerX = cameraX2 + viewWidth - 6;
            }
            if (markerY - 4 <= cameraY) {
                markerY = cameraY + 4;
            } else if (markerY + 6 > cameraY + viewHeight) {
                markerY = cameraY + viewHeight - 6;
            }
            g.setColor(this.colors[colorIndex]);
            g.fillRect(markerX, markerY, 3, 3);
            g.setColor(16777215);
            g.drawRect(markerX - 1, markerY - 1, 4, 4);
        }

    }

    private void drawMap(Graphics g) {
        // Nothing at all is drawn unless one map dimension reaches a sixteenth of the screen's.
        if (TileMap.pixelWidth >= Game.screenWidth / 16 || TileMap.pixelHeight >= Game.screenHeight / 16) {
            Game.resetClip(g);
            if (this.autoLevel != -1
                    && GameWorld.countdownEnd - System.currentTimeMillis() / 1000L > 0L) {
                SpriteManager.atlas.drawFrame(this.autoLevel, Game.screenWidth,
                        Game.screenHeight - viewHeight - BaseScreen.fontSize, 0, 40, g);
                BitmapFont.fontFrames[0].drawString(g, (new StringBuffer(
                                String.valueOf((GameWorld.countdownEnd - System.currentTimeMillis())
                                / 1000L))).toString(), Game.screenWidth - 10,
                        Game.screenHeight - viewHeight - BaseScreen.fontSize - 28, 2);
            }

            g.translate(this.barLabel.posX, this.barLabel.posY);
            int tileXFixed = this.player.idX / 16;
            int tileYFixed = this.player.idY / 16;
            
            // Three nested one-pixel rings, each inset one pixel more, form the frame. The clip
            // below starts at 3 so map drawing never covers it.
            for (int i = 0; i < 3; ++i) {
                g.setColor(GameWorld.gradientColors[i]);
                g.drawRect(i, i, viewWidth - (i << 1), viewHeight - (i << 1));
            }

            g.setClip(3, 3, viewWidth - 5, viewHeight - 5);
            // After this translate, drawing uses map pixels, where one map pixel covers 16 world
            // units.
            g.translate(-cameraX2, -cameraY);
            if (TileMap.mapImage != null) {
                g.drawImage(TileMap.mapImage, 0, 0, 0);
            }

            g.setColor(16777215);
            g.fillRect(tileXFixed, tileYFixed - 2, 5, 5);
            g.setColor(255);
            g.fillRect(tileXFixed + 1, tileYFixed - 1, 3, 3);
            this.paintSprites(g);
            this.drawMarker(g, GameWorld.highlight, 1);
            this.drawMarker(g, this.camera, 2);

            int effectCount;
            int labelX;
            int labelY;
            g.setColor(16516117);
            
            int fx;
            Sprite3 sprite;
            for (effectCount = 0; effectCount < Actor2.itemQueue.size(); ++effectCount) {
                
                // Queue entries whose id finds no sprite are skipped without drawing.
                if ((sprite = this.findById((short) ((TextEntry) Actor2.itemQueue.elementAt(effectCount)).id)) != null) {
                    g.fillRect(sprite.idX / 16, sprite.idY / 16, 2, 2);
                }
            }

            if (this.player.path != null) {
                if (this.currentTarget != null) {
                    g.setColor(15198737);
                    g.fillRect(this.currentTarget.posX, this.currentTarget.posY, 3, 3);
                    this.currentView.x = (short) this.currentTarget.posX;
                    this.currentView.y = (short) this.currentTarget.posY;
                }

                effectCount = this.player.path.length;

                for (fx = 0; fx < effectCount; ++fx) {
                    g.setColor(15198737);
                    // each path step packs the column offset in the high byte and the row offset in the low byte
                    labelX = (byte) (GameWorld.gridOriginX + (this.player.path[fx] >> 8));
                    // The byte cast wraps sums past 127. An origin of 100 plus an offset of 30
                    // gives -126. Steps landing on column -1 are not drawn.
                    labelY = (byte) (GameWorld.gridOriginY + (this.player.path[fx] & 255));
                    if (labelX != -1) {
                        g.fillRect(labelX + 1, labelY + 1, 1, 1);
                    }
                }
            }

            g.setColor(16317005);
            effectCount = TileMap.labels.size();

            for (fx = 0; fx < effectCount; ++fx) {
                FloatingLabel label = (FloatingLabel) TileMap.labels.elementAt(fx);
                labelX = 0;
                labelY = 0;
                // Labels within 3 pixels of an edge are nudged 3 pixels inward. When both tests on
                // an axis hold, the later one wins: left over right, bottom over top.
                if (label.idX / 16 >= viewWidth - 3) {
                    labelX = -3;
                }

                if (label.idX / 16 <= 3) {
                    labelX = 3;
                }

                if (label.idY / 16 <= 3) {
                    labelY = 3;
                }

                if (label.idY / 16 >= viewHeight - 3) {
                    labelY = -3;
                }

                g.fillRect(label.idX / 16 + labelX, label.idY / 16 + labelY, 3, 3);
            }

            // Clears the translate and clip so the text below uses screen coordinates.
            Game.resetClip(g);
            BitmapFont.fontDigits.drawString(g, title, 2, Game.screenHeight - 30, 0);
            BitmapFont.fontPunctuation.drawString(g, (new StringBuffer(String.valueOf(this.player.idX / 16)))
                    .append(strings[75]).append(this.player.idY / 16).toString(),
                    Game.screenWidth - 2, Game.screenHeight - BaseScreen.fontSize - 7, 1);
            if (this.player.messageTimer > -1) {
                BitmapFont.fontDigits.drawString(g, Resources.stringTable[this.player.messageIndex], 2, Game.screenHeight - 42, 0);
            }

            // The row counter advances only for shown buttons, so visible ones stack every 16
            // pixels with no gaps. Row 2 sits at barLabel.posY - 53.
            effectCount = 0;
            PacketHeader button;
            if (this.buttonsA != null) {
                for (fx = 0; fx < this.buttonsA.length; ++fx) {
                    if ((button = this.buttonsA[fx]).spriteIndex > 0) {
                        SpriteManager.drawSprite(g, (short) (button.kind + 2600), Game.screenWidth - 9,
                                this.barLabel.posY - 85 + effectCount * 16);
                        BitmapFont.fontFrames[0].drawString(g, (new StringBuffer(String.valueOf(button.flags))).toString(),
                                Game.screenWidth - 9 + 4, this.barLabel.posY - 85 + effectCount * 16 - 2, 2);
                        ++effectCount;
                    }
                }
            }

            effectCount = 0;
            if (this.bottomTiles != null) {
                for (fx = 0; fx < this.bottomTiles.length; ++fx) {
                    if ((button = this.bottomTiles[fx]).spriteIndex > 0) {
                        // This column sits 18 pixels left of the first one.
                        SpriteManager.drawSprite(g, (short) (button.kind + 2600), Game.screenWidth - 9 - 6 - 12,
                                this.barLabel.posY - 85 + effectCount * 16);
                        BitmapFont.fontFrames[0].drawString(g,
                                (new StringBuffer(String.valueOf(button.flags))).toString(), Game.screenWidth - 9 - 6 - 12 + 4,
                                this.barLabel.posY - 85 + effectCount * 16 - 2, 2);
                        ++effectCount;
                    }
                }
            }
        }
    }

    private void drawOverlays(Graphics graphics) {
        for (int index = 0; index < this.activeEffects.size(); ++index) {
            TimedItem timedItem;
            // A null entry is skipped but still uses its 18-pixel row, so later overlays keep
            // their places. Index 2 draws at viewHeight + 52.
            if ((timedItem = (TimedItem) this.activeEffects.elementAt(index)) != null) {
                timedItem.draw(graphics, Game.screenWidth, GameWorld.viewHeight + index * 18 + 16);
            }
        }
    }

    /**
     * A sprite counts as visible if any part overlaps the camera rectangle. idX is its horizontal
     * centre and idY its bottom edge.
     */
    private static boolean isOnScreen(Sprite3 sprite) {
        if (sprite.idX + sprite.width / 2 >= cameraX3 && sprite.idX - sprite.width / 2 <= cameraX3 + Game.screenWidth && sprite.idY - sprite.height <= cameraY2 + Game.screenHeight && sprite.idY >= cameraY2) {
            return true;
        } else {
            return false;
        }
    }

    public final void paint(Graphics graphics) {
        if (!active2) {
            return;
        }
        Game.resetClip(graphics);
        // While enabled2 is set, the frame is solid white and nothing else is drawn.
        if (enabled2) {
            graphics.setColor(0xFFFFFF);
            graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            return;
        }
        if (lockX || lockY) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
        // screen shake offset
        int shake = 0;
        // Shake is 0 or 1 pixel while cameraX is positive. It moves x one way and y the other.
        if (cameraX > 0) {
            shake = random.nextInt(2);
        }
        graphics.translate(-cameraX3 + shake, -cameraY2 - shake);
        graphics.setColor(0);
        // The black fill reaches 5 pixels past each edge, so the shake offset never exposes
        // undrawn pixels.
        graphics.fillRect(cameraX3 - 5, cameraY2 - 5, Game.screenWidth + 10, Game.screenHeight + 10);
        // A tile drawing failure is swallowed so that the rest of the frame still paints.
        try {
            TileMap.drawTiles(graphics);
        } catch (Exception e) {
        }
        if (player.path != null && currentTarget != null) {
            PointData view = currentView;
            // -1 in either coordinate means there is no destination. Tile coordinates shift left
            // by 4 to get pixels: tile (3, 5) gives rings centred on (64, 80), because 3·16 + 16 =
            // 64. This draws a 6-pixel dot and rings of radius and radius+2.
            if (view.x != -1 && Game.display.player.moveMode == 1 && view.y != -1) {
                graphics.setColor(0xFFFFFF);
                graphics.drawArc((view.x << 4) - 3 + 16, (view.y << 4) - 3, 6, 6, 0, 360);
                graphics.drawArc((view.x << 4) - view.radius + 16, (view.y << 4) - view.radius,
                        view.radius + view.radius, view.radius + view.radius, 0, 360);
                graphics.drawArc((view.x << 4) - (view.radius + 2) + 16, (view.y << 4) - (view.radius + 2),
                        view.radius + 2 + (view.radius + 2), view.radius + 2 + (view.radius + 2), 0, 360);
            }
        }
        EffectList.frontList.paint(graphics);
        for (int k = 0; k < bubbles.size(); k++) {
            SpriteAnimation2 bubble;
            if ((bubble = (SpriteAnimation2) bubbles.elementAt(k)) != null) {
                bubble.drawFrame(graphics);
            }
        }
        for (int k = 0; k < actors.size(); k++) {
            AnimatedSprite5 actor;
            if ((actor = (AnimatedSprite5) actors.elementAt(k)) != null) {
                actor.draw(graphics);
            }
        }
        for (int k = 0; k < effects2.size(); k++) {
            Effect effect;
            if ((effect = (Effect) effects2.elementAt(k)) != null) {
                effect.render(graphics);
            }
        }
        int spawnIndex = 0;
        int unitIndex = 0;
        int spriteIndex = 0;
        try {
            if (TileMap.spawns != null) {
                // draw the map row by row so that lower objects overlap higher ones
                for (int row = cursorY; row < cursorHeight + 5; row++) {
                    if (viewMode == 1) {
                        int spawnCount = TileMap.spawns.size();
                        // A null spawn ends the walk, so the spawns after it are not drawn this
                        // frame.
                        for (; spawnIndex < spawnCount && TileMap.spawns.elementAt(spawnIndex) != null; spawnIndex++) {
                            MapObject spawn;
                            // Spawn idY is a row number, while unit idY is in pixels and is
                            // shifted right by 4 to get a row.
                            if ((spawn = (MapObject) TileMap.spawns.elementAt(spawnIndex)).idY == row) {
                                if (spawn.idX - Resources.getInfoWidth(spawn.frameIndex) / 32 <= cursorWidth
                                        && spawn.idX + Resources.getInfoWidth(spawn.frameIndex) / 32 >= cursorX) {
                                    spawn.paint(graphics);
                                }
                            } else if (spawn.idY > row) {
                                break;
                            }
                        }
                    }
                    int spriteCount = sprites.size();
                    // This loop has no row test, so every sprite is painted during the first row
                    // pass and later passes skip it.
                    for (; spriteIndex < spriteCount; spriteIndex++) {
                        Sprite3 sprite;
                        if ((sprite = (Sprite3) sprites.elementAt(spriteIndex)) != null && sprite.visibleFlag == 1 && isOnScreen(sprite)) {
                            sprite.paint(graphics);
                        }
                    }
                    int unitCount = units.size();
                    while (unitIndex < unitCount) {
                        Sprite3 unit;
                        // Every element is dereferenced here, so units must not hold nulls. Kind 2
                        // units skip the row ordering and never end the walk.
                        if ((unit = (Sprite3) units.elementAt(unitIndex)).frameIndex2 != 2) {
                            if (unit.idY >> 4 > row) {
                                break;
                            }
                            // Through operator precedence, isVisible() alone is enough to paint a
                            // unit, skipping the row, range and team tests. A ShakingEnemy is
                            // never painted here.
                            if (((unit.frameIndex2 == 0 && viewFlag == 1 || unit.team == player.team || unit.frameIndex2 != 0)
                                    && unit.idY >> 4 == row && unit.idY <= cursorHeight << 4
                                    && unit.idY >= cursorY << 4 || unit.isVisible())
                                    && !(unit instanceof ShakingEnemy)) {
                                unit.paint(graphics);
                            }
                        } else if (unit.frameIndex2 == 2 && unit.visibleFlag != 1 && isOnScreen(unit)) {
                            unit.paint(graphics);
                        }
                        unitIndex++;
                        // selection marker above the target, unless it stands on the cursor tile
                        if (unit == target && target.frameIndex2 != 10 && target.frameIndex2 != 11 && target.frameIndex2 != 12
                                && !(target.frameIndex2 == 2 && cursor != null && unit.idX / 16 == cursor.posX / 16
                                && unit.idY / 16 == cursor.posY / 16)
                                && !attacking) {
                            // Anchor 33 is HCENTER|BOTTOM, so the marker sits centred on the
                            // unit's top edge.
                            graphics.drawImage(Resources.panelImage, unit.idX, unit.idY - unit.height, 33);
                        }
                    }
                }
                TileMap.drawCells(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultSprite != null) {
            defaultSprite.paint(graphics);
        }
        for (int k = 0; k < effects.size(); k++) {
            Effect effect;
            if ((effect = (Effect) effects.elementAt(k)) != null) {
                effect.render(graphics);
            }
        }
        int unitTotal = units.size();
        for (int k = 0; k < unitTotal; k++) {
            Sprite3 unit;
            if ((unit = (Sprite3) units.elementAt(k)) != null) {
                unit.paintOverlay(graphics);
            }
        }
        EffectList.backList.paint(graphics);
        for (int k = 0; k < bubbles.size(); k++) {
            SpriteAnimation2 bubble;
            if ((bubble = (SpriteAnimation2) bubbles.elementAt(k)) != null) {
                bubble.drawOverlay(graphics);
            }
        }
        try {
            // There are 15 label slots, and a frameIndex of -1 marks an empty slot. An animOffsets
            // of 0 selects the numeric font.
            for (int k = 0; k < 15; k++) {
                if (frameIndex[k] != -1) {
                    if (animOffsets[k] != 0) {
                        BitmapFont.fontFrames[animOffsets[k]].drawString(graphics, labels2[k], labelX[k], labelY[k], 0);
                    } else {
                        BitmapFont.fontNumeric.drawString(graphics, labels2[k], labelX[k], labelY[k], 0);
                    }
                }
            }
        } catch (Exception e) {
        }
        int labelCount = TileMap.labels.size();
        for (int k = 0; k < labelCount; k++) {
            FloatingLabel label;
            if ((label = (FloatingLabel) TileMap.labels.elementAt(k)) != null) {
                if (TileMap.hasEvents) {
                    // The text is chosen anew each frame from TileMap.hasEvents.
                    label.text = strings[76];
                } else {
                    label.text = strings[77];
                }
                label.paint(graphics);
            }
        }
        // Particles are hidden while TileMap.hasEvents is set.
        if (animators.size() > 0 && !TileMap.hasEvents && animators.size() > 0) {
            for (int k = 0; k < animators.size(); k++) {
                ParticleEffect particle;
                if ((particle = (ParticleEffect) animators.elementAt(k)) != null) {
                    particle.draw(graphics);
                }
            }
        }
        if (activeCutscene != null) {
            // currentSprite is not checked here and must be set whenever activeCutscene is.
            activeCutscene.draw(graphics, currentSprite.idX - 30, currentSprite.idY - 40 - currentSprite.getDelay());
        }
        try {
            // target panel
            if (selectedIndex != 2) {
                Game.resetClip(graphics);
                if (!attacking && target != null) {
                    if (target.frameIndex2 != 10 && target.frameIndex2 != 11 && target.frameIndex2 != 12) {
                        BitmapFont.frontFont.drawString(graphics, target.getName(), Game.screenWidth - 30, 0, 1);
                        target.drawLabelAt(graphics, Game.screenWidth - 15, 20);
                    }
                    Actor actor;
                    // Only kinds 0 and 1 are cast to Actor. A zero energy is excluded, so the
                    // division below is safe.
                    if ((target.frameIndex2 == 0 || target.frameIndex2 == 1) && (actor = (Actor) target).energy != 0 && actor.colorIndex == -1) {
                        Game.resetClip(graphics);
                        graphics.drawImage(hudBar, Game.screenWidth - 80, 14, 20);
                        // The long product avoids int overflow. For example, health 50, energy 200
                        // and barWidth 40 give filled 10, and the dark rectangle then covers the
                        // empty 30 pixels.
                        int filled = (int) ((long) actor.health * barWidth / actor.energy);
                        if (actor.health <= 0) {
                            filled = 0;
                        }
                        graphics.setColor(2368805);
                        graphics.fillRect(Game.screenWidth - 79, 15, barWidth - filled, 3);
                        BitmapFont.fontCaps.drawString(graphics,
                                new StringBuffer(String.valueOf(actor.health > 0 ? actor.health : 1))
                                .append(strings[78]).append(actor.energy).toString(),
                                Game.screenWidth - 10 - (barWidth >> 1), 22, 1);
                        BitmapFont.fontFrames[0].drawString(graphics,
                                new StringBuffer(String.valueOf(strings[79])).append(actor.direction).toString(),
                                Game.screenWidth - 2, 22, 1);
                    }
                }
            }
            // player panel
            if (selectedIndex != 2) {
                Game.resetClip(graphics);
                graphics.drawImage(hudPanel, 0, 0, 20);
                BitmapFont.fontCaps.drawString(graphics, String.valueOf(Game.display.attackMode2), 20, 10, 2);
                PlayerStatsPainter.drawStats(graphics);
                BitmapFont.fontCaps.drawString(graphics,
                        new StringBuffer(String.valueOf(strings[80])).append(player.ammo)
                        .append(strings[81]).append(player.getReserve()).toString(),
                        37, hudPanel.getHeight() - 9, 0);
                if (player.bonusCount > 0) {
                    BitmapFont.fontCaps.drawString(graphics, new StringBuffer(String.valueOf(player.bonusCount)).toString(), 5,
                            hudPanel.getHeight() + 2, 0);
                }
                if (player.hitCount >= 0) {
                    int[] stats = player.getStats();
                    BitmapFont.fontVariants[0].drawString(graphics,
                            new StringBuffer(String.valueOf(stats[0])).append(strings[82]).append(stats[1]).toString(),
                            5, hudPanel.getHeight() + 10, 0);
                }
                String timeText;
                // An empty text hides both the timer and its label.
                if (!(timeText = player.getTimeRemaining()).equals("")) {
                    BitmapFont.fontVariants[2].drawString(graphics, timeText, Game.screenWidth - 22, hudPanel.getHeight() + 41, 24);
                    BitmapFont.fontFrames[2].drawString(graphics, Actor2.barLabel, Game.screenWidth - 22,
                            hudPanel.getHeight() + 30, 24);
                }
                // This uses plain int arithmetic, and player.energy and maxMana must be non-zero.
                // A division by zero lands in the catch below and skips the rest of this panel.
                // For example, health 30, energy 120 and hpBarWidth 40 give 10, so the black cover
                // starts at x 56 and is 29 pixels wide.
                int hpFill = player.health * hpBarWidth / player.energy;
                int bonusFill = player.mana * hpBarWidth / player.maxMana;
                graphics.setColor(0);
                graphics.fillRect(hpFill + 46, 8, hpBarWidth - hpFill - 1, 3);
                graphics.setColor(0);
                graphics.fillRect(bonusFill + 46, 18, hpBarWidth - bonusFill - 1, 3);
                // blinking status icons
                if (Game.tickCount % 10 > 3) {
                    if (player.effectsEnabled > 0) {
                        graphics.drawImage(frameImages[0], Game.screenWidth - 2, hudPanel.getHeight() + 5, 24);
                    }
                    if (player.touchMode > 0) {
                        graphics.drawImage(frameImages[1], Game.screenWidth - 2, hudPanel.getHeight() + 16, 24);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this == Game.display) {
                drawMap(graphics);
                drawPlayerPanel(graphics);
                drawBanner(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.paint(graphics);
        try {
            // Buffs are drawn only when mapId is 201.
            if (TileMap.mapId == 201 && buffDurations != null) {
                drawCooldowns(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this == Game.display) {
                drawHud(graphics);
                if (Game.loaded == null && !Game.hud.enabled && !paused4) {
                    graphics.drawImage(Resources.imageSet[0], 2, Game.screenHeight - 13, 0);
                    graphics.drawImage(Resources.imageSet[1], Game.screenWidth - 15, Game.screenHeight - 13, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogLines != null && dialogLines.size() > 0) {
            Game.resetClip(graphics);
            graphics.drawImage(Resources.scratchImage, 0, Game.screenHeight + 3, 36);
            // The clip keeps the line inside the message bar, with countdown supplying its x
            // position. The full-view clip is restored afterwards.
            graphics.setClip(15, Game.screenHeight - 20, Game.screenWidth - 30, 20);
            String line = (String) dialogLines.elementAt(0);
            BitmapFont.fontDialog.drawString(graphics, line, countdown,
                    Game.screenHeight - 10 - BitmapFont.fontDialog.getCharHeight() / 2, 0);
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        }
        drawOverlays(graphics);
        if (chatQueue.size() > 0) {
            TimedText message = (TimedText) chatQueue.elementAt(0);
            // The strip image is tiled across the width, one row per message line. Rows shift down
            // 17 pixels while a banner is shown. A message of more than two lines gets no strip.
            for (int x = 0; x < Game.screenWidth; x += Resources.stripeImage.getWidth()) {
                if (message.lines.length == 1) {
                    graphics.drawImage(Resources.stripeImage, x, -1 + (banner == null ? 0 : 17), 0);
                } else if (message.lines.length == 2) {
                    graphics.drawImage(Resources.stripeImage, x, -1 + (banner == null ? 0 : 17), 0);
                    graphics.drawImage(Resources.stripeImage, x, -1 + (banner == null ? 17 : 34), 0);
                }
            }
            if (banner != null) {
                graphics.setColor(0xFFFFFF);
                // This is a 1-pixel white rule that separates the banner from the chat strip.
                graphics.fillRect(0, 18, Game.screenWidth, 1);
            }
            message.draw(graphics);
        }
    }


    /**
     * Added to every y in drawPlayerPanel, so a nonzero value shifts the whole slot bar down by
     * that many pixels.
     */
    /**
     * Parallel arrays indexed by slot. buffStartTimes, playerNames and messageTexts must be at
     * least as long as buffDurations. Start times are in seconds, not milliseconds.
     */
    
    /**
     * A slot gets a row only if its buff still has time left or it has a non-empty message, so
     * empty slots leave no gap. Remaining seconds = duration - (now/1000 - start). For example,
     * duration 30, start 100 and now 110000 ms give 30 - (110 - 100) = 20. messageTexts entries
     * must be non-null.
     */
    private static void drawCooldowns(final Graphics graphics) {
        int y = 38;
        for (int i = 0; i < GameWorld.buffDurations.length; i++) {
            // each line is drawn twice: a shadow one pixel off, then the text itself
            if (GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]) > 0L) {
                // Shadow row, offset (+2, +1), in the menu font.
                BitmapFont.fontMenu.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.playerNames[i])
                        .append(GameWorld.strings[84])
                        .append(GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]))
                        .append(GameWorld.strings[67]).toString(),
                        Game.centerX + 2, y + 1, 3);
                BitmapFont.fontHeader.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.playerNames[i])
                        .append(GameWorld.strings[84])
                        .append(GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]))
                        .append(GameWorld.strings[67]).toString(),
                        Game.centerX, y, 3);
                // Rows are 10 pixels apart, starting at y 38.
                y += 10;
            }
            else if (!GameWorld.messageTexts[i].equals("")) {
                BitmapFont.fontMenu.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.messageTexts[i]).toString(),
                        Game.centerX + 2, y + 1, 3);
                BitmapFont.fontHeader.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.messageTexts[i]).toString(), Game.centerX,
                        y, 3);
                y += 10;
            }
        }
    }
    
    public final void drawBanner(final Graphics graphics) {
        // Only one banner is shown at a time. The next queued message is taken off the front only
        // once the current banner is cleared.
        if (GameWorld.messages.size() > 0 && this.banner == null) {
            this.banner = new MenuItem5(this, (String) GameWorld.messages.elementAt(0), Game.screenWidth + 10, 2);
            GameWorld.messages.removeElementAt(0);
        }
        if (this.banner != null) {
            final MenuItem5 banner = this.banner;
            // Tiles the strip across the full view width in steps of the tile image width.
            for (int x = 0; x < Game.screenWidth; x += Resources.stripeImage.getWidth()) {
                graphics.drawImage(Resources.stripeImage, x, banner.height, 0);
            }
            BitmapFont.fontVariants[0].drawString(graphics, banner.label, banner.width, banner.index, 0);
        }
    }
    
    public final boolean handleKey(final int key) {
        // While chat entry is open, every key goes to the text field first, including the soft
        // keys. The key is always consumed.
        if (this.paused4) {
            this.dialog.onKey(key);
            if (key == -7) {
                this.dialog.backspace();
            }
            // -6 closes chat entry without sending.
            if (key == -6) {
                Game.closeDialog();
                Game.closeDialog();
                this.paused4 = false;
            }
            // -5 sends. The field is cleared before sending, so the text is dropped even when
            // submitChat does nothing.
            if (key == -5) {
                final String text = this.dialog.getText();
                this.dialog.setText("");
                this.submitChat(text);
            }
            return true;
        }
        // Key codes here are character values: 48 is '0', and 98 to 121 are the letters b, f, g,
        // h, j, m, n, r, t, u, v and y. Each letter only raises one Game.keys flag. This path
        // returns false even when a key matched.
        if (MessageScreen.instance != Game.currentScreen) {
            switch (key) {
                case 48: {
                    if (GameWorld.attackMode == 0) {
                        GameWorld.attackMode = 1;
                    }
                    else {
                        GameWorld.attackMode = 0;
                    }
                    // Pushes the slot bar down by one slot width (see cooldown).
                    GameWorld.cooldown = Resources.pointerMode;
                    break;
                }
                case 98: {
                    Game.keys[8] = true;
                    break;
                }
                case 102: {
                    Game.keys[4] = true;
                    break;
                }
                case 103: {
                    Game.keys[5] = true;
                    break;
                }
                case 104: {
                    Game.keys[6] = true;
                    break;
                }
                case 106: {
                    Game.keys[11] = true;
                    break;
                }
                case 109: {
                    Game.keys[0] = true;
                    break;
                }
                case 110: {
                    Game.keys[9] = true;
                    break;
                }
                case 114: {
                    Game.keys[1] = true;
                    break;
                }
                case 116: {
                    Game.keys[2] = true;
                    break;
                }
                case 117: {
                    Game.keys[10] = true;
                    break;
                }
                case 118: {
                    Game.keys[7] = true;
                    break;
                }
                case 121: {
                    Game.keys[3] = true;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return false;
    }
    
    private void submitChat(final String text) {
        // Chat is shown and sent only in netState 0. In any other state the text is discarded.
        if (GameWorld.netState == 0) {
            // The old bubble text is cleared before the new bubble is shown.
            this.player.dbText = null;
            showFloatingText(this.player, text, 200);
            CarouselMenu.getInstance().addItem(new StringBuffer(String.valueOf(this.player.name)).append(GameWorld.strings[83]).append(text).toString(), null);
            MessageSender.getInstance().sendUTF(text);
        }
    }
    
    private void drawHud(final Graphics graphics) {
        if (this.selectedIndex == 2 && !this.paused4 || Game.hud.enabled) {
            return;
        }
        if (this.selectedIndex == 0) {
            // Drops any translation so the HUD is drawn in absolute screen coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            if (Game.loaded != null || this != Game.currentScreen) {
                return;
            }
            if (this.target != null && this.target.frameIndex2 != 2 || this.target == null) {
                // The chat strip begins 10 pixels right of the strings[26] label and ends 13
                // pixels short of the right edge.
                final int x = BitmapFont.fontCaps.measureWidth(GameWorld.strings[26]) + 10;
                graphics.setClip(x, Game.screenHeight - 16, Game.screenWidth - x - 13, 20);
                // scroll the chat lines up one pixel per frame
                if (this.messageOffset < this.messageHeight) {
                    this.messageOffset++;
                }
                if (this.dialogLines != null && this.dialogLines.size() > 0) {
                    final int size = this.chatLines.size();
                    for (int i = 0; i < size; i++) {
                        final NamedKey line = (NamedKey) this.chatLines.elementAt(i);
                        String prefix = "";
                        if (!line.name.equals("")) {
                            prefix = new StringBuffer(String.valueOf(prefix)).append(line.name)
                                    .append(GameWorld.strings[83]).toString();
                        }
                        final String text = new StringBuffer(String.valueOf(prefix)).append(line.lowerName).toString();
                        // Lines are 18 pixels apart, and only those overlapping the bottom band
                        // are drawn. With viewHeight 320, line 0 (y = 304 - offset) stays visible
                        // until offset passes 17. Line 1 (y = 322 - offset) appears once offset
                        // reaches 2.
                        final int y = Game.screenHeight - 16 - this.messageOffset + i * 18;
                        if (y + 13 >= Game.screenHeight - 20 && y <= Game.screenHeight) {
                            BitmapFont.fontMenu.drawString(graphics, text, x, y, 0);
                        }
                    }
                }
                // Restores the full clip before the chat entry field and its labels are drawn.
                graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            }
        }
        if (!this.paused4) {
            return;
        }
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        this.dialog.paint(graphics);
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[26], 5,
                Game.screenHeight - BaseScreen.fontSize, 0);
        BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[85],
                Game.screenWidth - 5, Game.screenHeight - BaseScreen.fontSize, 1);
    }
    
    private void drawPlayerPanel(final Graphics graphics) {
        if (this.selectedIndex == 2) {
            return;
        }
        if (Game.loaded != null) {
            return;
        }
        if (this.paused4) {
            return;
        }
        if (this.target != null && this.target.frameIndex2 == 2) {
            BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[62], Game.centerX,
                    Game.screenHeight - BaseScreen.fontSize, 2);
            return;
        }
        // The bar is hidden in mode 2, under a modal and during chat entry. When the target is of
        // kind 2, only the strings[62] label is shown.
        Game.resetClip(graphics);
        final int width = Resources.pointerImage.getWidth();
        final int height = Resources.pointerImage.getHeight();
        // player.team must be a valid index into teamColors.
        graphics.setColor(GameWorld.teamColors[this.player.team]);
        graphics.fillRect(Game.centerX - width / 2 + 3,
                Game.screenHeight - 12 - height + GameWorld.cooldown, width - 3, height - 5);
        // Five slots, each pointerMode pixels wide, with icons taken from the row for the current
        // attackMode. The middle slot is raised 1 pixel and its label 2 pixels.
        for (int slot = 0; slot < 5; slot++) {
            if (GameCanvas.tiles[GameWorld.attackMode][slot] != null) {
                GameCanvas.tiles[GameWorld.attackMode][slot]
                        .draw(graphics,
                        Game.centerX - width / 2 + slot * Resources.pointerMode
                        + Resources.pointerMode / 2 - 8,
                        Game.screenHeight - 16 - 6 + Resources.pointerMode / 2 - height
                        + GameWorld.cooldown - (slot == 2 ? 1 : 0));
            }
            // key labels 1, 3, 5, 7, 9
            BitmapFont.fontCaps.drawString(graphics,
                    String.valueOf(1 + (slot << 1)),
                    Game.centerX - width / 2 + slot * Resources.pointerMode
                    + Resources.pointerMode / 2 + Resources.pointerMode / 2 - 14,
                    Game.screenHeight - 16 - 10 - height + GameWorld.cooldown
                    - (slot == 2 ? 2 : 0), 2);
        }
        // The frame image is drawn last so it sits over the colour fill, icons and labels.
        graphics.drawImage(Resources.pointerImage, Game.centerX - width / 2,
                Game.screenHeight - 16 - height + GameWorld.cooldown, 0);
        if (Game.currentScreen == this && !this.paused4) {
            graphics.drawImage(Resources.imageSet[0], 2, Game.screenHeight - 13, 0);
            graphics.drawImage(Resources.imageSet[1], Game.screenWidth - 15, Game.screenHeight - 13, 0);
        }
        graphics.setColor(0x89FF7B);
        // Width is blockId / 10, starting 50 pixels left of centre. For example, blockId 1000
        // gives a 100-pixel bar centred on the screen.
        graphics.fillRect(Game.centerX - 50, Game.screenHeight - BaseScreen.fontSize,
                this.player.blockId / 10, 1);
        graphics.setColor(0x15B500);
        graphics.fillRect(Game.centerX - 50, Game.screenHeight - BaseScreen.fontSize, this.player.blockId / 10,
                1);
    }
    
    /**
     * Adds one effect per actor, all starting from (x, y), to the front of EffectList. Every
     * element must be an Actor. An empty vector adds nothing.
     */
    public static void addUnitSprites(final int x, final int y, final Vector actors) {
        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = (Actor) actors.elementAt(i);
            EffectList.addToFront(new PathAnimation(x, y, actor.idX, actor.idY, actor));
        }
    }
    
    public static void addBuildingSprites(final int x, final int y, final Vector actors) {
        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = (Actor) actors.elementAt(i);
            EffectList.addToFront(new HomingSprite(x, y, actor));
        }
    }
    
    public static void addLink(final Actor source, final Actor dest, final int kind) {
        // Nothing is added unless both ends exist.
        if (source != null && dest != null) {
            final FloatingText2 link = new FloatingText2(source, dest, 30);
            GameWorld.effects.addElement(link);
        }
    }
    
    public final void addProjectile(final int delay, final int speed, final Actor source, final Actor dest, final int kind, final boolean shared, final int frames, final int size, final int offsetX,
            final int offsetY, final boolean last) {
        // Shared effects go to the static list, and only when both actors are non-null. Non-shared
        // effects go to this screen's effects2 even when an actor is null.
        if (shared) {
            if (source != null && dest != null) {
                final ScreenEffect effect = new ScreenEffect(delay, 10, source, dest, kind, frames, size, offsetX, offsetY, last);
                GameWorld.effects.addElement(effect);
                return;
            }
        }
        else {
            final ScreenEffect effect = new ScreenEffect(delay, 10, source, dest, kind, frames, size, offsetX, offsetY, last);
            this.effects2.addElement(effect);
        }
    }
    
    public final void addRangeShots(final Actor source, final Actor dest, final int kind, final int speed) {
        // Twelve shared shots 30 apart give delays 0 to 330. Only the last one (i == 11) is marked
        // last.
        for (int i = 0; i < 12; i++) {
            this.addProjectile(i * 30, 10, source, dest, 0, true, 4, 52, 0, 0, i == 11);
        }
        this.cameraX = 20;
    }
    
    public final void addShot(final Actor source, final Actor dest, final int kind, final int speed, final int layer, final int frames, final int size) {
        if (source != null && dest != null) {
            final BeamEffect beam = new BeamEffect(source, dest, kind, speed, frames, size);
            // Layer 1 goes to this screen's effects2, and any other layer goes to the shared list.
            if (layer == 1) {
                this.effects2.addElement(beam);
                return;
            }
            GameWorld.effects.addElement(beam);
        }
    }
    
    public static void addBolt(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type) {
        final Sprite2 sprite2 = new Sprite2();
        sprite2.setup(delay, x, y, frames, type, source, dest);
        GameWorld.effects.addElement(sprite2);
    }
    
    public static void addBoltLevel(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type, final int state) {
        final Sprite2 bolt = new Sprite2();
        bolt.setup(delay, x, y, frames, type, source, dest);
        // The state is applied after setup.
        bolt.setState(state);
        GameWorld.effects.addElement(bolt);
    }
    
    public static void addBeam(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type, final int state) {
        final Angles effect2 = new Angles(state);
        effect2.setup(delay, x, y, frames, type, source, dest);
        GameWorld.effects.addElement(effect2);
    }
    
    public final void updateUnit(final byte kind, final short type, final short id, final short x, final short y, final byte colorIndex, final int phase, final byte subType, final byte status, final boolean visible) {
        // Updates are ignored until ready is set.
        if (!this.ready) {
            return;
        }
        // busy stays true only for the scan and is cleared on both exit paths.
        GameWorld.busy = true;
        // A unit is matched by kind and id together. Only the first match from the end is updated.
        for (int i = this.units.size() - 1; i >= 0; i--) {
            final Sprite3 unit = (Sprite3) this.units.elementAt(i);
            if (kind == unit.frameIndex2 && unit.cursorRow2 == id) {
                unit.visible = visible;
                unit.setPosition(x, y);
                if (unit.frameIndex2 == 0) {
                    unit.colorIndex = colorIndex;
                    // A kind-0 unit whose timer or life has run out is moved to state 3.
                    if (unit.getTimer() <= 0 || unit.getHealth() <= 0) {
                        unit.setFlag(3);
                    }
                }
                GameWorld.busy = false;
                return;
            }
        }
        GameWorld.busy = false;
        // The entity is built before the distance check. When it is not near the player, it is
        // dropped and never added.
        final Sprite3 unit = createEntity(kind, type, id, x, y, subType, status);
        if (!GeometryMath.isNear(this.player, unit)) {
            return;
        }
        this.units.addElement(unit);
        unit.visible = visible;
        // Units are still added past 200. Only the network requests below stop.
        if (this.units.size() < 200) {
            switch (kind) {
                case 0: {
                    if (status == -1) {
                        ((Actor2) unit).elapsedTime = System.currentTimeMillis();
                        ((Actor2) unit).colorIndex = colorIndex;
                    }
                    this.network.sendShortFlushB(id);
                    return;
                }
                case 1: {
                    ((Enemy) unit).phase = phase;
                    this.network.sendShortOnlyAlt(id);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    public static void refreshUnit(final Actor2 actor) {
        // Any set targetId zeroes the width.
        if (actor.targetId != -1) {
            actor.width = (short) 0;
        }
        // buffDurations must be at least as long as buffIds. If several slots match the id, the
        // last one decides the marker.
        if (GameWorld.buffIds != null) {
            final int length = GameWorld.buffIds.length;
            for (int i = 0; i < length; i++) {
                if (GameWorld.buffIds[i] == actor.cursorRow2) {
                    if (actor != null) {
                        actor.currentEffect = null;
                    }
                    // marker above a unit whose buff is still running
                    if (actor != null && GameWorld.buffDurations[i] > 0) {
                        actor.currentEffect = new Flame(actor.idX, actor.idY - 5, (short) 1,
                                (byte) 1, false);
                    }
                }
            }
        }
        // Built only when layer or flags is positive. Kind 21 is used when layer exceeds flags,
        // and 36 otherwise: layer 2 with flags 1 gives 21, and layer 1 with flags 1 gives 36.
        if (actor.layer > 0 || actor.flags > 0) {
            final int kind;
            if (actor.layer > actor.flags) {
                kind = 21;
            }
            else {
                kind = 36;
            }
            actor.healthBar = new AnimatedSprite5(actor.idX, actor.idY, kind);
        }
    }

    public final void handleAttack(short sourceId, short targetId,
            byte magicType, int damage, int forceState, byte isHit,byte animT, byte y, byte additive) {
        // All combat handlers ignore packets while active2 is false.
        if (!active2) {
            return;
        }
        if (sourceId == player.cursorRow2) {
            Actor2 actor;
            // findById returns only kind 0 units, and they are cast to Actor2 here.
            if ((actor = (Actor2) this.findById((short) targetId)) != null) {
                // Only the first damage value is kept. Later hits leave lastDamage alone until
                // something resets it to 0.
                if (this.player.lastDamage == 0) {
                    this.player.lastDamage = damage;
                }
                if (actor != null) {
                    actor.setHealth(forceState);
                    if (actor.health <= 0 || actor.timer <= 0) {
                        actor.moveState = 3;
                    }
                    Messages.spawn(isHit, actor.idX, actor.idY - 25);
                    if (y == 0) {
                        Messages.spawn(isHit, actor.idX,actor.idY + 35);
                    }
                }
                if (damage > 0) {
                    int i = 0;
                    while (i < animT) {
                        // The division only runs inside the loop, so an animT of zero or less
                        // never divides. Damage 100 with animT 3 shows three labels of 33. They
                        // alternate between offset (0, -20) and offset (-20, -30).
                        Game.display.addLabel(
                                new StringBuffer(String.valueOf(strings[86])).append(damage / animT).toString(),
                                0,
                                actor.idX + (i % 2 == 0 ? 0 : -20),
                                actor.idY - (i % 2 == 0 ? 20 : 30),
                                1, -2);
                        ++i;
                    }
                    return;
                }
                return;
            }
        } else {
            if (targetId == player.cursorRow2) {
                Actor2 actor1;
                if ((actor1 = (Actor2) this.findById(sourceId)) != null) {
                    actor1.direction = GeometryMath.directionOf(actor1, player);
                    actor1.attack(this.player, new Messages(damage, isHit),
                            magicType, Actor2.saveData[magicType]);
                    // The skill group is magicType / 10, so magicType 23 checks group 2.
                    if (LookupTables.containsExcluded(player.classId, magicType / 10)) {
                        Vector vector;
                        (vector = new Vector()).addElement(player);
                        actor1.animator.onEntries(vector);
                    }
                    if (y == 0) {
                        Game.display.addLabel(Messages.labels[3], 0,
                                actor1.idX, actor1.idY - 35, 1, -2);
                    }
                }
                this.player.decayBuffs();
                this.player.setHealth(forceState);
                int i = units.size() - 1;
                Sprite3 sprite;
                while (i >= 0) {
                    if ((sprite = (Sprite3) units.elementAt(i)).cursorRow2 == sourceId) {
                        return;
                    }
                    --i;
                }
                return;
            }
            Actor2 actor2;
            if ((actor2 = (Actor2) this.findById(targetId)) != null) {
                actor2.setHealth(forceState);
                if (forceState == 0) {
                    actor2.moveState = 3;
                }
                if (y == 0) {
                    Game.display.addLabel(Messages.labels[3], 0,actor2.idX, actor2.idY - 35, 1, -2);
                }
            }
            Actor2 actor3;
            if ((actor3 = (Actor2) this.findById(sourceId)) != null) {
                actor3.direction = GeometryMath.directionOf(actor3, actor2);
                actor3.attack(actor2, new Messages(damage, isHit), magicType, additive);
                return;
            }
            return;
        }
    }

    public final void readUpdate(final DataBuffer buf) {
        try {
            final short attackerId = buf.getInput().readShort();
            final byte skill = buf.getInput().readByte();
            final int damage = buf.getInput().readInt();
            final byte effect = buf.getInput().readByte();
            final byte animation = buf.getInput().readByte();
            final byte labelFlag = buf.getInput().readByte();
            // This lookup reads nothing from the buffer, so the read order of the fields is
            // unchanged.
            final Actor2 actor = (Actor2) this.findById(attackerId);
            final byte count = buf.getInput().readByte();
            SkillCooldown.useSkill(attackerId, skill);
            final Vector<Enemy> vector = new Vector<Enemy>();
            int i = 0;
            while (i < count) {
                try {
                    // Each target entry is a short id and then an int health. The inner catch lets
                    // one bad entry be skipped without dropping the others.
                    final Enemy enemy = this.findActorById(buf.getInput().readShort());
                    final int health = buf.getInput().readInt();
                    if (enemy != null) {
                        vector.addElement(enemy);
                        enemy.setHealth(health);
                        if (health <= 0) {
                            int dx = 0;
                            int dy = 0;
                            if (actor != null) {
                                // The shift binds after the subtraction, so the gap is doubled and
                                // then halved until both parts fit in [-10, 10]. A gap of (30,
                                // -12) becomes (60, -24), then (30, -12), (15, -6) and (7, -3).
                                // Arithmetic shift rounds negatives down, so -15 becomes -8.
                                dx = enemy.idX - actor.idX << 1;
                                dy = enemy.idY - actor.idY << 1;
                                // halve the knockback until it fits in [-10, 10]
                                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                                    dx >>= 1;
                                    dy >>= 1;
                                }
                            }
                            enemy.onCollide(dx, dy);
                        }
                        Messages.spawn(effect, enemy.idX, enemy.idY - 25);
                        if (damage > 0) {
                            Game.display.addLabel(new StringBuffer(String.valueOf(GameWorld.strings[86])).append(damage).toString(), 0, enemy.idX, enemy.idY - 15, 1, -2);
                        }
                        if (labelFlag == 0) {
                            Game.display.addLabel(Messages.labels[3], 0, enemy.idX, enemy.idY - 35, 1, -2);
                        }
                    }
                } catch (Exception ex) {
                    new StringBuffer(GameWorld.strings[87]).append(ex.toString()).toString();
                }
                ++i;
            }
            if (this.player.cursorRow2 == attackerId) {
                if (this.player.lastDamage == 0) {
                    this.player.lastDamage = damage;
                }
                if (damage > 0) {
                    // When no listed target was found, elementAt(0) throws. The outer catch then
                    // ends the update silently.
                    Game.display.addLabel(new StringBuffer(String.valueOf(GameWorld.strings[86])).append(damage).toString(), 0, vector.elementAt(0).idX, vector.elementAt(0).idY - 15, 1, -2);
                }
            } else if (actor != null && actor.animator != null) {
                // The animation aims at the first target, and the skill effect then gets the whole
                // list.
                actor.attack(vector.elementAt(0), new Messages(damage, effect), skill, animation);
                actor.animator.clearEntries(vector);
            }
        } catch (Exception ex2) {}
    }

    public final void handleMove(final short sourceId, final short targetId, final byte magicType, final int damage, final int forceState, final byte isHit, final byte animT, byte y, byte additive) {
        if (!active2) {
            return;
        }
        final Enemy enemy = findActorById(targetId);
        if (enemy != null) {
            enemy.setHealth(forceState);
        }
        if (player.cursorRow2 == sourceId) {
            if (player.lastDamage == 0) {
                player.lastDamage = damage;
            }
            Messages.spawn(isHit, enemy.idX, enemy.idY - 25);
            if (y == 0) {
                Messages.spawn((byte) 3, enemy.idX, enemy.idY + 35);
            }
            if (damage > 0) {
                for (int i = 0; i < animT; ++i) {
                    Game.display.addLabel(new StringBuffer(GameWorld.strings[86]).append(damage).toString(), 0,
                            enemy.idX + (i % 2 == 0 ? 0 : -20),
                            enemy.idY - (i % 2 == 0 ? 20 : 30), 1, -2);
                }
            }
            return;
        }
        try {
            final Actor2 attacker = (Actor2) findById(sourceId);
            if (attacker == null) {
                return;
            }
            if (enemy == null) {
                return;
            }
            attacker.direction = GeometryMath.directionOf(attacker, enemy);
            attacker.attack(enemy, new Messages(damage, isHit), magicType, additive);
            if (y != 0) {
                return;
            }
            Messages.spawn((byte) 3, enemy.idX, enemy.idY + 35);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void applyMove(final ObjectData objectData) {
        if (!active2) {
            return;
        }
        final Enemy actor;
        if ((actor = this.findActorById(objectData.targetId)) == null) {
            return;
        }
        final short attackerId = objectData.attackerId;
        final Enemy enemy = actor;
        final GameWorld gameWorld = this;
        final Sprite3 attacker = (Actor2) gameWorld.findById((short)attackerId);
        if (enemy != null) {
            int dx = 0;
            int dy = 0;
            if (attacker != null) {
                dx = enemy.idX - attacker.idX << 1;
                // halve the knockback until it fits in [-10, 10]
                for (dy = enemy.idY - attacker.idY << 1; dx > 10 || dy > 10 || dx < -10 || dy < -10; dx >>= 1, dy >>= 1) {}
            }
            enemy.onCollide(dx, dy);
        }
        // The target is cleared when it refers to the enemy that was just flung.
        if (gameWorld.target == actor) {
            gameWorld.target = null;
        }
        if (objectData.drops != null) {
            for (int i = 0; i < objectData.drops.length; i++) {
                final MovingActor movingActor = (MovingActor)createEntity(objectData.drops[i].kind, objectData.drops[i].left, objectData.drops[i].top, objectData.drops[i].right, objectData.drops[i].bottom, (byte)0, (byte)-1);
                // The enemy's position is passed first and the drop's own position second.
                movingActor.init(actor.idX, actor.idY, movingActor.idX, movingActor.idY);
                gameWorld.units.addElement(movingActor);
            }
        }
        if (gameWorld.player.cursorRow2 == objectData.attackerId) {
            Messages.spawn(objectData.effect, enemy.idX, enemy.idY - 25);
            try {
                if (objectData.damage > 0) {
                    // Each of the three panels is updated on its own. A kill task takes precedence
                    // over a level task on the same panel.
                    if (GameWorld.panelA != null && GameWorld.panelA.isMenuLevel()) {
                        if (GameWorld.panelA.isKillTask()) {
                            GameWorld.panelA.addKill(enemy.typeId, enemy.getName());
                        }
                        else if (GameWorld.panelA.isLevelTask()) {
                            // The bonus is computed from the player's level minus the enemy's
                            // level, so a level 12 player beating a level 10 enemy passes 2.
                            GameWorld.panelA.addLevelProgress(lookupLevelValue(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (GameWorld.panelB != null && GameWorld.panelB.isMenuLevel()) {
                        if (GameWorld.panelB.isKillTask()) {
                            GameWorld.panelB.addKill(enemy.typeId, enemy.getName());
                        }
                        else if (GameWorld.panelB.isLevelTask()) {
                            GameWorld.panelB.addLevelProgress(lookupLevelValue(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (GameWorld.panelC != null && GameWorld.panelC.isMenuLevel()) {
                        if (GameWorld.panelC.isKillTask()) {
                            GameWorld.panelC.addKill(enemy.typeId, enemy.getName());
                        }
                        else if (GameWorld.panelC.isLevelTask()) {
                            GameWorld.panelC.addLevelProgress(lookupLevelValue(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (gameWorld.player.lastDamage == 0) {
                        gameWorld.player.lastDamage = objectData.damage;
                    }
                    if (gameWorld.player.isBlocked(enemy.typeId)) {
                        gameWorld.addMessage(new NamedKey("", new StringBuffer(GameWorld.strings[88]).append(gameWorld.player.name).append(GameWorld.strings[65]).append(enemy.getName()).toString()));
                        if (Board2.status != -1) {
                            // The counter stops at goal - 1. The kill that would reach the goal
                            // sets status to -1 instead, and no more progress is counted. With
                            // goal 5, kills at progress 3 and 4 show 4/5 and then the final
                            // message.
                            if (Board2.questProgress + 1 >= Board2.questGoal) {
                                Board2.status = -1;
                                gameWorld.addMessage(new NamedKey("", GameWorld.strings[89]));
                            }
                            else {
                                gameWorld.addMessage(new NamedKey("", new StringBuffer(GameWorld.strings[90]).append(++Board2.questProgress).append(GameWorld.strings[78]).append(Board2.questGoal).toString()));
                            }
                        }
                    }
                    if (objectData.damage > 0) {
                        for (int i = 0; i < objectData.hitCount; i++) {
                            Game.display.addLabel(new StringBuffer(String.valueOf(GameWorld.strings[86])).append(objectData.damage).toString(), 0,
                                    enemy.idX + (i % 2 == 0 ? 0 : -20),
                                    enemy.idY - (i % 2 == 0 ? 20 : 30), 1, -2);
                        }
                        return;
                    }
                }
                return;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        // Integer division overwrites the shared objectData with the per-hit value, and later
        // readers see it. Damage 100 with hitCount 3 becomes 33.
        objectData.damage = (short)(objectData.damage / objectData.hitCount);
        Actor2 actor2;
        if ((actor2 = (Actor2)gameWorld.findById(objectData.attackerId)) != null && enemy != null) {
            actor2.direction = GeometryMath.directionOf(actor2, enemy);
            // The attack animation is skipped when the attacker's class excludes this skill group,
            // also taken as skill / 10.
            if (!LookupTables.containsExcluded(actor2.classId, objectData.skill / 10)) {
                actor2.attack(enemy, new Messages(objectData.damage, objectData.effect), objectData.skill, objectData.animation);
            }
        }
    }

    public final void showEffect(final short unitId, final short type) {
        this.units.addElement(new BlinkingSprite(unitId, type));
    }

    public final Sprite3 findById(final short id) {
        GameWorld.enabled = true;
        // The search runs from the end, so the most recently added kind 0 unit with this id wins.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).frameIndex2 == 0 && sprite.cursorRow2 == id) {
                // This expression is false, so the flag ends false whether or not a match is
                // found. It is only true while the loop runs.
                GameWorld.enabled = (1 != (1 & 1));
                return sprite;
            }
        }
        GameWorld.enabled = false;
        return null;
    }

    private Enemy findActorById(final short id) {
        GameWorld.dirty = true;
        // Only kind 1 units match, and they are cast to Enemy.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).frameIndex2 == 1 && sprite.cursorRow2 == id) {
                // This is always false. It clears the flag exactly as the no-match path does.
                GameWorld.dirty = (0 != 0);
                return (Enemy)sprite;
            }
        }
        GameWorld.dirty = false;
        return null;
    }

    public final Sprite3 findAnyById(final short id) {
        // This matches any kind. Ids shared across kinds return the last one added.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).cursorRow2 == id) {
                return sprite;
            }
        }
        return null;
    }

    private Sprite3 findByIdAndKind(final short id, final byte kind) {
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).cursorRow2 == id && sprite.frameIndex2 == kind) {
                return sprite;
            }
        }
        return null;
    }

    private MovingActor findByKind(final short id, final int kind) {
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).frameIndex2 == kind && sprite.cursorRow2 == id) {
                return (MovingActor)sprite;
            }
        }
        return null;
    }

    public final void tick2() {
        SpriteManager.getInstance().load();
        this.player.lastActionTime = System.currentTimeMillis();
        if (this.player.priority <= 0) {
            // A missing or non-positive speed falls back to the class default, indexed by classId.
            this.player.priority = Actor2.sharedData[this.player.classId];
        }
        if (this.player.level == 1 && this.player.experience == 0) {
            // This expression is true, so a fresh level 1 character with no exp starts with the
            // flag set and all three hints on.
            this.warnedNoMana = (1 != (1 & 0));
            this.player.firstHint = (this.player.secondHint = (this.player.thirdHint = true));
        }
        if (this.player.firstBuff > 0 || this.player.secondBuff > 0) {
            // The aura appears when either buff is positive. A tie between the buffs selects the
            // second value.
            this.player.healthBar = new AnimatedSprite5(this.player.idX, this.player.idY, (this.player.firstBuff > this.player.secondBuff) ? 21 : 36);
        }
        this.player.updateItems();
        ScrollListScreen.getInstance().buildLabels();
    }

    public final void applyStatus(final SpriteState spriteState) {
        if (!this.active2) {
            return;
        }
        final Enemy enemy;
        if ((enemy = this.findActorById(spriteState.x1)) != null) {
            enemy.applySpawn(spriteState);
        }
    }

    public final void markFinished(final short id) {
        if (!this.active2) {
            return;
        }
        // Unlike the lookups, this scans forward, so the first kind 0 unit with this id is marked.
        for (int i = 0; i < this.units.size(); ++i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).frameIndex2 == 0 && sprite.cursorRow2 == id) {
                sprite.effectsDone = true;
                return;
            }
        }
    }

    public final void readActorList(final DataBuffer buf) {
        try {
            final short attackerId = buf.getInput().readShort();
            final byte skill = buf.getInput().readByte();
            final Enemy actor;
            if ((actor = this.findActorById(attackerId)) != null) {
                final byte count = buf.getInput().readByte();
                final Vector<Actor> vector = new Vector<Actor>();
                for (int i = 0; i < count; ++i) {
                    final short unitId = buf.getInput().readShort();
                    Actor actor2;
                    if ((actor2 = (Actor)this.findAnyById(unitId)) != null) {
                        actor2.originX = buf.getInput().readInt();
                        final int health = buf.getInput().readInt();
                        if (this.player.cursorRow2 == unitId) {
                            if (this.player.canAct) {
                                this.player.moveState = 0;
                                this.player.canAct = false;
                            }
                            // Health and timer are both set to the received value, the same as for
                            // other units below.
                            this.player.health = health;
                            this.player.timer = health;
                            actor.direction = GeometryMath.directionOf(actor, this.player);
                            if (this.target == null) {
                                // An existing target is never replaced. This attacker becomes the
                                // target only when none is set.
                                this.target = actor;
                            }
                            vector.addElement(this.player);
                        }
                        else {
                            if (actor2 != null) {
                                actor2.health = health;
                                actor2.timer = health;
                                if (actor2.health <= 0) {
                                    ((Actor2)actor2).moveState = 3;
                                }
                                actor.direction = GeometryMath.directionOf(actor, actor2);
                            }
                            vector.addElement(actor2);
                        }
                    }
                    else {
                        // An id with no matching unit still carries originX and health, so both
                        // ints are read and dropped to keep the buffer aligned with the next
                        // entry.
                        buf.getInput().readInt();
                        buf.getInput().readInt();
                    }
                }
                actor.setPath(vector, skill);
                try {
                    // These two trailing bytes are optional. If the buffer ends first, the attack
                    // already started above still stands.
                    ((Monster) actor).setAttackDelay(buf.getInput().readUnsignedByte());
                    ((Monster) actor).setAttackPower(buf.getInput().readUnsignedByte());
                }
                catch (Exception ex) {}
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

	public final void applyCommand(short enemyId, short targetId, int attackPower, int casterLevel) {
		if (!this.active2) {
			return;
		}
		Enemy enemy;
		if ((enemy = findActorById(enemyId)) != null) {
			if (targetId == 32001) {
				enemy.clearTarget();
				return;
			}
			if (enemy.typeId != 84) {
				enemy.stop();
			}
			if (this.player.cursorRow2 == targetId) {
				enemy.setTarget(this.player);
				if (this.player.resting) {
					this.player.moveState = (byte) 0;
					this.player.resting = false;
				}
				this.player.health = this.player.timer = casterLevel;
				if (enemy.typeId == 90) {
					addLabel(attackPower != 0 ? new StringBuffer(String.valueOf(strings[86])).append(attackPower).toString()
							: strings[91],
							attackPower == 0 ? 0 : 4,
							this.player.idX, this.player.idY - 40, 0, -1);
					enemy.attachTo(this.player, attackPower, (byte) 8, (byte) 4);
					if (this.player.health <= 0) {
						this.player.moveState = (byte) 3;
					}
					return;
				}
				enemy.direction = GeometryMath.directionOf(enemy, this.player);
				if (this.target == null) {
					this.target = enemy;
				}

				int distance;
				if ((distance = GeometryMath.abs(this.player.idX - enemy.idX) + GeometryMath.abs(this.player.idY - enemy.idY)) < 48) {
					this.player.checkDeath();
					addLabel(attackPower != 0 ? new StringBuffer(String.valueOf(strings[86])).append(attackPower).toString()
									   : strings[91],
							     attackPower == 0 ? 0 : 4,
							     this.player.idX, this.player.idY - 40, 0, -1);
					if (enemy.typeId != 90) {
						EffectList.addToBack(this.player.idX, this.player.idY - 10, 9);
					}
					if (this.player.health <= 0) {
						this.player.moveState = (byte) 3;
					}
				} else if (enemy.typeId != 90) {
					addBolt(20, enemy, this.player, enemy.idX, enemy.idY, attackPower, (byte) 0);
				}
				this.player.decayCooldowns();
				if (enemy.typeId == 84) {
					Vector v = new Vector();
					v.addElement(this.player);
					enemy.setPath(v, (byte) 0);
					return;
				}
			} else {
				Actor2 actor;
				if ((actor = (Actor2) findById(targetId)) != null) {
					enemy.setTarget(actor);
					actor.health = actor.timer = casterLevel;
					if (actor.health <= 0) {
						actor.moveState = (byte) 3;
					}
					enemy.direction = GeometryMath.directionOf(enemy, actor);
					actor.checkDeath();
					addLabel(attackPower != 0 ? new StringBuffer(String.valueOf(strings[86])).append(attackPower).toString()
									   : strings[91], attackPower == 0 ? 0 : 4, actor.idX, actor.idY - 40, 0, -1);
					if (enemy.typeId == 90) {
						enemy.attachTo(actor, attackPower, (byte) 8, (byte) 4);
						return;
					}
					EffectList.addToBack(actor.idX, actor.idY - 10, 9);
					if (enemy.typeId == 84) {
						Vector v2 = new Vector();
						v2.addElement(actor);
						enemy.setPath(v2, (byte) 0);
						return;
					}
				}
			}
		}
	}
	public final void resetTurnTimer() {
		System.currentTimeMillis();
		this.cursor2 = 30;
	}
	public static void showNotice() {
		Game.showMessage(strings[92], true);
	}

	public final void clearScreenState() {
		Reconnector.beginWait();
	}

	public final void showWaitScreen() {
		Reconnector.resetState();
		Game.msg = strings[93];
		Reconnector.startReconnect();
	}

	public final void enterMap(short mapId, short tileX, short tileY, short zoneId, String name, byte[] bytes) {
		new StringBuffer(String.valueOf(strings[94])).append(mapId).toString();
		Game.closeDialog();
		this.player.moveTarget = null;
		this.player.movePath = null;
		this.target = null;
		this.activeEffects.removeAllElements();
		activeCutscene = null;
		currentSprite = null;
		this.candidateList.removeAllElements();
		if (decorations != null) {
			decorations.removeAllElements();
		}
		defaultSprite = null;
		short loadId = zoneId;
		if (zoneId == -1) {
			loadId = mapId;
		}
		if (tileX != -1 && tileY != -1) {
			this.player.idX = this.player.homeX
					= (short) ((tileX << 4) + 8);
			this.player.idY = this.player.homeY
					= (short) ((tileY << 4) + 8);
			if (this.player.idX / 16 <= 1) {
				this.player.idX += 32;
			}
			if (this.player.idY / 16 <= 1) {
				this.player.idY += 32;
			}
			this.player.homeX = this.player.idX;
			this.player.homeY = this.player.idY;
			if (this.player.pet != null) {
				attachSprite(this.player.pet, this.player);
			}
		}
		int changed = 0;
		this.units.removeAllElements();
		if (this.player != null) {
			this.units.addElement(this.player);
		}
		if (this.attackMode2 != mapId) {
			changed = 1;
			this.attackMode2 = mapId;
			Resources.state.schedule(loadId,
					new RestartTask(this), bytes);
		}
		if (loadId == 107) {
			this.player.mapEffect = 1;
			this.player.mapEffectLevel = 1;
			this.player.mapEffectStart = System.currentTimeMillis();
		} else if (loadId == 10) {
			this.player.mapEffect = -1;
			this.player.mapEffectLevel = -1;
			if (this.player.hitCounts[20] > 0) {
				this.player.hitCounts[20]--;
			}
		}
		if (loadId != 201) {
			buffDurations = null;
		}
		this.player.moveState = (byte) 0;
		this.player.resting = false;

		try {
			if (Game.loaded != null) {
				Game.loaded = null;
				LevelScreen.instance = null;
				Game.menuItems = null;
				ListMenuScreen.clearInstance();
			}
			Game.loaded = null;
			Game.clearMessages();
			Game.clearEffects();
			TileMap.setPhase(loadId);
			GameWorld.title = name;
			if (changed == 0) {
				Game.display.show();
				checkAutoStart();
				flushPendingSprites();
			}
		} catch (Exception e) {
		}

		handlers[0] = new StageView();
	}

	public final void flushPendingSprites() {
		int size = this.dialogPages.size();
		Object obj = null;

		for (int i = 0; i < size; i++) {
			AnimatedSprite actor = (AnimatedSprite) this.dialogPages.elementAt(i);
			if (this.units.contains(actor)) {
				continue;
			}
			this.units.addElement(actor);

			// mark the tiles covered by the sprite as blocked
			for (int col = 0; col < actor.columns / 2; col++) {
				int idx;
				if ((idx = actor.idY / 16 * TileMap.pixelWidth
						+ (actor.idX / 16 - col)) < TileMap.tileIndex.length)
					TileMap.tileIndex[idx] = 2;
				if ((idx = actor.idY / 16 * TileMap.pixelWidth
						+ (actor.idX / 16 + col)) < TileMap.tileIndex.length)
					TileMap.tileIndex[idx] = 2;
				for (int row = 0; row < actor.rows / 2; row++) {
					if ((idx = (actor.idY / 16 - row) * TileMap.pixelWidth
							+ (actor.idX / 16 - col)) < TileMap.tileIndex.length)
						TileMap.tileIndex[idx] = 2;
					if ((idx = (actor.idY / 16 - row) * TileMap.pixelWidth
							+ (actor.idX / 16 + col)) < TileMap.tileIndex.length)
						TileMap.tileIndex[idx] = 2;
				}
			}
		}
		this.dialogPages.removeAllElements();
	}

	private void checkAutoStart() {
		if (Actor2.saveData[0] == 0 && (TileMap.mapId != 0 && TileMap.mapId != 101) && TileMap.mapId != 105 && pendingAction == 0) {
			pendingAction = 1;
			Game.showConfirm(strings[95], new AllocateBuffersTask(this), new StartTask(this));
		}
	}
	public final void handleChatInput(String text) {
		if (text.startsWith(String.valueOf(strings[19]))) {
			Game.showConfirm(text.substring(1), new ResetTask2(this));
		} else {
			Game.showMessage(text);
		}
	}

	public final void openItemMenu(String name, String[] items, short[] params, String[] itemIds) {
		Game.closeDialog();
		Game.showConfirm(name, new StateSerializer(this, items, params, itemIds));
	}

	public final void updateActorInfo(short targetId, Vector entries, byte knob, byte attackPower, String name,
			Enemy2 projectile, short[] projectileMeta, byte status) {
		if (targetId == this.player.cursorRow2) {
			this.player.knob = knob;
			this.player.setExtraEntries(entries);
			this.player.power = attackPower;
			this.player.name = name;
			this.player.projectileMeta = projectileMeta;
			this.player.status = status;

			if (projectile != null) {
				projectile.ownerId = this.player.cursorRow2;
				setPet(projectile, this.player);
			} else if (this.player.pet != null) {
				this.player.pet.state = (short) 3;
				this.player.pet.timer = 20;
			}
		} else {
			Actor2 actor;

			if ((actor = (Actor2) findById(targetId)) != null) {
				actor.knob = knob;
				actor.setExtraEntries(entries);
				actor.power = attackPower;
				actor.name = name;
				actor.projectileMeta = projectileMeta;
				actor.status = status;

				if (projectile != null) {
					projectile.ownerId = actor.cursorRow2;
					setPet(projectile, actor);
				} else if (actor.pet != null) {
					actor.pet.state = (short) 3;
					actor.pet.timer = 20;
				}
			}
		}
	}
	private void setPet(Enemy2 projectile, Actor2 attacker) {
		Sprite3 tmp;
		Enemy2 enemy2;
		if (projectile.type == 5) {
			this.removeSpritesFor(attacker.cursorRow2);
			MonsterAi effect = new MonsterAi(attacker, projectile.templateId);
			attachSprite(projectile, attacker);
			this.units.addElement(effect);
			return;
		}
		
		removeSpritesFor(attacker.cursorRow2);
		
		int size = this.units.size();
		for (int i = 0; i < size; i++) {
			if ((tmp = (Sprite3) this.units.elementAt(i)) != null) {
				if (tmp.frameIndex2 == projectile.frameIndex2 && !tmp.isFinished()) {
					enemy2 = (Enemy2) tmp;
					if (enemy2.ownerId == projectile.ownerId) {
						enemy2.type = projectile.type;
						enemy2.templateId = projectile.templateId;
						enemy2.frame = projectile.frame;
						enemy2.ownerName = projectile.ownerName;
						enemy2.price = projectile.price;
						enemy2.startTime = projectile.startTime;
						attachSprite(enemy2, attacker);
						return;
					}
				}
			}
		}

		projectile.buildFrames();
		attachSprite(projectile, attacker);
		this.units.addElement(projectile);
	}

	private void removeSpritesFor(short ownerId) {
		for (int i = 0; i < this.units.size(); i++) {
			Sprite3 tmp;
			if (!((tmp = (Sprite3) this.units.elementAt(i)) != null && tmp.frameIndex2 == 12 && tmp.cursorRow2 == ownerId && tmp.isFinished())) {
				continue;
			}
			this.units.removeElement(tmp);
		}
	}
	private static void attachSprite(Enemy2 projectile, Actor2 attacker) {
		projectile.moveStep = '\u0001';
		projectile.animStep = '\u0001';
		projectile.owner = attacker;
		attacker.pet = projectile;
		projectile.idX = projectile.anchorX = attacker.direction != 2 && attacker.direction != 1 ? (short) (attacker.idX - 20) : (short) (attacker.idX + 20);
		projectile.idY = projectile.anchorY = attacker.idY;
		if (projectile.type != 1) {
			projectile.offsetY = (short) (-attacker.eventQueue + 15);
		} else {
			projectile.offsetY = (short) 0;
		}
		projectile.drawLayer = (byte) attacker.layer;
		projectile.state = (short) 0;
		projectile.velocityX = (short) 0;
		projectile.velocityY = (short) 0;
		projectile.buildFrames();
	}
	public final void updateActorStats(short targetId, Vector entries, Image icon, byte attackPower, int maxHp, int maxShield, byte dodge) {
		if (targetId == this.player.cursorRow2) {
			this.player.frameImage = icon;
			this.player.prevState = attackPower;
			this.player.slot = dodge;
			this.player.setItems(entries);
		} else {
			Actor2 actor;
			if ((actor = (Actor2) findById(targetId)) != null) {
				actor.frameImage = icon;
				actor.prevState = attackPower;
				actor.slot = dodge;
				actor.setItems(entries);
				Board2 board = Board2.getInstance();
				byte[] tabs = new byte[1];
				tabs[0] = (byte) 31;
				board.sendBytes(0, false, tabs);
				Board2.selectedActor = actor;
				Board2.getInstance().flush();
				Board2.getInstance().title = strings[96];
				Game.closeDialog();
			}
		}
	}

	public final void setSharedState(long currentTime, int[] flags, Vector hits, Vector connections, int hitCount) {
		this.player.updateState(currentTime, flags, hits, connections, hitCount);
		resetState();
		if (Game.currentScreen == Board2.getInstance() && Board2.modes[Board2.modeIndex] == 0) {
			Board2.getInstance().refreshing = true;
			ScrollListScreen.getInstance();
			ScrollListScreen.openItemScreen(0);
			Board2.getInstance().refreshing = false;
		}
	}
	public static int absValue(int x) {
		return (x > 0)? x: -x;
	}
	public final void pickUpItem(short ownerId, ItemInfo2 item) {
		short spriteId = item.spriteId;
		MenuItemView groundItem = null;
		// newest ground item sprite with this id
		for (int i = this.units.size() - 1; i >= 0; i--) {
			Sprite3 sprite;
			if ((sprite = (Sprite3) this.units.elementAt(i)).frameIndex2 == 3 && sprite.cursorRow2 == spriteId) {
				groundItem = (MenuItemView) sprite;
				break;
			}
		}
		if (groundItem != null) {
			Sprite3 owner;
			if ((owner = (Actor2) findById(ownerId)) != null) {
				if (owner == this.player) {
					addMessage(new NamedKey("",
							new StringBuffer(String.valueOf(strings[97])).append(groundItem.getLabel()).toString()));
				}
				groundItem.setTarget(owner.idX, owner.idY);
			}
			groundItem.visible = true;
		}
		if (ownerId == this.player.cursorRow2) {
			Actor2.itemList.addElement(item);
			if (this.player.pickupHintPending) {
				Game.showHint(strings[98], false, 10);
				this.player.pickupHintPending = false;
			}
		}
	}
	public final void applyDamage(short targetId, short itemId, short ownerId, short amount) {
		ItemMarker localMessage;
		if ((localMessage = (ItemMarker) this.findByKind(itemId, 4)) != null) {
			Sprite3 target;
			if ((target = (Actor2) findById(targetId)) != null) {
				if (target == this.player) {
					this.addLabel(new StringBuffer(String.valueOf(strings[81])).append(amount).append(localMessage.getName().toLowerCase()).toString(), 2,
							this.player.idX - 10, this.player.idY - 30, 1, -1);
					if (this.player.isHidden(localMessage.level)) {
						this.addMessage(new NamedKey("", new StringBuffer(String.valueOf(strings[99])).append(this.player.name).append(strings[65]).append(localMessage.getName()).toString()));
					}
				}
				localMessage.setTarget(target.idX, target.idY);
			} else {
				localMessage.visible = true;
			}
		}
		if (targetId == this.player.cursorRow2) {
			if (ownerId == 0) {
				this.player.gold += amount;
			} else {
				this.player.hitCounts[ownerId] += amount;
			}
			if(ownerId == 0){
				if (this.player.goldHintPending) {
					Game.showHint(strings[100], false, 1);
					this.player.goldHintPending = false;
				}
			} else{
				if (difficulty != -1 && difficulty == ownerId) {
					if ((Board2.questProgress += 1) >= Board2.questGoal) {
						difficulty = (byte) -1;
						this.addMessage(new NamedKey("", strings[89]));
					} else {
						this.addMessage(
								new NamedKey(
										"",
										new StringBuffer(String.valueOf(strings[101])).append(
												Board2.questProgress).append(strings[78]).append(
														Board2.questGoal).toString()));
					}
				}
				if (this.player.itemHintPending) {
					Game.showHint(strings[102], false, 1);
					this.player.itemHintPending = false;
				}
			}
		}
	}

	public final void applyStatus(short targetId, short itemId, byte kind) {
		ActorSprite accessory;
		if ((accessory = (ActorSprite) findByKind(itemId, (int) kind)) != null) {
			Sprite3 target;
			if ((target = (Actor2) findById(targetId)) != null) {
				accessory.setTarget(target.idX, target.idY);
				return;
			}
			accessory.visible = true;
		}
	}

    /**
     * Moves the label found with kind and category 14 onto the unit. If the unit is gone, the
     * label is marked ready instead. Hint codes reach open panels only for the player's own unit.
     */
    public final void syncUnitState(short unitId, short kind, byte code) {
        LabelItem label;
        if ((label = (LabelItem) this.findByKind(kind, 919 - 905)) != null) {
            Sprite3 entity;
            if ((entity = (Actor2) this.findById(unitId)) != null) {
                label.setTarget(entity.idX, entity.idY);
            } else {
                label.visible = (422 - 421) != 0;
            }
            if (this.player.cursorRow2 == unitId) {
                if (panelA != null && panelA.isMenuLevel()) {
                    panelA.nextHint(code);
                }
                if (panelB != null && panelB.isMenuLevel()) {
                    panelB.nextHint(code);
                }
                if (panelC != null && panelC.isMenuLevel()) {
                    panelC.nextHint(code);
                }
            }
        }
    }

    /**
     * Copies the update onto the first entry in vector with the same level. With no match the
     * vector is left unchanged. hasExtra is forced true and startTime restarts at the moment of
     * receipt.
     */
    private void updateEntry(Vector vector, ItemInfo2 info) {
        ItemInfo2 entry;
        if ((entry = findEntry(vector, info.level)) != null) {
            entry.hasExtra = (644 - 167 ^ 0x1dc) != 0;
            entry.gradeIndex = info.gradeIndex;
            entry.expireMinutes = info.expireMinutes;
            entry.baseStats = info.baseStats;
            entry.subItems = info.subItems;
            entry.statValues = info.statValues;
            entry.durability = info.durability;
            entry.startTime = System.currentTimeMillis();
            entry.boundState = info.boundState;
            // enhanceLevel is copied only when it is zero or more; a negative value keeps the old
            // level.
            if (info.enhanceLevel > (0x20a ^ 0xfffffdf5)) {
                entry.enhanceLevel = info.enhanceLevel;
            }
        }
    }

    /**
     * The same item may sit in several lists, so every list holding a copy is updated before the
     * current screen is refreshed.
     */
    public final void dispatchEvent(ItemInfo2 info) {
        this.updateEntry(Actor2.itemList, info);
        if (Board2.selectedActor != null) {
            this.updateEntry(Board2.selectedActor.activeSkills, info);
            // Effects are updated only when animFrame2 is not -1 or animSet is at least 0, and the
            // list is non-empty.
            if ((Board2.selectedActor.animFrame2 != (0x16a ^ 0xfffffe95) || Board2.selectedActor.animSet > (0x314 ^ 0xfffffceb))
                    && Board2.selectedActor.effects != null && Board2.selectedActor.effects.size() > (644 - 644)) {
                this.updateEntry(Board2.selectedActor.effects, info);
            }
        }
        this.updateEntry(this.player.buffer, info);
        this.updateEntry(this.player.effects5, info);
        this.updateEntry(Actor2.equipList, info);
        this.updateEntry(Board2.getInstance().floorItems, info);
        if (Board2.getInstance().entries != null && Board2.getInstance().entries.size() > (656 - 656)) {
            this.updateEntry(Board2.getInstance().entries, info);
        }
        if (Game.currentScreen == Board2.getInstance()) {
            Board2.getInstance().refresh();
            // Modes 21 and 25 reset the board, mode 32 advances it, and any other mode runs the
            // board's center command.
            if (Board2.modes[Board2.modeIndex] == (419 - 244 ^ 0xba) || Board2.modes[Board2.modeIndex] == (407 - 24 ^ 0x166)) {
                Board2.getInstance().refresh();
            } else if (Board2.modes[Board2.modeIndex] == 728 - 696) {
                Board2.getInstance().advance();
            } else {
                Board2.getInstance().centerItem.handler.execute();
            }
        } else if (Game.currentScreen == MapScreen.getInstance()) {
            MapScreen.getInstance().refreshText(info.level);
        } else if (Game.currentScreen == Game.display) {
            Game.display.clearScreenState();
        }
    }

    /**
     * Only flag 1 applies value, truncated to a byte; any other flag resets state to 0.
     */
    public final void setUnitState(short unitId, int flag, int value) {
        Actor2 entity;
        if ((entity = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        if (flag == (543 - 542)) {
            entity.state = (byte) value;
        } else {
            entity.state = (byte) (668 - 234 ^ 0x1b2);
        }
    }

    public final void applyEffect(short unitId, byte kind, short amount, int limit, int flag) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        // A limit of zero or less zeroes health and timer, sets moveState to 3 and shows no label.
        if (limit <= (0x97 ^ 0x97)) {
            actor.health = (0x97 ^ 0x97);
            actor.timer = (0x341 ^ 0x341);
            actor.moveState = (byte) (0x15b ^ 0x158);
            return;
        }
        switch (kind) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x15:
            case 0x16: {
                // health and timer are only raised to limit, never lowered.
                if (actor.health < limit) {
                    actor.timer = limit;
                    actor.health = limit;
                }
                // A positive amount shows a fixed text; zero or a negative amount is appended to a
                // prefix text.
                this.addLabel(amount > (0x75 ^ 0x75) ? strings[(0x1d6 ^ 0x23c) - (0x374 ^ 0xf7)]
                        : new StringBuffer(strings[(1041 - 102 ^ 0x17d) - (0x368 ^ 0x106)]).append(amount).toString(), 267 - 263, actor.idX - (0x398 ^ 0x392), actor.idY - (0x1fd ^ 0x1e3), 0x349 ^ 0x349, 694 - 695);
                break;
            }
            case 0x04:
            case 0x05:
            case 0x06:
            case 0x17:
            case 0x18: {
                if (actor.mana < limit) {
                    actor.mana = limit;
                }
                this.addLabel(amount > (0xae ^ 0xae) ? strings[1995 - 922 - (0x2b ^ 0x3e3)]
                        : new StringBuffer(strings[0x1b2 ^ 0x1e ^ (279 - 158 ^ 0x1bf)]).append(amount).toString(), 577 - 439 ^ 0x89, actor.idX - (892 - 474 ^ 0x1a8), actor.idY - (139 - 99), 316 - 316, 201 - 327 ^ 0x7d);
            }
            case 0x22:
            case 0x52:
            case 0x55: {
                // In this group flag 1 raises health as kinds 1 to 3 do; other flags raise mana
                // as kinds 4 to 6 do.
                if (flag == 2 - 1) {
                    if (actor.health < limit) {
                        actor.timer = limit;
                        actor.health = limit;
                    }
                    this.addLabel(amount > (0xa6 ^ 0xa6) ? strings[861 - 333 - (0x2cd ^ 0x364)]
                            : new StringBuffer(strings[0x93 ^ 0x187 ^ (664 - 244 ^ 0xd8)]).append(amount).toString(), 207 - 91 ^ 0x70, actor.idX - (376 - 274 ^ 0x6c), actor.idY - (801 - 771), 0x199 ^ 0x199, -282 - 2 ^ 0x11b);
                } else {
                    if (actor.mana < limit) {
                        actor.mana = limit;
                    }
                    this.addLabel(amount > (0xd9 ^ 0xd9) ? strings[(807 - 17 ^ 0x194) - (0x35 ^ 0x22c)]
                            : new StringBuffer(strings[(0x1a4 ^ 0x12c) - (514 - 484)]).append(amount).toString(), 481 - 478, actor.idX - (703 - 693), actor.idY - (600 - 234 ^ 0x146), 521 - 51 ^ 0x1d6, -19 - 273 ^ 0x123);
                }
            }
        }
    }

    /**
     * Linear scan returning the first element whose level matches, or null. Every element must be
     * an ItemInfo2.
     */
    private static ItemInfo2 findEntry(Vector vector, short level) {
        int size;
        int i;
        ItemInfo2 item;
        size = vector.size();

        for (i = (656 - 336 ^ 0x140); i < size; ++i) {
            if ((item = (ItemInfo2) vector.elementAt(i)).level == level) {
                return item;
            }
        }

        return null;
    }

    /**
     * Moves an item from itemList to eventQueue. The -1 check keeps duplicates out of eventQueue.
     */
    public final void enqueueEntry(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.itemList, id)) != null) {
            Actor2.itemList.removeElement(item);
            if (Actor2.indexOfMatchingTile(Actor2.equipList, item) == (384 - 468 ^ 0x53)) {
                Actor2.equipList.addElement(item);
            }
        } else if (Board2.getInstance() == Game.currentScreen && Board2.modes[Board2.modeIndex] == (579 - 193 ^ 0x194)) {
            Board2.getInstance().select(0x317 ^ 0x317);
        }
    }

    /**
     * Reverse of enqueueEntry; the item is added only if itemList does not already hold it.
     */
    public final void dequeueEntry(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.equipList, id)) != null) {
            Actor2.equipList.removeElement(item);
            if (Actor2.indexOfMatchingTile(Actor2.itemList, item) == (557 - 558)) {
                Actor2.itemList.addElement(item);
            }
        }
    }

    public final void setReadyList(Vector queue) {
        byte[] data;
        // The caller's Vector becomes the queue itself, so later changes through either reference
        // are shared.
        Actor2.equipList = queue;
        data = new byte[(223 - 222)];
        // The request is one byte, 22, sent with first argument 0 and the flag true.
        data[0x1e8 ^ 0x1e8] = (byte) (0x2c4 ^ 0x2d2);
        this.sendBytes(370 - 55 ^ 0x13b, (704 - 342 ^ 0x16b) != 0, data);
    }

    /**
     * Each byte of bs becomes one kind-4 entry with that slot. An empty array leaves enemies
     * empty, but the request is still sent.
     */
    public final void loadEntries(byte[] bs) {
        ItemInfo2 item;
        byte[] data;
        this.enemies.removeAllElements();
        int length = bs.length;
        Object unused = null;

        for (int i = (783 - 355 ^ 0x1ac); i < length; ++i) {
            item = new ItemInfo2();
            item.kind = (byte) (527 - 118 ^ 0x19d);
            item.slot = bs[i];
            item.hasExtra = (256 - 189 ^ 0x42) != 0;
            item.ready = (446 - 445) != 0;
            this.enemies.addElement(item);
        }
        data = new byte[(34 - 32)];
        // The request bytes are {0, 19}.
        data[0xb ^ 0xa] = (byte) (704 - 452 ^ 0xef);
        this.sendBytes(224 - 223, (656 - 271 ^ 0x180) != 0, data);
    }

    public final void loadVisibleEntries() {
        ItemTemplate template;
        byte[] data;
        this.enemies.removeAllElements();
        int size = Resources.objectEntries.size();
        Object unused = null;

        // Only templates marked isUnique are listed.
        for (int i = (721 - 344 ^ 0x179); i < size; ++i) {
            if ((template = (ItemTemplate) Resources.objectEntries.elementAt(i)).isUnique) {
                this.enemies.addElement(template);
            }
        }

        data = new byte[(10 - 8)];
        // The request bytes are {0, 10}, sent with first argument 1.
        data[801 - 800] = (byte) (746 - 736);
        this.sendBytes(300 - 274 ^ 0x1b, (617 - 616) != 0, data);
    }

    public final void setEntries(Vector list) {
        ItemInfo2 owned;
        SpriteData data;
        this.enemies = list;
        // list must hold at least one element; elementAt(0) throws on an empty Vector.
        owned = (ItemInfo2) list.elementAt(920 - 920);
        data = Resources.findSpriteByMark(owned.templateId);

        // originX from 3 to 7 or from 14 to 18 sends {0, 9}. Any other value sends the nine bytes
        // 11, 12, ..., 18, 0.
        if ((data.originX > (0x265 ^ 0x267) && data.originX < (0x3a4 ^ 0x3ac))
                || (data.originX >= (236 - 146 ^ 0x54) && data.originX <= 104 - 86)) {
            Board2 board = Board2.getInstance();
            byte[] data2 = new byte[283 - 281];
            data2[0x2fc ^ 0x2fd] = (byte) (899 - 669 ^ 0xef);
            board.sendBytes(810 - 809, (0x18f ^ 0x18e) != 0, data2);
        } else {
            Board2 board = Board2.getInstance();
            byte[] data2 = new byte[0x27a ^ 0x273];
            data2[577 - 577] = (byte) (0x12e ^ 0x125);
            data2[435 - 162 ^ 0x110] = (byte) (0x2ea ^ 0x2e6);
            data2[731 - 253 ^ 0x1dc] = (byte) (0x332 ^ 0x33f);
            data2[30 - 27] = (byte) (464 - 151 ^ 0x137);
            data2[968 - 964] = (byte) (0x24d ^ 0x242);
            data2[0x1e1 ^ 0x1e4] = (byte) (470 - 456 ^ 0x1e);
            data2[0x26a ^ 0x26c] = (byte) (896 - 879);
            data2[0x1ca ^ 0x1cd] = (byte) (0x13c ^ 0x12e);
            board.sendBytes(617 - 486 ^ 0x83, (0x12f ^ 0x12e) != 0, data2);
        }

        // flush runs after either request.
        Board2.getInstance().flush();
    }

    public final void showUnitMessage(short unitId, String message) {
        Sprite3 sprite;
        if ((sprite = this.findAnyById(unitId)) != null) {
            sprite.pendingDialog = null;
            if (sprite instanceof Actor2) {
                // A colorIndex of -1 shows the text with 50 and also logs name plus message to the
                // carousel. Any other value shows it with 500 and logs nothing. Non-actors get 50.
                if (((Actor2) sprite).colorIndex != (-164 - 244 ^ 0x197)) {
                    GameWorld.showFloatingText(sprite, message, 381 - 54 ^ 0xb3);
                    return;
                }
                GameWorld.showFloatingText(sprite, message, 439 - 389);
                CarouselMenu.getInstance().addItem(new StringBuffer(String.valueOf(((Actor2) sprite).name)).append(strings[0x27 ^ 0x81 ^ (0x188 ^ 0x17d)]).append(message).toString(), null);
                return;
            }
            GameWorld.showFloatingText(sprite, message, 0x326 ^ 0x314);
        }
    }

    public final void finishTask(short id) {
        ItemInfo2 item;
        if ((item = findEntry(Actor2.itemList, id)) != null) {
            Actor2.itemList.removeElement(item);
            SpriteData data = Resources.findSpriteByMark(item.templateId);
            // Integer division by 5: a timer of 12 adds 2, and a timer below 5 adds nothing.
            player.gold += (long) (data.timer / (0x201 ^ 0x204));
            Game.showMessage(strings[1098 - 623 ^ 1376 - 944], (0x3c4 ^ 0x3c4) != 0);
        }
    }

    public final void consumeItem(short id) {
        ItemRecord record;
        if ((record = ItemRecord.findByKind(id)) != null) {
            // Takes one use. The record is dropped at zero or below, and a fifth of the template
            // count is added, rounded down.
            record.count -= 0x106 ^ 0x107;
            if (record.count <= (0xb0 ^ 0xb0)) {
                GameCanvas.ownedItems.removeElement(record);
                ItemTemplate template = Resources.findEntry(record.index);
                player.gold += (long) (template.count / (706 - 312 ^ 0x18f));
                Game.showMessage(strings[(0x3ae ^ 0xd) - (6 ^ 0x33e)]);
            }
        }
    }

    /**
     * Both branches create the same projectile aimed from the player. Only a found entry is
     * removed from itemList and, for the player's own unit, announced.
     */
    public final void spawnUnit(short unitId, short entryId, FrameData data) {
        ItemInfo2 item;
        MovingActor projectile;
        Sprite3 sprite;
        if ((item = findEntry(Actor2.itemList, entryId)) != null) {
            Actor2.itemList.removeElement(item);
            projectile = (MovingActor) this.createEntity(data.kind, data.left, data.top, data.right, data.bottom, (byte) (246 - 62 ^ 0xb8), (byte) ((0x374 ^ 0xfffffc8b)));
            sprite = projectile;
            projectile.init(this.player.idX, this.player.idY, sprite.idX, sprite.idY);
            this.units.addElement(sprite);
            if (this.player.cursorRow2 == unitId) {
                Game.showMessage(strings[0x28a ^ 0x3c1 ^ (836 - 394 ^ 0x9d)]);
            }
        } else {
            projectile = (MovingActor) this.createEntity(data.kind, data.left, data.top, data.right, data.bottom, (byte) (551 - 278 ^ 0x111), (byte) (432 - 433));
            sprite = projectile;
            projectile.init(this.player.idX, this.player.idY, sprite.idX, sprite.idY);
            this.units.addElement(sprite);
        }
    }

    public final void showDamage(short unitId, short blockId, int amount) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) != null) {
            actor.blockId = blockId;
            this.addLabel(new StringBuffer(strings[(0x12f ^ 0xe) - (545 - 203 ^ 0x186)]).append(amount).append(strings[780 - 290 - (385 - 58 ^ 3) ^ (0x1e3 ^ 0x128)]).toString(), 459 - 417 ^ 0x28, actor.idX, actor.idY - (392 - 362), -74 - 169 ^ 0xf2, 546 - 547);
        }
    }

    public final void addItems(short unitId, TextTag[] items) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) != null) {
            for (int i = (0x66 ^ 0x66); i < items.length; ++i) {
                actor.applyProperty(items[i]);
            }
        }
    }

    public final void setUnitStats(short unitId, byte kind, int hp, int pos) {
        Actor2 actor;
        if ((actor = (Actor2) this.findById(unitId)) == null) {
            return;
        }
        actor.direction = kind;
        // cellCount becomes 30 and width 0. hp and pos fill both the current and the limit fields.
        actor.cellCount = (168 - 138);
        actor.width = (short) (518 - 422 ^ 0x60);
        actor.energy = hp;
        actor.maxMana = pos;
        actor.health = hp;
        actor.mana = pos;
        actor.timer = actor.health;
        this.addLabel(strings[(388 - 303 ^ 0xd5) - (0x1e0 ^ 0x1f2)], 801 - 480 ^ 0x142, actor.idX, actor.idY - (538 - 508), 957 - 958, 202 - 45 ^ 0x9c);
        this.addLabel(strings[(0x3cc ^ 0x22d) - (0xc6 ^ 0x46) ^ (485 - 109 ^ 0x77)], 322 - 283 ^ 0x24, actor.idX, actor.idY - (219 - 189), 245 - 244, 603 - 604);
        this.addLabel(strings[(0x2cb ^ 0x683) - (0x160 ^ 0x2ba)], 0x14d ^ 0x14e, actor.idX, actor.idY - (0x1d0 ^ 0x1ce), 600 - 601, 556 - 557);
        this.addLabel(strings[(0x34e ^ 0x215) - (996 - 759)], 458 - 237 ^ 0xde, actor.idX, actor.idY - (65 - 35), 0x1af ^ 0x1ae, 425 - 210 ^ 0xd6);
        if (actor != null) {
            EffectList.addToBack(actor.idX, actor.idY - (294 - 180 ^ 0x6c), 0x259 ^ 0x24b);
        }
        if (actor == this.player) {
            this.addMessage(new NamedKey("", new StringBuffer(strings[1374 - 914 - (386 - 253 ^ 0x4c) ^ (0xb5 ^ 0x1d9)]).append(kind).toString()));
            // Kind 2 also shows a text with a last argument of 20.
            if (kind == (0xd4 ^ 0xd6)) {
                Game.showHint(strings[(538 - 471 ^ 0xbd) - (0x2d5 ^ 0x25b)], (0x3a2 ^ 0x3a2) != 0, 328 - 292 ^ 0x30);
            }
        }
    }

    public final void removeUnit(short unitId, byte kind) {
        int size = this.units.size();
        Object sprite = null;

        // The loop stops after the first removal, because size is cached and removing an element
        // shifts later ones down.
        for (int i = (280 - 56 ^ 0xe0); i < size; ++i) {
            sprite = (Sprite3) this.units.elementAt(i);
            if (((Sprite3) sprite).frameIndex2 == kind && ((Sprite3) sprite).cursorRow2 == unitId) {
                this.units.removeElement(sprite);
                break;
            }
        }

    }

    public final void setCurrentTarget(short activeUnit) {
        this.player.tradePartnerId = activeUnit;
        this.player.tradeItemId = this.player.cursorRow2;
        // -1 means no pending mode. A pending mode is sent once with 0, then cleared to -1.
        if (mode != (0 - 197 ^ 0xc4)) {
            this.network.sendShortAndByte(mode, 59 - 59);
            mode = -333 - 109 ^ 0x1b9;
        }
    }

	public final void onInviteRequest(DataBuffer pkt) {
		try {
			byte action = pkt.getInput().readByte();
			if (action == 0) {
				short partnerId = pkt.getInput().readShort();
				short ownerZoneID = pkt.getInput().readShort();
				String ownerName = pkt.getInput().readUTF();
				byte itemID = pkt.getInput().readByte();
				// This short is read and dropped so that the fields after it line up.
				pkt.getInput().readShort();

				DataBuffer reply = new DataBuffer((byte) 49);
				if (autoAttack && Game.display.autoMode && !this.ready) {
					// accept without asking
					try {
						reply.getOutput().writeByte(1);
						reply.getOutput().writeShort(ownerZoneID);
						this.network.connection.send(reply);
						reply.close();
						GameCanvas.addPendingItem(new TextEntry(ownerZoneID, ownerName, itemID,
								pkt.getInput().readByte()));
						this.player.tradeItemId = ownerZoneID;
						this.player.tradePartnerId = partnerId;

						// Each remaining entry is a short, a UTF string and two bytes. The loop
						// stops when the packet runs out, so an empty tail adds nothing.
						while (pkt.getInput().available() > 0) {
							GameCanvas.addPendingItem(new TextEntry(pkt.getInput().readShort(),
									pkt.getInput().readUTF(), pkt.getInput().readByte(),
									pkt.getInput().readByte()));
						}
						addMessage(new NamedKey("", strings[113]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					Game.loaded = null;
				} else {
					// The accept and decline commands share the same reply packet. Nothing is sent
					// until the user picks one.
					Game.showConfirm(ownerName + strings[114],
							new SyncRequestAction(this, reply, ownerZoneID, ownerName, itemID, pkt, partnerId),
							new SendPacketCommand(this, reply, ownerZoneID));
				}
			} else if (action == 1) {
				short memberId = pkt.getInput().readShort();
				String itemTemplate = pkt.getInput().readUTF();
				byte itemCreated = pkt.getInput().readByte();
				// With no pending entries, the player's own id becomes tradeItemId before the new
				// entry is queued.
				if (Actor2.itemQueue.size() <= 0) {
					this.player.tradeItemId = this.player.cursorRow2;
				}

				GameCanvas.addPendingItem(
						new TextEntry(memberId, itemTemplate, itemCreated, pkt.getInput().readByte()));
				addMessage(new NamedKey("", itemTemplate + strings[115]));
			} else if (action == 2) {
				Game.showMessage(pkt.getInput().readUTF() + strings[116]);
			} else if (action == 3) {
				int available = pkt.getInput().available();
				// A partial entry at the end throws inside the read and drops the rest of the
				// packet through the outer catch.
				while (available > 0) {
					TextEntry entry = new TextEntry(pkt.getInput().readShort(),
							pkt.getInput().readUTF(), pkt.getInput().readByte(),
							pkt.getInput().readByte());
					addMessage(new NamedKey("", entry.text + strings[117]));
					GameCanvas.addPendingItem(entry);
					available = pkt.getInput().available();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onMemberRemoved(DataBuffer pkt) {
		try {
			byte action = pkt.getInput().readByte();
			if (action == 0 || action == 2) {
				short playerId = pkt.getInput().readShort();

				if (playerId == this.player.cursorRow2) {
					this.player.tradePartnerId = -1;
					this.player.tradeItemId = -1;
					Actor2.itemQueue.removeAllElements();
					if (action == 0) {
						addMessage(new NamedKey("", strings[118]));
					} else {
						addMessage(new NamedKey("", strings[119]));
					}
				} else {
					String memberName = GameCanvas.getCachedEntry(playerId);
					if (!memberName.equals("")) {
						if (action == 0) {
							addMessage(new NamedKey("", memberName + strings[120]));
						} else {
							addMessage(new NamedKey("", memberName + strings[121]));
						}
					}

					if (Actor2.itemQueue.size() <= 0) {
						Actor2.itemQueue.removeAllElements();
						this.player.tradePartnerId = -1;
						this.player.tradeItemId = -1;
						addMessage(new NamedKey("", strings[122]));
					}
				}
			} else if (action == 1) {
				this.player.tradePartnerId = -1;
				this.player.tradeItemId = -1;
				Actor2.itemQueue.removeAllElements();
				addMessage(new NamedKey("", strings[122]));
			}

		} catch (Exception e) {
		}
	}

	public final void onMemberUpdate(DataBuffer pkt) {
		try {
			byte type = pkt.getInput().readByte();
			short item = pkt.getInput().readShort();
			if (type == 2) {
				for (int i = 0; i < this.units.size(); ++i) {
					Sprite3 player = (Sprite3) this.units.elementAt(i);
					if (player.frameIndex2 == 0 && player.cursorRow2 == item) {
						byte[] kinds = ((Actor2) player).effectKind;
						// The packet layout follows the array lengths: one byte per effectKind
						// slot, then one short per slot, then collisionData. Resizing these arrays
						// changes how the packet is read.
						pkt.getInput().read(kinds, 0, kinds.length);

						for (int j = 0; j < ((Actor2) player).effectKind.length; ++j) {
							((Actor2) player).drawOffsets[j] = pkt.getInput().readShort();
						}
						((Actor2) player).applyEffects(((Actor2) player).effectKind, ((Actor2) player).drawOffsets);
						pkt.getInput().read(((Actor2) player).collisionData, 0,
								((Actor2) player).collisionData.length);
						break;
					}
				}
			} else {
				byte kind = pkt.getInput().readByte();
				short itemID = pkt.getInput().readShort();
				if (type == 1) {
					byte collisionValue = pkt.getInput().readByte();
					// slot of this effect kind
					int slot = 0;
					int length = Actor2.checksumData.length;
					// If the kind is not in checksumData, slot ends equal to its length.
					for (; slot < length && Actor2.checksumData[slot] != kind; ++slot) {
					}

					if (item == this.player.cursorRow2) {
						// A kind the player already has is ignored, so a repeated packet does not
						// stack the effect.
						if (!this.player.hasItemWithId(kind)) {
							TimedAnimation animation = new TimedAnimation(this.player.idX, this.player.idY, kind);
							animation.setDelay(itemID);
							// Only the local player's effect sets the countdown and chargeReady.
							countdownEnd = animation.expireTime;
							this.chargeReady = true;
							this.player.collisionData[slot] = collisionValue;
							this.player.effectKind[slot] = kind;
							this.player.effects.addElement(animation);
						}
						// Returning here keeps the local player from also being matched in units.
						return;
					}

					int count = this.units.size();

					for (int i = 0; i < count; ++i) {
						Sprite3 otherPlayer = (Sprite3) this.units.elementAt(i);
						if (otherPlayer.frameIndex2 == 0 && otherPlayer.cursorRow2 == item) {
							if (!((Actor2) otherPlayer).hasItemWithId(kind)) {
								TimedAnimation effect = new TimedAnimation(otherPlayer.idX, otherPlayer.idY, kind);
								effect.setDelay(itemID);
								((Actor2) otherPlayer).collisionData[slot] = collisionValue;
								((Actor2) otherPlayer).effectKind[slot] = kind;
								((Actor2) otherPlayer).effects.addElement(effect);
								break;
							}

							break;
						}
					}
				} else if (type == 0) {
					int count = this.units.size();

					Sprite3 entity;
					for (int i = 0; i < count; ++i) {
						entity = (Sprite3) this.units.elementAt(i);
						if (entity.frameIndex2 == 0 && entity.cursorRow2 == item) {
							((Actor2) entity).removeItemById(kind);
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showMessage(String text) {
		addMessage(new NamedKey("", text));
	}

	public static void clearSession() {
		Game.closeDialog();
	}

	public final void onStatusUpdate(DataBuffer data) {
		try {
			short playerId = data.getInput().readShort();
			// All fields are read before the branch, so the packet is fully consumed whichever
			// entity it names.
			int cp = data.getInput().readInt();
			int maxCp = data.getInput().readInt();
			short equippedMap = data.getInput().readShort();
			int curHP = data.getInput().readInt();
			if (playerId == this.player.cursorRow2) {
				this.player.mana = cp;
				this.player.maxMana = maxCp;
				this.player.health = equippedMap;
				this.player.health = curHP;
				this.player.timer = curHP;
				// alertPending 3 is cleared, with a message, only once hp is back above zero.
				if (this.player.alertPending == 3 && this.player.health > 0) {
					this.player.alertPending = 0;
					addMessage(new NamedKey("", strings[123]));
				}
			} else {
				int count = this.units.size();

				for (int i = 0; i < count; ++i) {
					Sprite3 entity = (Sprite3) this.units.elementAt(i);
					if (entity.frameIndex2 == 0 && entity.cursorRow2 == playerId) {
						((Actor2) entity).health = curHP;
						((Actor2) entity).timer = curHP;
						((Actor2) entity).mana = cp;
						((Actor2) entity).maxMana = maxCp;
						((Actor2) entity).health = equippedMap;
						if (((Actor2) entity).alertPending == 3 && ((Actor2) entity).health > 0) {
							((Actor2) entity).alertPending = 0;
							addMessage(new NamedKey("", ((Actor2) entity).name + strings[124]));
						}
						break;
					}
				}
			}

		} catch (Exception e) {
		}
	}

	public final void setPlayerState(int entityId, int readyStat, short state) {
		int count;
		if (this.player.cursorRow2 == entityId) {
			// Only a value of 1 counts as ready; anything else clears it.
			this.player.tradeReady = readyStat == 1;
			this.player.tradeState = state;
		} else {
			count = this.units.size();

			for (int i = 0; i < count; ++i) {
				Sprite3 entity = (Sprite3) this.units.elementAt(i);
				if (entity.frameIndex2 == 0 && entity.cursorRow2 == entityId) {
					((Actor2) entity).tradeReady = readyStat == 1;
					entity.tradeState = state;
					break;
				}
			}
		}

	}

	public final void confirmInvite(short id) {
		Actor2 entity = (Actor2) findById(id);
		if (entity != null) {
			Game.showConfirm(entity.name + strings[125],
					new ItemUseAction2(this, id), new ItemDropAction(this, id));
		}

	}

	public final void sendInviteReply(short id) {
		Actor2 member = (Actor2) findById(id);
		String text = strings[126];
		// Your own id or an unknown member keeps the generic text.
		if (id != this.player.cursorRow2 && member != null) {
			text = member.name + strings[127];
		}
		addMessage(new NamedKey("", text));
		resetState();
		Board2 board = Board2.getInstance();
		byte[] payload = new byte[1];
		payload[0] = 8;
		board.sendBytes(0, true, payload);
		Board2.getInstance().sendPlacement(108, 90, 6, 6, 18, 18);
		Board2.getInstance().flush();
	}

	public final void notifyLeave(short id) {
		Actor2 member = (Actor2) findById(id);
		String memberName = "";
		if (member != null) {
			memberName = member.name;
		}

		addMessage(new NamedKey("", memberName + strings[128]));
		resetState();
	}

	public final void onItemUpdate(short playerId, DataBuffer itemData, byte direction) {
		try {
			byte n;
			int index;
			int equippedMap;
			if (direction == 0) {
				ItemInfo2 item = new ItemInfo2();
				n = itemData.getInput().readByte();
				item.gradeIndex = n;
				item.type = n;
				item.level = itemData.getInput().readShort();
				item.weight = item.level;
				item.templateId = itemData.getInput().readShort();
				item.enhanceLevel = itemData.getInput().readByte();
				item.socketCount = itemData.getInput().readByte();
				item.durability = itemData.getInput().readShort();
				item.weight = itemData.getInput().readShort();
				n = itemData.getInput().readByte();

				for (byte i = 0; i < n; i = (byte) (i + 1)) {
					ItemEffect2 effect = new ItemEffect2(
							(short) itemData.getInput().readUnsignedByte(),
							itemData.getInput().readShort());
					item.subItems.addElement(effect);
				}

				item.ownerId = itemData.getInput().readByte();
				item.typeIndex = itemData.getInput().readByte();
				item.tierIndex = itemData.getInput().readByte();
				item.colorIndex = itemData.getInput().readByte();
				item.hasExtra = true;
				if (playerId == this.player.cursorRow2) {
					// Toggle: an item that matches one already in the list removes it, and a new
					// one is appended.
					index = Actor2.indexOfMatchingTile(this.player.equipped, item);
					if (index == -1) {
						this.player.equipped.addElement(item);
					} else {
						this.player.equipped.removeElementAt(index);
					}
				} else {
					Actor2 partner = (Actor2) findById(playerId);
					if (partner != null) {
						// Items for another known member go into the local player's inventory
						// list, not the member's. Unknown ids are dropped.
						index = Actor2.indexOfMatchingTile(this.player.inventory, item);
						if (index == -1) {
							this.player.inventory.addElement(item);
						} else {
							this.player.inventory.removeElementAt(index);
						}
					}
				}
			} else if (direction == 1) {
				PageInfo cell = new PageInfo();
				// The unsigned byte gives an index from 0 to 255 into itemRecords. An index past
				// the table throws and is caught below.
				cell.kind = (short) itemData.getInput().readUnsignedByte();
				cell.flags = GameCanvas.npcs[cell.kind].flags;
				cell.startIndex = itemData.getInput().readShort();
				if (playerId == this.player.cursorRow2) {
					// startIndex is the stack count here, and only the local player's counts reach
					// itemRecords.
					GameCanvas.npcs[cell.kind].startIndex += cell.startIndex;
					addItemStack(this.player.equipped, cell);
				} else {
					addItemStack(this.player.inventory, cell);
				}
			} else if (direction == 2) {
				equippedMap = itemData.getInput().readUnsignedByte();
				if (playerId == this.player.cursorRow2) {
					// Removing an own stack also zeroes its record amount.
					GameCanvas.npcs[equippedMap].startIndex = 0;
					removeItemStack(this.player.equipped, equippedMap);
				} else {
					removeItemStack(this.player.inventory, equippedMap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void addItemStack(Vector list, PageInfo stack) {
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			if (list.elementAt(i) instanceof PageInfo) {
				PageInfo existing = (PageInfo) list.elementAt(i);
				// Stacks are matched by the record's flags, not by kind, so two kinds sharing
				// flags merge into one entry.
				if (existing.flags == GameCanvas.npcs[stack.kind].flags) {
					existing.startIndex += stack.startIndex;
					return;
				}
			}
		}

		// The passed object itself is stored, so the caller should not reuse it.
		list.addElement(stack);
	}

	private static void removeItemStack(Vector list, int recordIndex) {
		int size = list.size();

		for (int i = 0; i < size; ++i) {
			if (list.elementAt(i) instanceof PageInfo) {
				PageInfo existing = (PageInfo) list.elementAt(i);
				if (existing.flags == GameCanvas.npcs[recordIndex].flags) {
					// Only the first matching stack is removed. If none matches, the list is
					// unchanged.
					list.removeElement(existing);
					return;
				}
			}
		}
	}

	public final void showHint() {
		// The hint menu is offered only in board state 8.
		if (Board2.modes[Board2.modeIndex] == 8) {
			Board2.getInstance().centerItem = new MenuItem(strings[129], new MenuCommandSetup2(this));
		}

	}

	public final void disbandGroup() {
		this.resetState();
		Game.showMessage(strings[130], false);
	}

	public final void showInfo() {
		this.resetState();
		Game.showMessage(strings[131]);
	}

	public final void addPendingTrade(Actor from, Actor to, int type) {
		HomingSprite2 trade = new HomingSprite2(from, to, type);
		// Width 1 sends the sprite to this screen's list; any other width goes to the shared
		// static list.
		if (from.width != 1) {
			effects.addElement(trade);
		} else {
			this.effects2.addElement(trade);
		}

	}

	private void resetState() {
		this.player.canJump = false;
		this.player.equipped.removeAllElements();
		this.player.inventory.removeAllElements();
		// itemRecords may be null before records are loaded.
		if (GameCanvas.npcs != null) {
			for (int n = 0; n < GameCanvas.npcs.length; ++n) {
				GameCanvas.npcs[n].startIndex = 0;
			}
		}
		// The board is redrawn only while it is the active engine and in state 8.
		if (Game.currentScreen == Board2.getInstance() && Board2.modes[Board2.modeIndex] == 8) {
			Board2.getInstance().refresh();
		}

	}

	private static Vector copyList(Vector src) {
		Vector dst = new Vector();

		for (int i = 0; i < src.size(); ++i) {
			ItemRecord record = (ItemRecord) src.elementAt(i);
			ItemTemplate template = Resources.findEntry(record.index);
			// Only templates with category 0 are copied. Each copy is a new ItemRecord filled by
			// copyFrom.
			if (template.category == 0) {
				ItemRecord copy = new ItemRecord(record.index);
				ItemRecord.copyFrom(record, copy);
				dst.addElement(copy);
			}
		}

		return dst;
	}

	// 网络发包

	public static boolean musicOn;
	// 字符数据。
	
	public final void openBuyList(short buffStartTimes, byte mode) {
		Board2.getInstance().buffStartTimes = buffStartTimes;
		
		Vector items = new Vector();
		Board2.buyMode = mode;
		if (mode == 0) {
			items = copyList(GameCanvas.ownedItems);
		} else {
			if (mode == 1) {
				items = copyList(GameCanvas.shopItems);
			} else {
			
				// The merged view copies every record before summing quantities, so the += below
				// never changes GameCanvas.ownedItems or shopItems. Only templates with category == 0
				// are taken from either list.
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();

				for (int index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemTemplate template = Resources.findEntry(record.index);
					if (template.category == 0) {
						ItemRecord copy = new ItemRecord(record.index);
						ItemRecord.copyFrom(record, copy);
						items.addElement(copy);
					}
				}

				for (int index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						ItemRecord existing = (ItemRecord) items.elementAt(inner);
						if (existing.index == record.index) {
							// A shop record can only merge into an entry whose template already
							// passed the category filter. A second match for the same itemId would
							// also be summed.
							existing.count += record.count;
							notFound = false;
						}
					}

					if (notFound) {
						ItemTemplate template = Resources.findEntry(record.index);
						if (template.category == 0) {
							ItemRecord copy = new ItemRecord(record.index);
							ItemRecord.copyFrom(record, copy);
							items.addElement(copy);
						}
					}
				}
			}
		}

		for (int index = 0; index < items.size(); ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			
			Board2.getInstance().messages.addElement(record);
		}

		byte[] payload = new byte[1];
		payload[0] = (byte) 21;
		this.sendBytes(0, false, payload);

		Board2.getInstance().sprites = strings[52];
	}

	public final void openSellList(short buffStartTimes, byte mode) {
		Board2.getInstance().buffStartTimes = buffStartTimes;
		
		Vector items = new Vector();
		Board2.sellMode = mode;
		
		if (mode == 0) {
			// Modes 0 and 1 pass the live list itself, so the records put into messages are the
			// same objects held by GameCanvas. Only the merged branch works on copies.
			items = GameCanvas.ownedItems;
		} else {
			if (mode == 1) {
				items = GameCanvas.shopItems;
			} else {
			
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();

				int index;
				ItemRecord existing;
				for (index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemRecord copy = new ItemRecord(record.index);
					ItemRecord.copyFrom(record, copy);
					items.addElement(copy);
				}

				for (index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						existing = (ItemRecord) items.elementAt(inner);
						if (existing.index == record.index) {
							existing.count += record.count;
							notFound = false;
						}
					}

					if (notFound) {
						existing = new ItemRecord(record.index);
						ItemRecord.copyFrom(record, existing);
						items.addElement(existing);
					}
				}
			}
		}

		int count = items.size();
		for (int index = 0; index < count; ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			
			Board2.getInstance().messages.addElement(record);
		}

		byte[] payload = new byte[1];
		payload[0] = (byte) 25;
		this.sendBytes(0, false, payload);
	}

	public final void openTradeList(short unused, byte tabKind, byte tabLevel, short firstItemId, byte extraA, byte flag, byte filter) {
		// Unlike the buy and sell lists, this clears messages before filling it.
		Board2.getInstance().messages.removeAllElements();
		Board2.getInstance().buffStartTimes = 1000;
		
		Board2.tabKind = tabKind;
		Board2.tabLevel = tabLevel;
		Board2.getInstance();
		Board2.extraA = extraA;
		Board2.flag = flag;
		
		Vector items = new Vector();
		Board2.filter = filter;
		
		if (filter == 0) {
			items = GameCanvas.ownedItems;
		} else {
			if (filter == 1) {
				items = GameCanvas.shopItems;
			} else {
				int ownedCount = GameCanvas.ownedItems.size();
				int shopCount = GameCanvas.shopItems.size();
				for (int index = 0; index < ownedCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(index);
					ItemRecord copy = new ItemRecord(record.index);
					ItemRecord.copyFrom(record, copy);
					items.addElement(copy);
				}

				for (int index = 0; index < shopCount; ++index) {
					ItemRecord record = (ItemRecord) GameCanvas.shopItems.elementAt(index);
					boolean notFound = true;
					for (int inner = 0; inner < items.size(); inner++) {
						ItemRecord existing = (ItemRecord) items.elementAt(inner);
						if (existing.index == record.index) {
							existing.count += record.count;
							notFound = false;
						}
					}

					if (notFound) {
						ItemRecord copy = new ItemRecord(record.index);
						ItemRecord.copyFrom(record, copy);
						items.addElement(copy);
					}
				}
			}
		}

		int count = items.size();

		for (int index = 0; index < count; ++index) {
			ItemRecord record = (ItemRecord) items.elementAt(index);
			// The range is inclusive, so six ids are kept: firstItemId to firstItemId + 5.
			if (record.index >= firstItemId && record.index <= firstItemId + 5) {
				Board2.getInstance().messages.addElement(record);
			}
		}

		// If no record falls in the range, an alert is shown and nothing is sent.
		if (Board2.getInstance().messages.size() == 0) {
			Game.showMessage(strings[132]);
		} else {
			byte[] payload = new byte[1];
			payload[0] = (byte) 32;
			this.sendBytes(0, false, payload);
			Board2.getInstance().sprites = new StringBuffer(String.valueOf(strings[133])).append(flag == 0 ? strings[134] : strings[135]).append(strings[65]).append(tabLevel).toString();
			Game.refreshScreen();
		}
	}

	public final void sendEmptyMenu(short buffStartTimes) {
		Board2.getInstance().buffStartTimes = buffStartTimes;

		byte[] payload = new byte[1];
		payload[0] = (byte) 26;
		this.sendBytes(0, false, payload);
		Board2.getInstance().sprites = strings[60];
		Game.refreshScreen();
	}

	// 读取交易物品列表
	public static void readTradeItems(DataBuffer buffer) {
		GameCanvas.itemLists.removeAllElements();
		try {
			// The count is a signed byte, so a value above 127 reads as negative and the list
			// stays empty. itemId is read as a byte here but as a short in readShopItems. Either
			// layout must match what the server writes.
			byte count = buffer.getInput().readByte();

			for (int index = 0; index < count; ++index) {
				ItemRecord record;
				{
					record = new ItemRecord();
					record.kind = buffer.getInput().readShort();
					record.index = buffer.getInput().readByte();
					record.count = buffer.getInput().readShort();
				}

				GameCanvas.itemLists.addElement(record);
			}
		} catch (Exception e) {
		}

		Board2.getInstance().tickCamera();
	}

	public static void readShopItems(DataBuffer buffer) throws IOException {
		Vector list = new Vector();
		list.removeAllElements();
		short count = buffer.getInput().readShort();

		for (int index = 0; index < count; ++index) {
			ItemRecord record;
			{
				record = new ItemRecord();
				record.kind = buffer.getInput().readShort();
				record.index = buffer.getInput().readShort();
				record.count = buffer.getInput().readShort();
			}

			list.addElement(record);
		}

		int target = 0;

		// The trailing target byte is optional. If it is absent, target stays 0 and the list
		// replaces ownedItems.
		try {
			target = buffer.getInput().readByte();
		} catch (Exception e) {
		}

		// The whole list reference is swapped, not merged, so readers holding the old Vector keep
		// stale data.
		if (target == 0) {
			GameCanvas.ownedItems = list;
		} else {
			GameCanvas.shopItems = list;
		}

		if (Game.currentScreen == Board2.getInstance()) {
			if (Board2.modes[Board2.modeIndex] == 26) {
				Board2.getInstance().applyFlags(true, 1, target);
			}

			if (Board2.modes[Board2.modeIndex] == 0) {
				ScrollListScreen.getInstance();
				ScrollListScreen.openItemScreen(0);
			}
		}
	}

	public static void showMessage2(String message) {
		Game.showMessage(message, false);
		Board2.getInstance();
		Board2.markDirty();
	}

	// 网络指令：处理角色动作
	public final void handleSpriteAction(DataBuffer buffer) {
		try {
			short targetId = buffer.getInput().readShort();
			byte action = buffer.getInput().readByte();
			int count = this.units.size();

			// Only the first unit with a matching id is handled, because every branch returns.
			for (int index = 0; index < count; ++index) {
				Sprite3 unit = (Sprite3) this.units.elementAt(index);
				if (unit.cursorRow2 == targetId) {
					if (action == 1) {
						int offsetX = 0;
						int offsetY = 0;
						offsetX = (unit.idX - 5) << 1;
						offsetY = (unit.idY - 5) << 1;

						// 将偏移缩小到 [-10, 10] 范围内
						while (offsetX > 10 || offsetY > 10 || offsetX < -10 || offsetY < -10) {
							offsetX >>= 1;
							offsetY >>= 1;
						}

						((Enemy) unit).onCollide(offsetX, offsetY);
						unit.hidden = true;
						return;
					}

					if (action == 0) {
						unit.clearCooldown();
						if (unit.cursorRow2 == player.cursorRow2 && Canvas2.showGrid && musicOn) {
							Game.loaded = null;
							this.handleCommand(0, 0);
						}
					}

					return;
				}
			}
		} catch (Exception e) {
		}

	}

	// 网络指令：处理角色攻击
	public final void handleSpriteAttack(DataBuffer buffer) {
		try {
			short targetId = buffer.getInput().readShort();
			byte unitType = buffer.getInput().readByte();
			byte hitKind = buffer.getInput().readByte();
			short amount = buffer.getInput().readShort();
			byte effectType = buffer.getInput().readByte();
			byte action = buffer.getInput().readByte();
			int duration = -1;

			// Duration is an optional trailing byte in seconds. While it is -1, a stun lasts 3 s
			// (3000 ms) and the hit animation delay falls back to 36.
			try {
				duration = buffer.getInput().readByte();
			} catch (Exception e) {
			}

			int count = this.units.size();

			for (int index = 0; index < count; ++index) {
				Sprite3 unit = (Sprite3) this.units.elementAt(index);
				if (unit.cursorRow2 == targetId) {
					switch (action) {
						case 0:
							break;
						case 1:
							break;
						case 2:
							if (effectType == 7 && amount > 0) {
								this.addLabel(new StringBuffer(strings[86]).append(amount).toString(), 3, unit.idX, unit.idY - 40, 0, -1);
								((Actor2) unit).mana -= amount;
								// mana is clamped at 0 so a large amount cannot drive it
								// negative.
								if (((Actor2) unit).mana <= 0) {
									((Actor2) unit).mana = 0;
								}
							}
							break;
						case 3:
							if (effectType == 4) {
								unit.stunned = true;
								unit.stunEnd = System.currentTimeMillis() + (duration > 0 ? duration * 1000 : 3000);
								
								TimedAnimation stunAnimation = new TimedAnimation(unit.idX, unit.idY, 19);
								stunAnimation.setDelay(duration > 0 ? duration : 3);
								unit.addAnimation(stunAnimation);
							}
							break;
						case 4:
							if (effectType == 4) {
								TimedAnimation hitAnimation = new TimedAnimation(unit.idX, unit.idY, 22);
								hitAnimation.setDelay(duration > 0 ? duration : 36);
								unit.addAnimation(hitAnimation);
								unit.lastHitTime = System.currentTimeMillis();
								unit.hitPower = (short) amount;
								unit.hitKind = (short) hitKind;
							}
							break;
						case -1:
							this.addLabel(new StringBuffer(strings[86]).append(amount).toString(), 1, unit.idX, unit.idY - 40, 0, -1);
							// unitType 1 goes through Enemy.damage. Every other type has health
							// subtracted directly on Actor2 and reaches deathState 3 at 0 or
							// below.
							if (unitType == 1) {
								((Enemy) unit).damage(amount);
								if (((Enemy) unit).health <= 0) {
									((Enemy) unit).anchorBaseX = true;
								}
								return;
							}

							((Actor2) unit).health -= amount;
							if (((Actor2) unit).health <= 0) {
								((Actor2) unit).deathState = 3;
							}
					}

					return;
				}
			}
		} catch (Exception e) {
		}

	}

	public final void showOptionMenu(byte[] data) {
		Game.loaded = null;
		Vector options = new Vector();

		// The entries are labelled 1 to 3, but DataAction receives the index 0 to 2 along with the
		// same data.
		for (int index = 0; index < 3; ++index) {
			options.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[136])).append(index + 1).toString(), new DataAction(this, index, data)));
		}

		Game.hud.setItems(options, 3);
	}

	public final void handleClick(int buffDurations, int mode, int areaMaxY) {
		
		// Mode 0 stores both values and sends them with the player's id. Mode 1 sends them without
		// storing. Any other mode does nothing.
		if (mode == 0) {
			Board2.getInstance().areaMaxY = areaMaxY;
			Board2.getInstance().buffDurations = buffDurations;
			Game.closeDialog();
			network.sendByteByteShort(areaMaxY, buffDurations, player.cursorRow2);
		} else {
			if (mode == 1) {
				network.sendBytePairCommand(areaMaxY, buffDurations);
				Game.closeDialog();
			}

		}
	}

	// 网络指令：读取角色列表
	public static void readMonsterList(DataBuffer buffer, int listType, String caption) {
		try {
			Vector actors = new Vector();
			short count = buffer.getInput().readShort();

			for (int index = 0; index < count; ++index) {
				Actor2 actor = new Actor2();

				actor.name = buffer.getInput().readUTF();
				actor.direction = buffer.getInput().readByte();
				actor.statusIndex = 0;
				actor.slotNo = buffer.getInput().readByte();
				actor.facing = 0;
				byte itemCount = buffer.getInput().readByte();
				Vector itemList = new Vector();

				for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
					ItemInfo2 item = new ItemInfo2();
					// colorIndex3 ends up with the last item's quality and keeps its earlier value
					// when an actor has no items.
					actor.colorIndex3 = item.type = buffer.getInput().readByte();
					item.templateId = buffer.getInput().readShort();
					item.socketCount = buffer.getInput().readByte();
					item.enhanceLevel = buffer.getInput().readByte();
					itemList.addElement(item);
				}

				actor.clanId = buffer.getInput().readShort();
				actor.facingDirection = buffer.getInput().readByte();
				// Types 3, 4, 7 and 8 carry extra fields, and type 7 carries two more. The read
				// order must match the sender exactly or every later actor misparses.
				if (listType == 3 || listType == 4 || listType == 7 || listType == 8) {
					actor.lastUpdateTime = buffer.getInput().readLong();
					actor.spawnX = buffer.getInput().readInt();
					actor.flagByte = buffer.getInput().readByte();
					if (listType == 7) {
						actor.progressValue = buffer.getInput().readInt();
						actor.progressLimit = buffer.getInput().readInt();
					}
				}

				actor.setItems(itemList);
				actors.addElement(actor);
			}

			// An empty result leaves the current list untouched. Types 2 and 5 are parsed and then
			// dropped. Type 0 only sets labels, with no rebuild or refresh.
			if (actors.size() > 0) {
				if (listType == 0) {
					ScrollList2.getInstance().labels = actors;
				} else if (listType == 1 || listType == 3 || listType == 4 || listType == 6 || listType == 7 || listType == 8) {
					ScrollList2.getInstance().setItems(actors, listType, caption);
					ScrollList2.getInstance().show();
					Game.refreshScreen();
				}
			}
		} catch (Exception e) {
			new StringBuffer(strings[137]).append(e.toString()).toString();
		}
	}

	public static Sprite3 shakingSprite;
	private static int viewMode;
	public static int viewFlag;

    public final void loadItems(final DataBuffer data) {
        try {
            final Vector items = new Vector();
            // These three header bytes are read for every list type, before the switch. An unknown
            // type consumes only them and changes nothing.
            final byte nType = data.getInput().readByte();
            final byte cloth = data.getInput().readByte();
            final byte cw = data.getInput().readByte();
            switch (nType) {
                case 1:
                    Game.loaded = null;
                    // The board entries are cleared before parsing. If an exception is thrown
                    // mid-stream, the board keeps only what was added up to that point.
                    Board2.getInstance().entries.removeAllElements();
                    final byte nItem = data.getInput().readByte();
                    final short playerId = data.getInput().readShort();
                    // Every field of each item is read even when the item is then discarded, so
                    // the stream stays aligned for the next item and for the need records after
                    // the loop.
                    for (byte i = 0; i < nItem; ++i) {
                        final ItemInfo2 item = new ItemInfo2();
                        item.gradeIndex = item.type = data.getInput().readByte();
                        item.level = data.getInput().readShort();
                        item.templateId = data.getInput().readShort();
                        item.enhanceLevel = data.getInput().readByte();
                        item.goldValue = data.getInput().readInt();
                        item.socketCount = data.getInput().readByte();
                        item.durability = data.getInput().readShort();
                        item.modA = data.getInput().readByte();
                        item.modB = data.getInput().readByte();
                        item.subItems.removeAllElements();
                        final int n = data.getInput().readByte();
                        for (int k = 0; k < n; ++k) {
                            final ItemEffect2 sub = new ItemEffect2((short) data.getInput().readUnsignedByte(), data.getInput().readShort());
                            item.subItems.addElement(sub);
                        }
                        item.ownerId = data.getInput().readByte();
                        item.typeIndex = data.getInput().readByte();
                        item.rank = data.getInput().readByte();
                        item.tierIndex = data.getInput().readByte();
                        item.colorIndex = data.getInput().readByte();
                        item.boundState = data.getInput().readByte();
                        item.itemName = data.getInput().readUTF();
                        // When the list belongs to the local player, the parsed item is not shown.
                        // Instead, each local item in Actor2.itemList with the same level takes
                        // the sent gold value, is flagged hasBonus, and goes on the board.
                        if (player.cursorRow2 == playerId) {
                            for (int size = Actor2.itemList.size(), l = 0; l < size; ++l) {
                                final ItemInfo2 ii = (ItemInfo2)Actor2.itemList.elementAt(l);
                                if (ii.level == item.level) {
                                    ii.goldValue = item.goldValue;
                                    ii.hasBonus = true;
                                    Board2.getInstance().entries.addElement(ii);
                                }
                            }
                        }
                        else {
                            Board2.getInstance().entries.addElement(item);
                        }
                    }
                    final byte needCount = data.getInput().readByte();
                    for (int j = 0; j < needCount; ++j) {
                        final ValueRecord need = new ValueRecord();
                        need.kind = data.getInput().readShort();
                        need.level = data.getInput().readShort();
                        need.value = data.getInput().readInt();
                        Board2.getInstance().entries.addElement(need);
                    }
                    Board2.getInstance().placeX = cloth;
                    Board2.getInstance().placeY = cw;
                    // Byte 23 is sent for the local player's own list. Byte 24 is sent for another
                    // player's list only if something was added; an empty foreign list sends
                    // nothing.
                    if (player.cursorRow2 == playerId) {
                        sendBytes(0, true, new byte[] { 23 });
                        break;
                    }
                    if (Board2.getInstance().entries.size() > 0) {
                        Board2.getInstance().placeId = playerId;
                        sendBytes(0, true, new byte[] { 24 });
                        break;
                    }
                    break;
                case 0:
                    final byte sho = data.getInput().readByte();
                    for (int k = 0; k < sho; ++k) {
                        final String name = data.getInput().readUTF();
                        final short id = data.getInput().readShort();
                        if (id != player.cursorRow2) {
                            items.addElement(new MenuItem(name, new DrawAction(this, cloth, cw, id)));
                        }
                    }
                    Game.loaded = null;
                    if (items.size() > 0) {
                        Game.hud.setItems(items, 3);
                        break;
                    }
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static void sendBytes(final int n, final boolean b, final byte[] array) {
        // Every call flushes right away, so bytes sent here never wait for a later batch.
        Board2.getInstance().sendBytes(n, b, array);
        Board2.getInstance().flush();
    }
    public final void updateItemState(final DataBuffer data) {
        try {
            final boolean flag = data.getInput().readBoolean();
            final short id = data.getInput().readShort();
            // The int value is present on the wire only when the flag is true, so the read order
            // here must follow the flag.
            int val = 0;
            if (flag) {
                val = data.getInput().readInt();
            }
            final byte idx = data.getInput().readByte();
            if (idx == 0) {
                final ItemInfo2 item = findEntry(Actor2.itemList, id);
                if (item != null) {
                    item.hasBonus = flag;
                    if (flag) {
                        item.goldValue = val;
                        Board2.getInstance().entries.addElement(item);
                        Game.showMessage(GameWorld.strings[138]);
                    }
                    else {
                        item.goldValue = 0;
                        Board2.getInstance().entries.removeElement(item);
                        Game.showMessage(GameWorld.strings[139]);
                    }
                }
                // This path returns before Game.refresh, unlike the other path.
                return;
            }
            else {
                // This short is always read on this path, even when the flag is false and it goes
                // unused.
                final short index = data.getInput().readShort();
                if (!flag) {
                    for (int i = 0, size = Board2.getInstance().entries.size(); i < size; ++i) {
                        if (!(Board2.getInstance().entries.elementAt(i) instanceof ValueRecord)) {
                            continue;
                        }
                        final ValueRecord re = (ValueRecord)Board2.getInstance().entries.elementAt(i);
                        // Only the first record of this kind moves back to the owned items. The
                        // break right after the removal keeps the cached size from overrunning the
                        // shrunk list.
                        if (re.kind == id) {
                            Board2.getInstance().entries.removeElement(re);
                            // An existing owned record with the same index gets its count raised;
                            // otherwise a new record starts at count 1.
                            final ItemRecord item2 = ItemRecord.findByIndex(re.level);
                            if (item2 != null) {
                                ++item2.count;
                                break;
                            }
                            final ItemRecord item3 = new ItemRecord();
                            item3.kind = re.kind;
                            item3.index = re.level;
                            item3.count = 1;
                            GameCanvas.ownedItems.addElement(item3);
                            break;
                        }
                    }
                }
                else {
                    final ItemRecord item4 = ItemRecord.findByKind(id);
                    // Nothing reaches the board when the player owns no item of this kind. At a
                    // count of 0 or below the owned record is dropped, but the board still gets
                    // the new value record.
                    if (item4 != null) {
                        item4.count--;
                        if (item4.count <= 0) {
                            GameCanvas.ownedItems.removeElement(item4);
                        }
                        final ValueRecord r = new ValueRecord(item4.kind);
                        r.level = index;
                        r.value = val;
                        Board2.getInstance().entries.addElement(r);
                    }
                }
            }
            Game.closeDialog();
        }
        catch (Exception e) {
            new StringBuffer(GameWorld.strings[140]).append(e.toString()).toString();
        }
    }
    public final void removeEntry(final short id, final short owner, final byte type) {
        if (player.cursorRow2 == owner) {
            Game.showMessage(GameWorld.strings[141]);
        }
        for (int i = 0, size = Board2.getInstance().entries.size(); i < size; ++i) {
            // With type 0, the else-branch still tests ValueRecord elements, so a value record
            // whose kind equals the id can be removed as well. Any other type removes value
            // records only.
            if (type == 0 && Board2.getInstance().entries.elementAt(i) instanceof ItemInfo2) {
                final ItemInfo2 item = (ItemInfo2)Board2.getInstance().entries.elementAt(i);
                if (item.level == id) {
                    // Only the first match is removed. The break keeps the loop from reading past
                    // the end of the list, since the size was cached before the removal.
                    Board2.getInstance().entries.removeElementAt(i);
                    // The current selection is set again only while this board is shown in state
                    // 24, so it follows the shorter list.
                    if (Board2.getInstance() == Game.currentScreen && Board2.modes[Board2.modeIndex] == 24) {
                        Board2.getInstance().setCurrent(Board2.getInstance().getCurrent());
                    }
                    break;
                }
            }
            else if (Board2.getInstance().entries.elementAt(i) instanceof ValueRecord) {
                final ValueRecord r = (ValueRecord)Board2.getInstance().entries.elementAt(i);
                if (r.kind == id) {
                    Board2.getInstance().entries.removeElementAt(i);
                    if (Board2.getInstance() == Game.currentScreen && Board2.modes[Board2.modeIndex] == 24) {
                        Board2.getInstance().setCurrent(Board2.getInstance().getCurrent());
                    }
                    break;
                }
            }
        }
    }
    public final void handleDialog(final DataBuffer data) {
        try {
            // All three fields are read before the switch, so kind 1 still consumes its message
            // and id without acting on them.
            final byte n = data.getInput().readByte();
            final String message = data.getInput().readUTF();
            final short id = data.getInput().readShort();
            switch (n) {
                case 0:
                    Game.showConfirm(String.valueOf(message) + GameWorld.strings[142], new ClearSelectionAction(this, id), new SelectAction(this, id));
                    break;
                case 1:
                    break;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void readTriples(final DataBuffer data) throws IOException {
        // The three vectors grow in step, so one index gives the name, id and payload of the same
        // triple. They are only appended to here, never cleared. A negative count byte reads
        // nothing.
        for (byte count = data.getInput().readByte(), i = 0; i < count; ++i) {
            itemNames.addElement(data.getInput().readUTF());
            itemIds.addElement(data.getInput().readUTF());
            itemPayloads.addElement(data.getInput().readUTF());
        }
    }
    /**
     * Modes 3 and 0 differ only in viewFlag. Modes 1 and 2 share one setting. Any other mode
     * leaves both fields unchanged.
     */
    public static void resetMode(final int mode) {
        switch (mode) {
            case 3: {
                viewMode = 0;
                viewFlag = 0;
                if (TileMap.spawns != null) {
                    // Walks the spawn list without changing it
                    for (int size = TileMap.spawns.size(), i = 0; i < size; ++i) {
                        TileMap.spawns.elementAt(i);
                    }
                }
                break;
            }
            case 0: {
                viewMode = 0;
                viewFlag = 1;
                if (TileMap.spawns != null) {
                    for (int size = TileMap.spawns.size(), i = 0; i < size; ++i) {
                        TileMap.spawns.elementAt(i);
                    }
                    break;
                }
                break;
            }
            case 2:
            case 1: {
                viewMode = 1;
                viewFlag = 1;
                break;
            }
        }
    }
    public final void buildMenu() {
        final Vector vector = new Vector();
        final String[] strs = { GameWorld.strings[143], GameWorld.strings[144], GameWorld.strings[145], GameWorld.strings[146] };
        for (int i = 0; i < strs.length; ++i) {
            // Each action gets the position of its label, 0 to 3, in the order of strs.
            vector.addElement(new MenuItem(strs[i], new IndexedAction(this, i)));
        }
        Game.hud.setItems(vector, 3);
    }
    public final void buildPanel(final short[] ids) {
        final Vector vector = new Vector();
        for (int n = ids.length, i = 0; i < n; ++i) {
            // The index is copied per iteration, so each tile's task and sprite keep their own
            // slot in ids.
            final int n3 = i;
            vector.addElement(new FrameSprite2(this, "", new ShortDataTask(this, ids, n3), ids, n3));
        }
        // A 20-pixel margin is left on each side, and the bottom also loses the menu bar height.
        // The last argument is the inner width divided by 20: a 240-pixel-wide screen gives 200
        // and 10.
        PageGridView.getInstance().setLayout(20, 20, Game.screenWidth - 40, Game.screenHeight - 40 - BaseScreen.fontSize, (Game.screenWidth - 40) / 20);
        PageGridView.getInstance().setItems(vector, GameWorld.strings[147]);
        PageGridView.getInstance().show();
    }
    public static void sendRequest(final GameSaveData saveData) {
        InfoDialog.getInstance().setInfo(saveData);
        InfoDialog.getInstance().show();
        Game.closeDialog();
    }
    public static void selectItem(final Actor2 p) {
        final Board2 board = Board2.getInstance();
        // The request is queued without the immediate flag and is flushed only after selectedActor
        // is set.
        board.sendBytes(0, false, new byte[] { 1 });
        Board2.selectedActor = p;
        Board2.getInstance().flush();
        Board2.getInstance().title = GameWorld.strings[148];
        Game.closeDialog();
    }

    public final void addEntry(final String name, final short id, final short frameId, final short idX, final short idY, final short downX, final short downY, final byte priority, final byte mapLayer) {
        // Layer 1 entries are kept in the sprite list as well as in the item list
        if (mapLayer == 1) {
            final int n4 = sprites.size();
            int i = 0;
            while (true) {
                if (i >= n4) {
                    final AnimatedSprite2 e3 = new AnimatedSprite2();
                    e3.name = name;
                    e3.cursorRow2 = id;
                    e3.type = id;
                    e3.spriteIndex = frameId;
                    e3.idX = idX;
                    e3.idY = idY;
                    e3.deferredQueue = downX;
                    e3.eventQueue = downY;
                    e3.frameCount = priority;
                    e3.status = mapLayer;
                    sprites.addElement(e3);
                    break;
                }
                final Sprite3 s = (Sprite3)sprites.elementAt(i);
                if (s != null && s.frameIndex2 == 2) {
                    final Creature creature = (Creature)s;
                    final Sprite3 s1 = creature;
                    final AnimatedSprite2 e;
                    // A type-2 sprite on layer 1 is expected to be an AnimatedSprite2; the cast
                    // fails for anything else.
                    if (creature.layer == 1 && (e = (AnimatedSprite2)s1).cursorRow2 == id) {
                        e.name = name;
                        e.cursorRow2 = id;
                        e.type = id;
                        e.spriteIndex = frameId;
                        e.idX = idX;
                        e.idY = idY;
                        e.deferredQueue = downX;
                        e.eventQueue = downY;
                        e.frameCount = priority;
                        s1.status = mapLayer;
                        break;
                    }
                }
                ++i;
            }
        }
        // This pass runs for every layer. A layer-1 entry therefore ends up as two separate
        // objects, one in sprites and one in units.
        for (int n5 = units.size(), j = 0; j < n5; ++j) {
            final Sprite3 s2 = (Sprite3)units.elementAt(j);
            if (s2 != null && s2.frameIndex2 == 2) {
                final Creature creature = (Creature)s2;
                final Sprite3 s3 = creature;
                final AnimatedSprite2 e4;
                if (creature.layer == 1 && (e4 = (AnimatedSprite2)s3).cursorRow2 == id) {
                    e4.name = name;
                    e4.cursorRow2 = id;
                    e4.type = id;
                    e4.spriteIndex = frameId;
                    e4.idX = idX;
                    e4.idY = idY;
                    e4.deferredQueue = downX;
                    e4.eventQueue = downY;
                    e4.frameCount = priority;
                    s3.status = mapLayer;
                    return;
                }
            }
        }
        final AnimatedSprite2 e3;
        (e3 = new AnimatedSprite2()).name = name;
        e3.cursorRow2 = id;
        e3.type = id;
        e3.spriteIndex = frameId;
        e3.idX = idX;
        e3.idY = idY;
        e3.deferredQueue = downX;
        e3.eventQueue = downY;
        e3.frameCount = priority;
        e3.status = mapLayer;
        units.addElement(e3);
    }

    public final void upsertEntry(final int id, final int x, final int y, final int width, final String text, final String subText, final int time, final int duration, final boolean flag, final byte kind, final byte style) {
        final int n = units.size();
        for (int i = 0; i < n; ++i) {
            final Sprite3 s = (Sprite3)units.elementAt(i);
            // Type 10 marks a CountdownLabel. A label with a matching id is reset in place rather
            // than added twice.
            if (s.frameIndex2 == 10) {
                final CountdownLabel e;
                if ((e = (CountdownLabel)s).cursorRow2 == id) {
                    e.reset(id, x, y, width, text, time, duration, flag, kind, style);
                    return;
                }
            }
        }
        units.addElement(new CountdownLabel(id, x, y, width, text, time, duration, flag, kind, style));
    }
    private static Sprite3 createEntity(final byte type, final short kind, final short id, final short idX, final short idY, final byte param, final byte value) {
        Sprite3 sprite = null;
        switch (type) {
            case 0:
                if (value > -1) {
                    sprite = new MonsterSprite2();
                    ((MonsterSprite2)sprite).selectFrameSet(value);
                    break;
                }
                sprite = new Actor2();
                break;
            case 1:
                if (kind == 91 || kind == 92) {
                    sprite = new MonsterSprite();
                }
                else if (kind == 93) {
                    sprite = new BattleScene();
                }
                else if (kind == 94) {
                    sprite = new AnimatedSprite4();
                }
                else if (kind == 46) {
                    sprite = new BattleSprite();
                }
                else if (kind == 43) {
                    sprite = new EffectScene(0);
                }
                else if (kind == 36) {
                    sprite = new EffectScene(1);
                }
                else if (kind == 37) {
                    sprite = new EffectScene(2);
                }
                else if (kind == 38) {
                    sprite = new AnimatedSprite3();
                }
                else if (kind == 39) {
                    sprite = new ParticleScene();
                }
                else if (kind == 82) {
                    sprite = new StageScene();
                }
                else if (kind == 83) {
                    // This sprite is also kept in the static shakingSprite, so a later kind-83
                    // entity replaces the earlier one.
                    shakingSprite = sprite = new ShakingEnemy();
                }
                else if (kind == 84) {
                    sprite = new AimedAttack();
                }
                else if (kind == 113) {
                    sprite = new Monster(113);
                }
                else if (kind == 115) {
                    sprite = new Monster(115);
                }
                else if (kind == 116) {
                    sprite = new Monster(116);
                }
                else if (kind == 117) {
                    sprite = new Monster(117);
                }
                else if (kind >= 95 && kind <= 112) {
                    sprite = new Monster(kind);
                }
                else if (param == 1) {
                    sprite = new Monster(kind);
                }
                else {
                    sprite = new Enemy();
                }
                break;
            case 3:
                sprite = new MenuItemView();
                break;
            case 4:
                sprite = new ItemMarker();
                break;
            case 6:
            case 7:
                sprite = new ActorSprite();
                break;
            case 14:
                sprite = new LabelItem();
                break;
            default:
                break;
        }
        sprite.setMode(param);
        // Kinds 85 to 89 of type 1 are cast to Enemy here and start out moving.
        if (kind >= 85 && kind <= 89 && type == 1) {
            ((Enemy)sprite).moving = true;
        }
        sprite.idX = idX;
        sprite.idY = idY;
        sprite.type = type;
        sprite.frameIndex2 = type;
        sprite.cursorRow2 = id;
        // The start position is kept as home, apart from idX and idY.
        sprite.homeX = idX;
        sprite.homeY = idY;
        // The kind is applied last, after position, type and id are set.
        sprite.setType(kind);
        return sprite;
    }


    public final void showImage(byte[] data) {
        Image image = Image.createImage(data, 0, data.length);
        // Window padding around the image. E.g. a 100x80 image gives a 135x140 window with the
        // close button at y 114, 125 px wide, 20 high.
        int width = image.getWidth() + 35;
        int height = image.getHeight() + 60;
        TextInputField dialog = new TextInputField(5, height - 26, width - 10, 20);
        dialog.active = true;
        // Centred on screen, raised by the header height.
        MessageScreen.getInstance().setup(Game.centerX - width / 2,
                Game.centerY - height / 2 - BaseScreen.fontSize, width, height, strings[149], null);
        MessageScreen.getInstance().leftItem = new MenuItem(strings[150], new RemoveEntryAction(this, dialog));
        MessageScreen.getInstance().rightItem = dialog.label;
        MessageScreen.getInstance().overlay = new ImageOverlay(this, dialog, image, width);
        MessageScreen.getInstance().show();
    }

    private void handlePointer() {
        // Taps on the 80x20 area at the top centre are ignored here.
        if (Game.isPointerIn(Game.centerX - 40, 0, 80, 20))
            return;
        if (Game.isPointerIn(0, 0, Game.screenWidth, Game.screenHeight)) {
            if (Game.pointerDown) {
                // a tap on the button strip at the bottom sets the flag of the touched button
                int paintW = Resources.pointerImage.getWidth();
                int paintH = Resources.pointerImage.getHeight();
                if (Game.isPointerIn(Game.centerX - paintW / 2, Game.screenHeight - paintH - 20, paintW, paintH)) {
                    // The button index is the pointer offset from the strip's left edge divided by
                    // the icon width. Its flag sits in the odd slot 1 + 2 * index, e.g. the third
                    // button sets tileFlags[5].
                    int paintX = (Game.pointerX - (Game.centerX - paintW / 2))
                            / Resources.pointerMode;
                    Game.keys[1 + (paintX << 1)] = true;
                    Game.pointerDown = false;
                    Game.pointerPressed = false;
                    return;
                }
            }
            if (Game.isPointerIn(this.barLabel.posX, this.barLabel.posY, viewWidth, viewHeight)
                    && Game.pointerDown) {
                // Press and current pointer positions differ by under 10 px on both axes only for
                // a tap. Drags in this area fall through to the map handling below.
                int swipeX = Game.pressX - Game.pointerX;
                int swipeY;
                if (GeometryMath.abs(swipeY = Game.pressY - Game.pointerY) < 10
                        && GeometryMath.abs(swipeX) < 10) {
                    if (this.currentTarget == null)
                        this.currentTarget = new EntityState(0, 0);
                    // Each pixel of this area is one map cell, offset by baseX/baseY. The cell is
                    // turned back into pixels (x16, +2 inward) for the wall and monster checks.
                    this.currentTarget.posX = (short) (baseX
                            + Game.pointerX - this.barLabel.posX);
                    this.currentTarget.posY = (short) (baseY
                            + Game.pointerY - this.barLabel.posY);
                    this.player.path = null;
                    if (!TileMap.isSolidAt(
                            (this.currentTarget.posX << 4) + 2,
                            (this.currentTarget.posY << 4) + 2,
                            2)
                            && !this.isBlockedByMonster(
                                    (this.currentTarget.posX << 4) + 2,
                                    (this.currentTarget.posY << 4) + 2)) {
                        this.player.pathStartX = this.player.idX;
                        this.player.pathStartY = this.player.idY;
                        this.player.anchorX = this.player.idX;
                        this.player.anchorY = this.player.idY;
                        this.currentView.radius = 8;
                        this.player.path = this.findPath(
                                this.player.idX / 16,
                                this.player.idY / 16,
                                this.currentTarget.posX, this.currentTarget.posY);
                        this.player.stepCount = 0;
                        Game.pointerDown = false;
                        return;
                    }
                }
            }
            if (Game.pointerDown) {
                int mouseX = cameraX3 + Game.pointerX;
                int mouseY = cameraY2 + Game.pointerY;
                if (this.target != null) {
                    if (this.target.group != 10) {
                        int unitCount = this.units.size();
                        Sprite3 unit = null;
                        int ui = 0;
                        while (ui < unitCount) {
                            unit = (Sprite3) this.units.elementAt(ui);
                            // Hit box around the unit: 20 px either side horizontally, and 40 px
                            // around a point 20 px above its position vertically.
                            if (GeometryMath.abs(unit.idX - mouseX) < 20
                                    && GeometryMath.abs(unit.idY - 20 - mouseY) < 40) {
                                Game.pointerDown = false;
                                if (this.target.faction == unit.faction) {
                                    if (unit instanceof Actor2
                                            && (this.player.timeLeft <= 0
                                                    || this.attackMode2 / 100 == 3)) {
                                        if (((Actor2) this.target).colorIndex == -1) {
                                            this.showUnitMenu();
                                            return;
                                        }
                                        this.handleCommand(5, attackMode);
                                        return;
                                    }
                                    if (this.target.group != 2 || unit.group != 2) {
                                        this.handleCommand(5, attackMode);
                                        return;
                                    }
                                    if (((Creature) this.target).type == ((Creature) unit).type) {
                                        if (((Creature) unit).type != 4) {
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                        if (((Creature) this.target).sequence == ((Creature) unit).sequence) {
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                        if (unit.faction != this.player.faction) {
                                            this.target = unit;
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                    }
                                }
                                // When the mode2 filter matches, hasTarget is true and the current
                                // target is kept. Otherwise the touched unit becomes the target.
                                // Either way the tap is consumed.
                                if (unit.faction != this.player.faction) {
                                    boolean hasTarget = false;
                                    if (mode2 == 1) {
                                        if (unit.group == 0
                                                && (!unit.hidden || unit.isActive()))
                                            hasTarget = true;
                                        if (unit.group != 1
                                                && unit.group == 0
                                                && !unit.hidden)
                                            hasTarget = true;
                                    } else if (mode2 == 2) {
                                        if (!unit.isActive())
                                            hasTarget = true;
                                    } else if (mode2 == 3) {
                                        if ((unit.group == 0 && unit.lane == this.player.lane)
                                                || unit.isActive())
                                            hasTarget = true;
                                    } else if (mode2 == 4) {
                                        if ((unit.group == 0 && unit.tag == this.player.tag)
                                                || unit.isActive())
                                            hasTarget = true;
                                    }
                                    if (!hasTarget)
                                        this.target = unit;
                                    if (this.attackMode2 == 29)
                                        this.moveToCell(mouseX, mouseY);
                                }
                                return;
                            }
                            ++ui;
                        }
                    } else if (this.player.idX >= this.combatState
                            && this.player.idX <= this.cellWidth + 32
                            && this.player.idY >= this.gridRows
                            && this.player.idY <= this.cellHeight + 32) {
                        int unitCount = this.units.size();
                        Sprite3 unit = null;
                        int ui = 0;
                        while (ui < unitCount) {
                            unit = (Sprite3) this.units.elementAt(ui);
                            if (mouseX >= unit.idX + 2
                                    && mouseX <= unit.idX + 30
                                    && mouseY >= unit.idY
                                    && mouseY <= unit.idY + 30) {
                                Game.pointerDown = false;
                                if (this.target.faction != -1
                                        && this.target.faction == unit.faction) {
                                    if (this.player.pendingFlag == 0)
                                        this.handleCommand(5, attackMode);
                                    return;
                                }
                                if (unit.faction != this.player.faction)
                                    this.moveToCell(mouseX, mouseY);
                                return;
                            }
                            ++ui;
                        }
                    }
                    // No unit was hit, so the target is dropped and the tap becomes a move order.
                    this.target = null;
                }
                this.moveToCell(mouseX, mouseY);
            }
        }
    }

    private void moveToCell(int x, int y) {
        int cx = x / 16;
        int cy = y / 16;
        // The wall and monster checks use the pointer's world position, not x and y, so callers
        // pass that same position. A blocked tap leaves pointerDown set.
        if (!TileMap.isSolidAt(cameraX3 + Game.pointerX,
                cameraY2 + Game.pointerY, 2)
                && !this.isBlockedByMonster(cameraX3 + Game.pointerX,
                        cameraY2 + Game.pointerY)) {
            if (this.currentTarget == null)
                this.currentTarget = new EntityState(0, 0);
            this.currentTarget.posX = (short) cx;
            this.currentTarget.posY = (short) cy;
            Game.pointerDown = false;
            // Path start and anchor are reset to the current position before the new path is
            // built, and stepCount restarts at 0 so the walk begins at the path's first step.
            this.player.pathStartX = this.player.idX;
            this.player.pathStartY = this.player.idY;
            this.player.anchorX = this.player.idX;
            this.player.anchorY = this.player.idY;
            this.currentView.radius = 8;
            this.player.path = this.findPath(this.player.idX / 16,
                    this.player.idY / 16, cx, cy);
            this.player.stepCount = 0;
        }
    }

    /**
     * Unlike moveToCell, this skips the wall and monster checks and does not touch pointer state.
     */
    public final void forceMoveTo(int x, int y) {
        int cx = x / 16;
        int cy = y / 16;
        if (this.currentTarget == null)
            this.currentTarget = new EntityState(0, 0);
        this.currentTarget.posX = (short) cx;
        this.currentTarget.posY = (short) cy;
        this.player.pathStartX = this.player.idX;
        this.player.pathStartY = this.player.idY;
        this.player.anchorX = this.player.idX;
        this.player.anchorY = this.player.idY;
        this.currentView.radius = 8;
        this.player.path = this.findPath(this.player.idX / 16,
                this.player.idY / 16, cx, cy);
        this.player.stepCount = 0;
        highScore = 100;
    }

    private static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return GeometryMath.abs(x1 - x2) + GeometryMath.abs(y1 - y2);
    }

    // Flood fill over mapData: -1 is a wall, 0 a free cell, any higher value the step
    // count at which the cell was reached. The path is then read back from the goal.
    private short[] findPath(int startX, int startY, int endX, int endY) {
        // Both points are scaled to pixels (x16), so the threshold of 16 is one cell. A goal that
        // is the start cell or right next to it yields no path.
        if (GeometryMath.distance(startX << 4, startY << 4, endX << 4, endY << 4) <= 16)
            return null;
        if (this.isBlockedByMonster(endX, endY))
            return null;
        // The grid is indexed [x][y] in cells relative to this origin. The camera values are cast
        // to byte, and start and goal are shifted by the same origin, so the returned path is
        // grid-relative as well.
        gridOriginX = (byte) cameraX2;
        gridOriginY = (byte) cameraY;
        startX -= gridOriginX;
        startY -= gridOriginY;
        endX -= gridOriginX;
        endY -= gridOriginY;
        // Each call rebuilds the grid from the tile map: tile value 2 becomes a wall (-1),
        // everything else becomes free (0). Indexes at or past the last tile index are skipped, so
        // those cells keep whatever the previous search left in them.
        for (int ri = 0; ri < mapData.length; ++ri) {
            for (int rj = 0; rj < mapData[ri].length; ++rj) {
                int tileAt;
                if ((tileAt = (gridOriginY + rj) * TileMap.pixelWidth
                        + (gridOriginX + ri)) < TileMap.tileIndex.length - 1) {
                    if (TileMap.tileIndex[tileAt] == 2)
                        mapData[ri][rj] = (byte) -1;
                    else
                        mapData[ri][rj] = (byte) 0;
                }
            }
        }
        int ti = startX;
        int ui = startY;
        short sx = (short) ti;
        short sy = (short) ui;
        // A start column outside the grid returns null at the end without searching.
        if (ti >= 0 && ti < mapData.length) {
            if (ti < mapData.length && ui < mapData[ti].length)
                mapData[ti][ui] = (byte) 1;
            // The start cell holds 1, so reached cells start at 2. bestDist is the step value
            // written into newly reached neighbours, and it grows by one per loop.
            int bestDist = 2;
            int rowCount = mapData.length;
            int colCount = mapData[0].length;
            int reps = 0;
            while (true) {
                ++reps;
                // The search gives up after 500 rounds and returns null. If pendingAction was 2,
                // it is kept in savedAction and flagG is set; pendingAction is then forced to 1.
                if (reps > 500) {
                    if (pendingAction == 2) {
                        this.savedAction = pendingAction;
                        flagG = true;
                        reps = 0;
                    }
                    pendingAction = 1;
                    new StringBuffer(strings[151]).append(reps).toString();
                    return null;
                }
                // td/ly stay -1 when no neighbour of the current cell is free. Otherwise they hold
                // the newly marked neighbour nearest the goal by Manhattan distance, ties going to
                // the earlier direction checked.
                int td = -1;
                int ly = -1;
                if (ti + 1 < rowCount && mapData[ti + 1][ui] == 0) {
                    mapData[ti + 1][ui] = (byte) bestDist;
                    td = ti + 1;
                    ly = ui;
                }
                if (ti - 1 >= 0 && mapData[ti - 1][ui] == 0) {
                    mapData[ti - 1][ui] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti - 1, ui, endX, endY)) {
                        td = ti - 1;
                        ly = ui;
                    }
                }
                if (ui + 1 < colCount && mapData[ti][ui + 1] == 0) {
                    mapData[ti][ui + 1] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti, ui + 1, endX, endY)) {
                        td = ti;
                        ly = ui + 1;
                    }
                }
                if (ui - 1 >= 0 && mapData[ti][ui - 1] == 0) {
                    mapData[ti][ui - 1] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti, ui - 1, endX, endY)) {
                        td = ti;
                        ly = ui - 1;
                    }
                }
                boolean found = false;
                if (td != -1) {
                    found = true;
                    ti = td;
                    ui = ly;
                } else {
                    // Sentinel far outside the grid. Its huge distance to the goal lets any
                    // reached cell with a free neighbour win the scan below.
                    ti = ui = 1000;
                }
                // pick the reached cell with a free neighbour that is closest to the goal
                for (int ri2 = 0; ri2 < rowCount; ++ri2) {
                    for (int rj2 = 0; rj2 < colCount; ++rj2) {
                        // Values of 1 or less are the start, walls and unvisited cells. Only cells
                        // reached later can become the next frontier.
                        if (mapData[ri2][rj2] <= 1)
                            continue;
                        if (((ri2 + 1 < mapData.length
                                && mapData[ri2 + 1][rj2] == 0)
                                || (ri2 - 1 >= 0
                                        && mapData[ri2 - 1][rj2] == 0)
                                || (rj2 + 1 < mapData[ri2].length
                                        && mapData[ri2][rj2 + 1] == 0)
                                || (rj2 - 1 >= 0
                                        && mapData[ri2][rj2 - 1] == 0))
                                && mapData[ri2][rj2]
                                        + manhattanDistance(ri2, rj2, endX, endY) < bestDist
                                                + manhattanDistance(ti, ui, endX, endY)) {
                            ti = ri2;
                            ui = rj2;
                            // bestDist jumps to the chosen cell's step value. After the increment
                            // below, its neighbours get the value one higher, which keeps steps
                            // consecutive along any traced path.
                            bestDist = mapData[ri2][rj2];
                            found = true;
                        }
                    }
                }
                if (ti == endX && ui == endY) {
                    // Step values are stored as bytes, so counts of 127 and more would wrap
                    // negative and break the trace back.
                    if (bestDist >= 127)
                        return null;
                    // The path is walked back from the goal by following the neighbour whose value
                    // is one lower. It holds cells from the goal down to the one after the start,
                    // each packed as (x << 8) + y, e.g. cell (3,5) is 773.
                    int dc = 0;
                    short[] path = new short[bestDist];
                    while (true) {
                        path[dc] = (short) ((ti << 8) + ui);
                        if (ti + 1 < rowCount && mapData[ti + 1][ui] == mapData[ti][ui] - 1) {
                            ++ti;
                        } else if (ti - 1 >= 0 && mapData[ti - 1][ui] == mapData[ti][ui] - 1) {
                            --ti;
                        } else if (ui + 1 < colCount && mapData[ti][ui + 1] == mapData[ti][ui] - 1) {
                            ++ui;
                        } else if (ui - 1 >= 0
                                && mapData[ti][ui - 1] == mapData[ti][ui] - 1) {
                            --ui;
                        }
                        if (ti == sx && ui == sy)
                            return path;
                        ++dc;
                    }
                }
                // No reached cell borders a free cell any more, so the goal cannot be reached from
                // the start.
                if (!found) {
                    new StringBuffer(String.valueOf(strings[152])).append(td).toString();
                    return null;
                }
                ++bestDist;
            }
        }
        return null;
    }

    public final void showMenu(int group, byte action, String[] options) {
        // An already visible menu is hidden before the new item list is opened.
        if (Game.hud.enabled)
            Game.hud.enabled = false;
        Vector items = new Vector();
        int n = options.length;
        // Each callback gets the option's index, so options must stay in the order the handler
        // expects.
        for (int name = 0; name < n; ++name)
            items.addElement(new MenuItem(options[name],
                    new RenderAction(this, group, action, name)));
        Game.hud.setItems(items, 3);
        Game.loaded = null;
    }

    public final void showPrompt(int group, byte action, String text,
            int style) {
        Game.context.open(text, new ActionCommand(this, group, action), style,
                40, true);
        Game.loaded = Game.context;
    }

    public final void showMessage3(String text) {
        Game.showDialog(text, new ShutdownAction2(this));
    }

    // The title the server sends with a text it has loaded (-24) or alone (-26), in the message box.
    public final void showTitle(String text) {
        Game.showMessage(text);
    }

    public static void addEffect(byte type, int x, int y) {
        // Type -1 adds nothing; it marks every running effect finished instead.
        if (type != -1) {
            animators.addElement(new ParticleEffect(type, true, x, y));
            return;
        }
        for (int i = 0; i < animators.size(); ++i) {
            ParticleEffect particle = (ParticleEffect) animators.elementAt(i);
            particle.finished = true;
        }
    }

    /**
     * ids and values are parallel arrays; values must be at least as long as ids. A key already
     * present only has its duration replaced; a new key appends an entry. Nothing happens when no
     * actor has this id.
     */
    public final void setFrameData(short actorId, byte[] ids, byte[] values) {
        Actor actor;
        if ((actor = (Actor) this.findAnyById(actorId)) != null) {
            int count = ids.length;
            for (int i = 0; i < count; ++i) {
                boolean found = false;
                int size = actor.effects.size();
                for (int j = 0; j < size; ++j) {
                    TimedEffect effect = (TimedEffect) actor.effects
                            .elementAt(j);
                    if (effect.spriteId == ids[i]) {
                        effect.duration = values[i];
                        found = true;
                        break;
                    }
                }
                if (!found)
                    actor.effects.addElement(
                            new TimedEffect(ids[i], values[i], actor));
            }
        }
    }

    /**
     * The entity goes into both lists, so removing it takes both.
     */
    public final void addEntity(AnimatedSprite entity) {
        this.dialogPages.addElement(entity);
        this.units.addElement(entity);
    }

    public static void registerListener(ShotSpawner listener) {
        // The list is created on first registration.
        if (decorations == null)
            decorations = new Vector();
        decorations.addElement(listener);
    }

   /**
    * Fills Board2's message list with the owned or shop records that match the given entries.
    * It alerts and returns early when items is empty or nothing matches. The shared state is reset
    * first, so even a rejected call clears the previous selection.
    */
   public final void openItemList(String prompt, short kind, Vector items, int mode, int source) {
      Board2.getInstance().messages.removeAllElements();
      Board2.getInstance().configs = items;
      Board2.getInstance().camera = new Vector<>();
      Board2.kind = kind;
      Board2.mode = (byte)mode;
      if (items.size() == 0) {
         Game.showMessage(strings[0x1f4 ^ 0x39d ^ (922 - 10 ^ 0x160)]);
         return;
      }
      Board2.source = (byte)source;

      Vector list = new Vector<>();
      // Source 0 uses the owned list itself and source 1 uses the shop list itself. Any other
      // source builds a new merged list, so summing counts there leaves both GameCanvas lists
      // untouched.
      if (source == 0) {
         list = GameCanvas.ownedItems;
      } else if (source != 940 - 939) {
         // merge copies of both lists, adding up the counts of equal entries
         int size = GameCanvas.ownedItems.size();
         int size1 = GameCanvas.shopItems.size();
         for (int index = 872 - 468 ^ 0x194; index < size; index++) {
            ItemRecord record = (ItemRecord)GameCanvas.ownedItems.elementAt(index);
            ItemRecord copy = new ItemRecord(record.index);
            ItemRecord.copyFrom(record, copy);
            list.addElement(copy);
         }

         for (int index = 907 - 907; index < size1; index++) {
            ItemRecord record = (ItemRecord)GameCanvas.shopItems.elementAt(index);
            int found = 0x3b3 ^ 0x3b3;
            // There is no break, so every entry in the merged list with the same index gets the
            // shop count added.
            for (int inner = 809 - 809; inner < list.size(); inner++) {
               ItemRecord match;
               if ((match = (ItemRecord)list.elementAt(inner)).index == record.index) {
                  match.count += record.count;
                  found = 143 - 142;
               }
            }
            if (found == 0) {
               ItemRecord copy = new ItemRecord(record.index);
               ItemRecord.copyFrom(record, copy);
               list.addElement(copy);
            }
         }
      } else {
         list = GameCanvas.shopItems;
      }
      int size = items.size();
      Object marker = null;
      for (int index = 0x73 ^ 0x73; index < size; index++) {
         ConfigEntry entry = (ConfigEntry)items.elementAt(index);
         for (int inner = 0x1f1 ^ 0x1f1; inner < list.size(); inner++) {
            ItemRecord record = (ItemRecord)list.elementAt(inner);
            // Modes 0, 1, 3 and above, and mode 2 for the first entry only, use the range test.
            // Mode 2 for any later entry takes only the record at delay + 5.
            if (mode <= (665 - 202 ^ 0x1cd) && (mode != 841 - 839 || mode == (758 - 467 ^ 0x121) && index == 0) || mode > 661 - 659) {
               // With delay 10, mode 0 accepts indexes 10 to 15 and the other range modes accept
               // 13 to 15.
               if (record.index >= entry.delay + (mode == 0 ? 156 - 29 ^ 0x7f : 755 - 330 ^ 0x1aa) && record.index <= entry.delay + (508 - 503)) {
                  Board2.getInstance().messages.addElement(record);
               }
            } else if (record.index == entry.delay + (0x27c ^ 0x279)) {
               Board2.getInstance().messages.addElement(record);
            }
         }
      }

      if (Board2.getInstance().messages.size() == 0) {
         Game.showMessage(strings[(0x22a ^ 0x212) - (942 - 924) ^ (0x1eb ^ 0x149)]);
         return;
      }

      // The one-byte payload is sent only after a match is found. The prompt is stored after the
      // send.
      byte[] bytes = new byte[710 - 389 ^ 0x140];
      bytes[550 - 161 ^ 0x185] = (byte) (801 - 773);
      sendBytes(747 - 747, 651 - 651 != 0, bytes);
      Board2.getInstance().prompt = prompt;
   }

   public final void addMessage(String s) {
      if (dialogLines == null) {
         dialogLines = new Vector<>();
      }
      dialogLines.addElement(s);
      CarouselMenu.getInstance().addItem(s, null);
   }

   /**
    * Reads a count byte, then one entity per count. Java evaluates call arguments left to right,
    * so the five reads follow the packet order. A short or bad packet ends the loop through the
    * empty catch, and units already added stay.
    */
   public final void readObjects(DataBuffer buffer) {
      try {
         byte count = buffer.getInput().readByte();
         for (int index = 0x1af ^ 0x1af; index < count; index++) {
            MovingActor actor = (MovingActor) createEntity(buffer.getInput().readByte(), buffer.getInput().readShort(),
                  buffer.getInput().readShort(), buffer.getInput().readShort(), buffer.getInput().readShort(), (byte) (365 - 351 ^ 0xe), (byte) (202 - 362 ^ 0x9f));
            Sprite3 sprite = actor;
            // The actor starts and ends at its read position, so it begins standing still.
            actor.init(sprite.idX, sprite.idY, sprite.idX, sprite.idY);
            units.addElement(sprite);
         }
      } catch (Exception e) {
      }
   }

   public final void setTiles(PacketHeader[] buttonsA, PacketHeader[] bottomTiles) {
      this.buttonsA = buttonsA;
      this.bottomTiles = bottomTiles;
   }

   /**
    * Kind 0 rebuilds the board item list and kind 1 starts a spin. Other kinds are read and
    * ignored. A read failure is only printed, so a board list can be left partly filled.
    */
   public final void readMapData(DataBuffer buffer) {
      try {
         byte kind;
         if ((kind = buffer.getInput().readByte()) == 0) {
            BoardScreen.getInstance().reset();
            BoardScreen.items.removeAllElements();
            // This byte is read only to keep the stream aligned. Its value is not used.
            buffer.getInput().readByte();
            byte count = buffer.getInput().readByte();
            for (int index = 612 - 464 ^ 0x94; index < count; index = (byte) (index + (645 - 347 ^ 0x12b))) {
               RenderItem item;
               (item = new RenderItem()).kind = buffer.getInput().readByte();
               item.index = buffer.getInput().readShort();
               item.label = buffer.getInput().readUTF();
               // A negative length byte throws and ends the whole read through the catch.
               item.labels = new String[buffer.getInput().readByte()];
               for (int i1 = 0x304 ^ 0x304; i1 < item.labels.length; i1++) {
                  item.labels[i1] = buffer.getInput().readUTF();
               }
               item.enabled = buffer.getInput().readByte();
               BoardScreen.items.addElement(item);
            }
            // The board always gets at least 32 cells. Five items give 32 cells, and forty items
            // give 40.
            if ((BoardScreen.cellCount = (short)BoardScreen.items.size()) < (470 - 29 ^ 0x199)) {
               BoardScreen.cellCount = (short) (0x294 ^ 0x2b4);
            }
            BoardScreen.getInstance().overlay = this;
            BoardScreen.getInstance().show();
            return;
         } if (kind == 870 - 869) {
            // The screen is shown before the track bytes arrive. Only startSpin runs after they
            // are filled.
            SpinScreen.getInstance().overlay = this;
            SpinScreen.getInstance().show();
            byte length;
            SpinScreen.trackData = new byte[length = buffer.getInput().readByte()];
            for (int index = 565 - 565; index < length; index = (byte) (index + (177 - 71 ^ 0x6b))) {
               SpinScreen.trackData[index] = buffer.getInput().readByte();
            }
            SpinScreen.getInstance().startSpin();
            return;
         }
      } catch (Exception e) {
         Exception ex = e;
         e.printStackTrace();
      }
   }

   /**
    * Static handler, so it relies only on the Board singleton. Every field is read in packet
    * order, and one misaligned read drops the whole packet silently.
    */
   public static void readPlayerData(DataBuffer buffer) {
      try {
         short health = buffer.getInput().readShort();
         Board.getInstance().health = health;
         short count = buffer.getInput().readShort();
         Vector vector = new Vector<>();
         for (int index = 411 - 387 ^ 0x18; index < count; index++) {
            ItemInfo2 info;
            (info = new ItemInfo2()).type = buffer.getInput().readByte();
            info.level = buffer.getInput().readShort();
            info.templateId = buffer.getInput().readShort();
            info.enhanceLevel = buffer.getInput().readByte();
            info.socketCount = buffer.getInput().readByte();
            info.weight = buffer.getInput().readShort();
            info.durability = buffer.getInput().readShort();
            info.gradeIndex = buffer.getInput().readByte();
            info.modA = buffer.getInput().readByte();
            info.modB = buffer.getInput().readByte();
            info.ownerId = buffer.getInput().readByte();
            info.typeIndex = buffer.getInput().readByte();
            info.rank = buffer.getInput().readByte();
            info.tierIndex = buffer.getInput().readByte();
            info.colorIndex = buffer.getInput().readByte();
            info.boundState = buffer.getInput().readByte();
            info.itemName = buffer.getInput().readUTF();
            info.subItems.removeAllElements();
            // Expiry is measured from the moment the packet is read, using the unsigned minute
            // count that follows.
            info.startTime = System.currentTimeMillis();
            info.expireMinutes = buffer.getInput().readUnsignedShort();
            byte effectCount = buffer.getInput().readByte();
            for (int i1 = 0x101 ^ 0x101; i1 < effectCount; i1 = (byte) (i1 + (932 - 931))) {
               ItemEffect2 entry = new ItemEffect2((short)buffer.getInput().readUnsignedByte(), buffer.getInput().readShort());
               info.subItems.addElement(entry);
            }
            info.mode2 = buffer.getInput().readByte();
            // This expression is a nonzero constant, so hasExtra is always true.
            info.hasExtra = (609 - 288 ^ 0x140) != 0;
            vector.addElement(info);
         }
         Board.defaultLabel = buffer.getInput().readUTF();
         Board.headerText = buffer.getInput().readUTF();
         Board.getInstance().cellItems = vector;
         ScrollListScreen.getInstance();
         int offset = 783 - 783;
         Board.getInstance().show();
         Board board = Board.getInstance();
         int x = 270 - 270;
         boolean editable = Board.getInstance().loaded;
         byte[] bytes;
         // An editable board resends its saved bytes. Otherwise a fixed eight-byte default is
         // built.
         if (Board.getInstance().loaded) {
            bytes = Board.getInstance().payload;
         } else {
            bytes = new byte[0x3b1 ^ 0x3b9];
            bytes[0x145 ^ 0x144] = (byte) (0x1a9 ^ 0x1a8);
            bytes[373 - 371] = (byte) (0x24a ^ 0x248);
            bytes[403 - 400] = (byte) (479 - 267 ^ 0xd7);
            bytes[0x1b7 ^ 0x1b3] = (byte) (374 - 131 ^ 0xf7);
            bytes[0x22b ^ 0x22e] = (byte) (481 - 476);
            bytes[0x2db ^ 0x2dd] = (byte) (0x36 ^ 0x30);
            bytes[0x1a9 ^ 0x1ae] = (byte) (180 - 149);
         }
         board.loadScript(x, editable, bytes);
         Board.actors = Game.display.player;
         Board.getInstance().reset();
      } catch (Exception e) {
      }
   }

   /**
    * Kind -1 updates the timed-effect list. Every other kind drives the single countdown bar. A
    * duration of 0 clears the bar, and a negative one changes nothing.
    */
   public final void readTimedEffect(DataBuffer buffer) {
      try {
         byte kind = buffer.getInput().readByte();
         short id = buffer.getInput().readShort();
         String label = buffer.getInput().readUTF();
         int duration = buffer.getInput().readInt();
         int flagA = 934 - 934;
         int flagB = 860 - 418 ^ 0x1ba;
         int posY;
         int mode;
         try {
            // The trailing position and mode are optional. Older or shorter packets fall back to
            // -1 for both.
            posY = buffer.getInput().readShort();
            mode = buffer.getInput().readByte();
         } catch (Exception e) {
            posY = 100 - 101;
            mode = 0x1c1 ^ 0xfffffe3e;
         }

         // Duration is in seconds. For example, 30 gives an end time 30,000 ms from now.
         long endTime = System.currentTimeMillis() + duration * (1144 - 281 ^ 0xb7);
         if (kind != (-102 - 25 ^ 0x7e)) {
            if (duration > 0) {
               Sprite3 found;
               // The bar still starts when no sprite matches. In that case the previously
               // highlighted sprite is kept.
               if ((found = findByIdAndKind(id, kind)) != null) {
                  currentSprite = found;
               }
               activeCutscene = new CountdownBar(endTime, label);
            }

            if (duration == 0) {
               activeCutscene = null;
               currentSprite = null;
            }
         }

         if (kind == 717 - 718 && duration >= 0) {
            // look up the timed item with this id
            short targetId = id;
            GameWorld world = this;
            int index = 0x306 ^ 0x306;
            TimedItem found;
            while (true) {
               if (index >= world.activeEffects.size()) {
                  found = null;
                  break;
               }
               TimedItem candidate;
               // Timed items are matched by id, which is stored in posX.
               if ((candidate = (TimedItem) world.activeEffects.elementAt(index)) != null && candidate.posX == targetId) {
                  found = candidate;
                  break;
               }
               index++;
            }

            TimedItem item = found;
            int dur = duration;
            if (item == null) {
               item = new TimedItem(id, (short) posY, dur, label, (byte) mode);
               activeEffects.addElement(item);
            }

            if (item != null) {
               item.label = label;
               item.posY = (short) posY;
               item.resetTimer(dur);
               // A mode of -2 marks the item expired. Other modes keep it running with the new
               // label, position and time.
               if (mode == (0xca ^ 0xffffff34)) {
                  item.expired = 938 - 937 != 0;
                  return;
               }
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * The first panel in state 1 or 2 whose maxIndex matches wins: state 1 queues kind 3 and state
    * 2 queues kind 0. Only when no panel matches are NPC options in state 0 checked by minIndex.
    */
   private void checkEntryClick(Sprite3 sprite) {
      if (panelA != null && (panelA.state == (0x3aa ^ 0x3ab) || panelA.state == (770 - 407 ^ 0x169)) && panelA.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelA.state == 832 - 831 ? 0x2ee ^ 0x2ed : 0x280 ^ 0x280,
               sprite.idX, sprite.idY);
         return;
      }

      if (panelB != null && (panelB.state == (552 - 306 ^ 0xf7) || panelB.state == 187 - 185) && panelB.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelB.state == (0x16b ^ 0x16a) ? 0x27e ^ 0x27d : 948 - 948, sprite.idX,
               sprite.idY);
         return;
      }

      if (panelC != null && (panelC.state == (648 - 262 ^ 0x183) || panelC.state == (472 - 7 ^ 0x1d3)) && panelC.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelC.state == (0x1a8 ^ 0x1a9) ? 525 - 522 : 28 - 28, sprite.idX,
               sprite.idY);
         return;
      }

      for (int index = 65 - 65; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == sprite.getId()) {
            // The loop can match several options, but addPendingClick keeps one entry per id, so
            // only the first is queued.
            addPendingClick(sprite.getId(), 0x117 ^ 0x117, sprite.idX, sprite.idY);
         }
      }
   }

   /**
    * Unlike checkEntryClick, every matching panel and option is listed, panels first in A, B, C
    * order.
    */
   private static Vector buildEntryList(int id) {
      Vector vector = new Vector<>();
      if (panelA != null && (panelA.state == (0x2ca ^ 0x2cb) || panelA.state == (0xe3 ^ 0xe1)) && panelA.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[(0x3b8 ^ 0x259) - (329 - 169 ^ 0x198) ^ 940 - 889])).append(panelA.statusText).toString(), new ScreenSwitchAction()));
      }

      if (panelB != null && (panelB.state == 846 - 845 || panelB.state == 332 - 330) && panelB.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[(255 - 21 ^ 0x21) - (271 - 67 ^ 0xfd)])).append(panelB.statusText).toString(), new StateSwitchTask()));
      }

      if (panelC != null && (panelC.state == (621 - 491 ^ 0x83) || panelC.state == (0x19c ^ 0x19e)) && panelC.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[(700 - 176 ^ 0xa5) - (80 - 58 ^ 0xce) ^ (0x39a ^ 0x2d1)])).append(panelC.statusText).toString(), new UseAction()));
      }

      for (int index = 664 - 222 ^ 0x1ba; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == id) {
            vector.addElement(new MenuItem(option.statusText, new SessionStartAction(option)));
         }
      }

      return vector;
   }

   public static Image entryImage(int id) {
      if (panelA != null && (panelA.state == (752 - 397 ^ 0x162) || panelA.state == (0x202 ^ 0x200)) && panelA.maxIndex == id) {
         return Resources.arrowImage;
      }

      if (panelB != null && (panelB.state == 388 - 387 || panelB.state == 763 - 761) && panelB.maxIndex == id) {
         return Resources.arrowImage;
      }

      if (panelC != null && (panelC.state == 359 - 358 || panelC.state == (0x2e3 ^ 0x2e1)) && panelC.maxIndex == id) {
         return Resources.arrowImage;
      }

      for (int index = 222 - 222; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == id) {
            // The first matching option decides the icon: mode 3 gives the arrow and any other
            // mode gives the frame.
            if (option.mode == 163 - 160) {
               return Resources.arrowImage;
            }
            return Resources.frameImage;
         }
      }

      return Resources.panelImage;
   }

   /**
    * Skips null slots. An id that is already pending is never queued again or updated.
    */
   private static void addPendingClick(int id, int kind, int x, int y) {
      // only one pending entry per id
      for (int index = 0x377 ^ 0x377; index < inbox.size(); index++) {
         EntityState pending;
         if ((pending = (EntityState)inbox.elementAt(index)) != null && pending.delay == id) {
            return;
         }
      }

      EntityState pending;
      (pending = new EntityState()).delay = id;
      pending.targetId = (short) kind;
      pending.posX = x;
      pending.posY = y;
      inbox.addElement(pending);
   }

   /**
    * Mode 0 replaces the NPC option list. Modes 1 and 2 assign each option to a panel by flag 0, 1
    * or 2, and other flags are read and dropped. Because the list is cleared before reading, a
    * failure midway leaves it partly rebuilt.
    */
   public final void readNpcEntries(DataBuffer buffer) {
      try {
         byte mode = buffer.getInput().readByte();
         byte count = buffer.getInput().readByte();
         if (mode == 0) {
            listJ.removeAllElements();
         }
         for (int index = 0x143 ^ 0x143; index < count; index++) {
            short id = buffer.getInput().readShort();
            OptionMenu option;
            (option = new OptionMenu(id)).state = mode;
            option.flag = buffer.getInput().readByte();
            option.statusText = buffer.getInput().readUTF();
            // Each case reads a different field order, and it must match the sender exactly. Modes
            // above 2 read only the shared header fields.
            switch (mode) {
               case 0: {
                  option.minIndex = buffer.getInput().readByte();
                  String[] parts = GeometryMath.split(buffer.getInput().readUTF(), String.valueOf(strings[1341 - 506 - (1042 - 308 ^ 0x76)]));
                  for (int i1 = 245 - 211 ^ 0x22; i1 < parts.length; i1++) {
                     option.firstItems.addElement(parts[i1]);
                  }
                  option.mode = buffer.getInput().readByte();
                  option.maxStep = buffer.getInput().readByte();
                  break;
               }
               case 1: {
                  option.maxIndex = buffer.getInput().readByte();
                  String[] parts = GeometryMath.split(buffer.getInput().readUTF(), String.valueOf(strings[(0x272 ^ 0x146) - (0x238 ^ 0x3bb) ^ (0x335 ^ 0x21f)]));
                  for (int i1 = 247 - 247; i1 < parts.length; i1++) {
                     option.secondItems.addElement(parts[i1]);
                  }
                  option.hintText = buffer.getInput().readUTF();
                  option.suffixText = buffer.getInput().readUTF();
                  break;
               }
               case 2:
                  option.mode = buffer.getInput().readByte();
                  option.hintText = buffer.getInput().readUTF();
                  option.maxIndex = buffer.getInput().readByte();
                  option.maxStep = buffer.getInput().readByte();
                  option.suffixText = buffer.getInput().readUTF();
                  if (option.mode == (0x19 ^ 0x1b)) {
                     byte byteCount = buffer.getInput().readByte();
                     option.itemIds = new short[byteCount];
                     option.itemLimit = new short[byteCount];
                     option.itemCurrent = new short[byteCount];
                     for (int i1 = 365 - 180 ^ 0xb9; i1 < byteCount; i1++) {
                        short first = buffer.getInput().readShort();
                        short second = buffer.getInput().readShort();
                        short third = buffer.getInput().readShort();
                        option.itemIds[i1] = first;
                        // On the wire the current value comes before the limit, which is the
                        // reverse of the array declarations.
                        option.itemCurrent[i1] = second;
                        option.itemLimit[i1] = third;
                     }
                  } else if (option.mode == 0) {
                     byte byteCount = buffer.getInput().readByte();
                     option.idList = new short[byteCount];
                     option.limitList = new short[byteCount];
                     option.currentList = new short[byteCount];
                     for (int i1 = 995 - 995; i1 < byteCount; i1++) {
                        short first = buffer.getInput().readShort();
                        short second = buffer.getInput().readShort();
                        short third = buffer.getInput().readShort();
                        option.idList[i1] = first;
                        option.currentList[i1] = second;
                        option.limitList[i1] = third;
                     }
                  } else if (option.mode == (890 - 445 ^ 0x1b9)) {
                     option.limitList = new short[0x260 ^ 0x261];
                     option.currentList = new short[0x250 ^ 0x251];
                     option.currentList[0x2ea ^ 0x2ea] = buffer.getInput().readShort();
                     option.limitList[0x85 ^ 0x85] = buffer.getInput().readShort();
                  }
                  break;
            }
            if (mode == 0) {
               listJ.addElement(option);
               // A flag-0 option moves the player to its spawn only while the first save byte is
               // 0.
               if (option.flag == 0 && Actor2.saveData[0x280 ^ 0x280] == 0) {
                  energy = option.minIndex;
                  jumpToSpawn(energy);
               }
            } else if (option.flag == 0) {
               panelA = option;
            } else if (option.flag == (0x8f ^ 0x8e)) {
               panelB = option;
            } else if (option.flag == 196 - 194) {
               panelC = option;
            }
         }
      } catch (Exception e) {
         Exception ex = e;
         e.printStackTrace();
      }
   }


    public static Image backgroundImage3;

    public static void handleDialogPacket(DataBuffer packet) {
        try {
            Screen screen = Screen.getInstance();
            DataBuffer input = packet;
            Screen target = screen;
            try {
                byte mode;
                if ((mode = input.getInput().readByte()) == 0) {
                    target.resetState();
                    target.items = new Vector<>();
                    Object placeholder = null;
                    target.hint = input.getInput().readUTF();
                    byte count = input.getInput().readByte();
                    for (int index = 0x4d ^ 0x4d; index < count; index++) {
                        String title = input.getInput().readUTF();
                        byte slot = input.getInput().readByte();
                        byte flag = input.getInput().readByte();
                        NoticeInfo item;
                        (item = new NoticeInfo(target)).slot = slot;
                        item.title = title;
                        item.flag = flag;
                        item.posX = target.itemX[index];
                        item.posY = target.itemY[index];
                        target.items.addElement(item);
                    }
                    return;
                }
                if (mode != 26 - 25) {
                    return;
                }
                byte index = input.getInput().readByte();
                NoticeInfo item;
                (item = (NoticeInfo) target.items.elementAt(index)).text = input.getInput().readUTF();
                target.setLines(item.text);
            } catch (Exception e) {
                Exception error = e;
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {}
    }

    public static void handleClientPacket(DataBuffer packet) {
        MenuScreen.getInstance().loadItems(packet);
    }

    public static void addEffect(Actor source, Actor target, int duration, byte direction, int effectType) {
        Angles effect;
        (effect = new Angles(effectType)).setup(0x5f ^ 0x5f, source.idX, source.idY, duration, direction, source,
                target);
        if (effectType == (463 - 410 ^ 0x3f)) {
            effect.direction = (byte) (0x13f ^ 0x111);
        } else if (effectType == 730 - 719) {
            effect.direction = (byte) (384 - 50 ^ 0x163);
        } else if (effectType == (429 - 283 ^ 0x9e)) {
            effect.direction = (byte) (0x174 ^ 0x16a);
        } else if (effectType == (191 - 27 ^ 0xab)) {
            effect.direction = (byte) (423 - 301 ^ 0x40);
        }
        effects.addElement(effect);
    }

    public static AnimatedSprite5 createSprite(Actor source, int spriteId, int frameIndex, int kind) {
        AnimatedSprite5 sprite = new AnimatedSprite5(spriteId, frameIndex, kind);
        if (source != null) {
            sprite.target = source;
            if (source.getLayer() != (0x383 ^ 0xfffffc7c)) {
                sprite.offsetY = (byte) (0x260 ^ 0xfffffd9b);
            }
        }
        switch (kind) {
            case 41:
                sprite.delay = (byte) (55 - 53);
                sprite.offsetY -= 0x237 ^ 0x231;
                break;
            case 42:
            case 56:
                sprite.delay = (byte) (183 - 181);
                sprite.offsetY -= 0x32f ^ 0x329;
                break;
            case 43:
                sprite.delay = (byte) (328 - 199 ^ 0x82);
                sprite.offsetY -= 0x1d1 ^ 0x1d7;
                break;
            case 44:
            case 47:
            case 57:
                sprite.delay = (byte) (0x104 ^ 0x105);
                sprite.posY -= 153 - 19 ^ 0x80;
                sprite.offsetY -= 465 - 47 ^ 0x1a4;
                break;
            default:
                break;
        }
        return sprite;
    }

    public final void readMonsterGroups(DataBuffer packet) {
        int[] levels = new int[704 - 378 ^ 0x142];
        levels[628 - 486 ^ 0x8e] = 403 - 362;
        levels[625 - 624] = 0x192 ^ 0x1b8;
        levels[442 - 143 ^ 0x129] = 330 - 111 ^ 0xf0;
        levels[62 - 22 ^ 0x2b] = 0x9e ^ 0xa6;
        int[] levelsAlias = levels;
        int[] ranges = new int[205 - 201];
        ranges[859 - 859] = 721 - 258 ^ 0x1c3;
        ranges[661 - 451 ^ 0xd3] = 255 - 245;
        ranges[0x226 ^ 0x224] = 47 - 36;
        ranges[586 - 583] = 0x24c ^ 0x243;
        int[] rangesAlias = ranges;
        int[] extras = new int[234 - 230];
        extras[521 - 62 ^ 0x1cb] = 0x375 ^ 0x359;
        extras[540 - 475 ^ 0x40] = 0x233 ^ 0x21f;
        extras[502 - 500] = 738 - 691;
        extras[840 - 410 ^ 0x1ad] = 0x1d8 ^ 0x1e1;
        int[] extrasAlias = extras;
        try {
            Actor anchor;
            if ((anchor = (Actor) findObjectByKey((int) packet.getInput().readShort())) != null) {
                byte kind = packet.getInput().readByte();
                byte slot = packet.getInput().readByte();
                byte count = packet.getInput().readByte();
                Vector sprites = new Vector<>();
                Vector firstValues = new Vector<>();
                Vector secondValues = new Vector<>();
                for (int i = 0x20 ^ 0x20; i < count; i++) {
                    short readShort = packet.getInput().readShort();
                    int readInt = packet.getInput().readInt();
                    int readInt1 = packet.getInput().readInt();
                    if (kind == 0) {
                        Sprite3 sprite;
                        if ((sprite = (Actor2) findObjectByKey((int) readShort)) != null) {
                            firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                            sprites.addElement(sprite);
                            secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            for (int j = 0x3db ^ 0x3db; j < 152 - 149; j++) {
                                Sprite3 extra;
                                (extra = new Actor2()).idX = (short) (sprite.idX +
                                        (random.nextInt() % (0x2a4 ^ 0x2ae) << (0x1da ^ 0x1de)));
                                extra.idY = (short) (sprite.idY +
                                        (random.nextInt() % (0x8f ^ 0x85) << 734 - 730));
                                sprites.addElement(extra);
                                firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                                secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            }
                        }
                    } else {
                        Sprite3 sprite;
                        if (kind == 385 - 384 && (sprite = findActorById(readShort)) != null) {
                            firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                            sprites.addElement(sprite);
                            secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            for (int j = 697 - 407 ^ 0x122; j < (0xd4 ^ 0xd7); j++) {
                                Sprite3 extra;
                                (extra = new Enemy()).idX = (short) (sprite.idX +
                                        (random.nextInt() % (0x1e5 ^ 0x1ef) << (0x15 ^ 0x11)));
                                extra.idY = (short) (sprite.idY +
                                        (random.nextInt() % (0x1b8 ^ 0x1b2) << 398 - 394));
                                sprites.addElement(extra);
                                firstValues.addElement(new StringBuffer(String.valueOf(readInt)).toString());
                                secondValues.addElement(new StringBuffer(String.valueOf(readInt1)).toString());
                            }
                        }
                    }
                }
                AnimatedSprite5 spawn;
                (spawn = createSprite(
                        anchor, anchor.idX, anchor.idY,
                        levelsAlias[slot])).spawnInfo = new ShopState();
                spawn.spawnInfo.shop = anchor;
                spawn.spawnInfo.items = sprites;
                spawn.spawnInfo.cursorX = extrasAlias[slot];
                spawn.spawnInfo.sellers = firstValues;
                spawn.spawnInfo.buyers = secondValues;
                spawn.spawnInfo.cursorY = (280 - 260 ^ 0x14);
                spawn.spawnInfo.pageCount = rangesAlias[slot];
                EffectList.backList.addElement(spawn);
                return;
            }
        } catch (Exception e) {
        }
        ;
    }

    public final void handleChatMessage(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                MapScreen.getInstance().switchTo(this);
                MapScreen.getInstance().setMode((byte) (435 - 349 ^ 0x57), 218 - 218 != 0);
                return;
            }
            String text = packet.getInput().readUTF();
            byte flag = packet.getInput().readByte();
            if (Game.currentScreen == MapScreen.getInstance()) {
                MapScreen.getInstance().hint = text;
                MapScreen.getInstance().refresh();
                Game.closeDialog();
            }
            if (flag != 643 - 642) {
                return;
            }
            MapScreen.getInstance().clearSelection();
            MapScreen.typeFlagE = 26 - 25 != 0;
            return;
        } catch (Exception e) {
        }
        ;
    }

    public final void handleSpecialCommand(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                MapScreen.getInstance().switchTo(this);
                MapScreen.getInstance().setMode((byte) (554 - 554), (227 - 29 ^ 0xc6) != 0);
                return;
            }
            if (mode != (0x113 ^ 0x117)) {
                return;
            }
            Game.currentScreen.onPointer(packet.getInput().readShort(), packet.getInput().readByte(),
                    packet.getInput().readByte());
            return;
        } catch (Exception e) {
        }
        ;
    }

    public static void readItemList(DataBuffer packet) {
        try {
            byte mode;
            if ((mode = packet.getInput().readByte()) == (47 - 266 ^ 0xda)) {
                Game.navigator.switchTo(Game.currentScreen);
                return;
            }
            int listIndex = mode;
            if (mode == (0x57 ^ 0x54)) {
                listIndex = 767 - 481 ^ 0x11a;
            } else if (mode == (754 - 451 ^ 0x12b)) {
                listIndex = 463 - 458;
            }
            ((Vector) MenuScreen2.itemLists.elementAt(listIndex)).removeAllElements();
            byte count = packet.getInput().readByte();
            for (int j = 344 - 175 ^ 0xa9; j < count; j++) {
                ItemInfo2 item;
                (item = new ItemInfo2()).hasExtra = (551 - 126 ^ 0x1a8) != 0;
                item.gradeIndex = packet.getInput().readByte();
                item.templateId = packet.getInput().readShort();
                item.enhanceLevel = packet.getInput().readByte();
                item.socketCount = packet.getInput().readByte();
                item.weight = packet.getInput().readShort();
                item.durability = packet.getInput().readShort();
                item.modA = packet.getInput().readByte();
                item.modB = packet.getInput().readByte();
                item.ownerId = packet.getInput().readByte();
                item.typeIndex = packet.getInput().readByte();
                item.rank = packet.getInput().readByte();
                item.tierIndex = packet.getInput().readByte();
                item.colorIndex = packet.getInput().readByte();
                item.boundState = packet.getInput().readByte();
                item.itemName = packet.getInput().readUTF();
                item.displayName = packet.getInput().readUTF();
                item.ownerName = packet.getInput().readUTF();
                item.goldValue = packet.getInput().readInt();
                item.stackCount = packet.getInput().readInt();
                item.expireTime = packet.getInput().readLong();
                item.suffix = packet.getInput().readUTF();
                item.subItems.removeAllElements();
                byte subCount = packet.getInput().readByte();
                for (int k = 736 - 261 ^ 0x1db; k < subCount; k = (byte) (k + (0xe7 ^ 0xe6))) {
                    ItemEffect2 entry = new ItemEffect2(
                            (short) packet.getInput().readUnsignedByte(), packet.getInput().readShort());
                    item.subItems.addElement(entry);
                }
                ((Vector) MenuScreen2.itemLists.elementAt(listIndex)).addElement(item);
            }
            if (mode == 0) {
                MenuScreen2.refreshPageThree();
            }
            if (mode == (229 - 198 ^ 0x1c)) {
                MenuScreen2.coinCount = packet.getInput().readLong();
            }
            MenuScreen2.tabWidths[listIndex] = packet
                    .getInput().readShort();
            if (MenuScreen2.tabSpacing[listIndex] >= MenuScreen2.tabWidths[listIndex]) {
                MenuScreen2.tabSpacing[listIndex] = (short) (399 - 106 ^ 0x125);
                return;
            }
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
    }

    public static void readResourceData(DataBuffer packet) {
        try {
            short status = (short) packet
                    .getInput().readUnsignedByte();
            short channel = packet
                    .getInput().readShort();
            if (status != 0) {
                return;
            }
            byte length;
            byte[] data = new byte[length = packet
                    .getInput().readByte()];
            packet.getInput().read(data, 624 - 278 ^ 0x15a,
                    data.length);
            Resources.setChannelData(channel,
                    data);
            Resources.channels[channel].label = packet
                    .getInput().readUTF();
            packet.getInput().readByte();
            packet.getInput().readInt();
            Resources.channels[channel].type = packet.getInput().readByte();
            Resources.channels[channel].fileId = packet.getInput()
                    .readByte();
            byte kind = packet.getInput().readByte();
            Resources.channels[channel].kind = kind;
            if (kind != (0x32b ^ 0x32a)) {
                return;
            }
            byte[] data2 = new byte[packet
                    .getInput().readShort()];
            packet.getInput().read(data2, 0x35e ^ 0x35e,
                    data2.length);
            Resources.channels[channel].setData(data2);
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    public static void handleUnitUpdate(DataBuffer packet) {
        try {
            short unitId = packet.getInput().readShort();
            byte mode;
            if ((mode = packet.getInput().readByte()) == 0) {
                short readShort1 = packet.getInput().readShort();
                byte count;
                int[] ids = new int[count = packet.getInput().readByte()];
                int[] values = new int[count];
                Vector vector = new Vector();
                Sprite3 found;
                if ((found = ((GameWorld) Game.display).findByIdAndKind(unitId,
                        (byte) (969 - 957))) != null) {
                    for (int i = 411 - 211 ^ 0xc8; i < count; i++) {
                        byte k = packet.getInput().readByte();
                        short id2 = packet.getInput().readShort();
                        Sprite3 other;
                        if ((other = ((GameWorld) Game.display).findByIdAndKind(id2, k)) != null) {
                            vector.addElement(other);
                        }
                        ids[i] = packet.getInput().readInt();
                        values[i] = packet.getInput().readInt();
                    }
                    found.setTargets(vector, mode, readShort1, ids, values);
                }
            }
            if ((mode != (408 - 345 ^ 0x3e))) {
                return;
            }
            Sprite3 unit = Game.display.findAnyById(unitId);
            short readShort1 = packet.getInput().readShort();
            long readLong = packet.getInput().readLong();
            if (unit == null) {
                return;
            }
            unit.addParticle(readShort1, unit.idX, unit.idY, readLong);
            return;
        } catch (Exception e) {
        }
    }

    public final void readObjectPlacement(DataBuffer packet) {
        try {
            byte mode = packet.getInput().readByte();
            short objectId = packet.getInput().readShort();
            short kindId = packet.getInput().readShort();
            long time = packet.getInput().readLong();
            int x = (int) (packet.getInput().readByte() << 881 - 877);
            int y = (int) (packet.getInput().readByte()
                    << (0x38b ^ 0x38f));
            byte group = packet.getInput().readByte();
            byte subMode = packet.getInput().readByte();
            Actor actor = (Actor) (group == 0 ? findById(kindId) : findActorById(kindId));
            SpriteAnimation anim;
            (anim = new SpriteAnimation(objectId)).startTime = time;
            anim.idX = (short) x;
            anim.idY = (short) y;
            anim.frameIndex2 = group;
            anim.state = packet.getInput().readByte();
            byte flag = packet.getInput().readByte();
            int unused = 123 - 123;
            try {
                anim.pendingValue = (int) packet.getInput().readInt();
            } catch (Exception e) {
            }
            if (actor != null && mode == (494 - 443 ^ 0x32)) {
                if (subMode == 0) {
                    actor.applyDebuff(anim, flag);
                    return;
                }
                actor.applyBuff(anim, flag);
                return;
            }
            if (kindId <= (32185 - 185) && mode != 0) {
                return;
            }
            if (actor != null) {
                anim.idX = actor.idX;
                anim.idY = actor.idY;
            }
            units.addElement(anim);
            return;
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }
    }

    public final void handleTimedEffect(DataBuffer packet) {
        try {
            byte mode;
            switch (mode = packet.getInput().readByte()) {
                case 0: {
                    byte kind = packet.getInput().readByte();
                    short spriteId = packet.getInput().readShort();
                    short value = packet.getInput().readShort();
                    int duration = packet.getInput().readInt();
                    boolean flagA = packet.getInput().readBoolean();
                    boolean flagB = packet.getInput().readBoolean();
                    long expiry = 0L;
                    if (duration > 0) {
                        expiry = duration + System.currentTimeMillis();
                    }
                    Sprite3 found = findByIdAndKind(spriteId, kind);
                    int unused = 86 - 86;
                    try {
                        unused = packet.getInput().readByte();
                    } catch (Exception e) {
                    }
                    if (found != null) {
                        found.spawnParticle(
                                value,
                                found.idX,
                                found.idY,
                                expiry,
                                flagA,
                                flagB,
                                627 - 626 != 0,
                                471 - 389 ^ 0x52,
                                (byte) Resources.randomRange(840 - 397 ^ 0x1ba, 0x197 ^ 0x19f),
                                (byte) unused);
                        return;
                    }
                    break;
                }
                default:
                    return;
            }
        } catch (Exception e) {
        }
        ;
    }

    public static void addObjectAt(
            Actor actor, int spriteId, long startTime, int unused, int delay, int mode) {
        SpriteAnimation anim;
        (anim = new SpriteAnimation(spriteId)).startTime = startTime;
        anim.idX = actor.idX;
        anim.idY = actor.idY;
        anim.frameIndex2 = actor.frameIndex2;
        anim.state = (byte) (0x206 ^ 0x206);
        anim.delay = delay;
        if (mode == 0) {
            actor.applyBuff(anim, 0x241 ^ 0x241);
        } else {
            Game.display.units.addElement(anim);
        }
    }

    public static void drawOverlay(Graphics graphics) {
        Game.resetClip(graphics);
        if (backgroundImage3 != null) {
            int y = (862 - 847);
            if (Game.currentScreen == Game.display) {
                y = (703 - 663);
            }
            graphics.drawImage(backgroundImage3, (0x2fa ^ 0x2fa),
                    y, (418 - 131 ^ 0x11f));
        }
    }

    public static void applyUpdate(GameWorld world, int id, Vector values) {
        world.openItemMenuList(id, values);
    }

    public static void openDialog(GameWorld world, int id, String title, String text) {
        String body = text;
        String heading = title;
        int key = id;
        GameWorld owner = world;
        TextInputField firstField;
        TextInputField secondField;
        (firstField = new TextInputField(240 - 178 ^ 0x34,
                424 - 100 ^ 0x16c, 0x36b ^ 0x313, BaseScreen.fontSize)).active = ((0x1b7 ^ 0x1b6) != 0);
        MessageScreen.getInstance().rightItem = firstField.label;
        (secondField = new TextInputField(
                0x19c ^ 0x196, 134 - 59, 0x35b ^ 0x323, BaseScreen.fontSize))
                .setInputMode(663 - 660);
        MessageScreen.getInstance().setup(Game.screenWidth - (467 - 374 ^ 0x1b),
                Game.screenHeight - BaseScreen.fontSize - (1029 - 909),
                795 - 353 ^ 0x136, 544 - 424 ^ 0x1c, body,
                new MenuItem(strings[0x189 ^ 0x200 ^ (0x250 ^ 0x145)],
                        new ChatSendTask(owner, key, heading, firstField,
                                secondField)));
        MessageScreen.getInstance().rightItem = new MenuItem(
                strings[481 - 393 ^ 0x32 ^ (0x267 ^ 0x217)], new RefreshAction2(owner));
        MessageScreen.getInstance().overlay = new SplitPanel(
                owner, firstField, secondField);
        MessageScreen.getInstance().show();
    }

    public static void resetView(GameWorld world) {
        world.checkAutoStart();
    }

    private static int lookupLevelValue(int level) {
        switch (level) {
            case 1:
                return 596 - 213 ^ 0x17e;
            case 2:
                return 0x3c1 ^ 0x3c3;
            case 3:
                return 167 - 164;
            case 4:
                return 0x293 ^ 0x297;
            case 5:
                return 0x12a ^ 0x12f;
            default:
                return 0x4c ^ 0x4c;
        }
    }

    // Unmasks the packed chars and splits them into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] target, int offset) {
        char[] chars = s.toCharArray();
        for (int index = 332 - 332; index < chars.length; index++) {
            int mask;
            switch (index % (123 - 115 ^ 15)) {
                case 0:
                    mask = 0x30 ^ 0xdd95;
                    break;
                case 1:
                    mask = 36168 - 445 ^ 0x1a5;
                    break;
                case 2:
                    mask = 8605 - 517;
                    break;
                case 3:
                    mask = 45044 - 363;
                    break;
                case 4:
                    mask = 0x143 ^ 0x1bfa;
                    break;
                case 5:
                    mask = 0x34b ^ 0x5771;
                    break;
                default:
                    mask = 8048 - 325 ^ 0xaa;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int pos = 814 - 814;
        int out = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            target[out] = new String(chars, ++pos, (int) len).intern();
            pos += len;
            out++;
        }
    }

    public static void cinitclone() {
        strings = new String[157];
        random = new Random();
        effects = new Vector();
        animators = new Vector();
        chatQueue = new Vector();
        listD = new Vector();
        listJ = new Vector();
        inbox = new Vector();
        messages = new Vector();
        actors = new Vector();
        rankings = new Vector();
        bonusTypes = new byte[2][];
        bonusValues = new int[2][];
        handlers = new StageView[1];
        gradientColors = new int[3];
        teamColors = new int[1];
        blockedTiles = new short[0];
        // The target search box ahead of the player for each facing (down, up, left, right):
        // minX, maxX, minY, maxY from the player's position.
        directionOffsets = new int[][]{{-80, 80, -32, 160}, {-80, 80, -160, 32}, {-160, 32, -80, 80}, {-32, 160, -80, 80}};
    }

    public static void clears() {}
}
