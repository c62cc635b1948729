/*
 * Checks a quantity typed into Game.input before a purchase. run parses the text and compares
 * price times quantity with the player balance for the item's currency kind. If funds are short,
 * it shows a message on the bag's board. Otherwise it builds a summary and passes Game.showConfirm
 * an ItemPurchase carrying this prompt, the priced entry, the stored amount and the parsed
 * quantity. Any exception inside run ends in an alert.
 */
package game.dorrara4;

import e.Static;

public final class PurchasePrompt implements Action {
	
	/**
	 * Public because ItemPurchase reaches bag.cell.entries through this field.
	 */
	public final TileTapAction bag;
	
	/**
	 * Priced entry: kind picks the currency, gold is the unit price and name goes into the
	 * message.
	 */
	private final CharacterData item;
	
	/**
	 * Handed to ItemPurchase as the item whose exp keys the bag entries.
	 */
	private final CharacterData source;
	
	/**
	 * Handed to ItemPurchase as its limit; it is separate from the typed quantity.
	 */
	private final int amount;
	
	private static String[] strings;
	
	/**
	 * Parameter names differ from the fields: entry is stored as item and item as source.
	 */
	public PurchasePrompt(TileTapAction state, CharacterData entry, CharacterData item, int amount) {
		this.bag = state;
		this.item = entry;
		this.source = item;
		this.amount = amount;
	}
	
	public final void run() {
		try {
			// The local amount shadows the field; this.amount below is the stored value.
			int amount = Integer.parseInt(Game.input.textField.getText());
			// A negative quantity returns silently; zero passes the balance test whenever the
			// balance is not negative.
			if (amount < 0) return;
			// kind 0 is tested against tickCount and kind 1 against gridOriginX; gold 20 and
			// quantity 5 cost 100, which is refused at a balance of 99. Other kinds skip both
			// tests.
			if (item.kind == 0 && item.gold * amount > Game.display.player.tickCount || item.kind == 1 && item.gold * amount > Game.display.player.gridOriginX) {
				// Position from the cell index: index 7 with width 5 gives column 2 and row 1, so
				// (36, 18).
				Board.showAt(bag.cell, strings[0], bag.cell.index % bag.cell.width * 18, bag.cell.index / bag.cell.width * 18);
			} else {
				// strings[1] to strings[6] interleave quantity, name, total cost and a currency
				// word: strings[4] for kind 0, strings[5] otherwise.
				StringBuffer buffer = new StringBuffer(strings[1]);
				buffer.append(amount);
				buffer.append(strings[2]);
				buffer.append(item.name);
				buffer.append(strings[3]);
				buffer.append(item.gold * amount);
				buffer.append((item.kind == 0 ? strings[4] : strings[5]));
				buffer.append(strings[6]);
				Game.showConfirm(buffer.toString(), new ItemPurchase(this, source, this.amount, amount, item));
			}
		} catch (Exception unused) {
			// Reached for non-numeric text and for anything else thrown in run.
			Game.showAlert(strings[7]);
		}
	}
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 0x1 ^ 0x0;
            }
            case 2: {
                return 205 - 203;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 0xDB ^ 0xDF;
            }
            case 5: {
                return 5;
            }
            default: {
                return 75 - 75;
            }
        }
    }
	
	// Decodes the XOR-packed string table into array, starting at index n2
	private static void unpackStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 27081;
                    break;
                }
                case 1: {
                    n3 = 23223;
                    break;
                }
                case 2: {
                    n3 = 48324;
                    break;
                }
                case 3: {
                    n3 = 24648;
                    break;
                }
                case 4: {
                    n3 = 4447;
                    break;
                }
                case 5: {
                    n3 = 34023;
                    break;
                }
                default: {
                    n3 = 3641;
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
        Static.regClass(29);
        cinitclone();
    }
	
	public static void cinitclone() {
		// Slot 0 is the short-funds text, slots 1 to 6 are message pieces, and slot 7 is the error
		// alert.
		PurchasePrompt.strings = new String[8];
		unpackStrings("", 48959, PurchasePrompt.strings, 0);
		"".toCharArray()[18] ^= 29762;
		final int n2 = (11799 << 16) | 0x36C5;
	}
	
	public static void clears() {}

}
