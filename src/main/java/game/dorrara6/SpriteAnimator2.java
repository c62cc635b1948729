/*
 * Animation step that, on each resetState for an active actor, advances the actor's frameCounter
 * and acts when it reaches 9. With frameDelay at zero it fires beams placed by direction and beam
 * index, rewinding the counter so one beam goes out per call until scale beams are done. Otherwise
 * it queues a Missile with text labels. setStep chooses the mode, and getLayer derives scale from
 * it.
 */
package game.dorrara6;

import g.Static;

public final class SpriteAnimator2 extends AnimationBase {

	private int frameDelay = 0;
	private byte scale = 1;
	private byte frameIndex;
	private int mode;

	public SpriteAnimator2(int kind) {
	}

	public final void setStep(int step) {
		this.mode = step;
	}

	/**
	 * Caches the mode's frameTable entry as scale, which caps the beams in one sequence and
	 * divides frameTime among them.
	 */
	public final int getLayer() {
		this.scale = (byte) AnimationBase.frameTable[this.mode];
		return AnimationBase.frameTable[this.mode];
	}

	public final void resetState(Actor actor) {
		super.resetState(actor);
		// An actor with status 0 gets only the base reset, with no counting.
		if(actor.status == 0) return; 
		// A counter of 16 starts a fresh sequence, so the beam index restarts at the first offset.
		if (actor.frameCounter == 16) {
			this.frameIndex = 0;
		}

		updateHit(actor);
		if (actor.frameCounter == 9) {
			try {
				if (this.frameDelay == 0) {
					// frameTime is split by scale unless it is 2000000, which passes unchanged;
					// for example 300 with scale 3 gives each beam 100.
					MapScreen.addBeamWithLevel(4, actor, actor.parent,
						   actor.idX + hitboxX[actor.direction] + offsetX[this.frameIndex],
						   actor.idY + hitboxY[actor.direction] + offsetY[this.frameIndex],
						   actor.frameTime != 2000000 ? actor.frameTime / this.scale : actor.frameTime,
						   actor.moveSpeed3, frameTable12[actor.direction][this.frameIndex]);
					this.frameIndex = (byte) (this.frameIndex + 1);
					// Rewinding to 8 lets the increment at the end bring the counter back to 9, so
					// the next call fires the next beam.
					if (this.frameIndex < this.scale) {
						actor.frameCounter = 8;
					}
				} else {
					Missile missile = new Missile(actor.idX, actor.idY + 30, actor.parent, 2, true);
					// Modes 1 through 6 give a non-reversed missile; mode 0 and modes 7 and above
					// reverse it.
					if (this.mode > 0 && this.mode < 7) {
						missile.reversed = false;
					} else {
						missile.reversed = true;
					}

					// A frameTime of 0 or 2000000 leaves the first label unset.
					if (actor.frameTime != 0 && actor.frameTime != 2000000) {
						missile.labels[0] = new StringBuffer(strings[0]).append(actor.frameTime).toString();
					}

					// The second label is set only for a nonzero index that is within the messages
					// array.
					if (actor.moveSpeed3 != 0 && actor.moveSpeed3 < MessageBox.messages.length) {
						missile.labels[1] = MessageBox.messages[actor.moveSpeed3];
					}

					EffectList.backList.addElement(missile);
				}
			} catch (Exception e) {
			}
		}

		// Runs on every call for an active actor, including right after a rewind to 8.
		++actor.frameCounter;
	}

	public final void attachTo(Event event) {
	}

	private static byte[] offsetX;

	private static byte[] offsetY;

	public static short[][] frameTable12;

	private static String[] strings;

	private static int indexToValue(int p0) {
		switch (p0) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the input, then splits it into length-prefixed strings stored from startIndex on.
	private static void decodeStrings(String input, int key, String[] out, int startIndex) {
		char[] operBuf = input.toCharArray();

		for (int i = 0; i < operBuf.length; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 7316; break;
				case 1: mask = 48854; break;
				case 2: mask = 35454; break;
				case 3: mask = 30337; break;
				case 4: mask = 35794; break;
				case 5: mask = 28649; break;
				default: mask = 52715; break;
			}
			operBuf[i] ^= key ^ mask;
		}

		int pos = 0;
		int strIdx = startIndex;
		while (pos < operBuf.length) {
			int len = operBuf[pos++];
			out[strIdx++] = new String(operBuf, pos, len).intern();
			pos += len;
		}
	}

	static { 
		// Registers the class and then runs cinitclone, so the offset and angle tables exist
		// before any actor is animated.
		Static.regClass(147);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 26499, strings, 0);
		"".toCharArray()[10] ^= 3862;
		int seed = 0x60C574F6;

		// Beam i is shifted by (offsetX[i], offsetY[i]); for example beam 0 sits at the hitbox
		// point and beam 5 is shifted 20 on both axes.
		byte[] xOffsets = new byte[9];
		xOffsets[1] = 20;
		xOffsets[2] = 20;
		xOffsets[5] = 20;
		xOffsets[6] = 20;
		xOffsets[7] = 20;
		xOffsets[8] = 20;
		offsetX = xOffsets;

		byte[] yOffsets = new byte[9];
		yOffsets[3] = 20;
		yOffsets[4] = 20;
		yOffsets[5] = 20;
		yOffsets[6] = 20;
		yOffsets[7] = 20;
		yOffsets[8] = 20;
		offsetY = yOffsets;

		// Rows follow actor.direction and columns follow the beam index; each value, a multiple of
		// 45, is passed as the beam's last argument.
		frameTable12 = new short[][] { { 90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225 }, { 270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45 }, { 180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315 }, { 0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225 } };
	}

	public static void clears() {
	}

}
