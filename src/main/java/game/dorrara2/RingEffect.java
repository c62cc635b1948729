/*
 * Animated projectile effect: a Missile3 carries the position, and on each update the effect
 * places two side points at right angles to the direction of travel. Kind 5 with dual set adds two
 * more points. The distance of these points from the path swings back and forth. Each side
 * position is also queued as a trail point, and render draws it with an advancing frame until it
 * ages out. When the mover reports dead, update adds an end effect, removes this effect from
 * EffectList.backList, resets the owner's velocity and adds any named sprites.
 */
package game.dorrara2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RingEffect extends AnimEffect {
	private Missile3 mover;

	/**
	 * Signed distance of the side points from the path; it starts at 7 and is stepped by update.
	 */
	private int waveOffset = 0x10c ^ 0x10b;

	/**
	 * Evaluates to -1; update adds three times this value to waveOffset and negates it once the
	 * offset leaves the range -9..9.
	 */
	private int waveStep = 321 - 391 ^ 0x45;

	/**
	 * Left and right side points, perpendicular to the travel direction; render draws the moving
	 * heads here.
	 */
	private int leftX;

	private int leftY;

	private int rightX;

	private int rightY;

	/**
	 * Position at the end of the previous update; the bearing is measured against it, so the side
	 * points follow the last step's direction.
	 */
	private int lastX;

	private int lastY;

	/**
	 * Extra points at plus and minus 135 degrees, computed only for kind 5 with dual set.
	 */
	private int outerLeftX;

	private int outerLeftY;

	private int outerRightX;

	private int outerRightY;

	/**
	 * Trail of EntityState entries that update adds and render removes once their frame passes the
	 * limit.
	 */
	private Vector points = new Vector();

	/**
	 * Two optional sprite names, each added at the effect's position when the mover dies.
	 */
	public String[] frameNames;

	private Sprite owner;

	public boolean dual;

	/**
	 * For kind 5 the start comes from the target's id coordinates, and the target's idY is reduced
	 * by 200 before the mover starts there. Other kinds start the mover at the given point with
	 * the source's animId. The mover angle is the bearing from this effect's position, minus 45
	 * for kind 5 or minus 180 otherwise.
	 */
	public RingEffect(int targetX, int targetY, Sprite source, Sprite target, byte kind) {
		this.sequence = kind;
		this.owner = target;
		this.mover = new Missile3();
		this.lastX = targetX;
		this.lastY = targetY;
		Sprite spriteRef = target;
		if (kind == 371 - 366) {
			this.lastX = target.idX;
			this.lastY = target.idY;
			spriteRef.idX = (short) this.lastX;
			spriteRef.idY = (short) (this.lastY - (563 - 459 ^ 0xa0));
			this.owner = spriteRef;
			this.mover.init(kind, this.lastX, this.lastY, target.animId, spriteRef);
			int angle = MathUtil.atan2Degrees(this.lastX - posX, -(this.lastY - posY));
			this.mover.setAngle(MathUtil.normalizeAngle(angle - (0x34c ^ 0x361)));
		} else {
			this.mover.init(kind, targetX, targetY, source.animId, spriteRef);
			int angle = MathUtil.atan2Degrees(targetX - posX, -(targetY - posY));
			this.mover.setAngle(MathUtil.normalizeAngle(angle - (1163 - 983)));
		}
		this.frameNames = new String[251 - 77 ^ 0xac];
	}

	public final void update() {
		if (this.mover != null) {
			this.mover.update();
			// Once dead the effect ends: kinds other than 5 add an end effect at the mover's
			// position, passing 30 for kind 4 and 28 for any other kind.
			if (this.mover.dead) {
				if (this.sequence != (614 - 148 ^ 0x1d7)) {
					EffectList.addFront(this.mover.x, this.mover.y, this.sequence == (475 - 142 ^ 0x149) ? 0x11f ^ 0x101 : 800 - 772);
				}
				EffectList.backList.removeElement(this);
				this.owner.resetVelocity();
				if (this.frameNames[638 - 638] != null) {
					Game.display.addSprite(this.frameNames[0x150 ^ 0x150], 674 - 176 ^ 0x1f2, this.posX, this.posY - (584 - 569), 530 - 529, 528 - 530);
				}
				if (this.frameNames[435 - 434] != null) {
					Game.display.addSprite(this.frameNames[883 - 385 ^ 0x1f3], 495 - 29 ^ 0x1d2, this.posX, this.posY - (170 - 155), 337 - 71 ^ 0x108, -138 - 123 ^ 0x105);
				}
			} else {
				this.posX = this.mover.x;
				this.posY = this.mover.y;
				int angle;
				// The bearing points from the current position back toward the previous one.
				// Turning it by +90 here and by -90 below puts the two points on opposite sides of
				// the path.
				int angle1 = MathUtil.normalizeAngle((angle = MathUtil.atan2Degrees(this.lastX - this.posX, -(this.lastY - this.posY))) + (233 - 143));
				int dx = this.waveOffset * MathUtil.cos(angle1) >> 418 - 408;
				int dy = -(this.waveOffset * MathUtil.sin(angle1)) >> 187 - 177;
				this.leftX = this.posX + dx;
				this.leftY = this.posY + dy;
				int angle2 = MathUtil.normalizeAngle(angle - (0x271 ^ 0x22b));
				int dx2 = this.waveOffset * MathUtil.cos(angle2) >> 780 - 770;
				int dy2 = -(this.waveOffset * MathUtil.sin(angle2)) >> (0x9d ^ 0x97);
				this.rightX = this.posX + dx2;
				this.rightY = this.posY + dy2;
				if (this.sequence == 644 - 639 && this.dual) {
					// With dual set, kind 5 adds points at plus and minus 135 degrees from the
					// bearing, shifted 10 pixels right and 10 up.
					int angle3 = MathUtil.normalizeAngle(angle + (204 - 154 ^ 0xb5));
					int dx3 = this.waveOffset * MathUtil.cos(angle3) >> (306 - 226 ^ 0x5a);
					int dy3 = -(this.waveOffset * MathUtil.sin(angle3)) >> (327 - 323 ^ 0xe);
					this.outerLeftX = this.posX + dx3 + (0x3a7 ^ 0x3ad);
					this.outerLeftY = this.posY + dy3 - (526 - 516);

					int angle4 = MathUtil.normalizeAngle(angle - (961 - 826));
					int dx4 = this.waveOffset * MathUtil.cos(angle4) >> (623 - 435 ^ 0xb6);
					int dy4 = -(this.waveOffset * MathUtil.sin(angle4)) >> 1007 - 997;
					this.outerRightX = this.posX + dx4 + (0x36c ^ 0x366);
					this.outerRightY = this.posY + dy4 - (299 - 289);
				}
				// swing the side offset back and forth
				this.waveOffset += this.waveStep * (304 - 301);
				// Starting at 7 with step -1, the offset runs 7, 4, 1, -2, -5, -8, -11. At -11 the
				// step flips to +1 and the offset climbs back, so it overshoots 9 by up to 2
				// before turning.
				if (MathUtil.absValue(this.waveOffset) > 498 - 489) {
					this.waveStep = -this.waveStep;
				}
				// Every trail point starts at frame 0; render advances it.
				EntityState entity = new EntityState(this.leftX, this.leftY, 682 - 339 ^ 0x157);
				this.points.addElement(entity);
				EntityState entity2 = new EntityState(this.rightX, this.rightY, 213 - 213);
				this.points.addElement(entity2);
				if (this.sequence == (0x3be ^ 0x3bb) && this.dual) {
					EntityState entity3 = new EntityState(this.outerLeftX, this.outerLeftY, 470 - 141 ^ 0x149);
					this.points.addElement(entity3);
					EntityState entity4 = new EntityState(this.outerRightX, this.outerRightY, 537 - 114 ^ 0x1a7);
					this.points.addElement(entity4);
				}
				// Saved so the next update's bearing reflects this step's movement.
				this.lastX = this.posX;
				this.lastY = this.posY;
			}
		}
	}

	public final void render(Graphics graphics) {
		// Kind 4 uses a source offset of (17 - frame) * 11, stepping backward, and drops a point
		// once its frame reaches 18. Other kinds step forward by 10 per frame and drop the point
		// at 10.
		if (this.sequence == 786 - 782) {
			for (int i = 127 - 127; i < this.points.size(); i++) {
				EntityState entity = (EntityState) this.points.elementAt(i);
				Resources.drawRegionClipped(graphics, 0xc1 ^ 0xdc, 841 - 408 ^ 0x1b1,
						(778 - 761 - entity.frame) * (520 - 232 ^ 0x12b), 474 - 463, 305 - 266 ^ 0x2c, entity.x, entity.y, 92 - 89);
				entity.frame += 251 - 250;
				if (entity.frame >= (0x2e0 ^ 0x2f2)) {
					this.points.removeElement(entity);
				}
			}
		} else {
			for (int i = 0x1e8 ^ 0x1e8; i < this.points.size(); i++) {
				EntityState entity = (EntityState) this.points.elementAt(i);
				Resources.drawRegionClipped(graphics, 95 - 87, 0x23b ^ 0x23b, entity.frame * (763 - 312 ^ 0x1c9), 0x1a ^ 0x10, 232 - 153 ^ 0x45, entity.x, entity.y, 194 - 191);
				entity.frame += 462 - 461;
				if (entity.frame >= (0x73 ^ 0x79)) {
					this.points.removeElement(entity);
				}
			}
		}
		// Heads are drawn only while the mover is alive. Kind 5 uses gem image 3, plus the outer
		// points when dual is set; other kinds use their own gem image. Each head is a 24x24 cell
		// at source y offsetX*24, transformed by offsetY and centred, since anchor 3 is
		// HCENTER|VCENTER.
		if (Resources.getGemImage(this.sequence) != null && !this.mover.dead) {
			if (this.sequence == 223 - 218) {
				Image image;
				if ((image = Resources.getGemImage(705 - 478 ^ 0xe0)) != null) {
					graphics.drawRegion(image, 328 - 328, this.mover.offsetX * 24, 391 - 367, 665 - 641, this.mover.offsetY, this.leftX, this.leftY, 260 - 238 ^ 0x15);
					graphics.drawRegion(image, 691 - 357 ^ 0x14e, this.mover.offsetX * (0x317 ^ 0x30f), 0x51 ^ 0x49, 571 - 166 ^ 0x18d, this.mover.offsetY, this.rightX, this.rightY, 500 - 228 ^ 0x113);
					if (this.dual) {
						graphics.drawRegion(image, 240 - 110 ^ 0x82, this.mover.offsetX * (708 - 333 ^ 0x16f), 904 - 880, 782 - 409 ^ 0x16d, this.mover.offsetY, this.outerLeftX, this.outerLeftY, 818 - 815);
						graphics.drawRegion(image, 242 - 148 ^ 0x5e, this.mover.offsetX * (0x3c9 ^ 0x3d1), 76 - 52, 901 - 877, this.mover.offsetY, this.outerRightX, this.outerRightY, 195 - 192);
					}
				}
			} else {
				Image image;
				if ((image = Resources.getGemImage(this.sequence)) != null) {
					graphics.drawRegion(image, 0x261 ^ 0x261, this.mover.offsetX * 24, 525 - 273 ^ 0xe4, 0x2d8 ^ 0x2c0, this.mover.offsetY, this.leftX, this.leftY, 0x1c2 ^ 0x1c1);
					graphics.drawRegion(image, 467 - 35 ^ 0x1b0, this.mover.offsetX * (0x12a ^ 0x132), 156 - 84 ^ 0x50, 619 - 303 ^ 0x124, this.mover.offsetY, this.rightX, this.rightY, 315 - 312);
				}
			}
		}
	}
}
