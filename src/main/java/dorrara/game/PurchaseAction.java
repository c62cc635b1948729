/*
 * A menu action for buying the building type held by a `GameState3` panel. `perform` checks two
 * player fields against fixed rules and shows one of three notices unpacked into `messages` at
 * class load. Only when both checks pass does it queue a byte naming the building type on the
 * packet sender and show a confirmation.
 */
package dorrara.game;

import i.Static;

public final class PurchaseAction implements MenuAction {
    private GameState3 panel;

    public PurchaseAction(GameState3 panel) {
        this.panel = panel;
    }

    /**
     * First check: a zero `cooldown` ends the action with `messages[0]`.
     */
    public final void perform() {
        if (Game.display.player.cooldown == 0) {
            Game.showNotice(messages[0]);
            return;
        }

        // The cost comes from the resource table, indexed by building type and by that type's
        // entry in `CharacterSprite.byteBuffer`.
        int cost = ResourceTables.getByteAsShort(this.panel.buildingType,
                CharacterSprite.byteBuffer[this.panel.buildingType]);
        // The player's `direction` value must be at least the cost; for example, 3 against a cost
        // of 5 shows `messages[1]` and sends nothing.
        if (Game.display.player.direction < cost) {
            Game.showNotice(messages[1]);
            return;
        }

        // The byte is queued without flushing, then `messages[2]` is shown with `true`.
        PacketSender.getInstance().sendByteNoFlush(this.panel.buildingType);
        Game.showConfirm(messages[2], true);
    }

    /**
     * Returns `level` for 1 to 5 and 0 otherwise.
     */
    private static int mapLevelToCost(int level) {
        switch (level) {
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

    // Unpacks length-prefixed strings that are XOR-encoded with a position-dependent key.
    private static void decodeStringsPurchase(String packed, int mode, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 63485;
                    break;
                case 1:
                    key = 39685;
                    break;
                case 2:
                    key = 38419;
                    break;
                case 3:
                    key = 35239;
                    break;
                case 4:
                    key = 32944;
                    break;
                case 5:
                    key = 21521;
                    break;
                default:
                    key = 40876;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mode ^ key);
        }
        // Reads alternating length chars and bodies, interning each body into consecutive slots of
        // `out` starting at `offset`. With `messages` sized 3, the decoded data can fill at most
        // three entries.
        int idx = 0, slot = offset;
        while (idx < chars.length) {
            int len = chars[idx++];
            out[slot] = new String(chars, idx, len).intern();
            idx += len;
            ++slot;
        }
    }

    public static void cinitclone() {
        messages = new String[3];
        String packedLarge = "";
        decodeStringsPurchase(packedLarge,
                26527, messages,
                0);
        char[] tmpChars = packedLarge.toCharArray();
        tmpChars[7] ^= 16959;
        int check = 18232 << 16 | 16239;
    }

    private static String[] messages;

    static {
        // Registers the class before `cinitclone` fills `messages`.
        Static.regClass(74);
        cinitclone();
    }

    public static void clears() {
    }
}
