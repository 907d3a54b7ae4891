package uk.co.talribex.inumber;

/**
 * The adapter of a contact list. Main1Activity only declares a field of this type.
 */
public class SelectUserAdapter {
}
