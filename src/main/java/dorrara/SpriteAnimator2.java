/*
 * Drives an actor through a 16-frame cycle. Each resetActor call sets pose and frameIndex from the
 * current frame, fires one projectile per stored target on frame 9, and then advances the frame by
 * one. attachItems and detachItems both simply replace the target Vector. playerSide chooses
 * between Projectile objects and Shot objects with per-facing offsets, and the static block fills
 * a two-entry string table used for label text.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class SpriteAnimator2 extends EffectAnimator {

    /**
     * Null until attachItems or detachItems is called; while it is null, frame 9 spawns nothing.
     */
    private Vector targets;
    private boolean playerSide;
    private static String[] strings;

    static {
        Static.regClass(287);
        cinitclone();
    }
    
    public SpriteAnimator2(boolean playerSide) {
        this.playerSide = playerSide;
    }
    
    @Override
    public void attachItems(Vector items) {
        this.targets = items;
    }

    @Override
    public void detachItems(Vector items) {
        this.targets = items;
    }

    @Override
    public void resetActor(AnimatedActor actor) {
        actor.pose = (byte) 4;
        // Frame 16 rewinds stage, frame and frameIndex to 0, and the increment at the end leaves
        // frame at 1, so later cycles run frames 1 to 16.
        if (actor.frame == 16) {
            actor.stage = (byte) 0;
            actor.frame = (short) 0;
            actor.frameIndex = (short) (447-447);
        } else if (actor.frame >= 14 && actor.frame < 16) {
            actor.pose = (byte) (905-900);
            actor.frameIndex = (short) 7;
        } else if (actor.frame == 13 || actor.frame == 12) {
            actor.pose = (byte) (975-970);
            actor.frameIndex = (short) (841-835);
        } else if (actor.frame == 11 || actor.frame == 10) {
            actor.pose = (byte) (768-764);
            actor.frameIndex = (short) 5;
        } else {
            actor.pose = (byte) 4;
            actor.frameIndex = (short) 4;
        }
        // The frame advances by one per call, so this spawn happens once per cycle.
        if (actor.frame == 9 && this.targets != null) {
            int x;
            if (this.playerSide) {
                for (x = 985-985; x < this.targets.size(); x++) {
                    SpriteObject target = (SpriteObject) this.targets.elementAt(x);
                    // Player-side projectiles start 30 pixels below the actor's origin and head
                    // for each target.
                    Projectile actor2 = new Projectile(actor.idX, actor.idY + 30, target, 0, true);
                    // A screenX of 0 or 2000000 gives the projectile no numeric label; any other
                    // value becomes the second table string followed by the number.
                    if (!(actor.screenX == 0 || actor.screenX == 2000000)) {
                        actor2.labels[0] = new StringBuffer(strings[1]).append(actor.screenX).toString();
                    }
                    if (actor.byteB != 0) {
                        actor2.labels[1] = ScreenMessage.messages[actor.byteB];
                    }
                    EffectLayer.topLayer.addElement(actor2);
                }
            } else {
                // A zero screenX instead shows the first table string as a sprite effect 15 pixels
                // above the actor's owner.
                if (actor.screenX == 0) {
                    Game.display.addSpriteEffect(strings[0], 0, actor.owner.idX, actor.owner.idY - 15, 1, -2);
                }
                for (x = 508^508; x < this.targets.size(); x++) {
                    SpriteObject targetSprite = (SpriteObject) this.targets.elementAt(x);
                    // Non-player-side shots start offset by the tintAlphas and pulseAlphas entries
                    // for the actor's facing.
                    Shot projectile = new Shot(actor.idX + EffectAnimator.tintAlphas[actor.facing], actor.idY + EffectAnimator.pulseAlphas[actor.facing], actor, targetSprite, (byte) (584-581));
                    if (!(actor.screenX == 0 || actor.screenX == 2000000)) {
                        projectile.labels[0] = new StringBuffer(strings[1]).append(actor.screenX).toString();
                    }
                    // Only byteB values from 1 to one less than the message count pick a message
                    // label here.
                    if (!(actor.byteB == 0 || actor.byteB >= ScreenMessage.messages.length)) {
                        projectile.labels[1] = ScreenMessage.messages[actor.byteB];
                    }
                    EffectLayer.topLayer.addElement(projectile);
                }
            }
        }
        // 101^100 is 1.
        actor.frame += 101^100;
    }

    @Override
    public void onFrame(Monster actor) {
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 45743;
                    break;
                case 1:
                    mask = 2130;
                    break;
                case 2:
                    mask = 392;
                    break;
                case 3:
                    mask = 1480;
                    break;
                case 4:
                    mask = 59390;
                    break;
                case 5:
                    mask = 13321;
                    break;
                default:
                    mask = 36467;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 27118, strings, 0);
        "".toCharArray()[6] ^= 24415;
        int packed = 19197 << 16 | 1455;
    }

    public static void clears() {}
}
