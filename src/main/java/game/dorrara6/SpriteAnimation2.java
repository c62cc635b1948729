/*
 * Advances a unit's attack animation one tick per resetState call. In mode 0, each time
 * frameCounter reaches 3 it fires a beam at the value picked by unit kind and volley step. It
 * rewinds the counter until speed beams have gone out. In mode 1 it spawns floating texts on every
 * other tick, more of them at higher frame values. speed comes from frameTable through getLayer
 * and divides the unit's frameTime.
 */
package game.dorrara6;

public final class SpriteAnimation2 extends UnitAnimation {

    /**
     * Set by setStep; indexes frameTable and chooses how many texts mode 1 spawns.
     */
    private int frame;
    private int mode;
    private byte step;
    private byte tick;
    /**
     * Starts at 1 and is replaced by getLayer. It must be nonzero whenever frameTime is not
     * 2000000, because it is used as a divisor.
     */
    private byte speed = (byte) 1;

    public SpriteAnimation2(int step) {
        this.mode = 0;
    }

    @Override
    public final void setStep(int step) {
        this.frame = step;
    }

    @Override
    public final int getLayer() {
        this.speed = (byte) UnitAnimation.frameTable[this.frame];
        return UnitAnimation.frameTable[this.frame];
    }

    @Override
    public final void resetState(BattleUnit s) {
        super.resetState(s);
        // With animating at zero, only the base reset runs; the counter is not advanced.
        if (s.animating == (910 - 910)) {
            return;
        }
        // A counter of 8 starts a new volley, so the beam step and text tick restart from 0.
        if (s.frameCounter == 8) {
            this.step = (byte) 0;
            this.tick = (byte) 0;
        }
        UnitAnimation.updateDeath(s);
        if (s.frameCounter == 3 && this.mode == 0) {
            // values per unit kind and step
            short[][] table = new short[4][];
            int idx0 = 0;
            short[] row1 = new short[11];
            row1[0] = (short) 90;
            row1[1] = (short) 315;
            row1[2] = (short) 225;
            row1[3] = (short) 270;
            row1[4] = (short) 315;
            row1[5] = (short) 225;
            row1[6] = (short) 90;
            row1[7] = (short) 315;
            row1[8] = (short) 225;
            row1[9] = (short) 315;
            row1[10] = (short) 225;
            table[idx0] = row1;
            int idx1 = 1;
            short[] row2 = new short[11];
            row2[0] = (short) 270;
            row2[1] = (short) 135;
            row2[2] = (short) 45;
            row2[3] = (short) 90;
            row2[4] = (short) 135;
            row2[5] = (short) 45;
            row2[6] = (short) 270;
            row2[7] = (short) 135;
            row2[8] = (short) 45;
            row2[9] = (short) 135;
            row2[10] = (short) 45;
            table[idx1] = row2;
            int idx2 = 2;
            short[] row3 = new short[11];
            row3[0] = (short) 180;
            row3[1] = (short) 45;
            row3[2] = (short) 315;
            row3[3] = (short) 180;
            row3[4] = (short) 45;
            row3[5] = (short) 315;
            row3[6] = (short) 180;
            row3[7] = (short) 45;
            row3[8] = (short) 315;
            row3[9] = (short) 45;
            row3[10] = (short) 315;
            table[idx2] = row3;
            short[] row4 = new short[11];
            row4[1] = (short) 135;
            row4[2] = (short) 225;
            row4[4] = (short) 135;
            row4[5] = (short) 225;
            row4[7] = (short) 135;
            row4[8] = (short) 225;
            row4[9] = (short) 135;
            row4[10] = (short) 225;
            table[3] = row4;
            short[][] model = table;
            // The beam needs the kind to index both hitbox arrays and the table, and the step to
            // fit the 11-entry row. Otherwise no beam fires, but step still advances.
            if (s.kind <= UnitAnimation.hitboxX.length - 1 && s.kind <= UnitAnimation.hitboxY.length - 1 && s.kind <= model.length - 1 && this.step <= model[s.kind].length - 1) {
                // The beam's time is frameTime / speed unless frameTime is the 2000000 value,
                // which passes through unchanged; for example, 600 with speed 3 gives 200.
                MapScreen.addBeamWithLevel(3, s, s.parent, s.idX + UnitAnimation.hitboxX[s.kind], s.idY + UnitAnimation.hitboxY[s.kind], s.frameTime != 2000000 ? s.frameTime / this.speed : s.frameTime, s.moveSpeed3, model[s.kind][this.step]);
            }
            this.step += 1;
            if (this.step < this.speed) {
                s.frameCounter = (short) 0;
            }
        }

        // Runs on even ticks: one text for frame 3 or less, two for 4 to 6, four for 7 and up.
        if (this.tick % 2 == 0 && this.mode == 1) {
            int count = 1;
            if (this.frame < 7 && this.frame > 3) {
                count = 2;
            } else if (this.frame >= 7) {
                count = 4;
            }
            for (int n = 0; n < count; n ++) {
                FloatingText text = new FloatingText(this, s.parent.idX, s.parent.idY - 200, s.parent);
                text.count = s.frameTime != 2000000 ? s.frameTime / this.speed : s.frameTime;
                EffectList.backList.addElement(text);
                EffectList.addToBack(s.idX, s.idY - 15, 23);
            }
        }
        s.frameCounter += 1;
        if (this.mode == 1) {
            this.tick += 1;
        }
    }

    @Override
    public final void attachTo(Monster2 s) {}

    private static int levelValue(int index) {
        switch (index) {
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
}
