/*
 * Single-method callback contract: each implementation does its work when run5 is called.
 */
package dorrara;

public interface Action {

    public abstract void run5();
}
