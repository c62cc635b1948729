/*
 * Draws and animates a multi-part enemy whose parts are placed by a cyclic phase counter, and
 * fires volleys at a list of targets. update advances phase and animTimer, ages hit particles and
 * runs a state machine. setEnemies enters state 3, where after a wind-up it fires and drops to
 * state 2 for movement, and onHit switches to state 5, which spawns particles. paint reads the
 * same phase, shakeX2 and shakeY to pick sprite parts, and while the sprite slot has no image it
 * retries loading at most every 10 seconds.
 */
package game.dorrara8;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScreen2 extends Enemy {
	/**
	 * Hit particles spawned in state 5; finished ones are removed, and effectsDone is set when the
	 * list empties.
	 */
	private Vector particles16 = new Vector();
	/**
	 * Targets for the next volley, supplied by setEnemies.
	 */
	private Vector enemies = new Vector();
	/**
	 * Part columns indexed by phase / 5, with the index clamped to 2 in paint.
	 */
	private byte[] wobble = new byte[] { 4, 6, 5 };
	private byte phase;
	private byte shakeY;
	private byte shakeX2;
	/**
	 * Value at which phase wraps to 0: 10 in states 0 and 2, and 20 while winding up in state 3.
	 */
	private byte phaseLimit;
	private byte spawnCount;
	private byte stageKind;
	/**
	 * Earliest time at which paint may retry loading the missing sprite.
	 */
	private long nextSpawnTime;
	public BattleScreen2() {
		phaseLimit = 10;
		spawnCount = 0;
		nextSpawnTime = System.currentTimeMillis();
	}
	public final void paint(Graphics graphics) {
		if (!hidden) {
			if (Resources.spriteSlots[spriteId].sprite != null) {
				graphics.drawImage(Resources.fontImage, idX, idY + 15, 3);
				if (effectsBehind != null) {
					for (int index = 0; index < effectsBehind.size(); index++) {
						((SpriteAnimation) effectsBehind.elementAt(index)).paintAt(graphics, idX, idY);
					}
				}
				// frame is clamped only after y1 is computed, so with phaseLimit 20 a phase of
				// 15..19 lifts the body 9 pixels while still drawing wobble[2].
				int frame = phase / 5;
				int y1 = idY - frame * 3;
				if (frame > 2) {
					frame = 2;
				}
				Resources.spriteSlots[spriteId].sprite.drawPart(graphics, idX, y1, 0, 0, 1, 1);
				Resources.spriteSlots[spriteId].sprite.drawPart(graphics, idX, y1, shakeX2 + 1, shakeY, 1, 1);
				Resources.spriteSlots[spriteId].sprite.drawPart(graphics, idX, y1, wobble[frame], 0, 1, 1);
				Resources.spriteSlots[spriteId].sprite.drawPart(graphics, idX, y1, wobble[frame], 2, -1, 1);
				if (state == 3) {
					Resources.spriteSlots[spriteId].sprite.drawPart(graphics, idX, y1, 3, 0, 1, 1);
				}
				if (effectsFront != null) {
					for (int index2 = 0; index2 < effectsFront.size(); index2++) {
						((SpriteAnimation) effectsFront.elementAt(index2)).paintAt(graphics, idX, idY);
					}
				}
			} else if (System.currentTimeMillis() > nextSpawnTime) {
				// Retries loading the missing sprite, then waits 10 seconds before the next try.
				nextSpawnTime = System.currentTimeMillis() + 10000L;
				Resources.spriteSlots[spriteId].loaded = false;
				Resources.spriteSlots[spriteId].load();
			}
			Graphics copy = graphics;
			BattleScreen2 self = this;
			int size = particles16.size();
			for (int index = 0; index < size; index++) {
				AnimatedSprite particle;
				if ((particle = (AnimatedSprite) self.particles16.elementAt(index)) != null) {
					particle.paint(copy);
				}
			}
		}
		// The overlay is drawn even when the object is hidden.
		super.paintOverlay(graphics);
	}
	public final void resetSpeed() {
	}
	/**
	 * Changes shakeX2 only when more than 20 updates have passed since the last change, so the
	 * frame switches at most once every 21 ticks.
	 */
	private void setFrame(int value) {
		if (animTimer > 20) {
			shakeX2 = (byte) value;
			animTimer = 0;
		}
	}
	public final void setKnockbackFrom(Actor2 source) {
		super.setKnockbackFrom(source);
	}
	public final void onHit(int amount, int kind) {
		state = (byte) 5;
	}
	public final void update() {
		beginUpdate();
		animTimer += 1;
		phase += 1;
		if (phase >= phaseLimit) {
			phase = 0;
		}
		// shakeY lasts a single tick; state 2 sets it again on each tick where it applies.
		shakeY = 0;
		BattleScreen2 self = this;
		for (int index = 0; index < self.particles16.size(); index++) {
			AnimatedSprite particle;
			if ((particle = (AnimatedSprite) self.particles16.elementAt(index)) != null) {
				particle.update();
				if (particle.finished) {
					self.particles16.removeElement(particle);
					if (self.particles16.size() == 0) {
						self.effectsDone = true;
					}
				}
			}
		}
		switch (state) {
		case 0:
			phaseLimit = 10;
			setFrame(1);
			break;
		case 2:
			phaseLimit = 10;
			setFrame(0);
			// Adds a 2-pixel offset in the second half of each 10-tick cycle (phase 5..9) while
			// shakeX2 is 0.
			if (phase / 5 == 1 && shakeX2 == 0) {
				shakeY = 2;
			}
			updateMovement();
			break;
		case 3:
			phaseLimit = 20;
			setFrame(0);
			this.stateTimer += 1;
			// Fires only when phase is 15..19 and more than 20 ticks have passed in this state,
			// then returns to state 2.
			if (phase / 5 > 2 && this.stateTimer > 20) {
				this.stateTimer = 0;
				state = 2;
				if (stageKind == 1) {
					Projectile3 bullet;
					byte[] offsets = new byte[] { -1, 1 };
					// Launches 30 projectiles from a random side of the body (25 pixels left or
					// right); for side -1 the target x works out to idX - r + 10, where r =
					// nextRandom(200).
					for (int k = 0; k < 30; k++) {
						bullet = new Projectile3((byte) 6);
						int pick = Resources.nextRandom(2);
						bullet.launch(idX + offsets[pick] * 25, idY - phase / 5 * 3, 0, idX + Resources.nextRandom(200) * offsets[pick] - 10 * offsets[pick], idY + 20 + Resources.nextRandom(150), (byte) (Resources.nextRandom(10) + 15), false);
						GameScreen2.bullets.addElement(bullet);
					}
					// Adds one aimed projectile per target, passing the target's boundX, idX and
					// idY.
					for (int k = 0; k < enemies.size(); k++) {
						Actor actor = (Actor) enemies.elementAt(k);
						bullet = new Projectile3((byte) 6);
						int pick = Resources.nextRandom(2);
						bullet.launch(idX + offsets[pick] * 25, idY - phase / 5 * 3, actor.boundX, actor.idX, actor.idY, (byte) 20, true);
						GameScreen2.bullets.addElement(bullet);
					}
				} else {
					// Other stage kinds place a HomingShot at each target instead of launching
					// bullets.
					for (int k = 0; k < enemies.size(); k++) {
						Actor actor = (Actor) enemies.elementAt(k);
						HomingShot shot = new HomingShot(actor.idX, actor.idY, actor.boundX);
						EffectList.backEffects.addElement(shot);
					}
				}
			}
			break;
		case 5:
			setFrame(1);
			BattleScreen2 self1 = this;
			// Caps particles at 15 per object; spawnCount is reset only in the constructor.
			if (spawnCount < 15) {
				self1.spawnCount += 1;
				Random random = new Random(System.currentTimeMillis());
				// Particle offsets come from remainders of 25 and 35 drawn from a clock-seeded
				// Random, spreading the particles around the body.
				self1.particles16.addElement(new AnimatedSprite(self1.idX - 12 + GameScreen2.absoluteValue(random.nextInt() % 25), self1.idY - 30 + GameScreen2.absoluteValue(random.nextInt() % 35), 0));
			}
			break;
		}
		endUpdate();
	}
	public final void setEnemies(Vector enemies, byte stageKind) {
		// Replaces the target list and starts the state 3 wind-up with cleared timers; stageKind
		// picks the volley type.
		this.enemies = enemies;
		state = (byte) 3;
		moveTimer = attackTimer = this.stateTimer = (short) 0;
		this.stageKind = stageKind;
	}
	public final void applyRecord(SpriteRecord event) {
		super.applyRecord(event);
		Resources.spriteSlots[spriteId].mode = (byte) 50;
		// Postpones the first reload retry by 10 seconds and restores health to 100.
		nextSpawnTime = System.currentTimeMillis() + 10000L;
		health = (short) 100;
	}
}
