/*
 * Effect animator that plays an 18-tick pose on an Actor and, on tick 3, fires at each sprite in
 * its target vector. When targeting is false it adds one GameWorld beam per target; when true it
 * queues one Projectile3 per target on EffectList.background. resetEffect advances elapsedTicks
 * itself, so it is called once per tick.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class TargetBehavior extends EffectAnimator {

	private Vector targets;

	private boolean targeting;

	private static String[] strings;

	public TargetBehavior(boolean is_targeting) {
		this.targets = new Vector();
		this.targeting = is_targeting;
	}

	public final void setEffectList(Vector targets) {
		this.targets = targets;
	}

	public final void resetEffect(Actor ex) {
		ex.direction = (byte) 4;

		if (ex.elapsedTicks == 18) {
			ex.state = (byte) 0;
			ex.elapsedTicks = 0;
			ex.currentFrame = (short) 0;
		} else {
			// Pose by tick: ticks 0-1 use frame 4 and ticks 2-3 use frame 5, both with direction
			// 4. Ticks 4-5 use frame 6 and ticks 6-17 use frame 7, both with direction 5.
			if ((ex.elapsedTicks < 6) || (ex.elapsedTicks >= 18)) {
				if ((ex.elapsedTicks == 5) || (ex.elapsedTicks == 4)) {
					ex.direction = (byte) 5;
					ex.currentFrame = (short) 6;
				} else if ((ex.elapsedTicks == 3) || (ex.elapsedTicks == 2)) {
					ex.direction = (byte) 4;
					ex.currentFrame = (short) 5;
				} else {
					ex.direction = (byte) 4;
					ex.currentFrame = (short) 4;
				}
			} else {
				ex.direction = (byte) 5;
				ex.currentFrame = (short) 7;
			}
		}
		// Shots start at the actor's position shifted by effectDurations and effectSteps for its
		// moveDir, and carry exp and moveSpeed.
		if (ex.elapsedTicks == 3) {
			if (!this.targeting) {
				for (int i = 0; i < this.targets.size(); i++) {
					GameWorld.addBeam(5, ex,
							(Sprite) this.targets.elementAt(i), ex.idX
									+ EffectAnimator.effectDurations[ex.moveDir],
							ex.idY + EffectAnimator.effectSteps[ex.moveDir],
							ex.exp, ex.moveSpeed);
				}
			} else {
				for (int i = 0; i < this.targets.size(); i++) {
					Sprite target = (Sprite) this.targets.elementAt(i);

					Projectile3 missile = new Projectile3(
							ex.idX
									+ EffectAnimator.effectDurations[ex.moveDir],
							ex.idY
									+ EffectAnimator.effectSteps[ex.moveDir],
							ex, target, (byte) 4);

					// exp values of 0 and 2000000 get no label; any other value is appended to
					// strings[0].
					if ((ex.exp != 0) && (ex.exp != 2000000)) {
						missile.names[0] = new StringBuffer(strings[0])
								.append(ex.exp).toString();
					}

					// moveSpeed doubles as a sound index and is used only when it is nonzero and
					// within soundNames.
					if ((ex.moveSpeed != 0)
							&& (ex.moveSpeed < SoundEffects.soundNames.length)) {
						missile.names[1] = SoundEffects.soundNames[ex.moveSpeed];
					}

					EffectList.background.addElement(missile);
				}

			}

		}

		// The increment runs after the reset, so after tick 18 the next call sees tick 1, not 0.
		ex.elapsedTicks = (short) (ex.elapsedTicks + 1);
	}

	public final void attachEffect(Event event) {
	}

	// Unpacks length-prefixed strings from the masked data into out, starting at offset.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 50937;
				break;
			case 1:
				mask = 19165;
				break;
			case 2:
				mask = 3929;
				break;
			case 3:
				mask = 57435;
				break;
			case 4:
				mask = 47876;
				break;
			case 5:
				mask = 17901;
				break;
			default:
				mask = 1784;
				break;
			}
			// Each char is XORed with key and one of seven masks picked by its position modulo 7.
			// After that, each leading char gives the length of the string that follows it.
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 39740, strings, 0);
	}

	public static void clears() {
	}

	static {
		Static.regClass(198);
		cinitclone();
	}
}
