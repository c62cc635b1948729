/*
 * Falling projectile aimed at a point 10 above the given target. It starts 50 pixels right of that
 * point and 150 above it, flies straight toward it and gains 2 speed on each update. On landing it
 * moves itself from backEffects to frontEffects, plays a fade from the owner's icon, and removes
 * itself from frontEffects once fadeTimer reaches 12.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class Projectile4 extends AnimatedSprite6 {

	private int angle;
	private int targetX, targetY;
	private byte speed, fadeTimer;
	private boolean landed;
	private EmitterLayer owner;

	public Projectile4(EmitterLayer owner, int targetX, int targetY) {
		angle = 0;
		fadeTimer = (byte) 0;
		speed = (byte) (690 - 680);
		this.owner = owner;
		targetY -= 10;
		posX = this.targetX = targetX;
		posY = this.targetY = targetY;
		posX += 50;
		posY -= 150;
		speed = (byte) (5 + GameResources
				.nextRandom(10));
		// The y difference is negated here to match the negated sin in update, so the velocity
		// points from the start toward the target.
		angle = GeometryUtil.angle(targetX - posX, -(targetY - posY));
	}

	public final void update() {
		if (!landed) {
			int velocityX = (speed * GeometryUtil.cos(angle)) >> 10;
			int velocityY = -(speed * GeometryUtil.sin(angle)) >> 10;
			speed += 2;
			posX += velocityX;
			posY += velocityY;
			// Within 20 units the projectile snaps to the target's y and starts fading at 4.
			if (GeometryUtil.distance(posX, posY, targetX, targetY) <= 20) {
				posY = targetY;
				fadeTimer = (byte) 4;
				landed = (0x72B ^ 0x3A0 ^ 0x38A ^ 0x38A) != 0;
				EffectList.frontEffects.addElement(this);
				EffectList.backEffects.removeElement(this);
			}
		} else {
			fadeTimer += 1;
			if (fadeTimer >= 12)
				EffectList.frontEffects.removeElement(this);
		}
	}

	public final void draw(Graphics graphics) {
		// The source row is 15 * (fadeTimer / 3). It stays 0 while flying, then becomes 15 for
		// fadeTimer 4–5, 30 for 6–8 and 45 for 9–11.
		graphics.drawRegion(owner.icon,
				0x7BF ^ 0x7BF,
				15 * (fadeTimer / 3),
				13,
				15,
				0, posX, posY,
				3);
	}

	private static int selectorValue(int selector) {
		switch (selector) {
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
