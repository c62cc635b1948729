/*
 * Validates a quantity typed into the shared input dialog against the player's balance. If it is
 * affordable, it opens a confirmation whose accept action is a BuyItemAction2 carrying the price,
 * the quantity, the parsed amount and the item. The item's flagByte picks the balance: 0 checks
 * elapsedTicks and 1 checks offsetX. Texts come from an eight-entry strings table filled at class
 * initialization.
 */
package game.dorrara6;

import g.Static;

public final class ShopSession implements Action
  {
  public final ItemList context;
  private final StatBlock item;
  private final StatBlock price;
  private final int quantity;

  static
    {
    Static.regClass(183);
    cinitclone();
    }

  public ShopSession(ItemList context, StatBlock item1, StatBlock price, int quantity)
    {
    this.context = context;
    this.item = item1;
    this.price = price;
    this.quantity = quantity;
    }

  public final void run2()
    {
    try
      {
      int amount = Integer.parseInt(Game.inputDialog.textField.getText());

      // Negative input returns silently. Zero passes and is priced at 0.
      if(amount < 0)
        return;
      else
      if(((this.item).flagByte == 0 && (this.item).health * amount > Game.display.player.elapsedTicks) || 
         ((this.item).flagByte == 1 && (this.item).health * amount > Game.display.player.offsetX))
        {
        // The cost is health times amount. With health 5 and amount 4 the cost is 20, which is
        // refused when the chosen balance is below 20. A flagByte other than 0 or 1 skips the
        // check. The message is placed at mapWidth % engine and mapWidth / engine, each times 18.
        GameState3.showMessageAt((this.context).grid, strings[0], (this.context).grid.mapWidth % (this.context).grid.engine * 18, (this.context).grid.mapWidth / (this.context).grid.engine * 18);
        return;
        }
      Game.showConfirm(strings[1] + amount + strings[2] + (this.item).nameText + strings[3] + (this.item).health * amount + ((this.item).flagByte == 0 ? strings[4] : strings[5]) + strings[6], 
        new BuyItemAction2(this, this.price, this.quantity, amount, this.item));
      }
    catch(Exception exception)
      {
      // Reached on non-numeric input, or if building the confirmation throws.
      Game.showAlert(strings[7]);
      }
    }

  private static String[] strings;
  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  
	private static void decodeStrings(String encoded, int key, String[] out, int offset){
		char[] chars = encoded.toCharArray();
		int mask;
		for(int i = 0; i < chars.length; i++){
			switch(i % 7){
				case 0: mask = 0x582E;break;
				case 1: mask = 0x3396;break;
				case 2: mask = 0x3154;break;
				case 3: mask = 0x2DA5;break;
				case 4: mask = 0xEBA3;break;
				case 5: mask = 0xE056;break;
				default: mask = 0xB84A;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int i1 = 0;
		int i2 = offset;
		while(i1 < chars.length){
			char l = chars[i1++];
			out[i2++] = new String(chars, i1, l).intern();
			i1 += l;
		}
	}

	public static void cinitclone() {
		strings = new String[8];
		decodeStrings("", 0xF55, strings, 0);
		"".toCharArray()[4] ^= 23647;
		int key = (0x11A9 << 16) | 0x488D;
	}
	public static void clears() {
	}
  }
