/*
 * Action that parses an amount from the input dialog, checks that the player can pay the item's
 * gold price times that amount, and either shows a refusal at a map position or asks for
 * confirmation with a BuyItemAction2 carrying the owner, slot index, amount and item. Text comes
 * from strings decoded in the static initializer.
 */
package game.dorrara4;

import e.Static;

public final class TradeCommand implements Action {
  public final TileClickTask target;
  private final CharacterData item;
  private final CharacterData owner;
  private final int slotIndex;

  public TradeCommand(TileClickTask target, CharacterData item, CharacterData owner, int slotIndex) {
    this.target = target;
    this.item = item;
    this.owner = owner;
    this.slotIndex = slotIndex;
  }

  public final void execute() {
    try {
      int n = Integer.parseInt(Game.inputDialog.textField.getText());
      // Negative amounts return silently; zero continues.
      if (n < 0) {
        return;
      }
      // Kind 0 is priced against tickCount, kind 1 against gridOriginX; gold 15 and amount 4 cost
      // 60, which is refused if that balance is 50.
      if (item.kind == 0 && item.gold * n > Game.display.player.tickCount
          || item.kind == 1 && item.gold * n > Game.display.player.gridOriginX) {
        // With mapWidth 23 and tileSize 10 the text lands at 3 * 18 = 54 and 2 * 18 = 36.
        GameState.showTextAt(target.view, strings[0], target.view.mapWidth % target.view.tileSize * 18, target.view.mapWidth / target.view.tileSize * 18);
        return;
      }
      // The currency word is strings[4] for kind 0 and strings[5] otherwise.
      Game.showConfirm(new StringBuffer(strings[1])
          .append(n).append(strings[2])
          .append(item.name).append(strings[3])
          .append(item.gold * n).append(item.kind == 0 ? strings[4] : strings[5])
          .append(strings[6]).toString(), new BuyItemAction2(this, owner, slotIndex, n, item));
    } catch (Exception ex) {
      // Non-numeric input makes parseInt throw and lands here.
      Game.showAlert(strings[7]);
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
          mask = 47178;
          break;
        case 0:
          mask = 22574;
          break;
        case 1:
          mask = 13206;
          break;
        case 2:
          mask = 12628;
          break;
        case 3:
          mask = 11685;
          break;
        case 4:
          mask = 60323;
          break;
        case 5:
          mask = 57430;
          break;
      }
      data[i] = (char) (data[i] ^ (key ^ mask));
    }
    for (int offset = 0, out = idx; offset < data.length; out++) {
      int len = data[offset];
      offset++;
      strings[out] = new String(data, offset, len).intern();
      offset += len;
    }
  }

  private static String[] strings;

  public static void initStrings() {
    strings = new String[8];
    decodeStrings("", 3925, strings, 0);
    "".toCharArray()[4] ^= 23647;
    int k = 4521 << 16 | 18573;
  }

  public static void clearStrings() {
  }

  static {
    Static.regClass(183);
    initStrings();
  }
}
