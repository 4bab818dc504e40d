/*
 * Mutable bean for the player's record: sign-in code fills it through the setters, screens read it
 * through the getters, and AppSettings holds the current instance. Strings start empty and numbers
 * start at 0, so a fresh record reads as no player rather than throwing on null.
 */
package app.core.data;

/** The signed-in player's record, as the app server sends it at sign-in and on each refresh. */
public class UserData {

    /**
     * Stays 0 in the record AppSettings starts with, which is how that empty record can be told
     * apart from a real one.
     */
    private int userId;
    private String email = "";
    private String referralCode = "";
    private String level = "";
    private String levelValue = "";
    private String language = "";
    private String country = "";
    private int totalPoints;
    private int accountState;
    private int givenPoints;
    private int referralPoints;
    private int referralVar2;
    private int waitMinutes;
    private int claimCount;
    /**
     * Holds the ciphertext as received; it has to be decrypted with StringCipher before it can be
     * compared with "1".
     */
    private String activationState = "";
    private int interstitialViews;
    private int rewardedViews;
    private int referrerId;
    private String referrerEmail = "";
    private String walletAddress = "";

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }

    /** The account the record belongs to: the player's e-mail. */
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    /** The player's own referral code. */
    public String getReferralCode() { return referralCode; }
    public void setReferralCode(String referralCode) { this.referralCode = referralCode; }

    /** The next level to play, as digits: world * 100 + game. */
    public String getLevel() { return level; }
    /**
     * Takes the server's digits as they are. For example, world 3, game 5 is "305", and world 12,
     * game 7 is "1207"; the value must be parsed before any arithmetic.
     */
    public void setLevel(String level) { this.level = level; }

    public void setLevelValue(String levelValue) { this.levelValue = levelValue; }

    public void setLanguage(String language) { this.language = language; }

    public void setCountry(String country) { this.country = country; }

    public int getTotalPoints() { return totalPoints; }
    public void setTotalPoints(int totalPoints) { this.totalPoints = totalPoints; }

    /** 1 while the account is active. */
    public int getAccountState() { return accountState; }
    public void setAccountState(int accountState) { this.accountState = accountState; }

    public void setGivenPoints(int givenPoints) { this.givenPoints = givenPoints; }

    /** Referral points, kept with the offset R.string.Var1 added. */
    public int getReferralPoints() { return referralPoints; }
    /**
     * Callers store the sum with the offset already added. For example, 40 real points with an
     * offset of 10 are stored as 50.
     */
    public void setReferralPoints(int referralPoints) { this.referralPoints = referralPoints; }

    public void setReferralVar2(int referralVar2) { this.referralVar2 = referralVar2; }

    /** Minutes the server asks the player to wait before the next credit; 0 when play is open. */
    public int getWaitMinutes() { return waitMinutes; }
    /**
     * For example, 90 means an hour and a half before the next credit.
     */
    public void setWaitMinutes(int waitMinutes) { this.waitMinutes = waitMinutes; }

    public int getClaimCount() { return claimCount; }
    public void setClaimCount(int claimCount) { this.claimCount = claimCount; }

    /** Encrypted with R.string.k111; "1" sends the home screen straight into the game. */
    public String getActivationState() { return activationState; }

    /** Interstitials and rewarded ads seen since the last report to the server. */
    public int getInterstitialViews() { return interstitialViews; }
    /**
     * Set back to 0 once the counts have been sent, so that the next report carries only new
     * views.
     */
    public void setInterstitialViews(int interstitialViews) { this.interstitialViews = interstitialViews; }
    public int getRewardedViews() { return rewardedViews; }
    public void setRewardedViews(int rewardedViews) { this.rewardedViews = rewardedViews; }

    public int getReferrerId() { return referrerId; }
    public void setReferrerId(int referrerId) { this.referrerId = referrerId; }
    public void setReferrerEmail(String referrerEmail) { this.referrerEmail = referrerEmail; }

    public String getWalletAddress() { return walletAddress; }
}
