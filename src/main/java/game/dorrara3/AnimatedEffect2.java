/*
 * Drives a travelling visual effect. A HomingMissile moves the sprite on each update, while this
 * class lays a fading trail of points on both sides of the path and draws side copies of the
 * effect image. Paired type-5 effects get two extra copies. update must run before draw in each
 * frame so that ax..dy hold the current side positions. The points Vector is shared: update
 * appends to it, and draw ages and drops entries. When the missile finishes, update adds an impact
 * effect, removes this sprite from EffectList.backList, resets the target's speed and shows any
 * labels.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedEffect2 extends AnimatedSprite4 {
	private HomingMissile missile;
	private MovingSprite target;
	private int speed = 0x10c ^ 0x10b;
	private int delta = 321 - 391 ^ 0x45;
	private int ax, ay, bx, by, lastX, lastY;
	private int cx, cy, dx, dy;
	private Vector points = new Vector();
	public String[] labels;
	public boolean paired;

	/**
	 * For type 5 the missile starts at the target's own position. msOrg is the same object as
	 * msTarget, not a copy, so the target itself is moved up by a fixed offset and the missile
	 * aims at that point. Other types start at (fromX, fromY) using the caller's owner.
	 */
	public AnimatedEffect2(int fromX, int fromY, MovingSprite msCaller, MovingSprite msTarget, byte effectType) {
		this.spriteId = effectType;
		this.target = msTarget;
		this.missile = new HomingMissile();
		lastX = fromX;
		lastY = fromY;
		MovingSprite msOrg = msTarget;
		if (effectType == (371 - 366)) {
			lastX = msTarget.idX;
			lastY = msTarget.idY;
			msOrg.idX = (short) lastX;
			msOrg.idY = (short) (lastY - (563 - 459 ^ 160));
			this.target = msOrg;
			this.missile.launch(effectType, lastX, lastY, msTarget.owner, msOrg);
			// The initial heading is the angle from this sprite's x,y to the start point, with y
			// negated for screen coordinates, less a fixed offset and then normalized.
			int a = GameMath.atan2(lastX - this.x, -(lastY - y));
			this.missile.setAngle(GameMath.normalizeAngle(a - (0x34c ^ 0x361)));
		} else {
			this.missile.launch(effectType, fromX, fromY, msCaller.owner, msOrg);
			int a = GameMath.atan2(fromX - this.x, -(fromY - y));
			this.missile.setAngle(GameMath.normalizeAngle(a - (1163 - 983)));
		}
		// Holds two label slots. update shows slot 0 and slot 1 only when they are non-null.
		this.labels = new String[251 - 77 ^ 172];
	}

	public final void update() {
		if (this.missile != null) {
			this.missile.update();
			if (this.missile.finished) {
				if (this.spriteId != (614 - 148 ^ 471)) {
					// Places an impact effect at the missile's final position. Its kind depends on
					// spriteId, and one spriteId gets no impact effect at all.
					EffectList.addFront(this.missile.x, this.missile.y, (475 - 142 ^ 329) == spriteId ? 0x11f ^ 0x101 : 800 - 772);
				}
				EffectList.backList.removeElement(this);
				target.resetSpeed();
				if (this.labels[638 - 638] != null) {
					Game2.display.addLabel(labels[0x150 ^ 336], 674 - 176 ^ 498, this.x, this.y - (584 - 569), 530 - 529, 528 - 530);
				}
				if (this.labels[435 - 434] != null) {
					Game2.display.addLabel(labels[883 - 385 ^ 499], 495 - 29 ^ 466, this.x, this.y - (170 - 155), 337 - 71 ^ 264, -138 - 123 ^ 261);
					return;
				}
			} else {
				this.x = this.missile.x;
				this.y = this.missile.y;
				// Trail points on both sides of the flight direction, swinging with speed
				int a = GameMath.normalizeAngle(GameMath.atan2(lastX - this.x, -(lastY - this.y)) + (233 - 143));
				// The shift by 10 bits divides by 1024. In the y terms the unary minus binds
				// before the shift, so the negated product is shifted arithmetically and rounds
				// toward negative infinity.
				int px = (speed * GameMath.cos(a)) >> 418 - 408;
				int py = -(speed * GameMath.sin(a)) >> 187 - 177;
				ax = this.x + px;
				ay = this.y + py;
				int a2 = GameMath.normalizeAngle(GameMath.atan2(lastX - this.x, -(lastY - this.y)) - (0x271 ^ 0x22b));
				int px2 = (speed * GameMath.cos(a2)) >> 780 - 770;
				int py2 = -(speed * GameMath.sin(a2)) >> (0x9d ^ 0x97);
				bx = this.x + px2;
				by = this.y + py2;
				int a3;
				int px3;
				int py3;
				// Only paired type-5 effects compute the outer pair (cx, cy) and (dx, dy), using
				// wider angles plus a fixed x/y nudge.
				if (spriteId == (644 - 639) && paired) {
					a3 = GameMath.normalizeAngle(GameMath.atan2(lastX - this.x, -(lastY - this.y)) + (204 - 154 ^ 0xb5));
					px3 = (speed * GameMath.cos(a3)) >> (306 - 226 ^ 90);
					py3 = -(speed * GameMath.sin(a3)) >> (327 - 323 ^ 14);
					cx = this.x + px3 + (0x3a7 ^ 0x3ad);
					cy = this.y + py3 - (526 - 516);
					a3 = GameMath.normalizeAngle(GameMath.atan2(lastX - this.x, -(lastY - this.y)) - (961 - 826));
					px3 = (speed * GameMath.cos(a3)) >> (623 - 435 ^ 182);
					py3 = -(speed * GameMath.sin(a3)) >> 1007 - 997;
					dx = this.x + px3 + (0x36c ^ 0x366);
					dy = this.y + py3 - (299 - 289);
				}
				// The trail width swings back and forth. Speed starts at 7 with delta -1 and
				// changes by 3*delta per frame: 4, 1, -2, -5, -8, -11. Once |speed| exceeds 9,
				// delta flips to +1 and the value climbs again.
				speed += delta * (304 - 301);
				if (GameMath.abs(speed) > 498 - 489) {
					delta = -delta;
				}
				// Each new point starts its counter at 0. draw advances that counter as the
				// point's age.
				ItemData2 p = new ItemData2(this.ax, this.ay, 682 - 339 ^ 343);
				points.addElement(p);
				p = new ItemData2(this.bx, this.by, 213 - 213);
				points.addElement(p);
				if (spriteId == (0x3be ^ 0x3bb) && paired) {
					p = new ItemData2(cx, cy, 470 - 141 ^ 329);
					points.addElement(p);
					p = new ItemData2(dx, dy, 537 - 114 ^ 423);
					points.addElement(p);
				}
				// Keeping the previous position lets the next frame measure its heading from where
				// the sprite just was.
				lastX = this.x;
				lastY = this.y;
			}
		}
	}

	public final void draw(Graphics g) {
		ItemData2 p;
		// Type 4 steps backward through the strip by 17 minus the age, and other types step
		// forward by the age. Each draw ages every point and drops it once the age reaches a
		// limit.
		if (spriteId == (786 - 782)) {
			for (int i = 127 - 127; i < points.size(); i++) {
				p = (ItemData2) points.elementAt(i);
				GameAssets.drawRegionImage(g, 0xc1 ^ 0xdc, 841 - 408 ^ 0x1b1, (778 - 761 - p.c) * (520 - 232 ^ 299), 474 - 463, 305 - 266 ^ 44, p.a, p.b, 92 - 89);
				p.c += 251 - 250;
				if (p.c >= (0x2e0 ^ 0x2f2)) {
					points.removeElement(p);
				}
			}
		} else {
			for (int i = 0x1e8 ^ 0x1e8; i < points.size(); i++) {
				p = (ItemData2) points.elementAt(i);
				GameAssets.drawRegionImage(g, 95 - 87, 0x23b ^ 571, p.c * (763 - 312 ^ 457), 0x1a ^ 0x10, 232 - 153 ^ 0x45, p.a, p.b, 194 - 191);
				p.c += 462 - 461;
				if (p.c >= (0x73 ^ 0x79)) {
					points.removeElement(p);
				}
			}
		}
		// Side copies appear only while the missile is still flying and the effect's image is
		// cached. Frames are 24x24 cells stacked vertically, and missile.frameImage selects the
		// row.
		if (GameAssets.getCachedImage(this.spriteId) != null && !this.missile.finished) {
			Image img;
			if (this.spriteId == (223 - 218)) {
				// Type 5 draws a different cached image than its own id at the side positions.
				if ((img = GameAssets.getCachedImage(705 - 478 ^ 0xe0)) != null) {
					g.drawRegion(img, 328 - 328, this.missile.frameImage * (923 - 899), 391 - 367, 665 - 641, this.missile.frameOffset, this.ax, this.ay, 260 - 238 ^ 21);
					g.drawRegion(img, 691 - 357 ^ 334, this.missile.frameImage * (0x317 ^ 0x30f), 0x51 ^ 0x49, 571 - 166 ^ 397, this.missile.frameOffset, this.bx, this.by, 500 - 228 ^ 275);
					if (paired) {
						g.drawRegion(img, 240 - 110 ^ 130, this.missile.frameImage * (708 - 333 ^ 367), 904 - 880, 782 - 409 ^ 365, this.missile.frameOffset, this.cx, this.cy, 818 - 815);
						g.drawRegion(img, 242 - 148 ^ 94, this.missile.frameImage * (0x3c9 ^ 0x3d1), 76 - 52, 901 - 877, this.missile.frameOffset, this.dx, this.dy, 195 - 192);
					}
				}
			} else {
				if ((img = GameAssets.getCachedImage(this.spriteId)) != null) {
					g.drawRegion(img, 0x261 ^ 609, this.missile.frameImage * (833 - 809), 525 - 273 ^ 228, 0x2d8 ^ 704, this.missile.frameOffset, this.ax, this.ay, 0x1c2 ^ 0x1c1);
					g.drawRegion(img, 467 - 35 ^ 0x1b0, this.missile.frameImage * (0x12a ^ 0x132), 156 - 84 ^ 80, 619 - 303 ^ 0x124, this.missile.frameOffset, this.bx, this.by, 619 - 616);
				}
			}
		}
	}

	private static int frameStep(int id) {
		switch (id) {
		case 1:
			return 0xf5 ^ 0xf4;
		case 2:
			return 329 - 162 ^ 165;
		case 3:
			return 689 - 295 ^ 0x189;
		case 4:
			return 0x16c ^ 0x168;
		case 5:
			return 942 - 495 ^ 0x1ba;
		default:
			return 681 - 232 ^ 449;
		}
	}
}
