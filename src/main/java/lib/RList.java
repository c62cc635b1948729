/*
 * Calls repaint on the list every 500 ms while animating stays true.
 */
package lib;

public class RList extends Thread
{

    public RList(List list)
    {
        this.list = list;
    }

    public void run()
    {
        // The flag is checked before each sleep, and a caught exception does not end the loop.
        while(list.animating) 
            try
            {
                Thread.sleep(500L);
                list.repaint();
            }
            catch(Exception ex) { }
    }

    private List list;
}
