/*
 * Sparkle that starts near (x, y) and flies back to that point, drawing a fixed 7x7 tile of
 * Actor.bgImage plus a randomly jittered one. When it lands, it removes itself from
 * EffectList.background and stops drawing.
 */
package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FlyingIcon extends AnimatedSprite5 {

	private boolean arrived;

	private int speed;

	private int drawX;

	private int drawY;

	public FlyingIcon(int x, int y, Sprite target, Vector targets) {
		new Vector();
		this.scale = 2;

		this.posX = x;
		this.posY = y;

		byte offsetX, offsetY;

		// Only the last random offset remains as the starting point.
		for (int i = 0; i < 20; i++) {
			offsetX = (byte) (20 - GameResources.nextRandom(40));
			offsetY = (byte) (20 - GameResources.nextRandom(40));

			this.drawX = this.posX + offsetX;
			this.drawY = this.posY + offsetY;
		}
	}

	public final void update() {
		if (this.drawX < this.posX)
			this.drawX += this.speed;
		if (this.drawX >= this.posX)
			this.drawX -= this.speed;
		if (this.drawY < this.posY)
			this.drawY += this.speed;
		if (this.drawY > this.posY)
			this.drawY -= this.speed;

		// speed starts at 0, so the first update moves nothing. Each tick adds one, so steps grow
		// 0, 1, 2 and the icon speeds up.
		this.speed++;

		int speed1 = Math.abs(this.posX - this.drawX);
		int speed2 = Math.abs(this.posY - this.drawY);
		// Both axes must be within 5 pixels. A large step that overshoots reverses direction on
		// the next update.
		if (speed1 <= 5 && speed2 <= 5) {
			this.arrived = true;
			this.speed = 0;

			EffectList.background.removeElement(this);
		}
	}

	public final void draw(Graphics g) {
		for (int i = 0; i < 5; i++) {
			if (!this.arrived) {
				g.drawRegion(Actor.bgImage, 0, 7, 7, 7, 0, this.drawX,
						this.drawY, 0);

				int offsetX = 7 - GameResources.nextRandom(15);
				int offsetY = 7 - GameResources.nextRandom(15);

				g.drawRegion(Actor.bgImage, 0, 14, 7, 7, 0, this.drawX
						+ offsetX, this.drawY + offsetY, 0);
			}
		}
	}
	
}
