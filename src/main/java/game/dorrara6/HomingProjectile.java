/*
 * A projectile that starts near a source sprite and moves 24 units per update toward a target,
 * re-aiming at the target's current position whenever a target is set. In flight it draws a
 * rotated skill-image frame and drops trail effects. When its box meets the target's box it spawns
 * impact effects and popups, and for types other than 3 it also bounces the target. After impact
 * it plays a short explosion and then leaves both effect lists. Type 3, the other types below 6,
 * and types 6 and 7 each take different branches.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HomingProjectile extends ParticleBase {
	private int effectType;
	private int angle;
	private int speed;
	private int velX;
	private int velY;
	private Sprite target;
	private boolean exploded;
	private TileSprite effect;
	private int diffX;
	private int diffY;
	private int frameIndex;
	private int frameOffset;
	private int age;
	private int posX;
	private int posY;
	private int targetX;
	private int targetY;
	private int targetHeight;

	public HomingProjectile(Sprite source, Sprite target, int effectType) {
		this.effectType = effectType;
		this.target = target;
		posX = source.idX;
		posY = source.idY - 54;
		targetX = target.idX;
		targetY = target.idY;
		// The >> 10 divides by 1024, so a cos result of 512 gives velX = 24 * 512 / 1024 = 12.
		// Both velocities are recomputed on every update.
		angle = GeometryUtil.angleOf(posX - target.idX, target.idY - (target.cN >> 1) - posY);
		speed = 24;
		velX = (speed * GeometryUtil.cos(angle)) >> 10;
		velY = speed * GeometryUtil.sin(angle) >> 10;
		this.targetHeight = target.cN;
		if (this.effectType < 6) {
			// Types below 6 also place a tile effect at the target, using variant 1 for type 3 and
			// 0 otherwise.
			this.effect = new TileSprite(targetX, targetY, this.effectType == 3 ? 1 : 0, 0, 0, 0, false, false);
			EffectList.frontList.addElement(this.effect);
		}
		// posY is reset to 31 above the source, replacing the 54 used for the first angle, and
		// posX moves 30 left or right when the source's D is 2 or 3.
		posY = source.idY - 31;
		if (source.D == 2) {
			posX = source.idX - 30;
		} else if (source.D == 3) {
			posX = source.idX + 30;
		}
		// The direction to the target's middle is computed once and picks a TrailSprite index,
		// which gives the sprite-sheet row and the drawRegion transform. The drawn orientation
		// therefore stays fixed in flight.
		int angleFrameIndex = TrailSprite.findAngleIndex(GeometryUtil.angleOf(target.idX - posX, -(target.idY + (target.cN >> 1) - posY)));
		this.frameIndex = TrailSprite.velXTable[angleFrameIndex]; 
		
		this.frameOffset = TrailSprite.velYTable[angleFrameIndex];
	}
	
	public final void draw(Graphics graphics) {
		if (!this.exploded) {
			// In flight, nothing is drawn for types 6 and 7 or when the skill image is missing.
			if (GameAssets.getSkillImage(this.effectType) == null || effectType == 6 || effectType == 7) {
				return;
			}
			// Frame width and height come from rows 0 and 1 of frameTable for this type. Anchor 3
			// centres the frame horizontally and vertically on the projectile.
			graphics.drawRegion(GameAssets.getSkillImage(this.effectType), 0, this.frameIndex * TrailSprite.frameTable[1][this.effectType], TrailSprite.frameTable[0][this.effectType], TrailSprite.frameTable[1][this.effectType], this.frameOffset, posX, posY, 3);
		} else {
			if (GameAssets.getMonsterImage(38) == null)
				return;
			// age picks one of the vertically stacked 27-pixel frames, anchored at its bottom
			// centre on the target rather than on the projectile.
			graphics.drawRegion(GameAssets.getMonsterImage(38), 0, this.age * 27, 27, 27, 0, targetX, targetY, 33);
		}
	}
	
	public final void spawn(int x, int y, int direction, int x2, byte imageSetIndex, Sprite tilele, Sprite tilele2) {}

	public final void setStage(int a) {}

	public final void update() {
		if (this.target != null) {
			targetX = this.target.idX;
			targetY = this.target.idY;
		}
		// steer toward the middle of the target's body
		diffX = targetX - posX;
		diffY = targetY - (targetHeight >> 1) - posY;
		angle = GeometryUtil.angleOf(diffX, diffY);
		velX = (speed * GeometryUtil.cos(angle)) >> 10;
		velY = (speed * GeometryUtil.sin(angle)) >> 10;
		posX += velX;
		posY += velY;
		
		// A trail effect is added on each update before impact, and type 7 adds none.
		if (!this.exploded) {
		if (effectType < 6) {
			EffectList.addToBack(posX, posY, effectType == 3 ? 8 : 6);
		} else if (effectType == 6) {
			EffectList.addToBack(posX, posY, 46);
		}
		}

		// Compares a 40-unit box around the projectile with a box of side targetHeight centred on
		// the target point. A targetHeight of 40, for example, extends 20 each way.
		if (GameAssets.rectsOverlap((posX - 20), (posX + 20), targetX - targetHeight / 2, targetX + targetHeight / 2, (posY - 20), (posY + 20), targetY - targetHeight / 2, targetY + targetHeight / 2)) {
			// This guard limits impact effects and popups to the first overlapping update.
			if (!this.exploded) {
			if (effectType == 3) {
				addPopup(target, 0, 0, 18);
				addPopup(target, 1, 0, 24);
				addPopup(target, 2, 0, 28);
				addPopup(target, 3, 0, 32);
			} else if (effectType < 6) {
				EffectList.addToBack(targetX, targetY - 10, 30);
				if (Game.display.effects2.contains(this)) {
					Game.display.effects2.removeElement(this);
				}
				if (MapScreen.effects2.contains(this)) {
					MapScreen.effects2.removeElement(this);
				}
				this.target.bounceUp();
				addPopup(target, 0, 1, 40);
				addPopup(target, 1, 1, 40);
				addPopup(target, 2, 1, 40);
				addPopup(target, 3, 1, 40);
			} else if (effectType == 6) {
				if (Game.display.effects2.contains(this)) {
					Game.display.effects2.removeElement(this);
				}
				if (MapScreen.effects2.contains(this)) {
					MapScreen.effects2.removeElement(this);
				}
				this.target.bounceUp();
			}
			}
			this.exploded = true;
		}

		// age rises once every second tick. When it reaches 5 the projectile leaves both lists and
		// its exploded flag and age are reset.
		if (this.exploded) {
			if (Game.frameTick % 2 != 0)
				return;
			this.age++;
			if (this.age > 4) {
				if (Game.display.effects2.contains(this)) {
					Game.display.effects2.removeElement(this);
				}
				if (MapScreen.effects2.contains(this)) {
					MapScreen.effects2.removeElement(this);
				}
				this.exploded = false;
				this.age = 0;
			}
		}
	}

	/**
	 * Each popup is a Projectile built from the sprite and the three numbers, queued on the back
	 * effect list.
	 */
	private static void addPopup(Sprite sprite, int number, int maxDistance, int bounceHeight) {
		Projectile popup = new Projectile(sprite, number, maxDistance, bounceHeight);
		EffectList.backList.addElement(popup);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int mapLevel(int he) {
		switch (he) {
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
		}
		return 0;
	}
}
