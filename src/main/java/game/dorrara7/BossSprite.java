/*
 * Animates a boss Monster through a stage state machine in update(), which picks a sprite-sheet
 * row from per-direction byte tables and stores it in difficulty for paint to draw. setScript
 * starts a scripted hit sequence (stage 3) against a vector of units. When its frames run out, it
 * either queues a display effect per unit or applies each unit's pending damage with floating text
 * and sparks, then falls back to stage 2. onMove switches to stage 5, which spawns up to 15
 * AnimatedSprites into effects; update advances and removes them and paint draws them.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BossSprite extends Monster {
    /**
     * Counts AnimatedSprites spawned in stage 5; capped at 15, and only the constructor sets it
     * back to 0.
     */
    private byte spawnCount;

    /**
     * Units acted on when the stage 3 sequence ends; setScript replaces the whole vector by
     * reference.
     */
    private Vector units;

    private Vector effects;

    /**
     * Chooses the end-of-sequence action: 0 queues a display effect per unit, 1 does nothing, any
     * other value applies damage.
     */
    private byte waveMode;

    /**
     * Frame tables indexed [direction][timer]; each value is a sheet row copied into difficulty.
     */
    private byte[][] idleFrames;
    private byte[][] attackFrames;
    private byte[][] hitFrames;

    private static String[] stringTable;

    /**
     * Boss graphics are drawn only when unpaused and a template image exists for the level; own
     * effects need only the unpaused check, and the overlay is always drawn.
     */
    public final void paint(Graphics g) {
        if (!this.paused) {
            if (GameAssets.templates[level] != null) {
                if (GameAssets.templates[this.level].image != null) {
                    g.drawImage(GameAssets.shadow, this.idX, this.idY - 5, 3);
                    if (this.queuedEffects != null) {
                        for (int i = 0; i < this.queuedEffects.size(); i++) {
                            ((SpriteEffect)this.queuedEffects.elementAt(i)).paint(g, this.idX, this.idY);
                        }
                    }
                    // Source y is frameHeight * difficulty, so frameHeight 40 with difficulty 6
                    // reads from y 240; transform 2 mirrors the frame for direction 3, and anchor
                    // 33 is HCENTER|BOTTOM.
                    g.drawRegion(GameAssets.templates[this.level].image, 0, GameAssets.templates[this.level].frameHeight * this.difficulty, GameAssets.templates[this.level].frameWidth, GameAssets.templates[this.level].frameHeight, (this.direction == 3) ? 2 : 0, this.idX, this.idY, 33);
                    if (this.pendingEffects != null) {
                        for (int i = 0; i < this.pendingEffects.size(); i++) {
                            ((SpriteEffect)this.pendingEffects.elementAt(i)).paint(g, this.idX, this.idY);
                        }
                    }
                }
            }
            // Drawn after the body so spawned effects appear on top of the boss.
            int size = this.effects.size();
            for (int i = 0; i < size; i++) {
                AnimatedSprite effect = (AnimatedSprite)this.effects.elementAt(i);
                if (effect != null) {
                    effect.paint(g);
                }
            }
        }
        super.paintOverlay(g);
    }

    /**
     * Draws the top half of sheet row 0 as a portrait shifted by offsetX, then a 16x16 icon whose
     * column is iconFrames[iconIndex] * 16; exceptions are printed, not rethrown.
     */
    public final void paintFrame(Graphics g, int x, int y) {
        try {
            if (GameAssets.templates[this.level] == null || GameAssets.templates[this.level].image == null)
                return;
            g.drawRegion(GameAssets.templates[this.level].image, 0, 0, GameAssets.templates[this.level].frameWidth, GameAssets.templates[this.level].frameHeight / 2, 0, x - GameAssets.templates[this.level].offsetX, 0, 0);
            g.drawRegion(GameAssets.icons, this.iconFrames[this.iconIndex] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so a jump reset has no effect on this sprite.
     */
    public final void resetJump() {
    }

    public final void faceTarget(Unit p) {
        super.faceTarget(p);
    }

    /**
     * Ignores the offsets and switches to the spawning stage.
     */
    public final void onMove(int dx, int dy) {
        this.stage = 5;
    }

    public final void update() {
        for (int i = 0; i < this.effects.size(); i++) {
            AnimatedSprite effect = (AnimatedSprite)this.effects.elementAt(i);
            if (effect != null) {
                effect.update();
                if (effect.finished) {
                    this.effects.removeElement(effect);
                    if (this.effects.size() == 0) {
                        // Set once the last effect is removed, marking the spawned effects as
                        // done.
                        this.effectsFinished = true;
                    }
                }
            }
        }
        updateQueues();
        switch (this.stage) {
            case 0:
                this.timer++;
                // Timer wraps to 0 past the row end, e.g. direction 1 idle shows row 5 for five
                // ticks, then row 6 for five.
                if (this.timer > this.idleFrames[this.direction].length - 1)
                    this.timer = 0;
                this.difficulty = this.idleFrames[this.direction][this.timer];
                break;
            case 2:
                this.timer++;
                if (this.timer > this.attackFrames[this.direction].length - 1)
                    this.timer = 0;
                this.difficulty = this.attackFrames[this.direction][this.timer];
                // Wandering happens only while unpaused, but the animation still advances.
                if (!this.paused)
                    wander();
                break;
            case 3:
                this.timer += 1;
                // Every third tick emits five smoke puffs, at four corners around the boss and one
                // below it.
                if (this.timer % 3 == 0) {
                    EffectManager.addSmoke(this.idX - 20, this.idY - 14, 30);
                    EffectManager.addSmoke(this.idX + 20, this.idY - 14, 30);
                    EffectManager.addSmoke(this.idX - 20, this.idY - 4, 30);
                    EffectManager.addSmoke(this.idX + 20, this.idY - 4, 30);
                    EffectManager.addSmoke(this.idX, this.idY + 4, 30);
                }
                // Rows hold 6 frames, so starting from timer 0 the sequence ends on the sixth
                // tick, after smoke bursts at timers 3 and 6.
                if (this.timer > this.hitFrames[this.direction].length - 1) {
                    this.timer = 0;
                    if (this.waveMode == 0) {
                        for (int i = 0; i < this.units.size(); i++) {
                            Sprite sp = (Sprite)this.units.elementAt(i);
                            GameState.display.addEffect(this, sp, 4, 52);
                        }
                    } else if (this.waveMode != 1) {
                        for (int i = 0; i < this.units.size(); i++) {
                            Sprite sp = (Sprite)this.units.elementAt(i);
                            if (sp != null) {
                                // Read before applyDamage so the floating text shows the amount
                                // that was pending.
                                int dmg = sp.pendingDamage;
                                sp.applyDamage();
                                // Text is stringTable[0] followed by the number, placed 15 px
                                // above the unit's bottom edge.
                                GameState.display.addText(new StringBuffer(stringTable[0]).append(dmg).toString(), 0, sp.idX, sp.idY + sp.height - 15, 1, -2);
                                // abs(nextInt() % 25) gives 0..24, so sparks land within x
                                // -12..+12 and y -30..+4 of the unit.
                                for (int j = 0; j < 15; j++)
                                    EffectManager.addSpark(sp.idX - 12 + GameWorld.abs(Sprite.random.nextInt() % 25), sp.idY - 30 + GameWorld.abs(Sprite.random.nextInt() % 35), 33);
                            }
                        }
                    }
                    // Hands control back to the attack loop; timer is already 0, so the line below
                    // shows hit frame 0.
                    this.stage = 2;
                }
                this.difficulty = this.hitFrames[this.direction][this.timer];
                break;
            case 4:
                // Holds one still frame: row 7 for direction 1, row 3 otherwise.
                this.difficulty = (byte) ((this.direction != 1) ? 3 : 7);
                break;
            case 5:
                this.difficulty = 3;
                if (this.spawnCount < 15) {
                    this.spawnCount = (byte)(this.spawnCount + 1);
                    // A new time-seeded Random each tick, with the same offset ranges as the
                    // sparks.
                    Random r = new Random(System.currentTimeMillis());
                    this.effects.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.abs(r.nextInt() % 25), this.idY - 30 + GameWorld.abs(r.nextInt() % 35), 0));
                }
                break;
        }
        // Runs after the stage logic, so it sees the frame chosen this tick.
        updateEffects();
    }

    /**
     * Starts the hit sequence; timer and the two velocities are zeroed so the frame tables restart
     * at index 0.
     */
    public final void setScript(Vector units, byte waveMode) {
        this.units = units;
        this.stage = 3;
        this.velY3 = this.velX2 = this.timer = 0;
        this.waveMode = waveMode;
    }

    public final void init(SpriteState s) {
        super.init(s);
    }

    /**
     * Each frame-table row sets how many ticks its stage cycle lasts: 10 for idle, 8 for attack
     * and 6 for hit.
     */
    public BossSprite() {
        this.effects = new Vector();
        this.units = new Vector();
        this.idleFrames = new byte[][] {
            { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
            { 5, 5, 5, 5, 5, 6, 6, 6, 6, 6 },
            { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
            { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
            { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }
        };
        this.attackFrames = new byte[][] {
            { 1, 1, 1, 1, 2, 2, 2, 2 },
            { 5, 5, 5, 5, 6, 6, 6, 6 },
            { 1, 1, 1, 1, 2, 2, 2, 2 },
            { 1, 1, 1, 1, 2, 2, 2, 2 }
        };
        this.hitFrames = new byte[][] {
            { 3, 3, 3, 3, 3, 3 },
            { 7, 7, 7, 7, 7, 7 },
            { 3, 3, 3, 3, 3, 3 },
            { 3, 3, 3, 3, 3, 3 }
        };
        this.spawnCount = 0;
    }

    // XOR-decodes a block of length-prefixed strings into the given table
    private static void decodeStrings(String s, int team, String[] strings, int stringsIndex) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int base;
            // The key for each char depends on its position mod 7, combined with team.
            switch(i % 7) {
                case 0:
                    base = 27135;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                case 1:
                    base = 47853;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                case 2:
                    base = 11802;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                case 3:
                    base = 34565;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                case 4:
                    base = 28308;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                case 5:
                    base = 22806;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
                default:
                    base = 26507;
                    chars[i] = (char)(chars[i] ^ team ^ base);
                    break;
            }
        }
        // Each entry is a length char followed by that many chars; entries fill the table from
        // stringsIndex until the chars are used up.
        int pointer = 0;
        for (int stringCounter = stringsIndex; pointer < chars.length; ) {
            int length = chars[pointer++];
            strings[stringCounter++] = (new String(chars, pointer, length)).intern();
            pointer += length;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int mapKey(int i) {
        switch (i) {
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
        }
        return 0;
    }

    /**
     * Sizes stringTable to one slot, the prefix that update uses for damage text.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 36998, stringTable, 0);
        "".toCharArray()[21] ^= 30739;
        int mask = 0x2C667BEE;
    }

    public static void clears() {}

    static {
        // Registers id 134 with Static before the string table is built.
        Static.regClass(134);
        cinitclone();
    }
}
