/*
 * Menu callback that shows a dialog built from the first entry of a class-level string table and
 * the options of the SelectMenu it was given. It wires in a RefreshHeroCommand and a GameTicker,
 * and both receive this action. The table is filled once in the static initializer, which
 * registers the class with Static and then runs cinitclone to decode packed text into it.
 */
package dorrara.game;

import i.Static;

public final class LoginAction implements MenuAction {
    public final SelectMenu menu;
    public LoginAction(SelectMenu menu) {
        this.menu = menu;
    }

    public final void run() {
      // menu.options is read when run is called, not at construction, so changes made to the menu
      // in between show in the dialog.
      Game.showDialog(stringTable[0], menu.options, new RefreshHeroCommand(this), new GameTicker(this));
    }
          private static String stringTable[];
  static{
    Static.regClass(0x95);
    cinitclone();
  }

  /**
   * Identity for 1 through 5 and 0 otherwise: 4 returns 4 and 8 returns 0.
   */
  private static int selectCodeA(int code2) {
        switch(code2){
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
  // XOR-decodes the packed table; each entry is a length char followed by its chars
  private static void decodeStrings(String packed, int seed, String[] table, int offset){
      int key = seed;
      char[] amalthea = packed.toCharArray();
      for(int atlas = 0; atlas < amalthea.length; atlas++){
        int enceladus = 0;
        switch(atlas%7){
          case 0:
            enceladus = 8918;
            break;
          case 1:
            enceladus = 7617;
            break;
          case 2:
            enceladus = 9770;
            break;
          case 3:
            enceladus = 22056;
            break;
          case 4:
            enceladus = 57125;
            break;
          case 5:
            enceladus = 8785;
            break;
          default:
            enceladus = 60025;
        }
        amalthea[atlas] ^= enceladus ^ key;
      }
      int pos = 0;
      int slot = offset;
      while(pos < amalthea.length){
        char len = amalthea[pos++];
        table[slot++] = new String(amalthea, pos, len).intern();
        pos += len;
      }
  }
  public static void cinitclone(){
    // Sized for exactly one entry, which run reads as index 0.
    stringTable = new String[1];
    decodeStrings("", 21545, stringTable, 0);
    "".toCharArray()[11]^=23751;
    int save3= 7886007;
  }

  public static void clears() {}
}
