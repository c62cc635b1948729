package dorrara;

/**
 * Toggles a list menu. When the menu is expanded, run5 collapses it by clearing the flag,
 * restoring k from selectCommand, calling lineScroll.a() and replacing lines with a one-element
 * array. Otherwise it calls panel.child.a().
 */
public final class ToggleAction2 implements Action {

    public final void run5() {
        if (panel.expanded) {
            panel.expanded = false;
            panel.k = panel.selectCommand;
            panel.lineScroll.a();
            ListMenu listMenu = panel;
            String[] lines = new String[1];
            lines[0] = "";
            listMenu.lines = lines;
            return;
        }
        panel.child.a();
    }

    private ListMenu panel;

    public ToggleAction2(ListMenu panel2) {
        super();
        panel = panel2;
    }

    private static int keyForToggle(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
