/*
 * Drives one battle enemy whose look comes from a shared sprite sheet chosen by typeId. update
 * advances a mode-driven state machine: it picks the sheet row `state` from per-width frame
 * tables, fires attack effects partway through an attack, and spawns particles after a collision.
 * paint then draws debuffs, the body frame, buffs and particles, and drawFrame draws a fixed
 * portrait-style frame. A static initializer decodes a small string table before any instance
 * exists: one entry names an image to load and the other prefixes damage labels.
 */
package game.dorrara5;

import f.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleSprite extends Enemy {

    /**
     * Particles added one per update while in mode 5; update removes each one once it reports
     * done.
     */
    private Vector particles2 = new Vector();

    private byte[][] idleFrames;
    private byte[][][] attackFrames;
    private byte[][] hitFrames;
    /**
     * Caps mode-5 particle spawning at 15 for the object's whole life, since nothing resets it.
     */
    private byte spawnCount = 0;
    /**
     * 0 fires beams at every target, 1 launches a missile at the owner, and 2 plays the first
     * attack animation with no effect.
     */
    private byte attackKind = 0;
    private Vector targets = new Vector();
    private byte[][] moveFrames;
    
    public final void paint(Graphics graphics) {
        FrameSprite particle;
        // Dead sprites skip body and particles, but paintEffects below still runs for them.
        if (!dead) {
            if (Resources.channels[typeId] != null && Resources.channels[typeId].image != null) {
                // Debuffs are drawn before the body so they sit behind it, and buffs are drawn
                // after so they sit in front.
                if (debuffs != null) {
                    for (int i = 0; i < debuffs.size(); i++) {
                        ((SpriteAnimation) debuffs.elementAt(i)).drawFrame(graphics, idX, idY);
                    }
                }
                // The source row is frameHeight * state. For width 3 the frame is drawn mirrored
                // (transform 2), centred on idX and 20 pixels above idY (anchor 3 is
                // HCENTER|VCENTER).
                graphics.drawRegion(Resources.channels[typeId].image, 0, Resources.channels[typeId].frameHeight * state,
                        Resources.channels[typeId].frameWidth, Resources.channels[typeId].frameHeight,
                        width == 3 ? 2 : 0, idX, idY - 20, 3);
                if (buffs != null) {
                    for (int i = 0; i < buffs.size(); i++) {
                        ((SpriteAnimation) buffs.elementAt(i)).drawFrame(graphics, idX, idY);
                    }
                }
            }
            int size = this.particles2.size();
            for (int i = 0; i < size; i++) {
                particle = (FrameSprite) this.particles2.elementAt(i);
                if (particle != null) {
                    particle.paint(graphics);
                }
            }
        }
        super.paintEffects(graphics);
    }

    public final void drawFrame(Graphics graphics, int x, int y) {
        try {
            if (Resources.channels[typeId] == null || Resources.channels[typeId].image == null) {
                return;
            }
            // Takes sheet row 8, cropped to 35 pixels high, at a fixed vertical position. Any
            // exception, such as an out-of-range index, ends the method silently.
            graphics.drawRegion(Resources.channels[typeId].image, 0, 8 * Resources.channels[typeId].frameHeight,
                    Resources.channels[typeId].frameWidth, 35,
                    0, x - Resources.channels[typeId].offsetX, -5, 0);
            // Picks a 16-pixel-wide cell by palette[faction] * 16; for example, palette value 2
            // reads from x = 32.
            graphics.drawRegion(Resources.highlightImage, palette[faction] << 4, 0,
                    16, 16,
                    0, x - 15, 23, 20);
        } catch (Exception e) {
        }
    }

    public final void update() {
        FrameSprite particle;
        for (int i = 0; i < this.particles2.size(); i++) {
            particle = (FrameSprite) this.particles2.elementAt(i);
            if (particle != null) {
                particle.update();
                if (particle.done) {
                    // Removing while iterating shifts later elements down. effectsDone is only set
                    // when a removal empties the list, never when it starts empty.
                    this.particles2.removeElement(particle);
                    if (this.particles2.size() == 0) {
                        this.effectsDone = true;
                    }
                }
            }
        }
        updateBuffs();
        switch (mode) {
            case 0: {
                // Each branch bumps timer3, wraps it to 0 past the end of the current table, then
                // copies that frame into state.
                timer3 = (short) (timer3 + 1);
                if (timer3 > moveFrames[width].length - 1) {
                    timer3 = 0;
                }
                state = moveFrames[width][timer3];
                break;
            }
            case 2: {
                timer3 = (short) (timer3 + 1);
                if (timer3 > idleFrames[width].length - 1) {
                    timer3 = 0;
                }
                state = idleFrames[width][timer3];
                if (!dead) {
                    // Only the idle mode moves the sprite on its own.
                    wander();
                }
                break;
            }
            case 3: {
                timer3 = (short) (timer3 + 1);
                // The effect fires once, when timer3 reaches length - 7. The 16-entry tables make
                // that frame 9, which shows frame 14 at width 0. Kind 2 borrows table 0's frames.
                if (timer3 == attackFrames[attackKind == 2 ? 0 : attackKind][width].length - 7) {
                    if (attackKind == 0) {
                        Actor subject;
                        for (int i = 0; i < targets.size(); i++) {
                            subject = ((Actor) targets.elementAt(i));
                            // Three beams per target start from offsets (-20,-50), (0,-30) and
                            // (-20,-10) around idX, idY, and the target is then knocked into
                            // startFall.
                            GameWorld.addBeam(7, this, subject, idX - 20, idY - 50, subject.originX, (byte) 2, 8);
                            GameWorld.addBeam(7, this, subject, idX, idY - 30, subject.originX, (byte) 2, 8);
                            GameWorld.addBeam(7, this, subject, idX - 20, idY - 10, subject.originX, (byte) 2, 8);
                            subject.startFall();
                        }
                    } else if (attackKind == 1) {
                        Game.display.cameraX = 20;
                        EffectList.frontList.addElement(new HomingMissile2(this.owner, this.idX, this.idY, true));
                        // No label is shown when owner.originX is 0 or 2000000; otherwise the text
                        // is stringTable[1] followed by that value.
                        if (this.owner.originX != 0 && this.owner.originX != 2000000) {
                            StringBuffer sbLabelText = new StringBuffer(stringTable[1]).append(this.owner.originX);
                            Game.display.addLabel(sbLabelText.toString(), 0, this.owner.idX,
                                this.owner.idY - 15, -1, -2);
                        }
                    }
                }
                // After the last frame (timer3 16 with 16 entries) the attack ends in idle mode 2,
                // and it breaks before indexing the table out of range.
                if (timer3 > attackFrames[attackKind == 2 ? 0 : attackKind][width].length - 1) {
                    timer3 = 0;
                    mode = 2;
                    break;
                }
                state = attackFrames[attackKind == 2 ? 0 : attackKind][width][timer3];
                break;
            }
            case 4: {
                timer3 = (short) (timer3 + 1);
                if (timer3 > hitFrames[width].length - 1) {
                    timer3 = 0;
                }
                state = hitFrames[width][timer3];
                break;
            }
            case 5: {
                state = 0;
                // Adds at most one particle per update until 15 exist. Offsets come from nextInt()
                // % 25 and % 35 (ranges -24..24 and -34..34) passed through GameWorld.absValue,
                // then shifted by -12 and -30.
                if (spawnCount < 15) {
                    spawnCount = (byte) (spawnCount + 1);
                    // The generator is reseeded from the clock on every spawn, so two spawns in
                    // the same millisecond get the same offsets.
                    Random random = new Random(System.currentTimeMillis());
                    this.particles2.addElement(new FrameSprite(idX - 12 + GameWorld.absValue(random.nextInt() % 25), idY - 30 + GameWorld.absValue(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
        updateEffects();
    }

    public BattleSprite() {
        // Every table is indexed [width][tick], with width in 0..3. Each entry is a sheet row, and
        // repeated values hold a frame for several ticks.
        idleFrames = new byte[][]{
            new byte[]{11, 11, 11, 11, 12, 12, 12, 12},
            new byte[]{19, 19, 19, 19, 20, 20, 20, 20},
            new byte[]{3, 3, 3, 3, 4, 4, 4, 4},
            new byte[]{3, 3, 3, 3, 4, 4, 4, 4},
        };
        // The two attack sets hold the same rows, so kinds 0 and 1 look identical and differ only
        // in the effect fired at frame length - 7.
        attackFrames = new byte[][][]{
            new byte[][]{
                new byte[]{13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
            },
            new byte[][]{
                new byte[]{13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
            }
        };
        hitFrames = new byte[][]{
            new byte[]{10, 10, 10},
            new byte[]{18, 18, 18},
            new byte[]{2, 2, 2},
            new byte[]{2, 2, 2}
        };
        moveFrames = new byte[][]{
            new byte[]{8, 8, 8, 8, 8, 9, 9, 9, 9, 9},
            new byte[]{16, 16, 16, 16, 16, 17, 17, 17, 17, 17},
            new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
        };
    }

    public final void resetJump() {
    }

    public final void setVelocityToward(Sprite3 target) {
        super.setVelocityToward(target);
    }

    /**
     * The collision arguments are ignored; any collision switches to the particle-spawning mode 5.
     */
    public final void onCollide(int earth, int water) {
        mode = 5;
    }

    /**
     * Starts an attack at its first frame with movement stopped. For kind 1, pack must hold at
     * least one element, because its first element becomes the owner that the missile and label
     * use.
     */
    public final void setPath(Vector pack, byte dragon) {
        this.targets = pack;
        this.mode = 3;
        velX = velY = timer3 = 0;
        this.attackKind = dragon;
        if (dragon == 1) {
            this.owner = (Actor) (pack.elementAt(0));
        }
    }

    public final void applySpawn(SpriteState player) {
        super.applySpawn(player);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so pickScale(7) gives 0.
     */
    private static int pickScale(int o) {
        switch (o) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    /**
     * Filled by cinitclone with two entries. Index 0 is passed to Image.createImage and index 1
     * prefixes attack labels.
     */
    private static String[] stringTable;

    // Each decoded string is stored as a length char followed by its characters.
    private static void decodeStrings(String string, int key, String[] e, int j) {
        char[] decodedChar = string.toCharArray();
        int bits;
        // Each char is XORed with key and with one of seven constants chosen by i % 7, so the
        // constants repeat every seven characters.
        for (int i = 0; i < decodedChar.length; i++) {
            switch (i % 7) {
                case 0: {
                    bits = 37317;
                    break;
                }
                case 1: {
                    bits = 36381;
                    break;
                }
                case 2: {
                    bits = 24337;
                    break;
                }
                case 3: {
                    bits = 36152;
                    break;
                }
                case 4: {
                    bits = 6451;
                    break;
                }
                case 5: {
                    bits = 57242;
                    break;
                }
                default: {
                    bits = 32570;
                }
            }
            decodedChar[i] ^= key ^ bits;
        }
        int stringLen = 0;
        int index = j;
        // Splits the decoded chars into length-prefixed pieces stored from e[j] upward. For
        // example, chars [2,'a','b',1,'c'] yield "ab" and then "c"; e must have room for every
        // piece.
        while (stringLen < decodedChar.length) {
            int subStringLen = decodedChar[stringLen++];
            e[index] = new String(decodedChar, stringLen, subStringLen).intern();
            stringLen += subStringLen;
            index++;

        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Must run before any update reaches the label code, because that code reads
        // stringTable[1].
        stringTable = new String[2];
        decodeStrings("\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9", 6142, stringTable, 0);
        char[] ch = "\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray();
        ch[9] ^= 11441;
        int t = 0x6c8f78c7;
        try {
            // The created image is not kept; a load failure only prints a stack trace.
            Image.createImage(stringTable[0]);
        } catch (IOException logEx) {
            logEx.printStackTrace();
        }
    }
    
    static {
        // Registration runs first, and then the string table is built when the class loads.
        Static.regClass(234);
        cinitclone();
    }
}
