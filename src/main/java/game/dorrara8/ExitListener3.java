package game.dorrara8;

/**
 * Closes the radar screen and returns to the play field.
 */
public final class ExitListener3 implements Action {
    /** The radar screen being exited */
    private RadarScreen owner;

    /**
     * Creates a new exit listener for the specified radar screen
     * 
     * @param s the radar screen to exit
     */
    public ExitListener3(RadarScreen s) {
        this.owner = s;
    }

    /**
     * Resets the radar screen, re-enters the play field and clears the
     * radar screen's dirty flag.
     */
    public final void run4() {
        owner.reset();
        PlayField.getInstance().onEnter();
        owner.dirty = (758 ^ 758)!=0;
    }

    /**
     * Constant lookup
     */
    private static int selectConstantA(int A) {
        switch(A) {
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
