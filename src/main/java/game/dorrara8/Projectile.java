/*
 * A projectile that homes in on its owner actor. The constructor places it at an offset from the
 * owner, chosen by kind and direction. Each update re-targets a point near the owner's current
 * position and steps speed units along the new angle, leaving a trail effect. On overlap it adds a
 * hit effect, drops itself from EffectList.backEffects, stops the owner and shows a text ending in
 * the owner's boundX. draw picks an image by direction, using the transform that update chose.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends AnimatedSprite7 {
	/**
	 * Aim point, recomputed from the owner's position on every update while owner is set.
	 */
	private int targetX;
	private int targetY;
	private int speed;
	private int velocityX;
	private int velocityY;
	private int angle;
	private int kind;
	private int direction;
	private Actor owner;
	private int deltaX;
	private int deltaY;
	private int ownerHeight;
	private int frame61;
	private static String[] strings;

	static {
		Static.regClass(90);
		cinitclone();
	}

	public Projectile(Actor owner, int kind, int direction, int speed) {
		this.owner = owner;
		this.kind = kind;
		if(kind == 0) {
			// Kinds 0 to 2 have their own start offsets and any other kind takes the last branch;
			// e.g. kind 0, direction 0, owner at (200, 300) starts at (100, 200) with targetX 200.
			super.x = owner.idX - (direction == 0 ? 100 : 20);
			super.y = owner.idY - 100 - (direction == 0 ? 0 : 100);
			this.targetX = owner.idX + (direction == 0 ? 0 : -20);
		} else if(kind == 1) {
			super.x = owner.idX + (direction == 0 ? 100 : -10);
			super.y = owner.idY - 100 - (direction == 0 ? 0 : 100);
			this.targetX = owner.idX + (direction == 0 ? 0 : -10);
		} else if(kind == 2) {
			super.x = owner.idX + (direction == 0 ? 100 : 10);
			super.y = owner.idY + (direction == 0 ? 100 : -200);
			this.targetX = owner.idX + (direction == 0 ? 0 : 10);
		} else {
			super.x = owner.idX - (direction == 0 ? 100 : 20);
			super.y = owner.idY + (direction == 0 ? 100 : -200);
			this.targetX = owner.idX + (direction == 0 ? 0 : 20);
		}

		this.targetY = owner.idY;
		this.direction = direction;
		this.angle = MathUtil.atan2(super.x - owner.idX, owner.idY - (owner.height >> 1) - super.y);
		this.speed = speed;
		// Multiplication binds before the shift, so this is (speed * cos) divided by 1024 and
		// rounded down; e.g. speed 8 with a cos result of 512 gives 4.
		this.velocityX = speed * MathUtil.cos(this.angle) >> 10;
		this.velocityY = speed * MathUtil.sin(this.angle) >> 10;
		this.ownerHeight = owner.height;
	}

	public final void update() {
		if(this.owner != null) {
			if(this.kind == 0) {
				// Follows the owner as it moves; the small per-kind x offsets replace the
				// constructor's start-time ones.
				this.targetX = this.owner.idX + (this.direction == 0 ? -4 : -20);
				this.targetY = this.owner.idY;
			} else if(this.kind == 1) {
				this.targetX = this.owner.idX + (this.direction == 0 ? 8 : -10);
				this.targetY = this.owner.idY;
			} else if(this.kind == 2) {
				this.targetX = this.owner.idX + (this.direction == 0 ? 4 : 10);
				this.targetY = this.owner.idY;
			} else {
				this.targetX = this.owner.idX + (this.direction == 0 ? -8 : 20);
				this.targetY = this.owner.idY;
			}
		}

		this.deltaX = this.targetX - super.x;
		// Subtracting half the owner height aims at the owner's vertical middle rather than its
		// base.
		this.deltaY = this.targetY - (this.ownerHeight >> 1) - super.y;
		this.angle = MathUtil.atan2(this.deltaX, this.deltaY);
		this.velocityX = this.speed * MathUtil.cos(this.angle) >> 10;
		this.velocityY = this.speed * MathUtil.sin(this.angle) >> 10;
		super.x += this.velocityX;
		super.y += this.velocityY;
		// A trail effect is added on every step, its id chosen by direction.
		EffectList.addFront(super.x, super.y, this.direction == 0 ? 32 : 29);
		// Tests a 40-by-40 box around the projectile against a box ownerHeight wide centred on the
		// target, x ranges first and y ranges second.
		if(GameAssets.rectOverlaps(super.x - 20, super.x + 20, this.targetX - this.ownerHeight / 2, this.targetX + this.ownerHeight / 2, super.y - 20, super.y + 20, this.targetY - this.ownerHeight / 2, this.targetY + this.ownerHeight / 2)) {
			EffectList.addBack(this.targetX, this.targetY - 10, this.direction == 0 ? 38 : 30);
			EffectList.backEffects.removeElement(this);
			if(this.owner != null) {
				// boundX is read before stopMoving, so the text shows the value held at the moment
				// of the hit.
				int boundX = this.owner.boundX;
				this.owner.stopMoving();
				Game3.display.showText(strings[0] + boundX, 0, this.owner.idX, this.owner.idY + this.owner.shakeStep - 15, 1, -2);
			}
		}

		// frame61 is the drawRegion transform for direction 0: kind 0 gives 0, kind 1 gives 2,
		// kind 3 gives 1 and any other kind 7; direction 1 leaves it unset because draw uses a
		// fixed transform then.
		if(this.direction != 1) {
			if(this.kind == 0) {
				this.frame61 = 0;
				return;
			}

			if(this.kind == 1) {
				this.frame61 = 2;
				return;
			}

			if(this.kind == 3) {
				this.frame61 = 1;
			} else {
				this.frame61 = 7;
			}
		}

	}

	public final void draw(Graphics graphics) {
		if(this.direction == 1) {
			if(GameAssets.getImageById(4) != null) {
				// Anchor 3 combines horizontal and vertical centring, so the region is centred on
				// the projectile's position.
				graphics.drawRegion(GameAssets.getImageById(4), 0, 0, 24, 24, 5, super.x, super.y, 3);
			}
		} else if(GameAssets.getSlotImage(31) != null) {
			graphics.drawRegion(GameAssets.getSlotImage(31), 0, 0, 20, 20, this.frame61, super.x, super.y, 3);
		}

	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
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

	// Unmasks the data, then splits it into length-prefixed strings stored in out from offset on.
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		// Each char is XORed with the key and one of seven masks picked by position modulo 7.
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 23593;
					break;
				case 1:
					mask = 5590;
					break;
				case 2:
					mask = 54905;
					break;
				case 3:
					mask = 35123;
					break;
				case 4:
					mask = 15720;
					break;
				case 5:
					mask = 14002;
					break;
				default:
					mask = 40563;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// After unmasking, each record is one char holding a length followed by that many
			// chars; out needs a slot for every record from offset on.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// One slot, read by update as the prefix of the hit text.
		strings = new String[1];
		decode("", 52705, strings, 0);
		"".toCharArray()[8] ^= 28704;
		int marker = (9860 << 16) | 23996;
	}

	public static void clears() {
	}
}
