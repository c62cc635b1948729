/*
 * Enemy subclass whose update drives a per-state animation. In mode 0, state 3 steps through an
 * eight-entry frame sequence that adds back effects and sparks, fires at each stored target and
 * then returns to state 0. State 5 spawns up to fifteen particles at random offsets. setTargets
 * enters state 3 with a new target list and onHit enters state 5. paint draws back animations, the
 * current frame of the sprite slot, front animations and then the particles, and always calls
 * paintBase last.
 */
package game.dorrara8;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSprite extends Enemy {

	// particles spawned while in state 5
	private Vector particles17 = new Vector();
	/**
	 * Frame shown at each step of the mode-0 state-3 sequence; its length also decides the steps
	 * at which effects and firing happen.
	 */
	private byte[] frameSequence;
	private byte[] altFrameSequence;

	// action variant
	private int mode;

	/**
	 * Counts particles spawned in state 5; nothing resets it, so at most 15 are spawned over the
	 * sprite's life.
	 */
	private byte spawnCounter;

	// current target list
	private Vector targets;

	public ParticleSprite(int mode) {
		frameSequence = new byte[] { 0, 0, 1, 1, 1, 1, 1, 1 };
		altFrameSequence = new byte[] { 0, 0, 0, 1, 1, 1 };
		spawnCounter = 0;
		targets = new Vector();
		this.mode = mode;
	}

	public final void paint(Graphics g) {
		if (!hidden) {
			if (GameAssets.spriteSlots[spriteIndex] != null && GameAssets.spriteSlots[spriteIndex].image != null) {
				if (backAnimations != null) {
					for (int i = 0; i < backAnimations.size(); i++) {
						((SpriteAnimation) backAnimations.elementAt(i)).paintAt(g, idX, idY);
					}
				}

				// The source row is frame times frameHeight, so frames are stacked vertically; the
				// destination puts idX at the horizontal centre and idY at the bottom edge of the
				// frame.
				g.drawRegion(GameAssets.spriteSlots[spriteIndex].image, 0, frame * GameAssets.spriteSlots[spriteIndex].frameHeight,
						GameAssets.spriteSlots[spriteIndex].frameWidth, GameAssets.spriteSlots[spriteIndex].frameHeight, 0,
						idX - GameAssets.spriteSlots[spriteIndex].frameWidth / 2, idY - GameAssets.spriteSlots[spriteIndex].frameHeight,
						0);

				if (frontAnimations != null) {
					for (int i = 0; i < frontAnimations.size(); i++) {
						((SpriteAnimation) frontAnimations.elementAt(i)).paintAt(g, idX, idY);
					}
				}
			}

			for (int f = 0, m = particles17.size(); f < m; f++) {
				((AnimatedSprite) particles17.elementAt(f)).paint(g);
			}
		}

		// paint members of super
		super.paintBase(g);
	}

	public final void drawOverlay(Graphics g, int sx, int sy) {
		// Any exception thrown while drawing is caught and ignored, which can leave the overlay
		// partly or wholly undrawn.
		try {
			if (GameAssets.spriteSlots[spriteIndex] == null || GameAssets.spriteSlots[spriteIndex].image == null)
				return;
			// Draws the top 40 pixel rows of the first frame at sx minus offsetX; the shadow that
			// follows takes its 16-pixel cell from pickups[pickupIndex] shifted left by 4, so
			// index 3 reads from source x 48.
			g.drawRegion(GameAssets.spriteSlots[spriteIndex].image, 0, 0 * GameAssets.spriteSlots[spriteIndex].frameHeight,
					GameAssets.spriteSlots[spriteIndex].frameWidth, 40, 0, sx - GameAssets.spriteSlots[spriteIndex].offsetX, 0, 0);

			// draw shadow
			g.drawRegion(GameAssets.shadowImage, pickups[pickupIndex] << 4, 0, 16, 16, 0, sx - 15, 23,
					Graphics.LEFT | Graphics.TOP);
		} catch (Exception e) {
		}
	}

	public final void update() {
		preUpdate();

		// update particles17
		for (int i = 0; i < particles17.size(); i++) {
			AnimatedSprite temp = (AnimatedSprite) particles17.elementAt(i);
			temp.update();

			// A particle whose visible flag is set after its own update is taken out of the list.
			if (temp.visible) {
				particles17.removeElement(temp);
				// set finished when no more particles are left
				if (particles17.size() == 0)
					finished = true;
			}
		}

		// States 0, 2 and 4 show frame 0, and state 0 in mode 0 also empties the target list;
		// state 1 and any unlisted state hit default and leave frame unchanged.
		switch (state) {
		case 0:
			if (mode == 0) {
				frame = 0;
				targets.removeAllElements();
			} else if (mode == 1) {
				frame = 0;
			} else {
				frame = 0;
			}
			break;

		case 2:
			frame = 0;
			break;

		case 3:
			if (mode == 0) {
				// frameIndex is incremented before the checks. With length 8, the spark burst
				// fires at step 3, back effect 3 is added on steps 5 to 7, targets are fired at on
				// step 7, and step 8 wraps to 0 and state 0.
				frameIndex++;

				if (frameIndex == frameSequence.length - 5) {
					EffectList.addBack(idX - 3, idY - 30, 24);
					for (int s = 0; s < 10; s++) {
						// Ten sparks are made, each given this sprite and the same targets vector.
						SparkEffect spark = new SparkEffect(idX - 5, idY - 70, this, targets);
						EffectList.backEffects.addElement(spark);
					}
				}

				if (frameIndex >= frameSequence.length - 3 && frameIndex <= frameSequence.length - 1) {
					EffectList.addBack(idX - 5, idY - 65, 3);
				}

				// One fireAt call is made per target in the list at step 7; an empty list fires
				// nothing.
				if (frameIndex == frameSequence.length - 1 && targets.size() > 0) {
					for (int tLoop = 0; tLoop < targets.size(); tLoop++) {
						Actor target = (Actor) targets.elementAt(tLoop);
						GameCanvas.display.fireAt(this, target, 0, -65, 0, target.boundX, 2);
					}
				}

				// The wrap happens before the lookup below, so frameSequence is never indexed at
				// its length.
				if (frameIndex > frameSequence.length - 1) {
					frameIndex = 0;
					state = 0;
				}

				// show selected frame
				frame = frameSequence[frameIndex];

			} else {
				frame = 0;
			}
			break;

		case 4:
			frame = 0;
			break;

		case 5:
			frame = 0;
			// Adds one particle per tick spent in state 5 until the counter reaches 15.
			if (spawnCounter < 15) {
				spawnCounter += 1;
				// A new Random seeded from the current time on each tick. rng.nextInt() % 25 lies
				// in -24..24 and % 35 in -34..34; each value goes through
				// GameScreen2.absoluteValue and is then added to idX - 12 or idY - 30.
				Random rng = new Random(System.currentTimeMillis());

				particles17.addElement(new AnimatedSprite(idX - 12 + GameScreen2.absoluteValue(rng.nextInt() % 25),
						idY - 30 + GameScreen2.absoluteValue(rng.nextInt() % 35), 0));
			}
			break;

		default:
			break;
		}

		postUpdate();

	}

	public final void resetSpeed() {

	}

	public final void setKnockbackFrom(Actor2 actor) {
		super.setKnockbackFrom(actor);
	}

	/**
	 * Both hit arguments are ignored; any hit switches to the particle-spawning state 5.
	 */
	public final void onHit(int hb, int ha) {
		this.state = 5;
	}

	/**
	 * Stores the given vector itself, ignores t_id and zeroes the frame counters, so the state-3
	 * sequence restarts from step 0. Because the vector is stored rather than copied, state 0 in
	 * mode 0 later empties the caller's vector too.
	 */
	public final void setTargets(Vector targets, byte t_id) {
		this.state = 3;

		this.targets = targets;

		frameTick = 0;
		frameDelay = 0;
		frameIndex = 0;
	}

	public final void setHandler(SpriteRecord record) {
		super.setHandler(record);
	}

	public final boolean isActive() {
		return true;
	}

	// maps 1..5 to itself, anything else to 0
	private static int decodeSlot(int code) {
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
}
