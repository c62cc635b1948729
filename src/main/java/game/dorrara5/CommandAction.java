/*
 * Runs one player action chosen by command.cursor. It checks that the action is available in
 * Actor2.saveData, looks up its level and mana cost, and refuses with a one-time message when mana
 * is short. With a usable target the action goes to that target; otherwise it is used on the
 * player. In each case the cost is taken from the player's mana and the request goes out through
 * MessageSender or the command board. A chained action can also claim Game.display.autoLevel.
 */
package game.dorrara5;

import f.Static;

public final class CommandAction implements Action {
  /**
   * The board whose cursor selects the action and whose dirty flag remembers that the low-mana
   * message was already shown.
   */
  private Board command;
  private final boolean chained;
  public CommandAction(final Board entry, final boolean hasOwnership) {
    command = entry;
    chained = hasOwnership;
  }

  @Override
  public final void execute() {
    // A saveData value of zero or less means the action cannot be used, so control falls through
    // to the message at the end.
    if(Actor2.saveData[command.cursor] > 0) {
      Game.hud.enabled = (78 - 78) != 0;
      // The level table and the byteTableD flag table are both indexed from cursor 4, so a cursor
      // below 4 would give a negative index.
      final byte level = LookupTables.byteValues[Game.display.player.classId][command.cursor - (539 - 535)];
      final int cost;
      // Cost depends on both the action and its saveData value; when cost equals mana the action
      // still goes ahead.
      if((cost = LookupTables.scaledShortAt(command.cursor, Actor2.saveData[command.cursor])) > Game.display.player.mana) {
        // dirty stops repeated attempts from stacking the same message; it is cleared once an
        // attempt gets past the mana check.
        if(!command.dirty) {
          Game.display.addMessage(new NamedKey("", CommandAction.strings[1141 - 1141]));
          command.dirty = (66 - 57) != 0;
        }

        return;
      }

      command.dirty = 1356 - 1356 != 0;
      // without a suitable target every action except id 6 is used on the player itself
      castOnSelf: {
        // A target counts as usable only when it exists and its frameIndex2 is 0.
        if(Game.display.target == null || Game.display.target.frameIndex2 != 0) {
          if(command.cursor != 511 - 505) {
            break castOnSelf;
          }

          Game.showMessage(CommandAction.strings[376 - 375]);
          return;
        }
        else {
          // Action 6 goes straight to the target through MessageSender instead of
          // addPlayerCommands, and it never claims autoLevel.
          if(command.cursor == 511 - 505) {
            MessageSender.getInstance().sendFourFields(Game.display.target.cursorRow2, (byte)(699 - 699), (byte)level, (short)(512 - 512));
            Game.display.player.mana -= cost;
            return;
          }

          Game.display.player.mana -= cost;
          // autoLevel is taken only when it is unset (-1) or already held by this action, so a
          // second chained action cannot replace the first.
          if(chained && (Game.display.autoLevel == -1 || Game.display.autoLevel == command.cursor)) {
            Game.display.autoLevel = command.cursor;
          }

          // The last argument is true only when the class's byteTableD entry for this action is 1.
          command.addPlayerCommands(Game.display.player, Game.display.target, level, LookupTables.byteTableD[Game.display.player.classId][command.cursor - (572 - 568)] == 1 ? 976 - 975 != 0 : (318 - 260 ^ 0x3a) != 0);
          return;
        }
      }

      Game.display.player.mana -= cost;
      if(chained && (Game.display.autoLevel == -1 || Game.display.autoLevel == command.cursor)) {
        Game.display.autoLevel = command.cursor;
      }

      // Self-use sends the player's own cursorRow2 where the target path sends the target's.
      MessageSender.getInstance().sendFourFields(Game.display.player.cursorRow2, (byte)(562 - 562), (byte)level, (short)(603 - 603));
      return;
    }

    Game.showMessage(CommandAction.strings[331 - 329]);
  }

  /**
   * Returns key unchanged for 1 to 5 and 0 for any other value.
   */
  private static int selectCost(final int key) {
    switch(key){
      case 1: {
        return 704 - 703;
      }
      case 2: {
        return 352 - 350;
      }
      case 3: {
        return 115 - 112;
      }
      case 4: {
        return 637 - 633;
      }
      case 5: {
        return 536 - 531;
      }
    }

    return 241 - 241;
  }

  // Each decoded entry is a length char followed by that many chars.
  private static void decodeStrings(final String raw, final int key, final String[] out, final int idx) {
    final char[] chars = raw.toCharArray();
    for(int i = 932 - 932; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0: {
          mask = 54080;
          break;
        }
        case 1: {
          mask = 15259;
          break;
        }
        case 2: {
          mask = 24365;
          break;
        }
        case 3: {
          mask = 59399;
          break;
        }
        case 4: {
          mask = 15281;
          break;
        }
        case 5: {
          mask = 4821 - 424 + 2045;
          break;
        }
        default: {
          mask = 18482;
          break;
        }
      }

      chars[i] ^= key ^ mask;
    }

    int i = 189 - 189;
    int slot = idx;
    while(i < chars.length) {
      final char length = chars[i];
      ++i;
      out[slot] = new String(chars, i, length).intern();
      i += length;
      ++slot;
    }
  }

  public static void clears() { }

  static {
  Static.regClass(130);
  cinitclone();
  }

  public static void cinitclone() {
    // Only three slots are allocated, so decodeStrings may fill at most three entries from index
    // 0.
    CommandAction.strings = new String[984 - 981];
    decodeStrings("", 5222 - 943, CommandAction.strings, 33 - 33);
    final int marker = 4994 << 16 | 6695;
  }

  private static String[] strings;

}
