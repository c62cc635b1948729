/*
 * An enemy whose update picks a sprite frame from per-level frame tables according to animState,
 * and whose paint draws that frame plus overlays, sprites and its own particle list. The tables
 * are indexed by level, then by a step counter kept in mapRows. startAttack stores a target list
 * and enters state 3; partway through the attack sequence each target is hit, then the state
 * returns to walking (2). startBurst enters state 5, which spawns particles around the position.
 * update advances those particles and drops finished ones, setting currentPhase when the list
 * empties.
 */
package game.dorrara8;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedStage extends Enemy {
	/**
	 * Particles spawned in state 5; paint draws them, update advances them and removes finished
	 * ones.
	 */
	private Vector particles14;
	/**
	 * Targets given to startAttack; each one is hit at a fixed step of the attack sequence.
	 */
	private Vector actors;
	/**
	 * Indexed [level][step]; each 8-step row shows one frame for 4 ticks, then the next frame for
	 * 4.
	 */
	private byte[][] walkFrames;
	/**
	 * Indexed [variant][level][step]; only variants 0 and 1 exist.
	 */
	private byte[][][] attackFrames;
	private byte[][] idleFrames;
	private byte[][] jumpFrames;
	/**
	 * Counts particles spawned in state 5, capped at 15; only the constructor sets it to zero.
	 */
	private byte spawnTimer;
	/**
	 * Attack variant from startAttack; value 2 is mapped to variant 0 wherever attackFrames is
	 * read.
	 */
	private byte actorType;

	public AnimatedStage() {
		this.particles14 = new Vector();
		this.actors = new Vector();
		byte[][] walk = new byte[4][];
		byte[] walk0 = new byte[8];
		walk0[0] = 10;
		walk0[1] = 10;
		walk0[2] = 10;
		walk0[3] = 10;
		walk0[4] = 11;
		walk0[5] = 11;
		walk0[6] = 11;
		walk0[7] = 11;
		walk[0] = walk0;
		byte[] walk1 = new byte[8];
		walk1[0] = 19;
		walk1[1] = 19;
		walk1[2] = 19;
		walk1[3] = 19;
		walk1[4] = 20;
		walk1[5] = 20;
		walk1[6] = 20;
		walk1[7] = 20;
		walk[1] = walk1;
		byte[] walk2 = new byte[8];
		walk2[0] = 1;
		walk2[1] = 1;
		walk2[2] = 1;
		walk2[3] = 1;
		walk2[4] = 2;
		walk2[5] = 2;
		walk2[6] = 2;
		walk2[7] = 2;
		walk[2] = walk2;
		byte[] walk3 = new byte[8];
		walk3[0] = 1;
		walk3[1] = 1;
		walk3[2] = 1;
		walk3[3] = 1;
		walk3[4] = 2;
		walk3[5] = 2;
		walk3[6] = 2;
		walk3[7] = 2;
		walk[3] = walk3;
		walkFrames = walk;
		// Example for variant 0, level 0: 8 steps of frame 12, 2 of frame 15, then 6 of frame 16.
		// The hit fires at step 16 - 7 = 9, the second step showing frame 15.
		byte[][][] attack = new byte[2][][];
		byte[][] attack0 = new byte[4][];
		byte[] attack00 = new byte[16];
		attack00[0] = 12;
		attack00[1] = 12;
		attack00[2] = 12;
		attack00[3] = 12;
		attack00[4] = 12;
		attack00[5] = 12;
		attack00[6] = 12;
		attack00[7] = 12;
		attack00[8] = 15;
		attack00[9] = 15;
		attack00[10] = 16;
		attack00[11] = 16;
		attack00[12] = 16;
		attack00[13] = 16;
		attack00[14] = 16;
		attack00[15] = 16;
		attack0[0] = attack00;
		byte[] attack01 = new byte[16];
		attack01[0] = 21;
		attack01[1] = 21;
		attack01[2] = 21;
		attack01[3] = 21;
		attack01[4] = 21;
		attack01[5] = 21;
		attack01[6] = 21;
		attack01[7] = 21;
		attack01[8] = 24;
		attack01[9] = 24;
		attack01[10] = 25;
		attack01[11] = 25;
		attack01[12] = 25;
		attack01[13] = 25;
		attack01[14] = 25;
		attack01[15] = 25;
		attack0[1] = attack01;
		byte[] attack02 = new byte[16];
		attack02[0] = 3;
		attack02[1] = 3;
		attack02[2] = 3;
		attack02[3] = 3;
		attack02[4] = 3;
		attack02[5] = 3;
		attack02[6] = 3;
		attack02[7] = 3;
		attack02[8] = 6;
		attack02[9] = 6;
		attack02[10] = 7;
		attack02[11] = 7;
		attack02[12] = 7;
		attack02[13] = 7;
		attack02[14] = 7;
		attack02[15] = 7;
		attack0[2] = attack02;
		byte[] attack03 = new byte[16];
		attack03[0] = 3;
		attack03[1] = 3;
		attack03[2] = 3;
		attack03[3] = 3;
		attack03[4] = 3;
		attack03[5] = 3;
		attack03[6] = 3;
		attack03[7] = 3;
		attack03[8] = 6;
		attack03[9] = 6;
		attack03[10] = 7;
		attack03[11] = 7;
		attack03[12] = 7;
		attack03[13] = 7;
		attack03[14] = 7;
		attack03[15] = 7;
		attack0[3] = attack03;
		attack[0] = attack0;
		byte[][] attack1 = new byte[4][];
		byte[] attack10 = new byte[16];
		attack10[0] = 12;
		attack10[1] = 12;
		attack10[2] = 12;
		attack10[3] = 12;
		attack10[4] = 12;
		attack10[5] = 12;
		attack10[6] = 12;
		attack10[7] = 12;
		attack10[8] = 13;
		attack10[9] = 13;
		attack10[10] = 14;
		attack10[11] = 14;
		attack10[12] = 14;
		attack10[13] = 14;
		attack10[14] = 14;
		attack10[15] = 14;
		attack1[0] = attack10;
		byte[] attack11 = new byte[16];
		attack11[0] = 21;
		attack11[1] = 21;
		attack11[2] = 21;
		attack11[3] = 21;
		attack11[4] = 21;
		attack11[5] = 21;
		attack11[6] = 21;
		attack11[7] = 21;
		attack11[8] = 22;
		attack11[9] = 22;
		attack11[10] = 23;
		attack11[11] = 23;
		attack11[12] = 23;
		attack11[13] = 23;
		attack11[14] = 23;
		attack11[15] = 23;
		attack1[1] = attack11;
		byte[] attack12 = new byte[16];
		attack12[0] = 3;
		attack12[1] = 3;
		attack12[2] = 3;
		attack12[3] = 3;
		attack12[4] = 3;
		attack12[5] = 3;
		attack12[6] = 3;
		attack12[7] = 3;
		attack12[8] = 4;
		attack12[9] = 4;
		attack12[10] = 5;
		attack12[11] = 5;
		attack12[12] = 5;
		attack12[13] = 5;
		attack12[14] = 5;
		attack12[15] = 5;
		attack1[2] = attack12;
		byte[] attack13 = new byte[16];
		attack13[0] = 3;
		attack13[1] = 3;
		attack13[2] = 3;
		attack13[3] = 3;
		attack13[4] = 3;
		attack13[5] = 3;
		attack13[6] = 3;
		attack13[7] = 3;
		attack13[8] = 4;
		attack13[9] = 4;
		attack13[10] = 5;
		attack13[11] = 5;
		attack13[12] = 5;
		attack13[13] = 5;
		attack13[14] = 5;
		attack13[15] = 5;
		attack1[3] = attack13;
		attack[1] = attack1;
		attackFrames = attack;
		byte[][] idle = new byte[4][];
		byte[] idle0 = new byte[3];
		idle0[0] = 17;
		idle0[1] = 17;
		idle0[2] = 17;
		idle[0] = idle0;
		byte[] idle1 = new byte[3];
		idle1[0] = 26;
		idle1[1] = 26;
		idle1[2] = 26;
		idle[1] = idle1;
		byte[] idle2 = new byte[3];
		idle2[0] = 8;
		idle2[1] = 8;
		idle2[2] = 8;
		idle[2] = idle2;
		byte[] idle3 = new byte[3];
		idle3[0] = 8;
		idle3[1] = 8;
		idle3[2] = 8;
		idle[3] = idle3;
		idleFrames = idle;
		byte[][] jump = new byte[4][];
		byte[] jump0 = new byte[10];
		jump0[0] = 9;
		jump0[1] = 9;
		jump0[2] = 9;
		jump0[3] = 9;
		jump0[4] = 9;
		jump0[5] = 10;
		jump0[6] = 10;
		jump0[7] = 10;
		jump0[8] = 10;
		jump0[9] = 10;
		jump[0] = jump0;
		byte[] jump1 = new byte[10];
		jump1[0] = 18;
		jump1[1] = 18;
		jump1[2] = 18;
		jump1[3] = 18;
		jump1[4] = 18;
		jump1[5] = 19;
		jump1[6] = 19;
		jump1[7] = 19;
		jump1[8] = 19;
		jump1[9] = 19;
		jump[1] = jump1;
		// The first five entries of the level 2 and 3 rows keep Java's default 0, so those levels
		// show frame 0 and then frame 1.
		byte[] jump2 = new byte[10];
		jump2[5] = 1;
		jump2[6] = 1;
		jump2[7] = 1;
		jump2[8] = 1;
		jump2[9] = 1;
		jump[2] = jump2;
		byte[] jump3 = new byte[10];
		jump3[5] = 1;
		jump3[6] = 1;
		jump3[7] = 1;
		jump3[8] = 1;
		jump3[9] = 1;
		jump[3] = jump3;
		jumpFrames = jump;
		spawnTimer = 0;
		// Copies the current idX/idY into screenHeight and originX; their values depend on what
		// the superclass constructor left there.
		this.screenHeight = this.idX;
		this.originX = this.idY;
	}

	public final void paint(Graphics g) {
		// A hidden stage skips body and particle drawing, but paintEffects still runs below.
		if (!this.hidden) {
			// The body is drawn only once the slot's image is loaded; particles are drawn either
			// way.
			if (GameAssets.spriteSlots[this.kindIndex] != null && GameAssets.spriteSlots[this.kindIndex].image != null) {
				if (this.overlays != null) {
					for (int i = 0; i < this.overlays.size(); ++i) {
						((SpriteAnimation) this.overlays.elementAt(i)).draw(g, this.idX, this.idY);
					}
				}

				// Frames are stacked vertically, so the source row starts at frame * frameHeight.
				// Level 3 uses transform 2 (mirror); anchor 33 is BOTTOM|HCENTER, placing the
				// frame 10 pixels below idY.
				g.drawRegion(GameAssets.spriteSlots[this.kindIndex].image, 0, this.frame * GameAssets.spriteSlots[this.kindIndex].frameHeight,
						GameAssets.spriteSlots[this.kindIndex].frameWidth, GameAssets.spriteSlots[this.kindIndex].frameHeight,
						this.level == 3 ? 2 : 0, this.idX, this.idY + 10, 33);
				if (this.sprites != null) {
					for (int i = 0; i < this.sprites.size(); ++i) {
						((SpriteAnimation) this.sprites.elementAt(i)).draw(g, this.idX, this.idY);
					}
				}
			}

			int size = this.particles14.size();
			for (int i = 0; i < size; ++i) {
				AnimatedSprite particle = (AnimatedSprite) this.particles14.elementAt(i);
				if (particle != null) {
					particle.paint(g);
				}
			}
		}

		super.paintEffects(g);
	}

	public final void paintIcon(Graphics g, int x, int y) {
		// Any exception while drawing is swallowed and the icon is left partly drawn or skipped.
		try {
			if (GameAssets.spriteSlots[this.kindIndex] == null || GameAssets.spriteSlots[this.kindIndex].image == null) {
				return;
			}
			// Draws the top 40 pixels of frame 0 at a fixed y of -10 with anchor 0, which MIDP
			// treats as TOP|LEFT.
			g.drawRegion(GameAssets.spriteSlots[this.kindIndex].image, 0, 0 * GameAssets.spriteSlots[this.kindIndex].frameHeight,
					GameAssets.spriteSlots[this.kindIndex].frameWidth, 40, 0, x - GameAssets.spriteSlots[this.kindIndex].offsetX, -10, 0);

			// The shadow image is split into 16-pixel columns, and pickups[fontCache] << 4 selects
			// one; a value of 3 gives x = 48.
			g.drawRegion(GameAssets.shadowImage, pickups[this.fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
		} catch (Exception e) {
		}
	}

	public final void reset() {
	}

	public final void onHit(Actor2 hit) {
		super.onHit(hit);
	}

	public final void startBurst(int limit, int scrollX) {
		// Both arguments are ignored; only the state changes, and update then spawns particles.
		this.animState = (byte) 5;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for every other value.
	 */
	private static int frameStep(int direction) {
		switch (direction) {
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

	public final void startAttack(Vector actor, byte life) {
		this.actors = actor;
		this.animState = (byte) 3;
		// Restarts the step counter; because update increments before reading, the first attack
		// frame shown is step 1.
		this.middleItem = this.leftItem = this.mapRows = 0;
		this.actorType = life;
	}

	public final void update() {
		// Finished particles are removed during the pass; removing the last one sets currentPhase.
		for (int i = 0; i < this.particles14.size(); ++i) {
			AnimatedSprite particle = (AnimatedSprite) this.particles14.elementAt(i);
			if (particle != null) {
				particle.update();
				if (particle.finished) {
					this.particles14.removeElement(particle);
					if (this.particles14.size() == 0) {
						this.currentPhase = true;
					}
				}
			}
		}

		this.updateEffects();
		switch (this.animState) {
			case 0:
				// Steps wrap to 0 past the row end, so step 0 is reached only after a full cycle.
				this.mapRows += 1;
				if (this.mapRows > this.jumpFrames[this.level].length - 1) {
					this.mapRows = 0;
				}

				this.frame = this.jumpFrames[this.level][this.mapRows];
				break;
			case 2:
				this.mapRows += 1;
				if (this.mapRows > this.walkFrames[this.level].length - 1) {
					this.mapRows = 0;
				}

				this.frame = this.walkFrames[this.level][this.mapRows];
				if (!this.hidden) {
					// While visible, initBuffers runs on every walking tick.
					this.initBuffers();
				}
				break;
			case 3:
				this.mapRows += 1;
				// actor type 2 shares the first attack animation
				if (this.mapRows == this.attackFrames[this.actorType == 2 ? 0 : this.actorType][this.level].length - 7) {
					for (int i = 0; i < this.actors.size(); ++i) {
						Actor target = (Actor) this.actors.elementAt(i);
						GameCanvas.display.hitActor(this, target, (this.actorType == 2 ? 0 : this.actorType) + 3);
					}
				}

				// After the last step the stage returns to walking; frame is not updated on this
				// tick, so the last attack frame stays visible for one more update.
				if (this.mapRows > this.attackFrames[this.actorType == 2 ? 0 : this.actorType][this.level].length - 1) {
					this.mapRows = 0;
					this.animState = (byte) 2;
					break;
				}
				this.frame = this.attackFrames[this.actorType == 2 ? 0 : this.actorType][this.level][this.mapRows];
				break;
			case 4:
				this.mapRows += 1;
				if (this.mapRows > this.idleFrames[this.level].length - 1) {
					this.mapRows = 0;
				}

				this.frame = this.idleFrames[this.level][this.mapRows];
				break;
			case 5:
				// One particle is added per tick until spawnTimer reaches 15; later ticks in state
				// 5 only keep frame 0.
				this.frame = (byte) 0;
				if (this.spawnTimer < 15) {
					this.spawnTimer += 1;
					// Seeded from the current time on every tick. nextInt() % 25 and % 35 lie in
					// -24..24 and -34..34 before GameScreen2.absoluteValue is applied to them.
					Random random = new Random(System.currentTimeMillis());
					this.particles14
							.addElement(new AnimatedSprite(this.idX - 12 + GameScreen2.absoluteValue(random.nextInt() % 25),
									this.idY - 30 + GameScreen2.absoluteValue(random.nextInt() % 35),
									0));
				}
				break;
			default:
				break;
		}

		// Runs after the state step, so widgets see this tick's frame.
		this.updateWidgets();
	}

	public final void setRecord(SpriteRecord stepCount) {
		super.setRecord(stepCount);
	}
}
