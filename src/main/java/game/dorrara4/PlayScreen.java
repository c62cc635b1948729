/*
 * Monster subclass driven by a stage number: update advances a frame counter, runs the current
 * stage and updates or removes short-lived AnimatedSprites, and paint draws panel layers and those
 * sprites. setBehavior starts stage 3, which after a delay fires projectiles or homing missiles at
 * the given enemies and then drops to stage 2; onPositionChanged starts stage 5, which spawns
 * sprites. jumpSpeed is a tick counter that limits how often setPhase may change offsetC.
 */
package game.dorrara4;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayScreen extends Monster {
	
	private Vector sprites = new Vector();
	private Vector enemies = new Vector();
	/**
	 * Length 398 ^ 397 = 3; the constructor fills it with {4, 6, 5}, indexed by frame in paint.
	 */
	private byte[] offsetA = new byte[472 - 74 ^ 0x18d];
	private byte offsetB;
	private byte offsetC;
	private byte offsetD;
	/**
	 * Wrap limit for offsetB: 10 at construction and in stages 0 and 2, 20 in stage 3; stage 5
	 * keeps the last value.
	 */
	private byte maxOffset;
	private byte spriteCount;
	private byte stateNum6;
	/**
	 * Earliest time for the next channel restart while the channel has no panel; set 10 s ahead on
	 * each attempt and by spawnFrom.
	 */
	private long lastSpawnTime;

	public PlayScreen() {
		offsetA[307 - 307] = (byte) (0x90 ^ 0x94);
		offsetA[440 - 42 ^ 0x18f] = (byte) (458 - 437 ^ 0x13);
		offsetA[0x21d ^ 0x21f] = (byte) (0x218 ^ 0x21d);
		maxOffset = (byte) (457 - 373 ^ 0x5e);
		spriteCount = (byte) (871 - 871);
		lastSpawnTime = System.currentTimeMillis();
	}

	public final void paint(Graphics graphics) {
		if(!super.active) {
			if(GameResources.channels[super.typeId].panel != null) {
				// Anchor 3 is Graphics.HCENTER | VCENTER, so the image is centred on a point 15 px
				// below idY.
				graphics.drawImage(GameResources.buttonImage, super.idX, super.idY + (732 - 717), 0x1e4 ^ 0x1e7);
				// Negative effects draw before the panel layers and positive effects after them.
				if(super.negativeEffects != null) {
					for(int i = 301 - 301; i < super.negativeEffects.size(); ++i) {
						((SpriteAnimation)super.negativeEffects.elementAt(i)).draw(graphics, super.idX, super.idY);
					}
				}

				// Each frame step lifts the drawing 3 px; drawY uses the unclamped frame, while
				// the clamp only keeps the offsetA index within 0..2. Example: offsetB 17 gives
				// frame 3, drawY = idY - 9 and offsetA[2] = 5.
				int frame = offsetB / (75 - 70);
				int drawY = super.idY - frame * (380 - 344 ^ 0x27);
				if(frame > (465 - 30 ^ 0x1b1)) {
					frame = 439 - 295 ^ 0x92;
				}

				// Layer arguments trace to (0, 0, 1, 1); the next calls pass (offsetC + 1,
				// offsetD, 1, 1), (offsetA[frame], 0, 1, 1) and (offsetA[frame], 2, -1, 1), plus
				// (3, 0, 1, 1) in stage 3.
				GameResources.channels[super.typeId].panel.drawLayer(graphics, super.idX, drawY, 0x12e ^ 0x12e, 752 - 383 ^ 0x171, 690 - 258 ^ 0x1b1, 510 - 323 ^ 0xba);
				GameResources.channels[super.typeId].panel.drawLayer(graphics, super.idX, drawY, offsetC + (429 - 20 ^ 0x198), offsetD, 521 - 520, 337 - 336);
				GameResources.channels[super.typeId].panel.drawLayer(graphics, super.idX, drawY, offsetA[frame], 0x398 ^ 0x398, 0x35a ^ 0x35b, 0x11d ^ 0x11c);
				GameResources.channels[super.typeId].panel.drawLayer(graphics, super.idX, drawY, offsetA[frame], 0x197 ^ 0x195, 323 - 324, 640 - 472 ^ 0xa9);
				if(super.stage == (7 ^ 4)) {
					GameResources.channels[super.typeId].panel.drawLayer(graphics, super.idX, drawY, 467 - 464, 755 - 478 ^ 0x115, 0x2e7 ^ 0x2e6, 467 - 466);
				}

				if(super.positiveEffects != null) {
					for(int i = 406 - 80 ^ 0x146; i < super.positiveEffects.size(); ++i) {
						((SpriteAnimation)super.positiveEffects.elementAt(i)).draw(graphics, super.idX, super.idY);
					}
				}
			} else if(System.currentTimeMillis() > lastSpawnTime) {
				// With no panel the channel is restarted at most once every 10 s.
				lastSpawnTime = System.currentTimeMillis() + 10000L;
				GameResources.channels[super.typeId].paused = (0xf3 ^ 0xf3) != 0;
				GameResources.channels[super.typeId].restart();
			}

			Graphics target = graphics;
			PlayScreen screen = this;
			int count = sprites.size();

			for(int i = 0x24b ^ 0x24b; i < count; ++i) {
				AnimatedSprite sprite;
				if((sprite = (AnimatedSprite)screen.sprites.elementAt(i)) != null) {
					sprite.draw(target);
				}
			}
		}

		// Children draw in every state; everything above is skipped when active is set.
		super.drawChildren(graphics);
	}

	public final void resetMotion() {
	}

	/**
	 * Changes offsetC only once jumpSpeed exceeds 20, then zeroes it; since update adds 1 per
	 * tick, after a reset the phase can change on the 21st update at the earliest.
	 */
	private void setPhase(int phase) {
		if(super.jumpSpeed > (355 - 186 ^ 0xbd)) {
			offsetC = (byte)phase;
			super.jumpSpeed = 850 - 400 ^ 0x1c2;
		}
	}

	public final void setVelocityFrom(Actor2 actor) {
		super.setVelocityFrom(actor);
	}

	public final void onPositionChanged(int x, int y) {
		// Starts stage 5, the sprite-spawning stage; x and y are not used.
		super.stage = (byte) (337 - 332);
	}

	public final void update() {
		updateEffects();
		super.jumpSpeed += 757 - 320 ^ 0x1b4;
		++offsetB;
		// offsetB runs 0..maxOffset-1; with maxOffset 20 it reaches 19, so frame can reach 3.
		if(offsetB >= maxOffset) {
			offsetB = (byte) (467 - 183 ^ 0x11c);
		}

		// Zero unless stage 2 raises it to 2 later in this tick.
		offsetD = (byte) (0x2b6 ^ 0x2b6);
		PlayScreen screen = this;

		for(int i = 720 - 720; i < screen.sprites.size(); ++i) {
			AnimatedSprite sprite;
			if((sprite = (AnimatedSprite)screen.sprites.elementAt(i)) != null) {
				sprite.update();
				// Finished sprites are dropped, and cleared is set when the last one goes.
				if(sprite.done) {
					screen.sprites.removeElement(sprite);
					if(screen.sprites.size() == 0) {
						screen.cleared = (0x36e ^ 0x36f) != 0;
					}
				}
			}
		}

		switch(super.stage) {
			case 0:
				maxOffset = (byte) (215 - 205);
				setPhase(933 - 932);
				break;
			case 2:
				maxOffset = (byte) (425 - 415);
				setPhase(0x2db ^ 0x2db);
				// In stage 2, frame 1 (offsetB 5..9) together with phase 0 sets offsetD to 2.
				if(offsetB / (341 - 336) == (290 - 200 ^ 0x5b) && offsetC == 0) {
					offsetD = (byte) (353 - 131 ^ 0xdc);
				}

				wander();
				break;
			case 3:
				maxOffset = (byte) (0xe8 ^ 0xfc);
				setPhase(510 - 113 ^ 0x18d);
				timer = (short)(timer + (0x330 ^ 0x331));
				// Fires once timer passes 20 and offsetB is 15 or more. Entering from setBehavior
				// with timer 0, the 21st stage-3 tick makes timer 21, then firing waits for
				// offsetB to reach 15; afterwards stage becomes 2.
				if(offsetB / (744 - 739) > 613 - 611 && timer > 48 - 28) {
					timer = (short) (521 - 521);
					super.stage = (byte) (0x1e1 ^ 0x1e3);
					// A stateNum6 of 1 (447 ^ 446) launches a volley; any other value sends one
					// HomingMissile per enemy into EffectList.background.
					if(stateNum6 == (611 - 164 ^ 0x1be)) {
						// sides becomes {-1, 1}, and the nextRandom(2) result indexes it to choose
						// left or right.
						byte[] sideArray = new byte[394 - 241 ^ 0x9b];
						sideArray[0x1b3 ^ 0x1b3] = (byte) (476 - 477);
						sideArray[658 - 295 ^ 0x16a] = (byte) (672 - 671);
						byte[] sides = sideArray;

						// 30 type-6 shots start 25 px to one side of idX and 3 px per frame above
						// idY, with fourth and fifth arguments idX + side * (nextRandom(200) - 10)
						// and idY + 20 + nextRandom(150), a byte of 15 + nextRandom(10) and false.
						for(int i = 565 - 565; i < (680 - 233 ^ 0x1a1); ++i) {
							Projectile5 shot = new Projectile5((byte)(370 - 338 ^ 0x26));
							int side = GameResources.nextRandom(744 - 742);
							shot.setup(super.idX + sides[side] * (37 - 36 ^ 0x18), super.idY - offsetB / (290 - 285) * (0x2b9 ^ 0x2ba), 436 - 436, super.idX + GameResources.nextRandom(513 - 313) * sides[side] - (539 - 450 ^ 0x53) * sides[side], super.idY + (152 - 4 ^ 0x80) + GameResources.nextRandom(0x18e ^ 0x118), (byte)(GameResources.nextRandom(870 - 860) + (0x103 ^ 0x10c)), 302 - 302 != 0);
							GameWorld.effects.addElement(shot);
						}

						// Then one shot per enemy from the same start point, passed that enemy's
						// hitBoxY, idX and idY, byte 20 and true.
						for(int i = 238 - 187 ^ 0x33; i < enemies.size(); ++i) {
							Sprite enemy = (Sprite)enemies.elementAt(i);
							Projectile5 shot = new Projectile5((byte)(0x3af ^ 0x3a9));
							int side = GameResources.nextRandom(288 - 286);
							shot.setup(super.idX + sides[side] * (565 - 540), super.idY - offsetB / (488 - 483) * (0x339 ^ 0x33a), enemy.hitBoxY, enemy.idX, enemy.idY, (byte)(0x28d ^ 0x299), 44 - 43 != 0);
							GameWorld.effects.addElement(shot);
						}
					} else {
						for(int i = 0x319 ^ 0x319; i < enemies.size(); ++i) {
							Sprite enemy = (Sprite)enemies.elementAt(i);
							HomingMissile missile = new HomingMissile(enemy.idX, enemy.idY, enemy.hitBoxY);
							EffectList.background.addElement(missile);
						}
					}
				}
				break;
			case 5: {
				setPhase(568 - 436 ^ 0x85);
				PlayScreen spawner = this;
				// Caps creation at 15 sprites; the update loop removes finished sprites without
				// lowering spriteCount.
				if(spawner.spriteCount < (0x2b3 ^ 0x2bc)) {
					spawner.spriteCount = (byte)(spawner.spriteCount + (441 - 268 ^ 0xac));
					Random random = new Random(System.currentTimeMillis());
					// Each sprite starts 12 px left of and 30 px above the object, shifted by
					// GameWorld.absValue of random remainders mod 25 and mod 35.
					spawner.sprites.addElement(new AnimatedSprite(spawner.idX - (618 - 283 ^ 0x143) + GameWorld.absValue(random.nextInt() % (852 - 827)), spawner.idY - (283 - 236 ^ 0x31) + GameWorld.absValue(random.nextInt() % (536 - 460 ^ 0x6f)), 0x304 ^ 0x304));
				}
				break;
			}
			default:
				break;
		}

		updateChildren();
	}

	/**
	 * Enters stage 3 with timer and both velocities zeroed (148 ^ 0x94 = 0); the enemies become
	 * the targets of the later shots or missiles.
	 */
	public final void setBehavior(Vector enemies, byte stateNum6) {
		this.enemies = enemies;
		super.stage = (byte) (964 - 961);
		short initial = (short)(340 - 192 ^ 0x94);
		super.velY = initial;
		super.velX = initial;
		timer = initial;
		this.stateNum6 = stateNum6;
	}

	public final void spawnFrom(ItemStats stats) {
		super.spawnFrom(stats);
		// Channel mode becomes 0x9f ^ 0xad = 50, and the panel-less restart is held off for 10 s.
		GameResources.channels[super.typeId].mode = (byte) (0x9f ^ 0xad);
		lastSpawnTime = System.currentTimeMillis() + 10000L;
		eventQueue = (short)(951 - 851);
	}

	/**
	 * Returns caseKey for 1 to 5, otherwise 0.
	 */
	private static int caseValue8(int caseKey) {
		switch(caseKey) {
			case 1: return 972 - 971;
			case 2: return 581 - 579;
			case 3: return 568 - 565;
			case 4: return 0x244 ^ 0x240;
			case 5: return 0xe7 ^ 0xe2;
			default: return 624 - 624;
		}
	}
}
