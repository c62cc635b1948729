/*
 * Drives a SpriteActor's attack animation, with resetFrame called once per frame. Each time
 * elapsed reaches 3 in phase 0, it fires a projectile whose angle comes from a per-direction table
 * indexed by step. period, loaded through setFrame then updatePeriod, sets how many steps run and
 * divides the amount per projectile or point.
 */
package game.dorrara8;

/**
 * Animation that, at a fixed tick, launches one projectile per step from a
 * per-direction table and, in phase 1, spawns floating points every other tick.
 */
public final class SpriteAnimator extends AnimationBase {

	/**
	 * step indexes the angle tables, tick counts phase-1 frames, and period starts at 1 so
	 * division before updatePeriod leaves amounts whole.
	 */
	private byte step;
	private byte tick;
	private byte period = 1;
	private int phase;
	private int frame;

	public SpriteAnimator(int unused) {
		phase = 0;
	}

	public final void setFrame(int i) {
		frame = i;
	}

	// Loads the step count for the current frame from frameTiming.
	public final int updatePeriod() {
		// Narrowed to a byte, so frameTiming entries above 127 wrap negative in period while the
		// int is still returned.
		period = (byte) frameTiming[frame];
		return frameTiming[frame];
	}

	public final void resetFrame(SpriteActor sc) {
		super.resetFrame(sc);
		// Actors with zero life get only the base reset.
		if (sc.life == 0) {
			return;
		}
		// An elapsed of 8 restarts the step and tick counters.
		if (sc.elapsed == 8){
			step = 0;
			tick = 0;
		}

		AnimationBase.updateIdleFrame(sc);

		if (sc.elapsed == 3 && phase == 0) {
			// Per-direction value tables, indexed by step.
			short[][] spriteTables = new short[4][];

			short[] s0 = new short[11];
			s0[0] = 90; s0[1] = 315; s0[2] = 225; s0[3] = 270; s0[4] = 315; s0[5] = 225;
			s0[6] = 90; s0[7] = 315; s0[8] = 225; s0[9] = 315; s0[10] = 225;
			spriteTables[0] = s0;

			short[] s1 = new short[11];
			s1[0] = 270; s1[1] = 135; s1[2] = 45; s1[3] = 90; s1[4] = 135; s1[5] = 45;
			s1[6] = 270; s1[7] = 135; s1[8] = 45; s1[9] = 135; s1[10] = 45;
			spriteTables[1] = s1;

			short[] s2 = new short[11];
			s2[0] = 180; s2[1] = 45; s2[2] = 315; s2[3] = 180; s2[4] = 45; s2[5] = 315;
			s2[6] = 180; s2[7] = 45; s2[8] = 315; s2[9] = 45; s2[10] = 315;
			spriteTables[2] = s2;

			short[] s3 = new short[11];
			// Entries 0, 3 and 6 stay at the array default of 0.
			s3[1] = 135; s3[2] = 225; s3[4] = 135; s3[5] = 225;
			s3[7] = 135; s3[8] = 225; s3[9] = 135; s3[10] = 225;
			spriteTables[3] = s3;

			short[][] cfg = spriteTables;

			// An out-of-range direction or step skips the launch, but step still advances below.
			if (sc.direction <= AnimationBase.hitOffsetX.length - 1
					&& sc.direction <= AnimationBase.hitOffsetY.length - 1
					&& sc.direction <= cfg.length - 1
					&& step <= cfg[sc.direction].length - 1) {
				GameScreen.addProjectileSpeed(3, sc, sc.owner,
						sc.idX + AnimationBase.hitOffsetX[sc.direction],
						sc.idY + AnimationBase.hitOffsetY[sc.direction],
						sc.goldAmount != 2000000 ? sc.goldAmount / period : sc.goldAmount,
						sc.category,
						cfg[sc.direction][step]);
			}
			step = (byte) (step + 1);
			// Resetting to 0 and the increment at the end give elapsed 1, so the next launch comes
			// three calls later. With period 3 this happens after steps 1 and 2, but not after
			// step 3.
			if (step < period) {
				sc.elapsed = 0;
			}
		}

		// In phase 1, every other tick spawns 1, 2 or 4 floating points depending on frame.
		if (tick % 2 == 0 && phase == 1) {
			int count = 1;
			// Frames 4 to 6 spawn 2 points, frames 7 and up spawn 4, and the rest spawn 1.
			if (frame < 7 && frame > 3) {
				count = 2;
			} else if (frame >= 7) {
				count = 4;
			}

			for (int i = 0; i < count; i++) {
				FloatingPoints pt = new FloatingPoints(this,
						sc.owner.idX,
						sc.owner.idY - 200,
						sc.owner);
				pt.value = sc.goldAmount != 2000000
						? sc.goldAmount / period
						: sc.goldAmount;
				EffectList.backEffects.addElement(pt);
				EffectList.addBack(sc.idX, sc.idY - 15, 23);
			}
		}

		sc.elapsed = (short) (sc.elapsed + 1);
		if (phase == 1) {
			tick = (byte) (tick + 1);
		}
	}

	public final void attachAnimated(Event ev) {
	}

	private static int selectConstant(int c) {
		switch (c) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
