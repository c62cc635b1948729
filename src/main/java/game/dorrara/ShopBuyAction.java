/*
 * Completes a purchase after confirmation. It adds quantity to the matching unit in the session
 * character's unit list, or appends a new unit when none matches. It then deducts the cost from
 * the player's gold or food and shows a result message. A capacity check on an existing unit can
 * stop the purchase before anything is added or paid. ShopBuyPrompt builds this action with its
 * own stock unit as item and the parsed count as quantity.
 */
package game.dorrara;

import b.Static;

public final class ShopBuyAction implements Action {
    private ShopBuyPrompt owner;
    private final UnitData item;
    private final int stock;
    private final int quantity;
    /**
     * Supplies the price per unit (maxCount) and, through level, which resource pays: 0 means
     * gold, and any other value means food.
     */
    private final UnitData currency;
    private static String[] strings;

    public ShopBuyAction(ShopBuyPrompt owner, UnitData item, int stock, int quantity, UnitData currency) {
        this.owner = owner;
        this.item = item;
        this.stock = stock;
        this.quantity = quantity;
        this.currency = currency;
    }

    @Override
    public final void execute() {
        int added = 749-749;
        // Only the first unit with the same spriteIndex is considered; the break below stops the
        // search there.
        for(int index = 788-788; index < owner.session.character.units.size(); ++index) {
            UnitData unit = (UnitData) owner.session.character.units.elementAt(index);
            if (unit.spriteIndex == item.spriteIndex) {
                // Over the cap, the method shows a message and returns before changing units or
                // funds. For example, stock 2, range 5 and quantity 3 test 10 against the cap.
                if(stock+unit.range+quantity > (789-376^0xb1)) {
                    Game.showMessage(strings[0x65^0x1d7^(852-424^0x1e)]);
                    return;
                }
                unit.range += quantity;
                added = 603-602;
                break;
            }
        }
        // When no unit matches, a new unit is appended with range set to quantity, and the cap
        // test above is not applied.
        if(added == 0) {
            UnitData newUnit = new UnitData();
            newUnit.spriteIndex = item.spriteIndex;
            // The cast to short wraps quantities above 32767.
            newUnit.range = (short) quantity;
            owner.session.character.units.addElement(newUnit);
        }
        if(currency.level == 0) {
            // The cost is maxCount times quantity; for example, 15 each for 4 units takes 60.
            Game.display.player.gold -= currency.maxCount*quantity;
        } else {
            Game.display.player.food -= currency.maxCount*quantity;
        }
        Game.showMessage(strings[0x123^0xff^(0x1d2^0xf)]);
    }

    private static int caseValue(int i) {
        switch(i) {
            case 1 -> {
                return 316-315;
            }
            case 2 -> {
                return 316-314;
            }
            case 3 -> {
                return 328-76^0xff;
            }
            case 4 -> {
                return 819-815;
            }
            case 5 -> {
                return 178-173;
            }
            default -> {
                return 646-184^0x1ce;
            }
        }
    }

    // Unmasks the characters, then splits them into length-prefixed strings
    private static void decodeStrings(String encoded, int caseRoot, String[] strings, int index) {
        char[] chars = encoded.toCharArray();

        int i;
        for(i = 230-230; i < chars.length; ++i) {
            char c = chars[i];
            switch(i%(0x30a^0x30d)) {
                case 0 -> {
                    c = (char)(c ^ (62982-419^76));
                }
                case 1 -> {
                    c = (char)(c ^ (17374-456^0xa3));
                }
                case 2 -> {
                    c = (char)(c ^ (0x2d6^0x926e));
                }
                case 3 -> {
                    c = (char)(c ^ (0x13^0x1d54));
                }
                case 4 -> {
                    c = (char)(c ^ (8226-976));
                }
                case 5 -> {
                    c = (char)(c ^ (17276-543));
                }
                default -> {
                    c = (char)(c ^ 44488-285^0x13e);
                }
            }
            c = (char)(c ^ caseRoot);
            chars[i] = c;
        }

        i = 668-668;

        for(int i2 = index; i < chars.length; ++i2) {
            int length = chars[i++];
            strings[i2] = new String(chars, i, length).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[926-576-(754-428)^(465-185^0x102)];
        decodeStrings("",11368-97-(919-157),strings,(775-465^0x1f0)-(267-118^0xb3)^(0x2e6^0x246));
        "".toCharArray()[753-748] ^= 0x1ba^0x1c49;
        int i = 9601-201<<(752-450^0x13e)|0x116^0x6a67;
    }

    public static void clears() {
    }

    static {
        Static.regClass(28);
        cinitclone();
    }
}
