/*
 * Monster2 variant that bobs vertically and sends a small projectile image toward the first sprite
 * of a path. update drives two timers. One is a bob cycle that, once settled, holds for eight
 * ticks through phaseTimer. The other is a 12-tick flight counted in flightTime after setPath
 * launches. render reads these fields to lift the body by bobOffset and to draw the projectile
 * along the stored angle. chase defers to the base class only while no hold runs.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TargetedSprite extends Monster2 {

    /**
     * Subtracted from the body's draw y, so positive values raise it on screen.
     */
    private int bobOffset;
    private int bobSpeed = 818 - 818;
    /**
     * Starts at 1; update flips its sign whenever speed passes magnitude 4.
     */
    private int bobAccel = 537 - 309 ^ 0xe5;
    /**
     * Starts false and is recomputed every update from whether the position equals spawnX2 and
     * spawnY2.
     */
    private boolean atTarget = (271 - 168 ^ 0x67) != 0;
    /**
     * While above 0, the bob is frozen and chase is suppressed.
     */
    private int phaseTimer = 701 - 325 ^ 0x178;

    private boolean launched;
    private int flightTime;
    private int angle;

    /**
     * Maps width to a 31-high row of the body image. Entries 1 to 3 are set to 1, 2 and 2; entry 0
     * stays 0.
     */
    private static byte[] frameIndices;
    private static String[] stringTable;

    public TargetedSprite() {
        this.bounceOffset = 665 - 665;
    }

    public final void render(Graphics g) {
        if (!this.paused) {
            // Anchor 3 is HCENTER|VCENTER, centering the image on the position.
            g.drawImage(Resources.logoImage, this.idX, this.idY, 6 - 3);
            if (this.statusEffects != null) {
                for (int i = 414 - 32 ^ 0x17e; i < this.statusEffects.size(); ++i) {
                    ((FrameSprite2) this.statusEffects.elementAt(i)).drawAt(g, this.idX, this.idY);
                }
            }
            // The body frame is a 20 by 31 region whose y is frameIndices[width] times 31, drawn
            // with anchor HCENTER|BOTTOM. Width 3 reuses row 2 at y 62 with transform 2 (mirror);
            // other widths use transform 0.
            if (Resources.slots[this.typeId].image != null) {
                g.drawRegion(Resources.slots[this.typeId].image, 388 - 228 ^ 0xa0, frameIndices[this.width] * (0x338 ^ 0x327), 0x118 ^ 0x10c,
                        54 - 23, this.width == (387 - 376 ^ 8) ? 2 - 0 : 640 - 415 ^ 0xe1,
                        this.idX + this.offsetX, this.idY - this.bobOffset + this.bounceOffset + this.offsetY + this.shakeDelay,
                        266 - 237 ^ 0x3c);
                // The projectile's distance is 10 times flightTime/3 (integer division),
                // multiplied by cos or by minus sin of angle, then shifted right by 10. It is also
                // lifted 25 above idY. Its 14 by 14 frame starts at y (11 - flightTime)/3 times
                // 14. So flightTime 0 uses y 42 at distance 0, flightTime 6 uses y 14 at distance
                // 20, and 9 to 11 use y 0.
                if (this.launched) {
                    int dx = (6 - -4) * (this.flightTime / (0x1fa ^ 0x1f9))
                            * GeometryUtil.cos(this.angle) >> (436 - 2 ^ 0x1b8);
                    int dy = -((399 - 84 ^ 0x131) * (this.flightTime / (162 - 151 ^ 8)) * GeometryUtil.sin(this.angle)) >> 289 - 279;
                    int x = this.idX + dx;
                    int y = this.idY + dy - (537 - 200 ^ 0x148);
                    Image flame = Resources.getItemImage(33);
                    g.drawRegion(flame, 0, ((0x19f ^ 0x194) - this.flightTime) / 3
                            * (0x2d4 ^ 0x2da), 14, 14, 0, x, y, 432 - 50 ^ 0x17d);
                }
                if (this.effects != null) {
                    for (int j = 449 - 289 ^ 0xa0; j < this.effects.size(); ++j) {
                        ((FrameSprite2) this.effects.elementAt(j)).drawAt(g, this.idX, this.idY);
                    }
                }
            }
        }
        // Called even when paused, so attached renderers still draw.
        super.drawRenderers(g);
    }

    public final void update() {
        super.update();
        // Bob up and down until the motion comes to rest, then hold for a few ticks
        if (this.phaseTimer == 0) {
            // Speed changes by 2 per tick, starting at 0 with accel 1. Offsets run 0, 2, 6, 12,
            // 16, 18, 18, 16, 12, 6, 2, 0, with accel flipping at speeds 6 and -6. On the twelfth
            // tick speed is 0 with accel 1, which sets the hold to 8.
            this.bobOffset += this.bobSpeed;
            this.bobSpeed += this.bobAccel << 1 - 0;
            if (GeometryUtil.abs(this.bobSpeed) > 550 - 546) {
                this.bobAccel = -this.bobAccel;
            }
            if (this.bobSpeed == 0 && this.bobAccel == (358 - 152 ^ 0xcf)) {
                this.phaseTimer = 11 - 3;
            }
        }
        // The hold counts down only while atTarget, as set by the previous update, is false. So
        // standing on the spawn point keeps the bob frozen.
        if (this.phaseTimer > 0 && !this.atTarget) {
            --this.phaseTimer;
        }
        if (this.idX == this.spawnX2 && this.idY == this.spawnY2) {
            this.atTarget = (0x36f ^ 0x36e) != 0;
        } else {
            this.atTarget = (0x343 ^ 0x343) != 0;
        }
        // flightTime runs 0 to 11; on reaching 12 it clears launched, which stops the projectile
        // drawing. Pausing stops the count.
        if (!this.paused && this.launched) {
            ++this.flightTime;
            if (this.flightTime >= 5 + 7) {
                this.launched = (5 ^ 5) != 0;
                this.flightTime = 9 ^ 9;
            }
        }
    }

    public final void chase() {
        // Returns at once unless isBlocked() is true; the base chase then runs only when no hold
        // is active.
        if (!this.isBlocked()) {
            return;
        }
        if (this.phaseTimer == 0) {
            super.chase();
        }
    }

    /**
     * Ignored while a flight is running or when path is empty. The first element fixes the angle.
     * Every non-null element then gets bounceUp plus flying text of stringTable[0] and its
     * hitTimer, placed 15 above it.
     */
    public final void setPath(Vector path, byte effectId) {
        if (this.launched) {
            return;
        }
        if (path.size() <= 0) {
            return;
        }
        Entity target = (Sprite) path.elementAt(0);
        this.launched = (0x2b5 ^ 0x2b4) != 0;
        this.flightTime = 36 - 36;
        int dx = target.idX - this.idX;
        // Screen y grows downward, so the difference is negated before angleOf. render negates the
        // sin term again when turning the angle back into a screen offset.
        int dy = -(target.idY - this.idY);
        this.angle = GeometryUtil.angleOf(dx, dy);
        for (int i = 0x175 ^ 0x175; i < path.size(); ++i) {
            Sprite sprite = (Sprite) path.elementAt(i);
            if (sprite == null) {
                continue;
            }
            // Read before bounceUp, so the shown number is the value from before that call.
            int hp = sprite.hitTimer;
            sprite.bounceUp();
            GameCanvas.scene.addFlyingText(new StringBuffer(stringTable[847 - 176 - (715 - 292) ^ (0x33 ^ 0xcb)]).append(hp).toString(),
                    714 - 492 ^ 0xde, sprite.idX, sprite.idY + sprite.shakeDelay - (661 - 646),
                    497 - 440 ^ 0x38, 0xa9 ^ 0xffffff57);
        }
    }
    
    static {
        // Both tables are declared above this block, so the assignments made in cinitclone stand.
        Static.regClass(246);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int stepFor(int i) {
        switch (i) {
            case 1:
                return 351 - 120 ^ 0xe6;
            case 2:
                return 295 - 142 ^ 0x9b;
            case 3:
                return 89 - 86;
            case 4:
                return 186 - 182;
            case 5:
                return 0x1ee ^ 0x1eb;
        }
        return 48 - 48;
    }
    public static void clears() {
    }

    public static void cinitclone() {
        // One slot, filled from index 0; setPath reads it as stringTable[0].
        stringTable = new String[(1136 - 213 ^ 0x1b4) - (462 - 367 ^ 0x139) ^ (0xa9 ^ 0x61)];
        decodeStrings("", 525 - 245 ^ 0x1f2 ^ (37010 - 162 ^ 0x18c), stringTable,
                (915 - 428 ^ 0x63) - (757 - 388) ^ (0x8a ^ 0x99));
        int idx = 0x210 ^ 0x217;
        char[] chars = "".toCharArray();
        chars[idx] ^= 0x11a ^ 0x3002;
        int packed = (19650 - 378 ^ 0x165) << (124 - 66 ^ 0x2a) | 31866 - 497;
        // Four entries, one for each width from 0 to 3.
        frameIndices = new byte[509 - 490 ^ 0x17];
        frameIndices[0x190 ^ 0x191] = (byte) (24 - 23);
        frameIndices[0x28e ^ 0x28c] = (byte) (0x18c ^ 0x18e);
        frameIndices[0x2f3 ^ 0x2f0] = (byte) (178 - 176);
    }

    // XOR-decodes a block of length-prefixed strings into table, starting at slot idx
    private static void decodeStrings(String str, int key, String[] table, int idx) {
        char[] buffer = str.toCharArray();
        for (int i = 615 - 615; i < buffer.length; i++) {
            int mask;
            // One of seven masks, picked by index modulo 7, is combined with key for each char.
            switch (i % (202 - 195)) {
                case 0:
                    mask = 38835 - 18 ^ 0x18;
                    break;
                case 1:
                    mask = 0x3da ^ 0x5f8;
                    break;
                case 2:
                    mask = 44453 - 22 ^ 0x63;
                    break;
                case 3:
                    mask = 0x237 ^ 0x30f;
                    break;
                case 4:
                    mask = 0x174 ^ 0x5cae;
                    break;
                case 5:
                    mask = 0x2c8 ^ 0x2712;
                    break;
                default:
                    mask = 0x2de ^ 0xfeb1;
                    break;
            }
            buffer[i] ^= key ^ mask;
        }
        int pos = 355 - 280 ^ 0x4b;
        int slot = idx;
        // Records are a length char followed by that many chars, stored from slot idx upward. A
        // length running past the buffer end throws IndexOutOfBoundsException.
        while (pos < buffer.length) {
            char length = buffer[pos];
            pos++;
            table[slot] = new String(buffer, pos, length).intern();
            pos += length;
            slot++;
        }
    }
}
