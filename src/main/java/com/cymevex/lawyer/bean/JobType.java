/*
 * Lists the job filters, maps integer codes 0–5 onto them, and gives each filter a lowercase text
 * key through toString.
 */
package com.cymevex.lawyer.bean;

public enum  JobType {

    ALL,//全部
    ACCEPTED,//已受理
    TO_BE_CAL,//待核算
    TO_BE_PAY,//待回款
    COMPLETED,//已完成
    CANCELED;//已终止

    /**
     * Indexed by ordinal in toString, so it must follow the constant order; for example, TO_BE_CAL
     * gives "pending_audit".
     */
    private  String[] names={"all","accepted","pending_audit","pending_fund","completed","canceled"};

    /**
     * Codes outside 1–5, including 0 and negatives, all give ALL.
     */
    public static JobType valueOf(int type){
        JobType mJobType;
        switch (type){
            case 1:
                mJobType = ACCEPTED;
                break;
            case 2:
                mJobType = TO_BE_CAL;
                break;
            case 3:
                mJobType = TO_BE_PAY;
                break;
            case 4:
                mJobType = COMPLETED;
                break;
            case 5:
                mJobType = CANCELED;
                break;
            case 0:
            default:
                mJobType = ALL;
                break;
        }

        return mJobType;
    }

    @Override
    public String toString(){
        return names[ordinal()];
    }
}
