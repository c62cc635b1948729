/*
 * Effect that follows an owner sprite and measures its progress from a fixed centre point. Each
 * update adds 6 to its travelled distance (age) until that exceeds the centre-to-owner range. At
 * that point it adds a back effect, removes itself from the back list, resets the owner's jump and
 * shows up to two labels. When flagged, it also adds a particle, and for kind 2 an ArcShotEffect.
 * draw places the image at age pixels from the centre along the stored angle and animates three
 * jittered bars from the static tables.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class BlastEffect extends AnimatedSprite3 {
	private Sprite owner;

	private boolean finished9 = false;

	private boolean flagged;

	private int kind = 0;

	private int angle = 0;

	private int range;

	private int age;

	private int centerX;

	private int centerY;

	private int[] offsets;

	private int frame;

	public String[] labels;

	public boolean hostile = false;

	// First byte per kind is passed to the bar drawing call
	private static byte[][] frameTable;

	// Two rows per kind, looked up at kind << 1
	private static byte[][] sizeTable;

	// Per-kind wrap limit for the offsets
	private static byte[] limitTable;

	static {
		Static.regClass(55);
		cinitclone();
	}

	public static void cinitclone() {
		frameTable = new byte[3][];
		frameTable[0] = new byte[] {15, 28};
		frameTable[1] = new byte[] {4, 4};
		frameTable[2] = new byte[] {3, 28};
		sizeTable = new byte[5][];
		sizeTable[0] = new byte[] {17, 36};
		sizeTable[1] = new byte[] {32, 31};
		sizeTable[2] = new byte[] {14, 14};
		sizeTable[3] = new byte[] {17, 36};
		sizeTable[4] = new byte[] {17, 36};
		limitTable = new byte[] {3, 5, 3};
	}

	/**
	 * The centre is lifted 40 pixels above cy and the start point 10 above the owner. The kind
	 * value indexes frameTable and limitTable directly and sizeTable at kind << 1, so only kinds 0
	 * to 2 fit all three tables.
	 */
	public BlastEffect(int cx, int cy, Sprite creation, int param, boolean hostile) {
		this.flagged = true;
		this.kind = param;
		this.posX = creation.idX;
		this.posY = creation.idY - 10;
		this.centerX = cx;
		this.centerY = cy - 40;
		this.owner = creation;

		// Angle and range are first measured to a point 10 pixels left of the owner. update
		// recomputes both from posX and posY, which carry no left shift.
		this.angle = GeometryUtil.atan2Deg(creation.idX - 10 - this.centerX, -(creation.idY - this.centerY));
		this.range = GeometryUtil.distance(this.centerX, this.centerY, creation.idX - 10, creation.idY);

		this.offsets = new int[3];
		for (int i = 0; i < 3; i++) {
			// Each of the three bars gets its own random start offset, so the bars do not animate
			// in step.
			this.offsets[i] = Resources.randomBelow(6);
		}

		this.labels = new String[2];
	}

	public final void update() {
		this.angle = GeometryUtil.atan2Deg(this.posX - this.centerX, -(this.posY - this.centerY));
		this.range = GeometryUtil.distance(this.centerX, this.centerY, this.posX, this.posY);
		// Age is the distance covered so far. If the range stayed at 100, the effect would end on
		// the 17th update, when age reaches 102.
		this.age += 6;
		this.frame += 1;

		// Follow the owner until the travelled distance is covered
		if (!this.finished9) {
			this.posX = this.owner.idX;
			this.posY = this.owner.idY - 10;
		}

		// Setting finished9 makes this block run once; after that, posX and posY stop tracking the
		// owner.
		if (this.age > this.range && !this.finished9) {
			EffectList.addBackEffect(this.owner.idX, this.owner.idY - 10, 12);
			EffectList.backEffects.removeElement(this);
			this.owner.resetJump();
			this.finished9 = true;
			if (this.labels[0] != null) {
				GameState.display.addSprite(this.labels[0], 0, this.posX, this.posY - 15, 1, -2);
			}
			if (this.labels[1] != null) {
				GameState.display.addSprite(this.labels[1], 0, this.posX, this.posY - 15, 2, -2);
			}

			// The flagged field is set to true in the constructor and is not changed anywhere in
			// this class.
			if (this.flagged) {
				Particle particle;
				// Kind 1 uses the small 14x14 particle. Every other kind uses the 32x31 one, and
				// kind 2 also launches an ArcShotEffect from the owner's hit offset for its
				// direction, with dual copied from hostile.
				if (this.kind == 1) {
					particle = new Particle(this.posX, this.posY, 4, 5, 14, 14, false, false);
				} else {
					particle = new Particle(this.posX, this.posY, 28, 3, 32, 31, true, false);

					if (this.kind == 2) {
						ArcShotEffect arrow = new ArcShotEffect(this.owner.idX + MobAnimator.hitX[this.owner.direction], this.owner.idY + MobAnimator.hitY[this.owner.direction], this.owner, this.owner, (byte) 5);
						arrow.dual = this.hostile;
						EffectList.backEffects.addElement(arrow);
					}
				}
				EffectList.frontEffects.addElement(particle);
			}
		}
	}

	public final void draw(Graphics graphics) {
		// The shift by 10 implies that cos and sin return values scaled by 1024. For example, an
		// age of 60 at a cos of 512 gives x = 30. The y value is negated because screen y grows
		// downward.
		int x = this.age * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle)) >> 10;
		int y = -(this.age * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle))) >> 10;

		graphics.drawImage(Resources.imgTopBar, this.centerX + x, this.centerY + y, 3);
		for (int i = 0; i < 3; i++) {
			// The source row is offset / 2 times the bar height, so offsets 0 and 1 share a row
			// and offset 2 moves to the next. The draw point jitters randomly around the effect
			// position.
			Resources.drawProgressBar(graphics, frameTable[this.kind][0], 0, this.offsets[i] / 2 * sizeTable[this.kind << 1][1], sizeTable[this.kind << 1][0], sizeTable[this.kind << 1][1], this.centerX + x + Resources.randomBelow(10) - 5, this.centerY + y + Resources.randomBelow(10) - 10, 3);
			this.offsets[i] += 1;
			// Offsets wrap to 0 at the kind's limit, which keeps the row inside the strip: a limit
			// of 5 allows rows 0 to 2.
			if (this.offsets[i] >= limitTable[this.kind]) {
				this.offsets[i] = 0;
			}
		}
	}

	private static int pickFrameConstant(int index) {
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

	public static void clears() {
	}
}
