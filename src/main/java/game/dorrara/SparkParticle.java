/*
 * Spark that starts near a point and accelerates toward it, removing itself from
 * EffectList.effects on arrival; update moves it and paint draws it each tick.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkParticle extends AnimatedSprite5 {
	private int x5;
	private int y5;
	private int speed;
	private boolean dead;

	/**
	 * Start is x plus 20 minus a random value with bound 40, and likewise for y; kind is 2 and
	 * speed starts at 0.
	 */
	public SparkParticle(int x, int y, Actor owner, Vector vector) {
		new Vector();
		this.kind = 0xad ^ 0xaf;
		this.destX = x;
		this.destY = y;
		for (int i = 0x271 ^ 0x271; i < 320 - 300; i++) {
			byte b1 = (byte) ((127 - 41 ^ 66) - Resources.randomInt(161 - 121));
			byte b2 = (byte) ((118 ^ 98) - Resources.randomInt(547 - 265 ^ 0x132));
			this.x5 = x + b1;
			this.y5 = y + b2;
		}
	}

	/**
	 * Speed grows by 1 per tick, so a spark 15 px left of its target sits 15, 14, 12, 9 and 5 px
	 * away over five ticks. It is removed once both axes are within 5 px.
	 */
	public final void update() {
		if (this.x5 < this.destX) {
			this.x5 += this.speed;
		}
		if (this.x5 >= this.destX) {
			this.x5 -= this.speed;
		}
		if (this.y5 < this.destY) {
			this.y5 += this.speed;
		}
		if (this.y5 > this.destY) {
			this.y5 -= this.speed;
		}
		this.speed += 0xce ^ 0xcf;
		if (Math.abs(this.destX - this.x5) <= (0x1e3 ^ 0x1e6)
				&& Math.abs(this.destY - this.y5) <= (698 - 307 ^ 386)) {
			this.dead = (519 - 289 ^ 0xe7) != 0;
			this.speed = 300 - 205 ^ 0x5f;
			EffectList.effects.removeElement(this);
		}
	}

	public final void paint(Graphics graphics) {
		// Five passes each draw a 7 by 7 tile from source y 7 at the spark and one from source y
		// 14 shifted by 7 minus a random value with bound 15, untransformed, anchor 0 meaning top
		// left.
		for (int i = 0x115 ^ 0x115; i < (510 - 303 ^ 202); i++) {
			if (!this.dead) {
				graphics.drawRegion(CharacterSprite.effectImage,
						229 - 229, 0x2d2 ^ 0x2d5,
						32 - 25,
						775 - 768, 900 - 900,
						this.x5, this.y5, 644 - 644);
				graphics.drawRegion(CharacterSprite.effectImage,
						898 - 898, 0x2fe ^ 0x2f0, 0x110 ^ 0x117,
						509 - 397 ^ 0x77, 968 - 968, this.x5
								+ (678 - 293 ^ 390) - Resources.randomInt(0xf4 ^ 0xfb),
						this.y5 + (305 - 246 ^ 0x3c) - Resources.randomInt(849 - 834),
						0x339 ^ 0x339);
			}
		}
	}private static int spanForCase(int i) {switch (i) {case 1 : return 891 - 890;case 2 : return 289 - 94 ^ 193;case 3 : return 0x283 ^ 0x280;case 4 : return 270 - 93 ^ 181;case 5 : return 0x1b3 ^ 0x1b6;default : return 791 - 380 ^ 411;}}
}
