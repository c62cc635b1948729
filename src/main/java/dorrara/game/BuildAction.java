/*
 * Implements a menu action that buys an item. Running it deducts a cost from the gold of the menu
 * currently on display, appends the given item to the effects2 list of the owner's target, and
 * shows a message from a static string table. That table is filled once, when the class is
 * initialised, by decoding a packed string into the strings array.
 */
package dorrara.game;

import i.Static;

public final class BuildAction implements MenuAction {
    private ItemBuyTask owner;
    private final SkillDef cost;
    private final InventoryItem item;
    /**
     * Shared message table filled by cinitclone during class initialisation; execute reads slot 0
     * from it.
     */
    private static String[] strings;
    static {
        // Runs once per class load: it registers the class, then builds the string table before
        // any execute call can read it.
        Static.regClass(296);
        cinitclone();
    }

    public BuildAction(ItemBuyTask owner, SkillDef cost, InventoryItem item) {
        this.owner = owner;
        this.cost = cost;
        this.item = item;
    }
    

    public final void execute() {
        // The cost comes from the SkillDef's index field and is widened to long before it is
        // subtracted from the menu's gold.
        Game.display.currentMenu.gold -= (long)this.cost.index;
        this.owner.target.effects2.addElement(item);
        // The second argument always evaluates to false.
        Game.showMessage(strings[0], 676 - 676 != 0);
    }

    public static void cinitclone() {
        int poolSize = 978 - 92 ^ 0x15e;
        strings = new String[poolSize - (1127 - 576)];
        cinitpoolClone("", (39254 - 184 ^ 0x98) - (803 - 251 ^ 0xb5), strings, 10 ^ 1 ^ (3 ^ 8));
        "".toCharArray()[890 - 873] ^= 22270 - 215 ^ 0x29;
        int value = (31327 - 193 ^ 0x1d8) << 961 - 945 | 27098 - 530;
    }

    public static void clears() {
    }

    /**
     * Maps inputs 1 to 5 to fixed constants and every other input to zero.
     */
    private static int codeFor(int switchOn) {
        switch (switchOn) {
            case 1: {
                return 262 - 157 ^ 0x68;
            } 
            case 2: {
                return 321 - 143 ^ 0xb0;
            } 
            case 3: {
                return 487 - 379 ^ 0x6f;
            } 
            case 4: {
                return 0x265 ^ 0x261;
            } 
            case 5: {
                return 0x35b ^ 0x35e;
            } 
            default: {
                return 478 - 478;
            }
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings, stored from offset on.
    private static void cinitpoolClone(final String encoded, int key, String[] target, int offset) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 774 - 774; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % (913 - 906)) {
                case 0: {
                    mask = (53064 - 119 ^ 0x84);
                    break;
                }
                case 1: {
                    mask = (0xA ^ 0x1827);
                    break;
                }
                case 2: {
                    mask = 39321 - 943;
                    break;
                }
                case 3: {
                    mask = (36803 - 61 ^ 0x1AF);
                    break;
                }
                case 4: {
                    mask = (31809 - 445 ^ 0xFF);
                    break;
                }
                case 5: {
                    mask = (0xCA ^ 0xC25E);
                    break;
                }
                default: {
                    mask = 13943 - 464;
                    break;
                }
            }
            // Each char is XORed with the key combined with one of seven masks, chosen by its
            // position modulo seven, so the mask pattern repeats every seven chars.
            charArray[i] ^= key ^ mask;
        }
        int pos = 0x30F ^ 0x30F;
        int slot = offset;
        // The decoded chars form records: a length char followed by that many chars. For example,
        // [3,a,b,c,1,x] stores abc in target[offset] and x in target[offset+1]. Interning lets
        // equal strings share one instance.
        while (pos < charArray.length) {
            final char c = charArray[pos];
            // XORing 0x169 with itself cancels, so the index is just slot, which advances once per
            // record.
            target[0x169 ^ 0x169 ^ slot++] = new String(charArray, ++pos, c).intern();
            pos += c;
        }
    }
}
