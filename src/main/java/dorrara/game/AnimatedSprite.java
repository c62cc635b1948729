/*
 * Drives a Monster whose look is chosen by a state machine in update(). Each state writes a byte
 * into difficulty, and render and drawFrame use that byte as the row of the sprite sheet to draw,
 * with frameTable and attackTable giving a row per level. setWaypoints stores a target list and a
 * mode and enters state 3; when the attack sequence has run its course, the mode decides what is
 * issued for every target, and state falls back to 2. onMoved enters state 5, which spawns up to
 * 15 AnimatedSprite2 particles that update removes once done and render draws over the body.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Monster
{

    /**
     * Used in state 2: row index is level, and each entry becomes difficulty while stateTimer3
     * cycles through the row's six positions.
     */
    private               byte[][] frameTable;
    /**
     * Used in state 3: the row length of 6 sets how many ticks pass before the skill resolves, and
     * each entry is the sheet row shown meanwhile.
     */
    private               byte[][] attackTable;
    /**
     * Particles added in state 5; update drops finished ones and render draws the rest after the
     * body and overlays.
     */
    private Vector particles9;
    /**
     * Replaced wholesale by setWaypoints and read only on the tick the skill resolves.
     */
    private Vector targets;
    /**
     * Outcome selector set by setWaypoints: 0 fires projectiles, 1 adds links, any other value
     * shows floating text and hit particles.
     */
    private byte   mode19;
    /**
     * Caps state-5 particle spawning at 15; only the constructor sets it back to 0.
     */
    private byte spawnCount;

    public AnimatedSprite()
    {
        this.particles9 = new Vector();
        this.targets = new Vector();

        // Frame sequences, one row per level
        byte[][] f = this.frameTable = new byte[4][];

        f[0] = new byte[]{ 0, 0, 0, 1, 1, 1 };
        f[1] = new byte[]{ 4, 4, 4, 5, 5, 5 };
        f[2] = new byte[]{ 0, 0, 0, 1, 1, 1 };
        f[3] = new byte[]{ 0, 0, 0, 1, 1, 1 };


        byte[][] a = this.attackTable = new byte[4][];
        a[0] = new byte[] { 2, 2, 2, 2, 2, 2 };
        a[1] = new byte[] { 6, 6, 6, 6, 6, 6 };
        a[2] = new byte[] { 2, 2, 2, 2, 2, 2 };
        a[3] = new byte[] { 2, 2, 2, 2, 2, 2 };
        this.spawnCount = 0;
    }

    @Override
    public final void render(final Graphics g) {
        // When imgBack is set, body, overlays and particles are all skipped and only the widgets
        // are drawn.
        if (!imgBack) {
            // The body is drawn from source y = difficulty * height, so difficulty picks the sheet
            // row; for example difficulty 5 with height 40 reads from y 200. Transform 2 is
            // TRANS_MIRROR, used for level 3, and anchor 33 is BOTTOM|HCENTER, so idX, idY mark
            // the feet.
            if (Resources.monsterSprites[spriteIndex] != null && Resources.monsterSprites[spriteIndex].image != null) {
                // imgBar frames are drawn before the body so they appear behind it.
                if (imgBar != null) {
                    for (int i = 0; i < imgBar.size(); i++) {
                        FrameSprite2 f = (FrameSprite2) imgBar.elementAt(i);
                        f.drawAt(g, idX, idY);
                    }
                }

                // Mirrored when level is 3, anchored at the bottom centre
                g.drawRegion(Resources.monsterSprites[spriteIndex].image,
                        0,
                        difficulty * Resources.monsterSprites[spriteIndex].height,
                        Resources.monsterSprites[spriteIndex].width,
                        Resources.monsterSprites[spriteIndex].height,
                        level == 3 ? 2 : 0,
                        idX,
                        idY,
                        33);

                // imgFrames are drawn after the body so they appear on top of it.
                if (imgFrames != null) {
                    for (int i = 0; i < imgFrames.size(); i++) {
                        FrameSprite2 f = (FrameSprite2) imgFrames.elementAt(i);
                        f.drawAt(g, idX, idY);
                    }
                }
            }

            final Graphics graphics = g;
            final AnimatedSprite sprite = this;
            // The count is taken once before the loop; null slots are skipped rather than removed
            // here.
            final int particleCount = sprite.particles9.size();

            for (int j = 0; j < particleCount; ++j) {
                AnimatedSprite2 f2 = (AnimatedSprite2) sprite.particles9.elementAt(j);
                if (f2 == null) continue;
                f2.draw(graphics);
            }
        }
        // Widgets are drawn in every case, including when imgBack hides the sprite.
        super.renderWidgets(g);
    }

    @Override
    public final void drawFrame(final Graphics g, final int n, final int n2) {
        // Any exception raised while drawing is caught and ignored, so the frame simply draws
        // less. The body row is drawn with anchor 0 (top-left) at n minus offsetX; the icon uses
        // anchor 20 (TOP|LEFT).
        try {
            if (Resources.monsterSprites[spriteIndex] == null || Resources.monsterSprites[spriteIndex].image == null) {
                return;
            }
            g.drawRegion(Resources.monsterSprites[spriteIndex].image, 0, Resources.monsterSprites[spriteIndex].height * this.difficulty, Resources.monsterSprites[spriteIndex].width, Resources.monsterSprites[spriteIndex].height, 0, n - Resources.monsterSprites[spriteIndex].offsetX, 0, 0);
            // The icon column is facingIcons[facing] * 16 via << 4; for example an entry of 3
            // reads the 16x16 cell at x 48.
            g.drawRegion(Resources.iconSheet, facingIcons[this.facing] << 4, 0, 16, 16, 0, n - 15, 23, 20);
        } catch (final Exception ex) {}
    }

    /**
     * Left empty, so speed values are not touched by this override.
     */
    @Override
    public final void resetSpeed() {
    }

    @Override
    public final void knockbackFrom(final Sprite2 sprite) {
        super.knockbackFrom(sprite);
    }

    @Override
    public final void onMoved(final int n, final int n2) {
        // Any movement puts the sprite into state 5, the particle-spawning state.
        this.state = 5;
    }

    @Override
    public final void update()
    {
        // Particle update loop: drop finished particles, mark effectsDone once none are left
        Vector vec = this.particles9;
        AnimatedSprite sprite = this;

        // effectsDone is set only on the removal that empties the vector; nothing in this loop
        // clears it.
        for (int j = 0; j < vec.size(); ++j) {
            AnimatedSprite2 f2 = (AnimatedSprite2) vec.elementAt(j);
            if (f2 == null) continue;
            f2.update();
            if (!f2.done) continue;
            vec.removeElement(f2);
            if (vec.size() != 0) continue;
            sprite.effectsDone = true;
        }

        // Effects are updated before the state switch changes difficulty or adds new effects.
        this.updateEffects();

        switch (this.state) {
            case 0:
                // Idle row is 4 for level 1 and 0 otherwise.
                this.difficulty = (byte) (this.level == 1 ? 4 : 0);
                break;

            case 2:
                // The timer wraps to 0 after position 5, so level 1 loops the rows 4,4,4,5,5,5.
                // returnHome runs every tick unless imgBack is set.
                this.stateTimer3++;
                if (this.stateTimer3 > this.frameTable[this.level].length - 1) {
                    this.stateTimer3 = 0;
                }
                this.difficulty = this.frameTable[this.level][(int) this.stateTimer3];
                if (!this.imgBack) {
                    this.returnHome();
                }
                break;

            case 3:
                // Skill state: animation and effect on the targets
                this.stateTimer3++;
                // setWaypoints zeroes the timer, so the first state-3 tick sees t = 1.
                int t = (int) this.stateTimer3;

                // Particle trails every 3 ticks
                if (t % 3 == 0) {
                    EffectList.addBack(this.idX - 20,  this.idY - 14,  4);
                    EffectList.addBack(this.idX + 20,  this.idY - 14,  4);
                    EffectList.addBack(this.idX - 20,  this.idY - 4,   4);
                    EffectList.addBack(this.idX + 20,  this.idY - 4,   4);
                    EffectList.addBack(this.idX,       this.idY + 4,   4);
                }

                // If mode19==0 and stateTimer==1: effect in front of the caster (not for level 1)
                if (this.mode19 == 0 && t == 1) {
                    final int offsetX = (this.level == 3) ? 10 : -10;
                    if (this.level != 1) {
                        EffectList.addFront(this.idX + offsetX, this.idY - 22, 37);
                    }
                }

                // Skill completion: stateTimer > attackTable[level].length - 1
                if (t > this.attackTable[this.level].length - 1) {
                    byte mode = this.mode19;
                    if (mode == 0) {
                        // Projectile toward each target
                        final Vector targetVec = this.targets;
                        // Each projectile starts at the same (±10, -22) offset from the caster and
                        // is given the caster's level and the target's mapX.
                        for (int i = 0; i < targetVec.size(); ++i) {
                            final Sprite sprite3 = (Sprite)
                                    targetVec.elementAt(i);
                            final int offsetX = (this.level == 3) ? 10 : -10;

                            EffectList.addFront(offsetX + this.idX, -22 + this.idY, 11);
                            Game.display.addProjectile(this, sprite3, offsetX, -22, this.level,
                                    sprite3.mapX, 0);
                        }
                    } else if (mode == 1) {
                        // Link to each target
                        for (int k = 0; k < this.targets.size(); ++k) {
                            // Each target is linked to this sprite with a value of 30.
                            final Sprite sprite2 = (Sprite)this.targets.elementAt(k);
                            HiLinesEffect.addLink(this, sprite2, 30);
                        }
                    } else {
                        // Floating text and hit particles on each target
                        for (int k = 0; k < this.targets.size(); ++k) {
                            final Sprite target = (Sprite)this.targets.elementAt(k);
                            if (target == null) continue;
                            // mapX is read before reset(), so the text uses the value held before
                            // that call.
                            final int v = target.mapX;
                            target.reset();
                            // The text is strings[0] followed by the number, placed at the
                            // target's idX and at idY + frameWidth - 15.
                            Game.display.addFloatingText(
                                    new StringBuffer(strings[0]).append(v).toString(),
                                    0,
                                    target.idX,
                                    target.idY + target.frameWidth - 15,
                                    1,
                                    -2
                            );

                            // effect loop: 10 particles
                            for (int m = 0; m < 10; ++m) {
                                // nextInt() % 25 lies in -24..24 and nextInt() % 35 in -34..34
                                // before abs is applied; the results offset the particles from idX
                                // - 12 and idY - 30.
                                EffectList.addFront(
                                        target.idX - 12 + HiLinesEffect.abs(Sprite.random.nextInt() % 25),
                                        target.idY - 30 + HiLinesEffect.abs(Sprite.random.nextInt() % 35),
                                        28
                                );
                            }
                        }
                    }

                    // Back to state 2
                    this.stateTimer3 = 0;
                    // Resetting stateTimer3 to 0 just before this keeps the following attackTable
                    // lookup inside the six entries; without it the index would be 6.
                    this.state = 2;
                }

                // Update difficulty from attackTable
                this.difficulty = this.attackTable[this.level][(int) this.stateTimer3];
                break;

            case 4:
                // Row 7 for level 1, row 3 otherwise.
                this.difficulty = (byte) (this.level == 1 ? 7 : 3);
                break;

            case 5:
                this.difficulty = 0;
                // One particle per tick is added until 15 exist in total. difficulty stays 0
                // throughout.
                if (this.spawnCount < 15)
                {
                    this.spawnCount++;
                    final Random r = new Random(System.currentTimeMillis());

                    this.particles9.addElement(
                            new AnimatedSprite2(
                                    this.idX - 12 + HiLinesEffect.abs(r.nextInt() % 25),
                                    this.idY - 30 + HiLinesEffect.abs(r.nextInt() % 35),
                                    0
                            )
                    );
                }
                break;

            default:
                break;
        }

        // Widgets update last, after the state has set this tick's difficulty.
        this.updateWidgets();
    }

    @Override
    public final void setWaypoints(final Vector targets, final byte mode) {
        // Only the reference is stored, so later changes to the caller's vector show up when the
        // skill resolves. The chained assignment zeroes stateTimer3, velX and velY together.
        this.targets = targets;
        this.state = 3;
        this.velY = (short)(this.velX = (this.stateTimer3 = 0));
        this.mode19 = mode;
    }

    @Override
    public final void applySpawnData(final SpawnData spawnData) {
        super.applySpawnData(spawnData);
    }

    /**
     * Maps states 1 to 5 to themselves and any other value to 0.
     */
    private static int frameOffset(int state) {
        switch (state) {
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
     * Every char is XORed with n and a mask chosen by its position mod 7. The buffer is then read
     * as records of a length char followed by that many chars, filled into array from index n2 and
     * interned. For example a buffer 3,a,b,c,2,d,e gives "abc" at n2 and "de" at n2 + 1.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, int n2) {
        final char[] value = s.toCharArray();
        for (int i = 0; i < value.length; ++i) {
            // Key depends on the position modulo 7
            int mask;
            switch (i % 7) {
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
            // Decode in place
            value[i] = (char) (value[i] ^ n ^ mask);
        }
        // Each string is stored as its length followed by its characters
        int j = 0;
        int k = n2;
        while (j < value.length) {
            final char c = value[j];
            array[k] = new String(value, ++j, c).intern();
            j += c;
            ++k;
        }
    }
    /**
     * Filled once by cinitclone; strings[0] is the prefix of the floating damage text.
     */
    private static                String[]                  strings;

    static {
        // Registers class id 14, then fills strings.
        Static.regClass(14);
        cinitclone();
    }

    /**
     * Allocates a single slot, which decodeStrings fills starting at index 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 56098, strings, 0);
        "".toCharArray()[2] ^= 14793;
        int key = 10304 << 16 | 24170;
    }

    /**
     * Has no body; calling it changes nothing.
     */
    public static void clears() {
    }
}
