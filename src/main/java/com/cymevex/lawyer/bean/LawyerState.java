/*
 * Models case states, turns integer codes 0–8 into them, shows each state with a Chinese title,
 * and maps some states onto JobType filters. TITLES and valueOf both depend on the constant order,
 * so reordering the constants changes titles and code mapping together.
 */
package com.cymevex.lawyer.bean;

public enum LawyerState {

    NONE,
    PENDING_MANDATE,
    CANCELED,
    ACCEPTED,
    AUDIT_FAILED,
    PENDING_COMPUTATE,
    PENDING_PAY,
    COMPLETED,
    DELETED;

    /**
     * Indexed by ordinal in toString, so each entry must sit at its constant's position; for
     * example, AUDIT_FAILED gives "不通过".
     */
    private static final String[] TITLES = {"未知", "待受理", "已取消", "已受理", "不通过", "待核算", "待回款", "已完成", "已删除"};

    /**
     * Each code from 1 to 8 returns the constant whose ordinal is that same number; for example, 6
     * gives PENDING_PAY. 0 and any other value give NONE.
     */
    public static LawyerState valueOf(int state) {

        LawyerState mLawyerState;
        switch (state) {
            case 1:
                mLawyerState = PENDING_MANDATE;
                break;
            case 2:
                mLawyerState = CANCELED;
                break;
            case 3:
                mLawyerState = ACCEPTED;
                break;
            case 4:
                mLawyerState = AUDIT_FAILED;
                break;
            case 5:
                mLawyerState = PENDING_COMPUTATE;
                break;
            case 6:
                mLawyerState = PENDING_PAY;
                break;
            case 7:
                mLawyerState = COMPLETED;
                break;
            case 8:
                mLawyerState = DELETED;
                break;
            case 0:
            default:
                mLawyerState = NONE;
                break;
        }

        return mLawyerState;
    }

    @Override
    public String toString() {
        return TITLES[ordinal()];
    }

    /**
     * Returns null for NONE, PENDING_MANDATE, AUDIT_FAILED and DELETED, and never returns
     * JobType.ALL. Callers must handle null.
     */
    public JobType toJobType() {

        JobType mJobType;

        switch (this) {
            case ACCEPTED:
                mJobType = JobType.ACCEPTED;
                break;
            case COMPLETED:
                mJobType = JobType.COMPLETED;
                break;
            case PENDING_COMPUTATE:
                mJobType = JobType.TO_BE_CAL;
                break;
            case PENDING_PAY:
                mJobType = JobType.TO_BE_PAY;
                break;
            case CANCELED:
                mJobType = JobType.CANCELED;
                break;
            default:
                mJobType = null;
        }

        return mJobType;
    }
}
