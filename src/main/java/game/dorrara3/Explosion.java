/*
 * Short-lived effect whose behaviour depends on the constructor used. Mode 0 stays in place and
 * removes itself from both effect lists after about 50 updates. Mode 1 drops with growing speed
 * until it passes the target's vertical position. update advances this state, and render draws the
 * image for the current mode from the same position fields.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Explosion extends AnimatedSprite4 {
	private int drawY;
	private int drawX;
	private int transform;
	private int fallSpeed;
	private int timer, floorY;

	public Explosion(int x, int y, int transform) {
		// The stored position comes from Game2.clamp, given a range of 10 on either side of the
		// coordinate.
		this.drawX = Game2.clamp(x - 10, x + 10);
		this.drawY = Game2.clamp(y - 10, y + 10);
		this.transform = transform;
		this.mode = 0;
	}

	public Explosion(int x, int y, MovingSprite target) {
		this.drawX = x;
		this.drawY = y;
		// Only the target's vertical position at construction is kept, so later target movement
		// does not change where the fall ends.
		this.floorY = target.posY;
		this.mode = 1;
	}

	public final void update() {
		if (mode == 0) {
			timer += 1;
			// The effect lasts 51 updates and then removes itself from whichever list holds it.
			if (timer > 50) {
				EffectList.backList.removeElement(this);
				EffectList.frontList.removeElement(this);
				timer = 0;
				return;
			}
		} else {
			// falls with increasing speed until it reaches the target's level
			drawY += fallSpeed;
			// Speed grows by 2 each update, so drawY advances 0, 2, 4, 6 and so on; after n
			// updates the effect has moved n(n-1) pixels.
			fallSpeed += 2;
			if (drawY > floorY) {
				fallSpeed = 0;
				EffectList.backList.removeElement(this);
			}
		}
	}

	public final void render(Graphics s) {
		if (mode == 0) {
			Image image;
			// Nothing is drawn before the first update, while timer is still 0. Anchor 3 centres
			// the region on drawX and drawY.
			if (timer > 0 && (image = Resources.getImage(7)) != null) {
				s.drawRegion(image, 0, 38, 20, 18, transform, drawX, drawY, 3);
				return;
			}
		} else {
			Image image;
			if ((image = Resources.getEffectImage(5)) != null) {
				s.drawRegion(image, 0, 0, 32, 32, 0, drawX, drawY, 3);
				s.drawRegion(image, 0, 32, 32, 32, 0, drawX, drawY, 3);
				// Both 32-pixel strips are drawn a second time, 2 pixels down and right, over the
				// first copy.
				s.drawRegion(image, 0, 0, 32, 32, 0, drawX + 2, drawY + 2, 3);
				s.drawRegion(image, 0, 32, 32, 32, 0, drawX + 2, drawY + 2, 3);
			}
		}
	}

	private static int indexOrZero(int value) {
		switch (value) {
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
