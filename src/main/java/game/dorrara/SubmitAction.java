/*
 * Validates and submits the GameState3 selection: two count checks may reject it with a message;
 * otherwise it gathers the filled slots with slot 2 first, packs a six-byte table from the offered
 * entries, sends both through PacketSender, shows a notice, empties the slots and offered list and
 * then runs the state's callback action. The callback runs last, after all of this state is
 * cleared.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class SubmitAction implements Action {

    private static String[] strings;

    static {
        Static.regClass(291);
        cinitclone();
    }

    private GameState3 state;

    public SubmitAction(final GameState3 state) {
        super();
        this.state = state;
    }

    @Override
    public final void perform() {
        // The countItems(true) check comes first, so its message is the one shown when both counts
        // are short.
        if (this.state.countItems(true) < 5) {
            Game.showMessage(SubmitAction.strings[0]);
        } else if (this.state.countItems(false) < GameState3.minItems) {
            Game.showMessage(new StringBuffer(SubmitAction.strings[1])
                    .append(GameState3.minItems).append(SubmitAction.strings[2])
                    .toString());
        } else {
            final Vector vector = new Vector();
            // Slot 2 is added before the loop so it leads the vector whatever its index.
            if (GameState3.getSlots(this.state)[2] != null) {
                vector.addElement(GameState3.getSlots(this.state)[2]);
            }
            // The loop starts at 0 (197 * 2 - 394) and skips 2 (574 / 41 - 12), so slot 2 is not
            // added twice.
            for (int i = 197 * 2 - 394; i < GameState3.getSlots(this.state).length; ++i) {
                if (i != 574 / 41 - 12 && GameState3.getSlots(this.state)[i] != null) {
                    vector.addElement(GameState3.getSlots(this.state)[i]);
                }
            }
            final byte[] array = new byte[6];
            for (int j = 0; j < this.state.offered.size(); ++j) {
                final OfferEntry entry = (OfferEntry) this.state.offered.elementAt(j);
                final ItemInfo info;
                // The last char of the entry's name must be a digit; otherwise parseInt throws and
                // nothing is sent.
                final String suffix = (info = Resources.findEntry(entry.itemId)).name
                        .substring(info.name.length() - 1);
                // 3 / 2 is 1, so a name ending in "3" stores maxPlayers at index 2; digits 1 to 6
                // fit the six bytes, while 0 or 7 to 9 throw. A later entry with the same digit
                // overwrites an earlier one, and unset indexes stay 0.
                array[Integer.parseInt(suffix) - 3 / 2] = (byte) entry.maxPlayers;
            }
            PacketSender.getInstance().sendVectorBytes2(vector, array);
            // 1489860 / 1884400 is 0 in integer division, so the flag passed is false.
            Game.showNotice(SubmitAction.strings[3], 1489860 / 1884400 >= 1);
            // Slots are cleared only after sending, so the vector already holds the submitted
            // items.
            for (int k = 0; k < GameState3.getSlots(this.state).length; ++k) {
                GameState3.getSlots(this.state)[k] = null;
            }
            if (this.state.offered != null) {
                this.state.offered.removeAllElements();
            }
            this.state.callbacks.action.perform();
        }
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
                    mask = 53121;
                    break;
                case 1:
                    mask = 56947;
                    break;
                case 2:
                    mask = 14605;
                    break;
                case 3:
                    mask = 60532;
                    break;
                case 4:
                    mask = 36496;
                    break;
                case 5:
                    mask = 5487;
                    break;
                default:
                    mask = 38849;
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
        strings = new String[4];
        decode("", 38252, strings, 0);
        "".toCharArray()[11] ^= 17465;
        int i = 850 << 16 | 22132;
    }

    public static void clears() {}

}
