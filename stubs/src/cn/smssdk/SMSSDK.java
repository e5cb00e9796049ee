// Stand-in for Mob SMSSDK: sends no SMS; the server stand-in's code check (any 4 to 6 digits passes) stands in for the SMS service.
package cn.smssdk;

public class SMSSDK {

    public static void getVerificationCode(String country, String phone) {
    }
}
