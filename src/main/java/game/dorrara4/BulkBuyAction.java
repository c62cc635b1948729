/*
 * Reads a quantity from the shared input field and, if it fits the remaining room for one slot,
 * sends a buy request for that slot and redraws the screen.
 */
package game.dorrara4;

/**
 * 批量购买动作：解析输入数字后发送购买指令到服务器。
 */
public final class BulkBuyAction implements Action {

    private final int slotIndex;

    public BulkBuyAction(CreateWindowAction d, int c) {
        slotIndex = c;
    }

    public final void perform() {
        int num;
        try {
            // Non-numeric text makes parseInt throw; the catch turns that, and any other
            // exception, into a silent return.
            num = Integer.parseInt(Game.input.field.getText());
            // 数量无效或超过剩余可购买数量时忽略
            if (num <= 0 || num > WalkingCharacter.actions[slotIndex].row - WalkingCharacter.actions[slotIndex].column) {
                return;
            }
            // For example, with row 10 and column 7 only 1 to 3 is accepted, so entering 4 sends
            // nothing.
            Game.display.sender.sendShortIndexed((short) slotIndex, 1, num);
            Game.redraw();
        } catch (Exception e) {
            return;
        }
    }

    private static int buyMask(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
