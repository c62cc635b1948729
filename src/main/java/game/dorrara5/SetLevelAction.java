package game.dorrara5;

public final class SetLevelAction implements Action
{
    private final int num;
    
    public SetLevelAction(final GameWorld gameWorld, final int num) {
        this.num = num;
    }
    
    public final void execute() {
        MessageSender.getInstance().sendByteL((short)this.num);
    }
    
    private static int pickCount(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }
}
