/*
 * Adapts a MenuScreen2 to the Action interface: each execute call forwards straight to the host's
 * onItemRight, so whatever fires this action reuses the host's right-step handling and keeps no
 * state of its own.
 */
package game.dorrara3;

public final class HostRefreshTask implements Action
{
    private MenuScreen2 host;

    public HostRefreshTask(final MenuScreen2 host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        this.host.onItemRight();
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
