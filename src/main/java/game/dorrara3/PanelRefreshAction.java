/*
 * Action that, when run, refreshes the Board2 panel given at construction.
 */
package game.dorrara3;

public final class PanelRefreshAction implements Action
{
    public PanelRefreshAction(Board2 infoPanel)
    {
        this.panel = infoPanel;
    }

    public final void run()
    {
        this.panel.refresh();
    }

    private Board2 panel;
}
