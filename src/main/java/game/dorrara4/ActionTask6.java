package game.dorrara4;

public final class ActionTask6 implements Action {

    private final CharacterData character;

    public ActionTask6(UseItemAction parent, CharacterData character) {
        this.character = character;
    }

    public final void run() {
        PacketSender2.getInstance().sendByteWithFlush((int) character.exp);
        Game.closeDialog();
    }

    private static int pickExitStep(int step) {
        switch (step) {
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
