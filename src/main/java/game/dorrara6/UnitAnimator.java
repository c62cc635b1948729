/*
 * Animates a unit's attack one action tick per resetState call. While the tick sits at 10, mode 0
 * fires a bolt carrying an equal share of the damage and winds the tick back to 7, until stepSize
 * bolts have gone out. stepSize comes from UnitAnimation.frameTable at the index given to setStep,
 * and is cached by getLayer.
 */
package game.dorrara6;

public final class UnitAnimator extends UnitAnimation {

    private int frameIndex;

    /**
     * Starts at 1; the damage is divided by it, so a zero from frameTable would throw unless the
     * damage is 2000000.
     */
    private byte stepSize = (byte) (580 - 159 ^ 0x1a4);

    private int elapsed = 157 - 157;

    private int mode;

    public UnitAnimator(int type) {
        this.mode = 402 - 402;
    }

    public final void setStep(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Call this after setStep so that stepSize matches the chosen frame; the byte cast wraps table
     * values outside -128..127.
     */
    public final int getLayer() {
        this.stepSize = (byte) UnitAnimation.frameTable[this.frameIndex];
        return UnitAnimation.frameTable[this.frameIndex];
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.stateFlag == 0) {
            ;
        } else {
            // A tick of 15 starts a new attack, so the count of bolts fired begins again.
            if (unit.actionTick == (677 - 289 ^ 0x18b)) {
                this.elapsed = 555 - 555;
            }

            UnitAnimation.updateWalk(unit);
            if (unit.actionTick == 118 - 108) {
                if (this.mode == 0) {
                    // The damage 2000000 is passed unsplit; any other value is divided, for
                    // example 100 / 3 gives 33 for each of the three bolts.
                    MapScreen.addBolt(491 - 467 ^ 0x18, unit, unit.target, unit.idX, unit.idY - (246 - 231), unit.damage != 2000739 - 739 ? unit.damage / this.stepSize : unit.damage, unit.hitEffect, 250 - 248);
                    this.elapsed += 235 - 89 ^ 0x93;
                    // repeat the effect frame until enough steps have passed
                    if (this.elapsed < this.stepSize) {
                        // Setting 7 plus the increment below gives 8, so the tick reaches 10 again
                        // two calls later and fires the next bolt.
                        unit.actionTick = (short) (0x2c3 ^ 0x2c4);
                    }
                } else {
                    int offset = 391 - 83 ^ 0x134;
                    int dx;
                    // The line starts 10 pixels right for direction 3 and 10 pixels left
                    // otherwise, 22 above the unit.
                    if (unit.direction == 255 - 252) {
                        dx = 214 - 204;
                    } else {
                        dx = 411 - 421;
                    }

                    Game.display.addLine(unit, unit.target, dx, 917 - 939, unit.direction, unit.damage != (2000651 - 440 ^ 0x1d3) ? unit.damage / this.stepSize : unit.damage, 386 - 92 ^ 0x127);
                    EffectList.addToBack(unit.target.idX, unit.target.idY - (0x223 ^ 0x22c), 0x71 ^ 0x51);
                    EffectList.addToBack(unit.target.idX, unit.target.idY - (582 - 292 ^ 0x128), 0x1f5 ^ 0x1fc);
                }
            }

            unit.actionTick += 462 - 256 ^ 0xcf;
        }
    }

    public final void attachTo(Monster2 monster) {
    }

    /**
     * Returns code unchanged for 1 to 5 and 0 for anything else.
     */
    private static int lookupCode(int code) {
        switch (code) {
            case 1:
                return 0x399 ^ 0x398;
            case 2:
                return 761 - 318 ^ 0x1b9;
            case 3:
                return 0x1ca ^ 0x1c9;
            case 4:
                return 280 - 98 ^ 0xb2;
            case 5:
                return 281 - 276;
            default:
                return 0x1b6 ^ 0x1b6;
        }
    }
}
