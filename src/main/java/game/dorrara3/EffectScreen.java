/*
 * Monster subclass that draws a layered sprite and runs a per-tick state machine on actionState.
 * updateMotion advances tickCount from 0 to waveLength - 1, and render uses tickCount / 5 both to
 * lift the sprite and to pick a frame from waveTable. State 0 idles, state 2 returns home, and
 * state 5 scatters up to 15 animated effects. State 3, entered through setPath, charges and then
 * fires missiles at the stored spawns before falling back to state 2. When the unit sprite is not
 * loaded, render retries the load at most once every 10 seconds.
 */
package game.dorrara3;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScreen extends Monster {
	private Vector effects = new Vector();

	private Vector spawns = new Vector();

	/**
	 * Frame numbers picked by tickCount / 5, clamped to index 2.
	 */
	private byte[] waveTable;

	private byte tickCount;

	private byte pulseAlpha;

	private byte pulsePhase;

	private byte waveLength;

	private byte spawnCount;

	private byte waveType;

	/**
	 * Earliest time for the next sprite reload retry; applySpawnInfo and render each push it 10
	 * seconds ahead.
	 */
	private long nextWaveTime;

	public EffectScreen() {
		byte[] tmp = new byte[3];
		tmp[0] = (byte) 4;
		tmp[1] = (byte) 6;
		tmp[2] = (byte) 5;
		this.waveTable = tmp;
		this.waveLength = 10;
		this.spawnCount = 0;
		this.nextWaveTime = System.currentTimeMillis();
	}

	public final void render(Graphics g) {
		if (!imgBack) {
			if (Resources.unitTable[typeId].sprite != null) {
				g.drawImage(Resources.bannerImage, idX, idY + 15, 3);
				if (imgBar != null) {
					for (int i = 0; i < imgBar.size(); i++) {
						((FrameSprite) imgBar.elementAt(i)).paintAt(g, idX, idY);
					}
				}
				// The lift uses the unclamped frame, but the table index is clamped: with
				// waveLength 20 and tickCount 17, frame is 3, drawY is idY - 9, and waveTable[2]
				// is drawn.
				int frame = tickCount / 5;
				int drawY = idY - frame * 3;
				if (frame > 2) {
					frame = 2;
				}
				Resources.unitTable[typeId].sprite.drawFrame(g, idX, drawY, 0, 0, 1, 1);
				Resources.unitTable[typeId].sprite.drawFrame(g, idX, drawY, pulsePhase + 1, pulseAlpha, 1, 1);
				Resources.unitTable[typeId].sprite.drawFrame(g, idX, drawY, waveTable[frame], 0, 1, 1);
				Resources.unitTable[typeId].sprite.drawFrame(g, idX, drawY, waveTable[frame], 2, -1, 1);
				if (actionState == 3) {
					Resources.unitTable[typeId].sprite.drawFrame(g, idX, drawY, 3, 0, 1, 1);
				}
				if (imgFrames != null) {
					for (int i2 = 0; i2 < imgFrames.size(); i2++) {
						((FrameSprite) imgFrames.elementAt(i2)).paintAt(g, idX, idY);
					}
				}
			} else {
				// Throttles reloads so a missing sprite is retried at most once per 10 seconds
				// instead of every frame.
				if (System.currentTimeMillis() > nextWaveTime) {
					nextWaveTime = System.currentTimeMillis() + 10000;
					Resources.unitTable[typeId].loaded = false;
					Resources.unitTable[typeId].load();
				}
			}
			Vector vec = effects;
			int count = vec.size();
			for (int i = 0; i < count; i++) {
				AnimatedSprite spr;
				if ((spr = (AnimatedSprite) vec.elementAt(i)) != null) {
					spr.drawWidget(g);
				}
			}
		}
		super.renderOverlay(g);
	}

	public final void resetSpeed() {
	}

	/**
	 * The phase changes only after more than 20 frame ticks, then the counter restarts, which
	 * limits how often it can flip.
	 */
	private void setPhase(int i) {
		if (frameTicks > 20) {
			pulsePhase = (byte) i;
			frameTicks = 0;
		}
	}

	public final void attach(GameObject owner) {
		super.attach(owner);
	}

	/**
	 * Ignores both arguments and only enters the effect-spawning state 5.
	 */
	public final void setVelocity(int x2, int y) {
		actionState = 5;
	}

	public final void updateMotion() {
		beginUpdate();
		frameTicks += 1;
		tickCount = (byte) (tickCount + 1);
		if (tickCount >= waveLength) {
			tickCount = 0;
		}
		// Cleared every tick; state 2 sets it to 2 again only while tickCount / 5 is 1 and the
		// phase is 0, which with waveLength 10 means ticks 5 to 9.
		pulseAlpha = 0;
		Vector vec = effects;
		// The size is read on each pass because finished effects are removed from this vector
		// during the loop.
		for (int i = 0; i < ((Vector) vec).size(); i++) {
			AnimatedSprite spr;
			if ((spr = (AnimatedSprite) vec.elementAt(i)) != null) {
				spr.activate();
				if (spr.done) {
					vec.removeElement(spr);
					// Set once the last finished effect has been removed.
					if (vec.size() == 0) {
						connectState = true;
					}
				}
			}
		}

		switch (actionState + 0) {
		case 0:
			waveLength = 10;
			setPhase(1);
			break;

		case 2:
			waveLength = 10;
			setPhase(0);
			if ((tickCount / 5) == 1 && pulsePhase == 0) {
				pulseAlpha = 2;
			}
			returnHome();
			break;

		case 5:
			setPhase(1);
			Vector vec2 = effects;
			// Adds at most one effect per tick until spawnCount reaches 15.
			if (spawnCount < 15) {
				spawnCount = (byte) (spawnCount + 1);
				Random rand = new Random(System.currentTimeMillis());
				vec2.addElement(new AnimatedSprite(idX - 12 + GameScreen.abs(rand.nextInt() % 25), idY - 30 + GameScreen.abs(rand.nextInt() % 35), 0));
			}
			break;
		case 3:
			waveLength = 20;
			setPhase(0);
			timer += 1;
			// Fires only late in the 20-tick cycle (tickCount 15 to 19) and after timer passes 20,
			// then resets timer and switches to state 2, so each setPath yields one volley.
			if (((tickCount / 5) > 2) && (timer > 20)) {
				timer = 0;
				actionState = 2;
				// Mode 1 fires 30 scattered missiles plus one aimed missile per spawn; any other
				// mode adds one homing missile per spawn to the back effect list.
				if (waveType == 1) {
					byte step = 1;
					byte[] directions = new byte[2];
					directions[0] = (byte) (0 - step);
					directions[1] = step;
					byte[] dX = directions;
					for (int i5 = 0; i5 < 30; i5++) {
						Missile2 pro = new Missile2((byte) 6);
						int rX = Resources.nextRandom(2);
						// dX[rX] picks left or right: for rX 1 and a random 50, the missile starts
						// at idX + 25 and aims at x idX + 40.
						pro.init(idX + dX[rX] * 25, idY - (tickCount / 5) * 3, 0, idX + Resources.nextRandom(200) * dX[rX] - 10 * dX[rX], idY + 20
								+ Resources.nextRandom(150), (byte) (Resources.nextRandom(10) + 15), false);
						GameScreen.cachedImages.addElement(pro);
					}

					int i5 = 0;
					while (i5 < this.spawns.size()) {
						MovingSprite spawn = (MovingSprite) this.spawns.elementAt(i5);

						Missile2 missile = new Missile2((byte) 6);
						int r = Resources.nextRandom(2);
						missile.init(this.idX + dX[r] * 25, this.idY - (tickCount / 5) * 3, spawn.targetId, spawn.idX,
								spawn.idY, (byte) 20, true);
						GameScreen.cachedImages.addElement(missile);
						++i5;
					}
				} else {
					int i5 = 0;
					while (i5 < spawns.size()) {
						MovingSprite spawn = (MovingSprite) spawns.elementAt(i5);
						HomingMissile2 missile = new HomingMissile2(spawn.idX, spawn.idY, spawn.targetId);
						EffectList.backList.addElement(missile);
						++i5;
					}
				}
			}
			break;
		}
		endUpdate();
	}

	/**
	 * Keeps the caller's vector as the target list, enters state 3, and zeroes velocity and timer
	 * so the charge starts fresh.
	 */
	public final void setPath(Vector vector, byte mode) {
		spawns = vector;
		actionState = 3;
		velY = (velX = timer = 0);
		waveType = mode;
	}

	/**
	 * Also schedules the first reload retry 10 seconds ahead.
	 */
	public final void applySpawnInfo(StatBlock stats) {
		super.applySpawnInfo(stats);
		Resources.unitTable[typeId].frameDelay = 50;
		nextWaveTime = System.currentTimeMillis() + 10000;
		eventQueue = 100;
	}
private static int constantForIndex(int index) {
	switch (index) {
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
}
