/*
 * Drives a monster's attack sequence frame by frame through resetState, which acts only while
 * unit.status is nonzero. In stage 0, each time animTick reaches 3 it fires one missile volley at
 * the angle for the unit's facing and current step, then rewinds animTick until step reaches
 * scale. In stage 1, it spawns floating labels and back-list effects on even ticks. scale is
 * refreshed only by getLayer from frameIndices at the direction chosen with setLayer.
 */
package game.dorrara2;

public final class MonsterBehavior extends SpriteEffects {
    /**
     * Index into frameIndices, which getLayer uses; it also sets the label count in stage 1.
     */
    private int direction;
    private byte tick;
    private int stage;
    private byte step;
    private byte scale = 1;

    public MonsterBehavior(int kind) {
        this.stage = 0;
    }

    public final void setLayer(int direction) {
        this.direction = direction;
    }

    public final int getLayer() {
        // Caches the frame entry as a byte so resetState can use it as the volley count and
        // divisor.
        this.scale = (byte)frameIndices[this.direction];
        return frameIndices[this.direction];
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.status != 0) {
            // animTick 8 restarts the volley step and the label tick.
            if (unit.animTick == 8) {
                this.step = 0;
                this.tick = 0;
            }

            SpriteEffects.updateIdle(unit);
            if (unit.animTick == 3 && this.stage == 0) {
                // Per-facing sequences of missile angles in degrees.
                short[][] angles = new short[4][];
                angles[0] = new short[]{(short)90, (short)315, (short)225, (short)270, (short)315, (short)225, (short)90, (short)315, (short)225, (short)315, (short)225};
                angles[1] = new short[]{(short)270, (short)135, (short)45, (short)90, (short)135, (short)45, (short)270, (short)135, (short)45, (short)135, (short)45};
                angles[2] = new short[]{(short)180, (short)45, (short)315, (short)180, (short)45, (short)315, (short)180, (short)45, (short)315, (short)45, (short)315};
                angles[3] = new short[]{(short)0, (short)135, (short)225, (short)0, (short)135, (short)225, (short)0, (short)135, (short)225, (short)135, (short)225};
                // If facing falls outside any of the three tables, or step runs past the 11
                // angles, no missile is fired, but step still advances.
                if (unit.facing <= frameRadii.length - 1 && unit.facing <= attackRanges.length - 1 && unit.facing <= angles.length - 1 && this.step <= angles[unit.facing].length - 1) {
                    // The sentinel 2000000 is passed through unchanged; any other value is split
                    // across volleys, so 300 with scale 3 gives 100 per missile.
                    GameScreen.addMissileWithLevel(3, unit, unit.owner, unit.idX + frameRadii[unit.facing], unit.idY + attackRanges[unit.facing], unit.offsetX7 != 2000000 ? unit.offsetX7 / this.scale : unit.offsetX7, unit.level, angles[unit.facing][this.step]);
                }

                ++this.step;
                if (this.step < this.scale) {
                    unit.animTick = 0;
                }
            }

            if (this.tick % 2 == 0 && this.stage == 1) {
                int labelCount = 1;
                // Direction 4 to 6 yields 2 labels, 7 or more yields 4, and anything else yields
                // 1.
                if (this.direction < 7 && this.direction > 3) {
                    labelCount = 2;
                } else if (this.direction >= 7) {
                    labelCount = 4;
                }

                for(int n = 0; n < labelCount; ++n) {
                    FloatingLabel label;
                    (label = new FloatingLabel(this, unit.owner.idX, unit.owner.idY - 200, unit.owner)).count = unit.offsetX7 != 2000000 ? unit.offsetX7 / this.scale : unit.offsetX7;
                    EffectList.backList.addElement(label);
                    // Each label also adds back-list effect 23, placed 15 units above the unit.
                    EffectList.addBack(unit.idX, unit.idY - 15, 23);
                }
            }

            ++unit.animTick;
            if (this.stage == 1) {
                ++this.tick;
            }

        }
    }

    public final void paint(DrawContext context) {}

    private static int indexOrZero(int value) {
        switch (value) {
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
