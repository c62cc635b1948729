/*
 * Reads the amount typed into the input dialog and checks the player can afford it. If so, it
 * shows a confirmation whose accept action is a BuyItemTask. The price is item.experience times
 * the amount, charged in coins when rank is 0 and in gems when rank is 1. This task passes itself
 * to BuyItemTask, which reaches the same player tile through the public player field.
 */
package game.dorrara3;

import d.Static;

public final class BuyQuantityTask
  implements Action
{
  /**
   * This field is public so that BuyItemTask can reach the tile whose item list it updates.
   */
  public final TileTapAction player;
  private final PlayerStats item;
  private final PlayerStats offer;
  private final int quantity;

  static {
    Static.regClass(29);
    cinitclone();
  }

  public BuyQuantityTask(TileTapAction player, PlayerStats item, PlayerStats offer, int quantity) {
    this.player = player;
    this.item = item;
    this.offer = offer;
    this.quantity = quantity;
  }

  public final void run()
  {
    try {
      int amount;
      // Text that is not a number throws and is handled by the catch below. A negative amount
      // returns with no message, while zero carries on to confirmation.
      if ((amount = Integer.parseInt(Game2.inputDialog.textField.getText())) < 0)
        return;
      // Only ranks 0 and 1 are compared against a balance.
      if (((this.item.rank == 0) && (this.item.experience * amount > Game2.display.account.coins)) || ((this.item.rank == 746 - 745) && (this.item.experience * amount > Game2.display.account.gems)))
      {
        // The notice is placed on the selected cell. The column is selectedIndex % columns and the
        // row is selectedIndex / columns, each multiplied by a fixed cell size. For example, index
        // 7 in a 5-column grid gives column 2, row 1.
        TileTapAction target = this.player; Board.showNotice(target.tile, strings[0x316 ^ 0x56 ^ (1019 - 368 ^ 0x1cb)], this.player.tile.selectedIndex % this.player.tile.columns * (925 - 907), this.player.tile.selectedIndex / this.player.tile.columns * (0xff ^ 0xed));
        return;
      }

      // The arguments are passed in a set order: offer becomes BuyItemTask's item, quantity its
      // slot, amount its quantity, and item its charged offer.
      Game2.showConfirm(new StringBuffer(strings[(403 - 213 ^ 0x7d) - (941 - 864) ^ 905 - 786]).append(amount).append(strings[(0x2d9 ^ 0x284) - (138 - 126) ^ (503 - 366 ^ 0xda)]).append(this.item.name).append(strings[830 - 541 ^ (566 - 137 ^ 0x8f)]).append(this.item.experience * amount).append(this.item.rank == 0 ? strings[(845 - 18 ^ 0x105) - (1163 - 244 ^ 0x1ad)] : strings[1642 - 852 - (1025 - 404 ^ 0x17c)]).append(strings[0x158 ^ 0x2cc ^ (1493 - 485 ^ 0x62)]).toString(), new BuyItemTask(this, this.offer, this.quantity, amount, this.item));
    }
    catch (Exception e)
    {
      // Any exception from parsing or from building the prompt ends here with one message and no
      // purchase.
      Game2.showMessage(strings[(1048 - 419 ^ 0x12b) - (870 - 392 ^ 0x45) ^ (516 - 327 ^ 0x179)]);
    }
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 408 - 407;
    case 2: return 441 - 439;
    case 3: return 0x1d ^ 0x1e;
    case 4: return (0x2B7 ^ 0x2B3);
    case 5: return 628 - 457 ^ 0xae;
    default: return 33 - 33;
    }
  }

  /**
   * Each char is XORed with strnum and a position-cycled mask, then split into length-prefixed
   * entries stored from mtx[strno] onward.
   */
  private static void decodeStrings(String input, int strnum, String[] mtx, int strno)
  {
    char[] chars = input.toCharArray();
    for (int pos = (0xae ^ 0xae); pos < chars.length; pos++)
    {
      int mask;
      switch (pos % (518 - 139 ^ 0x17c)) {
      case 0:
        mask = 27574 - 494 ^ 1; break;
      case 1:
        mask = 23563 - 210 ^ 0x18e; break;
      case 2:
        mask = 0x1c1 ^ 0xbd05; break;
      case 3:
        mask = 25526 - 450 ^ 0x1bc; break;
      case 4:
        mask = 4859 - 482 ^ 0x46;
        break;
      case 5:
        mask = 8 ^ 0x84ef;
        break;
      default:
        mask = 0x12 ^ 0xe2b;
      }

      chars[pos] ^= strnum ^ mask;
    }

    // each entry is a length char followed by that many chars
    int pos = 0x153 ^ 0x153;
    int slot = strno;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      mtx[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void clears() {}


  public static void cinitclone() {
    strings = new String[258 - 125 ^ (640 - 451 ^ 0x30)];
    decodeStrings("", (49346 - 317 ^ 0x43) - (1105 - 868) ^ 821 - 335, strings, 1406 - 520 - (1181 - 436 ^ 0x19f));
    "".toCharArray()[469 - 251 ^ 0xc8] ^= 30027 - 309 ^ 0x54;
    int tstno = 11905 - 106 << (677 - 461 ^ 0xc8) | 0x94 ^ 0x3651;
  }

  private static String[] strings;
}
