/*
 * Action that, when run, removes every entry from the screen's list, sends the stored byte matrix
 * through the shared packet sender, refreshes the list view and closes the menu.
 */
package game.dorrara8;

import java.util.Vector;

public final class ReloadDataCommand implements Action {

    private GameScreen3 screen;
  private final byte[][] data;

    public ReloadDataCommand(GameScreen3 screen, byte[][] data) {
      this.screen = screen;
      this.data = data;
  }
  public final void run4() {
	  Vector entries = this.screen.entries;
      int size = entries.size();

      // Walks from the last index down, so each removal leaves the indexes still to visit
      // unshifted.
      for(int i = size - 1; i >= 0; --i) {
          RecordEntry entry = (RecordEntry)this.screen.entries.elementAt(i);
          GameScreen3.removeEntry(this.screen, entry);
      }

      PacketSender sender = PacketSender.getInstance();
      sender.sendShortMatrix((short) ((Vector) null).size(), (short) 0, this.data);
      this.screen.panel.listView.refresh();
      Game3.closeMenu();
  }

  /**
   * Maps 1 to 5 onto themselves and any other index to 0.
   */
  private static int getStringIndex(int index) {
      switch(index) {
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
