/*
 * Animates a projectile from a firing point to a target Actor, delegating motion to a Projectile3
 * path and drawing a wobbling pair of sprites with a fading particle trail. Each update advances
 * the path, computes points on either side of the direction of travel, appends them as trail
 * particles and stores the position for the next step's heading. Once the path reports alive, the
 * effect removes itself from EffectList.flyingEffects, calls the target's onHit and shows any
 * imageKeys text. render ages and drops trail particles, and draws the projectile sprites only
 * while the path is not alive. For sprite 5 the target's idY is moved 200 up and the path starts
 * at the target's former position.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ShotEffect - Projectile animation between two points.
 * Fires a projectile trajectory from a source position toward target,
 * with particle trail, sprite rendering, and target impact callback.
 */
public final class ShotEffect extends AnimatedSprite5 {
	/**
	 * Offset of the side points from the projectile, scaled by the trig values; it starts at 7 and
	 * changes by 3 on each update.
	 */
	private int		    angle = 7;
	public boolean	    dual;
	private int		    angleStep = -1;
	private int		    startX;
	private int		    startY;
	private int		    endX;
	private int		    endY;
	/**
	 * Extra side points, computed and drawn only for sprite 5 with dual set.
	 */
	private int		    spreadX1;
	private int		    spreadY1;
	private int		    spreadX2;
	private int		    spreadY2;
	private Actor	    target;
	public String[]	    imageKeys;
	/**
	 * Trail entries as PointData whose extra field counts the frames each has been drawn.
	 */
	private Vector	    particles = new Vector();
	private Projectile3 path;
	/**
	 * Position at the previous update, used to derive the heading of travel; starts at the firing
	 * point.
	 */
	private int		    lastX;
	private int		    lastY;

	/**
	 * Creates a ShotEffect flying from source position toward target.
	 */
	public ShotEffect(int fromX, int fromY, Actor source, Actor target, byte spriteId) {
		this.spriteId = spriteId;
		this.target = target;
		this.path = new Projectile3();
		this.lastX = fromX;
		this.lastY = fromY;
		// Sprite 5 takes the target's own position as its start and shifts the target's idY up by
		// 200, narrowed to short.
		if (spriteId == 5) {
			this.lastX = target.idX;
			this.lastY = target.idY;
			target.idX = (short) this.lastX;
			target.idY = (short) (this.lastY - 200);
			this.target = target;
			path.init(spriteId, this.lastX, this.lastY, target.model, target);
			int heading = GeometryUtils.atan2Degrees(this.lastX - this.x, -(this.lastY - this.y));
			this.path.setAngle(GeometryUtils.normalizeAngle(heading - 45));
		} else {
			this.path.init(spriteId, fromX, fromY, source.model, target);
			int heading = GeometryUtils.atan2Degrees(fromX - this.x, -(fromY - this.y));
			this.path.setAngle(GeometryUtils.normalizeAngle(heading - 180));
		}

		// Both slots start null, so no text is shown on hit unless a caller fills them.
		this.imageKeys = new String[2];
	}

	/**
	 * Advances the projectile and updates particle trail.
	 */
	public final void update() {
		if (this.path != null) {
			this.path.update();
			if (this.path.alive) {
				if (this.spriteId != 5) {
					// Evaluates to 30 for sprite 4 and 28 for any other sprite.
					int settleType = this.spriteId == 4 ? '\u011f' ^ 257 : 800 - 772;
					EffectList.addSettled(this.path.x, this.path.y, settleType);
				}

				// Removed from EffectList.flyingEffects before the hit is reported to the target.
				EffectList.flyingEffects.removeElement(this);
				this.target.onHit();
				// The extra arguments evaluate to 0 and 15, so the text appears 15 pixels above
				// the projectile; slot 1 below uses index 1 and the same offsets.
				if (this.imageKeys[0] != null) {
					Game.display.showText(this.imageKeys[0], 674 - 176 ^ 498, this.x, this.y - (584 - 569),
							1, -2);
				}

				if (this.imageKeys[1] != null) {
					Game.display.showText(this.imageKeys[883 - 385 ^ 499], 495 - 29 ^ 466, this.x, this.y - (170 - 155),
							2, -2);
				}
			} else {
				this.x = this.path.x;
				this.y = this.path.y;
				// The heading from the previous to the current position, turned by +90 and then
				// -90 degrees, gives two points on opposite sides of the travel direction; each
				// product is shifted right by 10 bits (187 - 177 and 780 - 770 are both 10).
				int heading = GeometryUtils.atan2Degrees(this.lastX - this.x, -(this.lastY - this.y));
				heading = GeometryUtils.normalizeAngle(heading + 90);
				int offsetX = this.angle * GeometryUtils.cos(heading) >> 10;
				int offsetY = -(this.angle * GeometryUtils.sin(heading)) >> 187 - 177;
				this.startX = this.x + offsetX;
				this.startY = this.y + offsetY;
				heading = GeometryUtils.atan2Degrees(this.lastX - this.x, -(this.lastY - this.y));
				heading = GeometryUtils.normalizeAngle(heading - 90);
				int endOffsetX = this.angle * GeometryUtils.cos(heading) >> 780 - 770;
				int endOffsetY = -(this.angle * GeometryUtils.sin(heading)) >> 10;
				this.endX = this.x + endOffsetX;
				this.endY = this.y + endOffsetY;
				// The dual spread adds two more points at +135 and -135 degrees, each moved 10
				// right and 10 up.
				if (this.spriteId == 5 && this.dual) {
					heading = GeometryUtils.atan2Degrees(this.lastX - this.x, -(this.lastY - this.y));
					heading = GeometryUtils.normalizeAngle(heading + 135);
					offsetX = this.angle * GeometryUtils.cos(heading) >> 10;
					offsetY = -(this.angle * GeometryUtils.sin(heading)) >> 10;
					this.spreadX1 = this.x + offsetX + 10;
					this.spreadY1 = this.y + offsetY - (526 - 516);
					heading = GeometryUtils.atan2Degrees(this.lastX - this.x, -(this.lastY - this.y));
					heading = GeometryUtils.normalizeAngle(heading - 135);
					offsetX = this.angle * GeometryUtils.cos(heading) >> 10;
					offsetY = -(this.angle * GeometryUtils.sin(heading)) >> 1007 - 997;
					this.spreadX2 = this.x + offsetX + 10;
					this.spreadY2 = this.y + offsetY - 10;
				}

				// From 7 the offset goes 4, 1, -2, -5, -8, -11; past magnitude 9 the step flips
				// and it climbs back to 10 before flipping again, so the side points swing across
				// the path.
				this.angle += this.angleStep * 3;
				if (GeometryUtils.abs(this.angle) > 9) {
					this.angleStep = -this.angleStep;
				}

				// Each update adds two trail particles, or four for a dual sprite 5, all starting
				// at age 0.
				PointData point = new PointData(this.startX, this.startY, 0);
				this.particles.addElement(point);
				point = new PointData(this.endX, this.endY, 0);
				this.particles.addElement(point);
				if (this.spriteId == 5 && this.dual) {
					point = new PointData(this.spreadX1, this.spreadY1, 0);
					this.particles.addElement(point);
					point = new PointData(this.spreadX2, this.spreadY2, 0);
					this.particles.addElement(point);
				}

				// Stored after the particles so that the next update's heading reflects this
				// step's movement.
				this.lastX = this.x;
				this.lastY = this.y;
			}
		}
	}

	/**
	 * Renders particle trails and the projectile sprite.
	 */
	public final void render(Graphics graphics) {
		// Sprite 4 trails draw 11-pixel frames from tile 29, counting down from row 17, and live
		// 18 frames; other sprites draw 10-pixel frames from tile 8, counting up, and live 10
		// frames; anchor 3 centers each frame.
		if (this.spriteId == 4) {
			for (int i = 0; i < this.particles.size(); ++i) {
				PointData point = (PointData) this.particles.elementAt(i);
				AssetCache.drawSpriteRegion(graphics, 29, 0, (17 - point.extra) * 11, 11, 11, point.posX,
						point.posY, 3);
				++point.extra;
				if (point.extra >= 18) {
					this.particles.removeElement(point);
				}
			}
		} else {
			for (int i = 131 - 131; i < this.particles.size(); ++i) {
				PointData point = (PointData) this.particles.elementAt(i);
				AssetCache.drawSpriteRegion(graphics, 8, 0, point.extra * 10, 10, 10, point.posX, point.posY, 3);
				++point.extra;
				if (point.extra >= 10) {
					this.particles.removeElement(point);
				}
			}
		}

		// No projectile sprite is drawn once the path is alive; the source row comes from
		// path.dirX times 24 and the transform from path.dirY.
		if (AssetCache.getTileImage(this.spriteId) != null && !this.path.alive) {
			if (this.spriteId == 5) {
				Image image;
				// Sprite 5 draws from tile 3, although its own tile must also be loaded to reach
				// this branch.
				if ((image = AssetCache.getTileImage(3)) != null) {
					graphics.drawRegion(image, 188 - 188, this.path.dirX * 24, 24, 665 - 641, this.path.dirY,
							this.startX, this.startY, 3);
					graphics.drawRegion(image, 0, this.path.dirX * 24, 24, 24, this.path.dirY, this.endX,
							this.endY, 3);
					if (this.dual) {
						graphics.drawRegion(image, 0, this.path.dirX * 24, 24, 24, this.path.dirY, this.spreadX1,
								this.spreadY1, 3);
						graphics.drawRegion(image, 0, this.path.dirX * 24, 24, 24, this.path.dirY, this.spreadX2,
								this.spreadY2, 3);
					}
				}
			} else {
				Image image;
				if ((image = AssetCache.getTileImage(this.spriteId)) != null) {
					graphics.drawRegion(image, 0, this.path.dirX * 24, 24, 24, this.path.dirY, this.startX,
							this.startY, 3);
					// 619 - 303 ^ 292 evaluates to 24, the same height as the first sprite.
					graphics.drawRegion(image, 0, this.path.dirX * 24, 24, 619 - 303 ^ 292, this.path.dirY,
							this.endX, this.endY, 3);
				}
			}
		}

	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 'u' ^ 't';
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 4 :
				return 4;
			case 5 :
				return 5;
			default :
				return 't' ^ 't';
		}
	}

}
