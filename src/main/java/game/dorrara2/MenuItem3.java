/*
 * Plain data holder for one menu entry: an index, a label, a text, its lines, a count and flags,
 * all public and set by other code.
 */
package game.dorrara2;

public final class MenuItem3 {
    public int index;
    public String label = "";
    public String text;
    public String[] lines;
    public int count;
    public short flags;

    public MenuItem3(OptionMenu menu) {
        // The size expression evaluates to 1, so lines starts as a single empty string rather than
        // null or an empty array.
        String[] initial = new String[801 - 800 ^ 892 - 892];
        initial[722 - 722] = "";
        this.lines = initial;
        this.text = "";
    }

    private static int pickFlag(int index) {
       switch (index) {
          case 1:
             return 0x1b6 ^ 0x1b7;
          case 2:
             return 719 - 717;
          case 3:
             return 372 - 367 ^ 6;
          case 4:
             return 523 - 519;
          case 5:
             return 1004 - 999;
          default:
             return 728 - 229 ^ 499;
       }
    }
 }
