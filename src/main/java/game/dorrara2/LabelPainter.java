/*
 * Plays a burst of effects from a battle unit towards a list of target sprites. Each resetState
 * call sets the unit's state flag, updates its frame and advances animTick. Only on the call where
 * animTick is exactly 13 does it add effects at the owner and at every target. The targets come
 * from loadEntities, and useAltLayout chooses between two ways of drawing them. In one, three
 * front effects and floating text are drawn per target. In the other, one BurstEffect is drawn per
 * target and added to the back list.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

public final class LabelPainter extends SpriteEffects {

    private boolean useAltLayout = false;
    /**
     * Every element must be an EnemySprite, because both loops in resetState cast to that type.
     */
    private Vector items = new Vector();

    public LabelPainter(boolean useAltLayout) {
        this.useAltLayout = useAltLayout;
    }

    public final void loadEntities(Vector items) {
        // Only the reference is kept, so later changes to the caller's Vector show up in the next
        // burst.
        this.items = items;
    }

    public final void resetState(BattleUnit unit) {
        unit.stateFlag = (byte)4;
        SpriteEffects.updateFrame(unit, 0);
        // animTick goes up on every call, including this one, so the burst fires once while the
        // count passes 13.
        if(unit.animTick == 13) {
            Random random = new Random(System.currentTimeMillis());
            // nextInt() can be negative, so the offset ranges from -19 to 19.
            int jitterX = random.nextInt() % 20;
            int jitterY = jitterX;
            // Modes 0 and 1 keep only the horizontal offset, and other modes keep only the
            // vertical one. For example, with an offset of 7 in mode 0, effects move 7 right and
            // none down.
            if(unit.mode != 0 && unit.mode != 1) {
                jitterX = 0;
            } else {
                jitterY = 0;
            }

            if(unit.owner != null) {
                // Owner effects only appear when bank is 1. Level 0 adds effect 11 and resets the
                // owner's velocity, level 2 adds effect 12 and knocks it left, and other levels
                // add nothing.
                if(unit.owner.bank == 1) {
                    if(unit.level == 0) {
                        EffectList.addBack(unit.owner.idX + jitterX, (unit.owner.idY - 10) + jitterY, 11);
                        unit.owner.resetVelocity();
                    } else
                    if(unit.level == 2) {
                        EffectList.addBack(unit.owner.idX + jitterX, (unit.owner.idY - 10) + jitterY, 12);
                        unit.owner.knockLeft();
                    }
                }
                // This is set for every owner, whatever its bank or level.
                unit.owner.frameCount = 2;
            }
            int i;
            EnemySprite entity;
            if(!useAltLayout) {
                for(i = 0; i < items.size(); i++) {
                    entity = (EnemySprite)items.elementAt(i);
                    // The three kind-14 effects form a triangle 25 above the target. For a target
                    // at (100,200) with no offset they land at (90,175), (110,175) and (100,165).
                    EffectList.addFront((entity.idX - 10) + jitterX, (entity.idY - 25) + jitterY, 14);
                    EffectList.addFront(entity.idX + 10 + jitterX, (entity.idY - 25) + jitterY, 14);
                    EffectList.addFront(entity.idX + jitterX, ((entity.idY - 25) - 10) + jitterY, 14);
                    // The number is shown unless offsetX7 is 0 or 2000000.
                    if(unit.offsetX7 != 0 && unit.offsetX7 != 2000000) {
                        Game.display.showFloatingText((new StringBuffer(strings[0])).append(unit.offsetX7).toString(), 0, entity.idX, entity.idY - 15, -1, -2);
                    }
                    // The message is only shown for a non-zero level that is also inside the
                    // messages array.
                    if(unit.level != 0 && unit.level < MessageBox.messages.length) {
                        Game.display.showFloatingText(MessageBox.messages[unit.level], 0, entity.idX, entity.idY - 15, 2, -2);
                    }
                }

            } else {
                for(i = 0; i < items.size(); i++) {
                    entity = (EnemySprite)items.elementAt(i);
                    // Each burst starts 37 below the unit's position and is aimed at the target.
                    // Its label slots carry the number text and the level message.
                    BurstEffect effect = new BurstEffect(unit.idX, unit.idY + 37, entity, 1, true);
                    if(unit.offsetX7 != 0 && unit.offsetX7 != 2000000) {
                        effect.labels[0] = (new StringBuffer(strings[0])).append(unit.offsetX7).toString();
                    }
                    if(unit.level != 0) {
                        effect.labels[1] = MessageBox.messages[unit.level];
                    }
                    // The burst is appended straight to EffectList.backList, not through addFront
                    // or addBack.
                    EffectList.backList.addElement(effect);
                }

            }
        }
        unit.animTick++;
    }

    public final void visitActor(Actor actor) {}

    private static int normalizeIndex(int i) {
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

    // Unpacks length-prefixed strings from an XOR-masked blob into out, starting at offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 2583;
                    break;
                case 1:
                    mask = 10771;
                    break;
                case 2:
                    mask = 32756;
                    break;
                case 3:
                    mask = 42037;
                    break;
                case 4:
                    mask = 36967;
                    break;
                case 5:
                    mask = 27789;
                    break;
                default:
                    mask = 54710;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(153);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 32165, strings, 0);
        "".toCharArray()[7] ^= 16318;
        int i = 13755 << 16 | 25374;
    }

    public static void clears() {}
}
