/*
 * Completes a confirmed purchase: run4 looks in the shop tile's object list for an entry whose
 * valueC matches the price's valueC, adds the quantity to its valueB or appends a new entry, and
 * then deducts the cost from the player balance picked by the item's extra flag. The shop tile is
 * reached through the BuyDialogAction that created this action.
 */
package game.dorrara8;

import j.Static;

public final class PurchaseAction2
  implements Action
{
  private BuyDialogAction owner;
  private final ObjectData price;
  private final int limit;
  private final int quantity;
  private final ObjectData item;
  private static String[] strings;
  
  static
  {
    // Registers the class id, then builds the table for the cap-exceeded and success messages.
    Static.regClass(28);
    cinitclone();
  }
  
  public PurchaseAction2(BuyDialogAction owner, ObjectData price, int limit, int quantity, ObjectData item)
  {
    this.owner = owner;
    this.price = price;
    this.limit = limit;
    this.quantity = quantity;
    this.item = item;
  }
  
  public final void run4()
  {
    boolean found = false;
    Object entry;
    // Only the first entry with a matching valueC is updated, because the loop breaks on it.
    for (int i = 0; i < this.owner.shop.tile.objects.size(); i++)
    {
      entry = (ObjectData)this.owner.shop.tile.objects.elementAt(i);
      if (((ObjectData)entry).valueC == this.price.valueC)
      {
        // The cap counts limit plus what the entry already holds plus this quantity; if it is
        // exceeded nothing changes and the player is not charged, since the method returns before
        // the deduction.
        if (this.limit + ((ObjectData)entry).valueB + this.quantity > (789 - 376 ^ 0xB1))
        {
          GameCanvas.showMessage(strings[0x65 ^ 0x1d7 ^ (852 - 424 ^ 0x1e)]);
          return;
        }
        ((ObjectData)entry).valueB += this.quantity;
        found = true;
        break;
      }
    }
    // A new entry is created only when no match was found; this path does not test the cap, and
    // the quantity is narrowed to short.
    if (!found)
    {
      entry = new ObjectData();
      ((ObjectData)entry).valueC = this.price.valueC;
      ((ObjectData)entry).valueB = ((short)this.quantity);
      this.owner.shop.tile.objects.addElement(entry);
    }
    // Any non-zero extra deducts from tileOffsetX, while BuyDialogAction checked that balance only
    // for extra 1.
    if (this.item.extra == 0) {
      GameCanvas.display.player.baseX -= this.item.count * this.quantity;
    } else {
      GameCanvas.display.player.tileOffsetX -= this.item.count * this.quantity;
    }
    GameCanvas.showMessage(strings[0x123 ^ 0xFF ^ (0x1D2 ^ 0xF)]);
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 316 - 315;
    case 2: 
      return 316 - 314;
    case 3: 
      return 328 - 76 ^ 0xFF;
    case 4: 
      return 819 - 815;
    case 5: 
      return 178 - 173;
    }
    return 646 - 184 ^ 0x1CE;
  }
  
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    // Each char is XORed with key and a mask chosen by position modulo seven, then the result is
    // cut into length-prefixed entries stored from offset and interned.
    char[] chars = encoded.toCharArray();
    int k;
    int i;
    for (i = 230 - 230; i < chars.length; i++)
    {
      k = i % (0x30A ^ 0x30D);
      int j;
      switch (k)
      {
      case 0: 
        j = 62982 - 419 ^ 0x4C;
        break;
      case 1: 
        j = 17374 - 456 ^ 0xA3;
        break;
      case 2: 
        j = 0x2D6 ^ 0x926E;
        break;
      case 3: 
        j = 0x13 ^ 0x1D54;
        break;
      case 4: 
        j = 8226 - 976;
        break;
      case 5: 
        j = 17276 - 543;
        break;
      default: 
        j = 44488 - 285 ^ 0x13E;
      }
      chars[i] ^= (char)(key ^ j);
    }
    // Each entry is a length char followed by that many chars.
    i = 668 - 668;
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
    strings = new String[926 - 576 - (754 - 428) ^ (465 - 185 ^ 0x102)];
    decodeStrings("", 
      11368 - 97 - (919 - 157), strings, (775 - 465 ^ 0x1F0) - (267 - 118 ^ 0xB3) ^ (0x2E6 ^ 0x246));
    "".toCharArray()[753 - 748] ^= 0x1BA ^ 0x1C49;
    int i = 9601 - 201 << (752 - 450 ^ 0x13E) | 0x116 ^ 0x6A67;
  }
  
  public static void clears() {}
}
