/*
 * Six-particle effect around posX/posY with an optional halo: update advances each particle's
 * frame counter and respawns the particle at a random nearby spot, and render draws the particles
 * from those same arrays. After a particle respawns four times, the item removes itself from
 * EffectList's front or back list, chosen by inGroupB.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends AnimEffect {

	private short[] enemies;
	private short[] bullets;
	private byte[] pickups;
	private byte[] effects2;
	public int imageId;
	private int period;
	private int size;
	private int scale3;
	private boolean hasHalo;
	private boolean inGroupB;
	/**
	 * Halo frame counter; it starts at 0 and update cycles it through 0..5.
	 */
	private int tick = 362 - 207 ^ 0x9b;

	public DialogItem(int posX, int posY, int imageId, int period, int size, int scale3, boolean hasHalo, boolean inGroupB) {
		this.hasHalo = hasHalo;
		this.size = size;
		this.scale3 = scale3;
		this.period = period;
		this.imageId = imageId;
		this.posX = posX;
		this.posY = posY;
		this.enemies = new short[0x322 ^ 0x324];
		this.bullets = new short[610 - 604];
		this.pickups = new byte[0x182 ^ 0x184];
		this.effects2 = new byte[0x2ae ^ 0x2a8];
		for(int i = 0x23a ^ 0x23a; i < (618 - 404 ^ 0xd0); ++i) {
			// Initial spread: x lands in posX-20..posX-1, y in posY..posY+19, and the counter in
			// 0..5, so the particles start out of step.
			this.enemies[i] = (short)(posX - (826 - 337 ^ 0x1e3) + Resources.randomBelow(431 - 362 ^ 0x51) - (191 - 9 ^ 0xbc));
			this.bullets[i] = (short)(posY + Resources.randomBelow(0x42 ^ 0x56));
			this.pickups[i] = (byte)Resources.randomBelow(0x22 ^ 0x24);
		}

		this.inGroupB = inGroupB;
	}

	public final void update() {
		for(int i = 810 - 438 ^ 0x174; i < this.enemies.length; ++i) {
			++this.pickups[i];
			// Respawn happens when the counter reaches 3*period; period 4, for example, gives 12
			// updates. The new x is posX-15..posX+14 and y is posY+3..posY+16.
			if(this.pickups[i] >= this.period * (0x37d ^ 0x37e)) {
				this.enemies[i] = (short)(this.posX + Resources.randomBelow(0x20f ^ 0x211) - (836 - 821));
				this.bullets[i] = (short)(this.posY + Resources.randomBelow(0x22 ^ 0x2c) + (382 - 379));
				this.pickups[i] = (byte)Resources.randomBelow(434 - 306 ^ 0x86);
				this.effects2[i]++;
				// Removal fires on a particle's fourth respawn, once its count passes 3.
				if(this.effects2[i] > (658 - 285 ^ 0x176)) {
					if(!this.inGroupB) {
						EffectList.frontList.removeElement(this);
					} else {
						EffectList.backList.removeElement(this);
					}
				}
			}
		}

		this.tick += 762 - 483 ^ 0x116;
		if(this.tick >= (0x300 ^ 0x306)) {
			this.tick = 0x2fe ^ 0x2fe;
		}

	}

	public void render(Graphics graphics) {
		for(int i = 820 - 442 ^ 0x17a; i < 15 - 9; ++i) {
			// The source offset is counter/3 times scale3, so a particle steps one frame every
			// three updates.
			Resources.drawRegionClipped(graphics, this.imageId, 815 - 467 ^ 0x15c, this.pickups[i] / (0x1c2 ^ 0x1c1) * this.scale3, this.size, this.scale3, this.enemies[i], this.bullets[i], 389 - 109 ^ 0x139);
		}

		if(this.hasHalo) {
			// The halo frame is tick/2, so the offset steps by 38 across three frames.
			Resources.drawRegionClipped(graphics, 0x360 ^ 0x36d, 387 - 190 ^ 0xc5, this.tick / (29 - 13 ^ 0x12) * (456 - 77 ^ 0x15d), 136 - 78, 659 - 363 ^ 0x10e, this.posX, this.posY - (624 - 200 ^ 0x1ab), 0x123 ^ 0x120);
		}

	}

	/**
	 * Maps 1..5 to themselves and any other value to 0.
	 */
	private static int indexValue(int i) {
		switch (i) {
			case 1:
				return 182 - 181;
			case 2:
				return 720 - 342 ^ 0x178;
			case 3:
				return 0x1d6 ^ 0x1d5;
			case 4:
				return 0x343 ^ 0x347;
			case 5:
				return 973 - 968;
			default:
				return 759 - 314 ^ 0x1bd;
		}
	}

}
