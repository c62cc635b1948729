/*
 * Sends the parsed item and label pairs for the focused item. It then pauses the game, stores and
 * shows a status text, and marks the item menu ready. The text is the single entry of a table
 * built in the static initializer.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class SceneCommand implements Action {
  private ServerRequestAction owner;
  private final Vector items;
  private final int count;
  private final Vector labels;

  public SceneCommand(ServerRequestAction nr, Vector vector2, int n, Vector vector3) {
    this.owner = nr;
    this.items = vector2;
    this.count = n;
    this.labels = vector3;
  }

  public final void run5() {
    // The focused item is read when the command runs, not when it is built; count, both vectors
    // and -1 are passed through unchanged.
    PacketSender.getInstance().sendParsedPairs(ItemMenuScreen.focusedItem.id, this.items, this.count, this.labels, -1);
    // The same string is stored in active3 and shown as the message, so the stored status matches
    // what the player sees.
    this.owner.game.paused2 = true;
    this.owner.game.active3 = strings[0];
    ItemMenuScreen.ready = true;
    Game.showMessage(strings[0]);
  }
  private static String[] strings;

  static {
    Static.regClass(22);
    cinitclone();
  }

  private static void ep(String a, int k, String[] str, int i) { char[] c = a.toCharArray();
    for (int z=0; z<c.length; z++) {
      // The seven masks repeat every seven chars, as in the other string tables.
      int x = k ^ (z%7 == 0 ? 0x8fb5 : z%7 == 1 ? 0xd06b : z%7 == 2 ? 0xb394 : z%7 == 3 ? 0x5f52 : z%7 == 4 ? 0x4194 : z%7 == 5 ? 0xd07f : 0xd6fb);
      c[z] = (char) (c[z] ^ x);
    }
    int z=0; int s = i; while (z<c.length) { int l = c[z]; z++;
      str[s] = new String(c, z, l).intern(); z+=l; s++; }
  }
  public static void cinitclone() {
    strings = new String[1];
    ep("", 0xf839, strings, 0);
    ("").toCharArray()[8] ^= 0x7e11;
    int packed = (16919 - 239) << (544 - 528) | 4411 - 345 ^ 0xc6;
  }
  
  public static void clears() {}

}
