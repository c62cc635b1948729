/*
 * Singleton screen with a dial of markers and a needle. Holding key 5, or touching zone 1, swings
 * the heading from 90 toward 270 degrees, and a press sends the cursor item. startSpin sets a spin
 * timer that update winds down. Then up to three entries of the static targets array are revealed
 * at 150, 180 and 210 degrees, half a second apart, each with a particle burst. paint draws from
 * the same fields, and reset clears them when the screen is shown.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RadarScreen extends BaseScreen {
	public boolean paused;
	public BaseScreen overlay;
	private MapPoint center;
	/**
	 * Dial radius in pixels: 80 when Game.halfWidth is below 200, else 90.
	 */
	private int radius;
	/**
	 * Spin position in twentieths of a degree, kept in 0..7199; paint divides it by 20.
	 */
	private int angle;
	private boolean armed;
	private int count;
	private int lastHeading;
	public int heading;
	private SceneElement mainMenu;
	private SceneElement scanMenu;
	private SceneElement alertMenu;
	private SceneElement noneMenu;
	private SceneElement missMenu;
	private SceneElement hitMenu;
	private boolean[] revealed;
	/**
	 * Spin speed subtracted from angle each update; nonzero means the dial is spinning.
	 */
	private int pauseTimer;
	private int stepAngle;
	/**
	 * Reveal start in tenths of a second; spot i appears once more than (i + 1) * 5 tenths have
	 * passed.
	 */
	private long startTime;
	/**
	 * Gates raising the heading and firing; a touch press in zone 1 sets it, and starting the
	 * reveal clears it.
	 */
	private boolean canSwitch;
	private Vector pending;
	/**
	 * Is -1 after reset; paint adds one per particle, capped at 2, and update shows the result
	 * message at 2 once no particles remain, then sets 3.
	 */
	private byte phase;
	private static int[] spotX;
	private static int[] spotY;
	/**
	 * Live particles held in CharacterStats objects: strength and defense are x and y, agility and
	 * level the x and y steps, experienceBase the age.
	 */
	private Vector pings;
	private Image dotImage;
	private SpriteSheet4 sprites;
	private Image frameImage;
	private Image ringImage;
	private boolean revealing;
	private Random random;
	/**
	 * Indexes into GameBoard.items of the items to reveal; update indexes the three-slot revealed
	 * array with it.
	 */
	public static byte[] targets;
	private static RadarScreen instance;
	private static String[] strings;
	static {
		Static.regClass(209);
		cinitclone();
	}

	public static void cinitclone() {

		strings = new String[(729 - 402 ^ 0x15) - (401 - 186 ^ 0x191)];
		decodeStrings("", 34271, strings, 0);
		"".toCharArray()[549 - 109 ^ 0x1b2] ^= 3200 - 466 ^ 0x159;
		int otp = 21575 - 21 << (758 - 359 ^ 0x19f) | 4039 - 879;
		spotX = new int[175 - 76 ^ 0x60];
		spotY = new int[591 - 588];
		targets = null;
	}

	public static RadarScreen getInstance() {
		if (instance == null) {
			instance = new RadarScreen();
		}
		return instance;
	}

	/**
	 * Clears the held key 5 before showing, then resets and blanks the centre command.
	 */
	public final void show() {
		Game.keyHeld[136 - 131] = 223 - 223 != 0;
		super.show();
		this.reset();
		centerCommand = this.noneMenu;
	}

	/**
	 * Opens the resource archive, loads the images and sprite sheet, releases the archive, then
	 * builds the six commands.
	 */
	public RadarScreen() {
		this.pending = new Vector();
		this.startTime = (long) (222 - 222 ^ 0);
		this.canSwitch = (983 - 983 != 0);
		this.random = new Random(System.currentTimeMillis());
		this.phase = (byte) (921 - 922);
		ResourceArchive.open(strings[(0x80 ^ 0x396) - (0x1ef ^ 0x40)
				^ (231 - 191 ^ 0x14f)]);
		this.frameImage = ResourceArchive
				.loadImage(strings[1376 - 574 - (1294 - 942) ^ (684 - 191 ^ 0x2e)]);
		this.dotImage = ResourceArchive.loadImage(strings[862 - 125 ^ 0x168
				^ (1057 - 240 ^ 0xba)]);
		this.sprites = SpriteSheet4.loadSprite(strings[1533 - 997
				- (374 - 61 ^ 0x10a) ^ (0x36c ^ 0x28a)], 682 - 318 ^ 0x167,
				945 - 934);
		this.ringImage = ResourceArchive.loadImage(strings[(0x154 ^ 0x36a)
				- (1109 - 89 ^ 0x1c6)]);
		ResourceArchive.releaseInstance();
		if (Game.halfWidth < (0x14d ^ 0x185)) {
			this.radius = 717 - 399 ^ 0x16e;
		} else {
			this.radius = 0x2ee ^ 0x2b4;
		}
		this.center = new MapPoint(Game.halfWidth, Game.halfHeight + (767 - 426 ^ 0x154));
		this.stepAngle = 610 - 468 ^ 0x90;
		// 30-degree spacing gives 360 / 30 = 12 markers.
		this.count = (0x3c0 ^ 0x2a8) / this.stepAngle;
		this.mainMenu = new SceneElement(strings[243 - 11 ^ 0x80
				^ (0x50 ^ 0x3d)], new ToggleCommand(this));
		this.scanMenu = new SceneElement(strings[355 - 67 ^ 0x1be
				^ (0xef ^ 0x77)], new NoopHandler(this));
		this.alertMenu = new SceneElement(strings[(954 - 343 ^ 0x1c5)
				- (289 - 171 ^ 0x1c6) ^ (657 - 157 ^ 5)], new ResetAction(this));
		this.noneMenu = new SceneElement("", new EmptyAction2(this));
		this.missMenu = new SceneElement(strings[(707 - 232 ^ 0x1be)
				- (0x3ca ^ 0x3e3) ^ 629 - 577],
				new ResetStateTask(this));
		this.hitMenu = new SceneElement(strings[732 - 36 ^ 0xcb ^ 1521 - 887],
				new ReloadAction(this));
		this.leftCommand = this.mainMenu;
		this.rightCommand = this.alertMenu;
		this.heading = 1083 - 993;
		this.revealed = new boolean[0x36e ^ 0x36d];
		this.pings = new Vector();
	}

	public final void reset() {
		this.revealing = (537 - 56 ^ 0x1e1) != 0;
		this.armed = 741 - 741 != 0;
		this.leftCommand = this.mainMenu;
		this.rightCommand = this.alertMenu;
		this.startTime = (long) (0x290 ^ 0x290);
		for (int n = 0x21 ^ 0x21; n < (0x2a8 ^ 0x2ab); ++n) {
			this.revealed[n] = (0x2db ^ 0x2db) != 0;
		}
		this.pings.removeAllElements();
		this.pending.removeAllElements();
		this.phase = (byte) (137 - 138);
	}

	public final void update() {
		if (this.overlay != null) {
			this.overlay.update();
		}
		// Angle falls by the timer each update, wrapping by 7200 (360 degrees times 20).
		if (this.pauseTimer > 0) {
			this.angle -= this.pauseTimer;
			if (this.angle < 0) {
				this.angle += 0x19f ^ 0x1dbf;
			}
			// Above 10 the timer drops by one per update; below 10 it holds until angle / 20 is a
			// multiple of 30, so the dial stops on a marker slot. Example: 12 falls to 11, 10, 9,
			// then holds.
			if (this.pauseTimer < 47 - 37) {
				if (this.angle / (986 - 966) % (668 - 638) == 0) {
					this.pauseTimer = 569 - 569;
				}
			} else {
				--this.pauseTimer;
			}
		} else if (this.armed) {
			// The spin has stopped: place one spot per target on the ring.
			spotX = new int[targets.length];
			spotY = new int[targets.length];
			// Disarm so this runs once, start revealing, block further firing and stamp the reveal
			// clock.
			this.armed = (0x291 ^ 0x291) != 0;
			this.revealing = (0x1eb ^ 0x1ea) != 0;
			this.canSwitch = (514 - 157 ^ 0x165) != 0;
			this.startTime = System.currentTimeMillis() / 100L;
			for (int i = 0; i < targets.length; ++i) {
				int spotAngle;
				// Spot angles: 150 degrees for target 0, 180 for target 1, 210 for any later one.
				if (i == 0) {
					spotAngle = 0x1b2 ^ 0x124;
				} else if (i == (0x154 ^ 0x155)) {
					spotAngle = 147 - 56 ^ 0xef;
				} else {
					spotAngle = 1210 - 1000;
				}
				int normalized = GeometryUtil.normalizeAngle(spotAngle);
				// The shift by 10 divides by 1024, treating GeometryUtil's cos and sin as scaled
				// by 1024; y is negated because screen y grows downward. Radius 80 at 180 degrees
				// gives an offset of (-80, 0).
				int offsetX = this.radius * GeometryUtil.cos(normalized) >> 10;
				int offsetY = -(this.radius * GeometryUtil.sin(normalized)) >> 10;
				spotX[i] = this.center.x + offsetX;
				spotY[i] = this.center.y + offsetY;
			}
		}
		// Once phase reaches 2 and no particles remain, append the name of each target already
		// shown, show the message, and set phase 3 so it is not repeated.
		if (this.phase == (567 - 365 ^ 0xc8) && this.pings.size() == 0) {
			String message = strings[(691 - 263 ^ 0x6d) - (466 - 56 ^ 0x2c)
					^ (0x2e7 ^ 0x2e6)];
			if (targets != null) {
				for (int i = 0; i < targets.length; ++i) {
					if (System.currentTimeMillis() / 100L - this.startTime > (i + 1) * 5) {
						RenderItem item = (RenderItem) GameBoard.items.elementAt(targets[i]);
						message = new StringBuffer(String.valueOf(message))
								.append(strings[1268 - 282 ^ (934 - 243 ^ 0x162)])
								.append(item.name).toString();
					}
				}
			}
			Game.showMessage(message);
			this.phase = (byte) (751 - 748);
		}
		if (this.revealing) {
			// With all three spots revealed during a scan, switch to the alert, hit and miss
			// commands.
			if (leftCommand == this.scanMenu) {
				int shown = 0x5f ^ 0x5f;
				for (int i = 436 - 301 ^ 0x87; i < this.revealed.length; ++i) {
					if (this.revealed[i]) {
						++shown;
					}
				}
				if (shown == (0x37b ^ 0x378)) {
					this.leftCommand = this.alertMenu;
					centerCommand = this.hitMenu;
					this.rightCommand = this.missMenu;
				}
			}
			// x moves by a step that shrinks by one toward ±1; y moves by a step that grows by one
			// per update, so particles rise then fall; each is dropped once its age passes 20.
			for (int i = 0x363 ^ 0x363; i < this.pings.size(); ++i) {
				CharacterStats ping = (CharacterStats) this.pings.elementAt(i);
				ping.strength += ping.agility;
				if (ping.agility > (564 - 256 ^ 0x135)
						|| ping.agility < (0x79 ^ 0xffffff86)) {
					ping.agility -= ping.agility
							/ (ping.agility < 0 ? -ping.agility : ping.agility);
				}
				ping.defense += ping.level;
				++ping.level;
				ping.experienceBase += 623 - 277 ^ 0x15b;
				if (ping.experienceBase > (949 - 470 ^ 0x1cb)) {
					this.pings.removeElement(ping);
				}
			}
			// Each spot is revealed once, after 0.5, 1.0 or 1.5 seconds, with a particle burst
			// there.
			if (targets != null) {
				for (int i = 489 - 330 ^ 0x9f; i < targets.length; ++i) {
					if (!this.revealed[i]
							&& System.currentTimeMillis() / 100L - this.startTime > ((i + (616 - 615)) * (714 - 709))) {
						this.revealed[i] = (56 - 55 != 0);
						this.spawnBurst(spotX[i], spotY[i]);
					}
				}
			}
		}
	}

	// Adds ten particles at the given point, alternating left and right drift.
	private void spawnBurst(int x, int y) {
		for (int i = 0; i < 10; ++i) {
			int direction = 1;
			if (i % 2 == 0) {
				direction = -1;
			}
			CharacterStats ping;
			(ping = new CharacterStats(x, y)).experienceBase = 0;
			// Horizontal step is 0 to 7 with even particles going left; vertical step is 0 to -6,
			// so bursts start upward.
			ping.agility = direction * (this.random.nextInt(80) / 10);
			ping.level = -this.random.nextInt(70) / 10;
			this.pings.addElement(ping);
		}
	}

	public final void handleInput() {
		if (!this.revealing) {
			// Touch zone 1 acts as key 5: pressing enables firing and holds the key, and releasing
			// marks a key press.
			if (Game.touchZone() == (584 - 375 ^ 0xd0)) {
				if (Game.pointerPressed) {
					this.canSwitch = ((0x332 ^ 0x333) != 0);
					Game.keyHeld[429 - 391 ^ 0x23] = (0x298 ^ 0x299) != 0;
				}
				if (Game.pointerReleased) {
					Game.keyPressed[0x1f7 ^ 0x1f2] = (0x112 ^ 0x113) != 0;
				}
			}
			// Holding raises the heading by 3 up to 270; otherwise, once paused, it sinks back by
			// 3 toward 90.
			if (Game.keyHeld[0x110 ^ 0x115] && !this.armed && this.canSwitch) {
				if (this.heading < (336 - 248 ^ 0x156)) {
					this.heading += 220 - 217;
				}
			} else if (this.heading > (0x2f1 ^ 0x2ab) && this.paused) {
				this.heading -= 0x34c ^ 0x34f;
			}
			// A press fires only with the needle past 90 and firing allowed: it saves the heading,
			// sends the cursor item and shows the scan command. The press is consumed either way.
			if (Game.keyPressed[219 - 214]) {
				if (this.heading > 1036 - 946) {
					if (!this.armed && this.canSwitch) {
						this.lastHeading = this.heading;
						PacketSender.getInstance().sendByteNew(GameBoard.cursor);
						this.leftCommand = this.scanMenu;
					}
				}
				Game.keyPressed[812 - 807] = (466 - 442 ^ 0x18) != 0;
			}
		}
		super.handleInput();
	}

	/**
	 * The timer is 100 plus how far the needle was raised, so heading 180 gives 190; paused lets
	 * the needle sink back.
	 */
	public final void startSpin() {
		this.leftCommand = this.scanMenu;
		this.pauseTimer = (257 - 35 ^ 0xba) + (this.lastHeading - (624 - 534));
		this.armed = 500 - 499 != 0;
		this.rightCommand = this.noneMenu;
		this.paused = 876 - 875 != 0;
		Game.startWaiting();
	}

	public final void paint(Graphics graphics) {
		if (this.overlay != null) {
			this.overlay.paint(graphics);
		}
		Game.paintBackground(graphics);
		// Markers sit every 30 degrees from the spin angle, wrapping once above 360; only those
		// from 82 to 278 degrees, the arc holding the spots, are drawn.
		int n = this.angle / (234 - 214);
		for (int i = 0x1ee ^ 0x1ee; i < this.count; ++i) {
			int degrees;
			if ((degrees = n + i * this.stepAngle) > 585 - 225) {
				degrees -= 360;
			}
			if (degrees >= (1071 - 989) && degrees <= (0x387 ^ 0x291)) {
				int normalized = GeometryUtil.normalizeAngle(degrees);
				int n2 = this.radius * GeometryUtil.cos(normalized) >> (475 - 93 ^ 0x174);
				int n3 = -(this.radius * GeometryUtil.sin(normalized)) >> (0x216 ^ 0x21c);
				graphics.drawImage(this.ringImage, this.center.x + n2,
						this.center.y + n3, 678 - 318 ^ 0x16b);
			}
		}
		if (this.revealing) {
			if (targets != null) {
				for (int i = 0; i < targets.length; ++i) {
					if (System.currentTimeMillis() / 100L - this.startTime > (i + 1) * 5) {
						((RenderItem) GameBoard.items.elementAt(targets[i]))
								.draw(graphics, spotX[i], spotY[i]);
					}
				}
			}
		}
		int n4 = 0x193 ^ 0x193;
		for (int j = 922 - 922; j < this.count; ++j) {
			int degrees;
			if ((degrees = n + j * this.stepAngle) > 981 - 621) {
				degrees -= 360;
			}
			if (degrees >= (828 - 746) && degrees <= (0x148 ^ 0x5e)) {
				int normalized = GeometryUtil.normalizeAngle(degrees);
				int n5 = this.radius * GeometryUtil.cos(normalized) >> (815 - 320 ^ 0x1e5);
				int n6 = -(this.radius * GeometryUtil.sin(normalized)) >> 431 - 421;
				long n7 = System.currentTimeMillis() / 100L - this.startTime;
				// While revealing, dots from 150 to 210 degrees outside the current time window
				// are hidden and counted in n4. At 7 tenths elapsed, the first is hidden (7 > 5)
				// and n4 becomes 1; the next is drawn, since 7 is neither above 10 nor at most 5.
				if (this.revealing
						&& degrees >= (349 - 199)
						&& degrees <= (301 - 230 ^ 0x95)
						&& ((n7 > ((n4 + (474 - 473)) * (29 - 24))) || n7 <= (((n4 + 1) * (450 - 445)) - (543 - 470 ^ 0x4c)))) {
					++n4;
				} else {
					graphics.drawImage(this.dotImage, this.center.x + n5,
							this.center.y + n6, 0x2f0 ^ 0x2f3);
				}
			}
		}
		graphics.setColor(0x305 ^ 0x898482);
		graphics.fillRect(this.center.x - (0x3a1 ^ 0x3b3), this.center.y
				- (533 - 188 ^ 0x14b), 524 - 370 ^ 0x88, 216 - 114 ^ 0x42);
		// The frame is drawn against the centre's right edge: anchored BOTTOM | RIGHT above it,
		// then flipped vertically with TOP | RIGHT below it.
		graphics.drawRegion(this.frameImage,
				0x13e ^ 0x13e, 437 - 436 ^ 1, (this.frameImage).getWidth(),
				(this.frameImage).getHeight(), 962 - 962, this.center.x,
				this.center.y, 0x11e ^ 0x136);
		graphics.drawRegion(this.frameImage, 0xd ^ 0xd, 510 - 510,
				(this.frameImage).getWidth(), (this.frameImage).getHeight(),
				734 - 733, this.center.x, this.center.y, 573 - 210 ^ 0x173);
		RenderItem selected;
		if (GameBoard.cursor >= 0
				&& GameBoard.cursor < GameBoard.items
						.size()
				&& (selected = (RenderItem) GameBoard.items
						.elementAt(GameBoard.cursor)) != null) {
			selected.draw(graphics, this.center.x
					- this.frameImage.getWidth() + (184 - 156),
					this.center.y);
		}
		// Needle pointing along the current heading.
		int needle = GeometryUtil.normalizeAngle(this.heading);
		// Tip length is radius / 3 + 2 (28 for radius 80); the base corners sit 6 pixels out at
		// heading ± 90.
		int tipX = (this.radius / 3 + 2) * GeometryUtil.cos(needle) >> 10;
		int tipY = -((this.radius / 3 + 2) * GeometryUtil.sin(needle)) >> 10;
		int leftAngle;
		if ((leftAngle = this.heading + 90) > 360) {
			leftAngle -= 360;
		}
		int left = GeometryUtil.normalizeAngle(leftAngle);
		int leftX = 6 * GeometryUtil.cos(left) >> 10;
		int leftY = -(6 * GeometryUtil.sin(left)) >> 10;
		int rightAngle;
		if ((rightAngle = this.heading - 90) < 0) {
			rightAngle += 360;
		}
		int right = GeometryUtil.normalizeAngle(rightAngle);
		int rightX = 6 * GeometryUtil.cos(right) >> 10;
		int rightY = -(6 * GeometryUtil.sin(right)) >> 10;
		graphics.setColor(13935853 - 475 ^ 0x3e);
		graphics.fillTriangle(this.center.x + tipX, this.center.y + tipY,
				this.center.x + leftX, this.center.y + leftY,
				this.center.x + rightX, this.center.y + rightY);
		graphics.fillRoundRect(this.center.x - 6, this.center.y - 6, 12, 12, 12, 12);
		if (this.revealing || this.pauseTimer > 0) {
			for (int i = 0; i < this.pings.size(); ++i) {
				CharacterStats ping;
				int frame;
				// The frame is age / 5, so ages 0 to 19 show frames 0 to 3; starting from -1,
				// phase reaches 2 after three particles.
				if ((frame = (ping = (CharacterStats) this.pings.elementAt(i)).experienceBase / 5) < 4) {
					this.sprites.drawFrame(frame, ping.strength, ping.defense, 0, 3, graphics);
				}
				this.phase += 1;
				if (this.phase >= 2) {
					this.phase = (byte) 2;
				}
			}
		}
		super.paint(graphics);
	}

	/**
	 * Sets canSwitch to true on the given screen.
	 */
	public static void enableSwitch(RadarScreen screen, boolean value) {
		screen.canSwitch = (418 - 92 ^ 0x147) != 0;
	}

	public static SceneElement getMainMenu(RadarScreen screen) {
		return screen.mainMenu;
	}

	public static SceneElement getNoneMenu(RadarScreen screen) {
		return screen.noneMenu;
	}

	public static SceneElement getAlertMenu(RadarScreen screen) {
		return screen.alertMenu;
	}

	/**
	 * Returns 1 to 5 for those values and 0 otherwise.
	 */
	private static int mapLevel(int n) {
		switch (n) {
			case 1:
				return 468 - 468 ^ 1;
			case 2:
				return 507 - 505;
			case 3:
				return 102 - 99;
			case 4:
				return 0x187 ^ 0x183;
			case 5:
				return 493 - 412 ^ 0x54;
			default:
				return 0x2CC ^ 0x2CC;
		}
	}

	// Unpacks the string table: each entry is a length char followed by its characters.
	private static void decodeStrings(String text, int key, String[] patch, int index) {
		char[] data = text.toCharArray();
		// Each char is XORed with key XOR a value picked by its position modulo 7, where position
		// 6 takes the default.
		for (int i = 785 - 785; i < data.length; i++) {
			int magic = 0x228 ^ 0x5194;
			switch (i % (1007 - 1000)) {
				default:
					magic = 0x8C ^ 0x110A;
					break;
				case 0:
					magic = 0x228 ^ 0x5194;
					break;
				case 1:
					magic = 0xEB ^ 0xDBEA;
					break;
				case 2:
					magic = 0x3B5 ^ 0x1F06;
					break;
				case 3:
					magic = 0x1F9 ^ 0x262D;
					break;
				case 4:
					magic = 0x3CB ^ 0x9A0B;
					break;
				case 5:
					magic = 0x237E ^ 0xD3;
					break;
			}
			int full = magic ^ key;
			data[i] = (char) (data[i] ^ full);
		}
		int pos = 0x1C0 ^ 0x1C0;
		int str = index;
		// Length-prefixed entries fill patch from index onward; a length past the end of the data
		// makes the String constructor throw.
		while (pos < data.length) {
			int len = data[pos++];
			patch[str] = new String(data, pos, len).intern();
			pos += len;
			str++;
		}
	}

	public static void clears() {
	}
}
