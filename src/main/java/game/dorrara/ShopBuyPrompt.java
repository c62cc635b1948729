/*
 * Handles the quantity typed into the shop prompt. It parses the number and checks that the player
 * can pay for it. It then either opens a confirmation whose accept action is a ShopBuyAction, or
 * shows a not-enough-funds text over the session character. The confirmation text is built from
 * fragments of a static string table plus the count, the item name and the total cost.
 */
package game.dorrara;

import b.Static;

public final class ShopBuyPrompt implements Action {
    public final WalkAction session;
    private final UnitData item;
    /**
     * Not bought here. It is handed to ShopBuyAction as the unit whose count grows, while item
     * supplies the price and currency.
     */
    private final UnitData stock;
    private final int quantity;
    private static String[] strings;

    public ShopBuyPrompt(WalkAction session, UnitData item, UnitData stock, int quantity) {
        this.session = session;
        this.item = item;
        this.stock = stock;
        this.quantity = quantity;
    }

    @Override
    public final void execute() {
        try {
            // Text that is not a number, or is outside the int range, makes parseInt throw, and
            // the catch below turns that into a message.
            int count = Integer.parseInt(Game.prompt.input.getText());
            // Negative counts end the action silently. Zero goes on to the funds check with a cost
            // of 0.
            if (count < 0) {
                return;
            }

            // Each currency is checked only for its own level: level 0 needs maxCount * count
            // within gold, level 1 within food, and any other level passes both tests. With
            // maxCount 25 and count 3, 75 is compared against the chosen balance.
            if ((item.level != 0 || item.maxCount * count <= Game.display.player.gold) && (item.level != 746-745 || item.maxCount * count <= Game.display.player.food)) {
                // The level also selects one of two label strings for the cost. ShopBuyAction
                // receives count as its quantity and item as its currency.
                Game.showConfirm(new StringBuffer(strings[(403-213^0x7d)-(941-864)^905-786]).append(count).append(strings[(0x2d9^0x284)-(138-126)^503-366^0xda]).append(item.name).append(strings[830-541^566-137^0x8f]).append(item.maxCount * count).append(item.level == 0 ? strings[(845-18^0x105)-(1163-244^0x1ad)] : strings[1642-852-(1025-404^0x17c)]).append(strings[0x158^0x2cc^1493-485^0x62]).toString(), new ShopBuyAction(this, stock, quantity, count, item));
            } else {
                // Not enough funds: show the message over the character's cell
                Screen.showText(session.character, strings[(0x316^0x56)^1019-368^0x1cb], session.character.index % session.character.width * 18, session.character.index / session.character.width * (0xff^0xed));
            }
        } catch (Exception e) {
            // Any exception in the try block, not only a parse failure, ends in this same message.
            Game.showMessage(strings[(1048-419^0x12b)-(870-392^0x45)^516-327^0x179]);
        }

    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 0x1d^0x1e;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 628-457^0xae;
                break;
            default:
                value = 0;
        }

        return value;
    }

    // Unmasks the characters, then splits them into length-prefixed strings
    private static void decodeStrings(String encoded, int caseRoot, String[] strings, int index) {
        char[] chars = encoded.toCharArray();

        int i;
        for(i = 0xae^0xae; i < chars.length; ++i) {
            char c = chars[i];
            switch(i%(518-139^0x17c)) {
                case 0 -> {
                    c = (char)(c ^ (27574-494^0x1));
                }
                case 1 -> {
                    c = (char)(c ^ (23563-210^0x18e));
                }
                case 2 -> {
                    c = (char)(c ^ (0x1c1^0xbd05));
                }
                case 3 -> {
                    c = (char)(c ^ (25526-450^0x1bc));
                }
                case 4 -> {
                    c = (char)(c ^ (4859-482^0x46));
                }
                case 5 -> {
                    c = (char)(c ^ (8^0x84ef));
                }
                default -> {
                    c = (char)(c ^ 0x12^0xe2b);
                }
            }
            c = (char)(c ^ caseRoot);
            chars[i] = c;
        }

        i = 0x153^0x153;

        for(int i2 = index; i < chars.length; ++i2) {
            int length = chars[i++];
            strings[i2] = new String(chars, i, length).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[258-125^640-451^0x30];
        decodeStrings("",(49346-317^0x43)-(1105-868)^821-335,strings,1406-520-(1181-436^0x19f));
        "".toCharArray()[469-251^0xc8] ^= 30027-309^0x54;
        int i = 11905-106<<(677-461^0xc8)|0x94^0x3651;
    }

    public static void clears() {
    }

    static {
        Static.regClass(29);
        cinitclone();
    }
}
