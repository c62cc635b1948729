/*
 * Item record holding an id, a display label and a cost, all set by the constructor.
 */
package game.dorrara;

public final class LabeledItem {

    /**
     * The -1 and empty-label defaults are replaced as soon as the constructor runs.
     */
    public int itemId = -1;
    public int cost;

    public String label = "";

    public LabeledItem(int id, String label, int price, int unused) {
        itemId = id;
        this.label = label;
        cost = price;
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
