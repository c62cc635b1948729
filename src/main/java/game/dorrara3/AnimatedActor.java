/*
 * Drives and draws a monster whose picture is one column of stacked frames in its unit-table
 * image, with the frame chosen by a small state machine. updateMotion first advances the attached
 * effect sprites. It then picks the frame from per-level tables according to animState: looping
 * walk, attack and idle, a one-shot step sequence that hits every follower and ends in attack, and
 * a state that spawns up to 15 effect sprites. setPath and setVelocity switch into the step and
 * spawn states. Unless busy, render paints under-sprites, the frame, over-sprites and effects,
 * then always the inherited particles.
 */
package game.dorrara3;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedActor extends Monster {

	public final void render(Graphics g) {
		if (!busy) {
			if (Resources.unitTable[typeId] != null && Resources.unitTable[typeId].image != null) {
				if (underSprites != null) {
					for (int i = 0; i < underSprites.size(); i++) {
						FrameSprite img = (FrameSprite) underSprites.elementAt(i);
						img.paintAt(g, idX, idY);
					}
				}
				// The frame index selects a row of the vertical strip; level 3 is drawn mirrored,
				// and the bottom-centre anchor sits 10 pixels below idY.
				g.drawRegion(Resources.unitTable[typeId].image,
						0,
						frame * Resources.unitTable[typeId].frameHeight,
						Resources.unitTable[typeId].frameWidth,
						Resources.unitTable[typeId].frameHeight,
						level == 3 ? Sprite.TRANS_MIRROR
								: Sprite.TRANS_NONE, idX, idY + 10,
								Graphics.HCENTER | Graphics.BOTTOM);
				if (overSprites != null) {
					for (int i = 0; i < overSprites.size(); i++) {
						FrameSprite img = (FrameSprite) overSprites.elementAt(i);
						img.paintAt(g, idX, idY);
					}
				}
			}

			int curAnimations = effects.size();
			for (int row = 0; row < curAnimations; row++) {
				AnimatedSprite curParticles = (AnimatedSprite) effects.elementAt(row);
				if (curParticles != null) {
					curParticles.drawWidget(g);
				}
			}

		}

		super.paintParticles(g);
	}

	public final void drawFrame(Graphics g, int x, int y) {
		try {
			if (Resources.unitTable[typeId] != null && Resources.unitTable[typeId].image != null) {

				g.drawRegion(Resources.unitTable[typeId].image,
								0,
								0 * Resources.unitTable[typeId].frameHeight,
								Resources.unitTable[typeId].frameWidth,
								40,
								0, x - Resources.unitTable[typeId].anchorX, -10,
								0);
				// Takes a 16-pixel cell from bgImage starting frameData[pulseAlpha] times 16
				// pixels in, so a value of 3 gives an x offset of 48.
				g.drawRegion(Resources.bgImage, frameData[pulseAlpha] << 4, 0, 16, 16, 0, x - 15, 23, Graphics.TOP | Graphics.LEFT);
			}
		} catch (Exception e) {

		}

	}

	public final void resetSpeed() {

	}

	public final void setVelocityTowards(GameObject target) {
		super.setVelocityTowards(target);
	}

	/**
	 * Ignores both arguments and switches to spawn state 5.
	 */
	public final void setVelocity(int x, int y) {
		animState = 5;
	}

	public final void updateMotion() {
		AnimatedSprite curEffect = null;
		int row;
		for (row = 0; row < effects.size(); row++) {
			curEffect = (AnimatedSprite) effects.elementAt(row);
			if (curEffect != null) {
				curEffect.activate();

				// Dropping a dead effect also sets effectsDone once the list has emptied.
				if (curEffect.dead) {
					effects.removeElement(curEffect);
					if (effects.size() == 0)
						effectsDone = true;
				}
			}
		}

		updateAnimations();
		switch (animState) {
		case 0:
			++timer;
			if (timer > walkFrames[this.level].length - 1)
				timer = 0;
			frame = walkFrames[this.level][timer];
			break;
		case 2:
			++timer;
			if (timer > attackFrames[this.level].length - 1)
				timer = 0;

			frame = attackFrames[this.level][timer];

			// Once no longer busy, the attack state calls returnHome on every tick.
			if (!busy)
				returnHome();
			break;
		case 4:
			++timer;
			if (timer > idleFrames[this.level].length - 1)
				timer = 0;
			frame = idleFrames[this.level][timer];
			break;
		case 3:
			++timer;
			// a few frames before the end of the sequence every follower gets hit
			if (timer == stepFrames[variant == 2 ? 0 : variant][this.level].length - 7) {
				for (int i = 0; i < followers.size(); i++) {
					MovingSprite follower = (MovingSprite) followers.elementAt(i);
					// The hit kind is 3 for step table 0 and 4 for step table 1.
					Game3.display.applyHit(this, follower, (variant == 2 ? 0 : variant) + 3);
				}
			}
			// Variant 2 shares table 0. With a 16-entry table the hit lands at timer 9, and at
			// timer 16 the sequence resets timer and falls back to attack state 2.
			if (timer > stepFrames[variant == 2 ? 0 : variant][this.level].length - 1) {
				timer = 0;
				animState = 2;
				break;
			}
			frame = stepFrames[variant == 2 ? 0 : variant][this.level][timer];
			break;
		case 5:
			this.frame = 0;
			{
				// Caps the burst at 15 effects, since spawnTimer is set back to 0 only in the
				// constructor.
				if (spawnTimer < 15) {
					spawnTimer += 1;
					Random random = new Random(System.currentTimeMillis());
					// The absolute value of nextInt() % 25 is 0 to 24, so x falls in idX-12 to
					// idX+12, and y likewise falls in idY-30 to idY+4.
					effects.addElement(new AnimatedSprite((idX - 12) + GameScreen.absValue(random.nextInt() % 25), (idY - 30) + GameScreen.absValue(random.nextInt() % 35), 0));
				}
			}
			break;
		default:
			break;
		}

		updateParticles();

	}

	/**
	 * Keeps the given vector as the followers to hit, stops movement and restarts the step
	 * sequence at frame 0, with direction choosing the step table.
	 */
	public final void setPath(Vector path, byte direction) {
		this.followers = path;
		animState = 3;
		velY = velX = timer = 0;
		variant = direction;
	}

	/**
	 * Values 1 to 5 map to themselves and anything else maps to 0.
	 */
	private static int remapIndex(int serializedIndex) {
		switch (serializedIndex) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	public final void applySpawnInfo(StatBlock statBlock) {
		super.applySpawnInfo(statBlock);

	}

	/**
	 * Each frame table is indexed first by level 0 to 3, which updateMotion reads as this.level.
	 */
	private byte[][] attackFrames;

	/**
	 * An extra leading index of 0 or 1 selects the step variant.
	 */
	private byte[][][] stepFrames;

	private byte[][] idleFrames;

	private byte[][] walkFrames;

	private Vector effects = new Vector();

	private Vector followers = new Vector();

	private byte spawnTimer;

	private byte variant;

	public AnimatedActor() {

		attackFrames = new byte[][] {
				{10,10,10,10,11,11,11,11},
				{19,19,19,19,20,20,20,20},
				{1,1,1,1,2,2,2,2},
				{1,1,1,1,2,2,2,2}
		};

		stepFrames = new byte[][][] {
				{
					{12,12,12,12,12,12,12,12,15,15,16,16,16,16,16,16},
					{21,21,21,21,21,21,21,21,24,24,25,25,25,25,25,25},
					{3,3,3,3,3,3,3,3,6,6,7,7,7,7,7,7},
					{3,3,3,3,3,3,3,3,6,6,7,7,7,7,7,7}
				},
				{
					{12,12,12,12,12,12,12,12,13,13,14,14,14,14,14,14},
					{21,21,21,21,21,21,21,21,22,22,23,23,23,23,23,23},
					{3,3,3,3,3,3,3,3,4,4,5,5,5,5,5,5},
					{3,3,3,3,3,3,3,3,4,4,5,5,5,5,5,5}
				}
		};
		idleFrames = new byte[][] {
				{17,17,17},
				{26,26,26},
				{8,8,8},
				{8,8,8}
		};
		walkFrames = new byte[][] {
				{9,9,9,9,9,10,10,10,10,10},
				{18,18,18,18,18,19,19,19,19,19},
				{0,0,0,0,0,1,1,1,1,1},
				{0,0,0,0,0,1,1,1,1,1}
		};
		spawnTimer = 0;
		// Records the position at construction time as the origin.
		originX = idX;
		originY = idY;

	}

}
