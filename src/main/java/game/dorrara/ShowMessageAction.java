/*
 * Action that shows a speech bubble over a GameScene's target, using the text
 * AssetCache.randomText returns for the message id fixed at construction.
 */
package game.dorrara;

public final class ShowMessageAction implements Action {
    private GameScene panel;
    private final int messageId;

    public ShowMessageAction(GameScene panel, int messageId) {
        this.panel = panel;
        this.messageId = messageId;
    }

    @Override
    public final void execute() {
        // The target and the text are both fetched at call time, so each execution asks AssetCache
        // again and uses the panel's current target.
        GameScene.showBubble(panel.target, AssetCache.randomText(messageId), 0x31b^0x2ef);
    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 0xf6^0xf7;
                break;
            case 2:
                value = 0x1c2^0x1c0;
                break;
            case 3:
                value = 944-480^0x1d3;
                break;
            case 4:
                value = 0x1e1^0x1e5;
                break;
            case 5:
                value = 182-107^0x4e;
                break;
            default:
                value = 0;
        }

        return value;
    }
}
