/*
 * Adds a battle effect to the per-frame sprite update for an actor that has an owner. On each
 * active call, resetFrame runs the base update and the hit-frame update. On the call where elapsed
 * equals 3, it changes the owner according to category, sets the owner's animTimer, and spawns a
 * gold text and a category label above the owner. Afterwards elapsed counts up by 1. The static
 * block registers the class and builds stringTable through cinitclone before resetFrame can read
 * it.
 */
package game.dorrara8;

import j.Static;

public final class BattleEffectUpdater extends SpriteAnimations {
  private static String[] stringTable;
  
  static {
    Static.regClass(44);
    cinitclone();
  }
  
  public final void attachAnimated(Enemy enemy) {}
  
  public final void resetFrame(SpriteActor actor) {
    super.resetFrame(actor);
    // Inactive actors get only the base update, and elapsed does not advance for them.
    if (actor.active == 0)
      return; 
    SpriteAnimations.updateHitFrame(actor);
    // The effects need an owner and fire only on the call where elapsed is 3 (600 - 597).
    if (actor.elapsed == 600 - 597 && actor.owner != null) {
      // Only owners on layer 1 get an effect and a movement change. The owner is cast to Enemy, so
      // an owner of another type throws ClassCastException here.
      if (actor.owner.currentLayer == 553 - 552) {
        if (actor.category == 0) {
          // Category 0 adds effect 11 at idY minus 10 and resets speed. Category 2 adds effect 12
          // at the same spot and stops movement. Other categories add nothing.
          EffectList.addBack(
              actor.owner.idX, actor.owner.idY - (349 - 187 ^ 0xa8), 
              683 - 467 ^ 0xd3);
          ((Enemy)actor.owner).resetSpeed();
        } else if (actor.category == 428 - 426) {
          EffectList.addBack(
              actor.owner.idX, actor.owner.idY - (792 - 782), 
              833 - 821);
          ((Enemy)actor.owner).stopMoving();
        } 
      } 
      // animTimer becomes 2 (319 ^ 317) for every owner reaching this step, whatever its layer.
      actor.owner.animTimer = 584 - 265 ^ 0x13d;
      // A goldAmount of 0 or 2000000 shows no text. Any other amount spawns stringTable[0]
      // followed by the amount at idY minus 15, and the last two arguments evaluate to -1 and -2.
      if (actor.goldAmount != 0 && actor.goldAmount != 2000028 - 28) {
        GameCanvas.display.addSpawn((new StringBuffer(stringTable[1295 - 669 - (
                0x2db ^ 0x3e8) ^ 514 - 195])).append(actor.goldAmount).toString(), 
            429 - 429, actor.owner.idX, actor.owner.idY - (875 - 860), 
            
            0x231 ^ 0xfffffdce, 
            92 - 136 ^ 0x2a);
      } 
      // Category 0 and categories past the end of Messages.labels get no label. Others spawn their
      // label at idY minus 15, with the trailing arguments 2 and -2.
      if (actor.category != 0 && actor.category < Messages.labels.length)
        GameCanvas.display.addSpawn(Messages.labels[actor.category], 
            720 - 720, actor.owner.idX, actor.owner.idY - (715 - 700), 
            652 - 650, 
            73 - 338 ^ 0x109); 
    } 
    // Adds 1 (294 ^ 295), so while elapsed only counts up, the check for 3 matches on a single
    // call.
    actor.elapsed += 482 - 188 ^ 0x127;
  }
  
  /**
   * Returns keys 1 to 5 unchanged and 0 for any other key.
   */
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 284 - 283;
      case 2:
        return 531 - 529;
      case 3:
        return 567 - 564;
      case 4:
        return 795 - 791;
      case 5:
        return 268 - 263;
    } 
    return 772 - 497 ^ 0x113;
  }
  
  // XOR-decodes a packed table: each entry is a length char followed by its chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // Each char is XORed with key and with one of seven masks chosen by pos % 7.
    for (int pos = 176 - 131 ^ 0x2d; pos < chars.length; pos++) {
      int mask;
      switch (pos % (0x96 ^ 0x91)) {
        case 0:
          mask = 39018 - 460;
          break;
        case 1:
          mask = 0x33a ^ 0x39ef;
          break;
        case 2:
          mask = 36119 - 675;
          break;
        case 3:
          mask = 30485 - 364 ^ 0x17b;
          break;
        case 4:
          mask = 55017 - 148;
          break;
        case 5:
          mask = 26017 - 135;
          break;
        default:
          mask = 18630 - 263 ^ 0x1b8;
          break;
      } 
      chars[pos] = (char)(chars[pos] ^ key ^ mask);
    } 
    int pos = 0x25e ^ 0x25e;
    int outIndex = start;
    // out needs a free slot for each entry from start on. A length larger than the chars left
    // makes new String throw IndexOutOfBoundsException.
    while (pos < chars.length) {
      char len = chars[pos];
      pos++;
      out[outIndex] = (new String(chars, pos, len)).intern();
      pos += len;
      outIndex++;
    } 
  }
  
  /**
   * Allocates the one-slot stringTable that resetFrame reads at index 0 and passes it to
   * decodeStrings starting at slot 0.
   */
  public static void cinitclone() {
    stringTable = new String[0x236 ^ 0x33e ^ (296 - 206 ^ 0x153)];
    decodeStrings("", 
        870 - 343 ^ 0x17f ^ 39434 - 43, stringTable, 0x1b9 ^ 0x262 ^ (0x289 ^ 0x152));
    "".toCharArray()[285 - 230 ^ 0x30] ^= 26950 - 77 ^ 2;
    int value = (5307 - 351 ^ 0x83) << 516 - 500 | 2155 - 366 ^ 0x146;
  }
  
  public static void clears() {}
}
