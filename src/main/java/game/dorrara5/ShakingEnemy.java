/*
 * An enemy that jitters for 20 ticks after each setTimer call. In mode 5 it drifts with halving
 * velocity, shows an effect at tick 5 and removes itself after tick 7. Painting draws one image as
 * mirrored pairs: a jittering centre piece and two fixed side pieces.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ShakingEnemy extends Enemy {
	private int shakeX;

	private int shakeY;

	private int shakeTimer;

	public final void update() {
		switch (this.mode) {
			case 5: {
				this.state = (byte) 3;
				this.timer3 += 1;
				this.idX += this.velX;
				this.idY += this.velY;
				// The arithmetic shift halves speed each tick: 8, 4, 2, 1, 0. A negative speed of
				// -1 stays at -1.
				this.velX >>= 1;
				this.velY >>= 1;
				if (this.timer3 == 5) {
					Game.display.showEffect(this.idX, this.idY);
				}
				if (this.timer3 > 7) {
					// Removal also clears GameWorld.defaultSprite.
					Game.display.units.removeElement(this);
					GameWorld.defaultSprite = null;
					break;
				}
				break;
			}
		}
		// The offsets are cleared every tick, so the jitter stops as soon as shakeTimer reaches
		// zero.
		this.shakeX = this.shakeY = 0;
		if (this.shakeTimer > 0) {
			this.shakeTimer -= 1;
			this.shakeX = Resources.randomBelow(2) - 1;
			this.shakeY = Resources.randomBelow(2) - 1;
		}
	}

	public final void setTimer(int timer) {
		super.setTimer(timer);
		this.shakeTimer = 20;
	}

	public final void setVelocityToward(Sprite3 sprite) {
	}

	public final void paint(Graphics graphics) {
		if (Resources.channels[this.typeId] != null && Resources.channels[this.typeId].image != null) {
			// Transform 0 draws the region unchanged and 2 mirrors it. Anchor 36 is BOTTOM|LEFT,
			// so the two 48-wide halves meet at idX, with idY as their bottom edge.
			graphics.drawRegion(Resources.channels[this.typeId].image, 32, 0, 48, 89, 0, this.idX - 48 + this.shakeX,
					this.idY + this.shakeY, 36);
			graphics.drawRegion(Resources.channels[this.typeId].image, 32, 0, 48, 89, 2, this.idX + this.shakeX,
					this.idY + this.shakeY, 36);
			graphics.drawRegion(Resources.channels[this.typeId].image, 0, 9, 32, 76, 0, this.idX - 127 - 48,
					this.idY, 36);
			graphics.drawRegion(Resources.channels[this.typeId].image, 0, 9, 32, 76, 2,
					this.idX - 127 + 31 - 48, this.idY, 36);
			graphics.drawRegion(Resources.channels[this.typeId].image, 0, 9, 32, 76, 0,
					this.idX + 161 - 48, this.idY, 36);
			graphics.drawRegion(Resources.channels[this.typeId].image, 0, 9, 32, 76, 2,
					this.idX + 161 + 31 - 48, this.idY, 36);
		}
	}
}
