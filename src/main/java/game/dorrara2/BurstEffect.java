/*
 * Moves a burst from a fixed base point toward a followed sprite, then sets off impact effects
 * there. Each update recomputes the angle and distance from the base to the current position and
 * advances elapsed by 6. Once elapsed passes that distance, the finishing block runs a single
 * time: the effect leaves EffectList.backList and adds impact effects. render draws a tile and
 * three jittered animated frames at the point elapsed pixels along that line.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class BurstEffect extends AnimEffect {
	private int kind;
	private Sprite owner;
	private boolean done;
	private boolean visible;
	private int angle;
	private int limit;
	private int elapsed;
	private int ticks;
	private int baseX;
	private int baseY;
	/**
	 * Per-slot animation counters for the three jittered frames, seeded from randomBelow(6) and
	 * wrapped at limitTable[kind] during render.
	 */
	private int[] offsets3;
	// indexed by kind; first entry is passed to drawRegionClipped
	private static byte[][] frameTable;
	// indexed by kind << 1
	private static byte[][] sizeTable;
	// indexed by kind; particle counters wrap to 0 at this value
	private static byte[] limitTable;
	public boolean selected;
	public String[] labels;

	static {
		Static.regClass(55);
		cinitclone();
	}

	public static void cinitclone() {
		frameTable = new byte[][] {
			{15, 28},
			{4, 4},
			{15, 28},
		};
		sizeTable = new byte[][] {
			{17, 36},
			{32, 31},
			{14, 14},
			{17, 36},
			{17, 36},
		};
		limitTable = new byte[] {
			3, 5, 3,
		};
	}

	/**
	 * The base point is value1 and value2 raised by 40, and posX/posY start 10 pixels above the
	 * source, which the effect follows until it finishes.
	 */
	public BurstEffect(int value1, int value2, Sprite source, int kind, boolean free) {
		this.done = false;
		this.visible = true;
		this.angle = 0;
		this.kind = 0;
		this.selected = false;
		this.kind = kind;
		this.posX = source.idX;
		this.posY = source.idY - 10;
		this.baseX = value1;
		this.baseY = value2 - 40;
		this.owner = source;
		this.angle = MathUtil.atan2Degrees(source.idX - 10 - this.baseX, -(source.idY - this.baseY));
		this.limit = MathUtil.distance(this.baseX, this.baseY, source.idX - 10, source.idY);
		this.offsets3 = new int[3];
		for (int i = 0; i < 3; i++) {
			this.offsets3[i] = GameAssets.randomBelow(6);
		}
		this.labels = new String[2];
	}

	public final void update() {
		this.angle = MathUtil.atan2Degrees(this.posX - this.baseX, -(this.posY - this.baseY));
		this.limit = MathUtil.distance(this.baseX, this.baseY, this.posX, this.posY);
		this.elapsed += 6;
		this.ticks += 1;
		if (!this.done) {
			this.posX = this.owner.idX;
			this.posY = this.owner.idY - 10;
		}
		// The done flag keeps this block from running twice; afterwards posX/posY stop following
		// the owner.
		if (this.elapsed > this.limit && !this.done) {
			EffectList.addBack(this.owner.idX, this.owner.idY - 10, 12);
			EffectList.backList.removeElement(this);
			this.owner.resetVelocity();
			this.done = true;
			if (this.labels[0] != null) {
				Game.display.addSprite(this.labels[0], 0, this.posX, this.posY - 15, 1, -2);
			}
			if (this.labels[1] != null) {
				Game.display.addSprite(this.labels[1], 0, this.posX, this.posY - 15, 2, -2);
			}
			if (this.visible) {
				Object particleEffect2 = null;
				// Kind 1 gives a smaller particle burst and the other kinds a larger one; kind 2
				// also adds a RingEffect offset by the owner's per-animation tables, copying
				// selected into its dual flag.
				if (this.kind == 1) {
					particleEffect2 = new ParticleEffect2(this.posX, this.posY, 4, 5, 14, 14, false, false);
				} else {
					particleEffect2 = new ParticleEffect2(this.posX, this.posY, 28, 3, 32, 31, true, false);
					if (this.kind == 2) {
						RingEffect ringEffect = new RingEffect(this.owner.idX + SpriteEffects.attackDamages[this.owner.animId], this.owner.idY + SpriteEffects.attackRanges[this.owner.animId], this.owner, this.owner, (byte) 5);
						ringEffect.dual = this.selected;
						EffectList.backList.addElement(ringEffect);
					}
				}
				EffectList.frontList.addElement(particleEffect2);
			}
		}
	}

	public final void render(Graphics g) {
		// The shift right by 10 divides the product by 1024, giving the offset for distance
		// elapsed along angle.
		int spanX = this.elapsed * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
		int spanY = -(this.elapsed * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
		g.drawImage(GameAssets.bgTile, this.baseX + spanX, this.baseY + spanY, 3);
		int slot = 0;
		while (slot < 3) {
			// Frame size comes from sizeTable[kind << 1], so kinds 0, 1, 2 read rows 0, 2, 4; each
			// frame's source y is its counter halved times the row height.
			GameAssets.drawRegionClipped(g, BurstEffect.frameTable[this.kind][0], 0, this.offsets3[slot] / 2 * BurstEffect.sizeTable[this.kind << 1][1], BurstEffect.sizeTable[this.kind << 1][0], BurstEffect.sizeTable[this.kind << 1][1], this.baseX + spanX + GameAssets.randomBelow(10) - 5, this.baseY + spanY + GameAssets.randomBelow(10) - 10, 3);
			this.offsets3[slot] += 1;
			// For kind 0 (limit 3) a counter goes 0, 1, 2, 0, picking source rows 0, 0, 1; a seed
			// at or past the limit resets to 0 on the first render.
			if (this.offsets3[slot] >= BurstEffect.limitTable[this.kind]) {
				this.offsets3[slot] = 0;
			}
			++slot;
		}
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

	public static void clears() {
	}
}
