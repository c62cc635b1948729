/*
 * Action that reads a quantity typed into the shared input dialog, checks it against the player's
 * autoAttackRequested limit and sends it with the target screen's targetId through PacketSender2,
 * closing the dialog on success. Errors are reported through Game.showAlert using strings decoded
 * in the static initializer.
 */
package game.dorrara4;

import e.Static;

public final class QuantityCommand implements Action {
  private Screen target;

  public QuantityCommand(Screen target) {
    this.target = target;
  }

  public final void execute() {
    String rawInput;
    // Empty text ends the command silently, leaving the dialog open.
    if ((rawInput = Game.inputDialog.textField.getText()).equals("")) {
      return;
    }
    try {
      int quantity;
      // With a limit of 5, input 7 shows an alert that puts 5 between strings[0] and strings[1]
      // and sends nothing; input 3 passes.
      if ((quantity = Integer.parseInt(rawInput)) > Game.display.player.autoAttackRequested) {
        Game.showAlert(new StringBuffer(strings[0]).append(Game.display.player.autoAttackRequested).append(strings[1]).toString());
        return;
      }
      PacketSender2.getInstance().sendByteShortFlushD(target.targetId, quantity);
      Game.closeDialog();
    } catch (Exception ex) {
      Game.showAlert(strings[2]);
    }
  }

  private static int pickConstant(int n) {
    switch (n) {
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

  // Unmasks the input and splits it into length-prefixed strings stored from idx on.
  private static void decodeStrings(String input, int key, String[] strings, int idx) {
    char[] data = input.toCharArray();
    for (int i = 0; i < data.length; i++) {
      int mask;
      switch (i % 7) {
        default:
          mask = 10391;
          break;
        case 0:
          mask = 44713;
          break;
        case 1:
          mask = 4898;
          break;
        case 2:
          mask = 35647;
          break;
        case 3:
          mask = 46527;
          break;
        case 4:
          mask = 15566;
          break;
        case 5:
          mask = 63860;
          break;
      }
      data[i] = (char) (data[i] ^ (key ^ mask));
    }
    // Each record is a length char followed by that many chars: the chars 2, x, y, 1, z yield the
    // two strings xy and z.
    for (int offset = 0, out = idx; offset < data.length; out++) {
      int len = data[offset];
      offset++;
      strings[out] = new String(data, offset, len).intern();
      offset += len;
    }
  }

  private static String[] strings;

  public static void initStrings() {
    strings = new String[3];
    decodeStrings("", 11018, strings, 0);
    "".toCharArray()[15] ^= 18364;
    int k = 31176 << 16 | 10003;
  }

  public static void clearStrings() {
  }

  static {
    Static.regClass(186);
    initStrings();
  }
}
