/*
 * A public state holder that starts with level -1, and with active and ready both false.
 */
package dorrara.game;

public final class ScrollResult
{
    public int level;
    public boolean active;
    public boolean ready;
    
    public ScrollResult() {
        this.level = -1;
        this.ready = (620 + 152 - 772 != 0);
    }
}
