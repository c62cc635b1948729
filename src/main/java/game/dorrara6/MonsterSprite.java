/*
 * Animates and draws a monster Event whose sheet row, stored in the inherited difficulty field, is
 * chosen each tick from per-level frame tables. update first advances a particle list and then
 * switches on animMode. Idle and walk loop their tables. The attack started by setPath emits
 * effects and, on finishing, resolves against the sprites passed to setPath before falling back to
 * walk. Spawn mode, entered from onMove, adds up to fifteen particles. render draws the logo,
 * effect layers, the chosen row and the particles, and drawSprite draws a half-height preview with
 * a marker.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite extends Event {
    /**
     * Chosen by setPath. When the attack ends, 0 gives each target a hit effect, 1 does nothing
     * more, and any other value shows each target's pending value as floating text.
     */
    private byte mode;
    /**
     * Counts the particles added in mode 5 and caps them at 15; only the constructor resets it.
     */
    private byte spawnCount;
    /**
     * Sprites resolved when an attack finishes; setPath stores the caller's Vector reference
     * itself.
     */
    private Vector monsters;
    /**
     * AnimatedSprite particles, updated in update and painted in render; finished ones are removed
     * in update.
     */
    private Vector particles4;
    /**
     * Indexed [level][tick], with each entry a sheet row; its length of six sets how many ticks an
     * attack lasts.
     */
    private byte[][] attackFrames;
    /**
     * Indexed [level][tick] like the other tables, but with five levels of ten ticks each.
     */
    private byte[][] idleFrames;
    private byte[][] walkFrames;

    public MonsterSprite() {
        {
            // Walk table with four levels of eight ticks, the first four ticks on one row and the
            // last four on the next. Level 1 uses rows 5 and 6, the other levels rows 1 and 2.
            byte[][] a = new byte[4][];
            {
                byte[] g = new byte[8];
                g[0] = 1;
                g[1] = 1;
                g[2] = 1;
                g[3] = 1;
                g[4] = 2;
                g[5] = 2;
                g[6] = 2;
                g[7] = 2;
                a[0] = g;
            }
            {
                byte[] g = new byte[8];
                g[0] = 1;
                g[1] = 1;
                g[2] = 1;
                g[3] = 1;
                g[4] = 2;
                g[5] = 2;
                g[6] = 2;
                g[7] = 2;
                a[2] = g;
            }
            {
                byte[] g = new byte[8];
                g[0] = 5;
                g[1] = 5;
                g[2] = 5;
                g[3] = 5;
                g[4] = 6;
                g[5] = 6;
                g[6] = 6;
                g[7] = 6;
                a[1] = g;
            }
            {
                byte[] g = new byte[8];
                g[0] = 1;
                g[1] = 1;
                g[2] = 1;
                g[3] = 1;
                g[4] = 2;
                g[5] = 2;
                g[6] = 2;
                g[7] = 2;
                a[3] = g;
            }
            this.walkFrames = a;
        }
        {
            // Attack table showing a single row for all six ticks: 7 for level 1 and 3 for the
            // other levels.
            byte[][] a = new byte[4][];
            {
                byte[] g = new byte[6];
                g[0] = 3;
                g[1] = 3;
                g[2] = 3;
                g[3] = 3;
                g[4] = 3;
                g[5] = 3;
                a[0] = g;
            }
            {
                byte[] g = new byte[6];
                g[0] = 3;
                g[1] = 3;
                g[2] = 3;
                g[3] = 3;
                g[4] = 3;
                g[5] = 3;
                a[2] = g;
            }
            {
                byte[] g = new byte[6];
                g[0] = 7;
                g[1] = 7;
                g[2] = 7;
                g[3] = 7;
                g[4] = 7;
                g[5] = 7;
                a[1] = g;
            }
            {
                byte[] g = new byte[6];
                g[0] = 3;
                g[1] = 3;
                g[2] = 3;
                g[3] = 3;
                g[4] = 3;
                g[5] = 3;
                a[3] = g;
            }
            this.attackFrames = a;
        }
        {
            // Idle table whose unset entries stay 0. Levels other than 1 show row 0 for five ticks
            // and then row 1, while level 1 shows row 5 and then row 6.
            byte[][] a = new byte[5][];
            {
                byte[] g = new byte[10];
                g[5] = 1;
                g[6] = 1;
                g[7] = 1;
                g[8] = 1;
                g[9] = 1;
                a[0] = g;
            }
            {
                byte[] g = new byte[10];
                g[5] = 1;
                g[6] = 1;
                g[7] = 1;
                g[8] = 1;
                g[9] = 1;
                a[2] = g;
            }
            {
                byte[] g = new byte[10];
                g[0] = 5;
                g[1] = 5;
                g[2] = 5;
                g[3] = 5;
                g[4] = 5;
                g[5] = 6;
                g[6] = 6;
                g[7] = 6;
                g[8] = 6;
                g[9] = 6;
                a[1] = g;
            }
            {
                byte[] g = new byte[10];
                g[5] = 1;
                g[6] = 1;
                g[7] = 1;
                g[8] = 1;
                g[9] = 1;
                a[3] = g;
            }
            {
                byte[] g = new byte[10];
                g[5] = 1;
                g[6] = 1;
                g[7] = 1;
                g[8] = 1;
                g[9] = 1;
                a[4] = g;
            }
            this.idleFrames = a;
        }

        // Both lists start empty, so update and render can run before setPath supplies targets.
        this.particles4 = new Vector();
        this.monsters = new Vector();
        this.spawnCount = (byte) 0;
    }

    public final void render(Graphics g) {
        // With imgBack set, only the shared Event painting runs, with no body or particles.
        if (this.imgBack) {
            super.paintCommon(g);
            return;
        }
        // The body is drawn only once both the slot and its image are loaded; particles still
        // paint either way.
        if (Resources.slots[this.typeId] != null && Resources.slots[this.typeId].image != null) {
            // Anchor 3 centres the logo both ways, 5 pixels above the sprite's anchor point.
            g.drawImage(Resources.logoImage, this.idX, this.idY - 5, 3);
            if (this.imgBar != null) {
                for (int k = 0; k < this.imgBar.size(); ++k) {
                    ((FrameSprite2)this.imgBar.elementAt((int)k)).drawAt(g, this.idX, this.idY);
                }
            }
            // Source y is difficulty × regionHeight, so difficulty selects the row; row 6 with a
            // height of 40 reads from y 240. Transform 2 mirrors the row for level 3, and anchor
            // 33 puts its bottom centre at idX, idY.
            g.drawRegion(Resources.slots[this.typeId].image, 0, this.difficulty * Resources.slots[this.typeId].regionHeight, Resources.slots[this.typeId].regionWidth, Resources.slots[this.typeId].regionHeight, this.level == 3 ? 2 : 0, this.idX, this.idY, 33);
            if (this.imgFrames != null) {
                for (int k = 0; k < this.imgFrames.size(); ++k) {
                    ((FrameSprite2)this.imgFrames.elementAt((int)k)).drawAt(g, this.idX, this.idY);
                }
            }
        }
        // Particles are painted over the body, and the common Event overlay goes on top of both.
        this.paintVector(this.particles4, g);
        super.paintCommon(g);
    }

    /**
     * Paints each non-null AnimatedSprite in order. The size is read once, so the vector must not
     * shrink while painting.
     */
    private void paintVector(Vector v, Graphics gg) {
        int i;
        AnimatedSprite k;
        int size = v.size();
        for (i = 0; i < size; ++i) {
            k = (AnimatedSprite)v.elementAt(i);
            if (k == null) continue;
            k.paint(gg);
        }
    }

    public final void applySpawnData(LinkInfo linkInfo) {
        super.applySpawnData(linkInfo);
    }

    /**
     * Starts an attack with this path as the targets, switching to animMode 3 and restarting the
     * attack table at its first tick.
     */
    public final void setPath(Vector path, byte mode) {
        this.monsters = path;
        this.animMode = (byte) 3;
        // velY is cleared first, and that zero is then assigned to ticks and velX.
        this.velX = this.ticks = (short) (this.velY = (short) 0);
        this.mode = mode;
    }

    public final void resetBounce() {
    }

    public final void update() {
        AnimatedSprite k;
        // Finished particles are removed as they are found, and emptied is set when a removal
        // leaves the list empty.
        for (int i = 0; i < this.particles4.size(); ++i) {
            k = (AnimatedSprite)this.particles4.elementAt(i);
            if (k == null) continue;
            k.update();
            if (!k.done) continue;
            this.particles4.removeElement(k);
            if (this.particles4.size() != 0) continue;
            this.emptied = true;
        }
        this.updateEffects();
        switch (this.animMode) {
            // Idle loops the level's table. At level 0, tick 9 shows row 1, and the next tick
            // wraps to 0 and shows row 0.
            case 0: {
                ++this.ticks;
                if (this.ticks > this.idleFrames[this.level].length - 1) {
                    this.ticks = (short) 0;
                }
                this.difficulty = this.idleFrames[this.level][this.ticks];
                break;
            }
            // Walk loops the same way, and unless imgBack is set the sprite also chases on every
            // tick.
            case 2: {
                ++this.ticks;
                if (this.ticks > this.walkFrames[this.level].length - 1) {
                    this.ticks = (short) 0;
                }
                this.difficulty = this.walkFrames[this.level][this.ticks];
                if (this.imgBack) break;
                this.chase();
                break;
            }
            // ticks runs from 1 to 6, so a burst of five type-30 effects around the body comes at
            // ticks 3 and 6. At 6 it passes index 5, resets to 0, and the attack resolves.
            case 3: {
                this.ticks += 1;
                if (this.ticks % 3 == 0) {
                    EffectList.addToFront(this.idX - 20, this.idY - 14, 30);
                    EffectList.addToFront(this.idX + 20, this.idY - 14, 30);
                    EffectList.addToFront(this.idX - 20, this.idY - 4, 30);
                    EffectList.addToFront(this.idX + 20, this.idY - 4, 30);
                    EffectList.addToFront(this.idX, this.idY + 4, 30);
                }
                if (this.ticks > this.attackFrames[this.level].length - 1) {
                    this.ticks = (short) 0;
                    // Mode 0 asks the display for a hit effect from this sprite onto each target.
                    if (this.mode == 0) {
                        for (int i2 = 0; i2 < this.monsters.size(); ++i2) {
                            Sprite si = (Sprite)this.monsters.elementAt(i2);
                            Game.display.addHitEffect(this, si, 4, 52);
                        }
                    } else if (this.mode != 1) {
                        for (int i2 = 0; i2 < this.monsters.size(); ++i2) {
                            Sprite si = (Sprite)this.monsters.elementAt(i2);
                            if (si == null) continue;
                            // The value is read before consumePendingValue so that the text still
                            // shows it. The value is placed after strings[0], 15 pixels above the
                            // target's idY plus height.
                            int value = si.pendingValue;
                            si.consumePendingValue();
                            Game.display.showFloatingText(new StringBuffer(MonsterSprite.strings[0]).append(value).toString(), 0, si.idX, si.idY + si.height - 15, 1, -2);
                            for (int j2 = 0; j2 < 15; ++j2) {
                                // Each of the 15 particles lands at x idX−12 to idX+12 and y
                                // idY−30 to idY+4, because the absolute remainders span 0 to 24
                                // and 0 to 34.
                                EffectList.addToBack(si.idX - 12 + MapScreen.absoluteValue(Sprite.random.nextInt() % 25), si.idY - 30 + MapScreen.absoluteValue(Sprite.random.nextInt() % 35), 33);
                            }
                        }
                    }
                    // The sprite then walks. On this tick ticks is 0, so the row below comes from
                    // attack index 0.
                    this.animMode = (byte) 2;
                }
                this.difficulty = this.attackFrames[this.level][this.ticks];
                break;
            }
            // Mode 4 holds a fixed row, 7 for level 1 and 3 otherwise, the same rows the attack
            // table uses.
            case 4: {
                if (this.level != 1) {
                    this.difficulty = (byte) 3;
                    break;
                }
                this.difficulty = (byte) 7;
                break;
            }
            // Mode 5 holds row 3 and adds one particle per tick until 15 have been added over the
            // sprite's life. They land in the same area as the attack's scatter.
            case 5: {
                this.difficulty = (byte) 3;
                if (this.spawnCount < 15) {
                    this.spawnCount += 1;
                    Random r = new Random(System.currentTimeMillis());
                    int n = this.idX - 12 + MapScreen.absoluteValue(r.nextInt() % 25);
                    int n2 = this.idY - 30 + MapScreen.absoluteValue(r.nextInt() % 35);
                    this.particles4.addElement(new AnimatedSprite(n, n2, 0));
                }
                break;
            }
        }
        this.updateRenderers();
    }

    public final void drawSprite(Graphics g, int bgX, int bgY) {
        try {
            if (Resources.slots[this.typeId] == null || Resources.slots[this.typeId].image == null) {
                return;
            }
            // Draws the top half of the sheet's first row at x = bgX − offsetX, y 0. Anchor 0 is
            // treated as top-left.
            g.drawRegion(Resources.slots[this.typeId].image, 0, 0, Resources.slots[this.typeId].regionWidth, Resources.slots[this.typeId].regionHeight / 2, 0, bgX - Resources.slots[this.typeId].offsetX, 0, 0);
            // The marker cell x is markerFrames[markerState] × 16; frame 2 reads from x 32. The
            // 16×16 cell is drawn at bgX − 15, 23 with a top-left anchor (20).
            g.drawRegion(Resources.ghostImage, markerFrames[markerState] << 4, 0, 16, 16, 0, bgX - 15, 23, 20);
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void knockbackFrom(Sprite2 attacker) {
        super.knockbackFrom(attacker);
    }

    /**
     * Any move switches to spawn mode, and the offsets are ignored.
     */
    public final void onMove(int dx, int dy) {
        this.animMode = (byte) 5;
    }

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decodeStrings(String encoded, int key, String[] table, int startIndex) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        int j = 0;
        while (i < chars.length) {
            // The XOR mask cycles with period 7 over the characters and is combined with key.
            int seed = j % 7;
            int mask = switch (seed) {
                default -> 26507;
                case 0 -> 27135;
                case 1 -> 47853;
                case 2 -> 11802;
                case 3 -> 34565;
                case 4 -> 28308;
                case 5 -> 22806;
            };
            chars[i] = (char)(chars[i] ^ key ^ mask);
            ++i;
            ++j;
        }
        int r = 0;
        int idx = startIndex;
        // Entries are interned and stored from startIndex upward, so table must have room for
        // every entry.
        while (r < chars.length) {
            int len = chars[r++];
            table[idx] = new String(chars, r, len).intern();
            r += len;
            ++idx;
        }
    }

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {
        // One-entry table whose string prefixes the floating value text shown in update.
        strings = new String[1];
        MonsterSprite.decodeStrings("", 36998, strings, 0);
        "".toCharArray()[21] ^= 30739;
    }

    public static void clears() {
    }

    private static String[] strings;
}
