/*
 * Draws and moves a Monster that bobs up and down and can play a twelve-tick burst aimed at the
 * first of a list of targets. update drives both: the sway moves swayOffset from 0 to 18 and back
 * over 12 ticks, then pauses on swayTimer. While active10 is set, progress counts from 0 to 11 and
 * the burst then clears itself. setBehavior starts the burst, records its angle, and stops each
 * target with floating text. paint uses swayOffset, angle and progress to place the body and burst
 * images, and wander moves the sprite only while the sway is not paused.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BobbingSprite extends Monster {
    /**
     * Velocity 0, acceleration 1 and timer 0 start the sway on the first update.
     */
    private int swayVelocity = 0x322 ^ 0x322 ;
    private int swayAcceleration = 537 - 309 ^ 0xe5 ;
    private int swayTimer = 701 - 325 ^ 0x178 ;
    /**
     * Subtracted from the body's y in paint; the cycle keeps it between 0 and 18.
     */
    private int swayOffset ;
    /**
     * Angle from setBehavior to the first target, fed to TrigMath.cosine and TrigMath.sine in
     * paint.
     */
    private int angle ;
    private int progress ;
    /**
     * Set in update when idX equals screenHeight and idY equals originX; while it is true the sway
     * pause does not count down.
     */
    private boolean atTarget = (271 - 168 ^ 0x67) != 0 ;
    /**
     * True while the burst plays; setBehavior ignores new targets until it clears.
     */
    private boolean active10 ;
    private static byte[] byteTable ;
    private static String[] stringTable ;

    static {
        Static.regClass(246);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable=new String[(1136 - 213 ^ 0x1b4) - (462 - 367 ^ 0x139) ^ (0xa9 ^ 0x61)];
        decodeStrings("",525 - 245 ^ 0x1f2 ^ (37010 - 162 ^ 0x18c),stringTable,(915 - 428 ^ 0x63) - (757 - 388) ^ (0x8a ^ 0x99));
        ""
                .toCharArray()[0x210 ^ 0x217]^=0x11a
                ^ 0x3002;
        int mixed=(19650 - 378 ^ 0x165) << (124 - 66 ^ 0x2a) | 31866 - 497;
        // Four slots. Slot 0 stays 0, so frameWidth 0, 1, 2 and 3 map to sheet rows 0, 1, 2 and 2,
        // and paint mirrors the row for 3.
        byte[] table=new byte[509 - 490 ^ 0x17];
        table[0x190 ^ 0x191] = (byte) (24 - 23);
        table[0x28e ^ 0x28c] = (byte) (0x18c ^ 0x18e);
        table[0x2f3 ^ 0x2f0] = (byte) (178 - 176);
        byteTable=table;
    }

    public BobbingSprite() {
        // paint adds loaded2 to the body's y, so starting at 0 adds no shift.
        loaded2 = 665 - 665;
    }

    public final void paint(Graphics g) {
        if (!active) {
            // Anchor 3 is HCENTER|VCENTER, which centres the image on idX,idY.
            g.drawImage(GameResources.buttonImage, idX, idY, 422 - 419);
            if (negativeEffects != null) {
                for (int i = 414 - 32 ^ 0x17e; i < negativeEffects.size(); i++) {
                    ((SpriteAnimation) negativeEffects.elementAt(i)).draw(g, idX,
                            idY);
                }
            }
            if (GameResources.channels[typeId].image != null) {
                // Draws a 20 by 31 region at source y byteTable[frameWidth] * 31. Transform 2
                // mirrors it when frameWidth is 3. Anchor 33 is HCENTER|BOTTOM, and subtracting
                // swayOffset lifts the sprite.
                g.drawRegion(GameResources.channels[typeId].image,388 - 228 ^ 0xa0,
                        byteTable[frameWidth] * (0x338 ^ 0x327
                        ),0x118 ^ 0x10c,697 - 666,frameWidth == (387 - 376 ^ 8) ? 0xfb ^ 0xf9 : 640 - 415 ^ 0xe1,idX + offsetX,
                        idY - swayOffset + loaded2 + offsetY + hitBoxX,266 - 237 ^ 0x3c);
                if (active10) {
                    // The burst moves out 10 pixels per three ticks: progress 0 to 2 gives 0, 3 to
                    // 5 gives 10, 6 to 8 gives 20, and 9 to 11 gives 30. The cosine product is
                    // shifted right by 10, and y uses the negated sine because screen y grows
                    // downward.
                    int progressX = (709 - 699
                    ) * (progress / (0x1fa ^ 0x1f9)) * TrigMath.cosine(angle) >> (436 - 2 ^ 0x1b8);
                    int progressY = -((399 - 84 ^ 0x131) * (progress / (162 - 151 ^ 8)) * TrigMath.sine(angle)) >> 289 - 279;
                    // The source row is (11 - progress) / 3, which counts down through
                    // 3,3,3,2,2,2,1,1,1,0,0,0. Each 14 by 14 frame is centred 25 pixels above the
                    // point.
                    g.drawRegion(GameResources.getSpriteImage(573 - 540
                    ),0x3da ^ 0x3da,
                            ((0x19f ^ 0x194
                            ) - progress) / (415 - 412
                            ) * (0x2d4 ^ 0x2da
                                    ),127 - 113,226 - 212,316 - 316,idX + progressX,
                            idY + progressY - (537 - 200 ^ 0x148),432 - 50 ^ 0x17d);
                }
                if (positiveEffects != null) {
                    for (int i = 449 - 289 ^ 0xa0; i < positiveEffects.size();
                         ++i) {
                        ((SpriteAnimation) positiveEffects.elementAt(i)).draw(g,
                                idX, idY);
                    }
                }
            }
        }
        // Child drawing runs whether or not active is set.
        super.drawChildren(g);
    }

    public final void update() {
        super.update();
        // Trace from velocity 0 and acceleration 1: offsets 0,2,6,12,16,18,18,16,12,6,2,0. At the
        // last step velocity is back to 0 with acceleration 1, which starts the pause.
        if (swayTimer == 0) {
            swayOffset += swayVelocity;
            swayVelocity += swayAcceleration << (0x326 ^ 0x327);
            // The flip happens at ±6, so velocity swings between -6 and 6.
            if (TrigMath.abs(swayVelocity) > 550 - 546) {
                swayAcceleration = -swayAcceleration;
            }
            // At the midpoint, offset 18, the acceleration is -1, so only the return to 0 starts
            // the 8-tick pause.
            if (swayVelocity == 0 && swayAcceleration == (358 - 152 ^ 0xcf)) {
                swayTimer = 786 - 778;
            }
        }
        if (swayTimer > 0 && !atTarget) {
            swayTimer -= 0x318 ^ 0x319;
        }
        // Computed after the countdown, so it only takes effect on the next tick.
        if (idX == screenHeight && idY == originX) {
            atTarget=(0x36f ^ 0x36e) != 0;
        } else {
            atTarget=(0x343 ^ 0x343) != 0;
        }
        // The burst advances only while active is false and ends after 12 ticks with progress
        // reset.
        if (!active && active10) {
            progress += 0x32c ^ 0x32d;
            if (progress >= 583 - 571) {
                active10 = (5 ^ 5) != 0;
                progress = 0x12 ^ 0x12;
            }
        }
    }

    public final void wander() {
        // The parent's wander runs only when isBlocked returns true and the sway is not paused.
        if (!isBlocked()) {
            return;
        }
        if (swayTimer == 0) {
            super.wander();
        }
    }

    public final void setBehavior(Vector targets, byte direction) {
        if (active10) {
            return;
        }
        if (targets.size() > 0) {
            Actor2 target = (Sprite) targets.elementAt(0xc ^ 0xc);
            active10=(0x2b5 ^ 0x2b4) != 0;
            progress = 546 - 546;
            // dy is negated so the angle matches the negated sine used in paint.
            angle = TrigMath.angleOf(target.idX - idX, -(target.idY - idY));
            for (int i = 0x175 ^ 0x175; i < targets.size(); ++i) {
                Sprite sprite;
                if ((sprite = (Sprite) targets.elementAt(i)) != null) {
                    // Read before stopMoving, so the text shows the value held before that call,
                    // after stringTable[0], 15 pixels above idY + hitBoxX.
                    int shakeTime = sprite.shakeTime;
                    sprite.stopMoving();
                    Game.display.addFloatingText(new StringBuffer(stringTable[847 - 176 - (715 - 292
                    ) ^ (0x33 ^ 0xcb)]).append(shakeTime).toString(),714 - 492 ^ 0xde,
                            sprite.idX,sprite.idY + sprite.hitBoxX - (661 - 646
                            ),497 - 440 ^ 0x38,0xa9 ^ 0xffffff57);
                }
            }
            return;
        }
    }

    /**
     * Maps 1 to 5 onto themselves and every other index to 0.
     */
    private static int indexToValue(int index) {
        switch (index) {
            case 1:
                return 351 - 120 ^ 0xe6;
            case 2:
                return 295 - 142 ^ 0x9b;
            case 3:
                return 89 - 86;
            case 4:
                return 186 - 182;
            case 5:
                return 0x1ee ^ 0x1eb;
            default:
                return 48 - 48;
        }
    }

    // XOR-decodes a run of length-prefixed strings into result, starting at index start
    private static void decodeStrings(String encoded, int key, String[] result, int start) {
        char[] chars = encoded.toCharArray();
        // Each char's mask is chosen by its position mod 7 and XORed with the key.
        for (int i = 615 - 615; i < chars.length; i++) {
            int mask;
            switch (i % (202 - 195)) {
                case 0:
                    mask = 38835 - 18 ^ 0x18;
                    break;
                case 1:
                    mask = 0x3da ^ 0x5f8;
                    break;
                case 2:
                    mask = 44453 - 22 ^ 0x63;
                    break;
                case 3:
                    mask = 0x237 ^ 0x30f;
                    break;
                case 4:
                    mask = 0x174 ^ 0x5cae;
                    break;
                case 5:
                    mask = 0x2c8 ^ 0x2712;
                    break;
                default:
                    mask = 0x2de ^ 0xfeb1;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 355 - 280 ^ 0x4b;
        int slot = start;
        // Each string is a length char followed by that many chars and is stored in the next slot.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            result[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void clears() {
    }
}
