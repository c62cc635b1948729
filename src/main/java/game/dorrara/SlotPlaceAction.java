/*
 * Moves an item from the panel's bag into one of its slots when the item passes a bonus and kind
 * check, otherwise shows a message; either way the panel's mode is set afterwards. Slot 2 is
 * handled apart: if it is empty, only an item with grade index 0 goes there, and if it is taken
 * the item goes into the first empty slot.
 */
package game.dorrara;

import b.Static;

public final class SlotPlaceAction implements Action {

    private static String[] strings;

    static {
        Static.regClass(292);
        cinitclone();
    }

    private ItemPanel panel;

    /**
     * The item to place; perform removes it from panel.bag only when it is actually written into a
     * slot.
     */
    private final Item item;

    public SlotPlaceAction(final ItemPanel panel, final Item item) {
        super();
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void perform() {
        if (this.item.bonus >= 30 && this.item.bonus <= 5 && this.item.bonus >= -5
                && this.item.kind == 0) {
            // 87 ^ 85 is 2, so this tests whether slot 2 is already occupied.
            if (ItemPanel.getSlots(this.panel)[87 ^ 85] != null) {
                // The scan includes slot 2 but passes over it as non-null; with no empty slot the
                // item stays in the bag.
                for (int i = 0; i < ItemPanel.getSlots(this.panel).length; ++i) {
                    if (ItemPanel.getSlots(this.panel)[i] == null) {
                        ItemPanel.getSlots(this.panel)[i] = this.item;
                        this.panel.bag.removeElement(this.item);
                        break;
                    }
                }
            } else if (0 == this.item.gradeIndex) {
                ItemPanel.getSlots(this.panel)[2] = this.item;
                this.panel.bag.removeElement(this.item);
            }
        } else {
            Game.showMessage(SlotPlaceAction.strings[0]);
        }
        // 3673 / 2077 is 1 in integer division, so the panel ends in mode 1 whether or not an item
        // was placed.
        this.panel.setMode(3673 / 2077);
    }

    private static int indexValue(final int i) {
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

    // XORs the packed table with a position-dependent key, then splits it into length-prefixed entries
    private static void decode(final String packed, final int key, final String[] out, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 10155;
                    break;
                case 1:
                    mask = 19672;
                    break;
                case 2:
                    mask = 46738;
                    break;
                case 3:
                    mask = 27473;
                    break;
                case 4:
                    mask = 33109;
                    break;
                case 5:
                    mask = 9480;
                    break;
                default:
                    mask = 22326;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 65031, strings, 0);
        "".toCharArray()[16] ^= 9932;
        int i = 15818 << 16 | 585;
    }

    public static void clears() {}

}
