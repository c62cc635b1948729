/*
 * A character sprite that walks toward a target point one axis at a time, four pixels per update,
 * and plays a sheet animation chosen by phase and facing. Frame sheets are loaded once per id into
 * the shared cache7, keyed by the id's decimal text. setFrameSet then points this sprite at the
 * cached list, so loadFrames must run for that id first. setTarget and receiveAttack only set the
 * phase; update advances the animation and the movement, and render draws the result.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WalkingSprite extends CharacterSprite {

    /**
     * Shared by all instances; maps an id string such as "7" to the Vector of sheets built from
     * that id's data.
     */
    public static Hashtable cache7;

    private byte frameSet = 0;

    private Vector frames = new Vector();
    private byte frameIndex20 = (byte) 0;
    private byte facing9 = (byte) (61 ^ 61);
    private short targetX16;
    private short targetY16;

    static {
        Static.regClass(199);
        cinitclone();
    }

    public static void cinitclone() {
        cache7 = new Hashtable();
    }

    public WalkingSprite() {
        this.spriteKind = (byte) (59 ^ 59);
        this.power = (short) 3;
        this.eventQueue = (short) 55;
        this.deferredQueue = (short) 40;
        this.delay = 1;
        this.itemRarity = (byte) (22 ^ 25);
        this.state = 1;
        // maxHealth doubles as the last step direction read by update: 3 after a +x step, 2 after
        // -x, 1 after -y and 0 after +y.
        this.maxHealth = (short) Sprite.random.nextInt(631 - 627);
        this.hidden = false;
    }

    public static void loadFrames(int id, byte[] data) {
        try {
            Vector frames = new Vector();
            Vector cached;
            // An id already in the cache is left alone, so later data for the same id is ignored.
            if ((cached = (Vector) cache7.get(new StringBuffer().append(id).toString())) == null) {
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
                for (int i = 0; i < 1; i++) {
                    short length;
                    // All remaining bytes form a single sheet; the loop body runs once.
                    byte[] data2 = new byte[length = (short) stream.available()];
                    stream.read(data2, 0, data2.length);
                    frames.addElement(new SpriteSheet(data2));
                }
                cache7.put(new StringBuffer().append(id).toString(), frames);
                stream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setFrameSet(int id) {
        this.frameSet = (byte) id;
        try {
            // Hashtable.get returns null for an id that was never loaded, which leaves frames
            // null.
            this.frames = (Vector) cache7.get(new StringBuffer().append(id).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void moveTo(short x, short y) {
        this.setTarget(x, y);
    }

    public final void setTarget(short x, short y) {
        this.targetX16 = x;
        this.targetY16 = y;
        // If the sprite is already at the target, phase 3 keeps playing, phase 1 is left as it is,
        // and any other phase becomes 0. Otherwise phase 2 starts the walk.
        if (this.idX == x && this.idY == y) {
            if (this.phase == 3) {
                return;
            }
            if (this.phase != (byte) (156 ^ 157)) {
                this.phase = (byte) (90 ^ 90);
                return;
            }
        } else {
            this.phase = (byte) 2;
        }
    }

    public final void render(Graphics g) {
        if (this.hidden) {
            return;
        }
        if (this.frames.size() == (49 ^ 49)) {
            return;
        }
        try {
            SpriteSheet sheet = (SpriteSheet) this.frames.elementAt(45 ^ 45);
            if (sheet != null) {
                byte currentFrame = this.phase;
                // The image comes from cache entry frameSet + 12000, so frame set 5 looks up
                // 12005. Without that image only the icon is drawn.
                SpriteFrame3 frame = SpriteCache.lookupEntry((short) (this.frameSet + 12000));
                // Anchor 3 centres the icon on its point, 10 pixels above the sprite and 10 pixels
                // left when facing9 is 2, right otherwise.
                g.drawImage(GameResources.iconA, this.idX + (this.facing9 == 2 ? -10 : 10), this.idY - 10, 3);
                if (frame != null && frame.image != null) {
                    sheet.draw(g, sheet.getValue(this.renderOrder, currentFrame, this.frameIndex20), this.idX + this.offsetX, this.idY + this.offsetY, this.facing9, frame.image);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void drawAt(Graphics g, int offsetX, int offsetY) {
    }

    public final void receiveAttack(Sprite attacker, EffectPlayer player, byte newPhase, byte subPhase) {
        // Restarting renderOrder at 0 lets update play the phase 3 set once before returning to
        // phase 0.
        this.phase = (byte) 3;
        this.renderOrder = (byte) 0;
    }

    public final void update() {
        Object sp = null;
        if (this.frames.size() > (29 ^ 29)) {
            SpriteSheet sheet = (SpriteSheet) this.frames.elementAt(0);
            int currentFrame = this.phase;
            // A phase 3 set whose renderOrder has reached its last image drops to phase 0 first.
            // renderOrder then advances modulo the image count of the phase 0 set.
            if (this.phase == 3
                    && this.renderOrder >= sheet.getImageSet(currentFrame, this.frameIndex20).images.length - 1) {
                currentFrame = 0;
                this.phase = (byte) 0;
            }
            this.renderOrder = (byte) ((this.renderOrder + (16 ^ 17))
                    % sheet.getImageSet(currentFrame, this.frameIndex20).images.length);
        }
        switch (this.phase) {
            case 0: {
                return;
            }

            case 1: {
                // Phase 1 ends only when both delay and state are positive.
                if (this.delay > 0 && this.state > 0) {
                    this.phase = (byte) 0;
                }
                break;
            }

            case 2: {
                short sx = this.targetX16;
                short sy = this.targetY16;
                this.power = (short) 4;
                short destX = sx;
                WalkingSprite walkingSprite = this;
                boolean snappedX = false;
                boolean snappedY = false;
                // Worked walk from (0,0) to (10,3): y is within 4 and snaps to 3 while x steps to
                // 4, then to 8, then snaps to 10, and the phase becomes 0. X snaps at a distance
                // of 4, but y only below 4.
                int abs = Math.abs(walkingSprite.idX - destX);
                int abs2 = Math.abs(walkingSprite.idY - sy);
                if (abs <= walkingSprite.power) {
                    walkingSprite.idX = (short) destX;
                    snappedX = true;
                }
                if (abs2 < walkingSprite.power) {
                    walkingSprite.idY = (short) sy;
                    snappedY = true;
                }
                if (snappedX && snappedY) {
                    walkingSprite.phase = (byte) 0;
                } else if (walkingSprite.idX < destX) {
                    walkingSprite.idX += walkingSprite.power;
                    walkingSprite.maxHealth = (short) 3;
                } else if (walkingSprite.idX > destX) {
                    walkingSprite.idX -= walkingSprite.power;
                    walkingSprite.maxHealth = (short) 2;
                } else if (walkingSprite.idY > sy) {
                    walkingSprite.idY -= walkingSprite.power;
                    walkingSprite.maxHealth = (short) 1;
                } else if (walkingSprite.idY < sy) {
                    walkingSprite.maxHealth = (short) 0;
                    walkingSprite.idY += walkingSprite.power;
                }
                short destY = sy;
                short destX2 = sx;
                WalkingSprite walkingSprite2 = this;
                // When frames are loaded, the block below overrides facing9 and frameIndex20 from
                // maxHealth. A snapping update leaves maxHealth unchanged.
                walkingSprite2.frameIndex20 = (byte) (walkingSprite2.idY > destY ? 1 : 0);
                walkingSprite2.facing9 = (byte) (walkingSprite2.idX - destX2 > 0 ? 0 : 2);
                if (this.frames.size() > (65 ^ 65)) {
                    this.facing9 = (byte) (8 ^ 8);
                    if (this.maxHealth == 3) {
                        this.facing9 = (byte) 2;
                        return;
                    }
                    if (this.maxHealth == (9 ^ 11)) {
                        return;
                    }
                    if (this.maxHealth == 0) {
                        this.frameIndex20 = (byte) (65 ^ 65);
                        return;
                    }
                    if (this.maxHealth == 1) {
                        this.frameIndex20 = (byte) 1;
                    }
                }
                break;
            }

            case 3: {
                break;
            }

            default: {
                break;
            }
        }
    }

    private static int constantFor(int i) {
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
            default:
                return 0;
        }
    }

    public static void clears() {
    }

}
