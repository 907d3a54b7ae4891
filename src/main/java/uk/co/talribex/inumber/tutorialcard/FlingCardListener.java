/*
 * Holds only the touch-down callback that SwipeFlingAdapterView calls on its context.
 */
package uk.co.talribex.inumber.tutorialcard;

public class FlingCardListener {

    /**
     * Told by SwipeFlingAdapterView when a finger goes down on the cards.
     */
    public interface ActionDownInterface {
        void onActionDownPerform();
    }
}
