/*
 * Action that opens a conversation with the contact held as the owner screen's target: it adds an
 * entry with empty text under that contact's name to the message list, selects that entry by the
 * same name, then triggers the list's enter handling.
 */
package dorrara;

public final class ContactSyncTask implements Action {
    private GameScreen owner;

    public ContactSyncTask(GameScreen owner) {
        super();
        this.owner = owner;
    }

    private static int caseValueNine(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        GameScreen screen = this.owner;
        // The target is cast to Contact, so run needs the owner screen's target to be a Contact
        // when it is called; any other type throws ClassCastException.
        MessageListScreen.getInstance().addMessage("", ((Contact) screen.target).name);
        MessageListScreen.getInstance().selectItem(((Contact) screen.target).name);
        MessageListScreen.getInstance().onEnter();
    }
}
