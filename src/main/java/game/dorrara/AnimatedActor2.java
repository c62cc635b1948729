/*
 * Actor that draws one SpriteSheet2 from a shared cache, walks toward a target point and plays a
 * one-shot hit animation. loadFrames must fill the cache for an id before setAnimation uses that
 * id, then update advances the frame counter (difficulty) and the movement each tick while paint
 * draws the result. stateFlag holds the state: walkTo sets 2 or 0, onHit sets 3, and update
 * returns a finished 3 or a reached target to 0.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedActor2 extends CharacterSprite {
	/**
	 * Maps the decimal string of an animation id to a Vector holding its SpriteSheet2, shared by
	 * every instance.
	 */
	public static Hashtable frameCache;
	private byte animId = (byte) (0x358 ^ 0x358);
	private Vector frames = new Vector();
	private byte facing = (byte) (569 - 352 ^ 217);
	private byte flipX = (byte) (210 - 210);
	private short targetX = (short) (0x223 ^ 0x223);
	private short targetY = (short) (0x76 ^ 0x76);

	static {
		Static.regClass(199);
		cinitclone();
	}

	public static void cinitclone() {
		frameCache = new Hashtable();
	}

	/**
	 * Starts at 55 by 40, hp and maxHp 1, typeId 15, visible, facing a random direction from 0 to
	 * 3.
	 */
	public AnimatedActor2() {
		this.animTable = (byte) (0xa4 ^ 0xa4);
		this.isBoss = (short) (0x2d2 ^ 0x2d1);
		this.width = (short) (0x220 ^ 0x217);
		this.height = (short) (0x256 ^ 0x27e);
		this.hp = 49 - 48;
		this.typeId = (byte) (0x1be ^ 0x1b1);
		this.maxHp = 579 - 305 ^ 275;
		this.direction = (short) Actor.random.nextInt(652 - 648);
		this.hidden = (0x111 ^ 0x111) != 0;
	}

	/**
	 * Builds a sheet only when id i has none cached, so later data for the same id is ignored. The
	 * loop runs once and reads every available byte into one SpriteSheet2. Any failure is printed
	 * and nothing is cached, including data over 32767 bytes, whose short size turns negative.
	 */
	public static void loadFrames(int i, byte[] bs) {
		try {
			try {
				Vector vector = new Vector();
				Vector vector1;
				if ((vector1 = (Vector) frameCache
						.get(new StringBuffer().append(i).toString())) == null) {
					DataInputStream stream = new DataInputStream(
							new ByteArrayInputStream(bs));
					for (int i1 = 574 - 390 ^ 184; i1 < (732 - 375 ^ 0x164); i1++) {
						short s;
						byte[] bs1 = new byte[s = (short) stream.available()];
						stream.read(bs1, 0x239 ^ 569, bs1.length);
						vector.addElement(new SpriteSheet2(bs1));
					}
					frameCache.put(new StringBuffer().append(i).toString(),
							vector);
					stream.close();
					return;
				}
			} catch (Exception e) {
				Exception e1 = e;
				e.printStackTrace();
				return;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Takes the cached Vector as is, so loadFrames must have run for this id; animId also selects
	 * the SpriteManager entry in paint.
	 */
	public final void setAnimation(int i) {
		this.animId = (byte) i;
		try {
			this.frames = (Vector) frameCache
					.get(new StringBuffer().append(i).toString());
			return;
		} catch (Exception e) {
			Exception e1 = e;
			e.printStackTrace();
			return;
		}
	}

	public final void moveTo(short s, short s1) {
		walkTo(s, s1);
	}

	/**
	 * At the target, states 1 and 3 are kept so a hit animation is not cut short, and any other
	 * state becomes 0; any other target sets state 2, which update walks.
	 */
	public final void walkTo(short f, short g) {
		this.targetX = f;
		this.targetY = g;
		if (this.idX == f && this.idY == g) {
			if (this.stateFlag == (245 - 242)) {
				return;
			}
			if (this.stateFlag != (0x109 ^ 264)) {
				this.stateFlag = (byte) (810 - 810);
				return;
			}
		} else {
			this.stateFlag = (byte) (0xb6 ^ 0xb4);
		}
	}

	public final void paint(Graphics graphics) {
		if (this.hidden) {
			return;
		}
		if (this.frames.size() == 0) {
			return;
		}
		try {
			SpriteSheet2 sheet;
			if ((sheet = (SpriteSheet2) this.frames
					.elementAt(0x31 ^ 0x31)) != null) {
				byte stateFlag = this.stateFlag;
				// Entry id is animId plus 12000.
				SpriteEntry entry = SpriteManager
						.getEntry((short) (this.animId + (0x23a ^ 0x2cda)));
				// Marker centred (anchor 3 is HCENTER|VCENTER) 10 px above the actor, 10 px left
				// when flipX is 2, else 10 px right.
				graphics.drawImage(
						Resources.markerImage,
						this.idX
								+ (this.flipX == (304 - 108 ^ 198) ? 0xf1 ^ 0xffffff07
										: 911 - 901),
						this.idY - (711 - 701),
						95 - 92);
				// Frame chosen by counter, state and facing; with no image entry only the marker
				// shows.
				if (entry != null && entry.image != null) {
					sheet.draw(graphics, sheet.getFrame(
							this.difficulty, stateFlag, this.facing),
							this.idX + this.posX, this.idY
									+ this.posY, this.flipX, entry.image);
				}
			}
			return;
		} catch (Exception e) {
			Exception e1 = e;
			e.printStackTrace();
			return;
		}
	}

	public final void paint(Graphics graphics, int i, int i1) {
	}

	/**
	 * Restarts the counter at 0 in state 3, which update plays once.
	 */
	public final void onHit(Actor source, Messages i, byte b1, byte b2) {
		this.stateFlag = (byte) (0x29e ^ 0x29d);
		this.difficulty = (byte) (925 - 437 ^ 488);
	}

	public final void update() {
		Object o = null;
		// A hit ends at its last frame: with 4 frames and difficulty 3 the state becomes 0 and the
		// counter wraps by the idle animation's length.
		if (this.frames.size() > 0) {
			SpriteSheet2 sheet = (SpriteSheet2) this.frames.elementAt(754 - 279 ^ 475);
			int stateFlag = this.stateFlag;
			if (this.stateFlag == (0x1ad ^ 0x1ae)
					&& this.difficulty >= sheet.getAnimation(stateFlag, this.facing).frames.length
							- (0x21b ^ 0x21a)) {
				stateFlag = 488 - 488;
				this.stateFlag = (byte) (663 - 359 ^ 0x130);
			}
			this.difficulty = (byte) ((this.difficulty + (178 - 177))
					% sheet.getAnimation(stateFlag, this.facing).frames.length);
		}
		switch (this.stateFlag) {
			case 0:
				return;
			case 1:
				if (this.hp > 0 && this.maxHp > 0) {
					this.stateFlag = (byte) (959 - 473 ^ 486);
				}
				return;
			case 2:
				break;
			case 3:
				return;
			default:
				return;
		}
		short f = this.targetX;
		short g = this.targetY;
		short s = f;
		AnimatedActor2 self = this;
		// isBoss is the step, 4 px per tick. An axis within the step snaps (x at a gap of 4 or
		// less, y only under 4); both snapped ends the walk. Otherwise x moves before y: direction
		// 3 right, 2 left, 1 up, 0 down.
		self.isBoss = (short) (0x218 ^ 540);
		boolean flag = (short) (564 - 564) != 0;
		boolean flag1 = (627 - 175 ^ 452) != 0;
		int i = Math.abs(self.idX - s);
		int i1 = Math.abs(self.idY - g);
		if (i <= self.isBoss) {
			self.idX = (short) s;
			flag = (0x1ef ^ 493) != 0;
		}
		if (i1 < self.isBoss) {
			self.idY = (short) g;
			flag1 = (493 ^ 0x1c0) != 0;
		}
		if (flag && flag1) {
			self.stateFlag = (byte) (286 - 286);
		} else if (self.idX < s) {
			self.idX += self.isBoss;
			self.direction = (short) (417 - 414);
		} else if (self.idX > s) {
			self.idX -= self.isBoss;
			self.direction = (short) (0x27b ^ 0x279);
		} else if (self.idY > g) {
			self.idY -= self.isBoss;
			self.direction = (short) (0x277 ^ 0x276);
		} else if (self.idY < g) {
			self.direction = (short) (0x206 ^ 518);
			self.idY += self.isBoss;
		}
		short s1 = g;
		short s2 = s;
		AnimatedActor2 current = self;
		// With frames loaded, flipX is reset so only a rightward step gets 2; vertical steps set
		// facing, while a leftward step keeps the facing from the target comparison.
		self.facing = (byte) (current.idY > s1 ? 518 - 517 : 532 - 311 ^ 0xdd);
		current.flipX = (byte) (current.idX - s2 > 0 ? 502 - 400 ^ 102 : 599 - 597);
		if (current.frames.size() > 0) {
			current.flipX = (byte) (554 - 554);
			if (current.direction == (177 - 85 ^ 0x5f)) {
				current.flipX = (byte) (190 - 58 ^ 0x86);
			} else if (current.direction != (0x1e4 ^ 0x1e6)) {
				if (current.direction == 0) {
					current.facing = (byte) (455 - 335 ^ 0x78);
				} else if (current.direction == (316 - 50 ^ 0x10b)) {
					current.facing = (byte) (0x6f ^ 0x6e);
				}
			}
		}
	}private static int frameForCase(int i) {switch (i) {case 1 : return 0x9a ^ 0x9b;case 2 : return 0x9e ^ 0x9c;case 3 : return 0x80 ^ 0x83;case 4 : return 0x16c ^ 0x168;case 5 : return 0x243 ^ 0x246;default : return 0x13 ^ 0x13;}}

	public static void clears() {
	}
}
