/*
 * Drives the tick-by-tick frame sequences of actor animations. Each static animate method reads
 * the actor's elapsedTicks and picks direction and currentFrame for that tick. Some of them also
 * queue foreground or background effects through EffectList, at offsets taken from small static
 * tables. At its final tick each one resets phase, elapsedTicks and currentFrame to zero. None of
 * them advance elapsedTicks themselves. The tables and a one-entry string array are filled by
 * cinitclone from the static initializer, and animateHit wraps animateSpread to add hit feedback
 * on the owner.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

/** Base class for actor animations and their effect offsets. */
public abstract class AnimationBase
{
	public static int[] frameXOffsets;
	public static byte[] frameYOffsets;

	public static byte[]	effectFrames;
    public static byte[]	effectDurations;
    public static byte[]	effectSteps;

    /** X offsets for the shot animation, indexed by frameWidth. */
    private static byte[]	shotOffsetX;
    /** Y offsets for the shot animation, indexed by frameWidth. */
    private static byte[]	shotOffsetY;

    /** X offsets for the spread animation, indexed by frameWidth. */
    private static byte[]	spreadOffsetX;
    /** Y offsets for the spread animation, indexed by frameWidth. */
    private static byte[]	spreadOffsetY;

    /** X offsets for the burst animation, indexed by elapsedTicks. */
    private static byte[]	burstOffsetX;
    /** Y offsets for the burst animation, indexed by elapsedTicks. */
    private static byte[]	burstOffsetY;
    private static String[] strings;
    
	/**
	 * Only an actor without an owner has its phase, tick counter and frame cleared; the frame
	 * becomes -1, unlike the 0 the animate methods leave when they finish. Direction 4 is set in
	 * both cases.
	 */
	public void prepare(Actor le)
	{
		if (le.owner == null) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = -1;
		}
		le.direction = 4;
	}

	/**
	 * Empty default hooks; subclasses supply any behavior.
	 */
	public void update(Monster monster) {
	}

	public void fillPrimary(Vector list) {
	}

	public void fillSecondary(Vector list) {
	}

	public int getCount() {
		return 1;
	}

	public void setLevel(int level) {
	}
	
	/**
	 * Runs a 20-tick sequence: frame 4 facing 4 on ticks 0 to 11, frame 5 on 12 to 13, frame 6
	 * facing 5 on 14 to 15, frame 7 facing 5 on 16 to 19, and a reset at 20.
	 */
	public static void animateSpread(Actor le, int mode) {
		if (le.elapsedTicks == 20) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = 0;
			return;
		}
		if (le.elapsedTicks == 17 || le.elapsedTicks == 16 || le.elapsedTicks == 18 || le.elapsedTicks == 19) {
			le.direction = 5;
			le.currentFrame = 7;
			return;
		}
		if (le.elapsedTicks == 15 || le.elapsedTicks == 14) {
			le.direction = 5;
			le.currentFrame = 6;
			return;
		}
		if (le.elapsedTicks == 13 || le.elapsedTicks == 12) {
			le.direction = 4;
			le.currentFrame = 5;
			return;
		}
		le.direction = 4;
		le.currentFrame = 4;
		// On ticks 0 to 5, three particles close in on the actor from the left, the right and
		// below, at a distance of 20 minus the tick, e.g. 20 at tick 0 and 15 at tick 5.
		if (le.elapsedTicks < 6) {
			EffectList.addForeground(le.idX - (20 - le.elapsedTicks), le.idY - 4, 4);
			EffectList.addForeground(le.idX + (20 - le.elapsedTicks), le.idY - 4, 4);
			EffectList.addForeground(le.idX, le.idY - 4 + (20 - le.elapsedTicks), 4);
			// Mode 1 also sets the display effect timer and adds four closing particles around the
			// owner, one of them above, so this mode needs a non-null owner.
			if (mode == 1) {
				Game.display.effectTimer = 20;
				EffectList.addForeground(le.owner.idX - (20 - le.elapsedTicks), le.owner.idY - 4, 4);
				EffectList.addForeground(le.owner.idX + (20 - le.elapsedTicks), le.owner.idY - 4, 4);
				EffectList.addForeground(le.owner.idX, le.owner.idY - 4 - (20 - le.elapsedTicks), 4);
				EffectList.addForeground(le.owner.idX, le.owner.idY - 4 + (20 - le.elapsedTicks), 4);
			}
		}
		// Adds a background effect on ticks 0, 3, 6 and 9; frameWidth indexes the four-entry
		// spread tables, so it must be 0 to 3.
		if (le.elapsedTicks % 3 == 0) {
			EffectList.addBackground(le.idX + spreadOffsetX[le.frameWidth], le.idY + spreadOffsetY[le.frameWidth], 11);
		}
	}

	/**
	 * Runs the spread animation and, on tick 13, shows the hit on the owner.
	 */
	public final void animateHit(Actor actor, boolean randomOffset, int divisor, int mode) {
		animateSpread(actor, mode);
		// Tick 13 is reached once per spread run, so the hit feedback appears once, while
		// animateSpread shows frame 5.
		if (actor.elapsedTicks == 13) {
			Random random = new Random(System.currentTimeMillis());
			int dx = 0;
			int dy = 0;
			if (randomOffset) {
				// nextInt() % 20 can be negative, so the offset lies between -19 and 19.
				dy = dx = random.nextInt() % 20;
			}
			// Only one axis keeps the random offset: frameWidth 0 or 1 keeps dx and zeroes dy, and
			// any other width keeps dy and zeroes dx; without randomOffset both stay zero.
			if (!randomOffset || (actor.frameWidth != 0 && actor.frameWidth != 1)) {
				dx = 0;
			} else {
				dy = 0;
			}
			if (actor.owner != null) {
				// An owner with targetKind 1 is cast to Monster; moveSpeed 0 adds effect 11 and
				// resets its motion, moveSpeed 2 adds effect 12 and halts it, and other speeds do
				// neither.
				if (actor.owner.targetKind == 1) {
					if (actor.moveSpeed == 0) {
						EffectList.addBackground(actor.owner.idX + dx, actor.owner.idY - 10 + dy, 11);
						((Monster)actor.owner).resetMotion();
					}
					else if (actor.moveSpeed == 2) {
						EffectList.addBackground(actor.owner.idX + dx, actor.owner.idY - 10 + dy, 12);
						((Monster)actor.owner).haltMotion();
					}
				}
				actor.owner.frameDelay = 2;
			}
			// Mode 0 and the text below read the owner outside the null check, so they need a
			// non-null owner.
			if (mode == 0) {
				EffectList.addForeground(actor.owner.idX - 10 + dx, actor.owner.idY - 25 + dy, 14);
				EffectList.addForeground(actor.owner.idX + 10 + dx, actor.owner.idY - 25 + dy, 14);
				EffectList.addForeground(actor.owner.idX + dx, actor.owner.idY - 25 - 10 + dy, 14);
			}
			// The decoded prefix is followed by exp divided by divisor; e.g. exp 300 with divisor
			// 3 appends 100. divisor must be non-zero.
			if (actor.exp != 0 && actor.exp != 2000000) {
				Game.display.showText(new StringBuffer(strings[0]).append(actor.exp / divisor).toString(), 0, actor.owner.idX, actor.owner.idY - 15, -1, -2);
			}
			// Shows a name only when moveSpeed is a non-zero index inside SoundEffects.soundNames.
			if (actor.moveSpeed != 0 && actor.moveSpeed < SoundEffects.soundNames.length) {
				Game.display.showText(SoundEffects.soundNames[actor.moveSpeed], 0, actor.owner.idX, actor.owner.idY - 15, 2, -2);
			}
		}
	}

	/**
	 * Runs a 15-tick sequence: frame 4 through tick 8, frame 5 on 9 to 10, frame 6 on 11 to 12,
	 * frame 7 on 13 to 14, and a reset at 15.
	 */
	public static void animateShot(Actor le) {
		if (le.elapsedTicks == 15) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = 0;
			return;
		}
		if (le.elapsedTicks == 14 || le.elapsedTicks == 13) {
			le.direction = 5;
			le.currentFrame = 7;
			return;
		}
		if (le.elapsedTicks == 12 || le.elapsedTicks == 11) {
			le.direction = 5;
			le.currentFrame = 6;
			return;
		}
		if (le.elapsedTicks == 10 || le.elapsedTicks == 9) {
			le.direction = 4;
			le.currentFrame = 5;
			return;
		}
		// Effects come only during ticks 0 to 8: a background one on ticks 0 and 5, and on ticks 0
		// and 7 four particles at 30 minus the tick (30, then 23) around the shot offset.
		if (le.elapsedTicks % 5 == 0) {
			EffectList.addBackground(le.idX + shotOffsetX[le.frameWidth], le.idY + shotOffsetY[le.frameWidth], 16);
		}
		if (le.elapsedTicks % 7 == 0) {
			EffectList.addForeground(le.idX + shotOffsetX[le.frameWidth] + 30 - le.elapsedTicks, le.idY + shotOffsetY[le.frameWidth], 17);
			EffectList.addForeground(le.idX + shotOffsetX[le.frameWidth] - 30 + le.elapsedTicks, le.idY + shotOffsetY[le.frameWidth], 17);
			EffectList.addForeground(le.idX + shotOffsetX[le.frameWidth], le.idY + shotOffsetY[le.frameWidth] + 30 - le.elapsedTicks, 17);
			EffectList.addForeground(le.idX + shotOffsetX[le.frameWidth], le.idY + shotOffsetY[le.frameWidth] - 30 + le.elapsedTicks, 17);
		}
		le.direction = 4;
		le.currentFrame = 4;
	}

	/**
	 * Runs a 16-tick sequence that resets at 16, with frame 4 on ticks 0 to 9.
	 */
	public static void animateBurst(Actor le) {
		if (le.elapsedTicks == 16) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = 0;
			return;
		}
		if (le.elapsedTicks >= 14 && le.elapsedTicks < 16) {
			le.direction = 5;
			le.currentFrame = 7;
			return;
		}
		if (le.elapsedTicks == 13 || le.elapsedTicks == 12) {
			le.direction = 5;
			le.currentFrame = 6;
			return;
		}
		if (le.elapsedTicks == 11 || le.elapsedTicks == 10) {
			le.direction = 4;
			le.currentFrame = 5;
			return;
		}
		// The eight burst points, indexed by tick, trace an oval 30 wide and 20 high around a
		// point 10 above the actor. Ticks 0 to 3 draw as background, 4 to 7 as foreground, and 8
		// to 9 add nothing.
		if (le.elapsedTicks < 4) {
			EffectList.addBackground(le.idX + burstOffsetX[le.elapsedTicks], le.idY - 10 + burstOffsetY[le.elapsedTicks], 15);
		} else if (le.elapsedTicks < 8) {
			EffectList.addForeground(le.idX + burstOffsetX[le.elapsedTicks], le.idY - 10 + burstOffsetY[le.elapsedTicks], 15);
		}
		le.direction = 4;
		le.currentFrame = 4;
	}

	/**
	 * An 8-tick sequence with no effects: frame 4 on ticks 0 to 1, 5 on 2 to 3, 6 on 4 to 5, 7 on
	 * 6 to 7, and a reset at 8.
	 */
	public static void animatePose(Actor le) {
		if (le.elapsedTicks == 8) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = 0;
			return;
		}
		if (le.elapsedTicks >= 6 && le.elapsedTicks < 8) {
			le.direction = 5;
			le.currentFrame = 7;
			return;
		}
		if (le.elapsedTicks == 5 || le.elapsedTicks == 4) {
			le.direction = 5;
			le.currentFrame = 6;
			return;
		}
		if (le.elapsedTicks == 3 || le.elapsedTicks == 2) {
			le.direction = 4;
			le.currentFrame = 5;
			return;
		}
		le.direction = 4;
		le.currentFrame = 4;
	}

	/**
	 * Same frames and timing as animatePose, tested with equality checks instead of a range.
	 */
	public static void animateSettle(Actor le) {
		if (le.elapsedTicks == 8) {
			le.phase = 0;
			le.elapsedTicks = 0;
			le.currentFrame = 0;
			return;
		}
		if (le.elapsedTicks == 7 || le.elapsedTicks == 6) {
			le.direction = 5;
			le.currentFrame = 7;
			return;
		}
		if (le.elapsedTicks == 5 || le.elapsedTicks == 4) {
			le.direction = 5;
			le.currentFrame = 6;
			return;
		}
		if (le.elapsedTicks == 3 || le.elapsedTicks == 2) {
			le.direction = 4;
			le.currentFrame = 5;
			return;
		}
		le.direction = 4;
		le.currentFrame = 4;
	}


	public static void clears() {

	}
	/**
	 * Returns s itself for 1 to 5, and 0 for any other value.
	 */
	private static int effectDelay(int s){
		switch (s) {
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
	/**
	 * Runs at class load, so every table is filled before any animate method indexes it. The shot
	 * and spread tables have four entries each, indexed by frameWidth.
	 */
	public static void cinitclone(){
		strings = new String[1];
		// Decodes the single prefix string that animateHit shows before the exp value.
		decodeStrings("\u4e5d\u7064", 0xdbec, strings, 0);
		"\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 0x596e;
		int scratch = 0x7dce06d7;
		frameXOffsets = new int[] {3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8};
		frameYOffsets = new byte[] {-2, 2, 20, -20};
		effectFrames = new byte[] {-30, -30, -30, -30};
		effectDurations = new byte[] {-2, 2, -8, 8};
		effectSteps = new byte[] {-10, -30, -10, -10};
		shotOffsetX = new byte[] {-2, 2, -14, 14};
		shotOffsetY = new byte[] {-2, -28, -10, -10};
		spreadOffsetX = new byte[] {-10, 10, 10, -10};
		spreadOffsetY = new byte[] {-30, -26, -30, -30};
		// Eight points, one for each tick 0 to 7 of animateBurst.
		burstOffsetX = new byte[] {-30, -15, 0, 15, 30, 15, 0, -15};
		burstOffsetY = new byte[] {0, 13, 20, 13, 0, -13, -20, -13};
	}

	/** Decodes length-prefixed strings from m into ret, starting at index put. */
	private static void decodeStrings(String m, int key, String[] ret, int put) {
		// Each char is XORed with the key and a mask that repeats every seven positions.
		char[] c = m.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 38320;
				break;
			case 1:
				mask = 43941;
				break;
			case 2:
				mask = 25994;
				break;
			case 3:
				mask = 46083;
				break;
			case 4:
				mask = 44006;
				break;
			case 5:
				mask = 13725;
				break;
			default:
				mask = 52792;
				break;
			}
			c[i] ^= key ^ mask;
		}
		// The decoded chars are read as records, each a length char followed by that many chars.
		// Every record is interned and stored at successive indexes from put, so ret needs room
		// for all of them.
		int pos = 0;
		int store = put;
		while (pos < c.length) {
			char range = c[pos++];
			ret[store] = (new String(c, pos, range)).intern();

			pos += range;
			++store;
		}
	}
    
	static{
		Static.regClass(289);
		cinitclone();
    }
}
