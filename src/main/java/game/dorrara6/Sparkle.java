/*
 * Places a particle at a random offset from a point and moves it back toward the point each update
 * with rising speed. It draws icon pieces until it arrives, then removes itself from
 * EffectList.backList.
 */
package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Sparkle extends SpriteAnimation3 {

	public Sparkle(int i, int j, Sprite target, Vector targets) {
		new Vector();
		level = 0xad ^ 0xaf;
		posX = i;
		posY = j;
		for (j = 0; j < (320 - 300); j++) {
			// Each offset is 20 minus a random draw, so a draw of 0 starts the particle 20 away
			// from the point on that axis.
			byte b = (byte) ((127 - 41 ^ 0x42) - Resources.randomInt(161 - 121));
			byte b1 = (byte) ((118 ^ 0x62) - Resources.randomInt(547 - 265 ^ 0x132));
			posX5 = posX + b;
			posY5 = posY + b1;
		}
	}

	public void update() {
		if (posX5 < posX)
			posX5 += speed;
		if (posX5 >= posX)
			posX5 -= speed;
		if (posY5 < posY)
			posY5 += speed;
		if (posY5 > posY)
			posY5 -= speed;
		// Speed grows by 1 per call, so each step is longer than the last until the particle
		// lands.
		speed += (0xce ^ 0xcf);
		// Arrival means being within 5 of the point on both axes; speed then resets to 0.
		if (Math.abs(posX - posX5) <= (0x1e3 ^ 0x1e6) && Math.abs(posY - posY5) <= (698 - 307 ^ 0x182)) {
			landed = (519 - 289 ^ 0xe7) != 0;
			speed = 300 - 205 ^ 0x5f;
			EffectList.backList.removeElement(this);
		}
	}

	public void paint(Graphics g) {
		for (int i = (277 ^ 0x115); i < (510 - 303 ^ 0xca); i++) {
			if (!landed) {
				g.drawRegion(BattleUnit.iconImage, 229 - 229, 0x2d2 ^ 0x2d5, 32 - 25, 775 - 768, 900 - 900, posX5,
						posY5, 644 - 644);
				// On each of the 5 passes, the second piece is jittered by 7 minus a random draw
				// on each axis.
				g.drawRegion(BattleUnit.iconImage, 898 - 898, 0x2fe ^ 0x2f0, 0x110 ^ 0x117, 509 - 397 ^ 0x77,
						968 - 968, posX5 + (678 - 293 ^ 0x186) - Resources.randomInt(0xf4 ^ 0xfb),
						posY5 + (305 - 246 ^ 0x3c) - Resources.randomInt(849 - 834), 0x339 ^ 0x339);
			}
		}

	}

	private static int pickValue(int n) {
		switch (n) {
		case 1:
			return (891 - 890);
		case 2:
			return (289 - 94 ^ 0xc1);
		case 3:
			return (0x283 ^ 0x280);
		case 4:
			return (270 - 93 ^ 0xb5);
		case 5:
			return (0x1b3 ^ 0x1b6);
		case 6:
			break;
		}
		return (791 - 380 ^ 0x19b);
	}

	private boolean landed;
	private int speed;
	private int posX5;
	private int posY5;
}
