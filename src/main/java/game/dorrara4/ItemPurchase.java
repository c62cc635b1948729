/*
 * Carries out a purchase. PurchasePrompt creates it as the action handed to Game.showConfirm. run
 * searches the owner's bag entries for a CharacterData with the same exp as the bought item, then
 * either raises that entry's mp count or appends a new entry. It then subtracts price times
 * quantity from one of two player fields, chosen by the source's kind, and shows a result alert.
 */
package game.dorrara4;

import e.Static;

public final class ItemPurchase implements Action {
	
	/**
	 * Its bag.cell.entries Vector is edited in place by run.
	 */
	private PurchasePrompt owner;
	
	/**
	 * Only exp is read, as the key that matches bag entries.
	 */
	private final CharacterData item;
	
	/**
	 * Extra count included in the cap test; PurchasePrompt passes its own amount field here.
	 */
	private final int limit;
	
	/**
	 * Quantity parsed by PurchasePrompt, which returns before creating this object when the value
	 * is negative.
	 */
	private final int amount;
	
	/**
	 * Supplies the unit price (gold) and the currency selector (kind).
	 */
	private final CharacterData source;
	
	private static String[] strings;
	
	public ItemPurchase(PurchasePrompt owner, CharacterData item, int limit, int amount, CharacterData source) {
		this.owner = owner;
		this.item = item;
		this.limit = limit;
		this.amount = amount;
		this.source = source;
	}
	
	public final void run() {
		boolean notfound = true;
		for (int i = 0; i < owner.bag.cell.entries.size(); i++) {
			CharacterData value = (CharacterData)owner.bag.cell.entries.elementAt(i);
			// The first entry with a matching exp is updated and the loop stops.
			if (value.exp == item.exp) {
				// Cap test: mp 250, limit 30 and amount 30 give 310, over 300, so an alert shows
				// and run returns before any count or balance changes; a total of exactly 300 is
				// accepted.
				if (value.mp + limit + amount > 300) {
					Game.showAlert(ItemPurchase.strings[0]);
					return;
				}
				value.mp = (short)(value.mp + amount);
				notfound = false;
				break;
			}
		}
		// A new entry starts at the bought amount and does not go through the cap test.
		if (notfound) {
			CharacterData data = new CharacterData();
			data.exp = item.exp;
			data.mp = (short)amount;
			owner.bag.cell.entries.addElement(data);
		}
		// kind 0 charges tickCount and any other kind charges gridOriginX; gold 15 and amount 4
		// subtract 60.
		if (source.kind == 0) {
			Game.display.player.tickCount -= (source.gold * amount);
		} else {
			Game.display.player.gridOriginX -= (source.gold * amount);
		}
		// strings[1] reports success; strings[0] is the over-cap alert.
		Game.showAlert(ItemPurchase.strings[1]);
	}
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 0xFF ^ 0xFE;
            }
            case 2: {
                return 0x5 ^ 0x7;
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
            default: {
                return 332 ^ 0x14C;
            }
        }
    }
	
	// Decodes the XOR-packed string table into array, starting at index n2
	private static void unpackStrings(final String s, final int n, final String[] array, final int n2) {
        // Same scheme as the other tables: each char is XORed with n ^ a position-modulo-7
        // constant, then length-prefixed records fill array from n2.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 62511;
                    break;
                }
                case 1: {
                    n3 = 17077;
                    break;
                }
                case 2: {
                    n3 = 37048;
                    break;
                }
                case 3: {
                    n3 = 7495;
                    break;
                }
                case 4: {
                    n3 = 7250;
                    break;
                }
                case 5: {
                    n3 = 16733;
                    break;
                }
                default: {
                    n3 = 44437;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int i = n2;
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            ++n4;
            array[i] = new String(charArray, n4, (int)c).intern();
            n4 += c;
            ++i;
        }
    }
	
	static {
        // Registers the class with Static under id 28 before cinitclone builds the table.
        Static.regClass(28);
        cinitclone();
    }
	
	public static void cinitclone() {
		ItemPurchase.strings = new String[2];
		unpackStrings("", 10509, ItemPurchase.strings, 0);
		"".toCharArray()[5] ^= 0x1DF3;
		final int n2 = (9400 << 16) | 0x6B71;
	}
	
	public static void clears() {}

}
