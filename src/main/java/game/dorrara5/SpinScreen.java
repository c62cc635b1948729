/*
 * Singleton screen that draws a wheel with a power pointer, lets the player charge a spin through
 * key slot 5 or the pointer, and then reveals the entries of trackData with bursts of debris.
 * update raises speed while the key is held and, on release, sends the board cursor through
 * MessageSender. startSpin turns the saved charge into spinTimer, and onExit then advances
 * rotation on each call until the wheel settles on a slice boundary. When the spin ends, onExit
 * arms the screen, places a landing point for each trackData entry and reveals the entries half a
 * second apart. paint and onExit share the frame counter, so the result message appears once,
 * after the bursts have faded.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpinScreen extends BaseScreen
{

	/**
	 * Advances the spin and reveal animation by one step; rotation is kept in twentieths of a
	 * degree, which is why paint divides it by 20.
	 */
	public void onExit()
	{
		if(overlay != null)
			overlay.onExit();
		if(spinTimer > 0)
		{
			// Rotation moves back by the current spinTimer and wraps into 0..7199, which is 360
			// degrees in twentieths.
			rotation -= spinTimer;
			if(rotation < 0)
				rotation += 7200;
			// At 10 or above, the timer falls by one per call, so the wheel slows steadily; below
			// 10 it coasts until rotation/20 is a multiple of 30, so it always stops on a slice
			// boundary. Example: lastSpeed 150 gives spinTimer 160, which turns the wheel 8
			// degrees on the first call.
			if(spinTimer < 10)
			{
				if((rotation / 20 % 30) == 0)
					spinTimer = ( (372 ^ 519) ^ (372 ^ 519));
			} else
			{
				spinTimer--;
			}
		} else if(spinning)
		{
			// This runs once, when the timer has run out; trackData must be non-null here because
			// its length sizes the landing-point arrays.
			pointX = new int[trackData.length];
			pointY = new int[trackData.length];
			spinning = false;
			armed = true;
			// The two sides are equal, so canSpin becomes false and no new charge can start.
			canSpin = ((514 - 157) != (0x165));
			// Reveal delays are measured in tenths of a second from this moment.
			startTime = System.currentTimeMillis() / 100L;
			for(int i = ( (32 + 39) ^ (32 + 39)); i < trackData.length; i++)
			{
				int angle = 0;
				// The entries land at 150, 180 and 210 degrees, and any entry past the third also
				// uses 210.
				if(i == 0)
					angle = 150;
				else if(i == 1)
					angle = 180;
				else
					angle = 210;
				angle = GeometryMath.normalizeAngle(angle);
				// The shift by 10 divides the product by 1024, and y is negated because screen y
				// grows downward.
				int directionX = ((radius * GeometryMath.cos(angle)) >> 10);
				int directionY = ((-(radius * GeometryMath.sin(angle))) >> 10);
				pointX[i] = center.posX + directionX;
				pointY[i] = center.posY + directionY;
			}

		}
		// frame reaches 2 only after paint has drawn debris, so the message waits until the last
		// burst is gone, and setting frame to 3 stops it from being shown again.
		if(frame == 2 && debris.size() == ( (243 - 117) ^ (243 - 117)))
		{
			String message = strings[10];
			if(trackData != null)
			{
				for(int i = ((47 * 2) ^ (47 * 2)); i < trackData.length; i++)
					if(System.currentTimeMillis() / 100L - startTime > ((i + 1) * 5))
					{
						RenderItem item = (RenderItem)BoardScreen.items.elementAt(trackData[i]);
						message = new StringBuffer(String.valueOf(message)).append(strings[11]).append(item.label).toString();
					}

			}
			Game.showMessage(message);
			frame = 3;
		}
		if(armed)
		{
			// Once all three hit flags are set while the spin button is centered, the soft buttons
			// switch to stop, result and continue.
			if(centerItem == spinButton)
			{
				int size = 0;
				for(int i = 0; i < hitFlags.length; i++)
				{
					if(hitFlags[i])
						size++;
				}

				if(size == 3)
				{
					centerItem = stopButton;
					leftItem = resultButton;
					rightItem = continueButton;
				}
			}
			for(int i = 0; i < debris.size(); i++)
			{
				GridCell cell = (GridCell)debris.elementAt(i);
				// width acts as horizontal speed and shrinks by one per call until it reaches ±1;
				// cellType acts as vertical speed and grows by one, which pulls the piece down.
				// Example: width -7 moves the piece 7 left, then 6, and so on down to 1.
				cell.x += cell.width;
				if(cell.width > 1 || cell.width < -1)
				{
					// Dividing width by its absolute value gives its sign, ±1.
					int val = cell.width / ((cell.width < 0) ? -cell.width
                            : cell.width);
					cell.width -= val;
				}
				cell.y += cell.cellType;
				cell.cellType += 1;
				// flags counts the piece's age, and the piece is removed on the call that takes it
				// to 21.
				cell.flags += 1;
				if(cell.flags > 20)
					debris.removeElement(cell);
			}

			if(trackData != null)
			{
				for(int i = 0; i < trackData.length; i++)
					if(!hitFlags[i] && System.currentTimeMillis() / 100L - startTime > ((i + 1) * 5))
					{
						// The expression is non-zero, so the flag becomes true.
						hitFlags[i] = ((((202 - 136) ^ (59 ^ 5)) ^ (32 ^ 80)) != 0);
						spawnDebris(pointX[i], pointY[i]);
					}

			}
		}
	}

	/**
	 * The optional overlay, the dim layer, the wheel half, the prizes, the pegs, the wheel image,
	 * the board item, the pointer and the debris are drawn in this order, so each later part
	 * covers the earlier ones.
	 */
	public void paint(Graphics g)
	{
		if(overlay != null)
			overlay.paint(g);
		Game.dimScreen(g);
		// area is the rotation in degrees; twelve slices 30 degrees apart start from it, and only
		// angles from 82 to 278, the left half, are drawn.
		int area = rotation / 20;
		for(int i = 0; i < sliceCount; i++)
		{
			int current;
			// area is at most 359 and i*30 at most 330, so one subtraction of 360 keeps the angle
			// within 0..360.
			if((current = area + i * sliceWidth) > 360)
				current -= 360;
			if(current >= 82 && current <= 278)
			{
				int angleOffset = GeometryMath.normalizeAngle(current);
				int cosValue = (radius * GeometryMath.cos(angleOffset)) >> 10;
				int tempNum = radius * GeometryMath.sin(angleOffset);
				int sinValue = (-(tempNum)) >> 10;
				g.drawImage(shadowImage, center.posX + cosValue, center.posY + sinValue, 3);
			}
		}

		if(armed)
		{
			Graphics graphics = g;
			if(trackData != null)
			{
				for(int i = 0; i < trackData.length; i++)
					if(System.currentTimeMillis() / 100L - startTime > ((i + 1) * 5))
					{
						RenderItem item = (RenderItem)BoardScreen.items.elementAt(trackData[i]);
						item.paint(graphics, pointX[i], pointY[i]);
					}

			}
		}
		// ptIndex counts the landing-zone pegs skipped so far and chooses the time window that
		// each such peg is tested against.
		int ptIndex = (44 + 94) ^ (44 + 94);
		for(int i = 0; i < sliceCount; i++)
		{
			int newValue;
			if((newValue = area + i * sliceWidth) > 360)
				newValue -= 360;
			if(newValue >= 82 && newValue <= 278)
			{
				int outUnitValue = GeometryMath.normalizeAngle(newValue);
				int x = (radius * GeometryMath.cos(outUnitValue)) >> 10;
				int y = (-(radius * GeometryMath.sin(outUnitValue))) >> 10;
				long timeDiff = System.currentTimeMillis() / 100L - startTime;
				// Pegs in the landing zone stay hidden while their prize is shown
				if(armed && newValue >= 150 && newValue <= 210 && (timeDiff > ((ptIndex + 1) * 5) || timeDiff <= ((ptIndex + 1) * 5 - 5)))
				{
					// A landing-zone peg is drawn only while timeDiff lies in (5k, 5k+5] with k =
					// ptIndex; a skipped peg moves k on. With k at 0, the peg shows only during
					// the first half second.
					ptIndex++;
					continue;
				}
				g.drawImage(pegImage, center.posX + x, center.posY + y, 3);
			}
		}

		g.setColor(0x898787);
		g.fillRect(center.posX - 18, center.posY - 18, 18, 36);
		// Anchor 40 is RIGHT|BOTTOM, so the image sits above and left of center; the second draw
		// uses TRANS_MIRROR_ROT180, a vertical flip, anchored RIGHT|TOP to mirror the image below
		// center.
		g.drawRegion(wheelImage, 0, 0, wheelImage.getWidth(), wheelImage.getHeight(), 0, center.posX, center.posY, 40);
		g.drawRegion(wheelImage, 0, 0, wheelImage.getWidth(), wheelImage.getHeight(), 1, center.posX, center.posY, 24);
		RenderItem tempItem;
		// The item under BoardScreen.cursor is drawn only when that index lies within the item
		// list.
		if(BoardScreen.cursor >= 0 && BoardScreen.cursor < BoardScreen.items.size() && (tempItem = (RenderItem)BoardScreen.items.elementAt(BoardScreen.cursor)) != null)
			tempItem.paint(g, center.posX - wheelImage.getWidth() + 28, center.posY);
		Graphics currGrap = g;
		// The pointer is a triangle whose tip lies radius/3+2 pixels out along the speed angle,
		// with base corners 6 pixels out at speed ±90; both base angles are wrapped into 0..360.
		int spinVector = GeometryMath.normalizeAngle(speed);
		int currX = ((radius / 3 + 2) * GeometryMath.cos(spinVector)) >> 10;
		int currY = (-((radius / 3 + 2) * GeometryMath.sin(spinVector))) >> 10;
		int spinNorm = (speed + 90);
		if(spinNorm > 360)
			spinNorm -= 360;
		int vTriangle = GeometryMath.normalizeAngle(spinNorm);
		int x2Triangle = (6 * GeometryMath.cos(vTriangle)) >> 10;
		int y2Triangle = (-(6 * GeometryMath.sin(vTriangle))) >> 10;
		if((spinNorm = speed - 90) < 0)
			spinNorm += 360;
		int normalize = GeometryMath.normalizeAngle(spinNorm);
		int xQuad = (6 * GeometryMath.cos(normalize)) >> 10;
		int yQuad = (-(6 * GeometryMath.sin(normalize))) >> 10;
		currGrap.setColor(0xD4A32C);
		currGrap.fillTriangle(center.posX + currX, center.posY + currY, center.posX + x2Triangle, center.posY + y2Triangle, center.posX + xQuad, center.posY + yQuad);
		currGrap.fillRoundRect(center.posX - 6, center.posY - 6, 12, 12, 12, 12);
		if(armed || spinTimer > 0)
		{
			Graphics g1 = g;
			for(int i = 0; i < debris.size(); i++)
			{
				GridCell cell;
				int sprite;
				// Each piece shows frame age/5, so ages 0..19 use frames 0..3 and older pieces are
				// not drawn.
				if((sprite = (cell = (GridCell)debris.elementAt(i)).flags / 5) < 4)
					effectSprite.drawFrame(sprite, cell.x, cell.y, 0, 3, g1);
				// frame counts up from -1 and stops at 2, the value onExit waits for before it
				// shows the message.
				frame++;
				if(frame >= 2)
					frame = 2;
			}

		}

		super.paint(g);
	}

	/**
	 * Adds ten pieces at (x, y) that alternate left and right.
	 */
	private void spawnDebris(int x, int y)
	{
		for(int i = 0; i < 10; i++)
		{
			int scale;
			GridCell cell;
			if(i % 2 == 0)
				scale = -1;
			else
				scale = 1;
			(cell = new GridCell(x, y)).flags = (930 - 552) ^ (930 - 552);
			// random.nextInt(80)/10 gives 0..7, and scale gives it a sign.
			cell.width = scale * (random.nextInt(80) / 10);
			// Unary minus applies before the division, so cellType starts at 0 to -6, an upward
			// push.
			cell.cellType = -random.nextInt(70) / 10;
			debris.addElement(cell);
		}

	}

	/**
	 * Handles charging only while the screen is not armed; pointer input is mapped onto key slot
	 * 5, so touch and keys take the same path.
	 */
	public void update()
	{
		if(!armed)
		{
			if(Game.getScreenState() == 1)
			{
				if(Game.pointerDown)
				{
					// Both expressions are non-zero, so a press enables spinning and marks key 5
					// as held, and a release marks it as released.
					canSpin = ((((30 * 13) ^ (103 + 6)) ^ (149 + 136)) != 0);
					Game.keyHeld[5] = ((((20 * 2) ^ (38 + 2 ^ 6)) ^ 38 * 3) != 0);
				}
				if(Game.pointerReleased)
					Game.keyReleased[5] = (((21 ^ 51) ^ (135 - 59 ^ 55)) != 0);
			}
			if(Game.keyHeld[5] && !spinning && canSpin)
			{
				// speed rises by 3 per update while the key is held, from 90 up to exactly 270;
				// when the key is not held and paused5 is set, it falls back by 3 toward 90.
				if(speed < 270)
					speed += 3;
			} else if(speed > 90 && paused5)
				speed -= 3;
			if(Game.keyReleased[5])
			{
				// Releasing with any charge above 90 saves lastSpeed for startSpin and sends the
				// board cursor.
				if(speed > 90)
				{
					SpinScreen spinScreen = this;
					if(!spinning && spinScreen.canSpin)
					{
						spinScreen.lastSpeed = spinScreen.speed;
						MessageSender.getInstance().sendByteV(BoardScreen.cursor);
						spinScreen.centerItem = spinScreen.spinButton;
					}
				}
				// The flag is cleared here so each release is handled only once.
				Game.keyReleased[5] = false;
			}
		}
		super.update();
	}

	/**
	 * spinTimer = 100 + (lastSpeed - 90), so 270 gives 280 and 93 gives 103, and a stronger charge
	 * spins longer; both boolean expressions evaluate to true.
	 */
	public void startSpin()
	{
		centerItem = spinButton;
		spinTimer = 100 + (lastSpeed - 90);
		spinning = ((((26 * 3) ^ (15 * 5)) ^ (16 * 7 ^ 9)) != 0);
		rightItem = backButton;
		paused5 = ((441 - 296) != ((245 ^ 37) ^ (67 * 3)));
		Game.closeDialog();
	}

	/**
	 * Returns to the unarmed state with the start and stop buttons, and clears hit flags, debris,
	 * particles and frame so a new spin can run.
	 */
	public void reset()
	{
		armed = false;
		spinning = false;
		centerItem = startButton;
		rightItem = stopButton;
		startTime = 0L;
		for(int i = 0; i < hitFlags.length; i++)
			hitFlags[i] = false;

		debris.removeAllElements();
		particles.removeAllElements();
		frame = (byte) -1;
	}

	public void show()
	{
		// A held key 5 is cleared first, so a press carried over from another screen does not
		// start a charge.
		Game.keyHeld[5] = false;
		super.show();
		reset();
		leftItem = backButton;
	}

	public static SpinScreen getInstance()
	{
		// The single shared instance is created lazily on first use.
		if(instance == null)
			return instance = new SpinScreen();
		return instance;
	}

	public SpinScreen()
	{
		// The images are loaded between ImageLoader.open and releaseCurrent; radius is 80 when
		// centerX is below 200 and 90 otherwise, and the 30-degree slice width gives 12 slices.
		ImageLoader.open(strings[0]);
		wheelImage = ImageLoader.loadImage(strings[1]);
		pegImage = ImageLoader.loadImage(strings[2]);
		effectSprite = SpriteSheet6.loadFrames(strings[3], 11, 11);
		shadowImage = ImageLoader.loadImage(strings[4]);
		ImageLoader.releaseCurrent();
		if(Game.centerX < 200)
			radius = 80;
		else
			radius = 90;
		center = new EntityState(Game.centerX, Game.centerY + 1);
		sliceWidth = 30;
		sliceCount = 360 / sliceWidth;
		startButton = new MenuItem(strings[5], new ToggleAction2(this));
		spinButton = new MenuItem(strings[6], new IdleTask(this));
		stopButton = new MenuItem(strings[7], new ResumeAction(this));
		backButton = new MenuItem("", new NoopAction(this));
		continueButton = new MenuItem(strings[8], new ResetStateAction3(this));
		resultButton = new MenuItem(strings[9], new ResetAction6(this));
		centerItem = startButton;
		rightItem = stopButton;
		speed = 90;
		hitFlags = new boolean[3];
		debris = new Vector();
	}

	public static void setCanSpin(SpinScreen spinscreen, boolean flag)
	{
		// The expression is non-zero, so canSpin becomes true.
		spinscreen.canSpin = ((46 - 113 ^ 176 ^ (34 + 83)) != 0);
	}

	public static MenuItem getStartButton(SpinScreen spinscreen)
	{
		return spinscreen.startButton;
	}

	public static MenuItem getBackButton(SpinScreen spinscreen)
	{
		return spinscreen.backButton;
	}

	public static MenuItem getStopButton(SpinScreen spinscreen)
	{
		return spinscreen.stopButton;
	}

	private static SpinScreen instance;
	private Image shadowImage;
	private Image wheelImage;
	private Image pegImage;
	private SpriteSheet6 effectSprite;
	private int radius;
	/**
	 * Wheel angle in twentieths of a degree, from 0 to 7199.
	 */
	private int rotation;
	private int sliceWidth;
	/**
	 * Remaining spin step; each onExit call reduces it by one while it is at 10 or above.
	 */
	private int spinTimer;
	/**
	 * Pointer angle in degrees: 90 when idle, up to 270 at full charge.
	 */
	public int speed;
	private int sliceCount;
	/**
	 * Charge saved on release and read by startSpin.
	 */
	private int lastSpeed;
	private EntityState center;
	private boolean spinning;
	/**
	 * Set when a spin has ended; it enables reveals and debris and stops charging in update.
	 */
	private boolean armed;
	private boolean canSpin = false;
	public BaseScreen overlay;
	private MenuItem startButton;
	private MenuItem spinButton;
	private MenuItem stopButton;
	private MenuItem backButton;
	private MenuItem resultButton;
	private MenuItem continueButton;
	private Vector particles = new Vector();
	private long startTime = 0L;
	/**
	 * One flag per landing point, set when that prize is revealed.
	 */
	private boolean hitFlags[];
	/**
	 * Live debris pieces; in each GridCell, width, cellType and flags hold horizontal speed,
	 * vertical speed and age.
	 */
	private Vector debris;
	public boolean paused5;
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Landing points for the trackData entries, reallocated each time a spin ends.
	 */
	private static int pointX[];
	private static int pointY[];
	/**
	 * -1 after reset, counted up to 2 by paint, then set to 3 once the message has been shown.
	 */
	private byte frame = (byte) -1;
	/**
	 * Indices into BoardScreen.items for the prizes to reveal; null until it is set.
	 */
	public static byte trackData[];
	/**
	 * Twelve entries: image resources at 0 to 4, button labels at 5 to 9, and message parts at 10
	 * and 11.
	 */
	private static String[] strings;

	private static int selectConstant(int v) {
		switch (v) {
			case 1:
				return ((468 - 468) ^ 1);
			case 2:
				return (338 - 336);
			case 3:
				return (101 - 98);
			case 4:
				return ((0x187) ^ (0x183));
			case 5:
				return ((496 - 419) ^ (0x48));
			default:
				return (717 - 717);
		}
	}

	// Unpacks the xor-masked, length-prefixed string table into target from index start
	private static void decodeStrings97(String source, int key, String[] target, int start)
	{
		char[] chars = source.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 7)
			{
				case 0:
					mask = 0x53bc;
					break;
				case 1:
					mask = 0xdb01;
					break;
				case 2:
					mask = 0x1cb3;
					break;
				case 3:
					mask = 0x27d4;
					break;
				case 4:
					mask = 0x99c0;
					break;
				case 5:
					mask = 0x23ad;
					break;
				default:
					mask = 0x1186;
					break;
			}
			// The mask repeats every seven characters and is combined with key before each char is
			// xored.
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while(pos < chars.length)
		{
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears()
	{
	}

	/**
	 * Sets up the static state: a 12-entry string table, three-entry landing arrays and no
	 * trackData.
	 */
	public static void cinitclone()
	{
		strings = new String[12];

		decodeStrings97("", 34271, strings, 0);
		char chars[] = ("").toCharArray();
		int key = 21554 << 16 | 3160;
		pointX = new int[3];
		pointY = new int[3];
		trackData = null;
	}

	static 
	{
		Static.regClass(209);
		cinitclone();
	}
}
