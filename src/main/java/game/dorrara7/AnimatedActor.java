/*
 * An Event subclass that draws one actor from a sprite sheet and runs a small state machine on
 * actionState that picks the sheet row, kept in difficulty. update() first advances spawned
 * AnimatedSprite effects. It then acts on actionState: states 0 and 4 pick a fixed row by level,
 * state 2 loops the idle table, state 3 plays the attack table and applies its outcome to each
 * enemy, and state 5 spawns sprites. setScript() enters state 3 and onMove() enters state 5.
 * paint() draws back sprites, the chosen row, front sprites and then the spawned effects.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedActor extends Event {
	/**
	 * Count of AnimatedSprite effects spawned in state 5, capped at 15; only the constructor sets
	 * it back to 0.
	 */
	private byte spawnCount;
	/**
	 * Chooses the attack outcome in state 3: 0 plays an item effect, 1 shows damage 30 through
	 * GameWorld, and any other value shows damage text with particles.
	 */
	private byte mode17;
	/**
	 * One row per level (0 to 3), indexed by timer in state 2; level 1 alternates rows 4 and 5 and
	 * other levels rows 0 and 1, each held for three ticks.
	 */
	private byte[][] idleFrames;
	/**
	 * Attack rows per level for state 3; the six entries make the attack end on the tick timer
	 * passes 5.
	 */
	private byte[][] attackFrames;
	/**
	 * AnimatedSprite instances from state 5, updated and dropped when done in update(), drawn last
	 * in paint().
	 */
	private Vector effects;
	/**
	 * Targets handed in by setScript(), read when an attack finishes.
	 */
	private Vector enemies;
	private static String[] strings;

	public AnimatedActor() {
		this.effects = new Vector();
		this.enemies = new Vector();
		this.idleFrames = new byte[][] { { 0, 0, 0, 1, 1, 1 },
				{ 4, 4, 4, 5, 5, 5 }, { 0, 0, 0, 1, 1, 1 },
				{ 0, 0, 0, 1, 1, 1 } };
		this.attackFrames = new byte[][] { { 2, 2, 2, 2, 2, 2 },
				{ 6, 6, 6, 6, 6, 6 }, { 2, 2, 2, 2, 2, 2 },
				{ 2, 2, 2, 2, 2, 2 } };
		this.spawnCount = (byte) 0;
	}

	public final void paint(Graphics g) {
		if (!this.paused) {
			if (!(Resources.slotArray[this.kind] == null
					|| Resources.slotArray[this.kind].image == null)) {
				int i;
				if (this.backSprites != null) {
					for (i = 0; i < this.backSprites.size(); i++) {
						((SpriteEffect) this.backSprites
								.elementAt(i)).drawAt(g, this.idX, this.idY);
					}
				}
				// Uses column 0 and row difficulty * frameHeight; transform 2 mirrors the frame on
				// level 3, and anchor 33 is HCENTER|BOTTOM at (idX, idY).
				g.drawRegion(Resources.slotArray[this.kind].image, 0,
						this.difficulty * Resources.slotArray[this.kind].frameHeight,
						Resources.slotArray[this.kind].frameWidth,
						Resources.slotArray[this.kind].frameHeight, this.level == 3 ? 2
								: 0, this.idX, this.idY, 33);
				if (this.frontSprites != null) {
					for (i = 0; i < this.frontSprites.size(); i++) {
						((SpriteEffect) this.frontSprites
								.elementAt(i)).drawAt(g, this.idX, this.idY);
					}
				}
			}
			int size = this.effects.size();
			for (int i = 0; i < size; i++) {
				AnimatedSprite aSprite = (AnimatedSprite) this.effects.elementAt(i);
				if (aSprite != null) {
					aSprite.paint(g);
				}
			}
		}
		// Inherited effects are drawn even while paused.
		super.drawEffects(g);
	}

	public final void paintFrame(Graphics g, int idX, int idY) {
		try {
			if (!(Resources.slotArray[this.kind] == null
					|| Resources.slotArray[this.kind].image == null)) {
				g.drawRegion(Resources.slotArray[this.kind].image, 0,
						this.difficulty * Resources.slotArray[this.kind].frameHeight,
						Resources.slotArray[this.kind].frameWidth,
						Resources.slotArray[this.kind].frameHeight, 0,
						idX - Resources.slotArray[this.kind].offsetX, 0, 0);
				// Draws a 16x16 icon from imgWindow whose x is frameIndex[slot] * 16, so index 2
				// reads from x 32. Any exception is swallowed, so a bad index only stops the
				// drawing.
				g.drawRegion(Resources.imgWindow,
						frameIndex[this.slot] << 4, 0, 16,
						16, 0, idX - 15, 23, 20);
			}
		} catch (Exception e) {
		}
	}

	public final void resetJump() {
	}

	public final void faceTarget(Unit bee) {
		super.faceTarget(bee);
	}

	/**
	 * Ignores the coordinates and switches to the spawning state.
	 */
	public final void onMove(int x, int y) {
		this.actionState = (byte) 5;
	}

	public final void update() {
		int i;
		for (i = 0; i < this.effects.size(); i++) {
			AnimatedSprite aSprite = (AnimatedSprite) this.effects.elementAt(i);
			if (aSprite != null) {
				aSprite.update();
				if (aSprite.done) {
					this.effects.removeElement(aSprite);
					// The actor turns idle once the last spawned effect has finished.
					if (this.effects.size() == 0) {
						this.idle = true;
					}
				}
			}
		}
		updateQueues();
		switch (this.actionState) {
		case (byte) 0:
			if (this.level == 1) {
				this.difficulty = (byte) 4;
			} else {
				this.difficulty = (byte) 0;
			}
			break;
		case (byte) 2:
			this.timer = (short) (this.timer + 1);
			// Wraps the idle cycle: timer 5 becomes 6, which is past the last index 5, so it
			// resets to 0.
			if (this.timer > this.idleFrames[this.level].length - 1) {
				this.timer = (short) 0;
			}
			this.difficulty = this.idleFrames[this.level][this.timer];
			if (!this.paused) {
				wander();
			}
			break;
		case (byte) 3:
			this.timer = (short) (this.timer + 1);
			// Timer runs from 1 to 6 here, so five front effects of type 4 ring the actor on ticks
			// 3 and 6.
			if (this.timer % 3 == 0) {
				EffectList.addFrontEffect(this.idX - 20, this.idY - 14, 4);
				EffectList.addFrontEffect(this.idX + 20, this.idY - 14, 4);
				EffectList.addFrontEffect(this.idX - 20, this.idY - 4, 4);
				EffectList.addFrontEffect(this.idX + 20, this.idY - 4, 4);
				EffectList.addFrontEffect(this.idX, this.idY + 4, 4);
			}
			// On the first attack tick in mode 0, adds back effect 37 10 px right on level 3 and
			// 10 px left otherwise; level 1 gets none.
			if (this.mode17 == 0 && this.timer == 1) {
				int x = 0;
				if (this.level == 3) {
					x = 10;
				} else {
					x = -10;
				}
				if (this.level != 1) {
					EffectList
							.addBackEffect(this.idX + x, this.idY - 22, 37);
				}
			}
			// On tick 6 the outcome is applied once, then timer 0 and state 2 make the row below
			// read index 0.
			if (this.timer > this.attackFrames[this.level].length - 1) {
				if (this.mode17 == 0) {
					for (i = 0; i < this.enemies.size(); i++) {
						Sprite enemy = (Sprite) this.enemies.elementAt(i);
						int x = 0;
						int y = 0;
						if (this.level == 3) {
							x = 10;
						} else {
							x = -10;
						}
						EffectList.addBackEffect(this.idX + x,
								this.idY - 22, 11);
						GameState.display.showItemEffect(this, enemy, x, -22,
								this.level, enemy.damage, 0);
					}
				} else if (this.mode17 == 1) {
					for (i = 0; i < this.enemies.size(); i++) {
						GameWorld.showDamageOn(this,
								(Sprite) this.enemies.elementAt(i),
								30);
					}
				} else {
					for (i = 0; i < this.enemies.size(); i++) {
						Sprite enemy = (Sprite) this.enemies.elementAt(i);
						if (enemy != null) {
							// Damage is read before resetMotion() and is shown after the
							// strings[0] prefix.
							int damage = enemy.damage;
							enemy.resetMotion();
							GameState.display
									.showText(new StringBuffer(
											strings[0]).append(damage).toString(),
											0, enemy.idX,
											enemy.idY + enemy.height - 15, 1, -2);
							// Ten particles of type 28: abs of nextInt() % 25 gives 0 to 24, so x
							// spans enemy.idX-12 to +12 and y spans enemy.idY-30 to +4.
							for (int j = 0; j < 10; j++) {
								EffectList.addBackEffect(enemy.idX-12
										+ GameWorld.abs(
												Sprite.random
														.nextInt()
														% 25),
										enemy.idY-30
												+ GameWorld
														.abs(Sprite.random
																.nextInt()
																% 35),
										28);
							}
						}
					}
				}
				this.timer = (short) 0;
				this.actionState = (byte) 2;
			}
			this.difficulty = this.attackFrames[this.level][this.timer];
			break;
		case (byte) 4:
			if (this.level == 1) {
				this.difficulty = (byte) 7;
			} else {
				this.difficulty = (byte) 3;
			}
			break;
		case (byte) 5:
			this.difficulty = (byte) 0;
			// Adds at most one sprite per tick until 15 exist, placed in the same box around the
			// actor as the attack particles.
			if (this.spawnCount < 15) {
				this.spawnCount = (byte) (this.spawnCount + 1);
				Random r = new Random(System.currentTimeMillis());
				this.effects.addElement(new AnimatedSprite(
						this.idX - 12 + GameWorld.abs(r.nextInt() % 25),
						this.idY - 30 + GameWorld.abs(r.nextInt() % 35), 0));
			}
			break;
		default:
			break;
		}
		updateEffects();
	}

	/**
	 * Keeps the caller's Vector itself, restarts the attack from timer 0 and zeroes randX and
	 * randY.
	 */
	public final void setScript(Vector enemies, byte mode17) {
		this.enemies = enemies;
		this.actionState = (byte) 3;
		this.timer = (short) 0;
		this.randY = (short) 0;
		this.randX = (short) 0;
		this.mode17 = mode17;
	}

	public final void init(SpriteState state) {
		super.init(state);
	}

	/**
	 * Returns code for 1 to 5 and 0 for any other value.
	 */
	private static int lookupValue(int code) {
		switch (code) {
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

	// XOR-decodes length-prefixed strings packed in data into out, starting at outOff
	private static void decodeStrings(String data, int keyBase, String[] out,
			int outOff) {
		// XORs each char with keyBase ^ mask, where the mask depends on the position mod 7.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask = 41569;
			switch (i % 7) {
			case 0:
				mask = 37177;
				break;
			case 1:
				mask = 14139;
				break;
			case 2:
				mask = 50805;
				break;
			case 3:
				mask = 13820;
				break;
			case 4:
				mask = 47179;
				break;
			case 5:
				mask = 9228;
				break;
			default:
				break;
			}
			chars[i] = (char) (chars[i] ^ (keyBase ^ mask));
		}
		int idx = 0;
		int si = outOff;
		// Reads the decoded chars as records of one length char followed by that many chars; out
		// needs one free slot per record from outOff on.
		while (idx < chars.length) {
			int len = chars[idx++];
			out[si++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}

	/**
	 * Allocates one slot, which the damage text uses as strings[0].
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 56098, strings, 0);
		"".toCharArray()[2] ^= 14793;
		int packed = (10304 << 16) | 24170;
	}

	public static void clears() {
	}

	static {
		// Registers the class with id 14 before the strings are filled.
		Static.regClass(14);
		cinitclone();
	}
}
