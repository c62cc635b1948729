package game.dorrara5;

public final class SendAction implements Command2
{
    public SendAction(final GameState3 field) {
        super();
    }
    
    @Override
    public final void execute() {
        Game3.display.service.sendRequest((int)Game3.display.player.cameraVelocityX, (byte)2);
    }
    
    private static int constantForIndex(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
