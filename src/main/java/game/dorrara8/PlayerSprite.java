/*
 * Animates a sprite whose frame is picked each tick from per-state tables indexed by level, and
 * spawns particles once it is hit. The constructor fills the idle, walk, attack and jump tables.
 * update moves mapRows through the table for the current state and stores the frame number in
 * difficulty, which paint uses to choose the sheet row to draw. begin must run before state 3,
 * because it stores the targets and attack mode that update reads when the attack reaches its
 * trigger entry.
 */
package game.dorrara8;

import j.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Animated sprite with idle, walking, attack and particle states.
 *
 * @see Enemy
 */
public final class PlayerSprite extends Enemy {
	/**
	 * Particles added in state 5; update removes each one once it is finished, and paint draws the
	 * rest.
	 */
	private Vector particles;

	/**
	 * Targets of the current attack, replaced by begin; in mode 0 each one gets bolts at the
	 * trigger entry.
	 */
	private Vector enemies;

	/**
	 * Frames shown in state 2, one row per value of level.
	 */
	private byte[][] walkFrames;

	/**
	 * Indexed by attack mode, then level, then tick; update reads mode 2 through index 0, so only
	 * two mode tables exist.
	 */
	private byte[][][] attackFrames;

	/**
	 * Looped in state 4; each row repeats one frame for three ticks.
	 */
	private byte[][] jumpFrames;

	/**
	 * Looped in state 0; rows 2 and 3 set only entries 5 to 9, so entries 0 to 4 keep the default
	 * 0 and frame 0 shows for half of each loop.
	 */
	private byte[][] idleFrames;

	/**
	 * Counts particles spawned in state 5, capped at 15; only the constructor sets it back to
	 * zero.
	 */
	private byte spawnTimer;
	/**
	 * Set by begin: mode 0 fires bolts, mode 1 shows an item and a number, and mode 2 uses the
	 * mode-0 frames with no action at the trigger.
	 */
	private byte attackMode;

	/**
	 * Constructor<br>
	 * Initializes all frame arrays from animation sequences.
	 */
	public PlayerSprite() {
		this.particles = new Vector();
		this.enemies = new Vector();
		// Rows 2 and 3 of every table hold the same frames. Each walk row shows two frames for
		// four ticks each, so one cycle takes eight updates.
		byte[][] walk = new byte[4][];
		byte[] row = new byte[8];
		row[0] = (byte) 11;
		row[1] = (byte) 11;
		row[2] = (byte) 11;
		row[3] = (byte) 11;
		row[4] = (byte) 12;
		row[5] = (byte) 12;
		row[6] = (byte) 12;
		row[7] = (byte) 12;
		walk[0] = row;

		row = new byte[8];
		row[0] = (byte) 19;
		row[1] = (byte) 19;
		row[2] = (byte) 19;
		row[3] = (byte) 19;
		row[4] = (byte) 20;
		row[5] = (byte) 20;
		row[6] = (byte) 20;
		row[7] = (byte) 20;
		walk[1] = row;

		row = new byte[8];
		row[0] = (byte) 3;
		row[1] = (byte) 3;
		row[2] = (byte) 3;
		row[3] = (byte) 3;
		row[4] = (byte) 4;
		row[5] = (byte) 4;
		row[6] = (byte) 4;
		row[7] = (byte) 4;
		walk[2] = row;

		row = new byte[8];
		row[0] = (byte) 3;
		row[1] = (byte) 3;
		row[2] = (byte) 3;
		row[3] = (byte) 3;
		row[4] = (byte) 4;
		row[5] = (byte) 4;
		row[6] = (byte) 4;
		row[7] = (byte) 4;
		walk[3] = row;
		this.walkFrames = walk;

		byte[][][] attack = new byte[2][][];
		// Each attack row lasts 16 ticks: eight of the first frame, two of the second and six of
		// the third. update acts when mapRows reaches length - 7 = 9, the second tick of the
		// middle frame.
		int modeIndex = (byte) 0;
		byte[][] modeFrames = new byte[4][];
		int rowIndex = (byte) 0;
		byte[] frames = new byte[16];
		frames[0] = (byte) 13;
		frames[1] = (byte) 13;
		frames[2] = (byte) 13;
		frames[3] = (byte) 13;
		frames[4] = (byte) 13;
		frames[5] = (byte) 13;
		frames[6] = (byte) 13;
		frames[7] = (byte) 13;
		frames[8] = (byte) 14;
		frames[9] = (byte) 14;
		frames[10] = (byte) 15;
		frames[11] = (byte) 15;
		frames[12] = (byte) 15;
		frames[13] = (byte) 15;
		frames[14] = (byte) 15;
		frames[15] = (byte) 15;
		modeFrames[rowIndex] = frames;

		rowIndex = (byte) 1;
		frames = new byte[16];
		frames[0] = (byte) 21;
		frames[1] = (byte) 21;
		frames[2] = (byte) 21;
		frames[3] = (byte) 21;
		frames[4] = (byte) 21;
		frames[5] = (byte) 21;
		frames[6] = (byte) 21;
		frames[7] = (byte) 21;
		frames[8] = (byte) 22;
		frames[9] = (byte) 22;
		frames[10] = (byte) 23;
		frames[11] = (byte) 23;
		frames[12] = (byte) 23;
		frames[13] = (byte) 23;
		frames[14] = (byte) 23;
		frames[15] = (byte) 23;
		modeFrames[rowIndex] = frames;

		rowIndex = (byte) 2;
		frames = new byte[16];
		frames[0] = (byte) 5;
		frames[1] = (byte) 5;
		frames[2] = (byte) 5;
		frames[3] = (byte) 5;
		frames[4] = (byte) 5;
		frames[5] = (byte) 5;
		frames[6] = (byte) 5;
		frames[7] = (byte) 5;
		frames[8] = (byte) 6;
		frames[9] = (byte) 6;
		frames[10] = (byte) 7;
		frames[11] = (byte) 7;
		frames[12] = (byte) 7;
		frames[13] = (byte) 7;
		frames[14] = (byte) 7;
		frames[15] = (byte) 7;
		modeFrames[rowIndex] = frames;

		rowIndex = (byte) 3;
		frames = new byte[16];
		frames[0] = (byte) 5;
		frames[1] = (byte) 5;
		frames[2] = (byte) 5;
		frames[3] = (byte) 5;
		frames[4] = (byte) 5;
		frames[5] = (byte) 5;
		frames[6] = (byte) 5;
		frames[7] = (byte) 5;
		frames[8] = (byte) 6;
		frames[9] = (byte) 6;
		frames[10] = (byte) 7;
		frames[11] = (byte) 7;
		frames[12] = (byte) 7;
		frames[13] = (byte) 7;
		frames[14] = (byte) 7;
		frames[15] = (byte) 7;
		modeFrames[rowIndex] = frames;

		attack[modeIndex] = modeFrames;

		// The second mode table repeats the first entry for entry, so modes 0 and 1 look the same.
		modeFrames = new byte[4][];
		rowIndex = 0;
		frames = new byte[16];
		frames[0] = (byte) 13;
		frames[1] = (byte) 13;
		frames[2] = (byte) 13;
		frames[3] = (byte) 13;
		frames[4] = (byte) 13;
		frames[5] = (byte) 13;
		frames[6] = (byte) 13;
		frames[7] = (byte) 13;
		frames[8] = (byte) 14;
		frames[9] = (byte) 14;
		frames[10] = (byte) 15;
		frames[11] = (byte) 15;
		frames[12] = (byte) 15;
		frames[13] = (byte) 15;
		frames[14] = (byte) 15;
		frames[15] = (byte) 15;
		modeFrames[rowIndex] = frames;

		rowIndex = 1;
		frames = new byte[16];
		frames[0] = (byte) 21;
		frames[1] = (byte) 21;
		frames[2] = (byte) 21;
		frames[3] = (byte) 21;
		frames[4] = (byte) 21;
		frames[5] = (byte) 21;
		frames[6] = (byte) 21;
		frames[7] = (byte) 21;
		frames[8] = (byte) 22;
		frames[9] = (byte) 22;
		frames[10] = (byte) 23;
		frames[11] = (byte) 23;
		frames[12] = (byte) 23;
		frames[13] = (byte) 23;
		frames[14] = (byte) 23;
		frames[15] = (byte) 23;
		modeFrames[rowIndex] = frames;

		rowIndex = 2;
		frames = new byte[16];
		frames[0] = (byte) 5;
		frames[1] = (byte) 5;
		frames[2] = (byte) 5;
		frames[3] = (byte) 5;
		frames[4] = (byte) 5;
		frames[5] = (byte) 5;
		frames[6] = (byte) 5;
		frames[7] = (byte) 5;
		frames[8] = (byte) 6;
		frames[9] = (byte) 6;
		frames[10] = (byte) 7;
		frames[11] = (byte) 7;
		frames[12] = (byte) 7;
		frames[13] = (byte) 7;
		frames[14] = (byte) 7;
		frames[15] = (byte) 7;
		modeFrames[rowIndex] = frames;

		rowIndex = 3;
		frames = new byte[16];
		frames[0] = (byte) 5;
		frames[1] = (byte) 5;
		frames[2] = (byte) 5;
		frames[3] = (byte) 5;
		frames[4] = (byte) 5;
		frames[5] = (byte) 5;
		frames[6] = (byte) 5;
		frames[7] = (byte) 5;
		frames[8] = (byte) 6;
		frames[9] = (byte) 6;
		frames[10] = (byte) 7;
		frames[11] = (byte) 7;
		frames[12] = (byte) 7;
		frames[13] = (byte) 7;
		frames[14] = (byte) 7;
		frames[15] = (byte) 7;
		modeFrames[rowIndex] = frames;

		attack[1] = modeFrames;
		this.attackFrames = attack;

		byte[][] jump = new byte[4][];
		row = new byte[3];
		row[0] = (byte) 10;
		row[1] = (byte) 10;
		row[2] = (byte) 10;
		jump[0] = row;

		row = new byte[3];
		row[0] = (byte) 18;
		row[1] = (byte) 18;
		row[2] = (byte) 18;
		jump[1] = row;

		row = new byte[3];
		row[0] = (byte) 2;
		row[1] = (byte) 2;
		row[2] = (byte) 2;
		jump[2] = row;

		row = new byte[3];
		row[0] = (byte) 2;
		row[1] = (byte) 2;
		row[2] = (byte) 2;
		jump[3] = row;
		this.jumpFrames = jump;

		byte[][] idle = new byte[4][];
		row = new byte[10];
		row[0] = (byte) 8;
		row[1] = (byte) 8;
		row[2] = (byte) 8;
		row[3] = (byte) 8;
		row[4] = (byte) 8;
		row[5] = (byte) 9;
		row[6] = (byte) 9;
		row[7] = (byte) 9;
		row[8] = (byte) 9;
		row[9] = (byte) 9;
		idle[0] = row;

		row = new byte[10];
		row[0] = (byte) 16;
		row[1] = (byte) 16;
		row[2] = (byte) 16;
		row[3] = (byte) 16;
		row[4] = (byte) 16;
		row[5] = (byte) 17;
		row[6] = (byte) 17;
		row[7] = (byte) 17;
		row[8] = (byte) 17;
		row[9] = (byte) 17;
		idle[1] = row;

		row = new byte[10];
		row[5] = (byte) 1;
		row[6] = (byte) 1;
		row[7] = (byte) 1;
		row[8] = (byte) 1;
		row[9] = (byte) 1;
		idle[2] = row;

		row = new byte[10];
		row[5] = (byte) 1;
		row[6] = (byte) 1;
		row[7] = (byte) 1;
		row[8] = (byte) 1;
		row[9] = (byte) 1;
		idle[3] = row;

		this.idleFrames = idle;

		this.spawnTimer = (byte) 0;
		this.attackMode = (byte) 0;
	}

	/**
	 * Paints the sprite, its effects and its particles.
	 */
	public final void paint(Graphics g) {
		// When hidden, neither the sprite nor its particles are drawn, but paintOverlay still
		// runs.
		if (!this.hidden) {
			SpriteSlot player = GameAssets.spriteSlots[this.spriteId];
			if (player != null && player.image != null) {
				// Back effects are painted before the body and front effects after it, which sets
				// their layering.
				if (this.backEffects != null) {
					for (int i = 0; i < this.backEffects.size(); i++) {
						((SpriteAnimation) this.backEffects.elementAt(i))
								.paintAt(g, this.idX, this.idY);
					}
				}

				// The source y is difficulty times frameHeight, so the frame number chosen by
				// update selects one strip of the sheet; level 3 draws it mirrored. The region is
				// drawn 20 pixels above idY, and anchor 3 centres it both ways.
				g.drawRegion(player.image, 0,
						this.difficulty * player.frameHeight,
						player.frameWidth, player.frameHeight,
						this.level == 3 ? Sprite.TRANS_MIRROR
								: Sprite.TRANS_NONE,
						this.idX,
						this.idY - 20, 3);

				if (this.frontEffects != null) {
					for (int i = 0; i < this.frontEffects.size(); i++) {
						((SpriteAnimation) this.frontEffects.elementAt(i))
								.paintAt(g, this.idX, this.idY);
					}
				}
			}
			// Particles are painted last, over the sprite and its effects, using the count read
			// before the loop.
			Graphics target = g;
			PlayerSprite self = this;
			int count = this.particles.size();

			for (int i = 0; i < count; i++) {
				AnimatedSprite particle;
				if ((particle = (AnimatedSprite) self.particles
						.elementAt(i)) != null) {
					particle.paint(target);
				}
			}
		}
		super.paintOverlay(g);
	}

	/**
	 * Draws a still frame of the sprite and a 16x16 tile beside it; both are
	 * drawn at fixed vertical positions.
	 * 
	 * @param g
	 *            ({@link Graphics}): graphics object to paint onto
	 * @param x
	 *            ({@link Integer}): x coordinate of sprite
	 * @param y
	 *            ({@link Integer}): not used
	 */
	public final void drawFrame(Graphics g, int x, int y) {
		try {

			SpriteSlot player = GameAssets.spriteSlots[this.spriteId];

			if (player == null || player.image == null)
				return;
			// Always draws sheet row 8, cropped to 35 pixels high, at y -5 and shifted left by
			// offsetX, with anchor 0.
			g.drawRegion(player.image, 0,
					8 * player.frameHeight,
					player.frameWidth, 35, 0,
					x - player.offsetX, -5, 0);

			// The tile column is the pickups entry at fontCache shifted left by 4; for example,
			// entry 3 gives x 48. Any exception, such as a bad index, is swallowed, so drawing
			// simply stops at that point.
			g.drawRegion(GameAssets.shadowImage,
					this.pickups[this.fontCache] << 4, 0, 16, 16, 0, x - 15,
					23, 20);

		} catch (Exception e) {
		}

	}

	/**
	 * Updates the particles and steps the animation of the current state.
	 */
	public final void update() {
		PlayerSprite self = this;
		AnimatedSprite particle;
		// Removing an element shifts later ones down, so the particle right after a removed one is
		// next updated on the following tick.
		for (int i = 0; i < self.particles.size(); i++) {
			if ((particle = (AnimatedSprite) self.particles
					.elementAt(i)) != null) {
				particle.update();
				if (particle.finished) {
					self.particles.removeElement(particle);
					if (self.particles.size() == 0) {
						// Sets effectsDone to true once the last particle is gone.
						self.effectsDone = (26 == 0) ? false : true;
					}
				}
			}
		}
		// preUpdate runs before the state step and postUpdate after it.
		this.preUpdate();
		switch (this.state) {
		case 0:
			// mapRows wraps to 0 after the last entry; with 10 idle entries, index 9 steps to 10,
			// which is over 9, so it becomes 0.
			this.mapRows += 1;
			if (this.mapRows > idleFrames[level].length - 1) {
				this.mapRows = 0;
			}
			this.difficulty = idleFrames[level][this.mapRows];
			break;
		case 2:
			this.mapRows += 1;
			if (this.mapRows > walkFrames[level].length - 1) {
				this.mapRows = 0;
			}
			this.difficulty = walkFrames[level][this.mapRows];
			// Walking also moves the sprite, but only while it is visible.
			if (!this.hidden) {
				this.move();
			}
			break;
		case 3:
			this.mapRows += 1;
			// Fires once per attack, when the counter first equals 9 for these 16-entry rows.
			if (this.mapRows == this.attackFrames[(this.attackMode == 2) ? 0
					: this.attackMode][this.level].length - 7) {
				if (this.attackMode == 0) {
					// Each target gets three bolts, from points left of, at and left of idX at
					// three heights, and is then stopped.
					for (int j = 0; j < this.enemies.size(); j++) {
						Actor enemy = (Actor) enemies.elementAt(j);
						GameScreen2.addBolt(7, this, enemy, this.idX - 20,
								this.idY - 50, enemy.boundX, (byte) 2, 8);
						GameScreen2.addBolt(7, this, enemy, this.idX,
								this.idY - 30, enemy.boundX, (byte) 2, 8);
						GameScreen2.addBolt(7, this, enemy, this.idX - 20,
								this.idY - 10, enemy.boundX, (byte) 2, 8);
						enemy.stopMoving();
					}
				} else if (this.attackMode == 1) {
					// Mode 1 starts a 20-tick effect and adds a floating item at this sprite for
					// engine. It shows the string-table prefix plus engine.boundX above engine
					// unless that value is 0 or 2000000.
					GameCanvas.display.effectTimer = 20;
					EffectLayer.items.addElement(new FloatingItem(this.engine, this.idX,
							this.idY, true));
					if (this.engine.boundX != 0) {
						if (this.engine.boundX != 2000000) {

							GameCanvas.display.showText(decodedStrings[1]
									+ this.engine.boundX,
									0, this.engine.idX,
									this.engine.idY - 15, -1, -2);
						}
					}
				}
			}
			// After index 15 the attack ends: mapRows resets and state goes back to 2, and
			// difficulty keeps its last frame for this tick.
			if (this.mapRows > this.attackFrames[(this.attackMode == 2) ? 0
					: this.attackMode][this.level].length - 1) {
				this.mapRows = 0;
				this.state = 2;
				break;
			}
			this.difficulty = this.attackFrames[(this.attackMode == 2) ? 0
					: this.attackMode][this.level][this.mapRows];
			break;
		case 4:
			this.mapRows += 1;
			if (this.mapRows > this.jumpFrames[this.level].length - 1) {
				this.mapRows = 0;
			}
			this.difficulty = this.jumpFrames[this.level][this.mapRows];
			break;
		case 5:
			// State 5 holds frame 0 and never advances mapRows.
			this.difficulty = 0;
			if (this.spawnTimer < 15) {
				this.spawnTimer += 1;
				// A new time-seeded generator is made every tick. The particle x lies from idX -
				// 12 to idX + 12, because abs(nextInt() % 25) is 0 to 24, and y lies from idY - 30
				// to idY + 4.
				Random generator = new Random(System.currentTimeMillis());
				this.particles
						.addElement(new AnimatedSprite(
								this.idX
										- 12
										+ GameScreen2
												.absoluteValue(generator
														.nextInt() % 25),
								this.idY
										- 30
										+ GameScreen2
												.absoluteValue(generator
														.nextInt() % 35), 0));
			}
			break;
		}
		this.postUpdate();
	}

	public final void resetSpeed() {
	}

	public final void setKnockbackFrom(Actor2 source) {
		super.setKnockbackFrom(source);
	}

	/**
	 * Any hit switches to state 5, whatever the damage and effect. spawnTimer is not reset, so at
	 * most 15 particles are ever spawned for this sprite.
	 */
	public final void onHit(int damage, int effect) {
		this.state = 5;
	}

	/**
	 * Starts the attack state.
	 * 
	 * @param targets
	 *            ({@link Vector}): actors the attack is aimed at
	 * @param mode
	 *            ({@link Byte}): attack mode; in mode 1 the first target is kept
	 */
	public final void begin(Vector targets, byte mode) {
		// Resets stepCount, waitCount and mapRows so the attack starts at entry 0. In mode 1 an
		// empty targets vector makes elementAt(0) throw ArrayIndexOutOfBoundsException.
		this.enemies = targets;
		this.state = 3;
		stepCount = waitCount = this.mapRows = 0;
		this.attackMode = mode;
		if (mode == 1) {
			this.engine = (Actor) targets.elementAt(0);
		}
	}

	public final void onEvent(AttackEvent event) {
		super.onEvent(event);
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int mapIndex(int mapId) {
		switch (mapId) {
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

	static {
		// Calls Static.regClass with 234 before cinitclone fills the string table.
		Static.regClass(234);
		cinitclone();
	}

	public static void cinitclone() {
		try {
			// Two slots: entry 0 is passed to Image.createImage as a resource name, and entry 1 is
			// the prefix shown in attack mode 1.
			decodedStrings = new String[2];
			decodeStrings(
					"\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
					6142, decodedStrings, 0);
			String spriteSheet = decodedStrings[0];
			"\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[9] ^= 11441;
			int idx = (27658 ^ 0x85) << 16 | 0x1b0 ^ 0x7977;

			Image.createImage(spriteSheet);

		} catch (IOException e) {
			// An IOException from loading the image is printed and then ignored, so class setup
			// still finishes.
			e.printStackTrace();
		}

	}

	/**
	 * Decodes the packed string table: each char is XORed with the key and a
	 * mask that repeats every seven chars, then the text is split into
	 * length-prefixed strings stored in out from offset on.
	 */
	private static void decodeStrings(String packed, int key, String[] out, int offset) {
		// Each decoded string is stored with a leading char that gives its length. For example,
		// decoded chars 2, 'a', 'b', 1, 'c' give "ab" and then "c" at out[offset] and out[offset +
		// 1]. out must have a slot for every string; a length running past the end throws.
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask depends on pos % 7; position 9, for example, uses case 2, which is 24337.
			switch (pos % 7) {
			case 0:
				mask = 37317;
				break;
			case 1:
				mask = 36381;
				break;
			case 2:
				mask = 24337;
				break;
			case 3:
				mask = 36152;
				break;
			case 4:
				mask = 6451;
				break;
			case 5:
				mask = 57242;
				break;
			default:
				mask = 32570;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			// Strings are interned, so equal entries share one instance.
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}

	/**
	 * Filled by cinitclone during static initialisation.
	 */
	private static String[] decodedStrings;
}
