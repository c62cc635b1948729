/*
 * Completes a confirmed purchase by adding the bought amount to the player's tile item list and
 * then charging the account. BuyQuantityTask builds it, passing its own priced item in as offer,
 * so the balance check done there and the charge made here read the same experience and rank
 * fields. Nothing in run checks the balance again, so it should only run after that check.
 */
package game.dorrara3;

import d.Static;

public final class BuyItemTask
  implements Action
{
  private BuyQuantityTask action;
  private final PlayerStats item;
  private final int slot;
  private final int quantity;
  private final game.dorrara3.PlayerStats offer;

  static {
    Static.regClass(28);
    cinitclone();
  }

  public BuyItemTask(BuyQuantityTask action, game.dorrara3.PlayerStats item, int slot, int quantity, game.dorrara3.PlayerStats offer) {
    this.action = action;
    this.item = item;
    this.slot = slot;
    this.quantity = quantity;
    this.offer = offer;
  }

  public final void run()
  {
    int found = 749 - 749;
    TileTapAction owner = this.action.player;
    int size = owner.tile.items.size();
    int i;
    // Entries are matched on the gold field, which serves as the item key here. The first match is
    // updated and the loop stops.
    for (i = 788 - 788; (i < size); i++) {
      PlayerStats entry = (PlayerStats)this.action.player.tile.items.elementAt(i);
      if (entry.gold == this.item.gold)
      {
        // The cap counts slot as well as the current stack and the new quantity. When the sum is
        // over the cap, a message is shown and run returns before any stack changes or any charge
        // is made.
        if (this.slot + entry.maxHitPoints + this.quantity > (789 - 376 ^ 0xB1))
        {
          Game2.showMessage(strings[(0x65 ^ 0x1D7) ^ (852 - 424 ^ 0x1E)]);
          return;
        }
        entry.maxHitPoints += this.quantity;
        found = 603 - 602;
        break;
      }
    }

    if (found == 0)
    {
      // No matching stack was found, so a new entry starts at exactly the bought quantity,
      // narrowed to short.
      PlayerStats added = new PlayerStats();
      added.gold = this.item.gold;
      added.maxHitPoints = (short)this.quantity;
      this.action.player.tile.items.addElement(added);
    }

    // Rank 0 charges coins and any other rank charges gems. For example, experience 5 and quantity
    // 3 removes 15.
    if (this.offer.rank == 0)
      Game2.display.account.coins -= this.offer.experience * this.quantity;
    else {
      Game2.display.account.gems -= this.offer.experience * this.quantity;
    }

    Game2.showMessage(strings[0x123 ^ 0xFF ^ (0x1D2 ^ 0xF)]);
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 316 - 315;
    case 2: return 316 - 314;
    case 3: return 328 - 76 ^ 0xff;
    case 4: return 819 - 815;
    case 5: return 178 - 173;
    default: return 646 - 184 ^ 0x1ce;
    }
  }

  /**
   * Each char is XORed with strnum and with a mask picked by its position in a repeating cycle.
   * The result is then split into entries written to mtx starting at index strno. Empty input
   * writes nothing.
   */
  private static void decodeStrings(String input, int strnum, String[] mtx, int strno)
  {
    char[] chars = input.toCharArray();
    for (int pos = 230 - 230; pos < chars.length; pos++)
    {
      int mask;
      switch (pos % (0x30a ^ 0x30d)) {
      case 0:
        mask = 62982 - 419 ^ 0x4c; break;
      case 1:
        mask = 17374 - 456 ^ 0xa3; break;
      case 2:
        mask = 0x2d6 ^ 0x926e; break;
      case 3:
        mask = 0x13 ^ 0x1d54; break;
      case 4:
        mask = 8226 - 976; break;
      case 5:
        mask = 17276 - 543; break;
      default:
        mask = 44488 - 285 ^ 0x13e;
      }

      chars[pos] ^= strnum ^ mask;
    }

    // each entry is a length char followed by that many chars
    int pos = 668 - 668;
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
    strings = new String[926 - 576 - (754 - 428) ^ (465 - 185 ^ 0x102)];
    decodeStrings("", 11368 - 97 - (919 - 157), strings, (775 - 465 ^ 0x1f0) - (267 - 118 ^ 0xb3) ^ (0x2e6 ^ 0x246));
    "".toCharArray()[753 - 748] ^= 0x1ba ^ 0x1c49;
    int tstno = 9601 - 201 << (752 - 450 ^ 0x13e) | 0x116 ^ 0x6a67;
  }

  private static String[] strings;
}
