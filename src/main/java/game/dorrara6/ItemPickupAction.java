/*
 * Moves an item from the owner's inventory into one of its slots if the item meets weight, skill
 * and category rules taken from the shared game state; otherwise it shows a message. Which slot is
 * used depends on whether slot 2 is already filled. Every run ends by notifying the owner with
 * code 1. The single message string is decoded once when the class loads.
 */
package game.dorrara6;

import g.Static;

public final class ItemPickupAction implements Action {
    private static int slotValue(final int n) {
        switch (n) {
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

    private GameState3 owner;

    private final Item item;

    private static String[] strings;

    public ItemPickupAction(
            final GameState3 gameState3, final Item item) {
        this.owner = gameState3;
        this.item = item;
    }

    @Override
    public final void run2() {
        // Rejects the item unless its weight is at least 30, within 5 of the skill level, and its
        // category equals the current level; with skill level 40, weights 35 through 45 pass.
        if (this.item.weight < 30
                || this.item.weight > GameState3.skillLevel + 5
                || this.item.weight < GameState3.skillLevel - 5
                || this.item.category != GameState3.level) {
            Game.showMessage(ItemPickupAction.strings[0]);
        } else if (GameState3.getSlots(this.owner)[2] != null) {
            for (int i = 0; i < GameState3.getSlots(this.owner).length; ++i) {
                if (GameState3
                        .getSlots(this.owner)[i] == null) {
                    GameState3
                            .getSlots(this.owner)[i] = this.item;
                    this.owner.inventory
                            .removeElement(this.item);
                    break;
                }
            }
        } else if (GameState3.slot == this.item.rank) {
            GameState3.getSlots(this.owner)[2] = this.item;
            this.owner.inventory.removeElement(this.item);
        }
        // Runs on every path, including rejection, so listeners refresh even when no item moved.
        this.owner.notifyChange(1);
    }

    // XOR-decodes the data and splits it into length-prefixed strings,
    // stored from index n2 on
    private static void decodeStrings(
            final String stringg_XOR_encoded, final int n,
            final String[] strings, final int n2) {
        final char[] charArray = stringg_XOR_encoded
                .toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            // The key repeats every seven positions and is combined with n, so equal chars at
            // positions i and i+7 decode alike.
            switch (i % 7) {
            case 0:
                n3 = 0x998e;
                break;
            case 1:
                n3 = 47022;
                break;
            case 2:
                n3 = 0xbdce;
                break;
            case 3:
                n3 = 17741;
                break;
            case 4:
                n3 = 0x2f92;
                break;
            case 5:
                n3 = 0x2c2;
                break;
            default:
                n3 = 0x9bd8;
                break;
            }
            charArray[i] ^= (n ^ n3);
        }
        int n4 = 0;
        int n5 = n2;
        // Each record is a length char followed by that many chars; decoded chars 2,'h','i' yield
        // "hi" and move n4 from 0 to 3. The array needs room for every record.
        while (n4 < charArray.length) {
            final int n6 = charArray[n4++];
            strings[n5++] = new String(charArray, n4, n6)
                    .intern();
            n4 += n6;
        }
    }

    public static void initStatics() {
        ItemPickupAction.strings = new String[1];
        decodeStrings("", 65483, ItemPickupAction.strings, 0);
        "".toCharArray()[14] ^= 0x3805;
        final int n = 0x5301 << 16 | 0x5ce7;
    }

    public static void clearStatics() {
    }

    static {
        // Registration with id 144 happens before the strings are initialized.
        Static.regClass(144);
        initStatics();
    }
}
