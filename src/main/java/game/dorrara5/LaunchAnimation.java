/*
 * Steps an Actor2 through a launch animation, one frame per call, at a list of targets. Each call
 * sets state and facing from frame32 and then advances it. At frame 9 it adds one effect per
 * target to EffectList.backList. isPlayer chooses the effect type: FlyingEffect drawn 30 pixels
 * below the actor, or ProjectileSprite offset by AnimationBase tables indexed by width. a(Vector)
 * and b(Vector) both set the same target list, whose elements must be Actor objects.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class LaunchAnimation extends AnimationBase {
	private Vector frames;
	private boolean isPlayer;
	private static String[] strings;

	static {
		Static.regClass(287);
		cinitclone();
	}

	public LaunchAnimation(boolean isPlayer) {
		this.isPlayer = isPlayer;
	}

	public final void a(Vector frames) {
		this.frames = frames;
	}

	public final void b(Vector frames) {
		this.frames = frames;
	}

	public final void a(Actor2 actor) {
		actor.state = (byte) 4;
		// Frame 16 ends the cycle. frame32 is set to 0 here but still advanced at the end of the
		// call, so the next call sees 1.
		if (actor.frame32 == 16) {
			actor.moveState = (byte) 0;
			actor.frame32 = (short) 0;
			actor.facing = (short) 0;
		} else if (actor.frame32 >= 14 && actor.frame32 < 16) {
			actor.state = (byte) 5;
			actor.facing = (short) 7;
		} else if (actor.frame32 == 13 || actor.frame32 == 12) {
			actor.state = (byte) 5;
			actor.facing = (short) 6;
		} else if (actor.frame32 == 11 || actor.frame32 == 10) {
			actor.state = (byte) 4;
			actor.facing = (short) 5;
		} else {
			actor.state = (byte) 4;
			actor.facing = (short) 4;
		}
		// Effects fire once per cycle, and only after a target list has been set.
		if (actor.frame32 == 9 && this.frames != null) {
			if (!this.isPlayer) {
				// When posX3 is zero, a label is shown once, 15 pixels above the owner.
				if (actor.posX3 == 0) {
					Game.display.addLabel(strings[0], 0, actor.owner.idX, actor.owner.idY - 15, 1, -2);
				}
				for (int i = 0; i < this.frames.size(); i++) {
					Actor target = (Actor) this.frames.elementAt(i);
					ProjectileSprite projectile = new ProjectileSprite(actor.idX + AnimationBase.hitFrames[actor.width], actor.idY + AnimationBase.hitSpeed[actor.width], actor, target, (byte) 3);
					// The values 0 and 2000000 get no value label; posX3 = 35 gives strings[1]
					// followed by 35.
					if (actor.posX3 != 0 && actor.posX3 != 2000000) {
						projectile.labels[0] = new StringBuffer(strings[1])
							.append(actor.posX3)
							.toString();
					}
					if (actor.cellType != 0 && actor.cellType < Messages.labels.length) {
						projectile.labels[1] = Messages.labels[actor.cellType];
					}
					EffectList.backList.addElement(projectile);
				}
			} else {
				for (int i = 0; i < this.frames.size(); i++) {
					Actor target = (Actor) this.frames.elementAt(i);
					FlyingEffect flyingEffect = new FlyingEffect(actor.idX, actor.idY + 30, target, 0, true);
					if (actor.posX3 != 0 && actor.posX3 != 2000000) {
						flyingEffect.messages[0] = new StringBuffer(strings[1])
							.append(actor.posX3)
							.toString();
					}
					// Only zero is excluded here, so cellType must already be a valid index into
					// Messages.labels.
					if (actor.cellType != 0) {
						flyingEffect.messages[1] = Messages.labels[actor.cellType];
					}
					EffectList.backList.addElement(flyingEffect);
				}
			}
		}
		actor.frame32 += 1;
	}

	/**
	 * Enemies have no launch step; the call does nothing.
	 */
	public final void a(Enemy enemy) {
	}

	// Unpacks the string table: every char is XOR-ed with the key and a position mask,
	// then the buffer is read as length-prefixed strings.
	private static void decryptStrings(String packed, int key, String[] table, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 45743;
					break;
				case 1:
					mask = 2130;
					break;
				case 2:
					mask = 392;
					break;
				case 3:
					mask = 1480;
					break;
				case 4:
					mask = 59390;
					break;
				case 5:
					mask = 13321;
					break;
				default:
					mask = 36467;
					break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		decryptStrings("", 27118, strings, 0);
		int i = (19197 << 16) | 1455;
	}

	public static void clears() {
	}
}
