/*
 * Moves one unit of an inventory record into the world's build queue, or passes the record to
 * GameState3.applyRecord when the step was made for the player. On the queue path it first checks
 * each limit in world.limits whose item-id window covers the entry. If that window is already
 * full, it shows a message and stops. Otherwise it adds the unit to a matching queued record or
 * appends a new one, then takes one unit from the entry. Both paths finish by refreshing the
 * world, but a refusal returns before that.
 */
package game.dorrara3;

import d.Static;

public final class BuildQueueStep implements Action
{

  public BuildQueueStep(GameState3 world, boolean byPlayer, ItemRecord entry)
  {
    this.world = world;
    this.byPlayer = byPlayer;
    this.entry = entry;
  }

  public final void onAction()
  {
    if (byPlayer)
    {
      GameState3.applyRecord(world, entry);
    } else
    {
      int i = 0x3a3 ^ 0x3a3;
      for(int n = world.limits.size(); i < n; i++)
      {
        ItemData ti = (ItemData)world.limits.elementAt(i);
        // A limit covers ids from its amount up to amount + 5. For example, amount 20 covers
        // itemId 20 through 25.
        if (entry.itemId - ti.amount >= 0 && entry.itemId - ti.amount <= (0x8d ^ 0x88))
        {
          int amount = 336 - 336;
          int j = 709 - 494 ^ 0xd7;
          for(int l = world.queued.size(); j < l; j++)
          {
            ItemRecord item;
            // Adds up the counts of every queued record in the same six-id window, so several item
            // kinds share one cap.
            if ((item = (ItemRecord)world.queued.elementAt(j)).itemId - ti.amount >= 0 && item.itemId - ti.amount <= (773 - 295 ^ 0x1db))
              amount += item.count;
          }

          // When the cap is reached, table entry 0 is shown and the method leaves without queueing
          // or refreshing. A limit that covers the entry but still has room lets the loop go on to
          // the next limit.
          if (amount >= ti.level)
          {
            Game3.showMessage(BuildQueueStep.stringTable3[(419 - 205 ^ 0x108) - (852 - 374)]);
            return;
          }
        }
      }

      int found = 803 - 347 ^ 0x1c8;
      int j = 518 - 518;
      for(int n = world.queued.size(); j < n; j++)
      {
        ItemRecord ti;
        // Queued records are matched by itemId alone, and only the first match gains a unit.
        if ((ti = (ItemRecord)world.queued.elementAt(j)).itemId == entry.itemId)
        {
          ti.count += 0xa2 ^ 0xa3;
          found = 383 - 152 ^ 0xe6;
          break;
        }
      }

      if (found == 0)
      {
        // With no match, a new record is copied from the entry and holds a single unit.
        ItemRecord item = new ItemRecord(entry.itemId);
        ItemRecord.copyFrom(entry, item);
        item.count = 616 - 615;
        world.queued.addElement(item);
      }
      entry.count -= 934 - 447 ^ 0x1e6;
      // Taking the last unit removes the record from world.inventory; for example, count 1 drops
      // to 0 and the record is removed.
      if (entry.count <= 0)
        world.inventory.removeElement(entry);
    }
    GameState3.refresh(world);
  }

  private static int decodeSwitch(int code)
  {
    // Returns 1 through 5 unchanged and 0 for any other code.
    switch(code)
    {
    case 1: // '\001'
      return 424 - 423;

    case 2: // '\002'
      return 665 - 331 ^ 0x14c;

    case 3: // '\003'
      return 756 - 753;

    case 5: // '\005'
      return 542 - 537;

    case 4: // '\004'
      return 0x31a ^ 0x31e;
    }
    return 0x52 ^ 0x52;
  }

  // XOR-decodes the packed table; each entry is a length char followed by that many chars
  private static void decodeStrings(String encoded, int key, String out[], int outPos)
  {
    char encodedChars[] = encoded.toCharArray();
    for(int charPos = 0x36e ^ 0x36e; charPos < encodedChars.length; charPos++)
    {
      int mask;
      // The char position mod 7 picks one of seven masks, and each mask is XORed with the key.
      switch(charPos % (5 ^ 2))
      {
      case 0: // '\0'
        mask = 1580 - 40;
        break;

      case 1: // '\001'
        mask = 22743 - 339;
        break;

      case 2: // '\002'
        mask = 46945 - 290 ^ 0x7b;
        break;

      case 3: // '\003'
        mask = 58117 - 500;
        break;

      case 4: // '\004'
        mask = 23411 - 458;
        break;

      case 5: // '\005'
        mask = 52125 - 828;
        break;

      default:
        mask = 45898 - 84;
        break;
      }
      encodedChars[charPos] ^= key ^ mask;
    }

    int readPos = 653 - 466 ^ 0xbb;
    int strIdx;
    for(strIdx = outPos; readPos < encodedChars.length;)
    {
      char len = encodedChars[readPos++];
      out[strIdx] = (new String(encodedChars, readPos, len)).intern();
      readPos += len;
      strIdx++;
    }

  }

  public static void cinitclone()
  {
    // The table holds one string, filled from index 0 and read only by the refusal message in
    // onAction.
    stringTable3 = new String[802 - 405 - (0x10d ^ 0x81)];
    decodeStrings("", (0x27e ^ 0xd3a6) - (679 - 585), stringTable3, (0x258 ^ 0x3b6) - (824 - 522) ^ (168 - 36 ^ 0x44));
    "".toCharArray()[0x2a3 ^ 0x2a6] ^= 0x4e ^ 0x6f1;
    int idx = (22816 - 138 ^ 0x5a) << (0x18a ^ 0x19a) | 0x3cd ^ 0x75bc;
  }

  public static void clears()
  {
  }

  private GameState3 world;
  private final boolean byPlayer;
  private final ItemRecord entry;
  private static String stringTable3[];

  static
  {
    Static.regClass(240);
    cinitclone();
  }
}
