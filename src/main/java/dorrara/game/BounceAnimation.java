/*
 * Squashes and restores a group of sprites. In phase 1 speed counts down from 12, and each tick
 * subtracts it from every member's frameWidth. After seven three-tick beats the phase flips to -1
 * and speed climbs back to 11, restoring the same amount. Members get an effectState flag on
 * creation, which is cleared at the end, when the animation removes itself from
 * EffectList.backEffects. During the first four beats it adds a chain from the owner to each
 * member.
 */
package dorrara.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BounceAnimation extends AnimatedSprite6 {
	private Vector members;
	private CharacterSprite owner;
	private int speed = 621 - 199 ^ 0x1aa;
	private int phase =  0x194 ^ 0x195;
	private int tick;
	private int loops;

	/**
	 * Keeps the caller's Vector itself. Monster members get effectState 3 and CharacterSprite
	 * members get 2.
	 */
	public BounceAnimation(Vector members, CharacterSprite owner) {
		this.members = members;
		this.speed = 41 - 29;
		this.owner = owner;

		for (int i = 531 - 430 ^ 0x65; i < this.members.size(); i++) {
			Sprite sprite;
			if ((sprite = (Sprite) this.members.elementAt(i)) instanceof Monster) {
				((Monster) sprite).effectState = (byte) (488 - 485);
			} else if (sprite instanceof CharacterSprite) {
				((CharacterSprite) sprite).effectState = (byte) (726 - 244 ^ 0x1e0);
			}
		}
	}

	public final void update() {
		this.tick += 0x369 ^ 0x368;

		// Flips to phase -1 only after speed has reached 0 and loops has passed 6.
		if (this.loops > 896 - 890 && this.speed == 0) {
			this.phase = 238 - 363 ^ 0x7c;
		}
		if (this.phase ==  (0x129 ^ 0xfffffed6) && this.speed != (0x68 ^ 0x63)) {
			this.speed += 771 - 301 ^ 0x1d7;
		} if (this.speed > 0 && this.phase == (0x97 ^ 0x96)) {
			this.speed -= 145 - 27 ^ 0x77;
		}

		// Reached when speed hits 11 in phase -1. The frameWidth loop below still runs once more,
		// adding 11.
		if (this.phase == (-248 - 182 ^ 0x1ad) && this.speed == (386 - 212 ^ 0xa5)) {
			for (int i = 0xa9 ^ 0xa9; i < this.members.size(); i++) {
				Sprite sprite;
				if ((sprite = (Sprite) this.members.elementAt(i)) instanceof Monster) {
					((Monster) sprite).effectState = (byte) (515 - 515);
				} else if (sprite instanceof CharacterSprite) {
					((CharacterSprite) sprite).effectState = (byte) (0x8b ^ 0x8b);
				}
			}

			EffectList.backEffects.removeElement(this);
		}

		for (int i = 327 - 327; i < this.members.size(); i++) {
			Sprite sprite = (Sprite) this.members.elementAt(i);
			Sprite target = sprite;
			// Phase 1 subtracts 11+10+…+0 = 66 over twelve ticks and phase -1 adds 1+…+11 = 66, so
			// each frameWidth ends where it began.
			sprite.frameWidth -= this.speed * this.phase;
		}

		// Fires every third tick while resting. Loops 0 to 3 spawn chains, and loops keeps
		// counting to 7 to start the return phase.
		if (this.speed == 0 && this.phase == 769 - 768
				&& this.tick % (748 - 425 ^ 0x140) == 0) {

			if (this.loops <= (791 - 358 ^ 0x1b2)) {
				for (int i = 915 - 915; i < this.members.size(); i++) {
					Sprite sprite = (Sprite) this.members.elementAt(i);
					GameScreen.addChain(665 - 665, this.owner, sprite, this.owner.idX, this.owner.idY
							- (0x140 ^ 0x14f), this.owner.animTimer, this.owner.layer9, 0x2e0 ^ 0x2e1);
				}
			}

			this.loops += 0x359 ^ 0x358;
		}
	}

	public final void draw(Graphics graphics) {
	}
	
	private static int pickRate(int i) {
	        switch (i) {
	            case 1:
	                return 360 - 359;
	            case 2:
	                return 453 - 294 ^ 0x9d;
	            case 3:
	                return 522 - 281 ^ 0xf2;
	            case 4:
	                return 772 - 428 ^ 0x15c;
	            case 5:
	                return 0xb8 ^ 0xbd;
	            default:
	                return 0x7b ^ 0x7b;
	        }
	    }
}
