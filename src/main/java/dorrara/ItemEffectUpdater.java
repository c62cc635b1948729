/*
 * Steps an AnimatedActor through a fixed sequence, one step each time resetActor is called. The
 * actor's frame counter selects its pendingFlag and frameIndex values. Frame 3 fires the visible
 * effects on the owner, and frame 8 disables the actor and rewinds it. A one-entry string table is
 * decoded in the static initializer and read when a number is shown. onFrame does nothing for
 * monsters.
 */
package dorrara;

import unnamed.Static;

public final class ItemEffectUpdater extends EffectAnimator {
	private static String[] strings;

	static {
		// cinitclone must run here so that strings is filled before resetActor can read it.
		Static.regClass(294);
		cinitclone();
	}

	public final void onFrame(Monster monster) {
	}

	public final void resetActor(AnimatedActor animatedActor) {
		super.resetActor(animatedActor);
		// A disabled actor is handled only by the superclass, and its frame is not advanced.
		if (animatedActor.enabledFlag == ((byte) (66 - 66))) {
			return;
		}
		// Frame 8 ends the sequence. The increment at the end of the method still runs, so a
		// finished actor is left disabled at frame 1.
		if (animatedActor.frame == ((short) (14 - 6))) {
			animatedActor.enabledFlag = (byte) (66 - 66);
			animatedActor.frame = (short) (471 - 471);
			animatedActor.frameIndex = (short) (223 - 223);
		} else if (animatedActor.frame == ((short) (175 - 168)) || animatedActor.frame == ((short) (663 - 488 ^ 0xa9))) {
			animatedActor.pendingFlag = (byte) (0x22b ^ 0x22e);
			animatedActor.frameIndex = (short) (0x39e ^ 0x399);
		} else if (animatedActor.frame == ((short) (725 - 720)) || animatedActor.frame == ((short) (589 - 422 ^ 0xa3))) {
			animatedActor.pendingFlag = (byte) (703 - 291 ^ 0x199);
			animatedActor.frameIndex = (short) (430 - 149 ^ 0x11f);
		} else if (animatedActor.frame == ((short) (449 - 402 ^ 0x2c)) || animatedActor.frame == ((short) (739 - 737))) {
			animatedActor.pendingFlag = (byte) (729 - 286 ^ 0x1bf);
			animatedActor.frameIndex = (short) (0x16d ^ 0x168);
		} else {
			animatedActor.pendingFlag = (byte) (949 - 945);
			animatedActor.frameIndex = (short) (967 - 963);
		}
		// Effects fire once per pass, at frame 3, and only when the actor has an owner.
		if (animatedActor.frame == ((short) (7 - 4)) && animatedActor.owner != null) {
			// For an owner with cellType 1, byteB 0 spawns back-list effect 11 ten pixels above
			// the owner and resets the monster. byteB 2 spawns effect 12 and stops the monster's
			// movement. The cast requires such owners to be Monsters.
			if (animatedActor.owner.cellType == (269 - 214 ^ 0x36)) {
				if (animatedActor.byteB == ((byte) 0)) {
					SpriteList.spawnBack(animatedActor.owner.idX, animatedActor.owner.idY - (0x78 ^ 0x72), 0x3b9 ^ 0x3b2);
					((Monster) animatedActor.owner).reset();
				} else if (animatedActor.byteB == ((byte) (574 - 424 ^ 0x94))) {
					SpriteList.spawnBack(animatedActor.owner.idX, animatedActor.owner.idY - (0x1e3 ^ 0x1e9), 273 - 261);
					((Monster) animatedActor.owner).stopMoving();
				}
			}
			animatedActor.owner.frames = 0x283 ^ 0x281;
			// A screenX of 0 or 2000000 shows no number. Any other value is shown after string 0,
			// 15 pixels above the owner, with back-list effect 15 spawned 20 pixels up.
			if (!(animatedActor.screenX == 0 || animatedActor.screenX == 2000841 - 841)) {
				Game.display.showText(new StringBuffer(strings[(1151 - 315 ^ 0x1eb) - (0x3bc ^ 0x113)]).append(animatedActor.screenX).toString(), 0x76 ^ 0x76, animatedActor.owner.idX, animatedActor.owner.idY - (586 - 259 ^ 0x148), 15 - 16, 0x3bc ^ 0xfffffc42);
				SpriteList.spawnBack(animatedActor.owner.idX, animatedActor.owner.idY - (0x280 ^ 0x294), 238 - 140 ^ 0x6d);
			}
			// byteB also indexes ScreenMessage.messages; a value of 0 or one past the end shows
			// nothing.
			if (!(animatedActor.byteB == ((byte) 0) || animatedActor.byteB >= ScreenMessage.messages.length)) {
				Game.display.showText(ScreenMessage.messages[animatedActor.byteB], 0xf7 ^ 0xf7, animatedActor.owner.idX, animatedActor.owner.idY - (406 - 164 ^ 0xfd), 0x1f3 ^ 0x1f1, 0x14f ^ 0xfffffeb1);
			}
		}
		// The step happens after the branches, so the values set above belong to the frame before
		// it. For example, frame 3 yields pendingFlag 4 and frameIndex 5, then leaves frame at 4.
		animatedActor.frame = (short) (animatedActor.frame + (0x7a ^ 0x7b));
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 575 - 574;
			case 2:
				return 580 - 578;
			case 3:
				return 696 - 264 ^ 0x1b3;
			case 4:
				return 0x347 ^ 0x343;
			case 5:
				return 479 - 437 ^ 0x2f;
			default:
				return 483 - 18 ^ 0x1d1;
		}
	}

	/**
	 * Each char is XORed with key and with one of seven position constants, chosen by index mod 7.
	 * The buffer is then read as records of one length char followed by that many chars, and each
	 * record is interned into strArr from index i upward.
	 */
	private static void decodeStrings(String str, int key, String[] strArr, int i) {
		char[] data = str.toCharArray();
		int i4 = 0x2cd ^ 0x2cd;
		while (i4 < data.length) {
			int shiftSigma;
			switch (i4 % (337 - 235 ^ 0x61)) {
				case 0:
					shiftSigma = 0xcf ^ 0xd44d;
					break;
				case 1:
					shiftSigma = 63015 - 420;
					break;
				case 2:
					shiftSigma = 3546 - 461 ^ 0xcb;
					break;
				case 3:
					shiftSigma = 0x3d7 ^ 0xa74b;
					break;
				case 4:
					shiftSigma = 50985 - 840;
					break;
				case 5:
					shiftSigma = 0x2b4 ^ 0x234f;
					break;
				default:
					shiftSigma = 14908 - 139 ^ 0x1d5;
					break;
			}
			data[i4] = (char) (data[i4] ^ (key ^ shiftSigma));
			i4++;
		}
		int i5 = 248 - 248;
		int i6 = i;
		while (i5 < data.length) {
			int size = data[i5];
			strArr[i6] = new String(data, i5 + 1, size).intern();
			i5 += size + 1;
			i6++;
		}
	}

	/**
	 * Allocates a one-entry table and fills it from index 0 through decodeStrings.
	 */
	public static void cinitclone() {
		strings = new String[(0x263 ^ 0x30c) - (0x212 ^ 0x26b) ^ (303 - 59 ^ 3)];
		decodeStrings("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings, 629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
		"".toCharArray()[0x1fb ^ 0x1f9] = (char) ("".toCharArray()[0x1fb ^ 0x1f9] ^ (0x282 ^ 0x6d47));
		int packed = (9155 - 189 ^ 0x1b2) << 141 - 125 | 8841 - 90;
	}

	public static void clears() {
	}
}
