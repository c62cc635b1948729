package dorrara.game;

/** Sends the target's code with a value and a flag, then closes the dialog. */
public final class SendAction implements MenuAction {
    private final TemplateEntry target;
    private final int value;
    private final byte flag;

    public SendAction(ConfirmTask menu, TemplateEntry target, int value, byte flag) {
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    public final void perform() {
        PacketSender.getInstance().sendShortIntByte(target.code, value, flag);
        Game.closeDialog();
    }
}
