/*
 * Drives a burst for a character sprite: each updateIdle call advances its frame, and when
 * frameIndex2 is 13 on entry it spawns effects at the sprite's owner and at each sprite in items,
 * then adds amount and sound-name labels. The targets come from setTargets. showDetails, fixed at
 * construction, chooses between drawing the labels in place through Game.display and attaching
 * them to Projectile entries that run from the sprite to each target. One random offset, shared by
 * all effects of a burst, shifts them along a single axis.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

/**
 * Unit animator that draws effects and labels over a list of target sprites.
 */
public final class ItemLabelPainter extends UnitAnimator {

    // when set, labels are queued as Projectile entries instead of being drawn in place.
    private boolean showDetails;
    // target sprites the effects and labels are drawn for.
    private Vector items;
    private static String[] strings;

    static {
        // Runs once when the class loads, before any instance exists, so strings is allocated
        // before updateIdle reads strings[0].
        Static.regClass(153);
        cinitclone();
    }

    public ItemLabelPainter(boolean show) {
        this.showDetails = false;
        this.items = new Vector();
        this.showDetails = show;
    }

    public final void setTargets(Vector v) {
        this.items = v;
    }

    public final void updateIdle(CharacterSprite s) {
        // Set on every tick before updateFrame, so the sprite keeps renderOrder 4 throughout.
        s.renderOrder = 4;
        updateFrame(s, 0);
        // frameIndex2 is incremented at the end of every call, so this branch runs on the call
        // that starts with the counter at 13; a counter starting at 0 gets there on the fourteenth
        // call.
        if (s.frameIndex2 == 13) {
            Random rng = new Random(System.currentTimeMillis());
            // nextInt() can be negative, so the offset lies in -19..19; both axes start with the
            // same value.
            int scatterX = rng.nextInt() % 20;
            int scatterY = scatterX;
            // Only one axis keeps the offset: maxHealth 0 or 1 keeps it on x, any other value
            // keeps it on y. E.g. an offset of -7 with maxHealth 5 gives (0, -7).
            if (s.maxHealth != 0 && s.maxHealth != 1) {
                scatterX = 0;
            } else {
                scatterY = 0;
            }
            if (s.owner != null) {
                // Owner effects need ownerState 1 and layer9 0 (effect 11 plus a speed reset) or 2
                // (effect 12 plus a horizontal stop); stateTimer is set to 2 for any owner.
                if (s.owner.ownerState == 1) {
                    if (s.layer9 == 0) {
                        EffectList.addFront(s.owner.idX + scatterX, (s.owner.idY - 10) + scatterY, 11);
                        s.owner.resetSpeed();
                    } else if (s.layer9 == 2) {
                        EffectList.addFront(s.owner.idX + scatterX, (s.owner.idY - 10) + scatterY, 12);
                        s.owner.stopHorizontal();
                    }
                }
                s.owner.stateTimer = 2;
            }
            if (!this.showDetails) {
                for (int i = 0; i < this.items.size(); i++) {
                    // Elements must be Sprite instances, or this cast throws ClassCastException.
                    BaseSprite item = (Sprite) this.items.elementAt(i);
                    // Three effect-14 marks over each target: 10 px left and right at idY - 25,
                    // and one centred at idY - 35.
                    EffectList.addBack((item.idX - 10) + scatterX, (item.idY - 25) + scatterY, 14);
                    EffectList.addBack((item.idX + 10) + scatterX, (item.idY - 25) + scatterY, 14);
                    EffectList.addBack(item.idX + scatterX, ((item.idY - 25) - 10) + scatterY, 14);
                    // animTimer values 0 and 2000000 suppress the amount label.
                    if (s.animTimer != 0 && s.animTimer != 2000000) {
                        Game.display.addEntry(new StringBuffer(strings[0]).append(s.animTimer).toString(), 0, item.idX, item.idY - 15, -1, -2);
                    }
                    // layer9 0 gets no label, and the bounds check keeps the index inside
                    // soundNames.
                    if (s.layer9 != 0 && s.layer9 < EffectPlayer.soundNames.length) {
                        Game.display.addEntry(EffectPlayer.soundNames[s.layer9], 0, item.idX, item.idY - 15, 2, -2);
                    }
                }
            } else {
                for (int i = 0; i < this.items.size(); i++) {
                    Sprite target = (Sprite) this.items.elementAt(i);
                    // The projectile starts at (idX, idY + 37) of the animated sprite and carries
                    // the labels in messages slots 0 and 1 instead of drawing them here.
                    Projectile proj = new Projectile(s.idX, s.idY + 37, target, 1, true);
                    if (s.animTimer != 0 && s.animTimer != 2000000) {
                        proj.messages[0] = new StringBuffer(strings[0]).append(s.animTimer).toString();
                    }
                    if (s.layer9 != 0) {
                        proj.messages[1] = EffectPlayer.soundNames[s.layer9];
                    }
                    // Queued directly on EffectList.backEffects rather than through addBack.
                    EffectList.backEffects.addElement(proj);
                }
            }
        }
        s.frameIndex2++;
    }

    public final void onAttach(Monster m) {
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String src, int key, String[] out, int outStart) {
        char[] buf = src.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xa17; break;
                case 1: mask = 0x2a13; break;
                case 2: mask = 0x7ff4; break;
                case 3: mask = 0xa435; break;
                case 4: mask = 0x9067; break;
                case 5: mask = 0x6c8d; break;
                default: mask = 0xd5b6; break;
            }
            buf[i] ^= key ^ mask;
        }
        int pos = 0;
        for (int idx = outStart; pos < buf.length; idx++) {
            int len = buf[pos++];
            out[idx] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 32165, strings, 0);
        "".toCharArray()[7] ^= 0x3fbe;
        int packed = 0x35bb << 16 | 25374;
    }

    public static void clears() {
    }

}
