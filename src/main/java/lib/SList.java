/*
 * After about one second, clears the list's highlight and repaints it once.
 */
package lib;

public class SList extends Thread
{

    public SList(List list)
    {
        this.list = list;
    }

    public void run()
    {
        try
        {
            // An interrupt only cuts the wait short, and the highlight is still cleared.
            Thread.sleep(1000L);
        }
        catch(Exception ex) { }
        list.highlight = false;
        list.repaint();
    }

    private List list;
}
