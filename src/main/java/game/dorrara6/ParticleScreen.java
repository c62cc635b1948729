/*
 * Drives an event entity made of layered frames from asset slot 39, together with a list of
 * particle effects it spawns and paints. update ticks the effects, applies a small horizontal
 * shake, and steps a state machine: state 3 (set by setPath) is an attack that calls the
 * controller once, and state 5 (set by onMove) slides the entity and spawns up to 15 particles.
 * paint draws the body only while fewer than 15 particles have been spawned, reloading the frames
 * at most once every 10 seconds while they are missing, and paints the effects in every case. Two
 * countdown timers launch the stored drop items as missiles when they reach zero.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleScreen extends Event {
    static {
        Static.regClass(101);
        cinitclone();
    }

    public ParticleScreen() {
        effects6 = new Vector();
        dropItems = new Vector();
        blinkTimer = -1;
        offsetX22 = 2;
        offsetY24 = 2;
        flashTimerX = 0;
        flashTimerY = 0;
        frameStep = 4;
        bobDirection = 1;
        bobOffset = 0;
        spawnCount = 0;
        drift = -1;
        pulseFlag = 1;
        mode = 0;
        nextTickTime2 = System.currentTimeMillis();
    }

    public final void paint(Graphics gfx) {
        typeId = 39;
        if (spawnCount < 15) {
            if (GameAssets.slots[typeId].frameData == null) {
                // The next reload is allowed 10000 ms after this one, so a missing frame set is
                // not reloaded on every paint.
                if (System.currentTimeMillis() > nextTickTime2) {
                    nextTickTime2 = System.currentTimeMillis() + 10000;
                    GameAssets.slots[typeId].ready = false;
                    GameAssets.slots[typeId].load();
                }
            }
            else {
                if (Game.tickCount % 2 == 1) {
                    // Steps on odd ticks only and reverses once the magnitude passes 1: from 0 it
                    // goes 1, 2, 1, 0, -1, -2, -1, so the offset stays within -2..2.
                    bobOffset += bobDirection;
                    if (MathUtil.abs(bobOffset) > 1) {
                        bobDirection = (byte) -bobDirection;
                    }
                }

                if (imgBar != null) {
                    for (int index = 0; index < imgBar.size(); ++index) {
                        ((FrameSprite2)imgBar.elementAt(index)).drawAt(gfx, idX, idY);
                    }
                }

                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, 0, 0, 1, 1);
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, 0, 2, -1, 1);
                // Only the frameStep layers move with the bob; the others stay at idY.
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY + bobOffset, frameStep, 0, 1, 1);
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY + bobOffset, frameStep, 2, -1, 1);
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, 1, 0, 1, 1);
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, 1, 0, -1, 1);
                // offsetX22 and offsetY24 choose the frames of these two layers; update sets them
                // back to 2 when the flash timers run out.
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, offsetX22, 0, 1, 1);
                GameAssets.slots[typeId].frameData.draw(gfx, idX, idY, offsetY24, 2, -1, 1);
                if (imgFrames != null) {
                    for (int index = 0; index < imgFrames.size(); ++index) {
                        ((FrameSprite2)imgFrames.elementAt(index)).drawAt(gfx, idX, idY);
                    }
                }
            }
        }

        Graphics target = gfx;
        // Effects are painted even once the body stops being drawn at 15 spawns.
        int count = effects6.size();
        for (int index = 0; index < count; ++index) {
            AnimatedSprite effect = (AnimatedSprite)effects6.elementAt(index);
            if (effect != null) {
                effect.paint(target);
            }
        }

    }

    public final void resetBounce() {
    }

    public final void knockbackFrom(Sprite2 source) {
        super.knockbackFrom(source);
    }

    public final void onMove(int dx, int dy) {
        state = 5;
    }

    /**
     * Returns without drawing while loaded is 0; the frame is drawn at row 20 whatever y is
     * passed.
     */
    public final void drawSprite(Graphics gfx, int x, int y) {
        if (loaded == 0) {
            return;
        }

        if (GameAssets.slots[typeId].frameData != null) {
            GameAssets.slots[typeId].frameData.draw(gfx, x, 20, 4, 0, 1, 1);
        }

    }

    public final void update() {
        tick();
        typeId = 39;
        int index = 0;
        while (index < effects6.size()) {
            AnimatedSprite effect = (AnimatedSprite)effects6.elementAt(index);
            if (effect != null) {
                effect.update();
                // Finished effects are removed from the list, and idle is set once the list
                // becomes empty.
                if (effect.finished) {
                    effects6.removeElement(effect);
                    if (effects6.size() == 0) {
                        idle = true;
                    }
                }
            }

            ++index;
        }

        // A three-step shake: drift -1, 0, +1 moves x by -1, 0, +1, for a net move of 0; drift
        // then passes 1, which stops the shake and sets drift back to -1 until the next tick that
        // is a multiple of 10.
        if (pulseFlag != 0) {
            x += drift;
            ++drift;
            if (drift > 1) {
                pulseFlag = 0;
                drift = -1;
            }
        }
        else if (Game.tickCount % 10 == 0) {
            pulseFlag = 1;
        }

        switch (state) {
            case 0: {
                frameStep = 4;
                difficulty = 0;
                break;
            }
            case 2: {
                frameStep = 4;
                ++frameCount;
                if (frameCount > 6) {
                    frameCount = 0;
                }

                difficulty = 0;
                break;
            }
            // Attack: setPath sets frameCount to 0, so the controller is called on the second
            // update, when frameCount is 2. At 7..15 nothing happens, and at 16 the count resets
            // and the state drops to the looping state 2.
            case 3: {
                frameStep = 5;
                ++frameCount;
                if (frameCount > 6) {
                    if (frameCount > 15) {
                        frameCount = 0;
                        state = 2;
                    }
                    break;
                }

                if (frameCount != 2 || controller == null) {
                    break;
                }

                controller.onAttack(this);
                break;
            }
            case 5: {
                frameStep = 4;
                difficulty = 2;
                ++frameCount;
                // Velocity halves each update, so the slide slows and stops; for example, 8 moves
                // 8, 4, 2, 1 and then 0.
                idX += velX;
                idY += velY;
                velX >>= 1;
                velY >>= 1;
                if (spawnCount < 15) {
                    ++spawnCount;
                    // The Random is seeded from the clock on each spawn, so the particle lands at
                    // x from idX-12 to idX+12 and y from idY-30 to idY+4.
                    Random random = new Random(System.currentTimeMillis());
                    effects6.addElement(new Particle(idX - 12 + MathHelper.abs(random.nextInt() % 25),
                            idY - 30 + MathHelper.abs(random.nextInt() % 35), 0));
                }
                break;
            }
        }

        // setPath starts this at 0; it counts up and is turned off (-1) after reaching 8.
        if (blinkTimer != -1) {
            ++blinkTimer;
            if (blinkTimer >= 8) {
                blinkTimer = -1;
            }
        }

        // When the Y timer reaches zero it resets its frame and launches the drops toward -x; the
        // X timer below does the same toward +x.
        if (flashTimerY > 0) {
            --flashTimerY;
            if (flashTimerY == 0) {
                offsetY24 = 2;
                spawnDrops(-1);
            }
        }

        if (flashTimerX > 0) {
            --flashTimerX;
            if (flashTimerX == 0) {
                offsetX22 = 2;
                spawnDrops(1);
            }
        }

    }

    /**
     * Each stored drop becomes a Missile 40 px to the given side and 30 px below the entity, plus
     * an effect 50 px to that side and 30 px above it. A drop whose spawnX is not zero gets a
     * label made of the table string followed by that value.
     */
    private void spawnDrops(int direction) {
        int index;
        for (index = 0; index < dropItems.size(); ++index) {
            Sprite drop = (Sprite)dropItems.elementAt(index);
            Missile missile = new Missile(idX + direction * 40, idY + 30, drop, 1, true);
            if (drop.spawnX != 0) {
                missile.labels[0] = new StringBuffer(stringTable[0]).append(drop.spawnX).toString();
            }

            EffectList.addToBack(idX + direction * 50, idY - 30, 14);
            EffectList.backList.addElement(missile);
        }

    }

    /**
     * Starts an attack: clears the stored drops, switches to state 3 with velocity and frame count
     * at zero, starts the blink and plays sound 2. It then sends one Missile2 from each target's
     * position to this entity, carrying that target's spawnX.
     */
    public final void setPath(Vector targets, byte kind) {
        int value;
        dropItems.removeAllElements();
        state = 3;
        value = 0;
        velY = (short)value;
        velX = (short)value;
        frameCount = (short)value;
        blinkTimer = 0;
        GameAssets.playSound(2);
        mode = 0;
        difficulty = 1;
        for (value = 0; value < targets.size(); ++value) {
            Sprite target = (Sprite)targets.elementAt(value);
            Missile2 missile = new Missile2(target.idX, target.idY, idX, idY, target.spawnX);
            EffectList.backList.addElement(missile);
        }

    }

    public final void applySpawnData(PlayerState player) {
        super.applySpawnData(player);
        GameAssets.slots[typeId].lifetime = 50;
        // Pushes the first reload retry 10000 ms past spawn time.
        nextTickTime2 = System.currentTimeMillis() + 10000;
        eventQueue = 100;
    }

    private Vector effects6;
    private Vector dropItems;
    private int blinkTimer;
    private int offsetX22;
    private int offsetY24;
    private int flashTimerX;
    private int flashTimerY;
    /**
     * Frame index of the bobbing layers: 4 normally, 5 during the attack state.
     */
    private byte frameStep;
    private byte bobDirection;
    private byte bobOffset;
    /**
     * Particles spawned so far; at 15 spawning stops and paint stops drawing the body.
     */
    private byte spawnCount;
    private int drift;
    /**
     * Used only as a flag: nonzero while a shake is in progress.
     */
    private long pulseFlag;
    private byte mode;
    private long nextTickTime2;

    private static int indexOrZero(int index) {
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

    /**
     * Each character is XORed with the key combined with a subkey that repeats every 7 positions,
     * then the result is split into strings stored from startIndex on.
     */
    private static void decodeStrings(String encoded, int key, String[] outStrings, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int subkey;
            switch (i % 7) {
                case 0:
                    subkey = 26919;
                    break;
                case 1:
                    subkey = 21976;
                    break;
                case 2:
                    subkey = 30384;
                    break;
                case 3:
                    subkey = 4363;
                    break;
                case 4:
                    subkey = 17217;
                    break;
                case 5:
                    subkey = 5925;
                    break;
                default:
                    subkey = 5784;
                    break;
            }
            chars[i] ^= (char) (subkey ^ key);
        }
        // Each string is stored as its length followed by its characters.
        int strPos = 0;
        int stringIndex = startIndex;
        while (strPos < chars.length) {
            int strLength = chars[strPos++];
            outStrings[stringIndex++] = new String(chars, strPos, strLength).intern();
            strPos += strLength;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        int index = 0;

        decodeStrings("", 2770, stringTable, index);

        String encoded = "";
        encoded.toCharArray()[17] ^= 22416;
        int complexKey = 13178 << 16 | 9966;
    }

    public static void clears() {}

    private static String[] stringTable;
}
