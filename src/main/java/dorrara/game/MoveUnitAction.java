/*
 * Menu action that acts on the target of the GameScreen2 it was built with, but only when that
 * target, cast to CharacterSprite, has cacheA at most 0 and cacheFlag unset. With the player's
 * cursorMarker at -1 it builds menu options from the player's eventTimerC and switches
 * GameScreen2.mode to the target's. Otherwise it casts the target's eventTimerC as a skill. When
 * the check fails it shows the first entry of the static string table, which the static
 * initializer fills through decodeStrings.
 */
package dorrara.game;

import i.Static;

public final class MoveUnitAction implements MenuAction {
    private GameScreen2 game;
    private static String[] decodedStrings;

    static {
        Static.regClass(243);
        cinitclone();
    }

    public MoveUnitAction(GameScreen2 gameScreen2) {
        this.game = gameScreen2;
    }
    public final void execute() {
        // Both casts throw ClassCastException when target is not a CharacterSprite.
        if (((CharacterSprite)this.game.target).cacheA <= 0 && !((CharacterSprite)this.game.target).cacheFlag) {
            if (this.game.player.cursorMarker == -1) {
                this.game.gridView.buildMenuOptions((int)this.game.player.eventTimerC);
                GameScreen2.mode = this.game.target.eventTimerC;
                return;
            }
        	// Reached only when cursorMarker is not -1; the second argument is always 0 here.
        	this.game.gridView.castSkill(this.game.target.eventTimerC, 0);
            return;
        }
        Game.showMessage(decodedStrings[0]);
    }

    private static int indexOrZero(int index) {
      switch (index) {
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

    // Splits an XOR-masked string of length-prefixed parts into result, starting at startIndex
    private static void decodeStrings(String str, int key, String[] result, int startIndex) {
      char[] charArray = str.toCharArray();

      for (int pos = 0; pos < charArray.length; pos++) {
        int factor;
        switch (pos % 7) {
          case 0:
            factor = 24920;
            break;
          case 1:
            factor = 51501;
            break;
          case 2:
            factor = 15770;
            break;
          case 3:
            factor = 56908;
            break;
          case 4:
            factor = 31041;
            break;
          case 5:
            factor = 25508;
            break;
          default:
            factor = 36029;
            break;
        }

        charArray[pos] ^= key ^ factor;
      }

      int pos = 0;
      int slot = startIndex;
      while (pos < charArray.length) {
        // Each part is preceded by its length
        int length = (int)charArray[pos];
        pos++;
        result[slot] = new String(charArray, pos, length).intern();
        pos += length;
        slot++;
      }
    }

    public static void cinitclone() {
        decodedStrings = new String[1];
        decodeStrings("", 57211, decodedStrings,
                0);
        "".toCharArray()[3] ^= 24732;
        int unusedMask = 30505 << 16 | 13509;
    }

    public static void clears() {}
}
