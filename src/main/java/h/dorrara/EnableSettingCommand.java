package h.dorrara;

import h.Static;

public final class EnableSettingCommand implements Command2
{
    private static String[] strings;

    static {           
        Static.regClass(112);
        
        EnableSettingCommand.cinitclone();
    }

    public EnableSettingCommand(MenuItemsAction2 bigMenu)
    {
    }


    public final void run3()
   {
      GameState.enabled = true;
      SaveStore.saveByte(strings[0], 1);
   }

    private static int indexOrZero(int i) {
        switch (i) {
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

    public static void clears() {
    }

public static void cinitclone() {

    strings = new String[1];
         fillStrings("", 16259, strings, 0);
    "".toCharArray()[9] ^= 29081;
    int i = 0x3B116B54;
}


// Unmasks the packed string table and stores its length-prefixed entries into dest from pos on.
private static void fillStrings(final String str, final int xorkey, final String[] dest, int pos) {
    final char[] encrypted = str.toCharArray();
  
    
    for (int k = 0; k < encrypted.length; k++) {
        int mask;
        switch (k % 7) {
            case 0:
                mask = 3032;
                break;
            case 1:
                mask = 13968;
                break;
            case 2:
                mask = 50038;
                break;
            case 3:
                mask = 19;
                break;
            case 4:
                mask = 35329;
                break;
            case 5:
                mask = 87;
                break;
            default:
                mask = 57578;
                break;
        }
        encrypted[k] ^= xorkey ^ mask;
    }


    for (int i = 0; i < encrypted.length;) {
        final String decoded = new String(encrypted, i + 1, encrypted[i]).intern();
        i += 1 + encrypted[i];
        
        dest[pos++] = decoded;
    }
}

}
