/*
 * Enemy sprite that draws its frame together with buff, debuff and effect animations, and runs a
 * small state machine on each update. update advances the effect animations, the knockback offset,
 * the push offsets and the velocities, then acts on stateId. In state 2 it alternates layers and
 * chases. In state 3 it shows floating text and launches HomingSprites, then returns to state 2.
 * In state 5 it drifts while spawning up to 15 effect animations. render reads the layer,
 * knockbackTimer and offsets that update changes, and takes a plain or mirrored frame from the
 * transforms table.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectSprite2 extends EnemySprite {
    /**
     * Live SpriteAnimation effects; update removes finished ones and sets idle to true once the
     * list is empty.
     */
    private Vector effects = new Vector();
    /**
     * Transform for each four-frame strip, indexed by frame / 4.
     */
    private static int[] transforms;
    /**
     * Counts the effects spawned in state 5; spawning stops once it reaches 15.
     */
    private byte spawnCount = (byte) (0x36b ^ 0x36b);

    static {
        Static.regClass(141);
        // Runs during class initialization, so transforms and strings are filled before render or
        // state 3 can read them.
        cinitclone();
    }

    public final void render(Graphics graphics) {
        // While a knockback offset is active, layer flips 0, 1, 0, 1 on each render, so the body
        // alternates between two frames; a layer of 2 or 3 set by update becomes 0 here.
        if (knockbackTimer != 0) {
            layer += 618 - 617;
            if (layer > (0x260 ^ 0x261)) {
                layer = (byte) (22 - 8 ^ 0xe);
            }
        }

        if (GameAssets.actorSlots[typeIndex] != null) {
            // The frame number selects both the strip row (frame % 4) and the transform (frame /
            // 4).
            byte frame = EnemySprite.frameTable[GameAssets.actorSlots[typeIndex].frameBase][animId][layer];

            // The background tile is centred on the sprite position (anchor 3 is HCENTER |
            // VCENTER) and lies beneath everything else.
            graphics.drawImage(GameAssets.bgTile, idX, idY, 0x216 ^ 0x215);
            // Debuffs are drawn before the body so they appear behind it; buffs are drawn after
            // it, on top.
            if (debuffList != null) {
                for (int index = 484 - 415 ^ 0x45; index < debuffList
                        .size(); ++index) {
                    ((SpriteAnimation2) debuffList.elementAt(
                            index)).drawFrame(graphics, idX, idY);
                }
            }

            // The source is one row of a vertical strip at y = (frame % 4) * frameHeight, so frame
            // 6 reads row 2 with transforms[1]. The destination subtracts the anchor, adds the
            // push offsets and adds knockbackTimer on y, with anchor 0 (top-left).
            graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                    0x3e ^ 0x3e,
                    (frame % (830 - 826))
                            * GameAssets.actorSlots[typeIndex].frameHeight,
                    GameAssets.actorSlots[typeIndex].frameWidth,
                    GameAssets.actorSlots[typeIndex].frameHeight,
                    transforms[frame / (658 - 292 ^ 0x16a)],
                    idX - GameAssets.actorSlots[typeIndex].anchorX + offsetX,
                    idY - GameAssets.actorSlots[typeIndex].anchorY
                            + knockbackTimer + offsetY,
                    948 - 948);

            if (buffList != null) {
                for (int index = 318 - 128 ^ 0xbe; index < buffList
                        .size(); ++index) {
                    ((SpriteAnimation2) buffList.elementAt(
                            index)).drawFrame(graphics, idX, idY);
                }
            }

        }

        Graphics gfx = graphics;
        // Effects render after the body even when the actor slot is empty; null entries are
        // skipped.
        int max = effects.size();

        for (int index = 898 - 898; index < max; index++) {
            SpriteAnimation anim;
            if ((anim = (SpriteAnimation) effects
                    .elementAt(index)) != null) {
                anim.render(gfx);
            }
        }
    }

    /**
     * Empty override, so calling it leaves velocityX and velocityY as they are.
     */
    public final void resetVelocity() {
    }

    public final void knockbackFrom(Sprite2 source) {
        super.knockbackFrom(source);
    }

    /**
     * Any move request ignores dx and dy and switches to state 5, the drift-and-spawn state
     * handled in update.
     */
    public final void onMove(int dx, int dy) {
        stateId = (byte) (67 - 62);
    }

    public final void update() {
        // update effects
        for (int index = 575 - 486 ^ 0x59; index < effects.size(); index++) {
            SpriteAnimation anim;
            if ((anim = (SpriteAnimation) effects
                    .elementAt(index)) != null) {
                anim.update();
                // Once the last effect is removed, idle becomes true.
                if (anim.finished) {
                    effects.removeElement(anim);
                    if (effects.size() == 0) {
                        idle = (0x3d3 ^ 0x3d2) != 0;
                    }
                }
            }
        }

        updateBuffs();

        // A negative knockbackTimer rises toward 0 by a step that grows by 1 each tick, and is
        // clamped at 0. For example, timer -6 with step 1 goes -5, -3, 0.
        if (knockbackTimer < 0) {
            knockbackTimer += knockbackStep;
            knockbackStep += 0x1d3 ^ 0x1d2;
            if (knockbackTimer > 0) {
                knockbackTimer = 906 - 906;
            }
        }

        offsetX += velocityX;
        offsetY += velocityY;

        // Each velocity decays by 1 toward 0 per tick, so velocityX 3 adds 3, 2 and 1 to offsetX
        // and then stops.
        if (velocityX > 0) {
            velocityX -= 823 - 822;
        }
        if (velocityX < 0) {
            velocityX += 0x11c ^ 0x11d;
        }
        if (velocityY > 0) {
            velocityY -= 520 - 250 ^ 0x10f;
        }
        if (velocityY < 0) {
            velocityY += 696 - 695;
        }

        // Once both velocities are 0 the offsets shrink back: values above 1 are halved, and
        // anything else, negatives included, snaps to 0. For example, 10 goes 5, 2, 1, 0.
        if (velocityX == 0 && velocityY == 0) {
            if (offsetX > 367 - 366) {
                offsetX >>= 264 - 261 ^ 2;
            } else {
                offsetX = 259 - 149 ^ 0x6e;
            }
            if (offsetY > (769 - 475 ^ 0x127)) {
                offsetY >>= 26 - 25;
            } else {
                offsetY = 372 - 372;
            }
        }

        // When frameCount reaches 0, delayTimer is capped at stateTime, and a negative stateTime
        // counts as 0. A resulting delayTimer of 0 moves to state 4, in which update does nothing.
        if (frameCount > 0) {
            frameCount -= 0x2ea ^ 0x2eb;
            if (frameCount == 0) {
                if (stateTime < 0) {
                    stateTime = 633 - 155 ^ 0x1de;
                }
                if (delayTimer > stateTime || stateTime == 0) {
                    delayTimer = stateTime;
                }
                if (delayTimer == 0) {
                    stateId = (byte) (616 - 612);
                }
            }
        }

        switch (stateId) {
        case 0:
            layer = (byte) (0x8e ^ 0x8e);
            break;

        case 2:
        {
            // phaseTimer cycles 1 to 6 and then 0, a 7-tick loop. Values 0 to 2 show layer 0 and 3
            // to 6 show layer 1, while chaseTarget runs every tick.
            phaseTimer += 0x3d1 ^ 0x3d0;
            if (this.phaseTimer > (0xe6 ^ 0xe0)) {
                this.phaseTimer = (short) (0xc7 ^ 0xc7);
            }

            if (this.phaseTimer > (0x173 ^ 0x171)) {
                layer = (byte) (905 - 904);
            } else {
                layer = (byte) (780 - 444 ^ 0x150);
            }

            chaseTarget();
        }
            break;

        case 3:
        {
            layer = (byte) (740 - 738);
            phaseTimer += 0x37f ^ 0x37e;
            // Both sides evaluate to phaseTimer % 6 == 3, so a count starting from 0 fires at
            // ticks 3 and 9 before the reset after 10.
            if (phaseTimer % (274 - 223 ^ 0x35) == (463 - 439 ^ 0x1b)) {
                Object marker = null;

                // The text appears 15 pixels above owner.idY + owner.hitPoints. With a nonzero
                // spawnId it is strings[0] followed by the id; otherwise it is strings[1], with
                // the same remaining arguments.
                if (spawnId != 0) {
                    Game.display.showFloatingText(new StringBuffer(
                            strings[(0x232 ^ 0x66)
                                    - (832 - 597) ^ 1096 - 735]).append(
                                    spawnId).toString(),
                            495 - 495, owner.idX,
                            (owner.idY + owner.hitPoints
                                    - (606 - 318 ^ 0x12f)), 465 - 464,
                            0x249 ^ 0xfffffdb7);
                } else {
                    Game.display.showFloatingText(
                            strings[0x255 ^ 0x36
                                    ^ (1265 - 404 ^ 0x13f)],
                            752 - 332 ^ 0x1a4, owner.idX,
                            owner.idY + owner.hitPoints
                                    - (0x2d1 ^ 0x2de),
                            614 - 427 ^ 0xba, 10 - 73 ^ 0x3f);
                }

                HomingSprite homing;
                // Frames below 4 are drawn unmirrored and start the homing sprite 20 pixels left
                // of idX; mirrored frames start it 20 pixels right. Both start 30 pixels above
                // idY.
                if (EnemySprite.frameTable[GameAssets.actorSlots[typeIndex].frameBase][animId][layer] < 266 - 262) {
                    homing = new HomingSprite(owner,
                            idX - (243 - 240 ^ 0x17), idY - (740 - 710));
                } else {
                    homing = new HomingSprite(owner, idX + (545 - 525),
                            idY - (0x333 ^ 0x32d));
                }
                EffectList.backList.addElement(homing);
            }

            // At tick 11 the state ends: phaseTimer returns to 0 and stateId to 2.
            if (phaseTimer > 300 - 290) {
                phaseTimer = (short) (840 - 448 ^ 0x188);

                stateId = (byte) (334 - 204 ^ 0x80);

            }

        }
            break;
        case 4:
        {
        }
            break;
        case 5:
        {
            // State 5 uses layer 3 and moves by velocityX2 and velocityY2, halving them each tick,
            // so 8 moves 8, 4, 2, 1 and then 0.
            layer = (byte) (109 - 105 ^ 7);
            phaseTimer += 0x22f ^ 0x22e;
            idX += velocityX2;
            idY += velocityY2;
            velocityX2 >>= 826 - 825;
            velocityY2 >>= 562 - 561;

            EffectSprite2 self = this;

            // spawn effects
            if (self.spawnCount < (780 - 323 ^ 0x1c6)) {
                // Adds one effect per tick until 15 have been spawned.
                self.spawnCount += 319 - 318;
                // The Random is reseeded from the clock on every spawn.
                Random random = new Random(
                        System.currentTimeMillis());
                // Each effect lands at idX - 12 plus nextInt() % 25, and at idY - 30 plus
                // nextInt() % 35, with both random terms passed through GameScreen2.absoluteValue.
                self.effects.addElement(new SpriteAnimation(
                        self.idX
                                - (0x3b2 ^ 0x3be)
                                + GameScreen2.absoluteValue(random.nextInt()
                                        % (0xf5 ^ 0xec)),
                        self.idY - (0x48 ^ 0x56)
                                + GameScreen2.absoluteValue(random.nextInt()
                                        % (734 - 464 ^ 0x12d)),
                        0x331 ^ 0x331));
            }
        }
            break;
        default:
            break;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstH(int key) {
        switch (key) {
        case 1:
            return 551 - 143 ^ 0x199;
        case 2:
            return 862 - 473 ^ 0x187;
        case 3:
            return 0x29c ^ 0x29f;
        case 4:
            return 0x3c2 ^ 0x3c6;
        case 5:
            return 874 - 439 ^ 0x1b6;
        default:
            return 179 - 179;
        }
    }

    // XOR-decodes length-prefixed strings into the array, starting at offset
    private static void decodeStrings(String s, int key, String[] array, int offset) {
        char[] chars = s.toCharArray();
        for (int i = 549 - 549; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 chars (i % 7), and each char is XORed with key ^ mask
            // before the records are split out.
            switch (i % (0x55 ^ 0x52)) {
            case 0:
                mask = 23800 - 430 ^ 0x5d;
                break;
            case 1:
                mask = 62629 - 457 ^ 0x25;
                break;
            case 2:
                mask = 32346 - 242;
                break;
            case 3:
                mask = 0x236 ^ 0x8567;
                break;
            case 4:
                mask = 19975 - 673;
                break;
            case 5:
                mask = 43503 - 632;
                break;
            default:
                mask = 6485 - 263 ^ 0x183;
                break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 31 - 31;
        int slot = offset;
        // A record is one length char followed by that many chars. A length past the end makes the
        // String constructor throw, and empty input fills no slots.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 2 and the offset to 0, matching the strings[0] and strings[1]
        // reads in state 3.
        strings = new String[1016 - 512 - (454 - 66 ^ 0xac) ^ 218 - 8];
        decodeStrings(
                "",
                4 ^ 0x238 ^ 57148 - 993,
                strings, (928 - 467 ^ 0x63) - (243 - 81) ^ 401 - 133);
        ""
                .toCharArray()[975 - 964] ^= 0x343 ^ 0x29d2;
        int i = (16499 - 107 ^ 0x189) << 170 - 154 | 0x2c1 ^ 0x26f1;
        // Builds transforms as {0, 2}, so frames 0 to 3 draw plain and frames 4 to 7 draw with
        // transform 2 (Sprite.TRANS_MIRROR in MIDP).
        int[] table = new int[917 - 915];
        table[545 - 118 ^ 0x1aa] = 502 - 500;
        transforms = table;
    }

    public static void clears() {
    }

    private static String[] strings;

}
