/*
 * Holds three item vectors and two byte state fields that start at 0. The one-vector constructor
 * sets only items and leaves extras and originals as new empty vectors. The two-vector constructor
 * makes items and originals refer to the same vector.
 */
package game.dorrara8;

import java.util.Vector;

public final class ItemLists {
  public Vector items;
  public Vector extras;
  public Vector originals;
  public byte phase;
  public byte mode;

  public ItemLists(Vector items) {
    this.items = new Vector();
    this.extras = new Vector();
    this.originals = new Vector();
    this.phase = (byte)0;
    this.mode = (byte)0;
    this.items = items;
  }

  public ItemLists(Vector originals, Vector extras) {
    this.items = new Vector();
    this.extras = new Vector();
    this.originals = new Vector();
    this.phase = (byte)0;
    this.mode = (byte)0;
    this.originals = originals;
    this.extras = extras;
    this.items = originals;
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other code.
   */
  private static int codeFor(int code) {
    switch (code) {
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
}
