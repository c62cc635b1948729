/*
 * Reads an amount from the game's input field and, when it lies between 0 and 120, adds it to the
 * price of one item in the purchase task's target buffers. It also subtracts the stored unit cost
 * from the player's blockSize and refreshes the target's status and grid cell. The constructor
 * fixes the task, the item's index in those buffers and the cost taken per execution. Alert texts
 * come from a static table, set up when the class loads after registration with Static under id
 * 257.
 */
package game.dorrara;

import b.Static;

public final class QuantityAction implements Action {

    private PurchaseTask state;
    private final int itemIndex;
    private final int unitCost;

    static {
        Static.regClass(257);
        cinitclone();
    }

    public QuantityAction(PurchaseTask purchaseTask, int index, int cost) {
        this.state = purchaseTask;
        this.itemIndex = index;
        this.unitCost = cost;
    }

    public final void execute() {
        try {
            // Text that is not a number makes parseInt throw, which lands in the catch and shows
            // strings[2].
            int amount = Integer.parseInt(Game.input.field.getText());
            if (amount < 0) {
                Game.showAlert(strings[0]);
                return;
            }
            // Both bounds are inclusive: 0 and 120 pass, while -1 and 121 are refused with
            // different alerts.
            if (amount > 120) {
                Game.showAlert(strings[1]);
                return;
            }
            GameItem item = (GameItem) state.target.buffers.elementAt(itemIndex);
            item.price += amount;
            // The unit cost is taken once per execute, whatever the amount; an amount of 10 with a
            // unitCost of 50 adds 10 to the price and removes 50.
            Game.display.player.blockSize -= unitCost;
            // Only this success path hides the waiting indicator; the refusal paths and the catch
            // show an alert without hiding it.
            Game.hideWaiting();
            state.target.attackCooldown = 0;
            state.target.showStatus();
            // Puts the item's short description at the cell numbered by cameraY2, with cameraX2 as
            // the column count and 18-pixel cells. For example, cameraY2 7 and cameraX2 3 give x
            // 18 and y 36.
            GameState.placeItem(state.target, item.getShortDescription(), ((state.target.cameraY2 % state.target.cameraX2) * 18), ((state.target.cameraY2 / state.target.cameraX2) * 18));
        } catch (Exception e) {
            Game.showAlert(strings[2]);
        }
    }

    private static int indexOrZero(int value) {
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

    private static String[] strings;
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 11183;
                    break;
                case 1:
                    mask = 29367;
                    break;
                case 2:
                    mask = 38491;
                    break;
                case 3:
                    mask = 49677;
                    break;
                case 4:
                    mask = 12992;
                    break;
                case 5:
                    mask = 17915;
                    break;
                default:
                    mask = 20115;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 39011, strings, 0);
        "".toCharArray()[7] ^= 0x7D54;
        int mask = (0x2FFC << 16) | 6673;
    }

    public static void clears() {
    }
}
