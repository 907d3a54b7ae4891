package uk.co.talribex.inumber;

/**
 * A contact of the phone book. Main1Activity only declares fields of this type.
 */
public class SelectUser {
}
