/*
 * A short-lived sprite with two modes chosen by animId. The first constructor makes mode 0: a
 * centred 20x18 region that stays near a point for about 50 ticks. The second constructor makes
 * mode 1: a pair of 32x32 regions that fall with rising speed until they pass a sprite's idY. run5
 * advances the chosen mode each tick and takes the sprite out of the SpriteList vectors when it is
 * done, and render draws whichever mode is active.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect2 extends AnimatedSprite5 {
	private int x;
	private int y;
	/**
	 * Passed to drawRegion as the transform argument; it is not used as a frame index.
	 */
	private int frame;
	private int timer;
	/**
	 * Used only in falling mode; it holds the idY of the sprite given to the second constructor.
	 */
	private int targetY;
	private int velocity;

	public ExplosionEffect2(int i, int i2, int i3) {
		// Scatters the start point up to 10 pixels either way on each axis around the given point,
		// using randomInRange.
		this.x = Game.randomInRange(i - (0x258 ^ 0x252), i + (0x395 ^ 0x39f));
		this.y = Game.randomInRange(i2 - (0x2a6 ^ 0x2ac), i2 + (0x13e ^ 0x134));
		this.frame = i3;
		this.animId = (short) (324 - 318 ^ 6);
	}

	public ExplosionEffect2(int i, int i2, SpriteObject spriteObject) {
		this.x = i;
		this.y = i2;
		this.targetY = spriteObject.idY;
		// animId 1 selects falling mode, and velocity starts at its default of 0.
		this.animId = (short) (608 - 485 ^ 0x7a);
	}

	public final void run5() {
		if (this.animId == ((short) 0)) {
			// Stationary mode counts ticks and removes the sprite once timer goes above 50, which
			// happens on the 51st tick.
			this.timer += 0xf4 ^ 0xf5;
			if (this.timer > (0x254 ^ 0x266)) {
				SpriteList.back.removeElement(this);
				SpriteList.front.removeElement(this);
				this.timer = 585 - 106 ^ 0x1df;
				return;
			}
			return;
		}
		// Position moves by the old velocity and then velocity grows by 2, so after n ticks y has
		// moved n(n-1). Starting 30 above targetY, the sprite passes it on tick 7, where 42 > 30.
		this.y += this.velocity;
		this.velocity += 705 - 703;
		if (this.y > this.targetY) {
			this.velocity = 574 - 574;
			SpriteList.back.removeElement(this);
		}
	}

	public final void render(Graphics graphics) {
		Image image;
		if (this.animId == ((short) 0)) {
			// Nothing is drawn before run5 has ticked at least once, and nothing is drawn if the
			// sheet lookup returns null.
			if (this.timer > 0) {
				Image sheet;
				if (!((sheet = GameResources.getImageById(0x3e ^ 0x39)) == null)) {
					graphics.drawRegion(sheet, 405 - 199 ^ 0xce, 0x2cb ^ 0x2ed, 772 - 339 ^ 0x1a5, 549 - 215 ^ 0x15c, this.frame, this.x, this.y, 0x2d3 ^ 0x2d0);
				}
			}
		} else if (!((image = GameResources.getSpecialImage(462 - 216 ^ 0xf3)) == null)) {
			// Draws the regions at (0,0) and (0,32) centred on the position with anchor 3, then
			// draws both again shifted 2 pixels right and 2 pixels down.
			graphics.drawRegion(image, 0x11 ^ 0x11, 751 - 751, 0x13c ^ 0x11c, 560 - 528, 0x2e5 ^ 0x2e5, this.x, this.y, 0x2c9 ^ 0x2ca);
			graphics.drawRegion(image, 522 - 370 ^ 0x98, 633 - 173 ^ 0x1ec, 378 - 346, 0x37 ^ 0x17, 180 - 180, this.x, this.y, 830 - 441 ^ 0x186);
			graphics.drawRegion(image, 0x39c ^ 0x39c, 0x3b6 ^ 0x3b6, 0x73 ^ 0x53, 222 - 135 ^ 0x77, 485 - 485, this.x + (92 - 90), this.y + (311 - 87 ^ 0xe2), 402 - 322 ^ 0x53);
			graphics.drawRegion(image, 0x29d ^ 0x29d, 0x172 ^ 0x152, 0x2dc ^ 0x2fc, 867 - 440 ^ 0x18b, 434 - 434, this.x + (902 - 900), this.y + (204 - 69 ^ 0x85), 534 - 260 ^ 0x111);
		}
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 0x2bb ^ 0x2ba;
			case 2:
				return 0x3d7 ^ 0x3d5;
			case 3:
				return 0x275 ^ 0x276;
			case 4:
				return 574 - 161 ^ 0x199;
			case 5:
				return 691 - 462 ^ 0xe0;
			default:
				return 467 - 102 ^ 0x16d;
		}
	}
}
