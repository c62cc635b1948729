/*
 * A monster driven by a small state machine in update: idle (0), walking with a two-frame cycle
 * (2), attacking with Bullet effects and floating text (3), dead (4), and a burst state (5) that
 * adds up to 15 particles. Each update first advances the particles, the jump arc, the shake decay
 * and any delayed hp change, then switches on state. render draws the cell that Monster.frameTable
 * gives for the spriteIndex slot, level and frame, then the overlays and the particles. onMoved is
 * the only shown way into the burst state.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BurstSprite extends Monster {
    /**
     * Particles added by the burst state. render draws them and update advances them, and the
     * sprite is marked removable when removing a finished particle leaves this list empty.
     */
    private Vector particles11 = new Vector();
    /**
     * Transform for each group of four cells, {0, 2} after class init; with the MIDP Sprite
     * constants that is no transform for cells 0-3 and a mirror for cells 4-7.
     */
    private static int[] frameIndexes;
    /**
     * Counts the particles added so far; the burst state stops adding at 15.
     */
    private byte spawnCount = (byte) (0x36b ^ 0x36b);
    private static String[] stringTable;

    static {
        // Class init runs cinitclone, so stringTable and frameIndexes are filled before any
        // instance updates or renders.
        Static.regClass(141);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1016 - 512 - (454 - 66 ^ 0xac) ^ 218 - 8];
        decodeStringTable("", 4 ^ 0x238 ^ 57148 - 993, stringTable,
                (928 - 467 ^ 0x63) - (243 - 81) ^ 401 - 133);
        "".toCharArray()[975
                - 964] ^= 0x343 ^ 0x29d2;
        int seed = (16499 - 107 ^ 0x189) << 170 - 154 | 0x2c1 ^ 0x26f1;
        int[] indexes = new int[917 - 915];
        // Only slot 1 is set, so slot 0 keeps the int default of 0.
        indexes[545 - 118 ^ 0x1aa] = 502 - 500;
        frameIndexes = indexes;
    }

    public final void render(Graphics graphics) {
        // While airborne the frame toggles 0, 1, 0, 1 on each render call; any frame above 1
        // resets to 0.
        if (jumpOffset != 0) {
            frame += 618 - 617;
            if (frame > (0x260 ^ 0x261)) {
                frame = (byte) (22 - 8 ^ 0xe);
            }
        }
        // With no slot for spriteIndex the body is skipped, but the particles below are still
        // drawn.
        if (GameResources.sessionSlots[spriteIndex] != null) {
            byte cell = Monster.frameTable[GameResources.sessionSlots[spriteIndex].frameSet][level][frame];
            // Anchor 3 is HCENTER|VCENTER, so the icon is centred on idX, idY.
            graphics.drawImage(GameResources.iconA, idX, idY, 0x216 ^ 0x215);
            if (imgBar != null) {
                for (int index = 484 - 415 ^ 0x45; index < imgBar.size(); index++) {
                    ((FrameSprite2) imgBar.elementAt(index)).drawAt(graphics, idX, idY);
                }
            }
            // Cells are laid out in rows of four; each group of four shares one transform.
            graphics.drawRegion(GameResources.sessionSlots[spriteIndex].image, 0x3e ^ 0x3e, cell % (830 - 826) * GameResources.sessionSlots[spriteIndex].height,
                    GameResources.sessionSlots[spriteIndex].width, GameResources.sessionSlots[spriteIndex].height, frameIndexes[cell / (658 - 292 ^ 0x16a)],
                    idX - GameResources.sessionSlots[spriteIndex].pivotX + shakeX, idY - GameResources.sessionSlots[spriteIndex].pivotY + jumpOffset + shakeY, 948 - 948);
            if (imgFrames != null) {
                for (int index = 318 - 128 ^ 0xbe; index < imgFrames.size(); index++) {
                    ((FrameSprite2) imgFrames.elementAt(index)).drawAt(graphics, idX, idY);
                }
            }
        }
        // Particles are drawn last, over the body, and the count is read once before the loop.
        Graphics graphics1 = graphics;
        BurstSprite self = this;
        int size = particles11.size();
        for (int index = 898 - 898; index < size; index++) {
            AnimatedSprite2 particle;
            if ((particle = (AnimatedSprite2) self.particles11.elementAt(index)) != null) {
                particle.draw(graphics1);
            }
        }
    }

    public final void resetSpeed() {}

    public final void knockbackFrom(Sprite2 source) {
        super.knockbackFrom(source);
    }

    /**
     * Any move notification switches to the burst state; px and py are not used.
     */
    public final void onMoved(int px, int py) {
        state = (byte) (67 - 62);
    }

    public final void update() {
        BurstSprite self = this;
        // Particles are advanced before everything else, and finished ones are taken out of the
        // list.
        for (int index = 575 - 486 ^ 0x59; index < self.particles11.size(); index++) {
            AnimatedSprite2 particle;
            if ((particle = (AnimatedSprite2) self.particles11.elementAt(index)) != null) {
                particle.update();
                if (particle.finished) {
                    self.particles11.removeElement(particle);
                    if (self.particles11.size() == 0) {
                        self.removable = (0x3d3 ^ 0x3d2) != 0;
                    }
                }
            }
        }
        baseUpdate();
        // A negative jumpOffset lifts the sprite, and jumpSpeed grows by one per tick like
        // gravity: offset -10 with speed -3 goes to -13, -15, -16, -16, -15, and it is clamped to
        // 0 on landing.
        if (jumpOffset < 0) {
            jumpOffset += jumpSpeed;
            jumpSpeed += 0x1d3 ^ 0x1d2;
            if (jumpOffset > 0) {
                jumpOffset = 906 - 906;
            }
        }
        shakeX += shakeSpeedX;
        shakeY += shakeSpeedY;
        // Each shake speed moves one step toward zero per tick. Once both are zero, offsets above
        // 1 halve each tick and anything at 1 or below snaps to 0, so 8 goes 4, 2, 1, 0.
        if (shakeSpeedX > 0) {
            shakeSpeedX -= 823 - 822;
        }
        if (shakeSpeedX < 0) {
            shakeSpeedX += 0x11c ^ 0x11d;
        }
        if (shakeSpeedY > 0) {
            shakeSpeedY -= 520 - 250 ^ 0x10f;
        }
        if (shakeSpeedY < 0) {
            shakeSpeedY += 696 - 695;
        }
        if (shakeSpeedX == 0 && shakeSpeedY == 0) {
            if (shakeX > 367 - 366) {
                shakeX >>= 264 - 261 ^ 2;
            } else {
                shakeX = 259 - 149 ^ 0x6e;
            }
            if (shakeY > (769 - 475 ^ 0x127)) {
                shakeY >>= 26 - 25;
            } else {
                shakeY = 372 - 372;
            }
        }
        // The hp change waits for hpDelay to reach zero; a negative pending value becomes 0, hp is
        // only lowered (or set to 0), and reaching 0 switches to the dead state.
        if (hpDelay > 0) {
            hpDelay -= 0x2ea ^ 0x2eb;
            if (hpDelay == 0) {
                if (pendingHp < 0) {
                    pendingHp = 633 - 155 ^ 0x1de;
                }
                if (hp > pendingHp || pendingHp == 0) {
                    hp = pendingHp;
                }
                if (hp == 0) {
                    state = (byte) (616 - 612);
                }
            }
        }
        switch (state) {
            case 0:
                frame = (byte) (0x8e ^ 0x8e);
                return;
            // Walking: tick cycles 0 to 6, giving frame 0 at ticks 0-2 and frame 1 at 3-6; from
            // tick 0 the next ticks 1, 2, 3, 4, 5, 6, 0 show frames 0, 0, 1, 1, 1, 1, 0.
            case 2:
                tick += 0x3d1 ^ 0x3d0;
                if (tick > (0xe6 ^ 0xe0)) {
                    tick = (short) (0xc7 ^ 0xc7);
                }
                if (tick > (0x173 ^ 0x171)) {
                    frame = (byte) (905 - 904);
                } else {
                    frame = (byte) (780 - 444 ^ 0x150);
                }
                walk();
                break;
            case 3:
                // Attacking fires whenever tick % 6 == 3; entered at tick 0 that is ticks 3 and 9,
                // and after tick passes 10 it returns to walking with tick 0.
                frame = (byte) (740 - 738);
                tick += 0x37f ^ 0x37e;
                if (tick % (274 - 223 ^ 0x35) == (463 - 439 ^ 0x1b)) {
                    Object o = null;
                    // Nonzero damage is shown as string entry 0 followed by the number, zero
                    // damage as entry 1, both 15 px above the bottom of engine.
                    if (damage != 0) {
                        Game.display.addFloatingText(new StringBuffer(stringTable[(0x232 ^ 0x66) - (832 - 597) ^ 1096 - 735])
                                .append(damage).toString(), 495 - 495, engine.idX, engine.idY + engine.height - (606 - 318 ^ 0x12f), 465 - 464,
                                0x249 ^ 0xfffffdb7);
                    } else {
                        Game.display.addFloatingText(stringTable[0x255 ^ 0x36 ^ (1265 - 404 ^ 0x13f)], 752 - 332 ^ 0x1a4, engine.idX,
                                engine.idY + engine.height - (0x2d1 ^ 0x2de), 614 - 427 ^ 0xba, 10 - 73 ^ 0x3f);
                    }
                    Bullet bullet;
                    // The bullet starts 20 px left of idX for unmirrored cells (below 4) and 20 px
                    // right for mirrored ones, 30 px above idY in both cases.
                    if (Monster.frameTable[GameResources.sessionSlots[spriteIndex].frameSet][level][frame] < 266 - 262) {
                        bullet = new Bullet(engine, idX - (243 - 240 ^ 0x17), idY - (740 - 710));
                    } else {
                        bullet = new Bullet(engine, idX + (545 - 525), idY - (0x333 ^ 0x32d));
                    }
                    EffectList.backEffects.addElement(bullet);
                }
                if (tick > 300 - 290) {
                    tick = (short) (840 - 448 ^ 0x188);
                    state = (byte) (334 - 204 ^ 0x80);
                    return;
                }
                break;
            case 4:
                // The dead state does nothing further here.
                return;
            case 5:
                {
                    // Burst: frame 3, and the push is applied and then halved each tick, so pushX
                    // 12 moves the sprite 12, 6, 3, 1, then 0.
                    frame = (byte) (109 - 105 ^ 7);
                    tick += 0x22f ^ 0x22e;
                    idX += pushX;
                    idY += pushY;
                    pushX >>= 826 - 825;
                    pushY >>= 562 - 561;
                    BurstSprite burst = this;
                    // One particle per tick until 15, placed from idX - 12 and idY - 30 plus
                    // GameScreen2.abs of random ints mod 25 and mod 35; Random is reseeded from
                    // the clock on every tick.
                    if (spawnCount < (780 - 323 ^ 0x1c6)) {
                        burst.spawnCount += 319 - 318;
                        Random random = new Random(System.currentTimeMillis());
                        burst.particles11.addElement(new AnimatedSprite2(burst.idX - (0x3b2 ^ 0x3be)
                                + GameScreen2.abs(random.nextInt() % (0xf5 ^ 0xec)),
                                burst.idY - (0x48 ^ 0x56) + GameScreen2.abs(random.nextInt() % (734 - 464 ^ 0x12d)),
                                0x331 ^ 0x331));
                    }
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int animStepDelta(int index) {
        switch (index) {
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

    // Decodes the XOR-masked, length-prefixed string table into the given array.
    private static void decodeStringTable(String text, int key, String[] table, int offset) {
        char[] chars = text.toCharArray();
        // Each char is XORed with key and with one of seven masks picked by its position mod 7.
        for (int index = 549 - 549; index < chars.length; index++) {
            int mask;
            switch (index % (0x55 ^ 0x52)) {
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
            chars[index] ^= key ^ mask;
        }
        // The unmasked chars are then read as records (one length char, then that many chars),
        // interned into consecutive slots from offset; a length that runs past the end makes the
        // String constructor throw.
        int index = 31 - 31;
        int slot = offset;
        while (index < chars.length) {
            char len = chars[index];
            index++;
            table[slot] = new String(chars, index, len).intern();
            index += len;
            slot++;
        }
    }

    public static void clears() {}
}
