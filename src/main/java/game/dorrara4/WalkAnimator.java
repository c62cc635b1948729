/*
 * Drives a staged effect on an actor with a nonzero stateFlag: each resetEffect call advances
 * actor.elapsedTicks, and when it reaches 3 the animator spawns a beam through
 * GameWorld.addBeamLevel, repeating every three calls for up to speed beams. setEffectState picks
 * an index into frameXOffsets, and getEffectState reads that entry and also caches it in speed.
 * speed then sets both the number of beams and the divisor for each beam's share of actor.exp. The
 * step counter picks each beam's table value and is reset when elapsedTicks reaches 8.
 */
package game.dorrara4;

public final class WalkAnimator extends EffectAnimator {
    private int frame;
    private int phase = 150 ^ 150;
    private byte step;
    private byte tick;
    private byte speed = 1;

    public WalkAnimator(int idx) {
    }

    @Override
    public final void setEffectState(int frameIndex) {
        this.frame = frameIndex;
    }

    @Override
    public final int getEffectState() {
        // The cast keeps only the low eight bits in speed, while the full value is returned to the
        // caller.
        this.speed = (byte) frameXOffsets[this.frame];
        return frameXOffsets[this.frame];
    }

    @Override
    public final void attachEffect(Monster monster) {
    }

    @Override
    public final void resetEffect(Actor actor) {
        // The base reset runs first; a zero stateFlag then skips all of this class's work,
        // including the tick increment at the end.
        super.resetEffect(actor);
        if (actor.stateFlag == 0) {
            return;
        }
        // Reaching 8 restarts the beam sequence at step 0.
        if (actor.elapsedTicks == 8) {
            this.step = (byte) 0;
            this.tick = (byte) 8 ^ 8;
        }
        EffectAnimator.updateFlashEffect(actor);
        if (actor.elapsedTicks == 3 && this.phase == 0) {
            // Values picked by actor.kind and the current step.
            short[][] shortTable = new short[4][];
            int dIdx = 0;
            short[] tbl0 = new short[11];
            tbl0[0] = (short) 90;
            tbl0[1] = (short) 315;
            tbl0[2] = (short) 225;
            tbl0[3] = (short) 270;
            tbl0[4] = (short) 315;
            tbl0[5] = (short) 225;
            tbl0[6] = (short) 90;
            tbl0[7] = (short) 315;
            tbl0[8] = (short) 225;
            tbl0[9] = (short) 315;
            tbl0[10] = (short) 225;
            shortTable[dIdx] = tbl0;
            int nIdx = 1;
            short[] tbl1 = new short[11];
            tbl1[0] = (short) 270;
            tbl1[1] = (short) 135;
            tbl1[2] = (short) 45;
            tbl1[3] = (short) 90;
            tbl1[4] = (short) 135;
            tbl1[5] = (short) 45;
            tbl1[6] = (short) 270;
            tbl1[7] = (short) 135;
            tbl1[8] = (short) 45;
            tbl1[9] = (short) 135;
            tbl1[10] = (short) 45;
            shortTable[nIdx] = tbl1;
            int ff = 2;
            short[] r3 = new short[11];
            r3[0] = (short) 180;
            r3[1] = (short) 45;
            r3[2] = (short) 315;
            r3[3] = (short) 180;
            r3[4] = (short) 45;
            r3[5] = (short) 315;
            r3[6] = (short) 180;
            r3[7] = (short) 45;
            r3[8] = (short) 315;
            r3[9] = (short) 45;
            r3[10] = (short) 315;
            shortTable[ff] = r3;
            short[] r4 = new short[11];
            r4[1] = (short) 135;
            r4[2] = (short) 225;
            r4[4] = (short) 135;
            r4[5] = (short) 225;
            r4[7] = (short) 135;
            r4[8] = (short) 225;
            r4[9] = (short) 135;
            r4[10] = (short) 225;
            shortTable[3] = r4;
            short[][] st = shortTable;
            // actor.kind must index effectDurations, effectSteps and the four table rows, and step
            // must fall within the row's 11 entries; otherwise no beam is spawned, but step still
            // advances.
            if (actor.kind <= EffectAnimator.effectDurations.length - 1 && actor.kind <= EffectAnimator.effectSteps.length - 1 && actor.kind <= st.length - 1 && this.step <= st[actor.kind].length - 1) {
                // The beam starts offset from the actor by the entries for its kind and carries
                // actor.exp split by speed: exp 600 with speed 3 gives 200 per beam, while exp
                // equal to 2000000 is passed whole.
                GameWorld.addBeamLevel(3, actor, actor.owner, actor.idX + EffectAnimator.effectDurations[actor.kind], actor.idY + EffectAnimator.effectSteps[actor.kind], actor.exp != 2000000 ? actor.exp / this.speed : actor.exp, actor.moveSpeed, st[actor.kind][this.step]);
            }
            this.step += 1;
            // Setting elapsedTicks to 0 and then applying the increment below leaves it at 1, so
            // the next beam fires three calls later. With speed 3, beams go out at steps 0, 1 and
            // 2, then stop until step is reset.
            if (this.step < this.speed) {
                actor.elapsedTicks = (short) 0;
            }
        }
        if (this.tick % 2 == 0 && this.phase == 1) {
            int count = 1;
            if (this.frame < 7 && this.frame > 3) {
                count = 2;
            } else if (this.frame >= 7) {
                count = 4;
            }
            for (int k = 458 - 458; k < count; ++k) {
                FloatingLabel2 lb = new FloatingLabel2(this, actor.owner.idX, actor.owner.idY - 200, actor.owner);
                if (actor.exp != 2000000) {
                    lb.count = actor.exp / this.speed;
                } else {
                    lb.count = actor.exp;
                }
                EffectList.background.addElement(lb);
                EffectList.addBackground(actor.idX, actor.idY - 15, 23);
            }
        }
        // The increment comes after all checks, so the value tested at the top of the next call is
        // one higher than at the end of this one.
        actor.elapsedTicks += 1;
        if (this.phase == 1) {
            this.tick += 1;
        }
    }

    private static int selectConstant(int value) {
        switch (value) {
            default:
                return 96 - 96;
            case 1:
                return 604 - 191 ^ 412;
            case 2:
                return 850 ^ 848;
            case 3:
                return 298 - 271 ^ 24;
            case 4:
                return 36 - 4 ^ 36;
            case 5:
                return 188 - 102 ^ 83;
        }
    }
}
