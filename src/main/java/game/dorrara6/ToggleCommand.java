/*
 * Action that, when run, calls WheelScreen.setCanSpin on its owner screen with true, since 0x106 ^
 * 0x107 is 1 and the comparison with 0 yields true.
 */
package game.dorrara6;

public final class ToggleCommand implements Action {
    private WheelScreen owner; 

    public ToggleCommand(WheelScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        WheelScreen.setCanSpin(this.owner, (0x106 ^ 0x107) != 0);
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 549 - 464 ^ 0x54;
            case 2:
                return 0x200 ^ 0x202;
            case 3:
                return 720 - 284 ^ 0x1b7;
            case 4:
                return 0x221 ^ 0x225;
            case 5:
                return 573 - 480 ^ 0x58;
        }
        return 0x143 ^ 0x143;
    }
}
