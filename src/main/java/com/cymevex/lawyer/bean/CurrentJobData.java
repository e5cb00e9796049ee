/*
 * Response shape for the profile request that exposes only the nested
 * lawyer_profile.current_dispute object.
 */
package com.cymevex.lawyer.bean;

public class CurrentJobData {
    private Holder lawyer_profile;

    public Holder getLawyer_profile() {
        return lawyer_profile;
    }

    public class Holder{
        private DisputeData current_dispute;

        public DisputeData getCurrent_dispute() {
            return current_dispute;
        }
    }
}
