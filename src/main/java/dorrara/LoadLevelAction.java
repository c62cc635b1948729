/*
 * Action run when a choice is confirmed on a CharacterSelect screen. It records the selected
 * index, shows a message, sends the chosen entry's colorB value and copies the chosen character's
 * buffs and sound fields onto the display's player. It then drops the selection data. The static
 * block registers the class under id 301 and runs cinitclone before any instance exists, so
 * stringTable is sized before run5 reads it.
 */
package dorrara;

import unnamed.Static;

public final class LoadLevelAction implements Action {
    private CharacterSelect source;

    private static String[] stringTable;

  static {
    Static.regClass(301);
    cinitclone();
  }

  public LoadLevelAction(CharacterSelect source) {
    super();
    this.source = source;
  }

  public final void run5() {
    // One source.selected index picks both an entry and a character below, so entries and
    // characters must be parallel arrays at least that long.
    int index = this.source.selected;
    StateSwitcher.selectedIndex = index;
    Game.showMessage(stringTable[0], true);
    PacketSender.getInstance().sendIntWithByte(this.source.entries[this.source.selected].colorB, 1);
    Game.display.player.buffs = this.source.characters[this.source.selected].buffs;
    Game.display.player.sfxHit = this.source.characters[this.source.selected].sfxHit;
    Game.display.player.sfxJump = this.source.characters[this.source.selected].sfxJump;
    ParticleEffect2.getInstance().onEnter();
    // Clearing characters and the CharacterSelect singleton has to come after the copies above,
    // because those copies read from source.characters.
    this.source.characters = null;
    CharacterSelect.instance = null;
    // 539 ^ 425 ^ 141 evaluates to 831, which is nonzero, so active is set to true.
    StateSwitcher.active = (539 ^ 425 ^ 141) != 0;
  }

  /**
   * Maps 1 to 5 onto themselves and any other value to 0.
   */
  private static int mapValue(int value) {
    switch(value) {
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

  // XORs every char with the key and a position-dependent mask, then splits length-prefixed entries
  private static void decodeStrings(String encoded, int baseKey, String[] out, int baseIndex) {
    char[] buf = encoded.toCharArray();
    int mask = 0;
    int i = 0;
    while (i < buf.length) {
      switch (i % 7) {
        case 0:
          mask = 40463;
          break;
        case 1:
          mask = 17724;
          break;
        case 2:
          mask = 21860;
          break;
        case 3:
          mask = 50337;
          break;
        case 4:
          mask = 60605;
          break;
        case 5:
          mask = 53197;
          break;
        case 6:
          mask = 34884;
          break;
      }

      // The mask is chosen by i % 7, so the same seven masks repeat every seven chars. Each is
      // combined with baseKey, and applying the same XOR again restores the char.
      buf[i] ^= baseKey ^ mask;
      i++;
    }

    // After unmasking, each entry is one char holding its length followed by that many chars. For
    // example, [2, 'h', 'i'] stores "hi" at out[baseIndex], and the next entry goes to baseIndex +
    // 1.
    int cursor = 0;
    int entryIndex = baseIndex;
    while (cursor < buf.length) {
      char entryLen = buf[cursor];
      cursor++;
      out[entryIndex] = new String(buf, cursor, entryLen).intern();
      cursor += entryLen;
      entryIndex++;
    }
  }

  /**
   * Called from the static initializer. It allocates a one-slot stringTable and fills it starting
   * at index 0.
   */
  public static void cinitclone() {
    stringTable =
    new String[1];

    decodeStrings("", 9530,
    stringTable, 0);
    "".toCharArray()[6] ^= 4480;

    int y = 11550 << 16 | 6337;
  }

  public static void clears() {
  }
}
