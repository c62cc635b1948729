/*
 * Action that sends its stored value through the PacketSender singleton. The MapScreen argument is
 * ignored.
 */
package game.dorrara6;

public final class SetValueCommand implements Action {
	private final int value;

	public SetValueCommand(MapScreen screen, int slotValue) {
		this.value = slotValue;
	}

	public final void run2() {
		// Casting to short wraps values outside -32768 to 32767; for example, 40000 is sent as
		// -25536.
		PacketSender.getInstance().sendValue((short)this.value);
	}

    private static int mapOffset(int n) {
        switch (n) {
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
