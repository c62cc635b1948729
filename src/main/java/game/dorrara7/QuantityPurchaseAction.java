/*
 * This is the first step of a two-step purchase. run3 parses the typed quantity, prices it against
 * the player's balance, and either posts a notice at the cursor cell or opens a confirmation
 * dialog. The dialog's action is a BuyItemAction built with this object, and the later step
 * reaches town.cell through the public town field. Note the argument order: seller becomes
 * BuyItemAction's good, and good becomes its price. So the entry merged later comes from seller,
 * while the charge uses this good's price and currency.
 */
package game.dorrara7;

import h.Static;

// Reads a purchase quantity, checks the player's funds and asks for confirmation.
public final class QuantityPurchaseAction implements Command2 {
   public QuantityPurchaseAction(TileStepHandler town, UnitStats good, UnitStats seller, int limit) {
      this.town = town;
      this.good = good;
      this.seller = seller;
      this.limit = limit;
   }

	/**
	 * Uses slot 0 for the funds notice, slots 1 to 6 to frame the confirmation text around
	 * quantity, name and total, and slot 7 for the error message.
	 */
	public final void run3() {
       // Any exception in this block, including one from parsing, goes to the catch and shows
       // stringTable[7].
       try {
           // 取出数量输入框 / Read the quantity entered by the player
           int quantity = Integer.parseInt(Game3.input.field.getText());
           // A zero or negative quantity exits with no message.
           if (quantity <= 0) {
               return;
           }
           // The long cast avoids int overflow. For example, 50000 × 50000 = 2,500,000,000, which
           // fits in a long but not in an int. Only currencies 0 and 1 are checked against a
           // balance.
           long total = (long) this.good.price * quantity;
           // 余额不足则提示并返回 / insufficient funds: show a notice and stop
           if ((this.good.currency == 0 && total > Game3.display.player.bonusTimer)
                   || (this.good.currency == 1 && total > Game3.display.player.gridOffsetX)) {
               // 在光标格处弹出提示 / show a notice at the cursor cell
               ActionMenu2.addNotice(this.town.cell, stringTable[0],
                       this.town.cell.cursor % this.town.cell.columns * 18, this.town.cell.cursor / this.town.cell.columns * 18);
               // The notice was placed at (column×18, row×18). For example, cursor 13 with 5
               // columns gives column 3 and row 2, so the position is (54, 36).
               return;
           }
           // 二次确认弹窗：拼「数量 + 道具名 + 价格」/ buy confirmation dialog
           Game3.showConfirm(
                   (new StringBuffer(stringTable[1]))
                           .append(quantity).append(stringTable[2])
                           .append(this.good.name).append(stringTable[3])
                           .append(total)
                           .append(this.good.currency == 0 ? stringTable[4] : stringTable[5])
                           .append(stringTable[6]).toString(),
                   new BuyItemAction(this, this.seller, this.limit, quantity, this.good));
       } catch (Exception e) {
           // 输入非数字等异常 → 提示 / bad input → message
		   Game3.showMessage(stringTable[7]);
       }
   }

   public final TileStepHandler town;
   private final UnitStats good;
   private final UnitStats seller;
   /**
    * Passed to BuyItemAction as its stock, which counts toward the 300 cap.
    */
   private final int limit;

	private static String[] stringTable;

	static {
		Static.regClass(29);
		cinitclone();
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

	// XOR-decodes the packed text and splits it into length-prefixed strings
	private static void decodeStrings(String packed, int key, String[] target, int start) {
		char[] chars = packed.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 27081;
				break;
			case 1:
				mask = 23223;
				break;
			case 2:
				mask = 48324;
				break;
			case 3:
				mask = 24648;
				break;
			case 4:
				mask = 4447;
				break;
			case 5:
				mask = 34023;
				break;
			default:
				mask = 3641;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		// Stops once all decoded chars are consumed, one length char plus its payload per slot.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// Eight slots, matching indices 0 to 7 in run3.
		stringTable = new String[8];
		decodeStrings("", 48959, stringTable, 0);
		"".toCharArray()[18] ^= 29762;
		int unused = 11799 << 16 | 0x36c5;
	}

    public static void clears() {
    }
}
