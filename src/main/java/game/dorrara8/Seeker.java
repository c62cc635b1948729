/*
 * Sprite that homes in on an actor. Each update it aims at the actor and steps 10 units along that
 * heading. Once within 20 units it adds an effect 10 above the target and removes itself from the
 * back effect list.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class Seeker extends AnimatedSprite7 {
	private Actor target;
	private int frame59;
	private int angle;

	public Seeker(Actor target, int x, int y) {
		this.target = target;
		this.x = x;
		this.y = y;
	}

	public void update() {
		// The y difference is negated, which measures the angle with screen y flipped; stepY
		// negates sin back.
		this.angle = MathUtils.atan2(this.target.idX - this.x, -(this.target.idY - this.y));
		// The step is 10 times the trig value shifted right by 10, which divides by 1024 and
		// rounds toward negative infinity.
		int stepX = 10 * MathUtils.cos(MathUtils.normalize(this.angle)) >> 10;
		int stepY = -(10 * MathUtils.sin(MathUtils.normalize(this.angle))) >> 10;
		this.x += stepX;
		this.y += stepY;
		if(MathUtils.approxDistance(this.x, this.y, this.target.idX, this.target.idY) <= 20) {
			EffectList.addBack(this.target.idX, this.target.idY - 10, 30);
			EffectList.backEffects.removeElement(this);
		}

	}

	public void draw(Graphics graphics) {
		// The frame counter cycles three 14-pixel-wide source frames at x = 0, 14 and 28.
		GameAssets.drawRegionSlot(graphics, 19, 0, 14 * (this.frame59++ % 3), 25, 14, this.x, this.y, 3);
	}

	
	@SuppressWarnings("unused")
	private static int pickSeekCode(int code) {
		switch(code) {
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
