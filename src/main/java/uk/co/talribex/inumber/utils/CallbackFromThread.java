/*
 * Declares one method with no arguments and no result, for an implementer to be signalled through.
 */
package uk.co.talribex.inumber.utils;

public interface CallbackFromThread{
    public void callbackFromThread ();
}
