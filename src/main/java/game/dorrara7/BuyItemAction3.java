package game.dorrara7;

import h.Static;

public final class BuyItemAction3 implements Action
{
    private UpgradeAction2 owner;
    private final UnitStats item;
    private final int currentWeight;
    private final int quantity;
    private final UnitStats priceItem;
    private static String[] stringTable;
    
    public BuyItemAction3(final UpgradeAction2 upgradeAction2, final UnitStats unitStats, final int currentWeight, final int quantity, final UnitStats priceItem) {
        this.owner = upgradeAction2;
        this.item = unitStats;
        this.currentWeight = currentWeight;
        this.quantity = quantity;
        this.priceItem = priceItem;
    }
    
    public final void run3() {
        int n = 494 - 166 ^ 0x148;
        for (int i = 717 - 428 ^ 0x121; i < this.owner.target.inventory.items.size(); ++i) {
            final UpgradeAction2 owner = this.owner;
            final UnitStats unitStats;
            if ((unitStats = (UnitStats)owner.target.inventory.items.elementAt(i)).maxLevel == this.item.maxLevel) {
                if (this.currentWeight + unitStats.amount + this.quantity > (308 - 273 ^ 0x10f)) {
                    GameState.showMessage(BuyItemAction3.stringTable[800 - 280 ^ 0x1ee ^ (699 - 137 ^ 0x1d4)]);
                    return;
                }
                final UnitStats unitStats2 = unitStats;
                unitStats2.amount += this.quantity;
                n = 0x3c9 ^ 0x3c8;
                break;
            }
        }
        if (n == 0) {
            final UnitStats unitStats = new UnitStats();
            unitStats.maxLevel = this.item.maxLevel;
            unitStats.amount = (short)this.quantity;
            this.owner.target.inventory.items.addElement(unitStats);
        }
        if (this.priceItem.currencyType == 0) {
            GameState.world.player.bonusTimer -= this.priceItem.price * this.quantity;
        }
        else {
            GameState.world.player.gridOffsetX -= this.priceItem.price * this.quantity;
        }
        GameState.showMessage(BuyItemAction3.stringTable[(352 - 136 ^ 0x1bc) - (262 - 98 ^ 0xb7) ^ 938 - 602]);
    }
    
    static {
        Static.regClass(277 - 1);
        cinitclone();
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0x2fd ^ 0x2fc;
            }
            case 2: {
                return 972 - 970;
            }
            case 3: {
                return 0x2fb ^ 0x2f8;
            }
            case 4: {
                return 0x31d ^ 0x319;
            }
            case 5: {
                return 94 - 89;
            }
            default: {
                return 0x36a ^ 0x36a;
            }
        }
    }
    
    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 721 - 348 ^ 0x175; i < charArray.length; ++i) {
            final int n3;
            switch (i % (565 - 327 ^ 0xe9)) {
                case 0: {
                    n3 = 0x2fb ^ 0xdd55;
                    break;
                }
                case 1: {
                    n3 = 2840 - 961;
                    break;
                }
                case 2: {
                    n3 = 44304 - 69;
                    break;
                }
                case 3: {
                    n3 = 0x30d ^ 0x282e;
                    break;
                }
                case 4: {
                    n3 = 6794 - 169 ^ 0x193;
                    break;
                }
                case 5: {
                    n3 = 53181 - 21 ^ 0x160;
                    break;
                }
                default: {
                    n3 = 23794 - 311 ^ 0x1e0;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int j = 37 ^ 0x25;
        int n4 = n2;
        while (j < charArray.length) {
            final int length = charArray[j];
            final String[] array2 = array;
            final int n5 = n4++;
            final int n6 = j + 1;
            array2[n5] = new String(charArray, n6, length).intern();
            j = n6 + length;
        }
    }
    
    public static void cinitclone() {
        BuyItemAction3.stringTable = new String[1804 - 923 - (1367 - 945) ^ (198 - 14 ^ 0x171)];
        decodeStrings("", 0x1d4 ^ 0x136 ^ (3961 - 393 ^ 0x1ab), BuyItemAction3.stringTable, 167 ^ 0xa7);
        final char[] charArray = "".toCharArray();
        final char c = '\u0005';
        charArray[c] ^= 30989 - 486 ^ 0x3c;
        final int n = (20513 - 427 ^ 0x15a) << 233 - 217 | 0xfc ^ 0x440f;
    }
    
    public static void clears() {
    }
}
