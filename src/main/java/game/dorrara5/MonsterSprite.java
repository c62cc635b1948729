/*
 * An Enemy whose per-tick update picks a sprite-sheet row from lookup tables according to mode,
 * and whose paint draws that row with buff, debuff and effect overlays. setPath stores a list of
 * targets and enters mode 3, where particle bursts play until the attack frames run out. Then, by
 * endMode, it fires ranged shots at every target, does nothing, or makes each target fall with a
 * label and particles, and switches to walking mode 2. onCollide switches to mode 5, which spawns
 * up to 15 FrameSprite effects that this class paints and advances until they are done.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite extends Enemy {
	/**
	 * Indexed first by super.width, then by timer3. Each entry is the sheet row to show on that
	 * tick, so 1,1,1,1,2,2,2,2 alternates two rows every four ticks. This table has four rows, so
	 * width must stay below 4 in mode 2.
	 */
	private byte[][] walkFrames = {
			{ 1, 1, 1, 1, 2, 2, 2, 2 }, { 5, 5, 5, 5, 6, 6, 6, 6 },
			{ 1, 1, 1, 1, 2, 2, 2, 2 }, { 1, 1, 1, 1, 2, 2, 2, 2 },
	};

	private byte [][] attackFrames = {
			{3, 3, 3, 3, 3, 3}, {7, 7, 7, 7, 7, 7}, {3, 3, 3, 3, 3, 3},
			{3, 3, 3, 3, 3, 3},
	};

	private byte[][] idleFrames = {
			{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {5, 5, 5, 5, 5, 6, 6, 6, 6, 6},
			{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
			{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}};

	private static String[] strings;

	/**
	 * Counts the FrameSprites spawned in mode 5 and stops at 15. Only the constructor sets it back
	 * to 0.
	 */
	private byte spawnCooldown;
	/**
	 * Set by setPath. When mode 3 ends, 0 means shoot every target, 1 means nothing, and any other
	 * value makes each target fall.
	 */
	private byte endMode;

	private Vector minions = new Vector();
	private Vector effects = new Vector();

	static {
		Static.regClass(134);
		cinitclone();
	}

	public final void paint(Graphics g) {
		// Dead sprites draw nothing of their own, but paintEffects below still runs.
		if(!super.dead) {
			// The body, cursor and buff layers need the channel for typeId and its image to be
			// loaded. The effect list is painted either way.
			if((Resources.channels[super.typeId] != null) && (Resources.channels[super.typeId].image != null)) {
				// The cursor is centred (anchor 3) five pixels above the origin. It is drawn
				// first, so debuffs are layered over it.
				g.drawImage(Resources.cursorImage, super.idX, super.idY - 5, 3);

				if(super.debuffs != null) {
					for(int i = 0; i < super.debuffs.size(); i++) {
						((SpriteAnimation)super.debuffs.elementAt(i)).drawFrame(g, super.idX, super.idY);
					}
				}

				// Draws sheet row super.state, each row frameHeight tall. It is mirrored
				// (transform 2) when width is 3 and anchored bottom-centre (anchor 33). Buffs are
				// then drawn over it.
				g.drawRegion(Resources.channels[super.typeId].image, 0, Resources.channels[super.typeId].frameHeight * super.state
									 , Resources.channels[super.typeId].frameWidth, Resources.channels[super.typeId].frameHeight, super.width == 3 ? 2 : 0, super.idX
	                , super.idY, 33);

				if(super.buffs != null) {
					for(int i = 0; i < super.buffs.size(); i++) {
						((SpriteAnimation)super.buffs.elementAt(i)).drawFrame(g, super.idX, super.idY);
					}
				}
			}

			int size = effects.size();
			for(int i = 0; i < size; i++) {
				FrameSprite frame;
				if((frame = (FrameSprite)effects.elementAt(i)) != null) {
					frame.paint(g);
				}
			}
		}

		super.paintEffects(g);
	}

	/**
	 * Draws the top half of the first sheet row at x minus offsetX, plus a 16x16 arrow cell at
	 * column palette[faction] << 4, that is, times 16. Exceptions are printed rather than thrown.
	 */
	public final void drawFrame(Graphics g, int x, int y)
	{
		try {
			if((Resources.channels[super.typeId] == null) || (Resources.channels[super.typeId].image == null)) {
				return;
			}
			g.drawRegion(Resources.channels[super.typeId].image, 0, 0, Resources.channels[super.typeId].frameWidth, Resources.channels[super.typeId].frameHeight / 2, 0, x - Resources.channels[super.typeId].offsetX, 0, 0);

			g.drawRegion(Resources.arrowImage, palette[faction] << 4, 0, 16, 16, 0, x - 15, 23, 20);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public final void resetJump() {}

	/**
	 * Damage and type are ignored; any collision switches to the effect-spawning mode 5.
	 */
	public final void onCollide(int dmg, int type)
	{
		super.mode = 5;
	}

	/**
	 * Replaces the target list and restarts mode 3 at tick 0 with zero velocity.
	 */
	public final void setPath(Vector v, byte mode)
	{
		minions = v;
		super.mode = 3;
		super.velY = (super.velX = (super.timer3 = 0));
		endMode = mode;
	}

	public final void update() {
		FrameSprite frame;
		// Advances each effect and removes finished ones. effectsDone is set once the list becomes
		// empty.
		for(int i = 0; i < effects.size(); i++) {
			if(((frame = (FrameSprite)effects.elementAt(i)) != null)) {
				frame.update();

				if(frame.done) {
					effects.removeElement(frame);
					if(effects.size() == 0) {
						super.effectsDone = true;
					}
				}
			}
		}

		super.updateBuffs();

		switch(super.mode) {
			case 0:
				// timer3 cycles over the row's positions: idle rows hold 10 entries, so after 9 it
				// wraps to 0.
				if(++super.timer3 > idleFrames[super.width].length - 1) {
					super.timer3 = 0;
				}

				super.state = idleFrames[super.width][super.timer3];
				break;

			case 2:
				if(++super.timer3 > walkFrames[super.width].length - 1) {
					super.timer3 = 0;
				}

				super.state = walkFrames[super.width][super.timer3];

				if(!super.dead) {
					wander();
				}

				break;

			case 3:
				// On every third tick (3, 6, ...), five particles spawn around the sprite.
				if(++super.timer3 % 3 == 0) {
					EffectList.addToFront(super.idX - 20, super.idY - 14, 30);
					EffectList.addToFront(super.idX + 20, super.idY - 14, 30);
					EffectList.addToFront(super.idX - 20, super.idY - 4, 30);
					EffectList.addToFront(super.idX + 20, super.idY - 4, 30);
					EffectList.addToFront(super.idX, super.idY + 4, 30);
				}

				// Attack rows hold 6 entries, so the sequence ends on the sixth tick, when timer3
				// reaches 6. timer3 is reset before the row lookup below.
				if(super.timer3 > attackFrames[super.width].length - 1) {
					super.timer3 = 0;

					if(endMode == 0) {
						for(int i = 0; i < minions.size(); i++) {
							Actor enemy = (Actor)minions.elementAt(i);
							Game.display.addRangeShots(this, enemy, 4, 52);
						}

					} else if(endMode != 1) {
						for(int i = 0; i < minions.size(); i++) {
							Actor enemy;
							if((enemy = (Actor)minions.elementAt(i)) != null) {
								// originX is read before startFall and shown in the label text.
								int d = enemy.originX;
								enemy.startFall();

								Game.display.addLabel(strings[0] + d, 0, enemy.idX,
											   enemy.idY + enemy.lives - 15, 1, -2);

								// Fifteen particles per fallen target. absValue of a remainder by
								// 25 gives 0..24, so the offsets are 0..24 across and 0..34 down
								// from (idX-12, idY-30).
								for(int j = 0; j < 15; j++) {
									EffectList.addToBack(enemy.idX - 12 + GameWorld.absValue(Actor.random.nextInt() % 25),
														 enemy.idY - 30 + GameWorld.absValue(Actor.random.nextInt() % 35), 33);
								}
							}
						}

					}

					super.mode = 2;
				}

				super.state = attackFrames[super.width][super.timer3];

				break;

			case 4:
				// Mode 4 holds a single row: 7 when width is 1, otherwise 3.
				super.state = (byte) (super.width != 1 ? 3 : 7);
				break;

			case 5:
				super.state = 3;

				// Each tick in mode 5 adds one effect until 15 have been spawned in total.
				if(spawnCooldown < 15) {
					spawnCooldown += 1;
					Random rnd = new Random(System.currentTimeMillis());
					effects.addElement(new FrameSprite(super.idX - 12 + GameWorld.absValue(rnd.nextInt() % 25),
													   super.idY - 30 + GameWorld.absValue(rnd.nextInt() % 35), 0));
				}
				break;
			default:
				break;
		}

		updateEffects();
	}

	public MonsterSprite() {
		spawnCooldown = 0;
	}

	public final void applySpawn(SpriteState state) {
		super.applySpawn(state);
	}

	public final void setVelocityToward(Sprite3 target) {
		super.setVelocityToward(target);
	}

	private static int mapIndex(int i) {
		switch(i) {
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
		}
		return 0;
	}

	// XOR-decodes length-prefixed strings into dest, starting at offset
	private static void decodeStrings(String s, int key, String[] dest, int offset) {
		char[] chars = s.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int mask;
			// Each character i is XORed with key ^ mask, and the mask cycles through seven
			// constants by i % 7.
			switch(i % 7) {
				case 0: mask = 27135; break;
				case 1: mask = 47853; break;
				case 2: mask = 11802; break;
				case 3: mask = 34565; break;
				case 4: mask = 28308; break;
				case 5: mask = 22806; break;
				default: mask = 26507; break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while(pos < chars.length) {
			// Each record is one length character followed by that many characters. dest must have
			// room for every record from offset onward.
			char length = chars[pos];
			pos++;
			dest[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	/**
	 * Called from the static initializer after class registration; it allocates one slot and fills
	 * it by decoding.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 36998, strings, 0);
		int marker = 0x2C667BEE;
	}

	public static void clears() {}
}
