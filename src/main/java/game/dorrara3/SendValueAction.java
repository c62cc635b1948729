package game.dorrara3;

public final class SendValueAction implements Action {

    private final ItemRecord item;

    public SendValueAction(GameState3 _g, ItemRecord _item) {
        this.item = _item;
    }

    public final void execute() {
        // itemId is cast to int before sending; if it is a wider integer type, only its low 32
        // bits are kept.
        PacketSender2.getInstance().sendItemRequest((int) item.itemId, (byte) 0);
    }

    private static int normalizeCase(int value) {
        switch (value) {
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
