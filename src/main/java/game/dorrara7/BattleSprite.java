/*
 * Animates a battle monster and shows its attack effects, keeping the current sprite-sheet row in
 * the inherited difficulty field. Each update() moves timer through a per-level frame table that
 * actionState picks, and paint() draws that row with effect queues behind and in front.
 * setScript() starts the attack animation, state 3, which fires its hit partway through and then
 * falls back to the walking state 2. onMove() switches to state 5, which scatters up to 15
 * AnimatedSprite particles that update() later removes. A static initializer fills the shared
 * strings array that the damage text uses.
 */
package game.dorrara7;

import h.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleSprite extends Monster {
    /**
     * Attack animations indexed by stateKind (2 reuses set 0), then level, then timer; each row
     * has 16 entries, so an attack lasts 16 updates.
     */
    private byte[][][] frameSets;
    /**
     * Frame rows for state 2 (frames), state 4 (altFrames) and state 0 (frameTable14), each with
     * four rows indexed by level; levels 2 and 3 hold the same values and paint mirrors level 3.
     */
    private byte[][] frames, altFrames, frameTable14;
    /**
     * Targets handed over by setScript; attack kind 0 hits each of them.
     */
    private Vector enemies;
    private byte stateKind;
    /**
     * Counts particles spawned in state 5, capped at 15.
     */
    private byte spawnCount;
    /**
     * Particles that update() advances and drops once their posY flag is set.
     */
    private Vector particles8;
    private static String[] strings;
    
    static {
        // Runs once at class load, so strings is filled before any instance can build damage text
        // from strings[1].
        Static.regClass(234);
        BattleSprite.initStrings();
    }
    
    public static void initStrings() {
        BattleSprite.strings = new String[2];
        // Decodes two length-prefixed strings with key 6142 into slots 0 and 1.
        decodeStrings("\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
                      6142, BattleSprite.strings,
                      0);
        "\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[9] ^= 11441;
        int marker = 0x6C8F78C7;
        
        // Loads the image named by strings[0] and discards it; an IOException is printed and the
        // initializer returns.
        try {
            Image.createImage(BattleSprite.strings[0]);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        
    }
    
    public BattleSprite() {
        super();
        
        this.particles8 = new Vector();
        this.enemies = new Vector();
        
        this.frames = new byte[][] {
            {11, 11, 11, 11, 12, 12, 12, 12},
            {19, 19, 19, 19, 20, 20, 20, 20},
            {3, 3, 3, 3, 4, 4, 4, 4},
            {3, 3, 3, 3, 4, 4, 4, 4}
        };
        
        this.frameSets = new byte[][][] {
            {
                {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
            },
            {
                {13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15},
                {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
                {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7},
                {5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7}
            }
        };
        
        this.altFrames = new byte[][] {
            {10, 10, 10},
            {18, 18, 18},
            {2, 2, 2},
            {2, 2, 2}
        };
        
        this.frameTable14 = new byte[][] {
            {8, 8, 8, 8, 8, 9, 9, 9, 9, 9},
            {16, 16, 16, 16, 16, 17, 17, 17, 17, 17},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
            {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
        };
        
        // Starts at attack kind 0 with no particles spawned.
        this.spawnCount = 0;
        this.stateKind = 0;
    }
    
    public final void paint(final Graphics gc) {
        // While paused only the inherited effects are drawn, not the body or particles.
        if (this.paused) {
            this.drawEffects(gc);
            return;
        }
        if (GameAssets.slotArray[this.kind] != null && GameAssets.slotArray[this.kind].image != null) {
            if (this.queuedEffects == null) {}
            else {
                for (int i = 0; i < this.queuedEffects.size(); ++i) {
                    ((SpriteEffect)this.queuedEffects.elementAt(i)).drawAt(gc, this.idX, this.idY);
                }
            }
            // Crops row difficulty of the sprite sheet, mirrors it when level is 3 (MIDP transform
            // 2), and centres it (anchor 3) 20 pixels above idY; queued effects drawn before end
            // up behind it, pending ones after end up in front.
            gc.drawRegion(GameAssets.slotArray[this.kind].image, 0, this.difficulty * GameAssets.slotArray[this.kind].frameHeight, GameAssets.slotArray[this.kind].frameWidth, GameAssets.slotArray[this.kind].frameHeight, (this.level == 3) ? 2 : 0, this.idX, this.idY - 20, 3);
            if (this.pendingEffects == null) {}
            else {
                for (int i = 0; i < this.pendingEffects.size(); ++i) {
                    ((SpriteEffect)this.pendingEffects.elementAt(i)).drawAt(gc, this.idX, this.idY);
                }
            }
        }
        // Particles are drawn over the body; null entries are skipped.
        for (int n = this.particles8.size(), i = 0; i < n; ++i) {
            final AnimatedSprite animatedSprite;
            if ((animatedSprite = (AnimatedSprite)this.particles8.elementAt(i)) == null) {
                continue;
            }
            animatedSprite.paint(gc);
        }
        super.drawEffects(gc);
    }
    
    public final void paintFrame(final Graphics gc, final int idX, final int n) {
        try {
            if (GameAssets.slotArray[this.kind] == null) {
                return;
            }
            if (GameAssets.slotArray[this.kind].image == null) {
                return;
            }
            // Draws a 35-pixel strip from sheet row 8 at y -5, offset left by pivotX, then a 16x16
            // icon from imgWindow whose column is frameIndex[fontCache] times 16, top-left
            // anchored (20); any exception during drawing is ignored.
            gc.drawRegion(GameAssets.slotArray[this.kind].image, 0, 8 * GameAssets.slotArray[this.kind].frameHeight, GameAssets.slotArray[this.kind].frameWidth, 35, 0, idX - GameAssets.slotArray[this.kind].pivotX, -5, 0);
            gc.drawRegion(GameAssets.imgWindow, this.frameIndex[this.fontCache] << 4, 0, 16, 16, 0, idX - 15, 23, 20);
        }
        catch (Exception ex) {}
    }
    
    public final void update() {
        for (int i = 0; i < this.particles8.size(); ++i) {
            final AnimatedSprite sprite;
            if ((sprite = (AnimatedSprite)this.particles8.elementAt(i)) == null) {
                continue;
            }
            sprite.update();
            // posY marks a particle as finished.
            if (!sprite.posY) {
                continue;
            }
            this.particles8.removeElement(sprite);
            if (this.particles8.size() != 0) {
                continue;
            }
            // The expression is true ((99 ^ 118) >> 3 is 2), so effectsDone is raised when the
            // last particle leaves.
            this.effectsDone = ((99 ^ 118) >> 3 != 0);
        }
        this.updateQueues();
        switch (this.actionState) {
            // Idle: loops frameTable14, e.g. 10 frames per cycle, timer 0 to 9.
            case 0: {
                ++this.timer;
                if (this.timer > this.frameTable14[this.level].length - 1) {
                    this.timer = (short) 0;
                }
                this.difficulty = this.frameTable14[this.level][this.timer];
                break;
            }
            // Walking: loops frames and moves by wander() unless paused.
            case 2: {
                ++this.timer;
                if (this.timer > this.frames[this.level].length - 1) {
                    this.timer = (short) 0;
                }
                this.difficulty = this.frames[this.level][this.timer];
                if (this.paused) {
                    break;
                }
                this.wander();
                break;
            }
            case 3: {
                ++this.timer;
                // state kind 2 shares the animation of kind 0
                if (this.timer == this.frameSets[this.stateKind == 2 ? 0 : this.stateKind][this.level].length - 7) {
                    // Kind 0 (0 ^ 0): three damage effects per enemy at heights idY-50, idY-30 and
                    // idY-10, then each target's motion is reset.
                    if (this.stateKind == (0 ^ 0)) {
                        for (int i = 0; i < this.enemies.size(); ++i) {
                            final Sprite sprite2 = (Sprite)this.enemies.elementAt(i);
                            GameWorld.spawnEffect(7, this, sprite2, this.idX - 20, this.idY - 50, sprite2.damage, (byte) 2, 8);
                            GameWorld.spawnEffect(7, this, sprite2, this.idX, this.idY - 30, sprite2.damage, (byte) 2, 8);
                            GameWorld.spawnEffect(7, this, sprite2, this.idX - 20, this.idY - 10, sprite2.damage, (byte) 2, 8);
                            sprite2.resetMotion();
                        }
                    }
                    else if (this.stateKind == (2 ^ 3)) {
                        GameState.display.eventCounter = 20;
                        EffectList.frontEffects.addElement(new TrackingSpark(this.owner, this.idX, this.idY, true));
                        if (this.owner.damage != 0 && this.owner.damage != 2000000) {
                            GameState.display.addSprite(new StringBuffer(BattleSprite.strings[1]).append(this.owner.damage).toString(), 0, this.owner.idX, this.owner.idY - 15, -1, -2);
                        }
                    }
                }
                // After the last frame (timer 16 on a 16-frame table) the attack ends and the
                // walking state 2 takes over.
                if (this.timer > this.frameSets[this.stateKind == 2 ? 0 : this.stateKind][this.level].length - 1) {
                    this.timer = (short) 0;
                    this.actionState = (byte) 2;
                    break;
                }
                this.difficulty = this.frameSets[this.stateKind == 2 ? 0 : this.stateKind][this.level][this.timer];
                break;
            }
            case 4: {
                ++this.timer;
                // (21 ^ 212) % 96 is 1, so the 3-entry altFrames rows loop timer 0 to 2.
                if (this.timer > this.altFrames[this.level].length - ((21 ^ 212) % 96)) {
                    this.timer = (short) 0;
                }
                this.difficulty = this.altFrames[this.level][this.timer];
                break;
            }
            // Adds one particle per update until 15 exist, at x from idX-12 to idX+12 and y from
            // idY-30 to idY+4, since abs(nextInt() % 25) lies in 0..24 and abs(nextInt() % 35) in
            // 0..34.
            case 5: {
                this.difficulty = (byte) 0;
                if (this.spawnCount < 15) {
                    ++this.spawnCount;
                    final Random random = new Random(System.currentTimeMillis());
                    this.particles8.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.abs(random.nextInt() % 25), this.idY - 30 + GameWorld.abs(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
        this.updateEffects();
    }
    
    public final void resetJump() {
    }
    
    public final void faceTarget(final Unit unit) {
        super.faceTarget(unit);
    }
    
    /**
     * Any move, whatever its arguments, switches to the particle state 5.
     */
    public final void onMove(final int n, final int velX) {
        this.actionState = (byte) 5;
    }
    
    /**
     * Starts an attack from its first frame with motion zeroed; kind 1 needs enemies to have at
     * least one element because its first element becomes owner.
     */
    public final void setScript(final Vector enemies, final byte stateKind) {
        this.enemies = enemies;
        this.actionState = (byte) 3;
        this.velX2 = this.velY3 = this.timer = 0;
        this.stateKind = stateKind;
        if (stateKind == 1) {
            this.owner = (Sprite)enemies.elementAt(0);
        }
    }
    
    public final void init(final AttackEvent attackEvent) {
        super.init(attackEvent);
    }
    
    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int clampStep(final int n) {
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
    
    // Unmasks the packed text with a position-dependent XOR, then splits it into length-prefixed strings.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        // The mask cycles every 7 characters and is combined with the key n, so the same text
        // gives different chars under different keys.
        for (int i = 0; i < charArray.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 37317;
                    break;
                case 1:
                    mask = 36381;
                    break;
                case 2:
                    mask = 24337;
                    break;
                case 3:
                    mask = 36152;
                    break;
                case 4:
                    mask = 6451;
                    break;
                case 5:
                    mask = 57242;
                    break;
                default:
                    mask = 32570;
                    break;
            }
            charArray[i] ^= n ^ mask;
        }
        int j = 0;
        int slot = n2;
        // Each string is stored as one length char followed by that many chars; results fill array
        // from slot n2 upward, so the caller must size array for every string.
        while (j < charArray.length) {
            final char length = charArray[j];
            ++j;
            array[slot] = new String(charArray, j, length).intern();
            j += length;
            ++slot;
        }
    }
    
    public static void clearStatics() {
    }
    
}
