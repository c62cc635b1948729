/*
 * Submits a trade. Execute checks two selection counts, then collects the non-null slot objects
 * and a six-byte count table built from the trade's items. It sends both through PacketSender and
 * shows a notice. Finally it empties the slots and the item list and resets the parent panel. All
 * texts come from a four-string table built when the class loads.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class SubmitTradeAction implements Action
{
    private GameContext trade;
    private static String[] strings;

    static {
        Static.regClass(291);
        cinitclone();
    }

    public SubmitTradeAction(final GameContext trade) {
        super();
        this.trade = trade;
    }

    public final void execute() {
        // countSelected(true) must reach 5. Below that, string 0 is shown and nothing is sent.
        if (this.trade.countSelected((0x154 ^ 0x155) != 0) < (48 - 43)) {
            Game.showMessage(SubmitTradeAction.strings[(0x344 ^ 0x2D) - (1487 - 614)]);
            return;
        }
        // The message joins string 1, the minimum and string 2. With minCount 3 it reads string 1,
        // then "3", then string 2.
        if (this.trade.countSelected((0x1F8 ^ 0x1F8) != 0) < GameContext.minCount) {
            Game.showMessage(new StringBuffer(SubmitTradeAction.strings[920 - 117 - (899 - 495 ^ 0xC4) ^ 894 - 428]).append(GameContext.minCount).append(SubmitTradeAction.strings[1664 - 848 ^ 1395 - 577]).toString());
            return;
        }
        // A filled slot 2 goes first. The other non-null slots follow in index order, and slot 2
        // is skipped there so it is never added twice.
        final Vector vector = new Vector();
        if (GameContext.slots(this.trade)[338 - 184 ^ 0x98] != null) {
            vector.addElement(GameContext.slots(this.trade)[87 - 68 ^ 0x11]);
        }
        for (int i = 0x9D ^ 0x9D; i < GameContext.slots(this.trade).length; ++i) {
            if (i != (798 - 492 ^ 0x130) && GameContext.slots(this.trade)[i] != null) {
                vector.addElement(GameContext.slots(this.trade)[i]);
            }
        }
        // One byte per slot number 1 to 6. A slot with no item stays 0.
        final byte[] array = new byte[0x4F ^ 0x49];
        // A name ending in 0 or 7 to 9 gives an index outside the array and throws. A non-digit
        // ending throws NumberFormatException. A repeated slot number keeps the last item's count,
        // and the byte cast turns a count of 200 into -56.
        for (int size = this.trade.items.size(), j = 0x2E9 ^ 0x2E9; j < size; ++j) {
            final ItemRecord item;
            final SpriteEntry entry;
            // The last character of the entry's name is its 1-based slot number.
            array[Integer.parseInt((entry = Resources.findSpriteEntry((item = (ItemRecord)this.trade.items.elementAt(j)).code)).name.substring(entry.name.length() - (0x1FE ^ 0x1FF))) - (450 - 28 ^ 0x1A7)] = (byte)item.count;
        }
        // The send comes before the clearing below, so the packet is built from the filled slots
        // and items.
        PacketSender.getInstance().sendVectorAndBytes(vector, array);
        // Shows string 3 as a notice, with the flag argument false.
        Game.showNotice(SubmitTradeAction.strings[985 - 402 ^ 0x7B ^ 978 - 403], (0x35E ^ 0x35E) != 0);
        // Nulls every slot, including slot 2, then empties the item list and resets the parent
        // panel.
        for (int k = 0xEA ^ 0xEA; k < GameContext.slots(this.trade).length; ++k) {
            GameContext.slots(this.trade)[k] = null;
        }
        if (this.trade.items != null) {
            this.trade.items.removeAllElements();
        }
        this.trade.parent.panel.reset();
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return 0x32C ^ 0x32D;
            case 2:
                return (0x16D ^ 0x16F);
            case 3:
                return (0x2C3 ^ 0x2C0);
            case 4:
                return (0xFE ^ 0xFA);
            case 5:
                return (0x190 ^ 0x195);
            default:
                return 0x18D ^ 0x18D;
        }
    }

    // Unmasks the char table, then reads it as length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String s, final int key, final String[] out, int offset) {
        // Each char is XORed with the key and one of seven masks chosen by position modulo 7.
        final char[] charArray = s.toCharArray();
        for (int i = 0x2A2 ^ 0x2A2; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % (178 - 171)) {
                case 0: {
                    mask = (54018 - 897);
                    break;
                }
                case 1: {
                    mask = (57406 - 331 ^ 0x80);
                    break;
                }
                case 2: {
                    mask = (14865 - 260);
                    break;
                }
                case 3: {
                    mask = (61231 - 699);
                    break;
                }
                case 4: {
                    mask = (0x3C3 ^ 0x8D53);
                    break;
                }
                case 5: {
                    mask = (5529 - 350 ^ 0x154);
                    break;
                }
                default: {
                    mask = (38952 - 258 ^ 0xE7);
                    break;
                }
            }
            final int stepMask = mask;
            final int baseKey = key;
            final char[] chars = charArray;
            final int index = i;
            chars[index] ^= (char)(stepMask ^ baseKey);
        }
        int i = 146 - 146;
        int slot = offset;
        while (i < charArray.length) {
            final char length = charArray[i++];
            out[slot] = new String(charArray, i, (int)length).intern();
            i += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Sized for four strings, filled from slot 0 by the call below.
        SubmitTradeAction.strings = new String[(0x232 ^ 0x269) - (0x8B ^ 0xDC)];
        decodeStrings("", (0x1BE ^ 0x20D) ^ (39086 - 178 ^ 0x123), SubmitTradeAction.strings, 686 - 82 - (1479 - 875));
        final char[] charArray = "".toCharArray();
        final int index = 994 - 983;
        charArray[index] ^= (char)(18084 - 495 ^ 0x8C);
        final int marker = 1393 - 543 << 994 - 978 | 0x2E6 ^ 0x5492;
    }

    public static void clears() {
    }
}
