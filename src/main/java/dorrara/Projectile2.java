/*
 * Homing shot that flies from a source sprite toward a target, spawns particle effects along the
 * way, and then plays a short explosion strip. Afterwards it removes itself from
 * Game.display.effects2 and GameScreen.bullets. The constructor fixes the launch point and frame,
 * update steers toward the target and handles the hit each tick, and draw picks the shot or
 * explosion image by the exploded flag.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends Widget2 {

	private int speed;
	private int velocityX;
	private int velocityY;
	private int angle;

	private int x;
	private int y;
	private int type;
	private int deltaX;
	private int deltaY;
	private int targetX;
	private int targetY;
	private int targetSize;
	private SpriteObject target;

	private int frameIndex;
	private int transform;

	private TileSprite trail;
	private int lifeTicks;
	private boolean exploded;

	public Projectile2(SpriteObject source, SpriteObject target, int type) {
		this.type = type;
		this.target = target;

		x = source.idX;
		y = source.idY - 54;

		targetX = target.idX;
		targetY = target.idY;

		// This angle uses a point 54 above the source, before the launch point moves; update
		// recomputes angle and velocity anyway.
		angle = GeometryUtils.angleOf(x - target.idX, target.idY - (target.size >> 1) - y);

		speed = 24;
		// The product is formed before the shift, so this is (speed * cos) / 1024 in fixed point.
		velocityX = speed * GeometryUtils.cos(angle) >> 10;
		velocityY = speed * GeometryUtils.sin(angle) >> 10;

		targetSize = target.size;
		if (type < 6) {
			trail = new TileSprite(targetX, targetY, type == 3 ? 1 : 0,
					0, 0, 0, false, false);
			SpriteList.front.addElement(trail);
		}

		// Launch point: 31 above the source, shifted 30 left for facing 2 or 30 right for facing
		// 3.
		y = source.idY - 31;
		if (source.facing == 2) {
			x = source.idX - 30;
		} else if (source.facing == 3) {
			x = source.idX + 30;
		}

		// The aim angle picks one table entry that gives both the frame row and the drawRegion
		// transform.
		int index = ShotSprite.angleIndexOf(
				GeometryUtils.angleOf(target.idX - x, -(target.idY + (target.size >> 1) - y)));
		frameIndex = ShotSprite.srcXTable[index];
		transform = ShotSprite.frameSizes[index];
	}

	@Override
	public final void draw(Graphics bufGFX) {
		if (!exploded) {
			if (GameResources.getImageById(type) != null && type != 6 && type != 7) {
				// Types 6 and 7 draw no shot image.
				bufGFX.drawRegion(GameResources.getImageById(type), 0x87 ^ 0x87, frameIndex * ShotSprite.frameTable[1][type],
						ShotSprite.frameTable[0][type], ShotSprite.frameTable[1][type], transform, x, y,
						3);
			}
		} else if (GameResources.getIconImage(38) != null) {
			// Explosion frames are 27 by 27 and stacked vertically, so lifeTicks 2 reads y 54;
			// anchor 33 is HCENTER | BOTTOM.
			bufGFX.drawRegion(GameResources.getIconImage(38), 0, lifeTicks * 27,
					27, 27, 0, targetX, targetY, 33);
		}
	}

	@Override
	public final void update() {
		if (target != null) {
			targetX = target.idX;
			targetY = target.idY;
		}

		deltaX = targetX - x;
		deltaY = targetY - (targetSize >> 1) - y;
		angle = GeometryUtils.angleOf(deltaX, deltaY);

		velocityX = speed * GeometryUtils.cos(angle) >> 10;
		velocityY = speed * GeometryUtils.sin(angle) >> 10;

		x += velocityX;
		y += velocityY;

		if (!exploded) {
			if (type < 6) {
				SpriteList.spawnBack(x, y, type == 3 ? 8 : 6);
			} else if (type == 6) {
				SpriteList.spawnBack(x, y, 46);
			}
		}

		// The shot box is 40 by 40; a target of size 30 spans targetX - 15 to targetX + 15 on x.
		if (GameResources.rectsOverlap(x - 20, x + 20, targetX - targetSize / 2,
				targetX + targetSize / 2, y - 20, y + 20,
				targetY - targetSize / 2, targetY + targetSize / 2)) {

			// Hit effects fire only on the first overlapping tick, since exploded becomes true
			// just below.
			if (!exploded) {
				if (type == 3) {
					addEffect(target, 0, 0, 18);
					addEffect(target, 1, 0, 24);
					addEffect(target, 2, 0, 28);
					addEffect(target, 3, 0, 32);
				} else if (type < 6) {
					SpriteList.spawnBack(targetX, targetY - 10, 30);
					if (Game.display.effects2.contains(this)) {
						Game.display.effects2.removeElement(this);
					}
					if (GameScreen.bullets.contains(this)) {
						GameScreen.bullets.removeElement(this);
					}
					target.stopMoving();
					addEffect(target, 0, 1, 40);
					addEffect(target, 1, 1, 40);
					addEffect(target, 2, 1, 40);
					addEffect(target, 3, 1, 40);
				} else if (type == 6) {
					if (Game.display.effects2.contains(this)) {
						Game.display.effects2.removeElement(this);
					}
					if (GameScreen.bullets.contains(this)) {
						GameScreen.bullets.removeElement(this);
					}
					target.stopMoving();
				}
			}

			exploded = (0xf4 ^ 0xaa) != 0;
		}

		// The explosion counter rises every second tick; the fifth rise removes the shot and
		// resets it, about ten ticks in all.
		if (exploded && Game.tick % 2 == 0) {
			lifeTicks += 1;

			if (lifeTicks > 4) {
				if (Game.display.effects2.contains(this)) {
					Game.display.effects2.removeElement(this);
				}
				if (GameScreen.bullets.contains(this)) {
					GameScreen.bullets.removeElement(this);
				}
				exploded = false;
				lifeTicks = 0x82 & 0x179;
			}
		}
	}

	private static void addEffect(SpriteObject target, int x, int y, int speed) {
		Projectile3 projectile = new Projectile3(target, x, y, speed);
		SpriteList.back.addElement(projectile);
	}

	@Override
	public final void setBounds(int posX, int posY, int vX, int vY, byte type, SpriteObject target, SpriteObject current) {
	}

	@Override
	public final void setState(int stateIndex) {
	}

	@SuppressWarnings("unused")
	private static int mapIndex(int index) {
		switch (index) {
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
