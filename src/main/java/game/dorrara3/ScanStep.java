/*
 * Treats the board's selection as a position among effects that are in the current world and
 * unlocked, and asks for confirmation before running ReturnToMenuTask for the chosen effect. It
 * refreshes the board first, then stops if the selection is beyond the effect list or if the
 * player's hasSpace check is true, in which case strings[0] is shown.
 */
package game.dorrara3;

import d.Static;

public final class ScanStep implements Action
{
    private Board owner;
    private static String[] strings;
    
    static {
        Static.regClass(99);
        cinitclone();
    }
    
    public ScanStep(final Board owner) {
        this.owner = owner;
    }
    
    @Override
    public final void step() {
        this.owner.refresh();
        // The bound is the whole list size, but the selection counts only matching effects, so if
        // fewer effects match, the loop ends without asking.
        if (this.owner.selection >= GameAssets.effectList.size()) {
            return;
        }
        if (Game3.display.player.hasSpace()) {
            Game3.showMessage(ScanStep.strings[0]);
            return;
        }
        int matched = 0;
        final int size = GameAssets.effectList.size();
        for (int i = 0; i < size; ++i) {
            final PlayerStats playerStats;
            // Only effects with gridX equal to worldIndex that are unlocked are counted; selection
            // 1 picks the second such effect.
            if ((playerStats = (PlayerStats)GameAssets.effectList.elementAt(i)).gridX == Board.worldIndex && playerStats.unlocked) {
                if (matched == this.owner.selection) {
                    final PlayerStats playerStats2 = (PlayerStats)GameAssets.effectList.elementAt(i);
                    // strings[1] is the confirmation text, and the task receives this action and
                    // the chosen effect.
                    Game3.showConfirm(ScanStep.strings[1], new ReturnToMenuTask(this, playerStats2));
                    return;
                }
                ++matched;
            }
        }
    }
    
    private static int caseIndex(final int value) {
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
            default: {
                return 0;
            }
        }
    }
    
    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String packed, final int key, final String[] table, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // Each char is XORed with key and a mask that cycles every 7 positions.
            switch (i % 7) {
                case 0: {
                    mask = 1208;
                    break;
                }
                case 1: {
                    mask = 52436;
                    break;
                }
                case 2: {
                    mask = 11570;
                    break;
                }
                case 3: {
                    mask = 28302;
                    break;
                }
                case 4: {
                    mask = 14643;
                    break;
                }
                case 5: {
                    mask = 45024;
                    break;
                }
                default: {
                    mask = 35618;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        // Fills strings[0] and strings[1], the two messages used in step().
        decodeStrings("", 43887, ScanStep.strings = new String[2], 0);
        "".toCharArray()[13] ^= 24156;
        final int mixed = 11417 << 16 | 13871;
    }
    
    public static void clears() {
    }
}
