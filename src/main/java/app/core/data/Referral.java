/*
 * Plain holder for one referral row; both fields stay null until filled.
 */
package app.core.data;

/** One player the signed-in player referred, as the referral list shows it. */
public class Referral {
    public String email;
    public String number;
}
