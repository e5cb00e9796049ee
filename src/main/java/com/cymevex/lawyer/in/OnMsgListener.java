/*
 * Callbacks for new messages, job refreshes and per-id status resets.
 */
package com.cymevex.lawyer.in;

public interface OnMsgListener {
    void showNewMsg(int id);
    void refreshJob();
    void resetMsgStatus(int id);
}
