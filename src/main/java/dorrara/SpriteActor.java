/*
 * Drives one animated monster through a state machine that runs once per update. animState picks
 * idle, walking, attacking, a fixed pose or a particle burst, and each state writes a frame index
 * into difficulty, which render and drawSprite use to choose the source row of the slot's sprite
 * sheet. startAttack stores the targets and a mode and enters the attack state. When the attack
 * frames run out, the mode decides what happens to the targets, and the actor goes back to
 * walking. Particles added during the burst are advanced each update and removed once done.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class SpriteActor extends Monster {
    /**
     * Counts particles added in state 5, capping the burst at 15; only the constructor sets it to
     * zero in this class.
     */
    private byte spawnCount;
    /**
     * Chosen by startAttack; at the end of an attack, 0 shows attack effects, 1 draws units, and
     * any other value shows floating numbers on the targets.
     */
    private byte mode;

    private Vector particles;

    // idle and attack frame sequences, indexed by level
    private byte[][] walkFrames;
    /**
     * Each row has six entries, and update wraps frameTimer at the row length, so the timer stays
     * within 0 to 5 when it indexes either table.
     */
    private byte[][] attackFrames;

    /**
     * The same Vector passed to startAttack, not a copy, so later changes made by the caller show
     * up here.
     */
    private Vector actors;

    public SpriteActor() {
        particles = new Vector();
        actors = new Vector();

        walkFrames = new byte[][]{
                new byte[]{0, 0, 0, 1, 1, 1},
                new byte[]{4, 4, 4, 5, 5, 5},
                new byte[]{0, 0, 0, 1, 1, 1},
                new byte[]{0, 0, 0, 1, 1, 1}
        };

        attackFrames = new byte[][]{
                new byte[]{2, 2, 2, 2, 2, 2},
                new byte[]{6, 6, 6, 6, 6, 6},
                new byte[]{2, 2, 2, 2, 2, 2},
                new byte[]{2, 2, 2, 2, 2, 2}
        };

        spawnCount = (byte) 0;
    }

    public final void render(Graphics g) {
        // While imgBack is set, only the overlay is painted.
        if (!imgBack) {
            if (GameResources.slots[kind] != null && GameResources.slots[kind].image != null) {
                if (this.imgBar != null) {
                    // Back layers are painted before the sprite and front layers after it, so the
                    // layers in imgFrames appear on top.
                    for (int q = 0; q < this.imgBar.size(); q++) {
                        ((EffectLayer) this.imgBar.elementAt(q)).paintAt(g, idX, this.idY);
                    }
                }

                // level 3 is drawn mirrored
                g.drawRegion(GameResources.slots[kind].image,
                        0,
                        difficulty * GameResources.slots[kind].frameHeight,
                        GameResources.slots[kind].frameWidth,
                        GameResources.slots[kind].frameHeight,
                        level == 3 ? 2 : 0,
                        idX,
                        idY,
                        33
                );

                if (this.imgFrames != null) {
                    for (int e = 0; e < this.imgFrames.size(); e++) {
                        ((EffectLayer) this.imgFrames.elementAt(e)).paintAt(g, this.idX, this.idY);
                    }
                }
            }

            int count = this.particles.size();
            for (int t = 0; t < count; t++) {
                AnimatedSprite particle;
                if ((particle = (AnimatedSprite) this.particles.elementAt(t)) != null) {
                    particle.paint(g);
                }
            }
        }
        super.paintOverlay(g);
    }


    public final void drawSprite(Graphics g, int offset, int y) {
        try {
            if (GameResources.slots[kind] == null || GameResources.slots[kind].image == null) {
                return;
            }

            // The frame is drawn with anchor 0, the MIDP top-left default, shifted left by the
            // slot's pivotX so the pivot lands on offset.
            g.drawRegion(GameResources.slots[kind].image,
                    0,
                    difficulty * GameResources.slots[kind].frameHeight,
                    GameResources.slots[kind].frameWidth,
                    GameResources.slots[kind].frameHeight,
                    0,
                    offset - GameResources.slots[kind].pivotX,
                    0,
                    0
            );

            // Takes a 16x16 cell from titleImage whose column is the palette value times 16; a
            // value of 3 reads from x 48.
            g.drawRegion(GameResources.titleImage,
                    palette[fontCache] << 4,
                    0,
                    16,
                    16,
                    0,
                    offset - 15,
                    23,
                    20
            );
            return;
        } catch (Exception exc) {
            return;
        }
    }

    public final void update() {
        for (int h = 0; h < this.particles.size(); h++) {
            AnimatedSprite aEffect;
            if ((aEffect = (AnimatedSprite) this.particles.elementAt(h)) != null) {
                aEffect.update();

                // finished is set only when the last particle is removed in this loop.
                if (aEffect.done) {
                    this.particles.removeElement(aEffect);
                    if (this.particles.size() == 0) {
                        this.finished = true;
                    }
                }
            }
        }

        beginUpdate();

        switch (this.animState) {
            case 0:
                if (this.level != 1) {
                    this.difficulty = (byte) 0;
                    break;
                }
                this.difficulty = (byte) 4;
                break;

            case 2:
                this.frameTimer += 1;
                // With six entries the timer runs 1 to 5 and then wraps to 0, giving frames
                // 0,0,0,1,1,1 in a loop.
                if (this.frameTimer > this.walkFrames[this.level].length - 1) {
                    this.frameTimer = (short) 0;
                }
                this.difficulty = this.walkFrames[this.level][this.frameTimer];

                if (!imgBack) {
                    this.chaseGoal();
                }
                break;

            case 3:
                this.frameTimer += 1;

                // Every third tick (timer 3, 6) five front effects of kind 4 are spawned around
                // the actor.
                if (this.frameTimer % 3 == 0) {
                    SpriteList.spawnFront(this.idX - 20, this.idY - 14, 4);
                    SpriteList.spawnFront(this.idX + 20, this.idY - 14, 4);
                    SpriteList.spawnFront(this.idX - 20, this.idY - 4, 4);
                    SpriteList.spawnFront(this.idX + 20, this.idY - 4, 4);
                    SpriteList.spawnFront(this.idX, this.idY + 4, 4);
                }

                // In mode 0 a back effect of kind 37 is spawned once, on the first attack tick,
                // except at level 1; it sits 10 px right at level 3 and 10 px left otherwise.
                if (this.mode == 0 && this.frameTimer == 1) {
                    int baseX = 0;
                    int baseY = 0;
                    int attackOffsetX;
                    if (this.level == 3) {
                        attackOffsetX = 10;
                    } else {
                        attackOffsetX = -10;
                    }
                    if (this.level != 1) {
                        SpriteList.spawnBack(idX + attackOffsetX, idY - 22, 37);
                    }
                }

                if (this.frameTimer > this.attackFrames[this.level].length - 1) {
                    if (this.mode == 0) {
                        for (int h = 0; h < this.actors.size(); h++) {
                            SpriteObject actor = (SpriteObject) this.actors.elementAt(h);

                            int baseX = 0;
                            int baseY = 0;
                            int offsetX;
                            if (level == 3) {
                                offsetX = 10;
                            } else {
                                offsetX = -10;
                            }

                            SpriteList.spawnBack(idX + offsetX, idY - 22, 11);

                            Game.display.showAttack(
                                    this,
                                    actor,
                                    offsetX,
                                    -22,
                                    this.level,
                                    actor.spriteKind,
                                    0
                            );
                        }
                    } else if (this.mode == 1) {
                        for (int h = 0; h < this.actors.size(); h++) {
                            GameScreen.drawUnit(this, (SpriteObject) this.actors.elementAt(h), 30);
                        }
                    } else {
                        for (int h = 0; h < this.actors.size(); h++) {
                            SpriteObject actor;
                            if ((actor = (SpriteObject) this.actors.elementAt(h)) != null) {
                                String text = stringTable[0];
                                int value = actor.spriteKind;

                                actor.stopMoving();

                                // floating number above the target
                                Game.display.showText(
                                        text + value,
                                        0,
                                        actor.idX,
                                        actor.idY + actor.height - 15,
                                        1,
                                        -2
                                );

                                for (int i = 0; i < 10; i++) {
                                    // Java's remainder keeps the sign of the dividend, so
                                    // nextInt() % 25 lies in -24..24 and % 35 in -34..34 before
                                    // jitter is applied.
                                    SpriteList.spawnBack(
                                            actor.idX - 12 + GameScreen.jitter(SpriteObject.random.nextInt() % 25),
                                            actor.idY - 30 + GameScreen.jitter(SpriteObject.random.nextInt() % 35),
                                            28);
                                }
                            }
                        }
                    }

                    // Returning to state 2 resumes the walk cycle from its first frame.
                    this.frameTimer = (short) 0;
                    this.animState = (byte) 2;
                }
                this.difficulty = this.attackFrames[this.level][this.frameTimer];
                break;

            case 4:
                if (this.level != 1) {
                    this.difficulty = (byte) 3;
                    break;
                }
                this.difficulty = (byte) 7;
                break;

            case 5:
                this.difficulty = (byte) 0;

                // A new Random seeded from the clock is built each tick, and one particle is added
                // per tick until 15 exist.
                if (this.spawnCount < 15) {
                    spawnCount += 1;
                    Random particleRandom = new Random(System.currentTimeMillis());
                    this.particles.addElement(new AnimatedSprite(
                            idX - 12 + GameScreen.jitter(particleRandom.nextInt() % 25),
                            idY - 30 + GameScreen.jitter(particleRandom.nextInt() % 35),
                            0
                    ));
                }
                break;

            default:
                break;
        }
        endUpdate();
    }

    public final void reset() {
    }

    public final void aimAt(Entity target) {
        super.aimAt(target);
    }

    public final void onMoved(int x, int y) {
        // The coordinates are ignored; any move report switches the actor to the particle burst
        // state.
        this.animState = (byte) 5;
    }

    /**
     * Clears velocity and the frame timer so the attack starts on frame 0 with the actor standing
     * still.
     */
    public final void startAttack(Vector targets, byte mode) {
        this.actors = targets;
        this.animState = (byte) 3;
        int start = 0;
        velX = (short) start;
        velY = (short) start;
        this.frameTimer = (short) start;
        this.mode = mode;
    }

    /**
     * One entry, filled by the static initializer and read as the prefix of the floating number in
     * the last attack mode.
     */
    private static String[] stringTable;

    public final void init(StatBlock stats) {
        super.init(stats);
    }

    /**
     * Returns the index unchanged for 1 to 5 and 0 for anything else, such as 7 or -1.
     */
    private static int idxMap(int index) {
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
     * Same scheme as in the other decoder, with its own seven masks: XOR by key ^ mask, then split
     * length-prefixed entries into out from outOffset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int outOffset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 37177;
                    break;
                case 1:
                    mask = 14139;
                    break;
                case 2:
                    mask = 50805;
                    break;
                case 3:
                    mask = 13820;
                    break;
                case 4:
                    mask = 47179;
                    break;
                case 5:
                    mask = 9228;
                    break;
                default:
                    mask = 41569;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int idx = outOffset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[idx] = new String(chars, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one entry, so the decoded data must hold no more than one
        // length-prefixed string.
        stringTable = new String[1];
        decodeStrings("", 56098, stringTable, 0);
        "".toCharArray()[2] ^= 14793;
        int mask = (10304 << 16) | 24170;
    }

    public static void clears() {
    }


    static {
        // Registers the class and then fills the string table on first load, before any update can
        // read stringTable[0].
        Static.regClass(14);
        cinitclone();
    }
}
