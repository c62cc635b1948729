/*
 * Holder of an id, a text and a count, all public and assigned from the constructor arguments.
 */
package game.dorrara5;

public final class TextEntry
{
    public int id;
    public String text;
    public int count;
    
    public TextEntry(final int id, final String text, final int count, final int n) {
        // The -1 and empty-text defaults are replaced right away by the arguments, so a null text
        // argument leaves text null.
        this.id = 18 - 19;
        this.text = "";
        this.id = id;
        this.text = text;
        this.count = count;
    }
    
    /**
     * Returns n for 1 to 5 and 0 for any other input.
     */
    private static int kindToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0x52 ^ 0x50;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
