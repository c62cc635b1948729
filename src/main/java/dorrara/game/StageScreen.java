/*
 * A monster whose update advances a wrapping frame counter, steps its spark effects and runs a
 * small state machine, while paint draws stacked panel layers chosen from that counter.
 * setWaypoints enters state 3, which waits and then fires projectiles or energy bursts at the
 * stored targets before dropping to state 2; onMoved enters state 5, which spawns sparks. When the
 * slot's panel is missing, paint draws no panel layers and retries loading it at most once per 10
 * seconds, gated by battleTime.
 */
package dorrara.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StageScreen extends Monster {

	/**
	 * Counts sparks spawned in state 5; only the constructor resets it, so at most 15 are ever
	 * added.
	 */
	private byte xRole;
	/**
	 * Row picked by setDefaultMenu; paint draws it as layer roleIndex + 1.
	 */
	private byte roleIndex;
	/**
	 * Wraps from countlimit back to 0; speed / 5 picks the pose and the upward lift in paint.
	 */
	private byte speed;
	/**
	 * Cleared on every update, so it is 2 only on ticks where the state 2 check passes.
	 */
	private byte countSpeed;
	/**
	 * Earliest time in milliseconds at which paint may retry loading the panel.
	 */
	private long battleTime;
	/**
	 * 10 normally, 20 in state 3 so that speed / 5 can reach 3.
	 */
	private byte countlimit;
	/**
	 * When 1, the state 3 volley launches projectiles; any other value makes energy bursts
	 * instead.
	 */
	private byte teleport;
	/**
	 * Layer indices per pose, indexed by speed / 5 clamped to 2.
	 */
	private byte[] posi;
	private Vector sparks = new Vector();
	/**
	 * Targets set by setWaypoints and read when the state 3 volley fires.
	 */
	private Vector oration = new Vector();

	public StageScreen() {
		byte[] frames = new byte[3];
		frames[0] = (byte) 4;
		frames[1] = (byte) 6;
		frames[2] = (byte) 5;
		this.posi = frames;
		this.countlimit = (byte) 10;
		this.xRole = (byte) 0;
		this.battleTime = System.currentTimeMillis();
	}

	public final void update() {
		this.updateEffects();
		this.tick += 1;
		this.speed += 1;
		if (this.speed >= this.countlimit) {
			this.speed = (byte) 0;
		}

		this.countSpeed = (byte) 0;
		// Finished sparks are removed, and notStop is set when the last one goes.
		for (int i = 0; i < this.sparks.size(); ++i) {
			AnimatedSprite2 spark;
			if ((spark = (AnimatedSprite2) this.sparks.elementAt(i)) != null) {
				spark.update();
				if (spark.done) {
					this.sparks.removeElement(spark);
					if (this.sparks.size() == 0) {
						this.notStop = true;
					}
				}
			}
		}

		switch (this.state) {
		case 0:
			this.countlimit = (byte) 10;
			this.setDefaultMenu(1);
			break;
		case 2:
			this.countlimit = (byte) 10;
			this.setDefaultMenu(0);
			// With countlimit 10, speed / 5 == 1 means speed 5 to 9, the second half of each
			// cycle.
			if (this.speed / 5 == 1 && this.roleIndex == 0) {
				this.countSpeed = (byte) 2;
			}

			this.backerNormal();
			break;
		case 3:
			this.countlimit = (byte) 20;
			this.setDefaultMenu(0);
			this.isStopCount += 1;
			// isStopCount restarts at 0 in setWaypoints, so at least 21 updates pass, and then
			// speed must be 15 to 19.
			if (this.speed / 5 > 2 && this.isStopCount > 20) {
				this.isStopCount = (short) 0;
				// Leaving state 3 makes the volley fire once per setWaypoints call.
				this.state = (byte) 2;
				if (this.teleport == 1) {
					byte[] directions = new byte[2];
					directions[0] = (byte) -1;
					directions[1] = (byte) 1;

					// Thirty projectiles start 25 units left or right of center, raised by speed /
					// 5 * 3, and head to randomized points on that side below the monster.
					for (int i = 0; i < 30; ++i) {
						HomingProjectile projectile = new HomingProjectile((byte) 6);
						int side = GameResources.nextRandom(2);
						projectile.launch(this.idX + directions[side] * 25, this.idY - this.speed / 5 * 3, 0,
								this.idX + GameResources.nextRandom(200) * directions[side] - 10 * directions[side],
								this.idY + 20 + GameResources.nextRandom(150),
								(byte) (GameResources.nextRandom(10) + 15), false);
						GameScreen2.projectiles.addElement(projectile);
					}

					// One projectile per target, aimed at its idX and idY and passed its mapX.
					for (int i = 0; i < this.oration.size(); ++i) {
						Sprite target = (Sprite) this.oration.elementAt(i);
						HomingProjectile projectile = new HomingProjectile((byte) 6);
						int side = GameResources.nextRandom(2);
						projectile.launch(this.idX + directions[side] * 25, this.idY - this.speed / 5 * 3, target.mapX,
								target.idX, target.idY, (byte) 20, true);
						GameScreen2.projectiles.addElement(projectile);
					}
				} else {
					for (int i = 0; i < this.oration.size(); ++i) {
						Sprite target = (Sprite) this.oration.elementAt(i);
						EnergyBurst burst = new EnergyBurst(target.idX, target.idY, target.mapX);
						EffectList.backEffects.addElement(burst);
					}
				}
			}
			break;
		case 5:
			this.setDefaultMenu(1);
			if (this.xRole < 15) {
				this.xRole += 1;
				// Reseeded from the clock on each spark; offsets come from nextInt() % 25 and % 35
				// around idX - 12 and idY - 30.
				Random random = new Random(System.currentTimeMillis());
				this.sparks.addElement(new AnimatedSprite2(this.idX - 12 + GameScreen2.abs(random.nextInt() % 25),
						this.idY - 30 + GameScreen2.abs(random.nextInt() % 35), 0));
			}
			break;
		default:
			break;
		}

		this.doWidget();
	}

	/**
	 * Keeps the caller's Vector itself, stops movement and restarts the state 3 wait.
	 */
	public final void setWaypoints(Vector oration, byte teleport) {
		this.oration = oration;
		this.state = (byte) 3;
		this.velY = (short) 0;
		this.velX = (short) 0;
		this.isStopCount = (short) 0;
		this.teleport = teleport;
	}

	public final void applySpawnData(ItemStats stats) {
		super.applySpawnData(stats);
		GameResources.sessionSlots[this.slot].stage = (byte) 50;
		// Pushes the first panel reload in paint 10 seconds past spawn, while the constructor
		// allows it at once.
		this.battleTime = System.currentTimeMillis() + 10000L;
		this.eventQueue = (short) 100;
	}

	public final void paint(Graphics g) {
		if (!this.hidden) {
			if (GameResources.sessionSlots[this.slot].panel != null) {
				g.drawImage(GameResources.iconA, this.idX, this.idY + 15, 3);
				if (this.extras != null) {
					for (int i = 0; i < this.extras.size(); ++i) {
						((FrameSprite2) this.extras.elementAt(i)).drawAt(g, this.idX, this.idY);
					}
				}

				int frame = this.speed / 5;
				// The lift is computed before the clamp: speed 17 gives frame 3, lifting 9 pixels
				// while drawing posi[2].
				int drawY = this.idY - frame * 3;
				if (frame > 2) {
					frame = 2;
				}

				GameResources.sessionSlots[this.slot].panel.drawLayer(g, this.idX, drawY, 0, 0, 1, 1);
				GameResources.sessionSlots[this.slot].panel.drawLayer(g, this.idX, drawY, this.roleIndex + 1, this.countSpeed, 1, 1);
				GameResources.sessionSlots[this.slot].panel.drawLayer(g, this.idX, drawY, this.posi[frame], 0, 1, 1);
				GameResources.sessionSlots[this.slot].panel.drawLayer(g, this.idX, drawY, this.posi[frame], 2, -1, 1);
				// The extra layer 3 shows only while waiting in state 3.
				if (this.state == 3) {
					GameResources.sessionSlots[this.slot].panel.drawLayer(g, this.idX, drawY, 3, 0, 1, 1);
				}

				if (this.overlays != null) {
					for (int i = 0; i < this.overlays.size(); ++i) {
						((FrameSprite2) this.overlays.elementAt(i)).drawAt(g, this.idX, this.idY);
					}
				}
			} else if (System.currentTimeMillis() > this.battleTime) {
				this.battleTime = System.currentTimeMillis() + 10000L;
				GameResources.sessionSlots[this.slot].pending = false;
				GameResources.sessionSlots[this.slot].load();
			}

			// Sparks are drawn whether or not the panel is loaded.
			int size = this.sparks.size();
			for (int i = 0; i < size; ++i) {
				AnimatedSprite2 spark;
				if ((spark = (AnimatedSprite2) this.sparks.elementAt(i)) != null) {
					spark.printEffects(g);
				}
			}
		}

		// The widget is painted even while hidden.
		super.paintWidget(g);
	}

	public final void onMoved(int x, int y) {
		// The coordinates are ignored; moving only switches to the spark state.
		this.state = (byte) 5;
	}

	public final void resetSpeed() {
	}

	public final void attach(AttachInfo info) {
		super.attach(info);
	}

	/**
	 * In this class tick is reset only here, so roleIndex changes at most once per 21 updates.
	 */
	private void setDefaultMenu(int value) {
		if (this.tick > 20) {
			this.roleIndex = (byte) value;
			this.tick = 0;
		}

	}
}
