/*
 * Plain holder for an item's title, summary, rarity and quantity, starting as empty strings,
 * rarity -1 and quantity 0.
 */
package game.dorrara6;

public final class ItemData2 {

    //// ============================================================
    //// Fields
    //// ============================================================

    public String title = "";
    public String summary = "";
    public byte rarity = -1;
    public int quantity = 0;


    /**
     * Returns the key unchanged for 1 to 5 and 0 otherwise, so 3 gives 3.
     */
    private static int lookupWeight(int key) {
        switch (key) {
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
