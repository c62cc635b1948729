/*
 * An actor effect that steps the actor's motion on every resetActor call. On the call where the
 * actor's frame reads 13, it fires a burst: a position jitter along one axis, a hit or block
 * reaction on the actor's owner, and then a visual for every attached item. Unflagged instances
 * spawn back-layer effects and floating text over each item, while flagged ones launch a
 * projectile toward each item instead. attachItems stores the caller's vector by reference, so
 * later changes to it show up in the next burst.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import unnamed.Static;

public final class ItemOverlayPainter
extends ActorEffect {
    private boolean flagged = false;
    /**
     * Starts empty, so the loops in resetActor do nothing until attachItems supplies a vector;
     * every element must be a SpriteObject or the cast there throws.
     */
    private Vector items = new Vector();
    private static String[] strings;

    public ItemOverlayPainter(boolean flagged) {
        this.flagged = flagged;
    }

    public final void attachItems(Vector vector) {
        this.items = vector;
    }

    public final void resetActor(Actor actor) {
        // The overlay flag is set and the motion stepped on every call, whatever the frame.
        actor.overlayFlag = (byte)4;
        ActorEffect.stepMotion(actor, 0);
        if (actor.frame == 13) {
            // Seeded from the clock, so two bursts in the same millisecond get the same jitter.
            Random random = new Random(System.currentTimeMillis());
            // nextInt() % 20 lies in -19..19; for a draw of -7, kind 0 or 1 gives offsetX -7 and
            // offsetY 0, and any other kind gives offsetX 0 and offsetY -7.
            int offsetX = random.nextInt() % 20;
            int offsetY = offsetX;
            if (actor.kind == 0 || actor.kind == 1) {
                offsetY = 0;
            } else {
                offsetX = 0;
            }
            if (actor.owner != null) {
                // Only an owner whose tileX is 1 reacts: messageIndex 0 spawns effect 11 and calls
                // onHit, 2 spawns effect 12 and calls onBlock, and other indices spawn nothing;
                // frames is set to 2 for every non-null owner.
                if (actor.owner.tileX == 1) {
                    if (actor.messageIndex == 0) {
                        EffectLayer.spawnEffect(actor.owner.idX + offsetX, actor.owner.idY - 10 + offsetY, 11);
                        actor.owner.onHit();
                    } else if (actor.messageIndex == 2) {
                        EffectLayer.spawnEffect(actor.owner.idX + offsetX, actor.owner.idY - 10 + offsetY, 12);
                        actor.owner.onBlock();
                    }
                }
                actor.owner.frames = 2;
            }
            if (!this.flagged) {
                for (int index = 0; index < this.items.size(); ++index) {
                    Entity entity = (SpriteObject)this.items.elementAt(index);
                    // Three type 14 effects form a triangle: 10 left and 10 right at 25 above the
                    // entity, and one centred at 35 above, all shifted by the jitter.
                    EffectLayer.spawnBackEffect(entity.idX - 10 + offsetX, entity.idY - 25 + offsetY, 14);
                    EffectLayer.spawnBackEffect(entity.idX + 10 + offsetX, entity.idY - 25 + offsetY, 14);
                    EffectLayer.spawnBackEffect(entity.idX + offsetX, entity.idY - 25 - 10 + offsetY, 14);
                    // The values 0 and 2000000 suppress the numeric text; any other value is shown
                    // as strings[0] followed by the number, 15 above the entity.
                    if (actor.screenX != 0 && actor.screenX != 2000000) {
                        Game.display.showFloatingText(new StringBuffer(strings[0]).append(actor.screenX).toString(), 0, entity.idX, entity.idY - 15, -1, -2);
                    }
                    // The message text appears only for a nonzero index that falls inside
                    // ScreenMessage.messages.
                    if (actor.messageIndex != 0 && actor.messageIndex < ScreenMessage.messages.length) {
                        Game.display.showFloatingText(ScreenMessage.messages[actor.messageIndex], 0, entity.idX, entity.idY - 15, 2, -2);
                    }
                }
            } else {
                for (int index = 0; index < this.items.size(); ++index) {
                    SpriteObject target = (SpriteObject)this.items.elementAt(index);
                    // The projectile starts 37 below the actor's position and heads for the item;
                    // its two labels take the number and message texts that the unflagged branch
                    // would float.
                    Projectile projectile = new Projectile(actor.idX, actor.idY + 37, target, 1, true);
                    if (actor.screenX != 0 && actor.screenX != 2000000) {
                        projectile.labels[0] = new StringBuffer(strings[0]).append(actor.screenX).toString();
                    }
                    if (actor.messageIndex != 0) {
                        projectile.labels[1] = ScreenMessage.messages[actor.messageIndex];
                    }
                    EffectLayer.back.addElement(projectile);
                }
            }
        }
        // The counter advances after the check, so unless frame is changed elsewhere the burst
        // fires once, on the call that finds 13.
        actor.frame += 1;
    }

    public final void onFrame(FrameContext context) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int value) {
        switch (value) {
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
        }
        return 0;
    }

    // Unmasks the blob, then splits it into length-prefixed strings stored from start on
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask = 0;
            // The mask depends on position modulo 7; for example, position 15 uses the case 1
            // mask.
            switch (pos % 7) {
                case 0: {
                    mask = 2583;
                    break;
                }
                case 1: {
                    mask = 10771;
                    break;
                }
                case 2: {
                    mask = 32756;
                    break;
                }
                case 3: {
                    mask = 42037;
                    break;
                }
                case 4: {
                    mask = 36967;
                    break;
                }
                case 5: {
                    mask = 27789;
                    break;
                }
                default: {
                    mask = 54710;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // A single slot, read as strings[0] by both branches of resetActor.
        strings = new String[1];
        ItemOverlayPainter.decodeStrings("", 32165, strings, 0);
        "".toCharArray()[7] ^= 16318;
        int packed = 13755 << 16 | 25374;
    }

    public static void clears() {
    }

    static {
        // Registers with Static, then builds the string table, during class initialisation.
        Static.regClass(153);
        cinitclone();
    }
}
