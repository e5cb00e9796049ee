/*
 * Connects WithdrawalActivity's layout views to its fields and click methods through ButterKnife.
 * bind looks up each id in the source and fills the account, name, money and available-balance
 * fields. It also attaches debounced click handlers that call showInput, showNameInput and
 * withdrawal on the target, and unbind clears the four fields again.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // and castView fails the same way if the view is not a LeftTextEdit, so layout and field
        // types must stay in step.
        view = finder.findRequiredView(source,

                R.id.lte_withdrawal_account, "field 'mLetAccount' and method 'showInput'");
        target.mLetAccount = finder.castView(view, R.id.lte_withdrawal_account, "field 'mLetAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showInput();
            }

        });
        view = finder.findRequiredView(source,

                R.id.lte_withdrawal_name, "field 'mLetName' and method 'showNameInput'");
        target.mLetName = finder.castView(view, R.id.lte_withdrawal_name, "field 'mLetName'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showNameInput();
            }

        });
        view = finder.findRequiredView(source, R.id.lte_withdrawal_money, "field 'mLetMoney'");
        target.mLetMoney = finder.castView(view, R.id.lte_withdrawal_money, "field 'mLetMoney'");
        view = finder.findRequiredView(source, R.id.let_valid_money, "field 'mLetValidMoney'");
        target.mLetValidMoney =
                finder.castView(view, R.id.let_valid_money, "field 'mLetValidMoney'");
        // The withdraw button has no field; it is looked up only to attach the handler that starts
        // validation.
        view = finder.findRequiredView(source,

                R.id.btn_withdrawal, "method 'withdrawal'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.withdrawal();
            }

        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views and still hold the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mLetAccount = null;
        target.mLetName = null;
        target.mLetMoney = null;
        target.mLetValidMoney = null;
    }
}
