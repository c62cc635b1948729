/*
 * Holds shared static offset tables and per-frame animation steps that move an Actor2 through a
 * timed sequence. Each animate method reads host.frame32 and, by the band of frames it falls in,
 * sets state and facing; some also spawn effects through EffectList. At the final frame each one
 * resets moveState, frame32 and facing to zero. The static initializer fills the tables through
 * cinitclone before any method can index them. playSpecialEffect wraps animateFrame and, on frame
 * 13 only, adds hit effects, calls into the owning Enemy and posts labels on the display.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase {
	/**
	 * Eleven entries whose values run from 3 to 8 and never decrease with the index.
	 */
	public static int[] indexMap;
	/**
	 * Indexed by host.dirIndex in animateFrame, so dirIndex must stay within 0..3.
	 */
	private static byte[] frameOffsetX;
	private static byte[] frameOffsetY;
	/**
	 * Indexed by frame32 0..7 in animateStep; the eight points trace a closed loop around the
	 * actor, from (-30,0) through (0,20) and (30,0) to (0,-20).
	 */
	private static byte[] stepOffsetX;
	private static byte[] stepOffsetY;
	/**
	 * One entry, decoded in cinitclone and used as the prefix of the value label in
	 * playSpecialEffect.
	 */
	private static String[] labels;
	
	public static byte[] hitDamage;
	public static byte[] hitRange;
	public static byte[] hitFrames;
	public static byte[] hitSpeed;
	
	/**
	 * No-op defaults for subclasses to override.
	 */
	public void onEvent(Enemy owner){};
	public void onEntries(Vector entries){};
	public void clearEntries(Vector entries){};
	
	/**
	 * The layer is fixed at 1 and setLayer discards its argument, so a subclass needing a changing
	 * layer must override both.
	 */
	public int getLayer(){
		return 1;
	}
	public void setLayer(int newValue){
		
	}
	
	/**
	 * Indexed by host.dirIndex in animateSweep; four entries, one per direction 0..3.
	 */
	public static byte[] dirOffsetX;
	public static byte[] dirOffsetY;
	
	static{
		Static.regClass(289);
		cinitclone();
	}
	
	/**
	 * Motion fields are cleared only when there is no owner; state becomes 4 either way.
	 */
	public void idleStep(Actor2 owner) {
		if (owner.owner == null) {
			owner.moveState = 0;
			owner.frame32 = 0;
			owner.facing = -1;
		}
		owner.state = 4;
	}
	
	/**
	 * Bands by frame32: 0..11 active (state 4, facing 4), 12..13 facing 5, 14..15 state 5 facing
	 * 6, 16..19 facing 7, and 20 resets. frame32 is never advanced here, so the caller must step
	 * it.
	 */
	public static void animateFrame(Actor2 host, int variant) {
		if (host.frame32 == 20) {
			host.moveState = 0;
			host.frame32 = 0;
			host.facing = 0;
		} else if (host.frame32 == 17 || host.frame32 == 16 || host.frame32 == 18 || host.frame32 == 19) {
			host.state = 5;
			host.facing = 7;
		} else if (host.frame32 == 15 || host.frame32 == 14) {
			host.state = 5;
			host.facing = 6;
		} else if (host.frame32 == 13 || host.frame32 == 12) {
			host.state = 4;
			host.facing = 5;
		} else {
			host.state = 4;
			host.facing = 4;
			// Sparks close in as frames pass: frame 0 places them 20 px away, frame 5 places them
			// 15 px away.
			if (host.frame32 < 6) {
				EffectList.addToFront(host.idX - (20 - host.frame32), host.idY - 4, 4);
				EffectList.addToFront(host.idX + (20 - host.frame32), host.idY - 4, 4);
				EffectList.addToFront(host.idX, (host.idY - 4) + (20 - host.frame32), 4);
				// Variant 1 also needs host.owner to be non-null, since it adds four sparks around
				// the owner.
				if (variant == 1) {
					Game.display.cameraX = 20;
					EffectList.addToFront(host.owner.idX - (20 - host.frame32), host.owner.idY - 4, 4);
					EffectList.addToFront(host.owner.idX + (20 - host.frame32), host.owner.idY - 4, 4);
					EffectList.addToFront(host.owner.idX, (host.owner.idY - 4) - (20 - host.frame32), 4);
					EffectList.addToFront(host.owner.idX, (host.owner.idY - 4) + (20 - host.frame32), 4);
				}
			}
			// Fires on frames 0, 3, 6 and 9 of the active band.
			if (host.frame32 % 3 == 0) {
				EffectList.addToBack(host.idX + frameOffsetX[host.dirIndex], host.idY + frameOffsetY[host.dirIndex], 11);
			}
		}
		
	}
	
	/**
	 * The effect work runs only on frame 13, after animateFrame has already set state and facing
	 * for that frame.
	 */
	public final void playSpecialEffect(Actor2 owner, boolean transFlip, int numFrames, int variant) {
		animateFrame(owner, variant);
		if (owner.frame32 != 13) return;
		
		Random rng = new Random(System.currentTimeMillis());
		int offsetX = 0, offsetY = 0;
		
		if (transFlip) {
			// nextInt can be negative, so the jitter falls in -19..19.
			offsetX = offsetY = (rng.nextInt() % 20);
		}
		// Jitter stays on X only for directions 0 and 1 with transFlip; otherwise X is zeroed and
		// Y keeps whatever jitter it had, which is 0 without transFlip.
		if ((owner.dirIndex == 0 || owner.dirIndex == 1) && transFlip) {
			offsetY = 0;
		} else {
			offsetX = 0;
		}
		
		if (owner.owner != null) {
			// The owner is cast to Enemy, so in these two branches owner.owner must be an Enemy.
			if (owner.owner.frameIndex2 == 1) {
				if (owner.cellType == 0) {
					EffectList.addToBack(owner.owner.idX + offsetX, owner.owner.idY - 10 + offsetY, 11);
					((Enemy) owner.owner).resetJump();
				} else if (owner.cellType == 2) {
					EffectList.addToBack(owner.owner.idX + offsetX, owner.owner.idY - 10 + offsetY, 12);
					((Enemy) owner.owner).startFall();
				}
			}
			owner.owner.cooldown = 2;
		}
		
		if (variant == 0) {
			EffectList.addToFront((owner.owner.idX - 10) + offsetX, (owner.owner.idY - 25) + offsetY, 14);
			EffectList.addToFront((owner.owner.idX + 10) + offsetX, (owner.owner.idY - 25) + offsetY, 14);
			EffectList.addToFront(owner.owner.idX + offsetX, (owner.owner.idY - 25) - 10 + offsetY, 14);
		}
		
		// Zero and 2000000 produce no label; e.g. posX3 60 with numFrames 3 appends 20. numFrames
		// must not be zero.
		if (owner.posX3 != 0 && owner.posX3 != 2000000) {
			Game.display.addLabel(new StringBuffer(labels[0]).append(owner.posX3 / numFrames).toString(), 0, owner.owner.idX, owner.owner.idY - 15, -1, -2);
		}
		// cellType 0 is skipped, and the bound check keeps the Messages.labels lookup in range.
		if (owner.cellType != 0 && owner.cellType < Messages.labels.length) {
			Game.display.addLabel(Messages.labels[owner.cellType], 0, owner.owner.idX, owner.owner.idY - 15, 2, -2);
		}
	}
	
	/**
	 * Bands by frame32: 0..8 active, 9..10 facing 5, 11..12 facing 6, 13..14 facing 7, and 15
	 * resets.
	 */
	public static void animateSweep(Actor2 host) {
		if (host.frame32 == 15) {
			host.moveState = 0;
			host.frame32 = 0;
			host.facing = 0;
		} else if (host.frame32 == 14 || host.frame32 == 13) {
			host.state = 5;
			host.facing = 7;
		} else if (host.frame32 == 12 || host.frame32 == 11) {
			host.state = 5;
			host.facing = 6;
		} else if (host.frame32 == 10 || host.frame32 == 9) {
			host.state = 4;
			host.facing = 5;
		} else {
			if (host.frame32 % 5 == 0) {
				EffectList.addToBack(host.idX + dirOffsetX[host.dirIndex], host.idY + dirOffsetY[host.dirIndex], 16);
			}
			// On frames 0 and 7, four sparks start 30 px from the direction point and close by
			// frame32; at frame 7 they sit 23 px away.
			if (host.frame32 % 7 == 0) {
				EffectList.addToFront(
					((host.idX + dirOffsetX[host.dirIndex]) + 30) - host.frame32, host.idY + dirOffsetY[host.dirIndex], 17);
				EffectList.addToFront(
					(host.idX + dirOffsetX[host.dirIndex] - 30) + host.frame32, host.idY + dirOffsetY[host.dirIndex], 17);
				EffectList.addToFront(host.idX + dirOffsetX[host.dirIndex], (host.idY + dirOffsetY[host.dirIndex] + 30) - host.frame32, 17);
				EffectList.addToFront(host.idX + dirOffsetX[host.dirIndex], (host.idY + dirOffsetY[host.dirIndex] - 30) + host.frame32, 17);
			}
			host.state = 4;
			host.facing = 4;
		}
		
	}
	
	/**
	 * Frames 0..3 draw behind the actor and 4..7 in front, walking the stepOffset loop; frames 8
	 * and 9 spawn nothing. Frame 16 resets.
	 */
	public static void animateStep(Actor2 host) {
		if (host.frame32 == 16) {
			host.moveState = 0;
			host.frame32 = 0;
			host.facing = 0;
		} else if (host.frame32 >= 14 && host.frame32 < 16) {
			host.state = 5;
			host.facing = 7;
		} else if (host.frame32 == 13 || host.frame32 == 12) {
			host.state = 5;
			host.facing = 6;
		} else if (host.frame32 == 11 || host.frame32 == 10) {
			host.state = 4;
			host.facing = 5;
		} else {
			if (host.frame32 < 4) {
				EffectList.addToBack(host.idX + stepOffsetX[host.frame32], (host.idY - 10) + stepOffsetY[host.frame32], 15);
			} else if (host.frame32 < 8) {
				EffectList.addToFront(
					host.idX + stepOffsetX[host.frame32], (host.idY - 10) + stepOffsetY[host.frame32], 15);
			}
			host.state = 4;
			host.facing = 4;
		}
		
	}
	
	/**
	 * A nine-frame sequence with no effects: 0..1 active, 2..3 facing 5, 4..5 facing 6, 6..7
	 * facing 7, and 8 resets.
	 */
	public static void animateRest(Actor2 host) {
		if (host.frame32 == 8) {
			host.moveState = 0;
			host.frame32 = 0;
			host.facing = 0;
		} else if (host.frame32 >= 6 && host.frame32 < 8) {
			host.state = 5;
			host.facing = 7;
		} else if (host.frame32 == 5 || host.frame32 == 4) {
			host.state = 5;
			host.facing = 6;
		} else if (host.frame32 == 3 || host.frame32 == 2) {
			host.state = 4;
			host.facing = 5;
		} else {
			host.state = 4;
			host.facing = 4;
		}
		
	}
	
	public static void animateGuard(Actor2 host) {
		if (host.frame32 == 8) {
			host.moveState = 0;
			host.frame32 = 0;
			host.facing = 0;
		} else if (host.frame32 == 7 || host.frame32 == 6) {
			host.state = 5;
			host.facing = 7;
		} else if (host.frame32 == 5 || host.frame32 == 4) {
			host.state = 5;
			host.facing = 6;
		} else if (host.frame32 == 3 || host.frame32 == 2) {
			host.state = 4;
			host.facing = 5;
		} else {
			host.state = 4;
			host.facing = 4;
		}
		
	}
	
	private static int levelScale(int absLevel) {
		switch (absLevel) {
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
	 * Every table is rebuilt, so a repeat call replaces the arrays.
	 */
	public static void cinitclone() {
		labels = new String[1];
		fillStringTable("\u4e5d\u7064", 56300, labels, 0);
		
		indexMap = (new int[] { 3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8 });
		
		hitDamage = (new byte[] { -2, 2, 20, -20 });
		hitRange = (new byte[] { -30, -30, -30, -30 });
		hitFrames = (new byte[] { -2, 2, -8, 8 });
		hitSpeed = (new byte[] { -10, -30, -10, -10 });
		
		frameOffsetX = (new byte[] { -10, 10, 10, -10 });
		frameOffsetY = (new byte[] { -30, -26, -30, -30 });
		
		dirOffsetX = (new byte[] { -2, 2, -14, 14 });
		dirOffsetY = (new byte[] { -2, -28, -10, -10 });
		
		stepOffsetX = (new byte[] { -30, -15, 0, 15, 30, 15, 0, -15 });
		stepOffsetY = (new byte[] { 0, 13, 20, 13, 0, -13, -20, -13 });
	}
	
	public static void clears() {
	}
	
	/**
	 * Each char is XORed with base ^ shift, where shift cycles through seven constants by position
	 * modulo 7. The result is parsed as length-prefixed entries that are written from
	 * table[numStrs] onward, so table must be large enough to hold every entry.
	 */
	private static void fillStringTable(String str, int base, String table[], int numStrs) {
		char buffer[] = str.toCharArray();
		for (int i = 0; i < buffer.length; i++) {
			int shift = 0;
			switch (i % 7) {
			case 0:
				shift = 38320;
				break;
			case 1:
				shift = 43941;
				break;
			case 2:
				shift = 25994;
				break;
			case 3:
				shift = 46083;
				break;
			case 4:
				shift = 44006;
				break;
			case 5:
				shift = 13725;
				break;
			default:
				shift = 52792;
				break;
			}
			
			buffer[i] = (char) (buffer[i] ^ (base ^ shift));
		}
		
		/* Lấy ra các entry [+1] và store */
		for (int i = 0, j = numStrs; i < buffer.length; j++) {
			// k skips the length char; e.g. length 3 at i=0 reads chars 1..3, and the next entry
			// starts at i=4.
			int k = i + 1;
			char strLen = buffer[i];
			table[j] = (new String(buffer, k, strLen)).intern();
			i = k + strLen;
		}
	}
}
