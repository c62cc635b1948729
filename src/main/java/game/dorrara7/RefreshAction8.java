/*
 * A Command2 that, when run, calls submit on the ScrollMenu given to its constructor, so that
 * submit can be triggered wherever a Command2 is expected.
 */
package game.dorrara7;

public final class RefreshAction8 implements Command2 {

   
    public RefreshAction8(ScrollMenu target) {
      this.target = target;
   }

    public final void run3() {
      this.target.submit();
   }

    private ScrollMenu target;
    /**
     * Returns codes 1 to 5 unchanged and 0 for anything else; for example, 7 maps to 0.
     */
    private static int mapCode(int code) {
        switch(code) {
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
