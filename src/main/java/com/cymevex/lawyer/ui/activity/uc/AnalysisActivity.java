/*
 * Shows a count and a money total supplied by AnalysisPresenter through showAnalysis, in two
 * LeftTextEdit rows. On failure it shows the presenter's reason as a toast.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.mvp.AnalysisContact;
import com.cymevex.lawyer.presenter.AnalysisPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.LeftTextEdit;

public class AnalysisActivity extends MvpToolBarActivity<AnalysisPresenter>
        implements AnalysisContact.View
{
    @Bind(R.id.lte_protect_count)
    LeftTextEdit mLteCount;

    @Bind(R.id.lte_protect_money)
    LeftTextEdit mLteMoney;

    public static void show(Activity activity)
    {
        Intent intent = new Intent(activity, AnalysisActivity.class);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The screen uses the activity_report layout, which must contain both ids the binder looks
        // up.
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new AnalysisPresenter();
    }

    @Override
    public void showAnalysis(int count, float money)
    {
        // Both values are formatted through string resources. The money is first trimmed by
        // Utils.subZeroAndDot before it is put into money_value.
        mLteCount.setText(getString(R.string.count_value, count));
        mLteMoney.setText(getString(R.string.money_value,
                Utils.subZeroAndDot(money)));
    }

    @Override
    public void failed(String reason)
    {
        // Unlike AccountActivity, the presenter's reason text is shown as given.
        Utils.showToast(getApplicationContext(), reason);
    }
}
