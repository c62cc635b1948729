/*
 * Walks a sprite toward a target in steps of 4, moving one axis per update, while it cycles frames
 * of a SpriteSheet kept in the shared static cache. loadFrames must store a sheet under an id
 * before selectFrames picks it. moveTo sets the target and state, update advances the frame and
 * position, and render draws both.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WalkingSprite extends BattleUnit {

	public WalkingSprite() {
		frameSet = 0;
		frames = new Vector();
		dirX = 0;
		dirY = 0;
		targetX = 0;
		targetY = 0;
		frameIndex2 = (byte) (0xa4 ^ 0xa4);
		isBoss = (short) (0x2d2 ^ 0x2d1);
		eventQueue = (short) (0x220 ^ 0x217);
		deferredQueue = (short) (0x256 ^ 0x27e);
		dirty = 49 - 48;
		byteB = (byte) (0x1be ^ 0x1b1);
		currentMenu = 579 - 305 ^ 0x113;
		level = (short) Sprite.wagon.nextInt(652 - 648);
		hidden = false;
	}

	/**
	 * Builds one sheet from all bytes still available in data. An id already in the cache is left
	 * as it is, and on an exception nothing is stored.
	 */
	public static void loadFrames(int i, byte data[]) {
		try {
			Vector vector = new Vector();
			if (cache.get((new StringBuffer()).append(i).toString()) == null) {
				DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(data));
				for (int k = 574 - 390 ^ 0xb8; k < (732 - 375 ^ 0x164); k++) {
					byte bytes[] = new byte[(short) datainputstream.available()];
					datainputstream.read(bytes, 0x239 ^ 0x239, bytes.length);
					vector.addElement(new SpriteSheet(bytes));
				}

				cache.put((new StringBuffer()).append(i).toString(), vector);
				datainputstream.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * An id that was never passed to loadFrames leaves frames null.
	 */
	public void selectFrames(int i) {
		frameSet = (byte) i;
		try {
			frames = (Vector) cache.get((new StringBuffer()).append(i).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void setPosition(short x, short y) {
		moveTo(x, y);
	}

	public void moveTo(short x, short y) {
		targetX = x;
		targetY = y;
		// If the sprite is already at the target, states 3 and 1 are kept and any other state
		// becomes 0; otherwise state 2 starts the walk.
		if (idX == x && idY == y) {
			if (moveState == (byte) (245 - 242))
				return;
			if (moveState == (byte) (0x109 ^ 0x108)) {
				return;
			} else {
				moveState = (byte) (810 - 810);
				return;
			}
		} else {
			moveState = (byte) (0xb6 ^ 0xb4);
			return;
		}
	}

	public void render(Graphics g) {
		if (hidden)
			return;
		if (frames.size() == 0)
			return;
		try {
			SpriteSheet sheet = (SpriteSheet) frames.elementAt(0x31 ^ 0x31);
			if (sheet == null) {
				return;
			} else {
				byte moveState = this.moveState;
				SpriteEntry ent = SpriteCache.getEntry((short) (frameSet + (0x23a ^ 0x2cda)));
				// Anchor 3 is HCENTER|VCENTER. The marker sits 10 pixels left when dirY is 2,
				// otherwise 10 right, and always 10 above.
				g.drawImage(Resources.logoImage,
						idX + (dirY == (304 - 108 ^ 0xc6) ? (0xf1 ^ 0xffffff07) : (911 - 901)),
						idY - (711 - 701), 95 - 92);
				// The frame is drawn only when the cache entry for frameSet has a loaded image.
				if (ent != null && ent.image != null)
					sheet.drawFrame(
							g,
							sheet.getValue(difficulty, moveState, dirX),
							idX + menu,
							idY + lives,
							dirY,
							ent.image);
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void paintAt(Graphics g, int x, int y) {
	}

	public void initWithParent(Sprite sprite, MessageBox box, byte b, byte b1) {
		moveState = (byte) (0x29e ^ 0x29d);
		difficulty = (byte) (925 - 437 ^ 0x1e8);
	}

	public void update() {
		SpriteSheet sheet = null;
		if (frames.size() > 0) {
			sheet = (SpriteSheet) frames.elementAt(754 - 279 ^ 0x1db);
			int i = moveState;
			// In state 3, reaching the last frame ends the one-shot animation: the state drops to
			// 0 and the frame count is taken from state 0.
			if (moveState == (0x1ad ^ 0x1ae) && difficulty >= sheet.getImage(i, dirX).frames.length
					- (0x21b ^ 0x21a)) {
				i = 488 - 488;
				moveState = (byte) (663 - 359 ^ 0x130);
			}
			// difficulty is the frame index and wraps modulo the frame count, so with 4 frames
			// index 3 goes to 0.
			difficulty = (byte) ((difficulty + (178 - 177)) % sheet.getImage(i, dirX).frames.length);
		}
		switch (moveState) {
		case 0:
		default:
			return;
		case 1:
			if (dirty > 0 && currentMenu > 0)
				moveState = (byte) (959 - 473 ^ 0x1e6);
			break;

		case 2:
			short x = targetX;
			short y = targetY;
			boolean flag = false;
			boolean flag1 = false;
			isBoss = (short) (0x218 ^ 0x21c);
			int absX = Math.abs(idX - x);
			int absY = Math.abs(idY - y);
			// Snapping uses <= 4 on x but < 4 on y. A snapped axis stops moving, and the walk ends
			// only when both axes have snapped.
			if (absX <= isBoss) {
				idX = x;
				flag = true;
			}
			if (absY < isBoss) {
				idY = y;
				flag1 = true;
			}
			if (flag && flag1) {
				moveState = (byte) (286 - 286);
			} else if (idX < x) {
				idX += isBoss;
				level = (short) (417 - 414);
			} else if (idX > x) {
				idX -= isBoss;
				level = (short) (0x27b ^ 0x279);
			} else if (idY > y) {
				idY -= isBoss;
				level = (short) (0x277 ^ 0x276);
			} else if (idY < y) {
				level = (short) (0x206 ^ 0x206);
				idY += isBoss;
			}
			dirX = (byte) (idY > y ? 518 - 517 : 532 - 311 ^ 0xdd);
			dirY = (byte) (idX - x > 0 ? 502 - 400 ^ 0x66 : 599 - 597);
			// With frames loaded, level 3 sets dirY to 2 and every other level sets it to 0, while
			// levels 0 and 1 set dirX to 0 and 1.
			if (frames.size() > 0) {
				dirY = (byte) (554 - 554);
				if (level == (177 - 85 ^ 0x5f)) {
					dirY = (byte) (190 - 58 ^ 0x86);
				} else if (level != (0x1e4 ^ 0x1e6)) {
					if (level == 0) {
						dirX = (byte) (455 - 335 ^ 0x78);
					} else if (level == (316 - 50 ^ 0x10b)) {
						dirX = (byte) (0x6f ^ 0x6e);
					}
				}
			}
			break;
		}
	}

	private static int pickValue(int n) {
		switch (n) {
		case 1:
			return (0x9a ^ 0x9b);
		case 2:
			return (0x9e ^ 0x9c);
		case 3:
			return (0x80 ^ 0x83);
		case 4:
			return (0x16c ^ 0x168);
		case 5:
			return (0x243 ^ 0x246);
		case 6:
			break;
		}
		return (0x13 ^ 0x13);
	}

	private byte frameSet;
	private Vector frames;
	private byte dirX;
	private byte dirY;
	private short targetX;
	private short targetY;
	/**
	 * Shared by every instance and keyed by the decimal string of the id, it holds one Vector of
	 * sheets per id.
	 */
	public static Hashtable cache;

	static {
		Static.regClass(199);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new Hashtable();
	}

	public static void clears() {
	}

}
