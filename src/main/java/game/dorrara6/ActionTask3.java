/*
 * Buying an item through a BuyItemTask: an instance holds the task, the item's template and the
 * item, and run2 charges the current menu's balance by the template's count, adds the item to the
 * task's npc item list, then shows a message. The message comes from a static string table. That
 * table is built when the class loads by XOR-unmasking a char sequence and splitting it into
 * length-prefixed entries.
 */
package game.dorrara6;

import g.Static;

public final class ActionTask3 implements Action {

    public ActionTask3(BuyItemTask buyItemTask, ItemTemplate itemTemplate, Item4 item) {
        this.owner = buyItemTask;
        this.info = itemTemplate;
        this.item = item;
    }

    /**
     * The steps run in order with no rollback: the balance is reduced first, then the item is
     * appended to the npc's list, then the message is shown.
     */
    public final void run2() {
        Game3.display.currentMenu.balance -= this.info.count;
        BuyItemTask task = this.owner;
        task.npc.items.addElement(this.item);
        Game3.showMessage(strings[0], false);
    }

    /**
     * Filled only by fillStrings through initStrings; run2 reads entry 0, so the table must be
     * populated before any run2 call.
     */
    private static String[] strings;

    static {
        // Runs once at class load, so registration and string setup happen before any instance can
        // call run2.
        Static.regClass(296);
        initStrings();
    }

    private BuyItemTask owner;
    private final Item4 item;
    private final ItemTemplate info;



    private static int mapIndex(int n) {
        switch (n) {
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
                return (478 - 478);
            }
        }
    }

    /**
     * Unmasks s in place, then splits it into entries stored in items starting at index n2; the
     * caller must size items to hold every entry.
     */
    private static void fillStrings(String s, int n, String[] items, int n2) {
        char[] cs = s.toCharArray();
        for (int i = (774 - 774); i < cs.length; ++i) {
            int n3;
            switch (i % 7) {
                case 0:
                    n3 = (53064 - 119 ^ 0x84);
                    break;
                case 1:
                    n3 = (0xa ^ 0x1827);
                    break;
                case 2:
                    n3 = (39321 - 943);
                    break;
                case 3:
                    n3 = (36803 - 61 ^ 0x1af);
                    break;
                case 4:
                    n3 = (31809 - 445 ^ 0xff);
                    break;
                case 5:
                    n3 = (0xca ^ 0xc25e);
                    break;
                default:
                    n3 = (13943 - 464);
                    break;
            }
            int n4 = i;
            // Each char is XORed with n combined with a constant picked by i % 7, so the key
            // pattern repeats every seven chars; applying the same key twice restores a char.
            cs[n4] ^= (char)(n ^ n3);
        }
        int n5 = (0x30f ^ 0x30f);
        int n6 = n2;
        // each entry is a length char followed by that many chars
        while (n5 < cs.length) {
            // The char at n5 is read as a length; a length that runs past the end of cs makes the
            // String constructor throw IndexOutOfBoundsException.
            int n7 = cs[n5];
            items[n6] = new String(cs, ++n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void initStrings() {
        strings = new String[(978 - 92 ^ 0x15e) - (1127 - 576)];
        fillStrings(""
                , (39254 - 184 ^ 0x98) - (803 - 251 ^ 0xb5), strings, 0x1fa ^ 0x1b3 ^ (0x26b ^ 0x222));
        ""
                .toCharArray()[890 - 873] ^= (22270 - 215 ^ 0x29);
        int n = (31327 - 193 ^ 0x1d8) << 961 - 945 | 27098 - 530;
    }

    public static void clears() {
    }

}
