/*
 * Drives an NPC caster whose behaviour is chosen by actionState. Each update call advances one
 * animation step: it picks a frame number from idleFrames or attackFrames by level and stores it
 * in difficulty, which paint and drawAt use as the sprite row. startWave stores a list of monsters
 * and enters casting state 3. When its six attack frames run out, the wave lands on every target
 * in one of three ways set by mode, and the caster drops back to idle state 2. onHit switches to
 * state 5, which adds small effects kept in effects11 until fifteen have been spawned.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpellCaster
extends NpcActor {
    /**
     * Effects owned by this caster: update advances and prunes them, and paint draws them after
     * the sprite.
     */
    private Vector effects11 = new Vector();
    /**
     * Monsters the next wave hits; startWave replaces this list each time.
     */
    private Vector enemies = new Vector();
    /**
     * One row per level 0 to 3, each six frames long. level indexes these rows directly, so it
     * must stay in that range.
     */
    private byte[][] idleFrames;
    private byte[][] attackFrames;
    /**
     * Counts effects spawned in state 5 and stops at 15; nothing here resets it.
     */
    private byte spawnCount;
    /**
     * Wave outcome: 0 sends a projectile effect per target, 1 creates an object per target, and
     * any other value shows a number over each target.
     */
    private byte mode;
    private static String[] strings;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public SpellCaster() {
        this.idleFrames = new byte[][]{{0, 0, 0, 1, 1, 1}, {4, 4, 4, 5, 5, 5}, {0, 0, 0, 1, 1, 1}, {0, 0, 0, 1, 1, 1}};
        this.attackFrames = new byte[][]{{2, 2, 2, 2, 2, 2}, {6, 6, 6, 6, 6, 6}, {2, 2, 2, 2, 2, 2}, {2, 2, 2, 2, 2, 2}};
        this.spawnCount = 0;
    }

    @Override
    public final void update() {
        Effect effect;
        int i = 0;
        while (i < this.effects11.size()) {
            effect = (Effect)this.effects11.elementAt(i);
            if (effect != null) {
                effect.update();
                if (effect.finished) {
                    this.effects11.removeElement(effect);
                    // currentPhase becomes true only when a removal leaves the list empty.
                    if (this.effects11.size() == 0) {
                        this.currentPhase = true;
                    }
                }
            }
            ++i;
        }
        this.updateEffects();
        switch (this.actionState) {
            case 0: {
                // State 0 holds a still frame: 4 for level 1, else 0.
                if (this.level == 1) {
                    this.difficulty = 4;
                    break;
                }
                this.difficulty = 0;
                break;
            }
            case 2: {
                this.frameIndex = (short)(this.frameIndex + 1);
                // The frame counter wraps after index 5, so the idle row loops 0,0,0,1,1,1, or
                // 4,4,4,5,5,5 for level 1.
                if (this.frameIndex > this.idleFrames[this.level].length - 1) {
                    this.frameIndex = 0;
                }
                this.difficulty = this.idleFrames[this.level][this.frameIndex];
                if (!this.imgBack) {
                    this.tickAnimation();
                }
                break;
            }
            case 3: {
                this.frameIndex = (short)(this.frameIndex + 1);
                // On frames 3 and 6 a burst of five type 4 effects surrounds the caster: two pairs
                // 20 pixels to either side and one just below.
                if (this.frameIndex % 3 == 0) {
                    EffectList.addFront(this.idX - 20, this.idY - 14, 4);
                    EffectList.addFront(this.idX + 20, this.idY - 14, 4);
                    EffectList.addFront(this.idX - 20, this.idY - 4, 4);
                    EffectList.addFront(this.idX + 20, this.idY - 4, 4);
                    EffectList.addFront(this.idX, this.idY + 4, 4);
                }
                if (this.mode == 0 && this.frameIndex == 1) {
                    // The cast effect starts 10 pixels to the right for level 3, the mirrored
                    // pose, and 10 to the left otherwise; level 1 gets no start effect.
                    int offsetX = this.level == 3 ? 10 : -10;
                    if (this.level != 1) {
                        EffectList.addBack(this.idX + offsetX, this.idY - 22, 37);
                    }
                }
                // Reaching frame 6 ends the cast. The wave is applied to each target once, then
                // the counter resets and the state returns to idle before attackFrames is read,
                // which keeps the index inside the row.
                if (this.frameIndex > this.attackFrames[this.level].length - 1) {
                    if (this.mode == 0) {
                        for (int index = 0; index < this.enemies.size(); ++index) {
                            Monster enemy = (Monster)this.enemies.elementAt(index);
                            int offsetX = this.level == 3 ? 10 : -10;
                            EffectList.addBack(this.idX + offsetX, this.idY - 22, 11);
                            GameCanvas.display.spawnMonsterEffect(this, enemy, offsetX, -22, this.level, enemy.boundX, 0);
                        }
                    } else if (this.mode == 1) {
                        for (int index = 0; index < this.enemies.size(); ++index) {
                            GameScreen2.createObject(this, (Monster)this.enemies.elementAt(index), 30);
                        }
                    } else {
                        for (int index = 0; index < this.enemies.size(); ++index) {
                            Monster enemy = (Monster)this.enemies.elementAt(index);
                            if (enemy != null) {
                                // The shown number is the target's boundX, read before stopMoving
                                // is called.
                                int value = enemy.boundX;
                                enemy.stopMoving();
                                GameCanvas.display.addFloatingText(new StringBuffer(strings[0]).append(value).toString(), 0, enemy.idX, enemy.idY + enemy.shakeStep - 15, 1, -2);
                                for (int spark = 0; spark < 10; ++spark) {
                                    // Each of the ten sparks lands at a random point in
                                    // idX-12..idX+12 and idY-30..idY+4, because the absolute value
                                    // of a remainder by 25 or 35 gives 0..24 or 0..34.
                                    EffectList.addBack(enemy.idX - 12 + GameScreen2.absoluteValue(Monster.random.nextInt() % 25),
                                            enemy.idY - 30 + GameScreen2.absoluteValue(Monster.random.nextInt() % 35), 28);
                                }
                            }
                        }
                    }
                    this.frameIndex = 0;
                    this.actionState = 2;
                }
                this.difficulty = this.attackFrames[this.level][this.frameIndex];
                break;
            }
            case 4: {
                if (this.level == 1) {
                    this.difficulty = 7;
                    break;
                }
                this.difficulty = 3;
                break;
            }
            case 5: {
                this.difficulty = 0;
                // Each update in this state adds one effect until fifteen have been added in
                // total.
                if (this.spawnCount >= (byte)15) break;
                this.spawnCount = (byte)(this.spawnCount + (byte)1);
                // Effect positions use the same ranges as the sparks in the wave above.
                Random random = new Random(System.currentTimeMillis());
                this.effects11.addElement(new Effect(this.idX - 12 + GameScreen2.absoluteValue(random.nextInt() % 25), this.idY - 30 + GameScreen2.absoluteValue(random.nextInt() % 35), 0));
                break;
            }
        }
        this.updateWidgets();
    }

    @Override
    public final void resetSpeed() {
    }

    @Override
    public final void setKnockbackFrom(Actor2 player) {
        super.setKnockbackFrom(player);
    }

    @Override
    public final void onHit(int attackerX, int attackerY) {
        // The attacker position is ignored; any hit starts the spawning state.
        this.actionState = 5;
    }

    /**
     * Begins a cast against targets. The given Vector is stored as is, and the frame counter,
     * actionTable and paletteA are zeroed so the attack animation starts from its first frame.
     * waveMode picks the outcome that update applies.
     */
    public final void startWave(Vector targets, byte waveMode) {
        this.enemies = targets;
        this.actionState = 3;
        this.frameIndex = this.actionTable = this.paletteA = 0;
        this.mode = waveMode;
    }

    @Override
    public final void attach(GameObject hooks) {
        super.attach(hooks);
    }

    @Override
    public final void paint(Graphics graphics) {
        // While imgBack is set, only the widgets at the end are drawn.
        if (!this.imgBack) {
            if (SpriteCache.sprites[this.spriteIndex] != null && SpriteCache.sprites[this.spriteIndex].image != null) {
                if (this.imgBar != null) {
                    for (int i = 0; i < this.imgBar.size(); ++i) {
                        ((Overlay)this.imgBar.elementAt(i)).paintAt(graphics, this.idX, this.idY);
                    }
                }
                int n = 0;
                // Sprite frames are stacked vertically, so the frame number times frameHeight
                // gives the source y; frame 5 with 32-pixel frames starts at y 160.
                int n2 = this.difficulty * SpriteCache.sprites[this.spriteIndex].frameHeight;
                // mirrored when level is 3; anchor 33 = HCENTER | BOTTOM
                int transform = this.level == 3 ? 2 : 0;
                graphics.drawRegion(SpriteCache.sprites[this.spriteIndex].image, n, n2, SpriteCache.sprites[this.spriteIndex].frameWidth, SpriteCache.sprites[this.spriteIndex].frameHeight, transform, this.idX, this.idY, 33);
                if (this.imgFrames != null) {
                    for (int i2 = 0; i2 < this.imgFrames.size(); ++i2) {
                        ((Overlay)this.imgFrames.elementAt(i2)).paintAt(graphics, this.idX, this.idY);
                    }
                }
            }
            Effect effect;
            // Owned effects are drawn after the sprite, even when the sprite image is not loaded.
            Vector vector = this.effects11;
            int count = vector.size();
            int i3 = 0;
            while (i3 < count) {
                effect = (Effect)vector.elementAt(i3);
                if (effect != null) {
                    effect.paint(graphics);
                }
                ++i3;
            }
        }
        super.paintWidgets(graphics);
    }

    /**
     * Draws the current frame at x with a top-left anchor, shifted left by the sprite's offsetX,
     * then a 16x16 shadow cell at x-15, y 23. Any exception skips the rest of the drawing.
     */
    @Override
    public final void drawAt(Graphics graphics, int x, int y) {
        try {
            if (SpriteCache.sprites[this.spriteIndex] == null || SpriteCache.sprites[this.spriteIndex].image == null) {
                return;
            }
            int n = 0;
            int n2 = this.difficulty * SpriteCache.sprites[this.spriteIndex].frameHeight;
            graphics.drawRegion(SpriteCache.sprites[this.spriteIndex].image, n, n2, SpriteCache.sprites[this.spriteIndex].frameWidth, SpriteCache.sprites[this.spriteIndex].frameHeight, 0, x - SpriteCache.sprites[this.spriteIndex].offsetX, 0, 0);
            // pickups[flags] picks the shadow cell: shifting by 4 multiplies by 16, so the value 3
            // selects the cell starting at x 48.
            graphics.drawRegion(SpriteCache.shadowImage, this.pickups[this.flags] << 4, 0, 16, 16, 0, x - 15, 23, 20);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    // Unmasks the blob and splits it into length-prefixed strings stored from start on.
    private static void decode(String string, int key, String[] target, int start) {
        char[] chars = string.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 37177;
                    break;
                }
                case 1: {
                    mask = 14139;
                    break;
                }
                case 2: {
                    mask = 50805;
                    break;
                }
                case 3: {
                    mask = 13820;
                    break;
                }
                case 4: {
                    mask = 47179;
                    break;
                }
                case 5: {
                    mask = 9228;
                    break;
                }
                default: {
                    mask = 41569;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int offset = 0;
        int slot = start;
        while (offset < chars.length) {
            int length = chars[offset++];
            target[slot++] = new String(chars, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 56098, strings, 0);
        "".toCharArray()[2] ^= 14793;
        int packed = 10304 << 16 | 24170;
    }

    public static void clears() {
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int indexOrZero(int n) {
        switch (n) {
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
}
