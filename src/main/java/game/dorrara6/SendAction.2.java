/*
 * Sends the target unit's display name together with the text typed into the shared input form,
 * then closes the dialog.
 */
package game.dorrara6;

public final class SendAction implements Action {

    private final Object target;

    public SendAction(ItemListScreen2 screen, Object target) {
        this.target = target;
    }

    public final void run2() {
        // The target is cast to BattleUnit when the action runs, so anything else passed in fails
        // only here.
        PacketSender.getInstance().sendTwoStrings(((BattleUnit) target).displayName, Game.inputForm.field.getText());
        Game.hideDialog();
    }

    // Mapping ints to index

    private static int mapIndex(int intToMap) {
        switch (intToMap) {
            default:
                return 0;

            case 4:
                return 4;

            case 2:
                return 2;

            case 3:
                return 3;

            case 5:
                return 5;

            case 1:
                return 1;

        }
    }
}
