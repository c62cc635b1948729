/*
 * Lets the player pick a quantity of a shop item: run4 reads the typed number, checks the total
 * cost against one of two player balances chosen by the item's extra flag, and either shows a
 * blocked-move notice on the shop tile or opens a confirmation dialog. The dialog's action is a
 * PurchaseAction2 that receives this object, the price, the limit, the quantity and the item, and
 * reaches the shop tile through the public shop field.
 */
package game.dorrara8;

import j.Static;

public final class BuyDialogAction
  implements Action
{
  /**
   * Public so the PurchaseAction2 built in run4 can reach the shop tile's object list through its
   * owner reference.
   */
  public final TileMoveTask shop;
  private final ObjectData item;
  private final ObjectData price;
  private final int limit;
  private static String[] strings;
  
  /**
   * Registers the class id, then fills the string table that run4 indexes for its messages.
   */
  static
  {
    Static.regClass(29);
    cinitclone();
  }
  
  public BuyDialogAction(TileMoveTask shop, ObjectData item, ObjectData price, int limit)
  {
    this.shop = shop;
    this.item = item;
    this.price = price;
    this.limit = limit;
  }
  
  public final void run4()
  {
    try
    {
      // A non-numeric entry throws NumberFormatException here, which the catch below turns into a
      // message instead of a dialog.
      int i = Integer.parseInt(GameCanvas.input.field.getText());
      // A negative quantity closes silently with no message; zero passes on to the confirmation.
      if (i < 0) {
        return;
      }
      // The cost is count times quantity, tested against baseX when extra is 0 and against
      // tileOffsetX when extra is 1; any other extra value skips the check and goes straight to
      // confirmation.
      if (((this.item.extra == 0) && (this.item.count * i > GameCanvas.display.player.baseX)) || ((this.item.extra == (746 - 745)) && (this.item.count * i > GameCanvas.display.player.tileOffsetX)))
      {
        // The tile's linear posY is split into column (posY % mapWidth) and row (posY / mapWidth),
        // each scaled by the same constant; with mapWidth 10 and posY 23 that gives column 3 and
        // row 2 before scaling.
        GameScreen3.showBlockedMove(this.shop.tile, strings[0x316 ^ 0x56 ^ (1019 - 368 ^ 0x1CB)], this.shop.tile.posY % this.shop.tile.mapWidth * (925 - 907), this.shop.tile.posY / this.shop.tile.mapWidth * (0xFF ^ 0xED));
      }
      else
      {
        // The prompt text joins the quantity, item name and total cost, with a suffix chosen by
        // extra == 0.
        GameCanvas.confirm(strings[(403 - 213 ^ 0x7D) - (941 - 864) ^ 905 - 786] + i + strings[(0x2D9 ^ 0x284) - (138 - 126) ^ (503 - 366 ^ 0xDA)] + this.item.name + strings[830 - 541 ^ (566 - 137 ^ 0x8F)] + this.item.count * i + (this.item.extra == 0 ? strings[(845 - 18 ^ 0x105) - (1163 - 244 ^ 0x1AD)] : strings[1642 - 852 - (1025 - 404 ^ 0x17C)]) + strings[0x158 ^ 0x2CC ^ (1493 - 485 ^ 0x62)], new PurchaseAction2(this, this.price, this.limit, i, this.item));
      }
    }
    catch (Exception e)
    {
      GameCanvas.showMessage(strings[(1048 - 419 ^ 0x12B) - (870 - 392 ^ 0x45) ^ (516 - 327 ^ 0x179)]);
    }
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 976 - 975;
    case 2: 
      return 232 - 230;
    case 3: 
      return 0x1D ^ 0x1E;
    case 4: 
      return 0x205 ^ 0x201;
    case 5: 
      return 628 - 457 ^ 0xAE;
    }
    return 33 - 33;
  }
  
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    // Each char is XORed with key combined with a mask picked by its position modulo seven, so the
    // mask pattern repeats every seven chars.
    char[] chars = encoded.toCharArray();
    int k;
    int i;
    for (i = 0xAE ^ 0xAE; i < chars.length; i++)
    {
      k = i % (518 - 139 ^ 0x17C);
      int j;
      switch (k)
      {
      case 0: 
        j = 27574 - 494 ^ 0x1;
        break;
      case 1: 
        j = 23563 - 210 ^ 0x18E;
        break;
      case 2: 
        j = 0x1C1 ^ 0xBD05;
        break;
      case 3: 
        j = 25526 - 450 ^ 0x1BC;
        break;
      case 4: 
        j = 4859 - 482 ^ 0x46;
        break;
      case 5: 
        j = 8 ^ 0x84EF;
        break;
      default: 
        j = 0x12 ^ 0xE2B;
      }
      chars[i] ^= (char)(key ^ j);
    }
    // Each entry is a length char followed by that many chars.
    i = 0x153 ^ 0x153;
    // Decoded entries are written from offset onward and interned, so equal texts share one String
    // instance.
    for (int j = offset; i < chars.length; j++)
    {
      k = chars[i];
      i++;
      target[j] = new String(chars, i, k).intern();
      i += k;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[258 - 125 ^ (640 - 451 ^ 0x30)];
    decodeStrings("", (49346 - 317 ^ 0x43) - (1105 - 868) ^ 821 - 335, strings, 1406 - 520 - (1181 - 436 ^ 0x19F));
    "".toCharArray()[469 - 251 ^ 0xC8] ^= 30027 - 309 ^ 0x54;
    int i = 11905 - 106 << (677 - 461 ^ 0xC8) | 0x94 ^ 0x3651;
  }
  
  public static void clears() {}
}
