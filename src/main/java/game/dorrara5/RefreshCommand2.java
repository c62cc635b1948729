/*
 * Action that passes its own Board to the static Board.refreshMenu each time it runs, so each
 * command is bound to one board instance.
 */
package game.dorrara5;

public final class RefreshCommand2 implements Action
{
    private Board owner;
    
    public RefreshCommand2(final Board owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        Board.refreshMenu(this.owner);
    }
    
    /**
     * Returns n for inputs 1 to 5 and 0 for any other input.
     */
    private static int rowToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0x14C ^ 0x14E;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 0xBD ^ 0xB8;
            }
            default: {
                return 0x43 ^ 0x43;
            }
        }
    }
}
