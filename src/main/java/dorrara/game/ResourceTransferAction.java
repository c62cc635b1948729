/*
 * Reads a number from the current text field and accepts it only if it lies between 0 and 120. An
 * accepted number is added to the price of one item in the owner's effects vector, and a fixed
 * amount is taken from the player's bufferSize. The game is then refreshed, and the owner's prompt
 * and placed item are redrawn. The alert texts come from a three-slot table filled at class load,
 * when cinitclone runs decodeStrings.
 */
package dorrara.game;

import i.Static;

public final class ResourceTransferAction
implements MenuAction {
    private ItemUseCommand target;
    private final int index;
    private final int amount;
    private static String[] strings;

    static {
        Static.regClass(256 ^ 1);
        ResourceTransferAction.cinitclone();
    }

    public ResourceTransferAction(ItemUseCommand target, int index, int amount) {
        this.target = target;
        this.index = index;
        this.amount = amount;
    }

    @Override
    public final void execute() {
        try {
            // Integer.parseInt throws NumberFormatException on empty or non-digit text. The catch
            // below turns that into the third alert, and it does the same for any later exception
            // in this block, such as an index past the end of effects.
            int price = Integer.parseInt(Game.current.field.getText());
            // The ends of the range are both accepted: -1 gives the first alert, 121 gives the
            // second, and 0 and 120 pass.
            if (price < 0) {
                Game.showAlert(strings[0]);
                return;
            }
            if (price > 120) {
                Game.showAlert(strings[1]);
                return;
            }
            // elementAt returns the stored object itself, so raising item2's price changes the
            // item inside effects.
            InventoryItem item = (InventoryItem)this.target.owner.effects.elementAt(this.index);
            InventoryItem item2 = item;
            item2.price += price;
            // The deduction is this action's fixed amount, widened to long, whatever number was
            // entered.
            Game.display.player.bufferSize -= (long)this.amount;
            Game.refresh();
            // effectTimer is reset and the prompt redrawn before the item is placed again.
            this.target.owner.effectTimer = 0;
            this.target.owner.showPrompt();
            // The coordinates treat cameraX2 as a slot index over pageIndex columns of 18 pixels.
            // With cameraX2 7 and pageIndex 3, x = 7 % 3 * 18 = 18 and y = 7 / 3 * 18 = 36.
            GameScreen3.placeItem(this.target.owner, item2.getShortInfo(), this.target.owner.cameraX2 % this.target.owner.pageIndex * 18, this.target.owner.cameraX2 / this.target.owner.pageIndex * 18);
        }
        catch (Exception e) {
            // input was not a valid number
            Game.showAlert(strings[2]);
        }
    }

    private static int lookupConstant(int constantId) {
        block0 : switch (constantId) {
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
        }
        return 0;
    }

    // Decodes length-prefixed, XOR-obfuscated strings into out, starting at startIndex.
    private static void decodeStrings(String encoded, int initialKey, String[] out, int startIndex) {
        // This uses the same scheme as MenuOpenAction2's decoder, but with its own seven keys. For
        // example, index 10 gives 10 % 7 = 3 and so uses 49677 ^ initialKey.
        int cipherKey;
        char[] data = encoded.toCharArray();
        for (int i = 254 ^ 254; i < data.length; ++i) {
            switch (i % 7) {
                case 0: {
                    cipherKey = 0x2BAF;
                    break;
                }
                case 1: {
                    cipherKey = 0x72B7;
                    break;
                }
                case 2: {
                    cipherKey = 0x965B;
                    break;
                }
                case 3: {
                    cipherKey = 49677;
                    break;
                }
                case 4: {
                    cipherKey = 12992;
                    break;
                }
                case 5: {
                    cipherKey = 17915;
                    break;
                }
                default: {
                    cipherKey = 0x4E93;
                }
            }
            int n = i;
            data[n] = (char)(data[n] ^ (cipherKey ^ initialKey));
        }
        // Each length char is followed by that many chars, which become one interned string in the
        // next slot of out.
        int readPos = 74 ^ 74;
        int writePos = startIndex;
        do {
            if (readPos >= data.length) {
                return;
            }
            char length = data[readPos++];
            out[writePos++] = new String(data, readPos, (int)length).intern();
            readPos += length;
        } while (true);
    }

    public static void cinitclone() {
        // The table has three slots, matching indexes 0 to 2 that execute reads for its alerts.
        strings = new String[3];
        ResourceTransferAction.decodeStrings("", 39011, strings, 0);
        "".toCharArray()[7] ^= 32084;
        int filler = 0x2FFC1A11;
    }

    public static void clears() {
    }
}
