/*
 * Drives frame-by-frame visual effects for an AnimatedActor. Each static step method reads the
 * actor's current frame and sets its pose and frameIndex. Some also spawn sprites through
 * SpriteList at offsets taken from the static tables. When a step method reaches its final frame,
 * it sets effectState, frame and frameIndex back to 0. Nothing here advances frame itself.
 * drawAttack layers hit handling and on-screen text over stepMotion. The instance methods are
 * default hooks whose bodies are empty or trivial.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import unnamed.Static;

public abstract class EffectAnimator {

	public static int[] stepValues;
	public static byte[] baseOffsetX;
	public static byte[] baseOffsetY;
	public static byte[] sideOffsetX;
	public static byte[] sideOffsetY;

	// per-direction offsets of the blast effect
	private static byte[] hitOffsetX;
	private static byte[] hitOffsetY;
	// per-direction offsets of the motion trail
	private static byte[] spriteOffsetX;
	private static byte[] spriteOffsetY;
	// per-frame offsets of the spin effect
	private static byte[] effectOffsetX;
	private static byte[] effectOffsetY;

	/**
	 * Holds one decoded string, which drawAttack uses as the prefix of the number it shows.
	 */
	private static String[] decodedStrings;

	static {
		Static.regClass(289);
		cinitclone();
	}

	/**
	 * Public, so calling it again rebuilds every table as a new array and discards any changes
	 * made at runtime.
	 */
	public static void cinitclone() {
		decodedStrings = new String[1];
		// The output array has room for exactly one string, so the decoded text must hold a single
		// length-prefixed entry.
		decodeStrings("\u4e5d\u7064", 56300, decodedStrings, 0);
		// has no effect: only a temporary copy is changed
		"\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 0x586e;
		int marker = 0x7dce06d7;
		stepValues = new int[] { 3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8 };
		baseOffsetX = new byte[] { -2, 2, 20, -20 };
		baseOffsetY = new byte[] { -30, -30, -30, -30 };
		sideOffsetX = new byte[] { -2, 2, -8, 8 };
		sideOffsetY = new byte[] { -10, -30, -10, -10 };
		// The four-entry offset tables are indexed by p.direction, so direction must be 0 to 3.
		hitOffsetX = new byte[] { -2, 2, -14, 14 };
		hitOffsetY = new byte[] { -2, -28, -10, -10 };
		spriteOffsetX = new byte[] { -10, 10, 10, -10 };
		spriteOffsetY = new byte[] { -30, -26, -30, -30 };
		// Indices 0 to 7 walk a loop 30 pixels wide each way and 20 pixels high each way. For
		// example, index 2 gives (0, 20) and index 6 gives (0, -20).
		effectOffsetX = new byte[] { -30, -15, 0, 15, 30, 15, 0, -15 };
		effectOffsetY = new byte[] { 0, 13, 20, 13, 0, -13, -20, -13 };
	}

	/**
	 * Effect state is cleared only for an actor without an owner, and then frameIndex becomes -1
	 * rather than 0. The pose is set to 4 in every case.
	 */
	public void resetActor(AnimatedActor actor) {
		if (actor.owner == null) {
			actor.effectState = 0;
			actor.frame = 0;
			actor.frameIndex = -1;
		}
		actor.pose = 4;
	}

	public int getStepCount() {
		return 1;
	}

	/**
	 * Default hook bodies do nothing.
	 */
	public void setFrame(int frame) {
	};

	public void onFrame(Monster monster) {
	};

	public void attachItems(Vector vec) {
	};

	public void detachItems(Vector vec) {
	};

	/**
	 * Follows a 21-frame timeline. Frames 0 to 11 use pose 4 with index 4, 12 and 13 use index 5,
	 * 14 and 15 use pose 5 with index 6, and 16 to 19 use index 7. Frame 20 ends the effect.
	 */
	public static void stepMotion(AnimatedActor p, int mode) {
		if (p.frame == 20) {
			p.effectState = 0;
			p.frame = 0;
			p.frameIndex = 0;
			return;
		} else if (p.frame == 17 || p.frame == 16 || p.frame == 18
				|| p.frame == 19) {
			p.pose = 5;
			p.frameIndex = 7;
		} else if (p.frame == 15 || p.frame == 14) {
			p.pose = 5;
			p.frameIndex = 6;
		} else if (p.frame == 13 || p.frame == 12) {
			p.pose = 4;
			p.frameIndex = 5;
		} else {
			p.pose = 4;
			p.frameIndex = 4;
			if (p.frame < 6) {
				// The spawned sprites sit 20 minus frame pixels from the actor, so they close in
				// from 20 pixels at frame 0 to 15 pixels at frame 5.
				SpriteList.spawnFront(p.idX - (20 - p.frame), p.idY - 4, 4);
				SpriteList.spawnFront(p.idX + (20 - p.frame), p.idY - 4, 4);
				SpriteList.spawnFront(p.idX, p.idY - 4
						+ (20 - p.frame), 4);
				if (mode == 1) {
					// Mode 1 repeats the pattern around the owner, so the owner must be set
					// whenever mode is 1 and frame is below 6.
					Game.display.effectTimer = 20;
					SpriteList.spawnFront(p.owner.idX - (20 - p.frame),
							p.owner.idY - 4, 4);
					SpriteList.spawnFront(p.owner.idX + (20 - p.frame),
							p.owner.idY - 4, 4);
					SpriteList.spawnFront(p.owner.idX,
							p.owner.idY - 4 - (20 - p.frame), 4);
					SpriteList.spawnFront(p.owner.idX, p.owner.idY - 4
							+ (20 - p.frame), 4);
				}
			}
			// Leaves a trail sprite on frames 0, 3, 6 and 9 of this branch.
			if (p.frame % 3 == 0) {
				SpriteList.spawnBack(p.idX + spriteOffsetX[p.direction], p.idY
						+ spriteOffsetY[p.direction], 11);
			}
		}

	}

	/**
	 * stepMotion runs first, so at frame 13 the actor is already in pose 4 with index 5.
	 */
	public final void drawAttack(AnimatedActor p, boolean randomize,
			int divisor, int mode) {
		stepMotion(p, mode);
		if (p.frame == 13) {
			Random r = new Random(System.currentTimeMillis());
			int oy = 0, ox = 0;
			if (randomize == true) {
				// The remainder keeps the sign, so the jitter ranges from -19 to 19. For example,
				// a draw of -43 gives -3.
				oy = ox = (r.nextInt() % 20);
			}
			// Directions 0 and 1 keep only the horizontal jitter, while other directions keep only
			// the vertical one. When randomize is false, both offsets stay 0.
			if ((p.direction != 0 && p.direction != 1) || !randomize) {
				ox = 0;
			} else {
				oy = 0;
			}
			// Only this block checks for a null owner. The mode-0 sprites and both text calls use
			// p.owner directly, so they need an owner.
			if (p.owner != null) {
				// Owners of objectType 1 are cast to Monster. A byteB of 0 spawns sprite 11 and
				// calls reset, and 2 spawns sprite 12 and calls stopMoving. Any other byteB does
				// neither.
				if (p.owner.objectType == 1) {
					if (p.byteB == 0) {
						SpriteList.spawnBack(p.owner.idX + ox, p.owner.idY - 10
								+ oy, 11);
						((Monster) p.owner).reset();
					} else if (p.byteB == 2) {
						SpriteList.spawnBack(p.owner.idX + ox, p.owner.idY - 10
								+ oy, 12);
						((Monster) p.owner).stopMoving();
					}
				}
				p.owner.frames = 2;
			}

			if (mode == 0) {
				SpriteList.spawnFront(p.owner.idX - 10 + ox, p.owner.idY - 25
						+ oy, 14);
				SpriteList.spawnFront(p.owner.idX + 10 + ox, p.owner.idY - 25
						+ oy, 14);
				SpriteList.spawnFront(p.owner.idX + ox, p.owner.idY - 25 - 10
						+ oy, 14);
			}
			// Values 0 and 2000000 are skipped. Otherwise the value is divided by divisor, which
			// must be nonzero; for example, 250 with divisor 10 shows 25.
			if (p.screenX != 0 && p.screenX != 2000000) {
				Game.display.showText(
						new StringBuffer(decodedStrings[0]).append(
								p.screenX / divisor).toString(), 0, p.owner.idX,
						p.owner.idY - 15, -1, -2);
			}
			// Index 0 and indices past the end of the table show no message.
			if (p.byteB != 0 && p.byteB < ScreenMessage.messages.length) {
				Game.display.showText(ScreenMessage.messages[p.byteB], 0,
						p.owner.idX, p.owner.idY - 15, 2, -2);
			}

		}
	}

	/**
	 * Follows a 16-frame timeline. Frames 0 to 8 spawn sparks around the hit point for the actor's
	 * direction, and frame 15 ends the effect.
	 */
	public static void stepBlast(AnimatedActor p) {
		if (p.frame == 15) {
			p.effectState = 0;
			p.frame = 0;
			p.frameIndex = 0;
			return;
		} else if (p.frame == 14 || p.frame == 13) {
			p.pose = 5;
			p.frameIndex = 7;
		} else if (p.frame == 12 || p.frame == 11) {
			p.pose = 5;
			p.frameIndex = 6;
		} else if (p.frame == 10 || p.frame == 9) {
			p.pose = 4;
			p.frameIndex = 5;
		} else {
			if (p.frame % 5 == 0) {
				SpriteList.spawnBack(p.idX + hitOffsetX[p.direction], p.idY
						+ hitOffsetY[p.direction], 16);
			}
			// This fires on frames 0 and 7. The four sprites sit 30 minus frame pixels from the
			// hit point, so the distance is 30 at frame 0 and 23 at frame 7.
			if (p.frame % 7 == 0) {
				SpriteList.spawnFront(p.idX + hitOffsetX[p.direction] + (30 - p.frame),
						p.idY + hitOffsetY[p.direction], 17);
				SpriteList.spawnFront(p.idX + hitOffsetX[p.direction] - (30 - p.frame),
						p.idY + hitOffsetY[p.direction], 17);
				SpriteList.spawnFront(p.idX + hitOffsetX[p.direction], p.idY
						+ hitOffsetY[p.direction] + (30 - p.frame), 17);
				SpriteList.spawnFront(p.idX + hitOffsetX[p.direction], p.idY
						+ hitOffsetY[p.direction] - (30 - p.frame), 17);
			}
			p.pose = 4;
			p.frameIndex = 4;
		}
	}

	/**
	 * Frames 0 to 3 place a sprite behind the actor and frames 4 to 7 place one in front,
	 * following the loop table. Frames 8 and 9 spawn nothing, which keeps the index inside the
	 * eight entries.
	 */
	public static void stepSpin(AnimatedActor p) {

		if (p.frame == 16) {
			p.effectState = 0;
			p.frame = 0;
			p.frameIndex = 0;
			return;
		} else if ((p.frame >= 14) && (p.frame < 16)) {
			p.pose = 5;
			p.frameIndex = 7;
		} else if ((p.frame == 13) || (p.frame == 12)) {
			p.pose = 5;
			p.frameIndex = 6;
		} else if ((p.frame == 11) || (p.frame == 10)) {
			p.pose = 4;
			p.frameIndex = 5;
		} else {
			if (p.frame < 4) {
				SpriteList.spawnBack(p.idX + effectOffsetX[p.frame],
						p.idY - 10 + effectOffsetY[p.frame], 15);
			} else if ((p.frame < 8)) {
				SpriteList.spawnFront(p.idX + effectOffsetX[p.frame], p.idY - 10
						+ effectOffsetY[p.frame], 15);
			}
			p.pose = 4;
			p.frameIndex = 4;
		}

	}

	/**
	 * Plays the same 9-frame pose sequence as stepFlash with no sprites, and ends the effect at
	 * frame 8.
	 */
	public static void stepFade(AnimatedActor p) {
		if (p.frame == 8) {
			p.effectState = 0;
			p.frame = 0;
			p.frameIndex = 0;
			return;
		} else if ((p.frame >= 6) && (p.frame < 8)) {
			p.pose = 5;
			p.frameIndex = 7;
		} else if ((p.frame == 5) || (p.frame == 4)) {
			p.pose = 5;
			p.frameIndex = 6;
		} else if ((p.frame == 3) || (p.frame == 2)) {
			p.pose = 4;
			p.frameIndex = 5;
		} else {
			p.pose = 4;
			p.frameIndex = 4;
		}
	}

	public static void stepFlash(AnimatedActor p) {
		if (p.frame == 8) {
			p.effectState = 0;
			p.frame = 0;
			p.frameIndex = 0;
			return;
		} else if (p.frame == 7 || p.frame == 6) {
			p.pose = 5;
			p.frameIndex = 7;
		} else if (p.frame == 5 || p.frame == 4) {
			p.pose = 5;
			p.frameIndex = 6;
		} else if (p.frame == 3 || p.frame == 2) {
			p.pose = 4;
			p.frameIndex = 5;
		} else {
			p.pose = 4;
			p.frameIndex = 4;
		}
	}

	/**
	 * Passes 1 to 5 through unchanged and maps any other value to 0; for example, 7 gives 0.
	 */
	private static int selectScale(int a) {
		switch (a) {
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

	// XOR-decodes the text, then splits it into length-prefixed strings
	private static void decodeStrings(String text, int key, String[] out,
			int start) {
		// Each char is XORed with key XOR a mask that cycles through seven constants by position.
		// For example, position 8 uses the case-1 mask.
		char[] chars = text.toCharArray();
		for (int i=0; i < chars.length; i++) {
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
			}
			chars[i] ^= key ^ mask;
		}
		int index;
		int pos;
		index = start;
		// Each entry is a length char followed by that many chars. If a length runs past the end
		// of the text, new String throws.
		for (pos = 0; pos < chars.length;) {
			int len = chars[pos++];
			out[index++] = new String(chars, pos, len).intern();
			pos += len;
		}
	}

	public static void clears() {
	}

}
