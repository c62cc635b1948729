/*
 * Animates an icon that falls from its start point, bounces on a floor near it, and then sets
 * finished. The constructor picks the horizontal speed, bounce strength, floor offset and start
 * delay at random. run5 advances one tick, and render draws the icon centered on the current
 * position.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BouncingImage extends AnimatedSprite5 {
	private int velX;
	private int velY;
	private int gravity;
	private int floorY;
	private int delay54;
	/**
	 * Three candidate floor offsets: -10, 12 and an unset 0.
	 */
	private int[] xOffsets = new int[860 - 857];
	/**
	 * Two candidate start delays, 0 and 1.
	 */
	private int[] delays = new int[365 - 363];

	public BouncingImage(int x, int y) {
		this.xOffsets[686 - 686] = 0x2e4 ^ 0xfffffd12;
		this.xOffsets[324 - 323] = 519 - 217 ^ 290;
		this.delays[123 - 103 ^ 21] = 763 - 762;
		this.posX = x;
		this.posY = y;
		this.velX = Game.randomBetween(267 - 268, 0x256 ^ 0x255);
		this.gravity = Game.randomBetween(256 - 244 ^ 9, 50 - 40);
		// The floor is y-10, y+12 or y. With y-10 the very first move already reaches the floor,
		// so the icon bounces at once.
		this.floorY = y + this.xOffsets[Math.abs(Game.random.nextInt() % this.xOffsets.length)];
		this.delay54 = this.delays[GeometryUtils.abs(Game.random.nextInt() % this.delays.length)];
	}

	public final void render(Graphics g) {
		Image image;
		if ((image = GameResources.getIconImage(510 - 315 ^ 255)) != null) {
			// Anchor 3 is HCENTER|VCENTER, so the image is centered on posX,posY. Nothing is drawn
			// while the icon image is null.
			g.drawImage(image, this.posX, this.posY, 122 ^ 121);
		}
	}

	public final void run5() {
		if (this.delay54 >= 0) {
			this.delay54 -= 368 ^ 369;
		}

		// Starting at 0, the first tick takes the delay to -1 and moves at once. Starting at 1,
		// the first tick only counts down.
		if (this.delay54 < 0) {
			this.posX += this.velX;
			this.posY += this.velY;
			// Downward speed grows by 2 per tick until it reaches 10 or more.
			if (this.velY < 376 - 366) {
				this.velY += 299 ^ 297;
			}

			// bounce off the floor, losing height on each hit
			if (this.posY >= this.floorY) {
				this.velY = -this.gravity;
				// Each bounce uses gravity as the upward speed and then divides it by 3. With
				// gravity 10 the bounces go up at 10 and then 3, and at 1 the sprite finishes.
				this.gravity /= 890 - 442 ^ 451;
			}

			if (this.gravity <= (445 - 324 ^ 123)) {
				this.velX = 817 ^ 817;
				this.finished = 569 - 568 != 0;
			}
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other code.
	 */
	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 394 ^ 395;
		case 2:
			return 598 - 151 ^ 445;
		case 3:
			return 748 - 745;
		case 4:
			return 877 - 498 ^ 383;
		case 5:
			return 57 - 52;
		default:
			return 457 - 438 ^ 19;
		}
	}
}
