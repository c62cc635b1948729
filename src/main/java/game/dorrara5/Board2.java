package game.dorrara5;

import f.Static;

public class Board2
{
    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(258);
        cinitclone();
    }
}
