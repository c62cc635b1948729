/*
 * Animates a projectile that moves in straight steps from a start point toward a target sprite,
 * drawing one image region per step chosen by its kind and direction. setBounds must run before
 * update or draw, because it builds the path arrays and picks the direction frame. Each update
 * then advances one step. On arrival it shows damage and effect text, sets the target's frames,
 * and spawns impact effects that depend on the kind. The static frame and direction tables are
 * filled in the static initializer.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class ShotSprite extends Widget2 {
	private static int[] angleBounds;
	private int kind;

	/**
	 * -1 means no AnimatedSprite5 is added on arrival; any other value becomes that sprite's type,
	 * and 30 gets delay 0 while every other value gets 1.
	 */
	public byte state = -1;
	private int[] xs;
	private int[] ys;
	private int step;
	private int damage;
	private int srcWidth;
	private int srcX;
	private byte effect;
	private int angleIndex;

	private byte phase;
	public static byte[][] frameTable;
	public static int[] frameSizes;
	public static byte[] srcXTable;
	private SpriteObject target;
	private static String[] decodedStrings;

	public final void draw(Graphics g) {
		Image img;
		if ((img = GameResources.getImageById(kind)) == null) {
			return;
		}

		// frameTable row 0 gives each kind's frame width and row 1 its height, and the source y is
		// a row number times that height. Kinds 18 and 16 take the row from phase and use
		// transform 0; other kinds take it from srcX and pass srcWidth as the drawRegion
		// transform.
		if (kind == 18 || kind == 16) {
			g.drawRegion(img, 0, phase * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], 0, xs[step], ys[step],
					Graphics.VCENTER | Graphics.HCENTER);
		} else {
			g.drawRegion(img, 0, srcX * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], srcWidth,
					xs[step], ys[step], Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	public final void setBounds(int delay, int idX, int idY, int damage, byte effect, SpriteObject x, SpriteObject y) {
		this.effect = effect;
		target = y;
		this.damage = damage;
		int W = 0;
		int H = 0;

		int dx = 0;
		int dy = 0;
		// The aim point is the target's idX and its idY plus H. Delay 7 adds 10 to x, and delay 8
		// takes 10 from both x and y.
		dx = y.idX - idX;
		dy = y.idY + y.H - idY;
		if (delay == 7) {
			dx = y.idX + 10 - idX;
			dy = y.idY + y.H - idY;
		} else if (delay == 8) {
			dx = y.idX - 10 - idX;
			dy = y.idY - 10 + y.H - idY;
		}
		int GreatestCommonDivisor;
		// The step count is the Manhattan distance divided by 20, with a floor of 2. For example,
		// dx 60 and dy -40 give 100 / 20 = 5 steps.
		if ((GreatestCommonDivisor = (GameScreen.abs(dx) + GameScreen.abs(dy)) / 20) < 2) {
			GreatestCommonDivisor = 2;
		}

		xs = new int[GreatestCommonDivisor];
		ys = new int[GreatestCommonDivisor];
		// Slot i holds the point i/n of the way along the offset, multiplying before dividing.
		// With n 5 and dx 60, xs[1] = idX + 12; the last slot, n-1, stops one step short of the
		// aim point.
		for (int i = 1; i < GreatestCommonDivisor; i++) {
			xs[i] = idX + i * dx / GreatestCommonDivisor;
			ys[i] = idY + i * dy / GreatestCommonDivisor;
		}

		// dy is negated before the angle call, so the angle is measured with y pointing up. The
		// sector index then picks the transform from frameSizes and the frame row from srcXTable.
		angleIndex = angleIndexOf(MathUtil.angle(dx, -dy));
		srcWidth = frameSizes[angleIndex];
		W = srcXTable[angleIndex];
		this.srcX = W;
	}

	/**
	 * Returns the first sector b whose bounds hold i inclusively, so a value on a shared bound
	 * goes to the lower sector. Sector 16, 345 to 370, wraps to 0, and values outside 0 to 370
	 * also give 0. For example, 100 lies within 75 to 105 and gives 4.
	 */
	public static int angleIndexOf(int i) {
		for (int b = 0; b < angleBounds.length - 1; b++) {
			if (i >= angleBounds[b] && i <= angleBounds[b + 1]) {
				if (b >= 16) {
					b = 0;
				}
				return b;
			}
		}
		return 0;
	}

	public final void setState(int x) {
	}

	public ShotSprite(int typeCode) {
		kind = typeCode;
	}

	public final void update() {
		if (kind == 18) {
			// Only kind 18 advances phase, cycling 0, 1, 2, 3 and back to 0.
			phase = (byte) ((phase + 1) % 4);
		}

		// step is held at xs.length once reached, so the arrival block below runs on this call and
		// on every later call.
		step++;
		if (step >= xs.length) {
			step = xs.length;
		}

		if (step == xs.length) {
			ShotSprite shot;
			// No damage text is shown for 0 or 2000000; otherwise the text is placed 15 above the
			// target's foot point idY + H.
			if ((shot = this).damage != 0 && shot.damage != 2000000) {
				Game.display.showText(
						new StringBuffer(decodedStrings[0]).append(shot.damage).toString(), 0,
						shot.target.idX, 
						shot.target.idY + shot.target.H - 15, 1, -2);
			}

			// Effect 0, and values at or past the message count, show no text.
			if (shot.effect != 0 && shot.effect < ScreenMessage.messages.length) {
				Game.display.showText(ScreenMessage.messages[shot.effect],
						0, shot.target.idX,
						shot.target.idY + shot.target.H - 15,
						2, -2);
			}

			shot.target.frames = 2;
			// Only a target with typeCode 1 is cast to Monster. Effect 0 resets it and spawns type
			// 11, and effect 2 applies its effect and spawns type 12.
			if (shot.target.typeCode == 1) {
				if (shot.effect == 0) {
					((Monster) shot.target).reset();
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 11);
				} else if (shot.effect == 2) {
					((Monster) shot.target).applyEffect();
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 12);
				}
			}

			// Effect 1 skips every kind-specific impact spawn and the state sprite.
			if (shot.effect != 1) {
				if (shot.kind == 1) {
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 9);
				}

				if (shot.kind == 2) {
					SpriteList.spawnBack(shot.target.idX - 10, shot.target.idY + shot.target.H, 16);
					SpriteList.spawnBack(shot.target.idX + 10, shot.target.idY + shot.target.H, 16);
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 16);
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 16);
				}

				if (shot.kind == 5) {
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 30);
				}

				if (shot.kind == 7) {
					ExplosionEffect2 enemyexplosion;
					// The same ExplosionEffect2 instance goes into both the back and front lists,
					// built with srcWidth.
					SpriteList.back.addElement(enemyexplosion = new ExplosionEffect2(shot.target.idX, shot.target.idY + shot.target.H, shot.srcWidth));
					SpriteList.front.addElement(enemyexplosion);
				}

				if (shot.kind == 8) {
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 11);
				}

				if (shot.kind == 13) {
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 50);
				}

				if (shot.kind == 18) {
					SpriteList.spawnBack(shot.target.idX, shot.target.idY + shot.target.H - 10, 50);
				}

				if (shot.state != -1) {
					AnimatedSprite5 monstermag;
					(monstermag = new AnimatedSprite5(shot.target.idX, shot.target.idY - shot.target.sizeValue / 2,
							shot.state)).delay = (byte) (shot.state == 30 ? 0 : 1);
					SpriteList.back.addElement(monstermag);
				}
			}

			shot.visible = true;
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for every other input.
	 */
	private static int flagFor(int i) {
		 switch (i) {
		case 1:
			i = 1;
			return i;
		case 2:
			i = 2;
			return i;
		case 3:
			i = 3;
			return i;
		case 4:
			i = 4;
			return i;
		case 5:
			i = 5;
			return i;
		default:
			i = 0;
		}
		return i;
	}

	// Unmasks the packed blob and splits it into length-prefixed strings
	private static void decodeStrings(String arg, int mask0, String[] out, int idx) {
		char[] encrypted = arg.toCharArray();
		char[] decrypted = encrypted;
		char c = 0;
		int newKey = 0;
		for (int a = 0; a < encrypted.length; a++) {
			switch (a % 7) {
			case 0:
				newKey = 5990;
				break;
			case 1:
				newKey = 65186;
				break;
			case 2:
				newKey = 64602;
				break;
			case 3:
				newKey = 7710;
				break;
			case 4:
				newKey = 23147;
				break;
			case 5:
				newKey = 9367;
				break;
			default:
				newKey = 16622;
			}
			// The same per-position scheme as in ConditionalCommand, with its own seven keys and
			// mask.
			decrypted[a] = (char) (encrypted[a] ^ (newKey ^ mask0));
		}

		int a = 0;
		for (int b = idx; a < decrypted.length;) {
			// Each record's first char gives the length of the interned string that follows.
			c = decrypted[a++];
			out[b] = new String(decrypted, a, c).intern();
			a += c;
			b++;
		}
	}

	static {
		Static.regClass(313);
		cinitclone();
	}

	public static void cinitclone() {
		// One entry, the prefix that update places before the damage number.
		decodedStrings = new String[1];
		decodeStrings("", 53535, decodedStrings, 0);
		"".toCharArray()[17] ^= 0x4332;
		int key = 0x3904 << 16 | 0x2d2c;
		// Direction sector bounds; a sector's index selects the frame and transform
		angleBounds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };
		frameTable = new byte[][] {
				{ 16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 14, 21, 56, 56, 42, 46, 24, 29, 32 },
				{ 16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 13, 16, 54, 54, 41, 50, 24, 28, 32 } };
		// drawRegion transform per direction sector 0 to 15, the range angleIndexOf returns.
		frameSizes = new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1 };
		// Frame row per direction sector; angleIndexOf never returns more than 15, so entries past
		// index 15 are not read.
		srcXTable = new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };
	}

	public static void clears() {
	}
}
